package com.ch999.soldalin.base.vew.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one web page (for example the view records of a page) in a dialog over the current screen.
 */
class WebViewDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun newInstance(url: String?): WebViewDialogFragment = WebViewDialogFragment().apply {
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // links open inside the dialog
            webViewClient = WebViewClient()
            arguments?.getString(KEY_URL)?.let { loadUrl(it) }
        }

    override fun onDestroyView() {
        (view as? WebView)?.destroy()
        super.onDestroyView()
    }

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)
}
