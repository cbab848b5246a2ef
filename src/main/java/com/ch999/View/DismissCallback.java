/*
 * Closes the gallery's loading dialog once a video save ends, whether it succeeds or fails.
 */
package com.ch999.View;

import callback.DownloadCallback;

public class DismissCallback implements DownloadCallback {
    public final ImageGalleryActivity activity;

    public DismissCallback(ImageGalleryActivity imageGalleryActivity) {
        this.activity = imageGalleryActivity;
    }

    @Override
    public void onSuccess(Object response) {
        ImageGalleryActivity.getLoadingDialog(this.activity).dismiss();
    }

    @Override
    public void onError(String error) {
        // getProgressDialog returns the same loadingView as getLoadingDialog, so both outcomes
        // close the dialog that downloadVideo showed.
        ImageGalleryActivity.getProgressDialog(this.activity).dismiss();
    }
}
