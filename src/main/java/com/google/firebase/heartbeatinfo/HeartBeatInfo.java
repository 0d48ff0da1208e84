/*
 * Maps a string key to one of four heartbeat kinds, each fixed to an integer code.
 */
package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {
    HeartBeat getHeartBeatCode(String key);

    public enum HeartBeat {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int code;

        private HeartBeat(int value) {
            this.code = value;
        }

        /**
         * Returns the code set by the constructor, from 0 for NONE to 3 for COMBINED.
         */
        public int getCode() {
            return this.code;
        }
    }
}
