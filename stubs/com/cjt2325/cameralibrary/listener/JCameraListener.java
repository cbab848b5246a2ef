// Stand-in for CameraLibrary (com.cjt2325.cameralibrary, JCenter only): see JCameraView.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/** Receives a taken picture, a recorded video (with its first frame and length), or the close. */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame, int seconds);

    void quit();
}
