// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry: the manager
// keeps the one player that plays (its listener) and passes pause, resume and release on to it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer listener;
    private java.util.List<com.shuyu.gsyvideoplayer.model.VideoOptionModel> optionModelList = new java.util.ArrayList<>();

    public void setOptionModelList(java.util.List<com.shuyu.gsyvideoplayer.model.VideoOptionModel> list) {
        optionModelList = list;
    }

    public java.util.List<com.shuyu.gsyvideoplayer.model.VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer player) {
        if (listener != null && listener != player) listener.onVideoPause();
        listener = player;
    }

    public void start() {
    }

    public void releaseMediaPlayer() {
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.listener;
        INSTANCE.listener = null;
        if (player != null) player.releaseVideos();
    }

    /** Leaves full screen if the playing player shows it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = INSTANCE.listener;
        if (player == null || !player.isIfCurrentIsFullscreen()) return false;
        player.clearFullscreenLayout();
        return true;
    }
}
