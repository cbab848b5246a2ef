package com.gardevex.mylib.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image into an ImageView through Glide: a URL (optionally with a placeholder resource
 * shown while loading and on error) or a drawable resource id.
 */
object AsynImageUtil {

    @JvmStatic
    fun display(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun display(url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    @JvmStatic
    fun display(resId: Int, imageView: ImageView) {
        Glide.with(imageView).load(resId).into(imageView)
    }
}
