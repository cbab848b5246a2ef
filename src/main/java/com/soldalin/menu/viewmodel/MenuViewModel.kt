/*
 * Fetches the menu list through MenuControl and passes the outcome to the fragment via LiveData.
 * initViewModel must be called before getMenuData, because the request dereferences mContext with
 * !! and throws if it is null. loadData registers the observer that relays each posted success or
 * failure to setMenuIndex. The callbacks set the LiveData value directly, which Android allows
 * only on the main thread.
 */
package com.soldalin.menu.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.ui4.LoadingDialog as MDProgressDialog
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import app.common.mvvm.BaseViewModel
import com.soldalin.menu.bean.MenuBean
import com.soldalin.menu.control.MenuControl
import com.soldalin.menu.fragment.MenuFragment
import callback2.JsonParser

import okhttp3.Call

class MenuViewModel : BaseViewModel<MenuFragment>() {
    private val mMenuData: MutableLiveData<BaseObserverData<List<MenuBean>>> =
        MutableLiveData()
    private var mProgressDialog: MDProgressDialog? = null
    private var mContext: Context? = null

    override fun loadData() {
        view?.let {
            // The observer is bound to the fragment's lifecycle, so results reach setMenuIndex
            // only while the fragment is at least started.
            mMenuData.observe(it, Observer<BaseObserverData<List<MenuBean>>> {
                view?.setMenuIndex(it)
            })
        }
    }

    fun initViewModel(context: Context) {
        mContext = context
        mProgressDialog = MDProgressDialog(mContext)
    }

    fun getMenuData() {
        MenuControl.getMenuList(mContext!!, object :
            ResultCallback<List<MenuBean>>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, i: Int) {
                // If the exception has no message, its string form is posted so the fragment still
                // learns of the failure.
                mMenuData.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

            override fun onSucc(o: Any, s: String?, s1: String?, i: Int) {
                // The parsed result is cast to a mutable list, and a payload of any other type
                // throws ClassCastException here.
                mMenuData.value = BaseObserverData.obtainSuccData(o as MutableList<MenuBean>)
            }
        })
    }
}
