package com.torvinor.bauhinia.tools

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** The newest picture in the device's media store, offered in the chat's "more" panel. */
object GetImgUtils {
    fun getLastPic(context: Context): Uri? {
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return try {
            context.contentResolver.query(
                images, arrayOf(MediaStore.Images.Media._ID), null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (cursor.moveToFirst()) ContentUris.withAppendedId(images, cursor.getLong(0)) else null
            }
        } catch (e: SecurityException) {
            null
        }
    }
}
