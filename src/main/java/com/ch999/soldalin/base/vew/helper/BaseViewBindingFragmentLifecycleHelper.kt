package com.ch999.soldalin.base.vew.helper

import binding.BaseBinding
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import app.loading.DialogController

open class BaseViewBindingFragmentLifecycleHelper<VB: BaseBinding>(
    private val viewBindingFragment: BaseViewBindingFragment<VB>
) : BaseFragmentLifecycleHelper(viewBindingFragment), DialogController {

    /**
     * onBind runs only on the first resume, and is skipped if the fragment has no binding then.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        onBindingReady()
    }

    open fun onBindingReady() {
        getBinding()?.let(::onBind)
    }

    open fun onBind(binding: VB) {}

    fun getBinding(): VB? {
        return getFragment().getBinding()
    }

    /**
     * Narrows the return type so the binding and progress calls reach the binding fragment.
     */
    override fun getFragment(): BaseViewBindingFragment<VB> {
        return viewBindingFragment
    }
    override fun hideProgress() {
        getFragment().hideProgress()
    }

    override fun showProgress() {
        getFragment().showProgress()
    }

    fun <T> loadAndDisplay(
        onLoad: suspend () -> Result<T>,
        onSuccess: (T) -> Unit
    ) {
        getFragment().loadData(
            onLoad = onLoad,
            onSuccess = onSuccess
        )
    }
}
