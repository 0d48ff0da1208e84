package com.google.firebase.l;

public interface f {
    a_2 a(String key);

    public enum a_2 {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int p;

        private a_2(int value) {
            this.p = value;
        }

        /**
         * Returns the value given to the constructor, from NONE 0 to COMBINED 3.
         */
        public int f() {
            return this.p;
        }
    }
}
