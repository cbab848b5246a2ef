/*
 * Filters an in-memory menu list by name and hands the matches to the activity through LiveData.
 * initViewModel must run before search, because search reads the list it stores. observeLiveData
 * registers the observer that forwards each posted result to handSearchData.
 */
package com.soldalin.menu.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ch999.View.MDProgressDialog
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.menu.activity.MenuSearchActivity
import com.soldalin.menu.bean.MenuBean

class MenuSearchViewModel : BaseViewModel<MenuSearchActivity>() {

    private val mSearchResult: MutableLiveData<BaseObserverData<List<MenuBean.Child.ChildX>>> =
        MutableLiveData()
    private var mProgressDialog: MDProgressDialog? = null
    private var mContext: Context? = null

    private var mMenuLists: List<MenuBean.Child.ChildX>? = null

    override fun observeLiveData() {
        mViewInstance?.let {
            mSearchResult.observe(it, Observer<BaseObserverData<List<MenuBean.Child.ChildX>>> {
                mViewInstance?.handSearchData(it)
            })
        }
    }

    fun initViewModel(context: Context, menuLists: MutableList<MenuBean.Child.ChildX>) {
        mContext = context
        mMenuLists = menuLists
        mProgressDialog = MDProgressDialog(mContext)
    }

    fun search(key: String) {
        val list: MutableList<MenuBean.Child.ChildX> = mutableListOf()
        mMenuLists?.forEach {
            // Matching is a case-sensitive substring test, so an empty key keeps every entry; for
            // example, key "Or" matches "Orders" but not "orders".
            if (it.name.contains(key)) {
                list.add(it)
            }
        }
        // If initViewModel has not run, mMenuLists is null and an empty success list is posted.
        mSearchResult.value = BaseObserverData.obtainSuccData(list)
    }
}
