/*
 * Static helpers, exposed to Java through @JvmStatic, that set images, toolbar titles and layout
 * sizes on views.
 */
package app.util4

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.CheckIcon
import app.ImagePlaceholders
import com.ch999.commonUI.toolbar.CustomToolBar
import app.image.ImageLoader
import common.StringUtils

/**
 * 设置 View 属性的工具方法。
 */
object ViewBindings {

    // ImageView
    @JvmStatic
    fun setImageResourceId(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    /**
     * loadImage and loadImageWithFallback differ only in the placeholder they pass to ImageLoader.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        ImageLoader.loadUrlWithPlaceholder(url, imageView, ImagePlaceholders.defaultImage)
    }

    @JvmStatic
    fun loadImageWithFallback(imageView: ImageView, url: String?) {
        ImageLoader.loadUrlWithPlaceholder(url, imageView, CheckIcon.placeholder)
    }

    @JvmStatic
    fun loadImageIfNotEmpty(imageView: ImageView, url: String?) {
        // When StringUtils reports the url as empty, nothing is loaded and the current image
        // stays.
        if (!StringUtils.isEmpty(url)) ImageLoader.loadUrl(url, imageView)
    }

    // Toolbar
    @JvmStatic
    fun setToolbarTitle(view: CustomToolBar, text: String) {
        view.setCenterTitle(text)
    }

    // Common View
    @JvmStatic
    fun setHeight(view: View, value: Float) {
        // The Float is truncated, so 12.9f becomes 12 px; reassigning layoutParams makes the view
        // request a new layout.
        view.layoutParams = view.layoutParams.apply { height = value.toInt() }
    }

    @JvmStatic
    fun setHeightAndTopMargin(view: View, height: Float, topMargin: Float) {
        // Requires the view to carry RecyclerView.LayoutParams; any other LayoutParams type throws
        // ClassCastException.
        view.layoutParams = (view.layoutParams as RecyclerView.LayoutParams).apply {
            this.height = height.toInt()
            this.topMargin = topMargin.toInt()
        }
    }

    @JvmStatic
    fun setWrapHeight(view: View, needWrapContent: Boolean) {
        view.layoutParams = (view.layoutParams as RecyclerView.LayoutParams).apply {
            // Passing false sets the height to 0, which collapses the item.
            height = if (needWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }
    }
}
