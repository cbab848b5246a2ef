/*
 * Wraps ImageLoader so callers get the placeholder variant only when they give a drawable id, and
 * can hide an ImageView instead of loading when there is no url.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.ImageLoader

/** 图片加载统一封装方法
 */
fun loadImage(ivView: ImageView?, url : String?, @DrawableRes defaultImg: Int? = null){
    if(defaultImg != null){
        ImageLoader.loadUrlWithPlaceholder(url,ivView,defaultImg)
    }else{
        ImageLoader.loadUrl(url, ivView)
    }
}

fun loadImageOrHide(ivView: ImageView?, url : String?,
                    @DrawableRes defaultImg: Int? = null,
                    hideVisibility: Int = View.GONE){
    if (ivView == null) return
    if (url.isNullOrEmpty()) {
        ivView.visibility = hideVisibility
    } else {
        // Visibility is restored before loading, so a view hidden for an earlier empty url shows
        // again. hideVisibility lets callers pass INVISIBLE to keep the view's layout space.
        ivView.visibility = View.VISIBLE
        loadImage(ivView, url, defaultImg)
    }
}

/** Loads url into this view, as loadImage does with no default image. */
fun ImageView.load(url: String?) = loadImage(this, url)
