/*
 * Fluent builder that fills a ViewerConfig for an image preview view, with each setter writing
 * fields and returning the builder for chaining. The constructor seeds the context, activity,
 * default drawables and dimension-based sizes, and initializes UrlHelper. createViewer passes the
 * config to a new ImagePreviewView and remembers that viewer. show and close act only on the most
 * recently created viewer and do nothing before createViewer is called.
 */
package app.preview

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import util.UrlHelper
import media.datasource.DataSource

class ViewerBuilder {

    /**
     * Shared mutable settings that every setter writes and that createViewer hands to the viewer.
     */
    internal val config = ViewerConfig()

    /**
     * Latest viewer from createViewer; it is null before the first call, which makes show and
     * close do nothing.
     */
    private var viewer: ImagePreviewView? = null

    constructor(activity: Activity) {
        config.context = activity
        config.activity = activity

        val resources = activity.resources
        // Defaults set here are overwritten by setImageDrawable and setPlaceholder when those are
        // called.
        config.imageDrawable = ContextCompat.getDrawable(activity, DrawableRes.PLACEHOLDER_ICON)
        config.placeholderDrawable = ContextCompat.getDrawable(activity, ErrorRes.ERROR_ICON)
        // getDimension yields pixels as a float and toInt truncates it; each width and height pair
        // reads one dimension, so the default sizes are square.
        config.placeholderWidth = resources.getDimension(DimenIds.placeholderSize).toInt()
        config.placeholderHeight = resources.getDimension(DimenIds.placeholderSize).toInt()
        config.iconWidth = resources.getDimension(DimenIds.iconSize).toInt()
        config.iconHeight = resources.getDimension(DimenIds.iconSize).toInt()
        config.indicatorWidth = resources.getDimension(DimenIds.indicatorSize).toInt()
        config.indicatorHeight = resources.getDimension(DimenIds.indicatorSize).toInt()

        // UrlHelper is given the application context rather than the activity.
        UrlHelper.initialize(activity.applicationContext)
    }

    /**
     * Each call builds a fresh viewer and replaces the remembered one, so later show and close
     * calls reach only the newest.
     */
    fun createViewer(): ImagePreviewView {
        return ImagePreviewView(config).also {
            it.also { viewer = it }
        }
    }

    fun setVisibility(visibility: Int): ViewerBuilder {
        config.visibility = visibility
        return this
    }

    fun setDataSources(dataSources: List<DataSource>?): ViewerBuilder {
        config.dataSources = dataSources
        return this
    }

    fun setDecorView(decorView: ViewGroup?): ViewerBuilder {
        config.decorView = decorView
        return this
    }

    /**
     * Gravity is the last argument here but the first in setMargins.
     */
    fun setPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int, gravity: Int): ViewerBuilder {
        config.paddingLeft = paddingLeft
        config.paddingTop = paddingTop
        config.paddingRight = paddingRight
        config.paddingBottom = paddingBottom
        config.paddingGravity = gravity
        return this
    }

    fun setDownloadImages(
        downImgResource: String?,
        downLoadingImgResource: String?,
        width: Int,
        height: Int
    ): ViewerBuilder {
        config.downloadImageUrl = downImgResource
        config.downloadLoadingImageUrl = downLoadingImgResource
        config.downloadWidth = width
        config.downloadHeight = height
        return this
    }

    fun setTextColor(textColor: Int): ViewerBuilder {
        config.textColor = textColor
        return this
    }

    fun setEditable(needEdit: Boolean): ViewerBuilder {
        config.editable = needEdit
        return this
    }

    fun setImageBackgroundColor(imgBgColor: Int): ViewerBuilder {
        config.imageBackgroundColor = imgBgColor
        return this
    }

    fun setIndex(index: Int): ViewerBuilder {
        config.index = index
        return this
    }

    fun setColor(color: Int): ViewerBuilder {
        config.color = color
        return this
    }

    fun setMargins(
        gravity: Int,
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int
    ): ViewerBuilder {
        config.marginGravity = gravity
        config.marginLeft = marginLeft
        config.marginTop = marginTop
        config.marginRight = marginRight
        config.marginBottom = marginBottom
        return this
    }

    /**
     * Height comes before width here, unlike the size order in setDownloadImages.
     */
    fun setPlaceholder(drawable: Drawable?, height: Int, width: Int): ViewerBuilder {
        config.placeholderDrawable = drawable
        config.placeholderHeight = height
        config.placeholderWidth = width
        return this
    }

    fun setImageDrawable(drawable: Drawable?): ViewerBuilder {
        config.imageDrawable = drawable
        return this
    }

    fun setBackgroundColor(color: Int): ViewerBuilder {
        config.backgroundColor = color
        return this
    }

    fun setIndicatorVisibility(visibility: Int): ViewerBuilder {
        config.indicatorVisibility = visibility
        return this
    }

    fun setNeedDownload(needDownload: Boolean): ViewerBuilder {
        config.needDownload = needDownload
        return this
    }

    fun setBackground(background: Int): ViewerBuilder {
        config.background = background
        return this
    }

    fun setGravity(gravity: Int): ViewerBuilder {
        config.gravity = gravity
        return this
    }

    fun setShowPanel(show: Boolean): ViewerBuilder {
        config.showPanel = show
        return this
    }

    /**
     * This and setAllowLongClick write two separate config fields.
     */
    fun setLongClickEnabled(needLongClick: Boolean): ViewerBuilder {
        config.longClickEnabled = needLongClick
        return this
    }

    fun setAllowLongClick(needLongClick: Boolean): ViewerBuilder {
        config.allowLongClick = needLongClick
        return this
    }

    /**
     * Only enables back navigation on the remembered viewer, and returns the builder even when no
     * viewer exists.
     */
    fun show(): ViewerBuilder {
        viewer?.enableBackNavigation()
        return this
    }

    /**
     * releaseAllImages runs on the latest viewer only; earlier viewers from repeated createViewer
     * calls are not reached.
     */
    fun close() {
        viewer?.releaseAllImages()
    }
}
