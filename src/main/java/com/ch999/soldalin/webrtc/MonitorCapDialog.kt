/*
 * Shows a dialog that cannot be cancelled, holding a title, an image and yes/no buttons inflated
 * from a layout. The init block inflates the view and wires the buttons. The secondary
 * constructors delegate to it and then set the title, bitmap and callback, so those views already
 * exist when they are filled. Yes forwards to the callback and no dismisses.
 */
package com.ch999.soldalin.webrtc

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ch999.soldalin.R

/**
 * Description    : 弹窗
 */
class MonitorCapDialog(context: Context) : AlertDialog(context), View.OnClickListener {

    var TextView_title: TextView? = null// 标题
    var image: ImageView? = null
    var yesButton: View? = null
    var noButton: View? = null
    var call: clickCallBack? = null //回调


    interface clickCallBack {
        //点击确定回调
        fun yesClick(dialog: MonitorCapDialog)
    }

    fun setImage(bitmap: Bitmap){

    }

    /**
     * Delegates to the five-argument constructor with isEdit set to false.
     */
    constructor(context: Context, title: String, bitmap: Bitmap,yesCallBack: clickCallBack) : this(
        context,
        title,
        bitmap,
        yesCallBack,
        false
    )

    constructor(
        context: Context,
        title: String,
        bitmap: Bitmap,
        yesCallBack: clickCallBack,
        isEdit: Boolean
    ) : this(context) {
        // This runs after init, so the title and image views are already looked up here.
        call = yesCallBack
        TextView_title?.text = title
        image?.setImageBitmap(bitmap)
    }


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_monitor_cap, null)
        setView(view)
        // The back key and taps outside do not close the dialog, so only the no button or the
        // callback can dismiss it.
        setCancelable(false)
        TextView_title = view.findViewById<TextView>(R.id.dialog_title)
        image = view.findViewById<ImageView>(R.id.image)
        yesButton = view.findViewById<View>(R.id.dialog_my_yes)
        noButton = view.findViewById<View>(R.id.dialog_my_no)
        yesButton?.setOnClickListener(this)
        noButton?.setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dismiss()
                }
            }
        )
    }

    /**
     * This does not dismiss the dialog; the callback receives it and can close it itself.
     */
    override fun onClick(v: View?) {
        call?.yesClick(this)
    }

}
