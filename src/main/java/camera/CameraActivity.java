/*
 * A portrait camera screen that hosts a JCameraView, configures it in onCreate and turns its
 * capture, record, error and quit events into activity results. Every exit, including the back
 * key, goes through finishWithResult. Subclasses supply the button style through getButtonStyle
 * and may override onRightClickAction, which the right button forwards to. onPause and onResume
 * are passed on to the camera view so it follows the activity lifecycle.
 */
package camera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.DeviceUtil;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;
import resources.LayoutIds;
import resources.ViewIds;

public abstract class CameraActivity extends AppCompatActivity {

    public static int defaultMode = 1;

    public static void returnResult(CameraActivity cameraActivity, int requestCode, Intent data) {
        cameraActivity.finishWithResult(requestCode, data);
    }

    public Context context;

    public JCameraView cameraView;

    /**
     * Registered as the left-click listener in onCreate, and its empty body adds no behaviour to
     * that button.
     */
    public static void onLeftClick() {
    }

    /**
     * Bound as the right-click listener, and it forwards to onRightClickAction so a subclass can
     * supply the action.
     */
    private void onRightClick() {
        onRightClickAction();
    }

    public static Context getContext(CameraActivity cameraActivity) {
        return cameraActivity.context;
    }

    /**
     * Every exit from this screen goes through here, so cameraView.release() always runs before finish.
     * A result is set only when data is given.
     */
    public final void finishWithResult(int requestCode, Intent data) {
        cameraView.release();
        if (data != null) {
            setResult(requestCode, data);
        }
        finish();
    }

    /**
     * Read once in onCreate and passed to cameraView.setStyle.
     */
    public abstract int getButtonStyle();

    public void onRightClickAction(){

    }

    /**
     * Requires onCreate to have run, because cameraView is assigned there.
     */
    public void setRecordDuration(int duration){
        cameraView.setDuration(duration);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * activity生命周期
     *
     * @param savedInstanceState 存储数据Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before findViewById can find the camera view below.
        setContentView(LayoutIds.activity_camera);
        ImmersionBar.with(this).init();
        context = this;
        cameraView = (JCameraView) findViewById(ViewIds.jcameraview);
        //设置视频保存路径
        cameraView.setSaveVideoPath(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "JCamera");
        cameraView.setTip("长按拍摄");

        cameraView.setStyle(getButtonStyle());
        cameraView.setFeatures(258);
        // After this, the close button's top margin grows by the status bar height, so the button
        // sits below the status bar once ImmersionBar is set up.
        cameraView.setMediaQuality(1600000);
        ((FrameLayout.LayoutParams) cameraView.getIvClose().getLayoutParams()).topMargin += ImmersionBar.getStatusBarHeight(this);

        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("JCam", "camera error");
                Intent intent = new Intent();
                // An error closes the screen with 103 as the result code and an empty but non-null
                // Intent, so a result is still set.
                returnResult(CameraActivity.this, 103, intent);
            }

            @Override
            public void AudioPermissionError() {
                // Only shows a toast, and the screen stays open.
                Toast.makeText(CameraActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });

        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap(getContext(CameraActivity.this), bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                // Photo and video both finish with 101, so the caller tells them apart by the
                // extras: path for a photo, and videoPath, imagePath and duration for a video.
                returnResult(CameraActivity.this, 101, intent);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame, int seconds) {
                //获取视频路径
                String path = FileUtil.saveBitmap(getContext(CameraActivity.this), firstFrame);
                Log.i("JCam", "url = " + url + ", Bitmap = " + path);
                Intent intent = new Intent();
                intent.putExtra("videoPath", url);
                intent.putExtra("imagePath", path);
                intent.putExtra("duration", seconds);
                returnResult(CameraActivity.this, 101, intent);
            }

            @Override
            public void quit() {
                // Null data means finishWithResult sets no result before closing.
                returnResult(CameraActivity.this, 0, null);
            }
        });


        cameraView.setLeftClickListener(CameraActivity::onLeftClick);
        cameraView.setRightClickListener(this::onRightClick);

        Log.i("JCam", DeviceUtil.getDeviceModel());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back releases the camera and closes without setting a result, and the key event is
            // still passed to super afterwards.
            finishWithResult(RESULT_CANCELED, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // cameraView stays null if the layout has no view with that id, so both lifecycle hooks
        // check it first.
        if (cameraView != null) {
            cameraView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.onResume();
        }
    }
}
