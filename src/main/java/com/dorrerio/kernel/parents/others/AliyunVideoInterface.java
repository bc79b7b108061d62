package com.dorrerio.kernel.parents.others;

/**
 * What a video page hears from its player through AliyunVideoPresenter.
 */
public interface AliyunVideoInterface {

    /**
     * The player changed screen mode; dialogs opened over the page should close.
     */
    void hideOperateDialog();

    void onCollectClick();

    void onShareClick();

    void onVideoChooseClick();

    void onPlayNextClick();

    void onVideoPrepared();

    void onVideoStopped();

    void onVideoCompletion();

    void onChangeQualitySuccess(String finalQuality);

    void onChangeQualityFail(int code, String msg);

    /**
     * The play/pause button was used; newState is the player state after the switch.
     */
    void onPlayStateSwitch(int newState);

    /**
     * The play credentials expired; the page fetches new ones.
     */
    void onTimeExpiredError();

    /**
     * Brightness chosen by the player gesture, 0 to 255.
     */
    void onScreenBrightness(int brightness);
}
