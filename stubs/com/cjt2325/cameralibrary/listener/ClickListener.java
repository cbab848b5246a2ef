// Stand-in for CameraLibrary (com.cjt2325.cameralibrary, JCenter only): see JCameraView.
package com.cjt2325.cameralibrary.listener;

/** A click on the camera screen's left or right button. */
public interface ClickListener {
    void onClick();
}
