/*
 * Shows a dialog that lists URL entries in a vertical RecyclerView. init builds the dialog and its
 * adapter and must run before show or dismiss have any effect, since both do nothing while mDialog
 * is null. Tapping a row closes the dialog and then passes the click to the listener given to the
 * constructor.
 */
package com.soldalin.home.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ch999.commonUI.MDCoustomDialog
import com.ch999.soldalin.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.bean.UrlByBarcodeListBean

class SelectUrlDialog(private var mContext: Context, private var mItemClickListener: OnItemClickListener) {
    private var mDialog: MDCoustomDialog? = null

    /**
     * Each call builds a new dialog and replaces the previous reference. It returns this, so
     * show() can be chained.
     */
    fun init(list: MutableList<UrlByBarcodeListBean.UrlListBean>): SelectUrlDialog {
        mDialog = MDCoustomDialog(mContext)
        var rv = RecyclerView(mContext)
        rv.layoutManager = LinearLayoutManager(mContext)
        val adpter =
            DialogSelectorItemAdapter(list)
        adpter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The dialog is dismissed before the caller's listener runs, so the listener acts
                // with the dialog already closed.
                dismiss()
                mItemClickListener?.onItemClick(adapter,view,position)
            }
        })
        rv.adapter = adpter

        mDialog!!.setCustomView(rv)
        // WRAP_CONTENT sizes the dialog to the list's height.
        mDialog!!.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT)
        mDialog!!.create()
        return this
    }


    fun show() {
        mDialog?.show()
    }

    fun dismiss() {
        mDialog?.dismiss()
    }

    inner class DialogSelectorItemAdapter(data: MutableList<UrlByBarcodeListBean.UrlListBean>) :
        BaseQuickAdapter<UrlByBarcodeListBean.UrlListBean, BaseViewHolder>(R.layout.item_select_url,data){
        /**
         * Binds each entry's name into tv_item of the item_select_url row layout.
         */
        override fun convert(holder: BaseViewHolder, item: UrlByBarcodeListBean.UrlListBean) {
            holder.setText(R.id.tv_item,item.name)
        }
    }
}
