/*
 * Runs a camera scanner screen that reads one-dimensional barcodes or QR codes and can also take
 * text from a picked image, a single captured preview frame or a typed entry. Button clicks are
 * routed through onClick. scanMode drives the scan box style, size, barcode type and the position
 * of the result panel and tip below the box. Image decoding runs on background threads, which post
 * what=200 with the text or what=300 to the handler on the main thread, and successes end in the
 * empty onResult hook. Flash and ambient brightness are kept in static CameraState flags that
 * onDestroy resets. The camera is started in onStart once the permission callback grants it, and
 * stopped in onStop.
 */
package app.scan2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.dialog5.DialogBuilder;
import app.dialog5.UiUtils;

import app.pager.TabPagerAdapter;

import picker.BitmapLoader;
import picker.CameraHelper;
import picker.PermissionHelper;
import picker.PictureSelectHelper;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import scan2.CameraState;
import util.DensityUtil;
import app.util5.StatusBarHeightHelper;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import androidx.core.content.ContextCompat;
import app.decode.DecodeResult;
import app.decode.ZxingQrDecoder;
import app.util4.LocalMediaUriKt;
import kotlin.Unit;
import scan2.PermissionUtils;
import scan2.ScanResult;

/**
 * Acts as the scan view's delegate for results, camera errors and brightness, and as the one click
 * listener for every button wired in onCreate.
 */
public class ScanActivity2 extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener{
    public static final String TAG = "y";
    public ImageView backButton;
    public ImageView albumButton;
    public ImageView flashButton;
    public TextView titleView;
    public TabLayout tabLayout;
    public TextView singleTabTitle;
    public ViewPager viewPager;
    public ZXingView scanView;
    /**
     * Chooses what a title click does: true calls onTipClick, false opens the manual input dialog.
     */
    public boolean showHelp = false;
    /**
     * When true and scanMode is not 1, a granted permission starts spotting; restartScan stops
     * spotting only when this is false.
     */
    public boolean autoFocus=true;
    public LinearLayout panelLayout;
    public TextView modeSwitch;
    public TextView tipView;
    public View framePanel;
    public View bottomPanel;
    public ImageView guideView;
    public ImageView expandArrow;
    /**
     * Computed by layoutScanBox and applied again by toggleExpand each time the panel collapses.
     */
    public int panelTopMargin;
    /**
     * Built while the activity is constructed, so it uses that thread's looper and handleMessage
     * runs there, not on the decode threads that post to it.
     */
    public Handler handler = new ResultHandler(this);
    /**
     * Holds one list view per tab title; setupTabs clears and rebuilds it.
     */
    public ArrayList<View> tabViews = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    public CameraHelper lifecycleHelper;
    /**
     * Set by decodeImages and onActivityResult before decoding, and passed to onResult with each
     * image result.
     */
    public Uri pictureUri;
    /**
     * restartScan pauses lifecycleHelper only while this is true.
     */
    public boolean helperActive=false;
    /**
     * 0 reads one-dimensional codes with spotting, 1 reads them with spotting and the album off, 2
     * reads QR codes only; switchScanMode sets it.
     */
    public int scanMode=0;
    public boolean panelExpanded;
    public String picturePath;
    /**
     * Set true when a click on ViewIds.M starts spotting, so repeated clicks start it once;
     * restartScan clears it when autoFocus is false.
     */
    public boolean stopped;
    public boolean guideEnabled=true;
    /**
     * Set by a tap on the guide and kept only for this instance, so showGuide and updateGuide keep
     * the guide hidden until the activity is recreated.
     */
    public boolean guideDismissed;
    /**
     * Set the first time showGuide displays the guide in this instance; updateGuide uses it to
     * tell this instance's display from one recorded earlier.
     */
    public boolean guideShown;
    /**
     * Posted to modeSwitch by updateGuide, which first removes any pending copy, so at most one
     * showGuide call is queued.
     */
    public final Runnable guideRunnable=new Runnable(){  public void run(){ showGuide(); }};

    /**
     * Callback for the permission request in onStart; nothing starts on denial. In mode 1, or with
     * autoFocus off, only the box is shown and no spotting begins. Returns null in place of
     * Kotlin's Unit.
     */
    private Unit onCameraPermission(Boolean granted)
    {
        if (granted)
        {
            scanView.startCamera();
            if (autoFocus && scanMode!=1)
            {
                scanView.startSpotAndShowRect();
            }
            else {
                scanView.showScanRect();
            }
        }
        return null;
    }


    /**
     * Receives the picker's selection; decodeImages reads only its first item.
     */
    private Unit onImagesPicked(List<? extends LocalMedia> datas)
    {
        decodeImages(datas);
        return null;
    }
    /**
     * Called by the flash listener set in onResume; it toggles whatever state the box reports, so
     * the icon and CameraState.flashOn follow toggleFlash's own flag.
     */
    public static void handleFlashChange(ScanActivity2 activity)
    {
        activity.toggleFlash();
    }

    /**
     * Stored in a static flag shared by all instances; onDestroy sets it back to false.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark)
    {
        if (isDark) {
            CameraState.ambientBrightness = true;
        } else {
            CameraState.ambientBrightness = false;
        }
    }


    /**
     * Static accessor the image decode thread in onActivityResult uses to read picturePath.
     */
    public static String getPicturePath(ScanActivity2 activity)
    {
        return activity.picturePath;
    }

    public static Handler getHandler(ScanActivity2 activity)
    {
        return activity.handler;
    }
    /**
     * Manual entry path; text goes straight to onResult with no image Uri.
     */
    public void decodeText(String result){
        onResult(result,null);
    }
    /**
     * Re-arms the one-shot preview callback so the scan view gets the next frame; the text
     * argument is not read.
     */
    public void resumePreview(String text) {
        scanView.getCamera().setOneShotPreviewCallback(scanView);
    }

    /**
     * Runs on the UI thread after decodeFrame, which passes its narrow flag as the first argument,
     * so the true branch is taken for frames requested from the tip view
     * (requestPreviewFrame(true)).
     */
    private void onDecodedBitmap(boolean success, Bitmap bmp, String path) {
        // Clears the capture mark that requestPreviewFrame set.
        scanView.setTakingPicture(false);
        if (success) {
            scanView.getCamera().setOneShotPreviewCallback(scanView);
            // onPreviewFrame stopped the preview before decoding; it restarts here unless
            // previewPaused is set.
            if (!this.previewPaused) {
                scanView.getCamera().startPreview();
            }
            if (scanView.isNeedImgWithScanResult()) {
                onDecodeBitmapResult(bmp, path);
            } else {
                onPictureDecodeFailed(path);
            }
            // Lets the next narrow request through; requestPreviewFrame cleared this flag before
            // capturing.
            this.previewReady = true;
        } else {
            resumePreview(path);
        }
    }

    /**
     * Empty hook that receives the rotated full frame and the path of its cropped copy.
     */
    public void onDecodeBitmapResult(Bitmap bmp, String path) {

    }

    /**
     * The flag is static, so it is shared by every instance; onDestroy resets it so a new screen
     * starts with the flash off.
     */
    public final void toggleFlash() {
        if (CameraState.flashOn) {
            scanView.closeFlashlight();
            flashButton.setImageResource(DrawableIds.l);
            CameraState.flashOn = false;
            return;
        }
        scanView.openFlashlight();
        flashButton.setImageResource(DrawableIds.m);
        CameraState.flashOn = true;
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    /**
     * Runs before each result reaches onResult.
     */
    public void restartScan() {
        if (this.helperActive) {
            this.lifecycleHelper.pause();
        }
        if (!autoFocus) {
            this.scanView.stopSpot();
            this.stopped = false;
        }
    }

    public void startCamera() {
        this.scanView.startSpotAndShowRect();
    }


    /**
     * Camera scan path; results arrive with a null Uri.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        restartScan();
        onResult(result,null);
    }

    /**
     * Empty hook that is the end point for camera results, typed text and image decodes; uri is
     * non-null only for image decodes.
     */
    public void onResult(String result, Uri uri) {

    }

    /**
     * Empty hook that onDecodedBitmap calls with the cropped image path when the scan view asks
     * for no image with its result.
     */
    public void onPictureDecodeFailed(String path) {

    }

    public void onMenuClicked(){

    }

    public void showTitle(String title, int drawable, Boolean help) {
        titleView.setText(title);
        setTitleDrawable(titleView, drawable);
        showHelp = help;
    }

    /**
     * Converts dp to px and writes the width only when it differs. Example: 240 dp at density 3
     * gives 720 px.
     */
    public final void setScanBoxSize(int dp){
        ScanBoxView scanBoxView = scanView.getScanBoxView();
        int px = DensityUtil.dp2px(this, dp);
        if (scanBoxView.getRectWidth()!= px) {
            scanBoxView.setRectWidth(px);
        }
    }

    /**
     * Centres the scan box in the screen height minus the status bar. Example: screen 2340 px,
     * status bar 80 px and box height 900 px give top 1130 and offset 680. At density 3,
     * belowBoxTop is 1130 + 450 + 66 = 1646, and mode 1 adds 189 px more. The panel is moved only
     * while collapsed; toggleExpand reapplies panelTopMargin when it collapses.
     */
    public void layoutScanBox() {
        if (this.scanView != null) {
            ScanBoxView scanBoxView = this.scanView.getScanBoxView();
            if (scanBoxView != null) {
                int top = (ScreenUtils.getScreenHeight() - StatusBarHeightHelper.getStatusBarHeightFor(this)) / 2;
                scanBoxView.setTopOffset(top - (scanBoxView.getRectHeight() / 2));
                int belowBoxTop = top + (scanBoxView.getRectHeight() / 2) + UiUtils.dpToPx(this, 22.0f);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.panelLayout.getLayoutParams();
                this.panelTopMargin = belowBoxTop + (this.scanMode == 1 ? UiUtils.dpToPx(this, 63.0f) : 0);
                if (!this.panelExpanded) {
                    // BELOW is removed so that topMargin alone places the panel.
                    layoutParams.removeRule(RelativeLayout.BELOW);
                    layoutParams.topMargin = this.panelTopMargin;
                    this.panelLayout.setLayoutParams(layoutParams);
                }
                RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) this.tipView.getLayoutParams();
                // The tip sits 6 dp above belowBoxTop, so 16 dp below the box's bottom edge.
                tipParams.topMargin = belowBoxTop - UiUtils.dpToPx(this, 6.0f);
                this.tipView.setLayoutParams(tipParams);
            }
        }
    }

    /**
     * Views must be found before layoutScanBox and updateModeView, because both read panelLayout,
     * tipView and modeSwitch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.d);
        this.lifecycleHelper = new CameraHelper(this);
        this.scanView = (ZXingView) findViewById(ViewIds.e0);
        this.backButton = (ImageView) findViewById(ViewIds.X);
        this.albumButton = (ImageView) findViewById(ViewIds.o);
        this.flashButton = (ImageView) findViewById(ViewIds.n);
        this.titleView = (TextView) findViewById(ViewIds.W);
        this.tabLayout = (TabLayout) findViewById(ViewIds.U);
        this.singleTabTitle = (TextView) findViewById(ViewIds.c0);
        this.viewPager = (ViewPager) findViewById(ViewIds.d0);
        this.panelLayout = (LinearLayout) findViewById(ViewIds.z);

        this.modeSwitch = (TextView) findViewById(ViewIds.Y);
        this.tipView = (TextView) findViewById(ViewIds.b0);
        this.framePanel = findViewById(ViewIds.e);
        this.guideView = (ImageView) findViewById(ViewIds.t);
        this.expandArrow = (ImageView) findViewById(ViewIds.s);
        setTitleDrawable(this.titleView, SdkState.b);
        this.pagerAdapter = new TabPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.scanView.setAutoFocus(true);
        // Places the box and panel for the starting scanMode 0.
        layoutScanBox();
        this.scanView.setDelegate(this);
        this.flashButton.setOnClickListener(this);
        this.albumButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.titleView.setOnClickListener(this);
        this.modeSwitch.setOnClickListener(this);
        this.tipView.setOnClickListener(this);
        this.expandArrow.setOnClickListener(this);
        this.guideView.setOnClickListener(view -> onGuideClick(view));
        // Sets the mode switch label and icon and schedules the guide for scanMode 0.
        updateModeView();
    }

    /**
     * Static flags outlive the activity, so they are cleared here to keep the next instance from
     * inheriting flash or brightness state.
     */
    @Override
    public void onDestroy() {
        this.scanView.onDestroy();
        this.lifecycleHelper.release();
        CameraState.flashOn = false;
        CameraState.ambientBrightness = false;
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleHelper.resume();
        // The flash listener is set again on each resume.
        this.scanView.getScanBoxView().setOnFlashLightStateChangeListener(
                new ScanBoxView.OnFlashLightStateChangeListener() {
                    @Override
                    public void onStateChanged(boolean isOpen)
                    {
                        ScanActivity2.handleFlashChange(ScanActivity2.this);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the barcode type for the current mode before the permission callback starts the
        // camera.
        applyBarcodeFormat();
        PermissionHelper.requestPermission(this, "android.permission.CAMERA",
                granted -> onCameraPermission(granted));
    }

    @Override
    public void onStop() {
        // Stops the camera; the permission request in the next onStart starts it again.
        this.scanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.o) {
            PictureSelectHelper.pickWithPermission(this,
                    datas -> onImagesPicked(datas));
        } else if (id == ViewIds.n) {
            toggleFlash();
        } else if (id == ViewIds.X) {
            finish();
        } else if (id == ViewIds.M) {
            if (!this.stopped) {
                this.scanView.startSpot();
                this.stopped = true;
            }
        } else if (id == ViewIds.j) {
            onMenuClicked();
        } else if (id == ViewIds.W) {
            if (showHelp) {
                onTipClick();
            } else {
                showInputDialog();
            }
        } else if (id == ViewIds.b0) {
            // A tip click captures one narrow frame, and requestPreviewFrame drops it while a
            // previous narrow capture is still pending.
            this.requestPreviewFrame(true);
        } else if (id == ViewIds.Y) {
            // Toggles only between modes 0 and 2; in mode 1 updateModeView hides the switch.
            if (scanMode == 0) {
                switchScanMode(2);
            } else if (scanMode == 2) {
                switchScanMode(0);
            }
        } else if (id == ViewIds.s) {
            toggleExpand();
        }
    }

    public void onTipClick() {
    }

    /**
     * Each branch sets the scan style, box width, barcode type, focus and tip text; mode 1 stops
     * spotting and shows the tip view instead. layoutScanBox then runs because box size and mode
     * 1's extra 63 dp move the panel, and updateModeView refreshes the switch.
     */
    public void switchScanMode(int mode) {
        if (mode == 0) {
            scanMode = 0;
            albumButton.setClickable(true);
            albumButton.setImageResource(DrawableIds.b);
            scanView.changeToScanBarcodeStyle();
            this.setScanBoxSize(303);
            scanView.setType(BarcodeType.ONE_DIMENSION, null);
            scanView.setAutoFocus(true);
            scanView.startSpot();
            scanView.getScanBoxView().setBarCodeTipText("将取景框对准条码，即可自动识别");
            tipView.setVisibility(View.GONE);
        } else if (mode == 1) {
            scanMode = 1;
            albumButton.setClickable(false);
            albumButton.setImageResource(DrawableIds.a);
            scanView.changeToScanBarcodeStyle();
            this.setScanBoxSize(303);
            scanView.setType(BarcodeType.ONE_DIMENSION, null);
            scanView.setAutoFocus(false);
            scanView.stopSpot();
            scanView.getScanBoxView()
                    .setBarCodeTipText("将取景框优先对准条形码，其次IMEI，识别出序列号\n（序列号/条形码请在拨号界面输入“*#06#”进行获取）");
            tipView.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            scanMode = 2;
            albumButton.setClickable(true);
            albumButton.setImageResource(DrawableIds.b);
            scanView.changeToScanQRCodeStyle();
            this.setScanBoxSize(240);
            scanView.setType(BarcodeType.ONLY_QR_CODE, null);
            scanView.setAutoFocus(true);
            scanView.startSpot();
            scanView.getScanBoxView().setTipText("将取景框对准二维码，即可自动识别");
            tipView.setVisibility(View.GONE);
        }
        layoutScanBox();
        updateModeView();
    }

    /**
     * Modes 0 and 1 share the one-dimensional type; only mode 2 reads QR codes.
     */
    public final void applyBarcodeFormat() {
        if (this.scanView == null) {
            return;
        }
        if (scanMode == 2) {
            this.scanView.setType(BarcodeType.ONLY_QR_CODE, null);
        } else {
            this.scanView.setType(BarcodeType.ONE_DIMENSION, null);
        }
    }

    /**
     * Puts the drawable above the text at 20 dp square (60 px at density 3); a null drawable
     * clears all compound drawables.
     */
    public final void setTitleDrawable(TextView textView, int drawable) {
        Drawable dra = ContextCompat.getDrawable(this, drawable);
        if (dra == null) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            int px = DensityUtil.dp2px(this, 20.0f);
            dra.setBounds(0, 0, px, px);
            textView.setCompoundDrawables(null, dra, null, null);
        }
    }


    /**
     * Looks the panel up on each call, then gives it full width and the given pixel height.
     */
    public void setBottomPanelHeight(int px){
        bottomPanel = findViewById(ViewIds.Q);
        if (bottomPanel != null) {
            bottomPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
        }
    }

    /**
     * Builds a centred, unanimated dialog with a transparent background and the content's own
     * height. Example: a 1080 px wide screen at density 3 gives a width of 1080 - 192 = 888 px.
     */
    public void showInputDialog() {
        View inflate = LayoutInflater.from(this).inflate(LayoutIds.dialogManualInput, null, false);
        EditText editText = (EditText) inflate.findViewById(ViewIds.inputField);
        TextView cancelButton = (TextView) inflate.findViewById(ViewIds.cancelButton);
        TextView confirmButton = (TextView) inflate.findViewById(ViewIds.confirmButton);
        editText.setHint("请输入...");
        DialogBuilder dialog = new DialogBuilder(this);
        cancelButton.setOnClickListener(view -> onDialogCancel(dialog,view));
        confirmButton.setOnClickListener(view -> onDialogConfirm(dialog,editText,view));
        dialog.setContentView2(inflate);
        // The width leaves 32 dp on each side.
        dialog.setGravity2(Gravity.CENTER);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setWidth(getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(this, 64.0f));
        dialog.setBackgroundColor2(Color.TRANSPARENT);
        dialog.setAnimationEnabled(false);
        dialog.createDialog();
        dialog.show();
    }


    public static void onDialogCancel(DialogBuilder dialog, View view) {
        dialog.dismiss2();
    }
    /**
     * Closes the dialog first, then passes the text, even if empty, to decodeText.
     */
    private void onDialogConfirm(DialogBuilder dialog, EditText editText, View view) {
        dialog.dismiss2();
        decodeText(editText.getText().toString());
    }
    /**
     * Hides the guide when any condition fails or the drawable has no size. Otherwise it places
     * the guide in framePanel's coordinates so a point at fixed fractions of its size sits on the
     * switch's bottom centre. Example: a 200 px wide drawable gets a left margin of centerX - 139.
     */
    public final void showGuide() {
        if (this.framePanel == null
                || !guideEnabled
                || guideDismissed
                || modeSwitch.getVisibility() != View.VISIBLE) {
            guideView.setVisibility(View.GONE);
            return;
        }
        Drawable drawable = guideView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            guideView.setVisibility(View.GONE);
            return;
        }
        int[] panelLocation = new int[2];
        int[] buttonLocation = new int[2];
        this.framePanel.getLocationOnScreen(panelLocation);
        modeSwitch.getLocationOnScreen(buttonLocation);
        float centerX = buttonLocation[0] - panelLocation[0] + (modeSwitch.getWidth() / 2.0f);
        float buttonBottom = buttonLocation[1] - panelLocation[1] + modeSwitch.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideView.getLayoutParams();
        layoutParams.leftMargin = Math.round(centerX - (drawable.getIntrinsicWidth() * 0.695f));
        layoutParams.topMargin = Math.round(buttonBottom - (drawable.getIntrinsicHeight() * 0.06361323f));
        guideView.setLayoutParams(layoutParams);
        guideView.setVisibility(View.VISIBLE);
        // Records the display once per instance in shared preferences so later instances can skip
        // the guide.
        if (!guideShown) {
            guideShown = true;
            getSharedPreferences("zxing_scan_type_guide", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("scan_type_guide_shown", true)
                    .apply();
        }
    }

    /**
     * Dismissal is kept only in this instance and is not written to preferences.
     */
    private void onGuideClick(View view) {
        guideDismissed = true;
        guideView.setVisibility(View.GONE);
    }
    /**
     * Errors from restarting the preview are printed and swallowed.
     */
    public void restartPreview() {
        try {
            this.scanView.getCamera().startPreview();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    /**
     * Narrow requests are gated by previewReady, so one is pending at a time; wide requests skip
     * the gate. Each request marks the view as taking a picture and takes the next preview frame.
     */
    public void requestPreviewFrame(boolean narrow) {
        if (narrow) {
            if (!this.previewReady) {
                return;
            }
            this.previewReady = false;
        }
        this.scanView.setTakingPicture(true);
        final Camera camera = this.scanView.getCamera();
        camera.setOneShotPreviewCallback((data, previewCamera) -> onPreviewFrame(camera,narrow,data,previewCamera));
    }

    /**
     * Freezes the preview while the frame is decoded; onDecodedBitmap restarts it in its true
     * branch.
     */
    private void onPreviewFrame(Camera camera, boolean narrow, byte[] data, Camera previewCamera) {
        previewCamera.stopPreview();
        decodeAsync(data, camera, narrow);
    }


    /**
     * Expanded, the panel is anchored below ViewIds.v with a 48 dp margin; collapsed, it goes back
     * to the absolute margin from layoutScanBox. The arrow turns to 0 degrees when expanded and
     * 180 when collapsed.
     */
    public final void toggleExpand() {
        panelExpanded = !panelExpanded;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panelLayout.getLayoutParams();
        if (panelExpanded) {
            layoutParams.addRule(RelativeLayout.BELOW, ViewIds.v);
            layoutParams.topMargin = UiUtils.dpToPx(this, 48.0f);
        } else {
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.topMargin = panelTopMargin;
        }
        panelLayout.setLayoutParams(layoutParams);
        expandArrow.setRotation(panelExpanded ? 0.0f : 180.0f);
        expandArrow.setContentDescription(panelExpanded ? "收起扫码结果" : "展开扫码结果");
    }

    public final void updateGuide() {
        if (guideView == null) {
            return;
        }
        modeSwitch.removeCallbacks(guideRunnable);
        boolean shown = getSharedPreferences("zxing_scan_type_guide", Context.MODE_PRIVATE)
                .getBoolean("scan_type_guide_shown", false);
        // The last test hides the guide when an earlier instance already showed it but keeps it
        // once this instance shows it. Trace: first run, shown false, post; showGuide sets
        // guideShown and the flag. Next instance: guideShown false, shown true, hidden.
        if (!guideEnabled || guideDismissed || modeSwitch.getVisibility() != View.VISIBLE || (!guideShown && shown)) {
            guideView.setVisibility(View.GONE);
            return;
        }
        modeSwitch.post(guideRunnable);
    }

    /**
     * Each page is a full-size vertical list; no adapter is set here.
     */
    public final RecyclerView createResultView() {
        RecyclerView recyclerView = new RecyclerView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutParams(layoutParams);
        return recyclerView;
    }

    /**
     * Builds one tab and one list page per title. With exactly one title the tab strip is hidden
     * and the title is shown as plain text, its tab added unselected. An empty list takes the
     * multi-tab branch and shows an empty strip.
     */
    public void setupTabs(List<String> list) {
        this.tabLayout.removeAllTabs();
        this.tabViews.clear();
        boolean singleTab = list.size() == 1;
        for (String title : list) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            if (singleTab) {
                this.tabLayout.addTab(tab.setText(title), false);
            } else {
                this.tabLayout.addTab(tab.setText(title));
            }
            this.tabViews.add(createResultView());
        }
        this.pagerAdapter.setPageData(this.tabViews, list);
        if (singleTab) {
            this.singleTabTitle.setText(list.get(0));
            this.singleTabTitle.setVisibility(View.VISIBLE);
            this.tabLayout.setVisibility(View.GONE);
            this.tabLayout.setSelected(false);
            this.tabLayout.setSelectedTabIndicatorColor(ColorUtils.getColor(ColorIds.b));
            this.tabLayout.setTabTextColors(ColorUtils.getColor(ColorIds.a), ColorUtils.getColor(ColorIds.a));
        } else {
            this.singleTabTitle.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.VISIBLE);
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
    }

    /**
     * Mode 1 hides the switch. Modes 0 and 2 show it with a label and icon for the mode a click
     * leads to; isQRMode is true in mode 0.
     */
    public final void updateModeView() {
        if (this.modeSwitch == null) {
            return;
        }
        if (scanMode == 1) {
            this.modeSwitch.setVisibility(View.GONE);
            updateGuide();
            return;
        }
        boolean isQRMode = scanMode == 0;
        modeSwitch.setVisibility(View.VISIBLE);
        modeSwitch.setText(isQRMode ? "扫二维码" : "扫条码");
        setTitleDrawable(modeSwitch, isQRMode ? SdkState.c : SdkState.a);
        updateGuide();
    }

    /**
     * Ignores a null or empty list and uses only the first item's Uri. Loading and decoding run on
     * a new thread behind an uncancellable progress dialog; a null decode result is reported as
     * failure (what=300).
     */
    public final void decodeImages(List<? extends LocalMedia> obs){
        if (obs != null && obs.size() > 0) {
            pictureUri = LocalMediaUriKt.getUri(obs.get(0));
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("正在扫描...");
            dialog.setCancelable(false);
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String res = scanView.decodeQRCode(BitmapLoader.loadFromUri(ScanActivity2.this,pictureUri));
                    if ( res!=null) {
                        Message m = getHandler(ScanActivity2.this).obtainMessage();
                        m.what = 200;
                        m.obj = res;
                        getHandler(ScanActivity2.this).sendMessage(m);
                    } else {
                        Message m = getHandler(ScanActivity2.this).obtainMessage();
                        m.what = 300;
                        getHandler(ScanActivity2.this).sendMessage(m);
                    }
                    dialog.dismiss();
                }
            }).start();
        }
    }
    /**
     * Gate for narrow frame requests: cleared in requestPreviewFrame and set back in
     * onDecodedBitmap's true branch.
     */
    public volatile boolean previewReady=true;
    /**
     * When true, onDecodedBitmap leaves the preview stopped after a decode.
     */
    public boolean previewPaused=false;

    /**
     * Starts a new thread for each captured frame.
     */
    public void decodeAsync(final byte[] data,final Camera camera, boolean narrow)
    {
       new Thread(() -> decodeFrame(camera,data,narrow)).start();
    }
    /**
     * Turns the NV21 frame into a JPEG at quality 80, decodes it as RGB_565 and rotates it by 90
     * degrees. It crops around the scan box and writes the crop to the external cache.
     * onDecodedBitmap is always posted back; on any exception bmp or path may be null.
     */
    private void decodeFrame(Camera camera, byte[] data, boolean narrow) {
        String path = null;
        Bitmap bmp = null;
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The byte array must be a full NV21 preview frame at the size the camera parameters
            // report.
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 80, baos);
            byte[] rawImage = baos.toByteArray();
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, decodeOptions);
            Matrix m = new Matrix();
            m.setRotate(90, bitmap.getWidth(), bitmap.getHeight());
            // With filtering on, createBitmap places the rotated bounds at the origin, so a
            // 1920x1080 frame becomes 1080x1920.
            bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            // Only the cropped area is written to the file; the full frame is handed on
            Bitmap cropped;
            try {
                Rect rect=scanView.getScanBoxView().getScanBoxAreaRect(bmp.getHeight());
                // Adds 20 px on each side of the box. Example: box left 100, top 500, size 800x300
                // gives x 80, y 480, size 840x340. If the enlarged area runs past the bitmap,
                // createBitmap throws and the fixed fractions below are used.
                cropped = Bitmap.createBitmap(bmp,  Math.max(rect.left-20,0), Math.max(rect.top-20,0),Math.min(rect.width()+40,bmp.getWidth()), Math.min(rect.height()+40,bmp.getHeight()));
            }
            catch (Exception e) {
                if (narrow) {
                    // Narrow fallback on 1080x1920: x 154, y 320, size 720x548. The wide fallback
                    // gives x 108, y 320, size 864x960.
                    cropped = Bitmap.createBitmap(bmp, bmp.getWidth() / 7, bmp.getHeight() / 6, (bmp.getWidth() * 2) / 3, (bmp.getHeight() * 2) / 7);
                } else {
                    cropped = Bitmap.createBitmap(bmp, bmp.getWidth() / 10, (bmp.getHeight() / 6), (bmp.getWidth() * 4) / 5, (bmp.getHeight() * 1) / 2);
                }
            }

            // File names are millisecond timestamps. If the cache directory is null, the exception
            // is caught before path is assigned, so path stays null.
            path = getExternalCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            File out = new File(path);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(out));
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
        // Final copies so the lambda can pass the results to the UI thread.
        final Bitmap bmap = bmp;
        final String bpath = path;
        runOnUiThread(() -> onDecodedBitmap(narrow, bmap,bpath));
    }



    /**
     * Handles results posted by the decode threads. The weak reference is used only as the toast
     * context; 200 runs restartScan and passes the text and pictureUri to onResult, 300 shows a
     * failure toast, and other codes are ignored.
     */
    public class ResultHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public ResultHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 200:
                    restartScan();
                    onResult((String) message.obj, pictureUri);
                    break;
                case 300:
                    Toast.makeText(this.activityRef.get(), "识别失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(message);
        }
    }


    /**
     * Request code 100 takes a picked image Uri and looks up its file path through the MediaStore
     * DATA column. It then decodes the file on a new thread with ZxingQrDecoder, reporting a null
     * bitmap or result as failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // If the cursor has no row or no path, the pick is reported as a failure.
                case 100:
                    Uri uri = data.getData();
                    pictureUri = uri;
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    picturePath = null;
                    try {
                        if (cursor.moveToFirst()) {
                            picturePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                         }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                    if (picturePath == null) {
                        handler.sendEmptyMessage(300);
                        return;
                    }
                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage("正在扫描...");
                    dialog.setCancelable(false);
                    dialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads picturePath through the static accessor on the background
                            // thread, after the UI thread set it above.
                            Bitmap bitmap= BitmapLoader.loadFromPath(getPicturePath(ScanActivity2.this));
                            ZxingQrDecoder q=new ZxingQrDecoder(null);
                            q.init(ScanActivity2.this);
                            final DecodeResult res = bitmap == null ? null : q.decodeBitmap(bitmap);
                            if (res != null) {
                                Message m = getHandler(ScanActivity2.this).obtainMessage();
                                m.what = 200;
                                m.obj = res.getText();
                                getHandler(ScanActivity2.this).sendMessage(m);
                            } else {
                                Message m = getHandler(ScanActivity2.this).obtainMessage();
                                m.what = 300;
                                getHandler(ScanActivity2.this).sendMessage(m);
                            }
                            dialog.dismiss();
                        }
                    }).start();
            }
        }
    }

    /**
     * Passes permission results on to PermissionUtils unchanged.
     */
    @Override
    public void onRequestResult(ScanResult scanResult) {
        PermissionUtils.handleResult(this, scanResult);
    }

}
