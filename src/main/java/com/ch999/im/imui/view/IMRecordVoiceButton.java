package com.ch999.im.imui.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;

/**
 * The chat input's hold-to-talk button: pressing starts recording to a file in the cache, letting
 * go hands the file and its length in seconds to the finish listener.
 */
public class IMRecordVoiceButton extends AppCompatTextView {

    /** Told that the button belongs to an input bar (the bar switches to voice mode itself). */
    public interface RecordListener {
    }

    public interface RecordFinishListener {
        void recordFinish(File file, int time);

        void recordDialogShowAndDismiss(boolean recording, Dialog recordView);
    }

    private RecordListener recordListener;
    private RecordFinishListener finishListener;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private Dialog dialog;

    public IMRecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordListener(RecordListener listener) {
        recordListener = listener;
    }

    public void setRecordFinishListener(RecordFinishListener listener) {
        finishListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
                stop(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        startedAt = SystemClock.elapsedRealtime();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
        // the recording dialog, shown while the button is held
        TextView word = new TextView(getContext());
        word.setText("正在录音，松开 发送");
        word.setTextColor(0xFFFFFFFF);
        word.setBackgroundColor(0xFF212121);
        word.setPadding(48, 48, 48, 48);
        dialog = new Dialog(getContext());
        dialog.setContentView(word);
        dialog.show();
        if (finishListener != null) {
            finishListener.recordDialogShowAndDismiss(true, dialog);
        }
    }

    private void stop(boolean send) {
        int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        if (dialog != null) {
            dialog.dismiss();
            if (finishListener != null) {
                finishListener.recordDialogShowAndDismiss(false, dialog);
            }
            dialog = null;
        }
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                send = false;
            }
            recorder.release();
            recorder = null;
        } else {
            send = false;
        }
        if (send && seconds > 0 && finishListener != null) {
            finishListener.recordFinish(file, seconds);
        }
    }
}
