/*
 * Base ViewModel that holds its view while alive and requires subclasses to set up their LiveData
 * observers.
 */
package com.ch999.soldalin.base.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel<V : BaseAACView> : ViewModel() {
    fun setViewInstance(v: BaseAACView?) {
        mViewInstance = v as V
    }

    abstract fun observeLiveData()

    override fun onCleared() {
        super.onCleared()
        // Drops the view reference so the cleared ViewModel no longer holds the activity.
        mViewInstance = null
    }

    protected var mViewInstance: V? = null
}
