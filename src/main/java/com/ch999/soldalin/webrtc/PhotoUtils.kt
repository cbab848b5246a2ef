/*
 * Writes a bitmap into the device image gallery and reports whether the write happened, choosing
 * the API by Android version.
 */
package com.ch999.soldalin.webrtc

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore

object PhotoUtils {

    /**
     * 保存图片到相册
     */
    fun saveBitmap2Gallery(context: Context, bitmap: Bitmap) :Boolean{
        // 保存图片到mediaStore
        var result = false
        // From Android Q on, a row is inserted and the bitmap is written to it as JPEG at quality
        // 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val falg = ContentValues()
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,falg)
            if(uri != null){
                context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream)
                    result = true
                }
            }
        } else {
            // Older versions use insertImage, where a null result counts as failure.
            result = MediaStore.Images.Media.insertImage(context.contentResolver,bitmap,"title","desc") != null
        }
        return result
    }
}
