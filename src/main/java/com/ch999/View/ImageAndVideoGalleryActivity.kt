/*
 * Opens a full-screen viewer for a list of images and videos passed in through the intent, with
 * one text description per page. onCreate sets the layout and context, then setupGallery reads the
 * extras, fixes each image URL and hands everything to a ViewerBuilder. Each option on the builder
 * is chosen from viewStyle, which comes from the "viewStyleType" extra and defaults to 2. The
 * viewer's page-change listener updates currentPosition, positionChanged and the description text.
 * onDestroy reads those two fields to decide whether to report the last page through the static
 * onCloseCallback.
 */
package com.ch999.View

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog5.UiUtils
import app.image.ImageLoader
import app.permission.FullScreenAdapter
import app.permission.ImageSaver
import app.permission.VideoSaver
import app.preview.ImagePreviewView
import app.preview.ViewerBuilder
import callback.DownloadCallback
import media.datasource.DataSource
import app.ui4.FileOpener
import ui.base.BaseActivity
import java.io.File

class ImageAndVideoGalleryActivity : BaseActivity() {

    /**
     * Builder kept after setup so that onBackPressed can show it again and onDestroy can close it.
     */
    private var gallery: ViewerBuilder? = null
    /**
     * Start index from the "position" extra; it keeps that value after the user changes page.
     */
    private var position = 0
    /**
     * Lazy lookups that are first read during setupGallery, after setContentView has already run
     * in onCreate.
     */
    private val rootLayout: RelativeLayout? by lazy { findViewById(R.id.root) }
    private val descriptionView: TextView? by lazy { findViewById(R.id.description) }

    /**
     * 图片/视频库的样式
     */
    private var viewStyle = 0

    /**
     * Passes every activity result to ImageSaver.handleSaveResult, since this activity starts
     * saves through ImageSaver from the share and download listeners.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImageSaver.handleSaveResult(this, requestCode, resultCode, data)
    }

    companion object {
        /**
         * Static, so it is shared by every instance and outlives each one; onDestroy invokes it
         * with the final page index.
         */
        var onCloseCallback: ((Int) -> Unit)? = null
    }

    /**
     * Reads all intent extras and builds and shows the viewer; it must run after context is set,
     * because it reads context for colors, drawables and dp sizes.
     */
    private fun setupGallery() {
        images = intent.getSerializableExtra("source") as? List<DataSource>
        descriptions = intent.getStringArrayListExtra("desc")
        // 修复图片的地址
        images?.forEach {
            // Each source's imgUrl is replaced in place before the list reaches the builder, so
            // the viewer and the download listener only ever see the rebuilt URL.
            it.imgUrl = ImageLoader.buildImageUrl(it.imgUrl)
        }
        // Set to -1 when the "default" extra is absent.
        defaultIndex = intent.getIntExtra("default", -1)
        position = intent.getIntExtra("position", 0)
        // Styles seen below: 0 gives a black root with a white viewer and 50dp placeholders; 1
        // hides the indicator and close view; 2 gives START gravity, a white panel and download
        // icons; 3 allows long click.
        viewStyle = intent.getIntExtra("viewStyleType", 2)
        currentPosition = position
        val hasEdit = intent.getBooleanExtra("hasEdit", true)
        val hasDownload = intent.getBooleanExtra("hasDownload", true)
        val showCloseImg = intent.getBooleanExtra("showCloseImg", true)

        // The full-screen adjustment and the root color both depend only on whether viewStyle is
        // 0.
        FullScreenAdapter.adjustViewForFullScreen(this, findViewById(R.id.c_root), viewStyle == 0)
        findViewById<View>(R.id.c_root).setBackgroundColor(
            ContextCompat.getColor(context, if (viewStyle == 0) R.color.picguide_black else R.color.white)
        )

        // Sixteen dp converted to pixels and used for all four padding sides of the panel.
        val padding = UiUtils.dpToPx(context, 16f)
        // Builder options are applied in this order, and the viewer is created from them only at
        // createViewer below.
        gallery = ViewerBuilder(this)
            .setDecorView(rootLayout)
            .setDataSources(images)
            .setShowPanel(true)
            .setImageBackgroundColor(intent.getIntExtra("imgBgColor", 0))
            .setBackground(if (viewStyle == 0) Color.WHITE else Color.BLACK)
            .setImageDrawable(ContextCompat.getDrawable(context, if (viewStyle == 0) R.drawable.vertical_view_show else R.drawable.horizontal_view_show))
            .setPlaceholder(
                ContextCompat.getDrawable(context, if (viewStyle == 0) R.drawable.white else R.drawable.black),
                (if (viewStyle == 0) resources.getDimension(R.dimen.dp_50) else resources.getDimension(R.dimen.dp_30)).toInt(),
                (if (viewStyle == 0) resources.getDimension(R.dimen.dp_50) else resources.getDimension(R.dimen.dp_30)).toInt()
            )

            .setIndicatorVisibility(
                if (viewStyle != 1) {
                    // With viewStyle not 1 the "source" extra must be present, because images is
                    // dereferenced with !!; for example, three images make the indicator VISIBLE
                    // and a single image makes it GONE.
                    if (images!!.size == 1) View.GONE else View.VISIBLE
                } else {
                    View.GONE
                }
            )


            .setVisibility(
                if (viewStyle != 1) {
                    // Same rule as the indicator, except that with several images the showCloseImg
                    // extra still decides; for example, two images and showCloseImg false give
                    // GONE.
                    if (images!!.size == 1) View.GONE else if (showCloseImg) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
            )
            .setGravity(if (viewStyle == 2) Gravity.START else Gravity.END)
            .setBackgroundColor(if (viewStyle == 2) Color.WHITE else Color.BLACK)
            .setColor(Color.WHITE)
            .setPadding(
                padding,
                padding,
                padding,
                padding,
                Gravity.END or Gravity.BOTTOM
            )
            .setDownloadImages(
                "",
                "",
                if (viewStyle == 2) {
                    // Download icon size is 35dp only when viewStyle is 2 and hasDownload is true;
                    // every other case gives 0.
                    if (hasDownload) resources.getDimension(R.dimen.dp_35).toInt() else 0
                } else {
                    0
                },
                if (viewStyle == 2) {
                    if (hasDownload) resources.getDimension(R.dimen.dp_35).toInt() else 0
                } else {
                    0
                }
            )
            .setMargins(49, 0, 0, 0, 0)
            .setIndex(position)
            .setAllowLongClick(if (hasDownload && viewStyle == 3) true else false)
            .setTextColor(if (viewStyle == 0) Color.BLACK else Color.WHITE)
            .setEditable(hasEdit)
            .setNeedDownload(hasDownload)
            .setLongClickEnabled(hasDownload)
        // createViewer may return null, in which case no listener is set and nothing is shown.
        val preview = gallery?.createViewer()
        preview?.apply {
            setShareListener {
                ImageSaver.saveImageWithPermission(this@ImageAndVideoGalleryActivity, it)
            }

            // The edit action saves a video; the loading view is dismissed on both success and
            // error, so it never stays up after the callback.
            setEditListener {
                loadingView.show()
                VideoSaver.saveVideoWithPermission(this@ImageAndVideoGalleryActivity, it, object : DownloadCallback {
                    override fun onSuccess(response: Any) {
                        loadingView.dismiss()
                    }

                    override fun onError(error: String) {
                        loadingView.dismiss()
                    }
                })
            }

            setDownloadListener(object : ImagePreviewView.DownloadListener {
                override fun onDownload(url: String?) {
                    // A null URL is ignored; an http or https URL, matched without regard to case,
                    // is downloaded first, while any other string is parsed as a URI and opened as
                    // it stands.
                    if (url == null) return
                    if (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)) {
                        ImageSaver.saveImageWithPermissionCallback(this@ImageAndVideoGalleryActivity, url, object : DownloadCallback {
                            override fun onSuccess(response: Any) {
                                // Assumes the save callback reports a File on success, which is
                                // then opened through a file URI.
                                val response = response as File
                                FileOpener.openUri(Uri.fromFile(response), context as Activity)
                            }

                            override fun onError(error: String) {

                            }
                        })
                    } else {
                        val contentUri = Uri.parse(url)
                        FileOpener.openUri(contentUri, context as Activity)
                    }
                }
            })

            // 设置初始文本
            showDescription(position)
            // The listener's position parameter shadows the field, so only currentPosition follows
            // the page while the field keeps the start index.
            setPageChangeListener(object : ImagePreviewView.PageSelectedListener {
                override fun onPageSelected(position: Int, url: String?) {
                    // Recorded so that onDestroy reports a position only if the user actually
                    // changed page.
                    positionChanged = true
                    currentPosition = position
                    showDescription(position)
                }
            })
            show()
        }
    }

    /**
     * Shows the description at this index only when it is in range; for example, with three
     * descriptions, index 3 or -1 hides the view, and so does a missing "desc" extra.
     */
    private fun showDescription(position: Int) {
        if (descriptions != null && position >= 0 && position < descriptions!!.size) {
            descriptionView?.visibility = View.VISIBLE
            descriptionView?.text = descriptions!![position]
        } else {
            descriptionView?.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // In any requested orientation other than portrait or unspecified, back shows the gallery
        // again instead of leaving the activity.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            gallery?.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_and_video_gallery)
        // Must be assigned before setupGallery, which reads context, and the download callbacks
        // also cast it to Activity.
        context = this@ImageAndVideoGalleryActivity
        setupGallery()

    }

    override fun onDestroy() {
        gallery?.close()
        // For example, opened at index 2 and never swiped, no callback fires even if one is set.
        if (positionChanged) {
            onCloseCallback?.let {
                onCloseCallback?.invoke(currentPosition)
            }
        }
        super.onDestroy()
    }

    /**
     * Set only by the page listener, and read in onDestroy.
     */
    private var positionChanged = false
    private var currentPosition = 0
    private var images: List<DataSource>? = null
    private var descriptions: ArrayList<String>? = null
    /**
     * Read from the "default" extra, with -1 when that extra is absent.
     */
    private var defaultIndex: Int = -1
}
