package controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import player.VideoPlayer;

/**
 * The video page of the image viewer: a player with a cover image, a back button and a title.
 * A tap toggles fullscreen (landscape) when that is enabled.
 */
public class ImageItemController {
    private final Context context;
    private final FrameLayout view;
    private final VideoView videoView;
    private final ImageView coverView;
    private final TextView titleView;
    private final SavedState savedState = new SavedState();
    private Activity activity;
    private String videoUrl;
    private Runnable onBackListener;
    private boolean fullscreenEnabled;
    private boolean fullscreen;
    private int layoutMode;
    private boolean singleItem;
    private int position = -1;

    public ImageItemController(Context context) {
        this.context = context;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        view.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setText("<");
        titleView.setPadding(32, 32, 32, 32);
        titleView.setOnClickListener(v -> {
            if (onBackListener != null) onBackListener.run();
        });
        view.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        view.setOnClickListener(v -> {
            if (fullscreenEnabled) {
                if (fullscreen) exitFullscreen();
                else enterFullscreen();
            }
        });
    }

    public ImageItemController setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        return this;
    }

    /** Whether the page is its viewer's only one. */
    public void setSingleItem(boolean singleItem) {
        this.singleItem = singleItem;
    }

    public void setTag(String tag) {
        view.setTag(tag);
    }

    /** Adapter position of the page, -1 when unbound. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ImageItemController attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The video url. */
    public ImageItemController setCaption(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    /** Text shown beside the back button. */
    public ImageItemController setCaptionExtra(String title) {
        titleView.setText(TextUtils.isEmpty(title) ? "<" : "< " + title);
        return this;
    }

    public ImageItemController prepare() {
        if (!TextUtils.isEmpty(videoUrl)) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        return this;
    }

    public ImageItemController setCoverImage(String imageUrl) {
        coverView.setVisibility(View.VISIBLE);
        Glide.with(context).load(imageUrl).into(coverView);
        return this;
    }

    public void setOnBackListener(Runnable onBackListener) {
        this.onBackListener = onBackListener;
    }

    public void setScreenSize(int height, int width) {
        view.setMinimumHeight(Math.min(height, width));
    }

    public void setFullscreenEnabled(boolean enabled) {
        this.fullscreenEnabled = enabled;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
        videoView.setOnLongClickListener(listener);
        videoView.setOnClickListener(v -> view.performClick());
    }

    public View getView() {
        return view;
    }

    public SavedState getSavedState() {
        return savedState;
    }

    public void start() {
        coverView.setVisibility(View.GONE);
        if (savedState.isRestored()) {
            videoView.seekTo(savedState.getCurrentPosition());
            savedState.setRestored(false);
        }
        VideoPlayer.play(this);
        videoView.start();
    }

    public void pause() {
        if (videoView.isPlaying()) {
            savedState.setCurrentPosition(videoView.getCurrentPosition());
            savedState.setDuration(videoView.getDuration());
        }
        videoView.pause();
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void enterFullscreen() {
        if (activity == null) return;
        fullscreen = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void exitFullscreen() {
        fullscreen = false;
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void release() {
        videoView.stopPlayback();
    }
}
