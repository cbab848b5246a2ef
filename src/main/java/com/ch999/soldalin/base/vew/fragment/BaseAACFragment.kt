/*
 * BaseFragment subclass that, in onActivityCreated, obtains a ViewModel of getViewModelClass,
 * attaches this fragment to it and calls loadData. usesActivityViewModel chooses whether the
 * instance is shared with the host activity or owned by this fragment.
 */
package com.ch999.soldalin.base.vew.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.common.mvvm.BaseActivity
import app.common.mvvm.BaseViewModel

/**
 * AAC基类
 *
 * @param T ViewModel
 */
abstract class BaseAACFragment<T : BaseViewModel<*>> : BaseFragment(),BaseActivity {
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

    open val usesActivityViewModel: Boolean
        get() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (getViewModelClass() != null) {
            // With the activity as owner, fragments of the same activity asking for the same class
            // get one shared instance. With the fragment as owner, each fragment gets its own.
            viewModel = if (usesActivityViewModel) {
                ViewModelProvider(requireActivity()).get(
                    getViewModelClass()!!
                )
            } else {
                ViewModelProvider(this).get(getViewModelClass()!!)
            }
            viewModel!!.attachView(this)
            viewModel!!.loadData()
        }
        super.onActivityCreated(savedInstanceState)
    }
}
