/*
 * Shows a bottom-sheet chooser built from dialog_image_picker and sends each row to a different
 * picking path. createDialog hides rows by the show flags, puts title, subtitle and cancelText on
 * rows, and binds click handlers that first dismiss the dialog. tv_gallery opens the AppUtils
 * media picker and sends results to resultCallback. tv_camera asks for permission 4101 and then
 * opens the system document picker. tv_album runs customAction, a count check, dismissCallback, or
 * permission 4103 followed by camera capture. Fields and setters are read only when the dialog is
 * built or clicked, so set them before show() or showWithOptions().
 */
package app.ui2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.dialog5.DialogBuilder;
import app.permission.ImagePicker;
import app.ui4.DialogUtils;
import app.util4.AppUtils;
import app.util4.PermissionHelper;
import ui.permission.PermissionRequestDialog;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import kotlin.jvm.functions.Function0;

/********
 * 图片选择弹窗
 */
public class ImagePickerDialog {

    // 接口回调
    public OnResultCallbackListener<LocalMedia> resultCallback;
    /**
     * Every path past the dialog itself casts this to Activity, so it must be an Activity for
     * permission requests, pickers and camera capture.
     */
    public Context context;
    /**
     * Holds the builder from the latest createDialog call and is assigned only after that dialog
     * is shown.
     */
    public DialogBuilder dialogBuilder;
    public boolean showCamera = true;
    public boolean showGallery = true;
    public boolean showAlbum = true;
    public boolean showEdit = true;
    public String title;
    public String subtitle;
    public String cancelText;
    /**
     * When true, the pickers are asked for one item instead of maxCount.
     */
    public boolean singleMode = false;
    public int width = 0;
    public int height = 0;
    /**
     * Items already chosen elsewhere; onAlbumClick reads only its size and compares it with
     * maxCount.
     */
    public ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Passed to the pickers as the limit and checked before the tv_album path runs; the default is
     * 9.
     */
    public int maxCount = 9;
    /**
     * Passed only to the crop-enabled media request in openGallery.
     */
    public int maxSize = 200;
    /**
     * Passed only to the crop-enabled media request; it stays -1 unless setAspectRatio is called.
     */
    public float aspectRatio = -1f;
    /**
     * A null or empty value is sent as "all" to the crop-enabled request.
     */
    public String mediaType = "all";
    public boolean audioMode = false;
    /**
     * Chooses between requestMediaSelection and requestMediaPicker in openGallery.
     */
    public boolean cropEnabled = false;
    public DismissCallback dismissCallback;
    /**
     * When true, tv_album calls dismissCallback instead of asking for camera permission, but only
     * if customAction is null and the count is below maxCount.
     */
    public boolean useDirectCallback = false;
    public ActionCallback actionCallback;
    public boolean compressEnabled;
    /**
     * Receives cancel() on a tv_cancel press and dismiss() from the dialog's dismiss listener.
     */
    public DialogController dialogController;
    /**
     * When set, tv_album runs it and skips the count check and every other tv_album branch.
     */
    public Function0<?> customAction;

    public ImagePickerDialog(Context context, boolean useDirectCallback, OnResultCallbackListener<LocalMedia> callback) {
        this.context = context;
        this.useDirectCallback = useDirectCallback;
        this.resultCallback = callback;
    }

    /**
     * useDirectCallback keeps its default of false with this constructor.
     */
    public ImagePickerDialog(Context context, OnResultCallbackListener<LocalMedia> callback) {
        this.context = context;
        this.resultCallback = callback;
    }

    // 显示弹窗
    public void show() {
        // Every call builds a new dialog from the current field values.
        createDialog();
    }

    // 创建弹窗
    public final void createDialog() {
        // The click lambdas capture this local builder, so each listener closes the dialog it was
        // built with.
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_image_picker, null);
        TextView txtCamera = contentView.findViewById(R.id.tv_camera);
        View viewCamera = contentView.findViewById(R.id.v_camera);
        TextView txtGallery = contentView.findViewById(R.id.tv_gallery);
        TextView btnAlbum = contentView.findViewById(R.id.tv_album);
        View viewAlbum = contentView.findViewById(R.id.v_album);
        TextView viewCancel = contentView.findViewById(R.id.tv_cancel);
        // Visibility is fixed at build time; changing a show flag later affects only the next
        // createDialog call.
        txtCamera.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        viewCamera.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        btnAlbum.setVisibility(showGallery ? View.VISIBLE : View.GONE);
        viewAlbum.setVisibility(showGallery ? View.VISIBLE : View.GONE);
        txtGallery.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        viewCamera.setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        // title goes to tv_gallery, subtitle to tv_album and cancelText to tv_cancel. A null or
        // empty value keeps the layout text.
        if (!TextUtils.isEmpty(title)) txtGallery.setText(title);
        if (!TextUtils.isEmpty(subtitle)) btnAlbum.setText(subtitle);
        if (!TextUtils.isEmpty(cancelText)) viewCancel.setText(cancelText);
        // Every handler calls dismiss2() before acting, so the chooser is closed before any
        // permission prompt or picker appears.
        txtCamera.setOnClickListener(v -> onCameraClick(dialogBuilder, v));
        txtGallery.setOnClickListener(v -> onGalleryClick(dialogBuilder, v));
        btnAlbum.setOnClickListener(v -> onAlbumClick(dialogBuilder, v));
        viewCancel.setOnClickListener(v -> onCancelClick(dialogBuilder, v));
        dialogBuilder.setContentView2(contentView);
        dialogBuilder.setGravity2(Gravity.BOTTOM);
        dialogBuilder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBuilder.createDialog();
        // The listener is attached after createDialog() has built the dialog and before show(), so
        // this dialog's dismissal reaches dialogController.
        dialogBuilder.getDialog().setOnDismissListener(this::onDismiss);
        dialogBuilder.show();
        this.dialogBuilder = dialogBuilder;
    }

    // 相册点击
    private void onGalleryClick(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss2();
        openGallery();
    }

    /**
     * A tv_camera press leads through permission request 4101 to openDocument, and then to
     * actionCallback.
     */
    private void onCameraClick(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss2();
        requestGalleryPermission();
    }

    /**
     * Checks run in this order: customAction, then the count limit, then useDirectCallback, then
     * the camera permission. Example: with no customAction, 9 selected items and maxCount 9, a tip
     * ending in 9张 is shown and nothing else runs.
     */
    private void onAlbumClick(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss2();
        if (customAction != null) {
            customAction.invoke();
        } else if (selectedMedia.size() >= maxCount) {
            DialogUtils.showTipQuiet(context, "图片数量不能超过" + maxCount + "张");
        } else if (useDirectCallback) {
            // dismissCallback is called without a null check, so useDirectCallback needs
            // setDismissCallback to have been called first.
            dismissCallback.onDismissed();
        } else {
            requestCameraPermission();
        }

    }

    // 取消点击
    private void onCancelClick(DialogBuilder dialogBuilder, View v) {
        dialogBuilder.dismiss2();
        if (dialogController != null) {
            dialogController.cancel();
        }
    }

    /**
     * Forwards the dialog's dismissal to dialogController when one is set.
     */
    private void onDismiss(DialogInterface dialogInterface) {
        if (dialogController != null) dialogController.dismiss();
    }

    public final void requestGalleryPermission() {
        PermissionRequestDialog dialog = new PermissionRequestDialog((Activity) context);
        int requestCode = 4101;
        dialog.requestByIdWithNames(requestCode, this::onGalleryPermissionResult);
    }

    /**
     * On grant, the document picker is launched first and actionCallback is told afterwards. On
     * denial, the denied permission names go to PermissionHelper and actionCallback is not called.
     */
    private void onGalleryPermissionResult(boolean granted, String[] deniedPermissions) {
        if (granted) {
            openDocument((Activity) context);
            if (actionCallback != null) {
                actionCallback.onAction();
            }
            return;
        }
        PermissionHelper.INSTANCE.requestMissingPermissions(context, deniedPermissions);
    }

    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    /**
     * Same shape as onGalleryPermissionResult, but a grant starts camera capture through
     * ImagePicker.
     */
    private void onCameraPermissionResult(boolean granted, String[] deniedPermissions) {
        if (granted) {
            ImagePicker.startCameraCapture((Activity) context);
            if (actionCallback != null) {
                actionCallback.onAction();
            }
            return;
        }
        PermissionHelper.INSTANCE.requestMissingPermissions(context, deniedPermissions);
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * A null intent yields an empty list. getData alone is returned when there is no ClipData;
     * a multi-select result may set both, and a Uri found in both is added once. Null clip items
     * are skipped.
     */
    public static List<Uri> getUrisFromIntent(Intent data) {
        List<Uri> list = new ArrayList<>();
        if (data == null) return list;
        // 1) 单选
        Uri single = data.getData();
        if (single != null) {
            list.add(single);
            if (data.getClipData() == null) return list;
        }
        // 2) 多选
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                // Example: getData A with clip items A, null and B gives [A, B]; contains compares
                // Uris with equals.
                if (uri != null && !list.contains(uri)) {
                    list.add(uri);
                }
            }
        }
        return list;
    }

    /**
     * Asks for 1 item in singleMode and otherwise for up to maxCount. Both branches deliver
     * results straight to resultCallback.
     */
    public void openGallery() {
        if (cropEnabled) {
            // The crop branch also passes aspectRatio, maxSize and the media type, with an empty
            // mediaType sent as "all".
            AppUtils.INSTANCE.requestMediaSelection((Activity) context, null, aspectRatio, maxSize, singleMode ? 1 : maxCount, true, false, true, TextUtils.isEmpty(mediaType) ? "all" : mediaType, resultCallback);
        } else {
            AppUtils.INSTANCE.requestMediaPicker((Activity) context, null, singleMode ? 1 : maxCount, resultCallback);
        }
    }

    public void setMaxCount(int value) {
        maxCount = value;
    }

    public void setMaxSize(int value) {

        maxSize = value;
    }

    public void setAspectRatio(float value) {

        aspectRatio = value;
    }

    public void setCropEnabled(boolean value) {

        cropEnabled = value;
    }

    public void setDismissCallback(DismissCallback callback) {

        dismissCallback = callback;
    }

    public void setShowEdit(boolean show) {

        showEdit = show;
    }

    public void setShowAlbum(boolean show) {

        showAlbum = show;
    }

    public void setDialogController(DialogController value) {

        dialogController = value;
    }

    public void setActionCallback(ActionCallback callback) {

        actionCallback = callback;
    }

    public void setOnCustomAction(Function0<?> action) {

        customAction = action;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Sets the chooser options and builds the dialog in one call.
     */
    public void showWithOptions(boolean showCamera, boolean singleMode, String title, String subtitle, ArrayList<LocalMedia> selectedList, int maxCount) {
        this.showCamera = showCamera;
        this.singleMode = singleMode;
        this.title = title;
        this.subtitle = subtitle;
        // A null or empty list keeps the previous selectedMedia instead of clearing it, so an
        // earlier selection still counts toward maxCount.
        if (selectedList != null && !selectedList.isEmpty()) {
            selectedMedia.clear();
            selectedMedia.addAll(selectedList);
        }
        this.maxCount = maxCount;
        createDialog();
    }

    public void setShowGallery(boolean show) {
        showGallery = show;
    }

    public void setShowCamera(boolean show) {
        showCamera = show;
    }

    public final void requestCameraPermission() {
        PermissionRequestDialog dialog = new PermissionRequestDialog((Activity) context);
        int requestCode = 4103;
        dialog.requestByIdWithNames(requestCode, this::onCameraPermissionResult);
    }

    /**
     * Launches the system picker for openable documents. Its result comes back to the activity's
     * onActivityResult under request code 0x2713, where getUrisFromIntent can unpack it.
     */
    public final void openDocument(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Audio mode allows one audio file. Otherwise any type is offered with multiple selection,
        // whose picks arrive as ClipData.
        if (audioMode) {
            intent.setType("audio/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"*/*"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, 0x2713);
    }

    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * dismiss() follows a dismissal of the dialog; cancel() follows only a tv_cancel press.
     */
    public interface DialogController {
        void dismiss();

        void cancel();
    }
}
