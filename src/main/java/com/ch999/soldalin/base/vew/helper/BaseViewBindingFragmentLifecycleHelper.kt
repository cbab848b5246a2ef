/*
 * Fragment lifecycle helper for a view-binding fragment that forwards the loading calls and
 * loadAndDisplay to that fragment. On the first resume it reads the fragment's binding and, when
 * it is present, passes it to onBind, so subclasses bind their views once. A null binding skips
 * onBind entirely.
 */
package com.ch999.soldalin.base.vew.helper

import androidx.viewbinding.ViewBinding
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import app.loading.DialogController

open class BaseViewBindingFragmentLifecycleHelper<VB: ViewBinding>(
    private val viewBindingFragment: BaseViewBindingFragment<VB>
) : BaseFragmentLifecycleHelper(viewBindingFragment), DialogController {

    override fun onFirstResume() {
        super.onFirstResume()
        onBindingReady()
    }

    open fun onBindingReady() {
        getBinding()?.let(::onBind)
    }

    open fun onBind(binding: VB) {}

    fun getBinding(): VB? {
        return getFragment().bindingOrNull
    }

    /**
     * This covariant override lets getBinding reach bindingOrNull without a cast.
     */
    override fun getFragment(): BaseViewBindingFragment<VB> {
        return viewBindingFragment
    }
    override fun dismissLoading() {
        getFragment().dismissLoading()
    }

    override fun showLoading() {
        getFragment().showLoading()
    }

    fun <T> loadAndDisplay(
        onLoad: suspend () -> Result<T>,
        onSuccess: (T) -> Unit
    ) {
        getFragment().loadWithLoading(
            onLoad = onLoad,
            onSuccess = onSuccess
        )
    }
}
