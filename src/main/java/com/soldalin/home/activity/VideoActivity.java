/*
 * Plays a video stream whose URL, title and cover image arrive as intent extras, and lets the user
 * zoom and pan it, switch to landscape and save watermarked screenshots. onCreate sets the layout
 * and then calls init, which binds the views, decodes the URL, sets up the player and the shared
 * GSYVideoManager options, wires the click listeners and starts playback; configureGestures runs
 * after init. Player callbacks show the fullscreen and screenshot buttons once the stream is
 * prepared, and show the cover and status text on error. A screenshot passes from takeScreenshot
 * through processScreenshot, which watermarks it off the main thread, to saveBitmap, which writes
 * a JPEG and reports by toast.
 */
package com.soldalin.home.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import resources.ColorIds;
import resources.ColorRes2;
import resources.LayoutIds;
import resources.ViewIds;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alexvasilkov.gestures.Settings;
import com.blankj.utilcode.util.SizeUtils;
import com.ch999.soldalin.base.database.UserDatabase;
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity;
import com.soldalin.home.video.MonitorUseVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import app.image.ImageLoader;
import app.image.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.dialog5.UiUtils;

import app.database.dao.UserSession;

import app.permission.FullScreenAdapter;


public class VideoActivity extends SoldalinBaseActivity {
    /**
     * Text size in pixels for the watermark, set from 12dp in init; addWatermark also uses it for
     * row spacing and for the offset of the second text line.
     */
    public int watermarkTextSize;
    /**
     * Current user from UserDatabase; may be null, in which case the watermark's name line is an
     * empty string.
     */
    public UserSession userSession;
    public MonitorUseVideoPlayer videoPlayer;
    public ImageView closeButton;
    public ImageView fullscreenButton;
    public ImageView screenshotButton;
    public ImageView coverImage;
    public TextView statusText;
    /**
     * Created in init after the player is bound; onBackPressed and onFullscreenClick read its
     * screen type, so they rely on init having run.
     */
    public OrientationUtils orientationUtils;
    public GestureFrameLayout gestureLayout;

    /**
     * Returns a mutable copy of src with the user name and capture time tiled diagonally over it,
     * and recycles src, so callers must not use src afterwards. Each tile is two centred lines:
     * the name at y and the time one text size lower.
     */
    private Bitmap addWatermark(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap watermarked = src.copy(src.getConfig(), true);
        Paint watermarkPaint = new Paint();
        watermarkPaint.setColor(Color.parseColor("#26c8c8c8"));
        watermarkPaint.setAntiAlias(true);
        watermarkPaint.setTextSize(this.watermarkTextSize);
        watermarkPaint.setTextAlign(Paint.Align.CENTER);
        Canvas canvas = new Canvas(watermarked);
        canvas.rotate(-45.0f);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        String username = "";
        if (this.userSession != null) {
            username = userSession.getName() + "(" + this.userSession.getUserId() + ")";
        }
        float timeTextlength = watermarkPaint.measureText(time);
        float usenameTextLength = watermarkPaint.measureText(username);
        // Horizontal step is the wider string plus 100px, so neighbouring tiles never overlap;
        // with a 200px name and a 180px time, xStep is 300.
        float xStep = 100.0f + Math.max(timeTextlength, usenameTextLength);
        // Row step fits both text lines plus spacing; with a 36px text size, yStep is 36*5+75 =
        // 255.
        int yStep = (this.watermarkTextSize * 5) + 75;
        int row = 0;
        // Tile user name and time across the rotated canvas, shifting every other row by half a step
        for (int initYStep = yStep; initYStep <= width + height; initYStep += yStep) {
            // Odd rows start one xStep further right and every row advances by 2*xStep, giving a
            // staggered grid; with xStep 300 and width 1000, row 0 draws at -850, -250, 350 and
            // 950, and row 1 at -550, 50 and 650.
            float x = (-width) + (row % 2) * xStep + (xStep / 2.0f);
            row++;
            for (; x < width; x += 2.0f * xStep) {
                float y = initYStep;
                canvas.drawText(username, x, y, watermarkPaint);
                canvas.drawText(time, x, y + this.watermarkTextSize, watermarkPaint);
            }
        }
        if (!src.isRecycled()) {
            src.recycle();
        }
        return watermarked;
    }

    private void onScreenshotReady(Bitmap bitmap) {
        saveBitmap(bitmap);
    }

    /**
     * Receives any exception thrown while watermarking and shows a failure toast; nothing is
     * saved.
     */
    private void onScreenshotError(Throwable th) {
        UiUtils.showPrimaryToast(this, "截图失败");
    }

    /**
     * resolveByClick changes the orientation first, so the icon is chosen from the new screen
     * type: the landscape icon after switching to landscape, the portrait icon otherwise.
     */
    private void onFullscreenClick(View view) {
        this.orientationUtils.resolveByClick();
        if (this.orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ImageLoader.loadResource(ColorRes2.landscapeIcon, this.fullscreenButton);
        } else {
            ImageLoader.loadResource(ColorRes2.portraitIcon, this.fullscreenButton);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Detaches the player callback set in init before finishing, the same step onBackPressed takes
     * before it leaves.
     */
    private void onCloseClick(View view) {
        this.videoPlayer.setVideoAllCallBack(null);
        finish();
    }

    /**
     * Static bridge that the listener in takeScreenshot uses to reach processScreenshot.
     */
    public static void handleScreenshot(VideoActivity videoActivity, Bitmap bitmap) {
        videoActivity.processScreenshot(bitmap);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, named oa_ plus the current milliseconds, into
     * the directory set by StorageUtils.init, and shows the path in a toast. The finally block
     * recycles the bitmap whether or not the write succeeded. A null bitmap or unmounted storage
     * only shows a toast, and the bitmap is not recycled.
     */
    public final void saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (StorageUtils.isExternalMounted()) {
                // Runs on every save, before getStoragePath is read.
                StorageUtils.init(this, "oa监控截图");
                String fileName = "oa_" + System.currentTimeMillis() + ".jpg";
                File f = new File(StorageUtils.getStoragePath(), fileName);
                try {
                    // try-with-resources closes the stream before the success toast; an
                    // IOException from opening or closing the file goes to the catch.
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                    UiUtils.showPrimaryToast(this, "截图成功，" + StorageUtils.getStoragePath() + fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                    UiUtils.showPrimaryToast(this, "截图失败");
                } finally {
                    bitmap.recycle();
                }
            } else {
                UiUtils.showPrimaryToast(this, "无存储卡");
            }
        } else {
            UiUtils.showPrimaryToast(this, "截图失败");
        }
    }

    /**
     * Allows pinch and double-tap zoom up to 8x with panning, turns rotation off and allows no
     * overscroll; content is fitted inside the layout and centred. Must run after init, which
     * binds gestureLayout.
     */
    public final void configureGestures() {
        this.gestureLayout.getController().getSettings().setMaxZoom(8.0f).setDoubleTapZoom(-1.0f).setPanEnabled(true)
                .setZoomEnabled(true).setDoubleTapEnabled(true).setRotationEnabled(false).setRestrictRotation(false)
                .setOverscrollDistance(0.0f, 0.0f).setOverzoomFactor(8.0f).setFillViewport(false)
                .setFitMethod(Settings.Fit.INSIDE).setGravity(Gravity.CENTER);
    }

    /**
     * Asks the player for a frame; the bitmap comes back through the listener and goes on to
     * processScreenshot.
     */
    public void takeScreenshot() {
        MonitorUseVideoPlayer monitorUseVideoPlayer = this.videoPlayer;
        // A screenshot is only taken while the button is visible. The button is shown in
        // onPrepared and hidden in onPlayStopped, so shots only happen on a prepared stream.
        if (monitorUseVideoPlayer != null && this.screenshotButton.getVisibility() == View.VISIBLE) {
            monitorUseVideoPlayer.taskShotPic(new GSYVideoShotListener() {
                @Override
                public void getBitmap(Bitmap bitmap) {
                    VideoActivity.handleScreenshot(VideoActivity.this, bitmap);
                }
            }, true);
        }
    }

    public final void processScreenshot(Bitmap bmp) {
        // map runs addWatermark on a computation thread and the result is saved on the main
        // thread; an exception thrown inside map reaches onScreenshotError.
        Observable.just(bmp).map(bitmap -> addWatermark(bitmap))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> onScreenshotReady(bitmap), e -> onScreenshotError(e));
    }

    /**
     * Must run after setContentView, since every view lookup here depends on that layout.
     */
    public final void init() {
        this.userSession = UserDatabase.Companion.getCurrentUser(this);
        this.watermarkTextSize = SizeUtils.dp2px(12.0f);
        this.closeButton = (ImageView) findViewById(ViewIds.closeButton);
        this.gestureLayout = (GestureFrameLayout) findViewById(ViewIds.gestureLayout);
        this.videoPlayer = (MonitorUseVideoPlayer) findViewById(ViewIds.videoPlayer);
        this.fullscreenButton = (ImageView) findViewById(ViewIds.fullscreenButton);
        this.screenshotButton = (ImageView) findViewById(ViewIds.screenshotButton);
        this.coverImage = (ImageView) findViewById(ViewIds.coverImage);
        this.statusText = (TextView) findViewById(ViewIds.statusText);
        // A missing url extra becomes an empty string, so decoding always has a value to work on.
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }
        String decodedUrl = "";
        try {
            // If decoding throws, decodedUrl stays empty and the player is set up with an empty
            // URL.
            decodedUrl = URLDecoder.decode(url, "UTF-8");
            // Keep plus signs encoded after decoding
            decodedUrl = decodedUrl.replaceAll("\\+", "%2B");
        } catch (UnsupportedEncodingException e) {
            Log.d("ListNormalAdapter", "decode: " + e.getMessage());
        }
        String title = "";
        if (getIntent().hasExtra("title")) {
            title = getIntent().getExtras().getString("title");
        }
        // The cover image shows until onPrepared hides it, and onPlayError shows it again.
        if (getIntent().hasExtra("image")) {
            String image = getIntent().getExtras().getString("image");
            if (image != null) {
                ImageLoader.loadUrl(image, this.coverImage);
            }
        }
        this.videoPlayer.setUp(decodedUrl, true, title);
        // These options are set on the shared GSYVideoManager instance rather than on this player.
        VideoOptionModel videoOptionRtspTransport = new VideoOptionModel(1, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionRtspTransport);
        VideoOptionModel videoOptionPacketBuffering = new VideoOptionModel(4, "packet-buffering", 0);
        VideoOptionModel videoOptionFrameDrop = new VideoOptionModel(4, "framedrop", 1);
        list.add(videoOptionPacketBuffering);
        list.add(videoOptionFrameDrop);
        GSYVideoManager.instance().setOptionModelList(list);
        // Title, back and start controls are hidden. The back button still gets a click listener
        // below.
        this.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        this.videoPlayer.getBackButton().setVisibility(View.GONE);
        this.videoPlayer.getStartButton().setVisibility(View.GONE);
        this.orientationUtils = new OrientationUtils(this, this.videoPlayer);
        this.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoActivity.this.onFullscreenClick(view);
            }
        });
        this.screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivity.this.takeScreenshot();
            }
        });
        // The check uses the decoded URL, so a percent-encoded rtsp link still counts as rtsp; an
        // empty URL from a failed decode takes the touch-enabled branch.
        if (!decodedUrl.startsWith("rtsp")) {
            this.videoPlayer.setIsTouchWiget(true);
        } else {
            this.videoPlayer.setIsTouchWiget(false);
        }
        this.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoActivity.this.onBackClick(view);
            }
        });
        this.videoPlayer.startPlayLogic();
        // onPlayError hides the fullscreen and screenshot buttons and shows the cover and status
        // text; onPrepared does the reverse. takeScreenshot depends on this through the screenshot
        // button's visibility.
        this.videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPlayError(String url, Object... objects) {
                VideoActivity.this.fullscreenButton.setVisibility(View.GONE);
                VideoActivity.this.screenshotButton.setVisibility(View.GONE);
                VideoActivity.this.coverImage.setVisibility(View.VISIBLE);
                VideoActivity.this.statusText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                VideoActivity.this.fullscreenButton.setVisibility(View.VISIBLE);
                VideoActivity.this.screenshotButton.setVisibility(View.VISIBLE);
                VideoActivity.this.coverImage.setVisibility(View.GONE);
                VideoActivity.this.statusText.setVisibility(View.GONE);
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoActivity.this.onCloseClick(view);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityVideo);
        FullScreenAdapter.applyStatusBarStyle(this, getResources().getColor(ColorIds.statusBarColor), true);
        init();
        configureGestures();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.videoPlayer.onVideoResume(false);
    }

    @Override
    public void onDestroy() {
        // releaseAllVideos acts on the shared manager; the null check covers the case where init
        // never created orientationUtils.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        OrientationUtils orientationUtils = this.orientationUtils;
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientations leave the icon unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImageLoader.loadResource(ColorRes2.landscapeIcon, this.fullscreenButton);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImageLoader.loadResource(ColorRes2.portraitIcon, this.fullscreenButton);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back rotates the screen instead of leaving the activity.
        if (this.orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.orientationUtils.resolveByClick();
            ImageLoader.loadResource(ColorRes2.portraitIcon, this.fullscreenButton);
            return;
        }
        // Reached only when the screen type is not landscape; detaches the callback before the
        // default back handling finishes the activity.
        this.videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
