// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry: the player
// callbacks the app's players call or override.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    default void onPrepared(String url, Object... objects) {
    }

    default void onPlayError(String url, Object... objects) {
    }
}
