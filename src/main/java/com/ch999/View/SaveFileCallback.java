/*
 * After an image save succeeds, opens the saved file with the gallery activity; save errors are
 * ignored.
 */
package com.ch999.View;

import android.app.Activity;
import android.net.Uri;

import callback.DownloadCallback;

import java.io.File;

import app.ui4.FileOpener;

public class SaveFileCallback implements DownloadCallback {
    public final ImageGalleryActivity activity;

    @Override
    public void onError(String error) {
    }

    public SaveFileCallback(ImageGalleryActivity imageGalleryActivity) {
        this.activity = imageGalleryActivity;
    }

    @Override
    public void onSuccess(Object response) {
        File file = (File) response;
        // A null result is skipped, so nothing is opened when no file was returned.
        if (file != null) {
            FileOpener.openUri(Uri.fromFile(file), (Activity) ImageGalleryActivity.contextOf(this.activity));
        }
    }
}
