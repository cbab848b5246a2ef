/*
 * Displays a PDF in a PDFView, choosing the source from the "url" extra: an already cached copy,
 * an http download saved into the cache, a content Uri, or a plain local path. createCacheFile
 * derives one cache path per url under a "pdf" folder. loadContent and onLoadError both depend on
 * it returning the same File for the same url and name, which lets a failed cached file be found
 * again and deleted. initData starts loading, and initViews shows fileName as the toolbar title.
 */
package com.ch999.soldalin.base.preview

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.base.BaseBindingActivity
import app.ui.binding3.PdfToolbarBinding
import app.net.callback.ProgressCallback
import com.github.barteksc.pdfviewer.PDFView
import dialog.DefaultDialogHelper
import extension.optStringExtra
import http.HttpClient
import java.io.File
import app.res3.ToastHelper

class PdfPreviewActivity : BaseBindingActivity<PdfToolbarBinding>() {

    /**
     * Read lazily from the "url" extra, with empty as the fallback; it is also hashed into the
     * cache file name.
     */
    private val url: String by lazy {
        intent.optStringExtra("url").orEmpty()
    }

    /**
     * Without a "name" extra this falls back to the last path segment of url, so a url ending in
     * "/docs/report.pdf" gives "report.pdf".
     */
    private val fileName by lazy {
        intent.optStringExtra("name").orEmpty().ifEmpty { File(url).name }
    }

    private fun loadPdfViewDeferred(pdfView: PDFView, file: File?, uri: Uri?) = with(this) {
        showPdf(pdfView, file, uri)
    }

    private fun onPageChanged(page: Int) {}

    /**
     * File equality compares paths, so only the derived cache file is deleted. This stops a broken
     * download from being reused on the next open, while a caller's local file is left in place.
     */
    private fun onLoadError(file: File?, e: Throwable?) = with(this) {
        DefaultDialogHelper.showMessage(asActivity(), e?.localizedMessage)
        // 加载失败后, 删除这个缓存文件
        if (file != null && file == createCacheFile()) file.delete()
    }

    private fun onPageError(page: Int, e: Throwable?) {
        DefaultDialogHelper.showMessage(asActivity(), e?.localizedMessage)
    }


    /**
     * recycle() releases any previously loaded document before the new one is configured; a uri
     * takes precedence over a file when both are given.
     */
    private fun showPdf(view: PDFView, file: File?, uri: Uri?) {
        view.visibility = View.VISIBLE
        view.recycle()

        (if (uri != null) view.fromUri(uri) else view.fromFile(file))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .spacing(10)
                .onPageChange { page, _ -> onPageChanged(page) }
                .onError { onLoadError(file, it) }
                // 错误监听
                .onPageError { page, t -> onPageError(page, t) }
                .enableAntialiasing(true)
                .defaultPage(0)
                .load()
    }

    /**
     * Posting to the view's queue defers loading until the view has been laid out.
     */
    private fun loadPdf(file: File? = null, uri: Uri? = null) {
        binding.pdfView.post {
            loadPdfViewDeferred(binding.pdfView, file, uri)
        }
    }

    /**
     * The cache is checked before the url scheme, so a file downloaded earlier is not fetched
     * again. If a local path does not exist, nothing loads and no message is shown.
     */
    private fun loadContent() {
        val cacheFile = this.createCacheFile()
        if (cacheFile == null) {
            ToastHelper.show("获取缓存文件失败")
            return
        }
        when {
            /*缓存已存在*/
            cacheFile.exists() -> {
                loadPdf(file = cacheFile)
            }
            /*在线文件*/
            url.startsWith("http") -> {
                this.downloadFile(url, cacheFile) {
                    loadPdf(file = it)
                }
            }
            /*外链资源*/
            url.startsWith("content") -> {
                loadPdf(uri = Uri.parse(url))
            }
            /*本地文件*/
            else -> {
                val localFile = File(url)
                if (localFile.exists()) {
                    loadPdf(file = localFile)
                }
            }
        }
    }

    /**
     * Prefers the external cache directory and falls back to the internal one. The file name is
     * the hex of url.hashCode() plus "_" and fileName, so a hash of 255 gives "ff_report.pdf".
     */
    private fun createCacheFile(): File? {
        val cacheDir = this.asActivity().externalCacheDir ?: this.asActivity().cacheDir ?: return null
        val subCacheFileDir = File(cacheDir, "pdf")
        if (!subCacheFileDir.exists()) {
            subCacheFileDir.mkdirs()
        }
        val cacheFile = File(subCacheFileDir, "${Integer.toHexString(url.hashCode())}_$fileName")
        // Returns null when the canonical path leaves the "pdf" folder, for example when fileName
        // contains "../".
        if (!cacheFile.canonicalPath.startsWith(subCacheFileDir.canonicalPath + File.separator)) {
            return null
        }
        return cacheFile
    }

    /**
     * The loading indicator is hidden on both finish and error. onDone receives the target file
     * only on finish; on error a message is shown and nothing is loaded.
     */
    private fun downloadFile(url: String, file: File, onDone: (File) -> Unit) {
        this.showLoading()
        HttpClient.get(url).setFile(file).download(object : ProgressCallback {
            override fun onStart() {
            }

            override fun onProgress(progress: Float) {
            }

            override fun onFinish() {
                hideLoading()
                onDone(file)
            }

            override fun onError(e: Throwable) {
                hideLoading()
                DefaultDialogHelper.showMessage(asActivity(), e.localizedMessage)
            }
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): PdfToolbarBinding {
        return PdfToolbarBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        binding.toolBar.setCenterTitle(fileName)
    }

    override fun initData() {
        super.initData()
        this.loadContent()
    }

    private fun asActivity(): Activity = this
}
