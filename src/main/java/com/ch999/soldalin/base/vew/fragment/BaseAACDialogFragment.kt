/*
 * DialogFragment base that, when getViewModelClass returns a class, creates a ViewModel scoped to
 * this fragment. It attaches the fragment as the ViewModel's view and starts loadData before
 * super.onActivityCreated runs.
 */
package com.ch999.soldalin.base.vew.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.common.mvvm.BaseActivity
import app.common.mvvm.BaseViewModel

/**
 * AAC DialogFragment基类
 *
 * @param T ViewModel
 */
abstract class BaseAACDialogFragment<T : BaseViewModel<*>> : DialogFragment(), BaseActivity {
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
        // A null class skips all ViewModel setup and leaves viewModel null.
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
