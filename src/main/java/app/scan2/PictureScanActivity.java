/*
 * Reads codes from three sources and hands each to onScanResult: the live camera through a
 * ZXingView, a picture from the album or returned to onActivityResult, and text typed into a
 * dialog. Camera permission is requested in onStart. Once it is granted the camera starts, and
 * decoding begins only after the hint is tapped unless busy is set. Picture decoding runs on a new
 * thread that posts message 200 with the text, or 300 on failure, to PictureResultHandler, which
 * calls back on the main thread. The torch state is shared through the static CameraState fields,
 * which onDestroy clears.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.luck.picture.lib.entity.LocalMedia;

import app.decode.DecodeResult;
import app.decode.ZxingQrDecoder;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.List;

import app.dialog5.DialogBuilder;
import app.dialog5.UiUtils;

import picker.BitmapLoader;
import picker.CameraHelper;
import picker.PermissionHelper;
import picker.PictureSelectHelper;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import scan2.CameraState;
import util.DensityUtil;
import app.util5.StatusBarHeightHelper;
import com.blankj.utilcode.util.ScreenUtils;
import app.util4.LocalMediaUriKt;
import scan2.PermissionUtils;
import scan2.ScanResult;

public class PictureScanActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {
    /**
     * Log tag for camera errors and scan results.
     */
    public static final String TAG = "o";

    public LinearLayout scanBoxContainer;
    public ZXingView qrCodeView;
    public ImageView backButton;
    public ImageView albumButton;
    public ImageView flashButton;
    public TextView manualInputButton;
    public View bottomPanel;
    public TextView hintText;

    /**
     * Uri of the picture being decoded. It is set before the decode thread starts so
     * PictureResultHandler can pass it on with the result, and it keeps its last value afterwards.
     */
    public Uri pendingUri;


    /**
     * Created while the activity is constructed, so it is bound to the main thread's Looper; the
     * decode threads post their outcome here.
     */
    public Handler handler = new PictureResultHandler(this);

    /**
     * When true, the camera spots continuously from the moment permission is granted, and
     * resetScanState leaves spotting running. When false, scanning waits for a tap on the hint.
     */
    public boolean busy = false;
    /**
     * Controls whether resetScanState calls CameraHelper.onScanned.
     */
    public boolean cameraActive = false;
    public CameraHelper cameraHelper;

    public LinearLayout historyPanel;
    public RecyclerView historyList;
    public RecyclerView secondList;
    public TextView flashLabel;
    /**
     * True from a tap on the hint that starts spotting until the next resetScanState; it stops a
     * second tap from restarting spotting.
     */
    public boolean scanning;
    /**
     * File path read from the MediaStore DATA column in onActivityResult; it keeps an earlier
     * value when that column is absent.
     */
    public String picturePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features can only be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPictureScan);
        cameraHelper = new CameraHelper(this);
        qrCodeView = findViewById(ViewIds.zxingView);
        backButton = findViewById(ViewIds.backButton);
        albumButton = findViewById(ViewIds.albumButton);
        flashButton = findViewById(ViewIds.flashButton);
        hintText = findViewById(ViewIds.scanHintText);
        flashLabel = findViewById(ViewIds.refreshButton);
        scanBoxContainer = findViewById(ViewIds.scanBoxContainer);
        historyList = findViewById(ViewIds.resultList);
        historyPanel = findViewById(ViewIds.historyPanel);
        secondList = findViewById(ViewIds.secondList);
        manualInputButton = findViewById(ViewIds.manualInputButton);

        // Autofocus is off and the scan box frame line has zero width.
        qrCodeView.setAutoFocus(false);
        qrCodeView.setFrameLineSize(DensityUtil.dp2px(this, 0.0F));
        secondList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setLayoutManager(new LinearLayoutManager(this));

        // Routes decode successes, camera errors and brightness changes to this activity.
        qrCodeView.setDelegate(this);

        flashButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        hintText.setOnClickListener(this);
        flashLabel.setOnClickListener(this);
        manualInputButton.setOnClickListener(this);
        
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.albumButton) { // 打开相册
            // Opens the album picker; the chosen media list comes back through onAlbumSelected.
            PictureSelectHelper.pickWithPermission(this, this::onAlbumSelected);
        } else if (id == ViewIds.flashButton) { //闪光按钮
            toggleFlashlightState();

        } else if (id == ViewIds.backButton) { // 返回键
            finish();
        } else if (id == ViewIds.scanHintText) {
            // Guarded by scanning, so repeated taps while spotting do nothing; resetScanState puts
            // the tap prompt back.
            if (!scanning) {
                qrCodeView.startSpot();
                hintText.setText("扫描中...");
                scanning = true;
            }


        } else if (id == ViewIds.refreshButton) {
            // Calls a hook whose body is empty in this class.
            onRefreshHistory();
        } else if (id == ViewIds.manualInputButton) {
            showManualInputDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Both static flash flags are cleared so the next scan screen starts with the torch
        // recorded as off.
        qrCodeView.onDestroy();
        cameraHelper.release();
        CameraState.flashOn = false;
        CameraState.flashLightState = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraHelper.resume();
        // Registered again on each resume. The isOpen argument is not used, so the toggle follows
        // CameraState.flashOn.
        qrCodeView.getScanBoxView().setOnFlashLightStateChangeListener(new ScanBoxView.OnFlashLightStateChangeListener() {
            @Override
            public void onStateChanged(boolean isOpen) {
                toggleFlashlightState();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 100 is an image returned from a system picker. Its file path is read
            // from MediaStore before the file is decoded.
            if (requestCode == 100) {

                Uri selectedImage = data.getData();
                pendingUri = selectedImage;
                android.content.ContentResolver resolver = this.getContentResolver();
                String[] filePathColumn = {android.provider.MediaStore.Images.Media.DATA};
                // All columns are queried, and the DATA column is looked up by name. If it is
                // missing, picturePath is not updated.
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
                progressDialog.setMessage("正在扫描...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Loading and decoding run off the main thread while a non-cancelable progress
                // dialog covers the screen; the outcome is posted to handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapLoader.loadFromPath(picturePath);
                        ZxingQrDecoder qrDecoder = new ZxingQrDecoder(null);
                        qrDecoder.init(PictureScanActivity.this);
                        // A null bitmap skips decoding and is reported as failure, message 300,
                        // the same as a picture with no readable code.
                        DecodeResult result = bitmap == null ? null : qrDecoder.decodeBitmap(bitmap);
                        if (result != null) { // 识别成功

                            // obtainMessage takes a pooled Message already targeted at handler;
                            // what 200 carries the decoded text in obj.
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
        // Every start resets the decoder to accept all barcode types.
        qrCodeView.setType(BarcodeType.ALL, null);
        // Permission is requested on every start; the boxed result is unboxed to boolean before
        // onPermissionGranted.
        PermissionHelper.requestPermission(this, android.Manifest.permission.CAMERA, it -> onPermissionGranted((boolean) it));
    }

    @Override
    public void onStop() {
        // Releases the camera whenever the screen is hidden; onStart requests permission again and
        // restarts it.
        qrCodeView.stopCamera();

        super.onStop();
    }

    @Override
    public void onRequestResult(ScanResult scanResult) {
        PermissionUtils.handleResult(this, scanResult);
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isOpen) {
        // Only records the ambient brightness hint in CameraState.flashLightState. The torch
        // itself follows CameraState.flashOn.
        if (isOpen) {
            CameraState.flashLightState = true;
        } else {
            CameraState.flashLightState = false;
        }
    }

    /**
     * Callback in Kotlin form: it starts decodePictures and returns null in place of Unit.
     */
    private Unit onAlbumSelected(List<? extends LocalMedia> selectedList) {
        decodePictures(selectedList);
        return null;
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Camera results go to onScanResult with a null Uri, since no stored image is involved.
        Log.i(TAG, "result:" + result);
        resetScanState();
        onScanResult(result, null);
    }

    private Unit onPermissionGranted(Boolean granted) {
        // With busy set, spotting begins at once and the hint is hidden. Otherwise only the scan
        // rect shows and the hint waits for a tap.
        if (granted) {
            this.qrCodeView.startCamera();
            if (busy) {
                hintText.setVisibility(View.GONE);
                qrCodeView.startSpotAndShowRect();
            } else {
                hintText.setVisibility(View.VISIBLE);
                qrCodeView.showScanRect();
            }
        }

        return null;
    }

    public final void toggleFlashlightState() {
        // Flips the torch from the shared CameraState.flashOn flag, so the icon and the flag stay
        // in step. For example, with flashOn false the light opens, the on icon shows and the flag
        // becomes true.
        if (CameraState.flashOn) {
            qrCodeView.closeFlashlight();
            flashButton.setImageResource(DrawableIds.flashOffIcon);
            CameraState.flashOn = false;
        } else {
            qrCodeView.openFlashlight();
            flashButton.setImageResource(DrawableIds.flashOnIcon);
            CameraState.flashOn = true;
        }
    }

    public void resetScanState() {
        // CameraHelper is told about the scan only when cameraActive is set.
        if (cameraActive) {
            cameraHelper.onScanned();
        }
        // With busy set, spotting keeps running for the next code. Otherwise it stops and the hint
        // returns to the tap prompt.
        if (!busy) {
            qrCodeView.stopSpot();
            scanning = false;
            hintText.setText("点击扫描");

        }
    }

    public void setBottomPanelHeight(int heightPx) {
        // Looked up on each call. Does nothing when the layout has no bottom panel; otherwise sets
        // match-parent width and the given pixel height.
        bottomPanel = findViewById(ViewIds.bottomPanel);
        if (bottomPanel != null) {
            bottomPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        }

    }

    /**
     * Receives each decoded or typed code, with the picture Uri for album and picker results and
     * null otherwise; the body is empty in this class.
     */
    public void onScanResult(String result, Uri imageUri) {
    }

    /**
     * Reached from the refresh label; the body is empty in this class.
     */
    public void onRefreshHistory() {
    }

    public class PictureResultHandler extends Handler {
        /**
         * Held weakly and used only as the Toast context.
         */
        public WeakReference<Activity> activity;

        public PictureResultHandler(Activity owner) {
            activity = new WeakReference<Activity>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // 200 resets the scan state and passes the text with pendingUri to onScanResult. 300
            // shows a failure toast. Other codes are ignored.
            switch (msg.what) {
                case 200:

                    resetScanState();
                    onScanResult((String) msg.obj, pendingUri);
                    break;
                case 300:
                    Toast.makeText(activity.get(), "识别失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public final void decodePictures(List<? extends LocalMedia> selectedList) {
        // A null or empty selection does nothing. Only the first item is decoded, even when
        // several are chosen.
        if (selectedList != null && selectedList.size() > 0) {
            pendingUri = LocalMediaUriKt.getUri(selectedList.get(0));
            final ProgressDialog progressDialog = new ProgressDialog(this);// 显示进度条
            progressDialog.setMessage("正在扫描...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decodes through the ZXingView rather than ZxingQrDecoder; a null return
                    // becomes message 300.
                    String result = PictureScanActivity.this.qrCodeView.decodeQRCode(BitmapLoader.loadFromUri(PictureScanActivity.this, pendingUri));
                    if (result != null) { // 识别成功

                        Message m = handler.obtainMessage(); // 向Handler发送消息,更新UI
                        m.what = 200;
                        m.obj = result;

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

    public final void showManualInputDialog() {
        // Inflated without a parent, since DialogBuilder supplies the window.
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialogManualInput, null, false);
        EditText inputField = dialogView.findViewById(ViewIds.inputField);
        TextView cancelButton = dialogView.findViewById(ViewIds.cancelButton);
        TextView confirmButton = dialogView.findViewById(ViewIds.confirmButton);
        DialogBuilder dialog = new DialogBuilder(this);
        cancelButton.setOnClickListener(view -> onManualDialogCancel(dialog, view));
        // Both buttons dismiss the dialog; only confirm forwards the text.
        confirmButton.setOnClickListener(view -> onManualDialogConfirm(dialog, inputField, view));
        dialog.setContentView2(dialogView);
        dialog.setGravity2(Gravity.CENTER);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is the screen width less 64dp. If 64dp converts to 192px, a 1080px screen
        // gives an 888px dialog.
        dialog.setWidth(getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(this, 64.0F));
        dialog.setBackgroundColor2(Color.TRANSPARENT);
        dialog.setAnimationEnabled(false);
        dialog.createDialog();
        dialog.show();
    }

    private void onManualDialogConfirm(DialogBuilder dialog, EditText inputField, View view) {
        dialog.dismiss2();
        // The typed text is forwarded untrimmed with a null Uri and skips resetScanState.
        onScanResult(inputField.getText().toString(), null);
    }

    /**
     * Static because it uses only its arguments; the view argument is not used.
     */
    public static void onManualDialogCancel(DialogBuilder dialog, View view) {
        dialog.dismiss2();
    }


}
