/*
 * Runs a camera scanning screen with three input paths: live QR and barcode scanning through the
 * ZXing view, decoding an image picked from the gallery, and a photo mode that grabs one preview
 * frame, rotates it, crops it and saves it. Each path does its slow work on a new thread. Results
 * come back as messages to ResultHandler on the main thread: 10001 carries a bitmap to save, 10002
 * signals that savedImagePath is ready, 200 carries decoded text and 300 reports a failure. Fields
 * such as selectedUri, savedImagePath, captureAvailable and the static CameraState flags are
 * shared between these threads and callbacks. The result hooks onQrCodeResult, onPhotoReady,
 * onPhotoCaptured and onModeChanged have empty bodies, so results stop there unless a subclass
 * overrides them.
 */
package app.scan2;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.luck.picture.lib.entity.LocalMedia;

import app.image.StorageUtils;

import app.calling.ui.Logger2;

import app.permission.ImageSaver;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import scan2.CameraState;
import com.ch999.soldalin.R;

import scan2.ScanResult;
import app.decode.DecodeResult;
import app.decode.ZxingQrDecoder;
import app.util4.LocalMediaUriKt;

import kotlin.Unit;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import picker.BitmapLoader;
import picker.CameraHelper;
import picker.PermissionHelper;
import picker.PictureSelectHelper;

public class QrScanActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {
    public static final String TAG = "g";
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * activity, which is the main thread, so every handleMessage call runs there and may touch
     * views.
     */
    public Handler resultHandler = new ResultHandler(this);
    public ZXingView scanView;
    public ImageView backButton;
    public LinearLayout controlBar;
    /**
     * Filled from the MediaStore DATA column in onActivityResult; if that column is absent, the
     * value from an earlier pick stays in place.
     */
    public String selectedImagePath;
    public CameraHelper lifecycleHelper;
    /**
     * stopHelper only notifies lifecycleHelper when this flag is true.
     */
    public boolean helperStarted = false;
    /**
     * 闪光灯开关
     */
    public ImageView flashButton;
    public View previewContainer;
    public ImageView albumButton;
    /**
     * 0 means live scan mode and 1 means photo mode; setScanMode only repaints the controls when
     * the requested mode differs from this value.
     */
    public int currentMode = 0;
    public ImageView scanModeButton;
    public ImageView photoModeButton;
    public TextView captureButton;
    public String savedImagePath;
    public Uri selectedUri;
    /**
     * Both flags are volatile because worker threads write them and other threads read them.
     */
    public volatile boolean photoReady = true;
    /**
     * Set to false when the capture button starts a capture and set back to true in
     * onPhotoProcessed, so repeated taps are ignored while a frame is still being processed.
     */
    public volatile boolean captureAvailable = true;
    /**
     * 二维码扫码框内边距
     */
    public int boxPadding = 0;
    /**
     * 拍照图片生成回调
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Runs on a worker thread. Whatever the outcome, including exceptions, photoReady is set
        // back to true at the end.
        private void processCapturedPicture(byte[] data, Camera camera) {
            try {
                Bitmap temp = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                // A 90 degree rotation swaps width and height, so a 1920x1080 JPEG becomes a
                // 1080x1920 bitmap.
                matrix.setRotate(90, temp.getWidth(), temp.getHeight());
                temp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);

                Logger2.log("test:tempMap宽高->" + temp.getWidth() + ":" + temp.getHeight() + ", window宽高->" +
                        QrScanActivity.this.scanView.getWidth() + ":" + QrScanActivity.this.scanView.getHeight() +
                        "");

                try {
                    Camera.Parameters parameters = camera.getParameters();
                    // The scan box rectangle is measured in preview coordinates, so it is used
                    // only when the preview and picture sizes match; otherwise a fixed fraction of
                    // the picture is kept.
                    if (parameters.getPreviewSize().equals(parameters.getPictureSize())) {
                        ScanBoxView scanBoxView = QrScanActivity.this.scanView.getScanBoxView();
                        Rect rect = scanBoxView.getScanBoxAreaRect(temp.getHeight());
                        // Only the width and height are capped, not x plus width, so a padded box
                        // that runs past an edge makes createBitmap throw, and the catch below
                        // falls back to the fixed-fraction crop.
                        temp = Bitmap.createBitmap(temp, Math.max(rect.left - boxPadding, 0), Math.max(rect.top - boxPadding, 0), Math.min(rect.width() + 2 * boxPadding, temp.getWidth()), Math.min(rect.height() + 2 * boxPadding, temp.getHeight()));
                    } else {
                        // For a 1080x1920 bitmap this keeps x=154, y=320, width 720 and height
                        // 548, which is the upper-middle band of the frame.
                        temp = Bitmap.createBitmap(temp, temp.getWidth() / 7, temp.getHeight() / 6,
                                temp.getWidth() * 2 / 3, temp.getHeight() * 2 / 7);
                    }
                } catch (Exception e) {
                    temp = Bitmap.createBitmap(temp, temp.getWidth() / 7, temp.getHeight() / 6, temp.getWidth() * 2 / 3,
                            temp.getHeight() * 2 / 7);
                }

                // The cropped bitmap is posted for saving only when the camera's picture format is
                // JPEG; otherwise it is dropped.
                if (camera.getParameters().getPictureFormat() == ImageFormat.JPEG) {
                    resultHandler.obtainMessage(10001, temp).sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoReady = true;
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // 拍照的 preview 停了，需要重启 preview
            camera.startPreview();

            // Preview is restarted first on the calling thread, and then the decoding and cropping
            // run on a new thread so the camera callback returns quickly.
            new Thread(() -> {
                processCapturedPicture(data, camera);
            }).start();
        }
    };
    public boolean previewPaused = false;

    /**
     * Returns null when the bitmap is null, when ImageSaver reports failure, or when any exception
     * occurs. Otherwise it returns the absolute path of full_<millis>.jpg in the scanImg cache
     * folder, creating that folder when needed.
     */
    public static String saveScanImage(Context context, Bitmap mainBitmap) {
        String mainPhotoPath = null;
        if (mainBitmap == null) return null;
        try {
            File dir = new File(StorageUtils.getCacheFilePath(context, "/scanImg"));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File filename = new File(dir.getAbsoluteFile() + "/full_" + System.currentTimeMillis() + ".jpg");
            boolean flag = ImageSaver.compressBitmapToFile(mainBitmap, filename);
            if (flag)
                mainPhotoPath = filename.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainPhotoPath;
    }

    public int getLayoutId() {
        return R.layout.scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this call comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        lifecycleHelper = new CameraHelper(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        // The CameraState flags are static and outlive this activity, so they are reset here so
        // the next scan screen starts with the flash off and no brightness message.
        scanView.onDestroy();
        lifecycleHelper.release();
        // 需要退出时就将闪光灯状态恢复为最初状态。
        CameraState.flashOn = false;
        CameraState.showMessage = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.resume();
        // 监听扫码框上闪光灯按钮的开关事件
        scanView.getScanBoxView().setOnFlashLightStateChangeListener(new ScanBoxView.OnFlashLightStateChangeListener() {
            @Override
            public void onStateChanged(boolean isFlashOn) {
                QrScanActivity.this.toggleFlashlight();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera and spotting start only if the permission is granted. The callback returns
        // null because it is a Kotlin function that returns Unit.
        scanView.setType(BarcodeType.ALL, null);
        PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, rs -> {
            if (rs) {
                scanView.startCamera();
                scanView.startSpotAndShowRect();
            }
            return null;
        });
    }

    @Override
    public void onStop() {
        // Pairs with the camera start in onStart, so the camera is released whenever the screen is
        // hidden.
        scanView.stopCamera();
        super.onStop();
    }

    public void initViews() {
        scanView = findViewById(R.id.zx_scan_view);
        backButton = findViewById(R.id.zx_back_btn);
        albumButton = findViewById(R.id.zx_photo_btn);
        flashButton = findViewById(R.id.zx_flash_btn);
        scanModeButton = findViewById(R.id.mode_scan_btn);
        photoModeButton = findViewById(R.id.mode_photo_btn);
        captureButton = findViewById(R.id.zx_capture_btn);
        controlBar = findViewById(R.id.control_bar);
        scanView.setDelegate(this);
        flashButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        scanModeButton.setOnClickListener(this);
        photoModeButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
    }

    /**
     * 开启扫描
     */
    public void resumeScanning() {
        scanView.startSpotAndShowRect();
    }

    public void stopHelper() {
        if (helperStarted)
            lifecycleHelper.onScanned();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the gallery pick. The cursor lookup turns the returned content Uri
        // into a file path for BitmapLoader.
        if (resultCode == RESULT_OK && requestCode == 100) {
            selectedUri = data.getData();
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
            try {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0 && cursor.moveToFirst()) {
                    selectedImagePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            //进度条
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("正在识别...");
            dialog.setCancelable(false);
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap scanBitmap = BitmapLoader.loadFromPath(selectedImagePath);
                    ZxingQrDecoder qrDecoder = new ZxingQrDecoder(null);
                    qrDecoder.init(QrScanActivity.this);
                    // If the bitmap cannot be loaded, decoding is skipped and the failure message
                    // 300 is sent.
                    DecodeResult scanResult = scanBitmap == null ? null : qrDecoder.decodeBitmap(scanBitmap);
                    if (scanResult != null) {
                        Message m = resultHandler.obtainMessage();
                        m.what = 200;
                        m.obj = scanResult.getText();
                        resultHandler.sendMessage(m);
                    } else {
                        Message m = resultHandler.obtainMessage();
                        m.what = 300;
                        resultHandler.sendMessage(m);
                    }
                    dialog.dismiss();
                }
            }).start();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // Live scan results pass a null Uri to onQrCodeResult, while image decodes pass
        // selectedUri through message 200.
        stopHelper();

        onQrCodeResult(result, null);
    }

    @Override
    public void onRequestResult(ScanResult scanInfo) {
        stopHelper();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean bShowMsg) {
        // Stores the brightness hint in the static CameraState flag, where other code can read it;
        // onDestroy clears it.
        if (bShowMsg) {
            CameraState.showMessage = true;
        } else {
            CameraState.showMessage = false;
        }
    }

    public void onQrCodeResult(String result, Uri uri) {
    }

    /**
     * 处理识别结果和拍照图片的消息
     */
    public class ResultHandler extends Handler {
        /**
         * Held weakly and used only as the Toast context for the failure message.
         */
        public WeakReference<Activity> activityRef;

        public ResultHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by pictureCallback with the cropped bitmap, which is saved here on the
                // main thread.
                case 10001:
                    writeBitmapToCache((Bitmap) msg.obj);
                    break;
                case 10002:
                    //显示在下方预览框
                    onPhotoCaptured(savedImagePath);
                    break;
                case 200:
                    // Reached by both image paths: the gallery result in onActivityResult and
                    // decodeSelectedMedia.
                    stopHelper();
                    onQrCodeResult((String) msg.obj, selectedUri);
                    break;
                case 300:
                    Toast.makeText(activityRef.get(), "识别失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zx_photo_btn) {
            // The picker result arrives in onMediaSelected, which starts decodeSelectedMedia.
            PictureSelectHelper.pickWithPermission(this, this::onMediaSelected);
        } else if (id == R.id.zx_flash_btn) {
            toggleFlashlight();
        } else if (id == R.id.zx_back_btn) {
            finish();
        } else if (id == R.id.mode_scan_btn) {
            setScanMode(0, false);
        } else if (id == R.id.mode_photo_btn) {
            setScanMode(1, false);
        } else if (id == R.id.zx_capture_btn) {
            capturePhoto(true);
        }
    }

    /**
     * The flash button and the scan-box flash listener both call this method, so the static flag,
     * the camera light and the icon all change together, whichever control was used.
     */
    public final void toggleFlashlight() {
        if (CameraState.flashOn) {
            scanView.closeFlashlight();
            flashButton.setImageResource(R.mipmap.ic_lamp_off);
            CameraState.flashOn = false;
        } else {
            scanView.openFlashlight();
            flashButton.setImageResource(R.mipmap.ic_lamp_on);
            CameraState.flashOn = true;
        }
    }

    /**
     * Returns null to satisfy the Kotlin Unit return type that PictureSelectHelper expects.
     */
    private Unit onMediaSelected(List<? extends LocalMedia> localMedias) {
        decodeSelectedMedia(localMedias);
        return null;
    }

    public void setControlBarVisible(boolean visible) {
        controlBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置预览界面的高度
     */
    public void setPreviewHeight(int height) {
        // The view is looked up again on each call; if the layout has no such view, nothing
        // happens.
        previewContainer = findViewById(R.id.zx_webview_parent);
        if (previewContainer != null) {
            previewContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void onExtraSetup() {
    }

    public void onModeChanged(int mode) {
    }

    /**
     * Switching only happens when the mode actually changes, but onModeChanged is called on every
     * call, even for a repeated or unknown mode.
     */
    public void setScanMode(int mode, boolean showButton) {
        if (mode == 0 && currentMode != 0) {
            albumButton.setClickable(true);
            albumButton.setImageResource(R.mipmap.ic_album_icon_photo);
            photoModeButton.setImageResource(R.mipmap.ic_color_mode_photo);
            scanModeButton.setImageResource(R.mipmap.ic_scan_mode_scan_highlight);
            captureButton.setVisibility(View.GONE);
            currentMode = 0;
            // Scan mode turns autofocus and continuous spotting back on. Photo mode turns both off
            // and disables the album button, so gallery decoding is only offered in scan mode.
            scanView.changeToScanQRCodeStyle();
            scanView.setAutoFocus(true);
            scanView.startSpot();
        } else if (mode == 1 && currentMode != 1) {
            if (showButton) {
                // The scan mode button is hidden only here; switching back to mode 0 does not show
                // it again.
                scanModeButton.setVisibility(View.GONE);
            }
            albumButton.setClickable(false);
            albumButton.setImageResource(R.mipmap.ic_album_icon_photo_disable);
            photoModeButton.setImageResource(R.mipmap.ic_color_mode_photo_highlight);
            scanModeButton.setImageResource(R.mipmap.ic_scan_mode_scan);
            captureButton.setVisibility(View.VISIBLE);
            currentMode = 1;
            scanView.changeToScanBarcodeStyle();
            scanView.setAutoFocus(false);
            scanView.stopSpot();
        }
        onModeChanged(mode);
    }

    public void restartPreview() {
        try {
            // Catches Throwable, so a missing or released camera is only logged.
            scanView.getCamera().startPreview();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only captures started with canStartPreview true use the captureAvailable guard; calls with
     * false go ahead even while another frame is being processed.
     */
    public void capturePhoto(boolean canStartPreview) {
        if (canStartPreview) {
            if (!captureAvailable) {
                return;
            } else {
                captureAvailable = false;
            }
        }
        scanView.setTakingPicture(true);
        Camera camera = scanView.getCamera();
        // The next preview frame arrives as NV21 bytes. Stopping the preview freezes the image on
        // screen until onPhotoProcessed restarts it.
        camera.setOneShotPreviewCallback((data1, camera1) -> {
            camera1.stopPreview();
            processPreviewFrame(data1, camera, canStartPreview);
        });
    }

    public void resetScanner() {
        scanView.stopCamera();
        scanView.showScanRect();
    }

    /**
     * Turns the raw frame into a JPEG at quality 80, decodes it as RGB_565 and rotates it upright.
     * Only a crop around the scan box is written to disk; the full rotated bitmap is what gets
     * passed on.
     */
    public void processPreviewFrame(byte[] data1, Camera camera, boolean canStartPreview) {
        new Thread(() -> {
            Bitmap temp = null;
            String path = null;
            try {
                Camera.Size size = camera.getParameters().getPreviewSize();
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                YuvImage image = new YuvImage(data1, ImageFormat.NV21, size.width, size.height, null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, stream);
                byte[] data = stream.toByteArray();
                BitmapFactory.Options factory = new BitmapFactory.Options();
                factory.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap tempMap = BitmapFactory.decodeByteArray(data, 0, data.length, factory);
                Matrix matrix = new Matrix();
                matrix.setRotate(90, tempMap.getWidth(), tempMap.getHeight());
                temp = Bitmap.createBitmap(tempMap, 0, 0, tempMap.getWidth(), tempMap.getHeight(), matrix, true);

                // 裁剪后的图片只用于保存，回调中仍使用旋转后的整图
                Bitmap cropped;
                try {
                    Rect rect = scanView.getScanBoxView().getScanBoxAreaRect(temp.getHeight());
                    // Adds a 20-pixel margin on each side of the scan box. As above, a box that
                    // runs past an edge makes createBitmap throw and falls into the fallback crop.
                    cropped = Bitmap.createBitmap(temp, Math.max(rect.left - 20, 0), Math.max(rect.top - 20, 0),
                            Math.min(rect.width() + 40, temp.getWidth()), Math.min(rect.height() + 40, temp.getHeight()));
                } catch (Exception e) {
                    if (canStartPreview) {
                        cropped = Bitmap.createBitmap(temp, temp.getWidth() / 7, temp.getHeight() / 6,
                                temp.getWidth() * 2 / 3, temp.getHeight() * 2 / 7);
                    } else {
                        // The fallback crop for calls with canStartPreview false keeps a wider
                        // band: for a 1080x1920 bitmap that is x=108, y=320, width 864 and height
                        // 960.
                        cropped = Bitmap.createBitmap(temp, temp.getWidth() / 10, temp.getHeight() / 6,
                                temp.getWidth() * 4 / 5, temp.getHeight() * 1 / 2);
                    }
                }

                // If anything throws before this line, path stays null; onPhotoProcessed still
                // runs, receiving a null path and possibly a null bitmap.
                String path1 = getExternalCacheDir().getAbsolutePath();
                path = path1 + "/" + System.currentTimeMillis() + ".jpg";
                File file = new File(path);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                cropped.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap finalTemp = temp;
            String finalPath = path;
            // The handoff returns to the UI thread because it touches the camera and may update
            // views.
            runOnUiThread(() -> onPhotoProcessed(canStartPreview, finalTemp, finalPath));
        }).start();
    }

    /**
     * Re-arms the one-shot preview callback on scanView so the scanner gets frames again. Preview
     * restarts unless previewPaused is set. The result of scanView.isNeedImgWithScanResult() decides whether
     * onPhotoReady receives the bitmap and path, or onPhotoCaptured receives only the path.
     */
    private void onPhotoProcessed(boolean canStartPreview, Bitmap finalTemp, String finalPath) {
        scanView.setTakingPicture(false);
        if (canStartPreview) {
            // Setting scanView as the one-shot receiver again hands the next preview frame back to
            // the scanner, so spotting can go on after the capture.
            scanView.getCamera().setOneShotPreviewCallback(scanView);
            if (!previewPaused) {
                scanView.getCamera().startPreview();
            }
            // If the scan view needs the image with the result, onPhotoReady gets both the full
            // rotated bitmap and the cropped file path; otherwise onPhotoCaptured gets only the
            // path.
            if (scanView.isNeedImgWithScanResult()) {
                onPhotoReady(finalTemp, finalPath);
            } else {
                onPhotoCaptured(finalPath);
            }
            // Reset only in this branch, matching capturePhoto, which only clears the flag when
            // canStartPreview is true.
            captureAvailable = true;
        } else {
            // For calls with canStartPreview false, the preview is not restarted here and the
            // saved path goes unused.
            restartOneShotPreview(finalPath);
        }

    }

    public void restartOneShotPreview(String finalPath) {
        // finalPath is not read; the method only re-arms the scan view as the next frame receiver.
        scanView.getCamera().setOneShotPreviewCallback(scanView);
    }

    public void onPhotoReady(Bitmap finalTemp, String finalPath) {
    }

    public void onPhotoCaptured(String finalPath) {
    }

    public final void writeBitmapToCache(Bitmap temp) {
        String path = getExternalCacheDir().getAbsolutePath();
        // The path is assigned before writing, so if writing fails it still names the attempted
        // file, but no 10002 message is sent.
        savedImagePath = path + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(savedImagePath);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // Uses JPEG quality 50, which is lower than the 80 used by processPreviewFrame.
            temp.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();
            bos.close();
            savedImagePath = file.getAbsolutePath();
            // Posting 10002 rather than calling onPhotoCaptured directly lets the save finish
            // first and keeps the hook on the handler's thread.
            resultHandler.obtainMessage(10002).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String saveScanBitmap(Bitmap temp) {
        return saveScanImage(this, temp);
    }

    public void decodeSelectedMedia(List<? extends LocalMedia> localMedias) {
        // A null or empty list does nothing: no dialog appears and no message is sent. Only the
        // first selected item is decoded.
        if (localMedias != null && localMedias.size() > 0) {
            selectedUri = LocalMediaUriKt.getUri(localMedias.get(0));
            final ProgressDialog dialog = new ProgressDialog(QrScanActivity.this);
            dialog.setMessage("正在扫描...");
            dialog.setCancelable(false);
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on a worker thread and reports through the same 200 and 300 codes as
                    // the gallery path, so both image paths end in onQrCodeResult with
                    // selectedUri.
                    String result = scanView.decodeQRCode(BitmapLoader.loadFromUri(QrScanActivity.this, selectedUri));
                    if (result != null) {
                        Message m = resultHandler.obtainMessage();
                        m.what = 200;
                        m.obj = result;
                        resultHandler.sendMessage(m);
                    } else {
                        Message m = resultHandler.obtainMessage();
                        m.what = 300;
                        resultHandler.sendMessage(m);
                    }
                    dialog.dismiss();
                }
            }).start();
        }
    }


}
