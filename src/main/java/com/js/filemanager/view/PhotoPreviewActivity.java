/*
 * Shows one image, loaded by Glide into a zoomable PhotoView from the IMG_PATH intent extra as
 * soon as onCreate has set the layout.
 */
package com.js.filemanager.view;

import resources.LayoutIds;
import resources.ViewIds;

import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.appcompat.app.AppCompatActivity;

public class PhotoPreviewActivity extends AppCompatActivity {

    public PhotoView photoView;

    public final void loadImage() {
        photoView = findViewById(ViewIds.photoView);
        String imgPath = getIntent().getStringExtra("IMG_PATH");
        // With no IMG_PATH the view stays empty; dontAnimate turns off Glide's transition when the
        // image appears.
        if (!TextUtils.isEmpty(imgPath)) {
            Glide.with(this).load(imgPath).dontAnimate().into(photoView);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.photoPreviewLayout);
        loadImage();
    }
}
