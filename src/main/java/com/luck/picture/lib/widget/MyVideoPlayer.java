/*
 * A StandardGSYVideoPlayer subclass that adds no behaviour and only exposes the
 * context-and-attributes constructor used when the view is inflated from XML.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyVideoPlayer extends StandardGSYVideoPlayer {
    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
