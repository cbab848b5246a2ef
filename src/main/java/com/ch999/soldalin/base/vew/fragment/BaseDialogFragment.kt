/*
 * Same ViewModel wiring as the AAC dialog base, but built on BaseCommonDialogFragment so the
 * dialog also gets its window styling. A fragment-scoped ViewModel is created, attached and told
 * to loadData before super.onActivityCreated.
 */
package com.ch999.soldalin.base.vew.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.common.mvvm.BaseActivity
import app.common.mvvm.BaseViewModel

/**
 * DialogFragment基类
 *
 * @param T ViewModel
 */
abstract class BaseDialogFragment<T : BaseViewModel<*>> : BaseCommonDialogFragment(), BaseActivity {
    /**
     * ViewModel
     */
    var viewModel: T? = null

    /**
     * 获取ViewModel类
     *
     * @return ViewModel
     */
    abstract fun getViewModelClass(): Class<T>?

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // A null class leaves viewModel null and skips attachView and loadData.
        if (getViewModelClass() != null) {
            viewModel = ViewModelProvider(this).get(
                getViewModelClass()!!
            )
            viewModel!!.attachView(this)
            viewModel!!.loadData()
        }
        super.onActivityCreated(savedInstanceState)
    }
}
