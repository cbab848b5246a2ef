/*
 * Plays back recorded video for a time the user picks on a ruler or a date picker, and saves
 * watermarked snapshots. onCreate reads the intent extras, binds views, wires the player and its
 * callbacks, then sets up the ruler and zoom gestures. Each step uses fields filled by the steps
 * before it. A finished ruler drag or a valid picked date goes through loadPlaybackAt, which
 * builds a URL from backUrl plus start and end times formatted with timeFormat, and startPlay
 * hands that URL to the player. The player callbacks toggle the cover, hint and shot button, and
 * snapShot checks that state before capturing a frame, watermarking it off the main thread and
 * writing it as a JPEG.
 */
package com.soldalin.home.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.alexvasilkov.gestures.Settings;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.ch999.soldalin.base.database.UserDatabase;
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity;
import com.soldalin.home.video.MonitorUseVideoPlayer;
import com.soldalin.home.video.RulerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import app.util4.PermissionHelper;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import app.image.ImageLoader;
import app.image.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import res.ColorIds;
import res.ColorRes2;
import res.LayoutIds;
import res.ViewIds;

import ruler.OnBarMoveListener;

import app.permission.FullScreenAdapter;

import app.ui2.DateUtils;

import app.dialog5.UiUtils;

import app.database.dao.UserSession;

public class VideoBackPlayActivity extends SoldalinBaseActivity {

    public String snapUrl = "";
    public String backUrl = "";
    /**
     * Pattern for the URL time fields. formatTime replaces only the tokens yyyy, MM, dd, HH, mm
     * and ss, each once, and keeps every other character, such as t and z here, literally.
     */
    public String timeFormat = "yyyyMMddtHHmmssz";

    public MonitorUseVideoPlayer videoPlayer;
    public TextView timeText;
    public RulerView rulerView;
    public ImageView coverImage;
    public ImageView shotButton;
    public ImageView fullscreenIcon;
    public TextView hintText;
    public ImageView closeButton;
    public GestureFrameLayout gestureLayout;
    public OrientationUtils orientationUtils;
    public TimePickerView timePicker;

    /**
     * Start of the ruler and the time label, set in initIntent to one minute (60000 ms) before the
     * screen opened.
     */
    public long startTime;
    /**
     * Watermark text size in pixels, converted from 12 dp for the device.
     */
    public int textSize;
    /**
     * Holds only the latest playback-URL request, so a newer request or onDestroy can cancel the
     * one before it.
     */
    public Disposable subscription;
    public UserSession userSession;

    /* ====================== 生命周期 ====================== */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_video_back_play);

        FullScreenAdapter.applyStatusBarStyle(
                this, getResources().getColor(ColorIds.status_bar_color), true);

        // If decoding backUrl throws, the rest of initIntent is skipped, so startTime, textSize
        // and userSession keep their defaults while the screen still opens.
        try {
            initIntent();
        } catch (UnsupportedEncodingException e) {
            Log.d("TAG", "initIntent: " + e.getMessage());
        }

        // bindViews reads the snapUrl that initIntent set, and the later steps use the views it
        // finds, so this order must hold.
        bindViews();
        initPlayer();
        initRuler();
        configureGestures();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a pending URL build keeps its result from reaching startPlay after the
        // players are released below.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first rotates to portrait instead of leaving the screen.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationUtils.resolveByClick();
            ImageLoader.loadResource(ColorRes2.ic_full_screen, fullscreenIcon);
        } else {
            // Detaching the callback before finishing keeps later player events from touching this
            // screen's views.
            videoPlayer.setVideoAllCallBack(null);
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // The icon follows rotations from any source, including onFullscreenClick, which only
        // rotates.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImageLoader.loadResource(ColorRes2.ic_exit_full_screen, fullscreenIcon);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImageLoader.loadResource(ColorRes2.ic_full_screen, fullscreenIcon);
        }
    }

    /* ====================== 初始化 ====================== */

    /**
     * 解析入参：快照链接、回放地址、时间格式，初始化时间基础。
     */
    public final void initIntent() throws UnsupportedEncodingException {
        // Each extra is read only when present, so absent ones leave the field defaults; backUrl
        // is percent-decoded as UTF-8.
        if (getIntent().hasExtra("snapUrl")) {
            snapUrl = getIntent().getStringExtra("snapUrl");
        }
        if (getIntent().hasExtra("backUrl")) {
            backUrl = URLDecoder.decode(
                    getIntent().getStringExtra("backUrl"), "UTF-8");
        }
        if (getIntent().hasExtra("formatTime")) {
            timeFormat = getIntent().getStringExtra("formatTime");
        }
        // 开始时间默认为 1 分钟前
        startTime = System.currentTimeMillis() - 60000L;
        textSize = SizeUtils.dp2px(12.0F);
        userSession = UserDatabase.Companion.getCurrentUser(this);
    }

    /**
     * 绑定控件：播放器、时间条、截图区域、封面图等。
     */
    public final void bindViews() {
        videoPlayer = (MonitorUseVideoPlayer) findViewById(ViewIds.video_player);

        timeText = (TextView) findViewById(ViewIds.tv_time);
        rulerView = (RulerView) findViewById(ViewIds.ruler_view);
        coverImage = (ImageView) findViewById(ViewIds.iv_cover);
        shotButton = (ImageView) findViewById(ViewIds.iv_shot);
        fullscreenIcon = (ImageView) findViewById(ViewIds.iv_fullscreen);
        hintText = (TextView) findViewById(ViewIds.tv_hint);
        gestureLayout = (GestureFrameLayout) findViewById(ViewIds.gesture_layout);
        closeButton = (ImageView) findViewById(ViewIds.iv_close);

        coverImage.setColorFilter(1711276032, PorterDuff.Mode.SRC_OVER);
        // The shot button stays hidden until the player reports onPrepared.
        shotButton.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the view's space, and GONE drops it.
        hintText.setVisibility(View.VISIBLE);
        hintText.setText("等待播放，请拖动进度条");
        ImageLoader.loadUrl(snapUrl, coverImage);
    }

    /**
     * 初始化播放器：全屏按钮、关闭按钮、生命周期回调。
     */
    public final void initPlayer() {
        // OrientationUtils rotates the activity for this player; onBackPressed, onClickFullScreen
        // and onFullscreenClick all read or toggle its state.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton()
                .setOnClickListener(v -> onFullscreenClick(v));

        // The player's own touch controls are off, and zooming and panning come from gestureLayout
        // as set in configureGestures.
        videoPlayer.setIsTouchWiget(false);
        // The player's back button is hidden, but its listener still routes to onBackPressed, like
        // closeButton does.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        closeButton.setOnClickListener(v -> onCloseClick(v));
        videoPlayer.getBackButton().setOnClickListener(v -> onBackButtonClick(v));

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPlayError(String url, Object... objects) {
                // On error the screen falls back to the cover and an explanatory hint, and hiding
                // the shot button makes snapShot do nothing.
                shotButton.setVisibility(View.INVISIBLE);
                fullscreenIcon.setVisibility(View.INVISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText("该时间段暂无数据请切换其他时间段或稍后再试");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                shotButton.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.INVISIBLE);
                hintText.setText("等待播放，请拖动进度条");
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                shotButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 配置手势框架层的缩放与位移行为。
     */
    public final void configureGestures() {
        // Allows pinch and double-tap zoom up to 8x with panning, no rotation and no overscroll;
        // content is fitted inside the layout and centered.
        gestureLayout.getController().getSettings()
                .setMaxZoom(8.0F)
                .setDoubleTapZoom(-1.0F)
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(false)
                .setRestrictRotation(false)
                .setOverscrollDistance(0.0F, 0.0F)
                .setOverzoomFactor(8.0F)
                .setFillViewport(false)
                .setFitMethod(Settings.Fit.INSIDE)
                .setGravity(Gravity.CENTER);
    }

    /* ====================== 录像回放 ====================== */

    /**
     * 选择日期：弹出年月日选择器，由用户确认后执行 seekToDate。
     */
    public void chooseTime(View view) {
        // The picker is built once and reused until onDateSelected drops it after an out-of-range
        // date.
        if (timePicker == null) {
            timePicker = PermissionHelper.buildDividerDialog(this, (date, v) -> onDatePicked(date, v))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("起始日期")
                    .build();
        }
        timePicker.show();
    }

    /** 日期选中回调，交给 seekToDate 处理。 */
    private void onDatePicked(Date date, View v) {
        seekToDate(date);
    }

    /** 初始化时间条：设置初始时间，开启回放与移动回调。 */
    public final void initRuler() {
        // The ruler and the label start from the same startTime, so they agree before any drag.
        timeText.setText(DateUtils.formatDateTime(startTime));
        rulerView.setCurrentTimeMillis(startTime);
        rulerView.setOnBarMoveListener(new OnBarMoveListener() {
            @Override
            public void onOverMaxTime(long timeMillis) {
                UiUtils.showPrimaryToast(VideoBackPlayActivity.this, "不能超过当前时间");
                timeText.setText(DateUtils.formatDateTime(timeMillis));
            }

            @Override
            public void onMoveStart() {}

            @Override
            public void onMoveCancel() {}

            @Override
            public void onUnderMinTime(long timeMillis) {
                // Below the 15-day floor the label still updates and playback loads at the time
                // the ruler reports, while onOverMaxTime only updates the label and loads nothing.
                UiUtils.showPrimaryToast(VideoBackPlayActivity.this, "只能回放15天之内的视频");
                timeText.setText(DateUtils.formatDateTime(timeMillis));
                loadPlaybackAt(timeMillis);
            }

            @Override
            public void onMoving(boolean fromUser, long timeMillis) {
                // While dragging only the label changes; playback loads once in onMoveEnd, so a
                // drag starts one request rather than one per step.
                timeText.setText(DateUtils.formatDateTime(timeMillis));
                if (hintText.getVisibility() == View.VISIBLE) {
                    // The first drag removes the waiting hint.
                    hintText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoveEnd(long timeMillis) {
                loadPlaybackAt(timeMillis);
            }
        });
    }

    /** 校验选定日期是否在允许范围内，如果是则刷新时间条和播放。 */
    public final void seekToDate(Date date) {
        // The range check runs on an io thread and the result is applied on the main thread, where
        // views may be touched; errors go to onDateCheckError.
        Observable.just(date)
                .map(d -> checkDateInRange(d))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        valid -> onDateSelected(date, valid),
                        e -> onDateCheckError(e)
                );
    }

    /** 判断时间是否在允许范围内（15天）。 */
    public static Boolean checkDateInRange(Date date) {
        // Accepts times from now minus 1296000000 ms (15 × 86400000 ms, fifteen days) up to now,
        // with both ends inclusive; a date one second in the future returns false.
        long now = System.currentTimeMillis();
        if (date.getTime() > now) {
            return Boolean.FALSE;
        }
        if (date.getTime() < now - 1296000000L) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /** 校验通过后联动时间条与播放。 */
    private void onDateSelected(Date date, Boolean valid) {
        // checkDateInRange returns only TRUE or FALSE, never null, so unboxing valid cannot throw.
        if (valid) {
            rulerView.setCurrentTimeMillis(date.getTime());
            timeText.setText(DateUtils.formatDateTime(date.getTime()));
            // The ruler moves first, then the label, then playback loads for the picked time.
            loadPlaybackAt(date.getTime());
        } else {
            UiUtils.showPrimaryToast(this, "超过可回放范围");
            // The picker is built again, so it opens on today.
            timePicker = null;
        }
    }

    /** 日期校验异常时不做处理。 */
    public static void onDateCheckError(Throwable e) {
    }

    /** 根据指定时间构造回放地址并启动播放。 */
    public final void loadPlaybackAt(long timeMillis) {
        // Disposing the earlier request first means only the latest requested time reaches
        // startPlay, even if the builds finish out of order.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // The URL is built on an io thread and played on the main thread; the start time comes
        // from the timeMillis argument.
        subscription = Observable.just(timeMillis)
                .map(t -> buildBackUrl(timeMillis, t))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        link -> playBackUrl(link),
                        e -> onPlaybackError(e)
                );
    }

    /** 拼接基础地址与查询参数，生成回放 URL。 */
    private String buildBackUrl(long timeMillis, Long requestedTime) {
        String base = backUrl;
        // A trailing '?' is dropped before the query parameters are appended, so a base ending in
        // "play?" becomes "play" before starttime and endtime are added.
        String baseUrl = base.endsWith("?")
                ? base.substring(0, base.length() - 1)
                : base;
        return Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("starttime", formatTime(timeMillis))
                .appendQueryParameter("endtime", formatTime(System.currentTimeMillis()))
                .build().toString();
    }

    /** 播放生成的回放地址。 */
    private void playBackUrl(String link) {
        startPlay(link);
    }

    /** 回放地址生成异常时不做处理。 */
    public static void onPlaybackError(Throwable e) {
    }

    /** 将毫秒时间格式化为自定义模式（按照 timeFormat 替换各字段）。 */
    public final String formatTime(long timeMillis) {
        // Formats in the default time zone into six dash-separated fields and splits them, so
        // parts holds year, month, day, hour, minute and second in that order.
        String[] parts = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
                .format(timeMillis).split("-");
        // Each replaceFirst swaps only the first match, and the inserted digits contain no
        // letters, so no earlier output is hit by a later token; case keeps MM (month) apart from
        // mm (minute). With the default pattern the result is a four-digit year, two-digit month
        // and day, the letter t, hour, minute and second, then the letter z.
        return timeFormat.replaceFirst("yyyy", parts[0])
                .replaceFirst("MM", parts[1])
                .replaceFirst("dd", parts[2])
                .replaceFirst("HH", parts[3])
                .replaceFirst("mm", parts[4])
                .replaceFirst("ss", parts[5]);
    }

    /* ====================== 播放控制 ====================== */

    /** 根据回放 URL 切换封面与播放状态。 */
    public final void startPlay(String url) {
        // Hiding the cover reveals the player, and the fullscreen icon that onPlayError hid comes
        // back.
        if (coverImage.getVisibility() == View.VISIBLE) {
            coverImage.setVisibility(View.GONE);
        }
        if (fullscreenIcon.getVisibility() == View.INVISIBLE) {
            fullscreenIcon.setVisibility(View.VISIBLE);
        }
        videoPlayer.setUp(url, true, "");
        // These options go to the shared GSYVideoManager before startPlayLogic, so this start uses
        // them: RTSP over TCP, packet buffering off and frame dropping on.
        VideoOptionModel transport =
                new VideoOptionModel(1, "rtsp_transport", "tcp");
        List<VideoOptionModel> options = new ArrayList<>();
        options.add(transport);
        options.add(new VideoOptionModel(4, "packet-buffering", 0));
        options.add(new VideoOptionModel(4, "framedrop", 1));
        GSYVideoManager.instance().setOptionModelList(options);
        videoPlayer.startPlayLogic();
    }

    /* ====================== 截图 ====================== */

    /** 触发视频截图并加水印保存。 */
    public void snapShot(View view) {
        // The shot button becomes visible only in the callback's onPrepared and is hidden again
        // in onPlayError and onAutoComplete. Snapshots are therefore taken only while that state
        // holds.
        if (videoPlayer != null && shotButton.getVisibility() == View.VISIBLE) {
            videoPlayer.taskShotPic(new GSYVideoShotListener() {
                @Override
                public void getBitmap(Bitmap bitmap) {
                    // Watermarking and saving continue in saveWatermarkedSnapshot.
                    saveWatermarkedSnapshot(bitmap);
                }
            }, true);
        }
    }

    public final void saveWatermarkedSnapshot(Bitmap bitmap) {
        // Drawing runs on the computation scheduler, and the file write and its toasts run on the
        // main thread; any error while drawing shows the failure toast.
        Observable.just(bitmap)
                .map(b -> addWatermark(b))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        watermarked -> saveSnapshot(watermarked),
                        e -> onSnapshotError(e)
                );
    }

    /** 在截图上平铺绘制用户与时间水印，完成后回收原图。 */
    private Bitmap addWatermark(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Draws on a mutable copy and recycles the captured bitmap at the end, so the caller's
        // bitmap must not be used afterwards.
        Bitmap watermarked = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#26c8c8c8"));
        paint.setAntiAlias(true);
        paint.setTextSize((float) this.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Canvas canvas = new Canvas(watermarked);
        // The canvas is turned 45° counter-clockwise about its origin, so rows run diagonally and
        // partly fall outside the bitmap; the loops start at x = -width and go up to y = width +
        // height so the visible area is covered.
        canvas.rotate(-45.0F);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Without a user session the name line is empty and only the time is visible.
        String username = "";
        if (userSession != null) {
            username = userSession.getName() + "(" + userSession.getUserId() + ")";
        }
        int repeatTime = 0;
        // Each tile is as wide as the longer of the two lines plus 100 px, and rows are
        // textSize*5+75 apart; a textSize of 36 gives a spacing of 255.
        float maxWidth = Math.max(paint.measureText(username), paint.measureText(time)) + 100.0F;
        int spacing = textSize * 5 + 75;
        for (float y = spacing; y <= height + width; y += spacing) {
            // Odd rows start one tile further right and every row steps by two tiles, so the tiles
            // alternate like a checkerboard; with maxWidth 300, row 0 starts at -width+150 and row
            // 1 at -width+450, each stepping by 600.
            float x = -width + (repeatTime % 2) * maxWidth + maxWidth / 2.0F;
            while (x < width) {
                canvas.drawText(username, x, y, paint);
                // The time line is drawn one textSize below the name line.
                canvas.drawText(time, x, y + textSize, paint);
                x += maxWidth * 2.0F;
            }
            repeatTime++;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return watermarked;
    }

    /** 水印生成成功后落盘。 */
    private void saveSnapshot(Bitmap bitmap) {
        this.saveBitmapToFile(bitmap);
    }

    /**
     * 截图失败提示。
     */
    private void onSnapshotError(Throwable e) {
        UiUtils.showPrimaryToast(this, "截图失败");
    }

    /**
     * 将截图以 JPEG 写入存储目录，完成后回收位图。
     */
    public final void saveBitmapToFile(Bitmap bitmap) {
        // A null bitmap is checked first, then external storage, and only then is the file
        // created.
        if (bitmap != null) {
            if (StorageUtils.isExternalMounted()) {
                // StorageUtils is initialised with the folder name before getStoragePath is used.
                StorageUtils.init(this, "oa监控截图");
                String fileName = "oa_" + System.currentTimeMillis() + ".jpg";
                File newFile = new File(StorageUtils.getStoragePath(), fileName);
                FileOutputStream fileOutputStream = null;

                try {
                    fileOutputStream = new FileOutputStream(newFile);
                    // Quality 100 is the highest JPEG quality; the success toast shows the folder
                    // path followed by the file name.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    UiUtils.showPrimaryToast(this, "截图成功，" + StorageUtils.getStoragePath() + fileName);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    UiUtils.showPrimaryToast(this, "截图失败");
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // When storage is mounted, the bitmap is recycled here whether or not the
                    // write worked.
                    bitmap.recycle();
                }
            } else {
                UiUtils.showPrimaryToast(this, "无存储卡");
            }
        } else {
            UiUtils.showPrimaryToast(this, "截图失败");
        }
    }

    /* ====================== 视圖切換 ====================== */

    /**
     * 切换横竖屏，并同步全屏图标与窗口全屏标志。
     */
    public void onClickFullScreen(View view) {
        if (videoPlayer != null) {
            orientationUtils.resolveByClick();
            // resolveByClick has already toggled the orientation, so landscape here means the
            // screen has just turned.
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ImageLoader.loadResource(ColorRes2.ic_exit_full_screen, fullscreenIcon);
                // Landscape also hides the status bar with FLAG_FULLSCREEN, and portrait clears
                // that flag.
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ImageLoader.loadResource(ColorRes2.ic_full_screen, fullscreenIcon);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /** 点击事件回调，统一处理视圖切换。 */
    private void onFullscreenClick(View v) {
        // Only rotates. onConfigurationChanged updates the icon, and unlike onClickFullScreen this
        // leaves the window fullscreen flag unchanged.
        orientationUtils.resolveByClick();
    }

    /** 关闭按钮，直接走返回逻辑。 */
    private void onCloseClick(View v) {
        // Close and the player's back button both go through onBackPressed, so in landscape they
        // rotate to portrait instead of leaving.
        onBackPressed();
    }

    /** 返回按钮：和关闭按钮保持一致。 */
    private void onBackButtonClick(View v) {
        onBackPressed();
    }
}
