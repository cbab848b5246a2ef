/*
 * Finds a display name and extension for a Uri: file URIs use the path's last segment, content
 * URIs query OpenableColumns.DISPLAY_NAME, and other schemes or any error give an empty name.
 */
package com.ch999.upload.library

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.net.URI

object UriFileResolver {

    fun getFileExtension(context: Context, uri: Uri): String {
        val fileName = getDisplayName(context, uri)
        var suffix: String? = MimeTypeMap.getFileExtensionFromUrl(fileName)
        if (suffix.isNullOrEmpty()) {
            // Fallback when MimeTypeMap finds no extension in the name.
            suffix = getExtension(fileName)
        }

        // Adds the dot back, so "photo.jpg" gives ".jpg", and a name without any dot gives "".
        return if(suffix.isNullOrEmpty()) "" else ".$suffix"
    }

    //获取文件后缀名
    fun getExtension(filename: String?): String? {
        // Uses the first dot, so "a.tar.gz" gives "tar.gz", and ".hidden" gives "hidden".
        val index = filename?.indexOf('.')
        return if (index == null || index == -1) {
            null
        } else {
            filename?.substring(index + 1)
        }
    }

    fun getDisplayName(context: Context, uri: Uri): String {
        var fileName = ""
        try {
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                val file = File(URI(uri.toString()))
                fileName = file.name
            } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                val returnCursor =
                        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                if (returnCursor != null) {
                    if (returnCursor.moveToFirst()) {
                        fileName =
                                returnCursor.getString(returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    }
                    // Closed only after a read succeeds; an exception thrown before this skips the
                    // close.
                    returnCursor.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileName
    }
}
