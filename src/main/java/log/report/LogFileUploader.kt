/*
 * Runs one log upload request on a background task: choose files by name filter, swap the live log
 * file for a copy, turn each file into a content URI, batch-upload them, then post the resulting
 * URLs to the report server. The callback hears from the first step that fails, or from the report
 * request once it succeeds. Copies are deleted when URI creation fails and when the batch upload
 * finishes either way.
 */
package log.report

import android.net.Uri
import app.logviewer.LogFacade
import app.net.callback.ApiCallback
import app.net.callback.NoOpCallback
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import executor2.AppExecutor
import http.HttpClient
import java.io.File

/**
 * Finds log files that match a filter, uploads them, then sends their URLs in a report request.
 * Results reach the callback through AppExecutor.postOnMain.
 */
internal class LogFileUploader(
    private val filter: String?,
    private val callback: ApiCallback<List<FileUploadResult>>?
) {

    /**
     * Returns at once; file search, copying and upload all run inside AppExecutor.post, and the
     * outcome arrives later through the callback.
     */
    fun upload() {
        AppExecutor.post {
            // 查找文件
            val files = findLogFiles(filter)
            val renameFiles = prepareFiles(files)
            // The list is empty when the filter matches nothing or the directory can't be listed,
            // which ends the request with an error before any upload.
            if (renameFiles.isEmpty()) {
                reportError(RuntimeException("log files isEmpty"))
                return@post
            }

            LogReporter.logDebug("filter $filter, files: ${renameFiles.joinToString { it.name }}")
            // 上传文件到服务器
            uploadFiles(renameFiles)
        }
    }

    /**
     * Keeps the input order; only the entry equal by path to the current log file is replaced by
     * its copy, e.g. app.log becomes app_copy.log.
     */
    private fun prepareFiles(files: List<File>): List<File> {
        val renameFiles = mutableListOf<File>()
        val current = LogFacade.getLogFile()
        // 对于当前正使用的文件，先生成副本，在副本上传。
        files.forEach { file ->
            if (file == current) {
                renameFiles.add(copyLogFile(file))
            } else {
                renameFiles.add(file)
            }
        }
        return renameFiles
    }

    /**
     * Falls back to the current log file for a null or empty filter or a parentless path;
     * otherwise it searches only the directory holding that file.
     */
    private fun findLogFiles(filter: String?): List<File> {
        val logFile = LogFacade.getLogFile()

        // 默认只选择当前的日志文件
        if (filter == null || filter.isEmpty()) {
            LogReporter.logDebug("filter is empty, select current log file: $logFile")
            return listOf(logFile)
        }

        // 如果找不到 paranet 也选择当前日志文件
        val parent = logFile.parentFile
        if (parent == null) {
            LogReporter.logDebug("parent is null, select current log file: $logFile")
            return listOf(logFile)
        }

        // 收集所有的匹配的文件
        val f = filter.lowercase()
        // listFiles returns null when the directory can't be read, which becomes an empty list
        // here and an error in upload.
        val files = parent.listFiles { file: File -> matchesFilter(f, file) }
            ?: return emptyList()

        return files.toList()
    }

    /**
     * The filter arrives lowercased, so matching ignores case: "Crash" becomes "crash" and matches
     * app_Crash.log, and "ALL" selects every entry.
     */
    private fun matchesFilter(filter: String, file: File): Boolean {
        return filter == "all" || file.name.lowercase().contains(filter)
    }

    /**
     * The copy sits beside the original and replaces any earlier copy; a name without an
     * extension, such as app, gives app_copy. with a trailing dot.
     */
    private fun copyLogFile(file: File): File {
        val newName = file.nameWithoutExtension + "_copy." + file.extension
        val newFile = File(file.parentFile, newName)
        file.copyTo(newFile, overwrite = true)
        return newFile
    }

    /**
     * Matches by name only, so any listed file whose base name ends in _copy is deleted, not just
     * ones made by copyLogFile.
     */
    private fun deleteCopies(files: List<File>) {
        files.forEach {
            if (it.nameWithoutExtension.endsWith("_copy")) {
                it.delete()
            }
        }
    }

    /**
     * Every URI is built before anything is sent, so a single file without one aborts the whole
     * batch.
     */
    private fun uploadFiles(files: List<File>) {
        if (files.isEmpty()) return

        val applicationContext = JiujiContextProvider.getApplication()
        val map = linkedMapOf<String, Uri>()
        files.forEach {
            val uri = LogReporter.getFileUri(it)
            if (uri == null) {
                // 如果无法生成 Content URI，则直接报错即可。
                reportError(RuntimeException("getFileUriByFileProvider return null"))
                deleteCopies(files)
                return
            }
            map[it.name] = uri
        }

        val uploader = FileUploader.createBuilder(applicationContext)
            .setBaseUrl(LogReporter.getDeviceId())
            .getClient()
        uploader.uploadUriMap(
            LogReporter.getLogServiceName(), map, object : FileUploader.BatchUploadCallback {
                // The copies are deleted as soon as the report request starts, because their
                // contents are already uploaded.
                override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                    reportLogFiles(uploadResults)
                    deleteCopies(files)
                }

                override fun uploadBatchFail(errorMsg: String) {
                    reportError(RuntimeException(errorMsg))
                    deleteCopies(files)
                }
            }
        )
    }

    /**
     * The message carries the user id, name, epoch milliseconds and URL list, but no app version,
     * unlike LogReporter.reportToServerWithServiceName.
     */
    private fun reportLogFiles(uploadResults: List<FileUploadResult>) {
        val log = "上报日志文件成功 " + uploadResults.joinToString { it.fileUrl }
        LogReporter.logDebug(log)

        val params = mutableMapOf<String, String>()
        params["serviceName"] = LogReporter.getServiceName()
        params["message"] = "userId=" + LogReporter.getUserId() +
                ", userName=" + LogReporter.getUserName() +
                ", time=" + System.currentTimeMillis() +
                ", log=" + log

        HttpClient.postAs(
            Any::class.java,
            LogReporter.reportUrl
        ).setParams(params).executeAsync(object : NoOpCallback<Any>() {
            // A failed report request reaches the caller as an error even though the files were
            // uploaded.
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                reportError(throwable)
            }

            override fun onSuccess(result: Any) {
                super.onSuccess(result)
                notifySuccess(uploadResults)
            }
        })
    }

    private fun reportError(throwable: Throwable) {
        LogReporter.logDebug("report error $throwable")
        callback?.let {
            // Error and success are both delivered through AppExecutor.postOnMain.
            AppExecutor.postOnMain { it.onError(throwable) }
        }
    }

    private fun notifySuccess(uploadResults: List<FileUploadResult>) {
        callback?.let {
            AppExecutor.postOnMain { it.onSuccess(uploadResults) }
        }
    }

}
