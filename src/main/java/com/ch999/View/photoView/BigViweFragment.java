/*
 * Shows one image full screen with an enter animation, dismissal by tap or back key, and a save
 * action. onViewCreated reads the "img" URL and the "info" ImageInfo from the arguments, loads the
 * URL into the PhotoView, plays the enter animation from that info and fades the root view in. A
 * click or a back-key release goes to animateExit. That method fades the root out, plays the
 * PhotoView exit animation back toward imageInfo and then pops the back stack. If the host
 * activity implements PhotoViewCallback, it is told onShow on resume and onHide on pause.
 */
package com.ch999.View.photoView;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.ch999.baseres.BaseFragment;

import app.image.ImageLoader;

import app.permission.ImageSaver;

import photoview.PhotoViewCallback;

import ui.base.LayoutIds;

import ui.base.ViewIds;

public class BigViweFragment extends BaseFragment {
    public String imageUrl;
    public PhotoView photoView;
    public ImageInfo imageInfo;
    public View rootView;
    public ImageView imageView;
    public LinearLayout downloadLayout;
    public PhotoViewCallback hostCallback;
    /**
     * Every back-key event is consumed, so the activity never handles back while this listener has
     * focus. Only ACTION_UP starts the exit, so a single press runs the exit once instead of once
     * for the down and again for the up.
     */
    public View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                animateExit(v);
                return true;
            }
            return false;
        }
    };
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            animateExit(v);
        }

    };

    public final void animateExit(final View view) {
        fadeOut(view);

        // The cast relies on the listeners being attached to the PhotoView, as onViewCreated does.
        // That same view is hidden when the fade-out ends.
        PhotoView imageView = (PhotoView) view;
        imageView.playExitAnimation(imageInfo, new Runnable() {

            @Override
            public void run() {
                popFragment();
            }
        });

    }

    /**
     * The pop is skipped if the fragment is no longer resumed when the exit animation finishes,
     * which leaves the back stack unchanged. The null check covers a fragment that no longer has a
     * FragmentManager.
     */
    public final void popFragment() {
        if (!isResumed()) {
            return;
        }
        FragmentManager mgr = getFragmentManager();
        if (mgr != null) {
            mgr.popBackStack();
        }
    }

    public final void fadeIn() {
        //fade in
        Animation fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(300);
        fadeInAnim.setInterpolator(new AccelerateInterpolator());
        rootView.startAnimation(fadeInAnim);
    }

    /**
     * Fades rootView from opaque to transparent over 300 ms. rootView and viewToHide become GONE
     * only when the fade ends, so they stay laid out while the exit animation plays.
     */
    public void fadeOut(final View viewToHide) {
        //fade out
        Animation fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(300);
        fadeOutAnim.setInterpolator(new AccelerateInterpolator());
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.setVisibility(View.GONE);
                viewToHide.setVisibility(View.GONE);
            }
        });
        rootView.startAnimation(fadeOutAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity host = getActivity();
        // The callback is optional. hostCallback stays null when the activity does not implement
        // PhotoViewCallback, and onPause and onResume check for null before using it.
        if (!(host instanceof PhotoViewCallback)) {
            hostCallback = null;
        } else {
            hostCallback = (PhotoViewCallback) host;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This replaces BaseFragment's layoutResId path. Inflating with a null parent means
        // layout_* attributes on the layout's root are ignored.
        return inflater.inflate(LayoutIds.big_photo_view, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onHide is paired with onPause, while onShow is paired with onResume.
        if (hostCallback != null) {
            hostCallback.onHide(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hostCallback != null) {
            hostCallback.onShow(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = view.findViewById(ViewIds.photoView);
        rootView = view.findViewById(ViewIds.rootView);
        imageView = view.findViewById(ViewIds.imageView);
        downloadLayout = view.findViewById(ViewIds.downloadLayout);

        fadeIn();
        Bundle arguments = getArguments();

        // Arguments are read with no null check, so the fragment must be created with a Bundle
        // that holds "img" and "info".
        imageUrl = arguments.getString("img");
        imageInfo = arguments.getParcelable("info");
        ImageLoader.loadUrl(imageUrl, photoView);
        photoView.playEnterAnimation(imageInfo);
        // The PhotoView must be focusable in touch mode and hold focus, or backKeyListener never
        // receives the back key.
        photoView.setFocusableInTouchMode(true);
        photoView.requestFocus();
        photoView.setOnKeyListener(backKeyListener);
        photoView.setOnClickListener(clickListener);
        photoView.enable(true);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves from the same imageUrl that was loaded above, using the host activity.
                ImageSaver.saveImageWithPermission(getActivity(), imageUrl);
            }
        });
    }
}
