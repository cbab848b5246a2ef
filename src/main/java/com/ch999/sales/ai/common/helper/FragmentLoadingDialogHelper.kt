package com.ch999.sales.ai.common.helper

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.loading.DialogController
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.sales.ai.R

/**
 * Loading dialog that only toggles the fragment's loading_view; showLoading and dismissLoading do nothing when
 * that view is absent.
 */
class FragmentLoadingDialogHelper<VB : ViewBinding>(fragment: FragmentHelperFragment<VB>) :
    FragmentHelper<VB>(fragment), DialogController {
    // Looked up once, on first use; the container is prepared even when it is missing.
    private val lazyView: Lazy<View?> = lazy {
        // fragment.view must exist on first use, otherwise null is kept for good.
        fragment.view?.findViewById<View>(R.id.loading_view).also {
            AiSalesAssistantManager.inflateInto(it as? ViewGroup)
        }
    }

    val loadingView: View?
        get() = lazyView.value

    override fun showLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        loadingView?.visibility = View.GONE
    }
}
