/*
 * Base activity that gives each subclass a ViewModel of the type returned by getViewModelClass,
 * ready by the time super.onCreate returns.
 */
package com.ch999.soldalin.base.vew.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ch999.soldalin.base.viewmodel.BaseAACView
import com.ch999.soldalin.base.viewmodel.BaseViewModel

abstract class BaseAACActivity<T : BaseViewModel<*>> : SoldalinBaseActivity(), BaseAACView {


    var mViewModel: T? = null
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (null != getViewModelClass()) {
            mViewModel = ViewModelProvider(this).get(getViewModelClass())
            // The view is attached before observeLiveData so the observers can already reach it; a
            // recreated activity gets the same ViewModel back from the provider and attaches
            // itself again.
            mViewModel?.setViewInstance(this)
            mViewModel?.observeLiveData()
        }


    }

    //返回需要创建的ViewModel类型
    override abstract fun getViewModelClass() : Class<T>

}
