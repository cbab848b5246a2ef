// Stand-in for CameraLibrary's JCameraView (com.cjt2325.cameralibrary, served only by JCenter, which is
// gone): the library shows the back camera's preview and records a video while its capture button is held,
// then hands the video, its first frame and its length to the JCameraListener. The stand-in does the same over
// CameraX (served), which opens the device's camera (camera2); the video has no sound track. The capture button
// carries its word, the tip shows above it, and the close button (ivClose) reports the close to the listener.
// Only the members the code calls.
package com.cjt2325.cameralibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.ch999.soldalin.R;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;

public class JCameraView extends FrameLayout {
    private final PreviewView preview;
    private final ImageView ivClose;
    private final TextView tipView;
    private final TextView captureButton;
    private JCameraListener cameraListener;
    private ErrorListener errorListener;
    private String saveVideoPath;
    private ListenableFuture<ProcessCameraProvider> binding;
    private ProcessCameraProvider provider;
    private VideoCapture<Recorder> videoCapture;
    private Recording recording;
    private Bitmap firstFrame;
    private String videoPath;

    public JCameraView(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        preview = new PreviewView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        LayoutParams tipAt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipAt.bottomMargin = (int) (140 * dp);
        addView(tipView, tipAt);
        // The capture button: held, it records; let go, the video is done.
        captureButton = new TextView(context);
        captureButton.setText("按住录像");
        captureButton.setTextColor(Color.BLACK);
        captureButton.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.WHITE);
        captureButton.setBackground(round);
        captureButton.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startRecording();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                stopRecording();
            }
            return true;
        });
        LayoutParams buttonAt = new LayoutParams((int) (80 * dp), (int) (80 * dp), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonAt.bottomMargin = (int) (48 * dp);
        addView(captureButton, buttonAt);
        ivClose = new ImageView(context);
        ivClose.setContentDescription("关闭");
        ivClose.setImageResource(R.drawable.mention_close_word); // the app's 关闭 placeholder art
        ivClose.setOnClickListener(v -> {
            if (cameraListener != null) {
                cameraListener.quit();
            }
        });
        addView(ivClose, new LayoutParams((int) (48 * dp), (int) (48 * dp), Gravity.TOP | Gravity.START));
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setStyle(int style) {
    }

    public void setFeatures(int features) {
    }

    public void setMediaQuality(int quality) {
    }

    public void setDuration(int duration) {
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
    }

    public void setRightClickListener(ClickListener listener) {
    }

    /** The screen came to the front: the back camera's preview and the recorder are bound to the screen's lifecycle. */
    public void onResume() {
        if (binding != null) {
            return;
        }
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(getContext());
        binding = future;
        future.addListener(() -> {
            try {
                provider = future.get();
                Preview useCase = new Preview.Builder().build();
                useCase.setSurfaceProvider(preview.getSurfaceProvider());
                videoCapture = VideoCapture.withOutput(new Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.LOWEST)).build());
                provider.bindToLifecycle((LifecycleOwner) getContext(), CameraSelector.DEFAULT_BACK_CAMERA, useCase, videoCapture);
            } catch (Exception e) {
                if (errorListener != null) {
                    errorListener.onError();
                }
            }
        }, ContextCompat.getMainExecutor(getContext()));
    }

    public void onPause() {
    }

    public void release() {
        if (recording != null) {
            recording.close();
            recording = null;
        }
        if (provider != null) {
            provider.unbindAll();
        }
    }

    private void startRecording() {
        if (videoCapture == null || recording != null) {
            return;
        }
        File dir = new File(saveVideoPath);
        dir.mkdirs();
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        videoPath = file.getPath();
        // the first frame: what the preview shows
        firstFrame = Bitmap.createBitmap(Math.max(1, preview.getWidth()), Math.max(1, preview.getHeight()), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(firstFrame));
        captureButton.setText("松开结束");
        recording = videoCapture.getOutput().prepareRecording(getContext(), new FileOutputOptions.Builder(file).build())
                .start(ContextCompat.getMainExecutor(getContext()), event -> {
                    if (event instanceof VideoRecordEvent.Finalize) {
                        VideoRecordEvent.Finalize done = (VideoRecordEvent.Finalize) event;
                        if (!done.hasError() && cameraListener != null) {
                            int seconds = Math.round(done.getRecordingStats().getRecordedDurationNanos() / 1e9f);
                            cameraListener.recordSuccess(videoPath, firstFrame, seconds);
                        } else if (done.hasError() && errorListener != null) {
                            errorListener.onError();
                        }
                    }
                });
    }

    private void stopRecording() {
        captureButton.setText("按住录像");
        if (recording != null) {
            recording.stop();
            recording = null;
        }
    }
}
