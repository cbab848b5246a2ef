/*
 * Displays the main body document of the activity's library detail model in one of two ways. It is
 * either downloaded and rendered as a local PDF in pdfView, or shown as an online preview page in
 * a WebView added to the overlay. loadDocument runs on first visibility, and again on later
 * visibility until pageLoaded is set. It shows any conversion tip first, and showContent then
 * picks the path by whether the name is a PDF. An already downloaded file at the id-plus-name path
 * is reused; otherwise the file is fetched behind a loading dialog. onDestroyView recycles the PDF
 * view and destroys the WebView.
 */
package com.soldalin.library.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.soldalin.base.vew.fragment.BaseLazyAACFragment
import com.soldalin.library.view.model.LibraryDetailModel
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import app.binding10.PdfPageBinding
import callback.DownloadCallback
import filepreview.OnlinePreviewUrls
import filepreview.PreviewFacade
import filepreview.Previewer
import library.ui.LibraryDetailNavigator
import app.ui4.DialogUtils
import app.ui4.FileOpener
import app.ui4.LoadingDialog
import util.AttachmentFileHelper
import app.library.presenter.DocumentPresenter
import java.io.File

class DocumentFragment : BaseLazyAACFragment<DocumentPresenter>() {
    companion object {
        fun create(): DocumentFragment = DocumentFragment()
    }

    private var _binding: PdfPageBinding? = null
    /**
     * Created in onViewCreated; the download callbacks use it null-safely.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the WebView built by loadWebView so releaseWebView can destroy it; null when none
     * exists.
     */
    private var webView: WebView? = null
    /**
     * Set as soon as either path starts, before the download or page load finishes, so a failed
     * download is not retried on later visibility.
     */
    private var pageLoaded = false

    private val binding: PdfPageBinding get() = _binding!!

    override fun getViewModelClass(): Class<DocumentPresenter> = DocumentPresenter::class.java

    override fun onFirstVisible() {
        super.onFirstVisible()
        loadDocument()
    }

    override fun onVisibleAgain() {
        super.onVisibleAgain()
        if (!pageLoaded) {
            loadDocument()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PdfPageBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the PDF view's rendering resources before the WebView is torn down and the
        // overlay emptied.
        binding.pdfView.recycle()
        releaseWebView()
        binding.overlay.removeAllViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        binding.run {
            // All three views start hidden; showContent and the two loaders reveal only the ones
            // the chosen path uses.
            thumbnail.visibility = View.GONE
            overlay.visibility = View.GONE
            pdfView.visibility = View.GONE
        }
        loadingDialog = LoadingDialog(context)
    }

    private inline val libraryModel: LibraryDetailModel?
        get() = LibraryDetailNavigator.getDetailModel(activity)

    private fun bindClickListeners() {
        // The thumbnail opens the main body through the generic preview, whatever its type, as
        // long as a URL is present.
        binding.thumbnail.setOnClickListener {
            val model = libraryModel ?: return@setOnClickListener
            model.mainBodyUrl?.let { url ->
                PreviewFacade.previewAuto(model.mainBodyName, url)
            }
        }
    }

    fun loadDocument() {
        val model = libraryModel ?: return
        // The tip dialog does not block loading; content is requested right after it is shown.
        if (!model.convertTip.isNullOrBlank()) {
            DialogUtils.showTipDialog(activity, model.convertTip)
        }
        showContent(model)
    }

    private fun showContent(model: LibraryDetailModel) {
        // Without a URL nothing is shown and pageLoaded stays false, so every later visibility
        // repeats loadDocument, tip dialog included.
        if (model.mainBodyUrl.isNullOrBlank()) return
        binding.thumbnail.visibility = View.VISIBLE

        // The choice is made from the file name only.
        if (Previewer.isPdf(model.mainBodyName)) {
            downloadDocument(model)
        } else {
            loadWebView(model)
        }
    }


    private fun downloadDocument(model: LibraryDetailModel) {
        // Without a download directory the PDF is not shown and pageLoaded stays false.
        val dir = AttachmentFileHelper.getDownloadDir(context) ?: return
        val ext = AttachmentFileHelper.getExtension(model.mainBodyName)
        // With dir "/d", id 7, name "spec" and ext ".pdf", the path is "/d/7spec.pdf";
        // downloadFile receives the same file name, so the exists check finds it next time.
        val path = "${dir.path}/${model.id}${model.mainBodyName}$ext"
        pageLoaded = true
        if (AttachmentFileHelper.exists(path)) {
            showLocalPdf(path)
        } else {
            loadingDialog?.show()
            FileOpener.downloadFile(
                model.mainBodyUrl,
                dir.path,
                "${model.id}${model.mainBodyName}$ext",
                object : DownloadCallback {
                    override fun onSuccess(response: Any?) {
                        loadingDialog?.dismiss()
                        showLocalPdf(path)
                    }

                    // On error only the dialog is closed; no message appears and pageLoaded stays
                    // true.
                    override fun onError(error: String?) {
                        loadingDialog?.dismiss()
                    }
                })
        }
    }

    private fun showLocalPdf(path: String) {
        binding.run {
            pdfView.visibility = View.VISIBLE
            toolbarInclude.root.visibility = View.GONE
            // Vertical scrolling with double-tap zoom and 10 spacing, starting at page 0; both
            // whole-file and single-page errors go to showError.
            pdfView.fromFile(File(path)).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).spacing(10)
                .defaultPage(0)
                .onLoad { }
                .onError { showError() }
                .onPageError { _, _ -> showError() }
                .enableAntialiasing(true).load()
        }
    }

    private fun loadWebView(model: LibraryDetailModel) {
        pageLoaded = true
        binding.overlay.visibility = View.VISIBLE
        binding.toolbarInclude.root.visibility = View.GONE
        // requireActivity throws if the fragment is no longer attached.
        webView = WebView(requireActivity()).apply {
            isVerticalScrollBarEnabled = false
            overScrollMode = WebView.OVER_SCROLL_NEVER
            // DocumentWebViewClient keeps every navigation inside this WebView.
            webViewClient = DocumentWebViewClient()
        }
        binding.overlay.addView(webView)
        configureWebSettings()
        // Loads the online preview address derived from mainBodyUrl rather than the raw file URL.
        webView?.loadUrl(OnlinePreviewUrls.toOnlinePreviewUrl(model.mainBodyUrl))
    }

    private fun configureWebSettings() {
        webView?.settings?.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            setBuiltInZoomControls(true)
            useWideViewPort = true
            domStorageEnabled = true
            setDisplayZoomControls(false)
            pluginState = WebSettings.PluginState.ON_DEMAND
            cacheMode = WebSettings.LOAD_DEFAULT
            setAppCacheEnabled(true)
            setGeolocationEnabled(true)
            setSupportZoom(true)
            setSupportMultipleWindows(true)
            setAppCacheMaxSize(Long.MAX_VALUE)
        }

        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Child views are cleared before destroy; nulling the field makes a repeat call a no-op.
     */
    private fun releaseWebView() {
        webView?.apply {
            removeAllViews()
            destroy()
        }
        webView = null
    }

    private fun showError() {
        // Brings back the toolbar hidden when the PDF started loading, then shows the failure tip.
        binding.toolbarInclude.root.visibility = View.VISIBLE
        DialogUtils.showTipDialog(context, "pdf加载失败")
    }
}
