/*
 * Data-binding adapters that let layout attributes load images through AsynImageUtil, resize views
 * through their layout params and set a toolbar title. @JvmStatic makes each adapter a static
 * method that generated binding code can call. Two adapters share the "imageUrl" attribute, and
 * the bound value's type (String? or Int) selects which one runs.
 */
package com.ch999.soldalin.base.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.base.R
import com.gardevex.mylib.Tools.Tools
import com.gardevex.mylib.utils.AsynImageUtil

object BindingAdapters {
    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?){
        // An empty url, as Tools.isEmpty judges it, shows default_log; any other url is loaded
        // with default_log as the placeholder.
        if(!Tools.isEmpty(url)){
            AsynImageUtil.display(url, imageView, R.mipmap.default_log)
        }else{
            AsynImageUtil.display(R.mipmap.default_log, imageView)
        }
    }

    @BindingAdapter("imageUrlNotNull")
    @JvmStatic
    fun loadImageNotNull(imageView: ImageView, url: String?){
        // With no fallback here, an empty url leaves the ImageView untouched.
        if(!Tools.isEmpty(url)){
            AsynImageUtil.display(url, imageView)
        }
    }

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImage(imageView: ImageView, resId: Int){
        imageView.setImageResource(resId)
    }

    @BindingAdapter("imageAvator")
    @JvmStatic
    fun loadImageAvator(imageView: ImageView, url: String?){
        // Same pattern as loadImage but with the avatar default, and emptiness is checked
        // directly.
        if(url == null || url.isEmpty()){
            AsynImageUtil.display(R.mipmap.icon_default_avator, imageView)
        }else{
            AsynImageUtil.display(url, imageView, R.mipmap.icon_default_avator)
        }
    }

    @BindingAdapter("android:layout_height")
    @JvmStatic
    fun setLayoutHeight(view: View, height: Float){
        var params = view.layoutParams as ViewGroup.LayoutParams
        // The pixel value is truncated, so 48.7 becomes 48.
        params.height = height.toInt()
        view.layoutParams = params
    }

    @BindingAdapter("layout_height_home_floor")
    @JvmStatic
    fun setLayoutHeightForHomeFloor(view: View, flag: Boolean){
        // The cast requires the view to be an item of a RecyclerView; true gives wrap_content,
        // while false gives height 0, which hides the item but keeps it in the list.
        var params = view.layoutParams as RecyclerView.LayoutParams
        params.height = if(flag) RecyclerView.LayoutParams.WRAP_CONTENT else 0
        view.layoutParams = params
    }

    /**
     * Runs only when both attributes are set on the same view.
     */
    @BindingAdapter("layout_height", "margin_top")
    @JvmStatic
    fun setLayoutHeight(view: View, height: Float, marginTop: Float){
        var params = view.layoutParams as RecyclerView.LayoutParams
        params.height = height.toInt()
        params.topMargin = marginTop.toInt()
        view.layoutParams = params
    }

    @BindingAdapter("centerText")
    @JvmStatic
    fun setCenterText(view: CustomToolBar, text: String){
        view.setCenterTitle(text)
    }
}
