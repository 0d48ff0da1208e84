// Stand-in for the Gamefeat ad SDK's exit popup listener (an ad service that is not rebuilt).
package jp.basicinc.gamefeat.android.sdk.view.listener;

public interface GameFeatPopupListener {
    void onViewSuccess();

    void onViewError();

    void onClickFinished();

    void onClickClosed();
}
