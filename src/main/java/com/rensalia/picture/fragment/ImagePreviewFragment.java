/*
 * Shows one image with an optional title and description in a full-screen dialog with a
 * transparent background, and a tap on the image closes it. newInstance stores the three strings
 * as arguments. onViewCreated calls initViews, which finds the views and sets the tap handler, and
 * then bindArguments, which fills them. That order is needed because bindArguments writes to the
 * fields that initViews assigns.
 */
package com.rensalia.picture.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import config.PickerConfig;

import lormenix.HomeDataCache;
import lormenix.Layouts;

public class ImagePreviewFragment extends DialogFragment {

    public ImageView imageView;
    public TextView descriptionView,titleView;

    /**
     * Any argument may be null or empty; bindArguments skips or hides the matching view.
     */
    public static ImagePreviewFragment newInstance(String imagePath,String imageTitle,String imageDescription) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString("image_path", imagePath);
        args.putString("image_title",imageTitle);
        args.putString("image_des",imageDescription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background and MATCH_PARENT size let the layout cover the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.imagePreview, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindArguments();
    }

    /**
     * With no arguments nothing is bound. An empty path skips loading. An empty description or
     * title is set INVISIBLE, which keeps its space so the image does not move.
     */
    public final void bindArguments() {
        Bundle args = getArguments();
        if (args != null){
            String path = args.getString("image_path");
            String des = args.getString("image_des");
            String title = args.getString("image_title");
            if (!TextUtils.isEmpty(path)){
                PickerConfig.getImageLoader().loadImage(path,imageView);
            }
            if (!TextUtils.isEmpty(des)){
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(des);
            }else {
                descriptionView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(title)){
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }else {
                titleView.setVisibility(View.INVISIBLE);
            }
        }

    }

    public final void initViews(View view) {
        imageView = view.findViewById(HomeDataCache.previewImage);
        descriptionView = view.findViewById(HomeDataCache.description);
        titleView = view.findViewById(HomeDataCache.title);
        // The tap handler is attached only if the layout has the preview image view.
        if (imageView != null){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click already arrives on the UI thread, so the runnable runs at once and
                    // the dialog closes.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            });
        }

    }
}
