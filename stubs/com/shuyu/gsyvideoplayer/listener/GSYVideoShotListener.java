// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry: receives the
// frame taskShotPic grabs.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
