/*
 * Launches the system camera and the crop activity and turns their results into an image Uri. All
 * state sits in static fields. The capture methods write imageUri; the crop reuses it as both
 * input and output, and the result handlers return it. The caller must set aspectX, aspectY,
 * outputScale and activity before a crop. resolveResultUri dispatches on request codes 100
 * (capture), 300 (crop) and 500 (pick). When both aspect values are positive, a capture result
 * first starts a crop, and the final Uri arrives only with code 300.
 */
package app.permission;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import java.util.Date;

import app.image.StorageUtils;
import app.calling.ui.Logger2;

/**
 * 拍照与裁剪图片工具类
 */

public class ImagePicker {

    /**
     * Shared by every method here; a capture started before the previous result is handled
     * overwrites it.
     */
    public static Uri imageUri;
    public static int aspectX;
    public static int aspectY;
    public static int outputScale;
    /**
     * Read only by cropImage to start the crop; nothing in this class assigns it.
     */
    public static Activity activity;

    /**
     * 创建一个用于拍照图片输出路径的Uri
     */
    public static void createTempImageUri() {
        // The name is the current time in milliseconds followed by _tem_pick_image.jpg.
        imageUri = Uri.parse("file://" + StorageUtils.getStoragePathFor((new Date()).getTime() + "_tem_pick_image.jpg"));
        Logger2.log("================"+imageUri);
    }


    /**
     * 从相机获取
     */
    public static void startCameraCapture(Activity activity) {
        createTempImageUri();
        //使用系统自带的action：MediaStore.ACTION_IMAGE_CAPTURE
        android.content.Intent intent = new android.content.Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定图片输出地址
        int currentapiVersion = Build.VERSION.SDK_INT;
        Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
        if (currentapiVersion < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, 100);
        } else {
            ContentValues contentValues = new ContentValues(1);
            imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, 100);
        }
    }

    /**
     * 从相机获取
     */
    public static void startCameraCaptureFromFragment(Fragment parentFragment) {
        ImagePicker.createTempImageUri();
        //使用系统自带的action：MediaStore.ACTION_IMAGE_CAPTURE
        android.content.Intent intent = new android.content.Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定图片输出地址
        int currentapiVersion = Build.VERSION.SDK_INT;
        Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
        if (currentapiVersion < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            parentFragment.startActivityForResult(intent, 100);
        } else {
            ContentValues contentValues = new ContentValues(1);
            imageUri = parentFragment.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            parentFragment.startActivityForResult(intent, 100);
        }
    }

    /**
     * outputX and outputY are the aspect values scaled by outputScale: aspectX 4, aspectY 3 and
     * outputScale 100 give 400 by 300. The cropped image overwrites imageUri itself and comes back
     * with request code 300.
     */
    public static void cropImage() {
        android.content.Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", aspectX * outputScale);
        intent.putExtra("outputY", aspectY * outputScale);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        activity.startActivityForResult(intent, 300);
    }

    public static Uri onPickResult(Intent data) {
        // With a crop ratio set, the stored imageUri is returned instead of the Uri carried in
        // data.
        if (aspectX > 0 && aspectY > 0) {
            return imageUri;
        }
        return data.getData();
    }

    public static Uri onCropResult(Intent data) {
        return imageUri;
    }

    public static Uri onCameraResult(Intent data) {
        if (aspectX > 0 && aspectY > 0) {
            // Null tells the caller there is no image yet; the cropped one arrives later through
            // request code 300.
            cropImage();
            return null;
        }
        return imageUri;
    }

    /**
     * 请求码：100 拍照，300 裁剪，500 选择图片
     */
    public static Uri resolveResultUri(int requestCode, int resultCode, Intent data) {
        Uri value = null;
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or failed capture leaves the MediaStore row inserted for it empty.
            if (requestCode == 100 && imageUri != null && "content".equals(imageUri.getScheme())) {
                Utils.getApp().getContentResolver().delete(imageUri, null, null);
            }
            return null;
        }
        // Any other request code leaves value null.
        switch (requestCode) {
            case 100:
                value = ImagePicker.onCameraResult(data);
                break;
            case 500:
                value = ImagePicker.onPickResult(data);
                break;
            case 300:
                value = ImagePicker.onCropResult(data);
                break;
        }
        return value;
    }

}
