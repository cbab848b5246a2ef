/*
 * Turns a JSON share request into either a bottom sheet of share, download and copy actions or a
 * plain-text share chooser. Image data goes through the lazily created ImageSaver. Download URLs
 * go through saveAndShare, which resolves a file name, picks a cache or Downloads target, fetches
 * the file with HttpClient, and then passes its content URI to shareUri or reports where it was
 * saved. Sharing a download URL writes to the app's external cache without asking for permissions;
 * every other save first requests them.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.bottomsheet.SimpleBottomSheetItemData
import app.net.callback.ProgressCallback
import com.blankj.utilcode.util.ClipboardUtils
import app.dialog8.DialogFactory
import filetype.FileTypeHelper
import http.HttpClient
import org.json.JSONObject
import ui.permission.PermissionRequestDialog
import app.res3.ToastHelper
import app.util4.PermissionHelper
import app.ui4.LoadingDialog
import java.io.File

class ShareHelper(private val activity: AppCompatActivity) {
    companion object {
        /**
         * Returns the last path segment, e.g. "files/docs/report.pdf" gives "report.pdf"; null or
         * empty input gives an empty string.
         */
        fun getFileName(url: String?): String {
            if (url.isNullOrEmpty()) return ""
            return File(url).name ?: ""
        }

        fun getFileUri(context: Context, file: File): Uri {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    FileProvider.getUriForFile(context, "${context.packageName}.FileProvider", file)
                } catch (e: Exception) {
                    FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
                }
            } else {
                Uri.fromFile(file)
            }
        }

        fun getExtension(fileName: String?): String {
            if (fileName.isNullOrEmpty()) return ""
            var extension = ""
            // Splits at the first dot, so "archive.tar.gz" yields "tar.gz". A name without a dot,
            // or one ending in a dot such as "notes.", yields an empty string.
            val index = fileName.indexOf(".")
            if (index != -1 && index != fileName.lastIndex) {
                extension = fileName.substring(index + 1)
            }
            return extension
        }
    }

    /**
     * Built on first use, so no ImageSaver exists until an image action runs.
     */
    private val dialog by lazy { ImageSaver(activity) }

    /**
     * Null, empty or malformed JSON ends with a toast. A missing key reads as an empty string
     * through optString, so its branch is skipped.
     */
    fun handleShareJson(json: String?) {
        if (json.isNullOrEmpty()) {
            ToastHelper.show("分享失败 下载链接为空")
            return
        }
        val jsonObject = try {
            JSONObject(json)
        } catch (e: Throwable) {
            ToastHelper.show("分享失败 ${e.localizedMessage}")
            return
        }
        // Image data wins: the method returns here, and the download and link keys are ignored.
        jsonObject.optString("imageData").takeIf { !it.isNullOrEmpty() }?.let {
            showImageShareSheet(it, jsonObject.optString("fileName"))
            return
        }
        jsonObject.optString("downloadUrl").takeIf { !it.isNullOrEmpty() }?.let {
            showDownloadShareSheet(it, jsonObject.optString("fileName"))
        }
        // Not exclusive with downloadUrl: when both keys are present, both the download sheet and
        // the text chooser open.
        jsonObject.optString("systemShareUrl").takeIf { !it.isNullOrEmpty() }?.let {
            shareLink(it)
        }
    }

    private fun showImageShareSheet(imageData: String, fileName: String) {
        DialogFactory.showBottomSheet(
            activity,
            SimpleBottomSheetItemData(title = "分享") {
                // If any permission is missing, the list in per goes to PermissionHelper and
                // nothing is saved.
                PermissionRequestDialog(activity).requestByIdPairs(4101) { allHasReq, per ->
                    if (allHasReq) {
                        // isPreview is true here and false for the download action; a non-null
                        // File is shared through its content URI.
                        dialog.saveImage(
                            isPreview = true,
                            url = imageData,
                            imageName = fileName
                        ) {
                            if (it != null) {
                                shareUri(getFileUri(activity, it))
                            } else {
                                ToastHelper.show("分享失败,保存图片存在异常!")
                            }
                        }
                    } else {
                        PermissionHelper.requestMissingPermissions(activity, *per)
                    }
                }
            },
            SimpleBottomSheetItemData(title = "下载") {
                PermissionRequestDialog(activity).requestByIdPairs(4101) { allHasReq, per ->
                    if (allHasReq) {
                        dialog.saveImage(
                            isPreview = false,
                            url = imageData,
                            imageName = fileName
                        ) {
                            if (it != null) {
                                ToastHelper.show("文件已保存到 ${it.absolutePath}")
                            } else {
                                ToastHelper.show("下载失败!")
                            }
                        }
                    } else {
                        PermissionHelper.requestMissingPermissions(activity, *per)
                    }
                }
            }
        )
    }

    private fun showDownloadShareSheet(downloadUrl: String, fileName: String) {
        DialogFactory.showBottomSheet(
            activity,
            SimpleBottomSheetItemData(title = "分享") {
                // Writes into the app's external cache, so unlike the download action below, no
                // permission is requested.
                saveAndShare(
                    url = downloadUrl,
                    fileName = fileName,
                    share = true
                )
            },
            SimpleBottomSheetItemData(title = "下载") {
                PermissionRequestDialog(activity).requestByIdPairs(4101) { allHasReq, per ->
                    if (allHasReq) {
                        saveAndShare(
                            url = downloadUrl,
                            fileName = fileName,
                            share = false
                        )
                    } else {
                        PermissionHelper.requestMissingPermissions(activity, *per)
                    }
                }
            },
            SimpleBottomSheetItemData(title = "复制链接") {
                ClipboardUtils.copyText(downloadUrl)
                ToastHelper.show("复制成功")
            }
        )
    }

    private fun shareLink(link: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, link)
            activity.startActivity(Intent.createChooser(shareIntent, "分享链接"))
        } catch (e: Throwable) {
            ToastHelper.show("分享失败 ${e.localizedMessage}")
        }
    }

    /**
     * The MIME type comes from the content resolver for the URI. When no app can take the intent,
     * a toast replaces the chooser, and any exception is also shown as a toast.
     */
    fun shareUri(imageUri: Uri) {
        try {
            // 通过 EXTRA_STREAM 传递文件!
            val intent = Intent(Intent.ACTION_SEND).putExtra(
                /* name = */ Intent.EXTRA_STREAM,
                /* value = */ imageUri
            ).setType(activity.contentResolver.getType(imageUri))
            // 授予临时读权限!
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            if (intent.resolveActivity(activity.packageManager) == null) {
                ToastHelper.show("分享失败 没有可用的分享软件")
                return
            }
            val chooser = Intent.createChooser(
                /* target = */ intent,
                /* title = */ "分享"
            )
            activity.startActivity(chooser)
        } catch (e: Throwable) {
            ToastHelper.show("分享失败 ${e.localizedMessage}")
        }
    }

    /**
     * Example: fileName "report" has no extension, so a URL ending in "files/report.pdf" supplies
     * "report.pdf". If neither source has an extension, a dialog appears and null makes
     * saveAndShare return.
     */
    private fun resolveFileName(url: String?, fileName: String?): String? {
        val name = plainName(fileName)
        var resolveFileName: String? = name
        if (getExtension(resolveFileName).isEmpty()) {
            // 未指定文件名或文件名没带文件后缀名,从 downloadUrl 中解析文件名!
            resolveFileName = plainName(getFileName(url))
        }
        if (getExtension(resolveFileName).isEmpty()) {
            // 未获取到文件后缀名,不处理!
            DialogFactory.showDialogWithTwoButtons(activity, "分享失败 文件后缀名为空")
            resolveFileName = null
        }
        return resolveFileName
    }

    /**
     * Keeps only the last segment and blanks "." and "..", so "../x.pdf" becomes "x.pdf" and the
     * file stays in the chosen directory.
     */
    private fun plainName(path: String?): String {
        val name = File(path ?: "").name
        return if (name == "." || name == "..") "" else name
    }

    private fun saveAndShare(url: String, fileName: String?, share: Boolean) {
        val finalFileName = resolveFileName(url, fileName)
        if (finalFileName.isNullOrEmpty()) return
        val file: File
        if (share) {
            // 保存到应用程序缓存的外部目录下!
            file = File(activity.externalCacheDir, finalFileName)
        } else {
            // 不是分享模式,获取系统的公共下载目录!
            val downloadFile = File(
                Environment.getExternalStoragePublicDirectory(
                    /* type = */ Environment.DIRECTORY_DOWNLOADS
                ),
                /* child = */ finalFileName,
            )
            // 下载目录同名文件处理!
            var downloadFileIndex = 0
            var resultFile = downloadFile
            // An existing file is deleted so the download replaces it. Only a failed delete leads
            // to numbered names, e.g. "report-1.pdf", then "report-2.pdf", until one is free or
            // the counter hits 100.
            while (resultFile.exists() && downloadFileIndex < 100) {
                if (!resultFile.delete()) {
                    // 文件删除失败,将新文件保存到一个新路径上!
                    downloadFileIndex++
                    resultFile = File(
                        Environment.getExternalStoragePublicDirectory(
                            /* type = */ Environment.DIRECTORY_DOWNLOADS
                        ),
                        /* child = */ "${downloadFile.nameWithoutExtension}-$downloadFileIndex.${downloadFile.extension}",
                    )
                }
            }
            // Reaching the limit abandons the save with a toast before any request is sent.
            if (downloadFileIndex >= 100) {
                ToastHelper.show("分享失败 无法创建文件")
                return
            }
            file = resultFile
        }
        // FileProvider throws when no authority matches or the file is outside its configured
        // paths; that becomes a toast and nothing is downloaded.
        val uri = try {
            getFileUri(activity, file)
        } catch (e: Throwable) {
            ToastHelper.show("分享失败 ${e.localizedMessage}")
            return
        }
        // Shown in onStart and dismissed in both onFinish and onError.
        val loadingDialog = LoadingDialog(activity)
        HttpClient.get(url).upload(activity, uri).download(object : ProgressCallback {
            private fun onScanCompleted(path: String?, uri: Uri?) {
                // 文件扫描到图库回调!
            }

            override fun onProgress(progress: Float) {}

            override fun onStart() {
                // 这里显示下载过渡弹窗!
                loadingDialog.show()
            }

            override fun onFinish() {
                // 下载完成后,要把过渡弹窗消失掉!
                loadingDialog.dismiss()
                // In share mode the cached file's URI goes to the chooser; otherwise the user is
                // told where the file was saved.
                if (share) {
                    shareUri(uri)
                } else {
                    // 文件保存成功后，让保存的文件，在目录中显示出来
                    if (FileTypeHelper.isImageFile(file.name)) {
                        MediaScannerConnection.scanFile(
                            activity,
                            arrayOf(file.absolutePath),
                            arrayOf("image/*"),
                            { path: String, uri: Uri ->
                                // 文件扫描到图库回调!
                                onScanCompleted(path, uri)
                            }
                        )
                        ToastHelper.show("文件已保存到相册")
                    } else {
                        ToastHelper.show("文件已保存到 ${Environment.DIRECTORY_DOWNLOADS}/${file.name}")
                    }
                }
            }

            override fun onError(t: Throwable) {
                // 下载出现了异常需要先把过渡弹窗去掉!
                loadingDialog.dismiss()
                // The failure's localized message appears in a dialog, and nothing is retried.
                DialogFactory.showDialogWithTwoButtons(activity, t.localizedMessage)
            }
        })
    }
}
