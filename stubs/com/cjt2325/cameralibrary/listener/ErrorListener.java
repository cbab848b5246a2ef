// Stand-in for CameraLibrary (com.cjt2325.cameralibrary, JCenter only): see JCameraView.
package com.cjt2325.cameralibrary.listener;

/** Told when the camera cannot be opened, or when recording lacks the microphone permission. */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
