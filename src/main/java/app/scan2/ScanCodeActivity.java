/*
 * Runs a camera scan screen that switches between a one-dimensional barcode mode and an all-types
 * mode, shown by two checked or unchecked icons, and delivers each code to onScanResultReceived.
 * Camera permission is requested in onStart, with the barcode type taken from oneDimensionMode.
 * Once permission is granted, decoding starts at once when isBusy is true, or otherwise waits for
 * a tap on the hint. Pictures returned to onActivityResult are decoded on a new thread whose
 * result is posted to ScanResultHandler on the main thread. The scan frame is centred below the
 * status bar with the hint container placed under it, and initScanBoxOffset and
 * restoreScanBoxOffset keep the container in step when the frame moves.
 */
package app.scan2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import app.decode.DecodeResult;
import app.decode.ZxingQrDecoder;

import kotlin.Unit;

import java.lang.ref.WeakReference;

import picker.BitmapLoader;
import picker.CameraHelper;
import picker.PermissionHelper;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import scan2.CameraState;
import util.DensityUtil;
import app.util5.StatusBarHeightHelper;
import com.blankj.utilcode.util.ScreenUtils;
import app.util4.LocalMediaUriKt;
import scan2.PermissionUtils;
import scan2.ScanResult;

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {

    /**
     * Log tag for scan results and camera errors.
     */
    public static final String TAG = "j";

    public ZXingView qrCodeView; // 二维码扫描视图
    public boolean scanning;
    public CameraHelper cameraHelper;
    public ImageView backButton; //返回按钮
    public LinearLayout scanBoxContainer;  //扫码框容器

    /**
     * Created while the activity is constructed, so it runs on the main thread's Looper; the
     * picture decode thread posts here.
     */
    public Handler handler = new ScanResultHandler(this);

    public LinearLayout toolbarPanel;
    public ImageView oneDimensionButton;
    public ImageView twoDimensionButton;
    public TextView leftHintText;
    public TextView flashLabel;                  //开灯标签

    public TextView scanHintText;                  //提示文字
    public RecyclerView resultList;
    public View bottomPanel;


    /**
     * Controls whether resetScanState calls CameraHelper.onScanned.
     */
    public boolean torchEnabled = false;
    /**
     * One of the two flags that make isBusy true.
     */
    public boolean galleryMode = false;
    /**
     * Decides whether a mode switch recentres the frame with adjustScanBoxPosition or shifts the
     * container with restoreScanBoxOffset.
     */
    public boolean adjustScanBox = true;

    /**
     * When true, only one-dimensional barcodes are decoded; when false, all types are.
     */
    public boolean oneDimensionMode = true;

    /**
     * Also makes isBusy true, and keeps the hint hidden after permission is granted.
     */
    public boolean hintHidden = false;
    /**
     * Holds -1 until initScanBoxOffset records the container's top margin; restoreScanBoxOffset
     * does nothing while either this or scanBoxBottom is -1.
     */
    public int originalTopMargin = -1;
    /**
     * Bottom edge of the scan frame, top offset plus height, at the moment originalTopMargin was
     * recorded.
     */
    public int scanBoxBottom = -1;

    public Uri pendingUri;
    public String picturePath;

    /**
     * Busy means continuous scanning: spotting starts with the camera and resetScanState leaves it
     * running.
     */
    public boolean isBusy() {
        return galleryMode || hintHidden;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityScanCode);
        cameraHelper = new CameraHelper(this);
        qrCodeView = findViewById(ViewIds.zxingView);
        backButton = findViewById(ViewIds.backButton);
        toolbarPanel = findViewById(ViewIds.toolbarPanel);
        oneDimensionButton = findViewById(ViewIds.oneDimensionButton);
        twoDimensionButton = findViewById(ViewIds.twoDimensionButton);

        leftHintText = findViewById(ViewIds.leftHintText);


        flashLabel = findViewById(ViewIds.flashButton);
        scanHintText = findViewById(ViewIds.scanHintText);
        scanBoxContainer = findViewById(ViewIds.scanBoxContainer);


        resultList  = findViewById(ViewIds.resultList);
        qrCodeView.setAutoFocus(false);

        // A 2dp frame line, converted to pixels for the scan box.
        qrCodeView.setFrameLineSize(DensityUtil.dp2px(this, 2.0F));
        resultList.setLayoutManager(new LinearLayoutManager(this));
        scanBoxContainer.setVisibility(View.VISIBLE);
        qrCodeView.setDelegate(this);


        oneDimensionButton.setOnClickListener(this);
        twoDimensionButton.setOnClickListener(this);
        flashLabel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        scanHintText.setOnClickListener(this);
        // Sets the icons before the first draw so they match the initial one-dimension mode.
        updateModeIcons();





        // The frame is centred first, so initScanBoxOffset records the centred position as its
        // baseline.
        if (adjustScanBox) {
            adjustScanBoxPosition();

        }
        initScanBoxOffset();


    }


    @Override
    public void onDestroy() {
        qrCodeView.onDestroy();
        cameraHelper.release();
        CameraState.flashOn=false;
        // Both static flash flags are cleared so a later scan screen starts with the torch
        // recorded as off.
        CameraState.flashLightState =false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraHelper.resume();
        // Registered again on each resume. isOpen is not used, and toggleFlashlight follows
        // CameraState.flashOn.
        qrCodeView.getScanBoxView().setOnFlashLightStateChangeListener(new ScanBoxView.OnFlashLightStateChangeListener() {
            @Override
            public void onStateChanged(boolean isOpen) {
                toggleFlashlight();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                // Request code 100 is an image from a system picker. Its file path is read from
                // the MediaStore DATA column and is left unchanged when that column is absent.
                if (requestCode == 100) {
                    Uri selectedImage = data.getData();
                    pendingUri = selectedImage;
                    android.content.ContentResolver resolver = this.getContentResolver();
                    String[] filePathColumn = {android.provider.MediaStore.Images.Media.DATA};
                    Cursor cursor1 = resolver.query(selectedImage, null, null, null, null);
                    try {
                        if (cursor1.moveToFirst()) {
                            int columnIndex = cursor1.getColumnIndex(filePathColumn[0]);
                            if (columnIndex >= 0) {
                                picturePath = cursor1.getString(columnIndex);  // 相片的真实路径
                            }
                        }
                    } finally {
                        cursor1.close();
                    }
                    ProgressDialog progressDialog = new ProgressDialog(this);// 显示进度条
                    progressDialog.setMessage("正在识别...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Decoding runs on a new thread behind a non-cancelable progress dialog.
                    // Success posts 200 with the text; a missing bitmap or no code posts 300.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapLoader.loadFromPath(picturePath);

                            ZxingQrDecoder qrDecoder = new ZxingQrDecoder(null);
                            qrDecoder.init(ScanCodeActivity.this);
                            DecodeResult result = bitmap == null ? null : qrDecoder.decodeBitmap(bitmap);
                            if (result != null) { // 识别成功
                                Message m = handler.obtainMessage(); // 向Handler发送消息,更新UI
                                m.what = 200;
                                m.obj = result.getText();

                                handler.sendMessage(m);
                            } else {
                                Message m = handler.obtainMessage(); // 向Handler发送消息,更新UI
                                m.what = 300;
                                handler.sendMessage(m);
                            }
                            progressDialog.dismiss(); // 关闭对话框
                        }
                    }).start();

            }

        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Applied on every start so the decoder matches the mode last chosen through setScanMode.
        qrCodeView.setType(oneDimensionMode? BarcodeType.ONE_DIMENSION : BarcodeType.ALL, null);
        PermissionHelper.requestPermission(this, android.Manifest.permission.CAMERA, it -> onPermissionGranted((boolean) it));
    }

    @Override
    public void onStop() {
        // Stops the camera when the screen is hidden; onStart requests permission again and
        // restarts it.
        qrCodeView.stopCamera();
        super.onStop();
    }



    @Override
    public void onRequestResult(ScanResult scanResult) {
        PermissionUtils.handleResult(this, scanResult);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.flashButton) { //闪光按钮
            toggleFlashlight();

        } else if (id == ViewIds.backButton) { // 返回键
            finish();
        } else if (id == ViewIds.oneDimensionButton) { // 一维码按钮
           setScanMode(true);
        } else if (id == ViewIds.twoDimensionButton) { // 二维码按钮
            setScanMode(false);
        } else if (id == ViewIds.scanHintText) {
            // Ignored while scanning. The black text and scanning background stay until
            // resetScanState restores the white prompt.
            if(!scanning){
                qrCodeView.startSpot();
                scanHintText.setBackgroundResource(DrawableIds.scanHintScanning);
                scanHintText.setText("扫描中...");
                scanHintText.setTextColor(Color.BLACK);
                scanning=true;
            }



        }
    }

    public final void setScanMode(boolean oneDimension) {
        // Choosing the current mode only refreshes the icons and leaves the frame and decoder as
        // they are.
        if (oneDimensionMode == oneDimension) {
            updateModeIcons();
            return;
        }
        oneDimensionMode = oneDimension;

        // The frame style and decoder type change together; one-dimension mode uses the barcode
        // style with BarcodeType.ONE_DIMENSION, and the other mode uses the QR style with
        // BarcodeType.ALL.
        if (oneDimensionMode) {
                  qrCodeView.changeToScanBarcodeStyle();
            qrCodeView.setType(BarcodeType.ONE_DIMENSION, null);
        } else {
                  qrCodeView.changeToScanQRCodeStyle();
            qrCodeView.setType(BarcodeType.ALL, null);
        }

        updateModeIcons();
        // After the style change the frame is recentred. With adjustScanBox false, the hint
        // container is instead moved by however far the frame bottom moved.
        if (adjustScanBox) {
            adjustScanBoxPosition();
        } else {
            restoreScanBoxOffset();
        }

        // Spotting is started again when busy or when a tap-started scan is on, so scanning
        // continues in the new mode without another tap.
        if (this.isBusy() || this.scanning) {
            qrCodeView.startSpot();
        }
    }


    public final void toggleFlashlight() {
        // Flips the torch from the shared CameraState.flashOn flag and sets the label to the next
        // action: 开灯 after closing, 关灯 after opening.
        if(CameraState.flashOn){
            qrCodeView.closeFlashlight();
                  flashLabel.setText("开灯");
                  CameraState.flashOn=false;
        }else{
            qrCodeView.openFlashlight();
                  flashLabel.setText("关灯");
                  CameraState.flashOn=true;
        }
    }
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isOpen) {
        // Only records the brightness hint; the torch is switched by toggleFlashlight alone.
        if (isOpen) {
            CameraState.flashLightState=true;
        } else {
            CameraState.flashLightState=false;
        }
    }
    public void resetScanState() {
        if (torchEnabled) {
            cameraHelper.onScanned();
        }
        // When busy, spotting continues for the next code. Otherwise it stops and the hint returns
        // to the white tap prompt with its normal background.
        if (!this.isBusy()) {
            qrCodeView.stopSpot();
            scanning = false;
            scanHintText.setText("点击识别");
            scanHintText.setTextColor(Color.WHITE);
            scanHintText.setBackgroundResource(DrawableIds.scanHintNormal);
        }
    }
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        resetScanState();
        // Camera results carry a null Uri, since no stored picture is involved.
        onScanResultReceived(result, null);
    }



    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }
    /**
     * Starts spotting and shows the rect without touching scanning or the hint text.
     */
    public void startCameraScan() {
        qrCodeView.startSpotAndShowRect();
    }

    public void adjustScanBoxPosition() {
        // Returns quietly when the view or its scan box is not available.
        if (qrCodeView == null) return;
        ScanBoxView scanBoxView = qrCodeView.getScanBoxView();
        if (scanBoxView == null) return;

        int screenHeight = ScreenUtils.getScreenHeight();
        int statusBarHeight = StatusBarHeightHelper.getStatusBarHeightFor(this);
        int frameHeight = scanBoxView.getRectHeight();
        // Centres the frame vertically in the height below the status bar. For example, a 2400px
        // screen with a 100px status bar and a 600px frame gives 2300 / 2 - 300 = 850.
        int targetTopOffset = (screenHeight - statusBarHeight) / 2 - frameHeight / 2;
        scanBoxView.setTopOffset(targetTopOffset);

        View scanHintContainer = findViewById(ViewIds.scanBoxContainer);
        if (scanHintContainer != null) {
            ViewGroup.LayoutParams layoutParams = scanHintContainer.getLayoutParams();
            // Only margin-based params can carry the offset; with other params the container stays
            // where it is. The margin is frame top plus frame height plus 14dp; for example 850 +
            // 600 + 42 = 1492 when 14dp is 42px.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = targetTopOffset + scanBoxView.getRectHeight() + DensityUtil.dp2px(this, 14.0F);
                scanHintContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows or hides the left hint; a null Boolean fails when unboxed.
     */
    public void setHintVisible(Boolean visible) {
        leftHintText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Shows or hides the flash label; a null Boolean fails when unboxed.
     */
    public void setFlashLabelVisible(Boolean visible) {
        flashLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomPanelHeight(int heightPx) {
        // Looked up on each call. Does nothing when the layout has no bottom panel; otherwise sets
        // match-parent width and the given pixel height.
        bottomPanel = findViewById(ViewIds.bottomPanel);
        if (bottomPanel != null) {
            bottomPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        }
    }


    private Unit onPermissionGranted(Boolean granted) {
        // When busy, the hint is hidden and spotting starts at once. Otherwise the scan rect shows
        // and the hint, unless hintHidden is set, waits for a tap.
        if (granted) {
            this.qrCodeView.startCamera();
            if (this.isBusy()) {
                scanHintText.setVisibility(View.GONE);
                qrCodeView.startSpotAndShowRect();
            } else {
                scanHintText.setVisibility(!hintHidden ? View.VISIBLE : View.GONE);
                qrCodeView.showScanRect();
            }
        }

        return null;
    }
    // Remembers the container's margin and the scan box bottom it was laid out against
    public final void initScanBoxOffset() {
        // Needs both the container and the scan box; without them, or with non-margin params, the
        // -1 values stay and restoreScanBoxOffset does nothing.
        View hintContainer = findViewById(ViewIds.scanBoxContainer);
        ScanBoxView scanBoxView = qrCodeView == null ? null : qrCodeView.getScanBoxView();
        if (hintContainer == null || scanBoxView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = hintContainer.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            originalTopMargin = marginParams.topMargin;
            // For example, a top offset of 850 and a frame height of 600 record a bottom of 1450.
            scanBoxBottom = scanBoxView.getTopOffset() + scanBoxView.getRectHeight();
        }
    }

    // Moves the container by as much as the scan box bottom moved since initScanBoxOffset
    public final void restoreScanBoxOffset() {
        // Skips until a baseline has been recorded.
        if (originalTopMargin < 0 || scanBoxBottom < 0) {
            return;
        }

        View hintContainer = findViewById(ViewIds.scanBoxContainer);
        ScanBoxView scanBoxView = qrCodeView == null ? null : qrCodeView.getScanBoxView();
        if (hintContainer == null || scanBoxView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = hintContainer.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int currentScanBoxBottom = scanBoxView.getTopOffset() + scanBoxView.getRectHeight();
            // For example, a recorded bottom of 1450 and a current bottom of 1350 give an offset
            // of -100, so a recorded margin of 1492 becomes 1392.
            int offset = currentScanBoxBottom - scanBoxBottom;
            int targetTopMargin = originalTopMargin + offset;
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Params are set only on a real change, since setLayoutParams requests a new layout.
            if (marginParams.topMargin != targetTopMargin) {
                marginParams.topMargin = targetTopMargin;
                hintContainer.setLayoutParams(marginParams);
            }
        }
    }
    /**
     * Receives each code, with the picture Uri for picker results and null for camera results; the
     * body is empty in this class.
     */
    public void onScanResultReceived(String result, Uri imageUri) {
    }


    /**
     * Exactly one of the two buttons shows its checked icon, chosen by oneDimensionMode.
     */
    public final void updateModeIcons() {
        oneDimensionButton.setImageResource(oneDimensionMode ? DrawableIds.oneDimensionChecked : DrawableIds.oneDimensionUnchecked);
        twoDimensionButton.setImageResource(oneDimensionMode ? DrawableIds.twoDimensionUnchecked : DrawableIds.twoDimensionChecked);
    }

    public class ScanResultHandler extends Handler {
        /**
         * Held weakly and used only as the Toast context.
         */
        public WeakReference<Activity> activity;

        public ScanResultHandler(Activity owner) {
            activity = new WeakReference<Activity>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // 200 resets the scan state and forwards the text with pendingUri. 300 shows a failure
            // toast. Other codes are ignored.
            switch (msg.what) {
                case 200:

                    resetScanState();
                    onScanResultReceived((String) msg.obj, pendingUri);
                    break;
                case 300:
                    Toast.makeText(activity.get(), "识别失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
