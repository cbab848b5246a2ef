/*
 * Runs a guided multi-shot camera capture, where the intent supplies an ordered list of picture
 * descriptions and the user photographs them one at a time on a CameraX back-camera preview. When
 * the provider future resolves, preview and still capture are bound to the activity lifecycle, and
 * only then are the zoom buttons, pinch zoom and tap-to-focus wired up. Each capture is written to
 * a file and shown in ImageConfirmFragment. The bitmap that fragment returns through onConfirm is
 * saved again and recorded on the current description. currentIndex, hasNext and the progress bar
 * move together in onConfirm, which either advances or finishes the activity.
 */
package com.rensalia.picture.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.rensalia.picture.entity.PicDescription;
import com.rensalia.picture.fragment.ImageConfirmFragment;
import com.rensalia.picture.fragment.ImagePreviewFragment;
import com.rensalia.picture.widget.AspectRatioFrameLayout;
import com.rensalia.picture.widget.CameraFocusView;
import com.rensalia.picture.widget.DashLineProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import callback.PictureSavedCallback;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;

import androidx.core.content.ContextCompat;

import config.PickerConfig;

import res.R;

import utils.BitmapUtils;
import utils.CameraUtils;

/**
 * Registered as the confirm dialog's listener, so each accepted shot comes back through onConfirm.
 */
public class ImagePickerActivity extends AppCompatActivity implements ImageConfirmFragment.ConfirmListener {

    public PreviewView previewView;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public ImageCapture imageCapture;
    /**
     * Ordered shot descriptions, replaced by the "data" extra in initData and indexed by
     * currentIndex everywhere else.
     */
    public List<PicDescription> pictures = new ArrayList<>();
    public TextView promptTitle;
    public FrameLayout sampleContainer;
    public ImageView sampleImage;
    public DashLineProgressView progressView;
    /**
     * Last zoom ratio sent to the camera; pinch gestures multiply it and zoomTo compares new
     * targets against it.
     */
    public float zoomRatio = 1.0f;
    /**
     * Index of the description being shot, advanced only in onConfirm.
     */
    public int currentIndex = 0;
    /**
     * True while another description follows the current one; recomputed before each confirm
     * dialog and read by onConfirm to choose between advancing and finishing.
     */
    public boolean hasNext = true;
    /**
     * From the "size" extra: 0 gives a 3:4 container and 1 a 9:16 one, and the same value goes to
     * CameraX setTargetAspectRatio, where 0 and 1 are the 4:3 and 16:9 constants.
     */
    public int ratioType;

    public TextView zoomHalfLabel;
    public TextView zoomOneLabel;
    public TextView zoomTwoLabel;
    /**
     * Lower bound for zoomTo; stays 1.0 unless bindZoomControls finds a lens reporting less, so
     * below API 30 zoom never drops under 1x.
     */
    public float minZoom = 1.0f;

    public Camera camera;
    public ScaleGestureDetector scaleDetector;
    public CameraFocusView focusView;
    public GestureDetector tapDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTransparentStatusBar(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        ratioType = getIntent().getIntExtra("size", 0);
        initViews();
        initData();

        // Opens the confirm dialog at once only if the first description already carries a path;
        // otherwise nothing is shown until a capture completes.
        showConfirm();

    }

    public final void initData() {
        pictures = getIntent().getParcelableArrayListExtra("data");
        // Progress is 1-based: with 4 descriptions the bar starts at 1 of 4, and onConfirm sets it
        // to currentIndex + 1 after each advance.
        progressView.setMax(pictures.size());
        progressView.setProgress(1);
        refreshPrompt();
    }

    public final void refreshPrompt() {
        // Does nothing when the list is null or currentIndex is past its end.
        if (pictures != null && pictures.size() - 1 >= currentIndex) {
            PicDescription description = pictures.get(currentIndex);
            if (!TextUtils.isEmpty(description.getPromptTitle())) {
                promptTitle.setVisibility(View.VISIBLE);
                promptTitle.setText(description.getPromptTitle());
            } else {
                promptTitle.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(description.getSampleImage())) {
                sampleContainer.setVisibility(View.VISIBLE);
                PickerConfig.getImageLoader().loadImage(description.getSampleImage(), sampleImage, 4.0f);
            } else {
                // GONE rather than INVISIBLE, so the sample area gives up its space while the
                // title keeps its slot.
                sampleContainer.setVisibility(View.GONE);

            }
        }
    }

    public final void initViews() {
        progressView = findViewById(R.id.progressView);
        progressView.setVisibility(View.VISIBLE);
        progressView.setColors(Color.parseColor("#2F2F2F"), PickerConfig.getAccentColor());
        previewView = findViewById(R.id.viewFinder);
        focusView = findViewById(R.id.focus_view);
        AspectRatioFrameLayout container = findViewById(R.id.preview_container);
        // Any other value leaves the container's aspect ratio as the layout defines it.
        if (ratioType == 0) {
            container.setAspectRatio(0.75f);
        } else if (ratioType == 1) {
            container.setAspectRatio(9f / 16);
        }
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);


        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        tapDetector = new GestureDetector(this, new TapListener());
        // The listener runs on the main executor once the provider is ready, so the get() call
        // inside startCamera returns without waiting.
        cameraProviderFuture.addListener(() -> {
            ImagePickerActivity.this.startCamera();
        }, ContextCompat.getMainExecutor(this));
        promptTitle = findViewById(R.id.prompt_title);
        sampleContainer = findViewById(R.id.sample_image_container);
        sampleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreview();
            }
        });
        findViewById(R.id.close_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        sampleImage = findViewById(R.id.sample_image);
        // Both the sample container and the image inside it open the same preview dialog.
        sampleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreview();
            }
        });
        ImageView capture = findViewById(R.id.pic_capture);
        capture.setOnClickListener(this::onCaptureClick);
        container.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from startCamera after binding, because every zoom and touch handler here needs
     * camera; until then the preview has no touch listener. The bottom panel hides itself 3 s
     * after binding.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindZoomControls() {
        View panel = findViewById(R.id.bottom_panel);
        panel.postDelayed(() -> hide(panel), 3000);
        zoomHalfLabel = findViewById(R.id.zoom_half);
        zoomOneLabel = findViewById(R.id.zoom_one);
        zoomTwoLabel = findViewById(R.id.zoom_two);
        // The initial zoom is 1x, so its label starts in the accent colour.
        zoomOneLabel.setTextColor(PickerConfig.getAccentColor());
        View halfControl = findViewById(R.id.zoom_btn_half);
        halfControl.setOnClickListener(v -> onZoomHalfClick(v));
        findViewById(R.id.zoom_btn_one).setOnClickListener(v -> onZoomOneClick(v));
        findViewById(R.id.zoom_btn_two).setOnClickListener(v -> onZoomTwoClick(v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Example: a lens reporting 0.6 sets minZoom to 0.6 and shows the half button labelled
            // "0.6". Tapping it asks for 0.5, which zoomTo clamps up to 0.6.
            minZoom = CameraUtils.getMinZoomRatio(this);
            if (minZoom < 1.0f) {
                zoomHalfLabel.setText(formatZoom(minZoom));
                halfControl.setVisibility(View.VISIBLE);
            } else {
                halfControl.setVisibility(View.GONE);
            }
        } else {
            // Hide the half-zoom option on older versions
            halfControl.setVisibility(View.GONE);
        }
        FrameLayout cam_preview = findViewById(R.id.previewContainer);
        cam_preview.setOnTouchListener((v, event) -> onPreviewTouch(v, event));

    }

    private void onZoomHalfClick(View v) {
        zoomTo(0.5f, true);
    }

    private void onZoomOneClick(View v) {
        zoomTo(1.0f, true);
    }

    private void onZoomTwoClick(View v) {
        zoomTo(2.0f, true);
    }

    private boolean onPreviewTouch(View v, MotionEvent event) {
        // Both detectors see every event so pinches and taps are told apart. Returning true keeps
        // the rest of each gesture coming to this listener.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }

    public static void hide(View v) {
        v.setVisibility(View.GONE);
    }

    private void startCamera() {
        try {
            ProcessCameraProvider cameraProvider =
                    cameraProviderFuture.get();
            // Clears use cases from any earlier bind before preview and capture are bound together
            // to the back camera.
            cameraProvider.unbindAll();
            Preview preview =
                    new Preview.Builder()
                            .setTargetAspectRatio(ratioType)
                            .build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            imageCapture = new ImageCapture.Builder()
                    .setTargetAspectRatio(ratioType)
                    .build();
            CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            // camera is set only here; ScaleListener, TapListener and zoomTo check it for null.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);

            // Initialize zoom controls
            bindZoomControls();
        } catch (ExecutionException | InterruptedException e) {
            // On failure only the stack trace is printed; camera stays null and the zoom controls
            // are never bound.
            e.printStackTrace();
        }

    }

    private void onCaptureClick(View v) {
        // Capture is ignored when there is no description to attach the shot to.
        if (pictures == null || pictures.isEmpty()) {
            return;
        }
        takePicture();
    }

    public void closeActivity() {
        this.finish();
    }

    public void showPreview() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PicDescription picture = pictures.get(currentIndex);
                // Shows the current description's sample image, title and description text in a
                // dialog.
                ImagePreviewFragment.newInstance(picture.getSampleImage(), picture.getPromptTitle(), picture.getPromptDescription())
                        .show(getSupportFragmentManager(), "preview");
            }
        });
    }

    public final void saveBitmap(Bitmap bitmap, int index) {
        // Writes the confirmed bitmap to a new timestamped file, separate from the raw capture
        // written by takePicture. Only this new path is stored on the description and passed to
        // the picture callback. A null bitmap writes nothing, and an out-of-range index saves the
        // file without recording it.
        File picture = createOutputFile();
        if (bitmap != null) {
            BitmapUtils.save(bitmap, picture);
            if (index >= 0 && index < pictures.size()) {
                PicDescription desc = pictures.get(index);
                desc.setLocalPicturePath(picture.getAbsolutePath());
                PictureSavedCallback cb = PickerConfig.getPictureCallback();
                if (cb != null) {
                    cb.onPictureSaved(desc);
                }
            }
        }

    }

    public final void setTransparentStatusBar(Window window) {
        // 清除透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 设置窗口标志，允许绘制系统栏背景的标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置系统UI可见性，允许内容延伸到状态栏区域
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        // 设置状态栏颜色为透明
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (camera != null) {
                float scale = detector.getScaleFactor();
                // The scale factor is relative to the previous scale event, so multiplying keeps a
                // running total: starting at 1.0, factors 1.2 then 1.25 give 1.2 and then 1.5.
                float newZoom = zoomRatio * scale;
                zoomTo(newZoom, false);
                return true;
            }
            return super.onScale(detector);
        }
    }

    public final void zoomTo(float target, boolean animate) {
        // Clamps to [minZoom, 10]: with minZoom 1.0, a target of 0.5 becomes 1.0 and 12 becomes
        // 10.
        float clamped = Math.max(minZoom, Math.min(target, 10f));
        if (camera == null) return;
        // The near-equal check uses the unclamped target, so asking again for the current ratio is
        // skipped.
        if (Math.abs(target - zoomRatio) < 0.001) return;
        if (animate) {
            float start = zoomRatio;
            float end = clamped;
            // Animates from the current ratio over 200 ms. Each frame sets the camera zoom, but
            // the labels are restyled only on the frame that reports end.
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> onZoomAnimUpdate(end, animation));
            animator.start();
        } else {
            applyZoomUi(clamped, true);
        }
    }

    private void onZoomAnimUpdate(float end, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Exact equality relies on the animator's last frame reporting end itself; earlier frames
        // skip the label work.
        boolean finalUpdate = (value == end);
        applyZoomUi(value, finalUpdate);
    }

    public final void applyZoomUi(float newZoom, boolean updateUi) {
        // camera must be non-null; zoomTo checks this before either path reaches here.
        camera.getCameraControl().setZoomRatio(newZoom);
        zoomRatio = newZoom;

        // 重置半/一/二档位标签
        if (updateUi) {
            // Every label goes back to its base text, so only the active band shows the precise
            // ratio with an x suffix.
            zoomHalfLabel.setText(formatZoom(minZoom));
            zoomOneLabel.setText("1");
            zoomTwoLabel.setText("2");

            // 先恢复全部默认样式
            styleZoomLabel(zoomHalfLabel, false);
            styleZoomLabel(zoomOneLabel, false);
            styleZoomLabel(zoomTwoLabel, false);


            // 高亮当前区间标签
            TextView active = null;
            String label = formatZoom(newZoom) + "x";
            // Bands: 2.35 highlights the two label as "2.3x", 1.0 highlights the one label as
            // "1x", and 0.6 highlights the half label as "0.6x".
            if (newZoom >= 2.0f) {
                active = zoomTwoLabel;
            } else if (newZoom >= 1.0f) {
                active = zoomOneLabel;
            } else {
                active = zoomHalfLabel;
            }
            styleZoomLabel(active, true);
            active.setText(label);
        }
    }

    public final void styleZoomLabel(TextView tv, boolean active) {
        float density = getResources().getDisplayMetrics().density;
        // 5 dp rounded to pixels: at density 2.75 this is (int)(13.75 + 0.5) = 14.
        int px5 = (int) (5 * density + 0.5f);

        // The label's parent must supply margin layout params, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();

        if (active) {
            tv.setTextColor(PickerConfig.getAccentColor());
            tv.setTextSize(12f);

            params.setMargins(0, 0, 0, 0);
        } else {
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(10f);

            // 四个边距都是 5dp
            params.setMargins(px5, px5, px5, px5);
        }

        // Setting the params again makes the changed margins take effect.
        tv.setLayoutParams(params);
    }

    public class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (camera != null) {
                // 获取对焦框的宽高
                int viewWidth = focusView.getWidth();
                int viewHeight = focusView.getHeight();

                // 计算居中的坐标
                float centeredX = e.getX() - (viewWidth / 2);
                float centeredY = e.getY() - (viewHeight / 2);
                focusView.showAt(centeredX, centeredY);
                focusView.invalidate();

                // The factory maps the raw view coordinates of the tap into camera coordinates.
                MeteringPoint point = previewView.getMeteringPointFactory()
                        .createPoint(e.getX(), e.getY());
                // Autofocus only; the camera drops the focus lock after 3 s.
                FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                        .setAutoCancelDuration(3, TimeUnit.SECONDS)
                        .build();
                camera.getCameraControl().startFocusAndMetering(action);
                return true;
            }
            return super.onSingleTapUp(e);
        }
    }

    public final void showConfirm() {
        // Returns past the end of the list, or when the current description has no path, so only
        // descriptions that already carry a picture open the dialog here.
        if (currentIndex >= pictures.size()) {
            return;
        }
        PicDescription picInfo = pictures.get(currentIndex);
        if (TextUtils.isEmpty(picInfo.getPath())) {
            return;
        }
        // With 3 descriptions, index 1 gives true and index 2 gives false.
        hasNext = currentIndex < pictures.size() - 1;
        FragmentManager fm = getSupportFragmentManager();
        ImageConfirmFragment.newInstance(picInfo.getPromptTitle(), hasNext, picInfo.isNeedMark(), picInfo)
                .show(fm, "confirm_" + System.currentTimeMillis());
    }

    public final void takePicture() {
        if (imageCapture == null) return;
        // CameraX writes the full-size capture straight to this file.
        File photoFile = createOutputFile();
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                // Store pending path for confirm fragment
                ImageConfirmFragment.setPendingImagePath(photoFile.getAbsolutePath());
                // Recomputed because onConfirm reads it to decide whether to advance.
                hasNext = currentIndex < pictures.size() - 1;
                if (currentIndex < pictures.size()) {
                    PicDescription picture = pictures.get(currentIndex);
                    FragmentManager fm = getSupportFragmentManager();
                    // Showing a dialog after state is saved would throw. A capture that completes
                    // while the activity is stopped stays on disk but gets no confirm dialog.
                    if (!fm.isStateSaved()) {
                        ImageConfirmFragment.newInstance(picture.getPromptTitle(), hasNext, picture.isNeedMark(), picture)
                                .show(fm, "confirm_" + System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onError(ImageCaptureException exception) {
                // Only a toast is shown; currentIndex is unchanged, so the same description can be
                // shot again.
                Toast.makeText(ImagePickerActivity.this, "拍摄出错:" + exception, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onConfirm(Bitmap bitmap) {
        // Saves against the index before it is advanced.
        saveBitmap(bitmap, currentIndex);
        if (hasNext) {
            // Advances, moves the bar to the next 1-based step, and opens the confirm dialog at
            // once if that description already has a path.
            currentIndex++;
            progressView.setProgress(currentIndex + 1);
            showConfirm();
        } else {
            // The last confirmation finishes without advancing currentIndex.
            finish();
        }
        // Updates the title and sample for whatever index is now current.
        refreshPrompt();
    }

    public final File createOutputFile() {
        // Named by the current time in milliseconds, in the app's external pictures directory.
        String fileName = "pic_" + System.currentTimeMillis() + ".jpg";
        // App-specific pictures directory
        return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
    }


    public final String formatZoom(float value) {
        // Truncates to one decimal and drops a trailing ".0": 0.66 gives "0.6", 2.0 gives "2", and
        // 1.55 gives "1.5".
        String s = "" + (Math.floor(value * 10f) / 10f);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }
}
