/*
 * Shows a list of media entries as a swipeable full-screen or embedded viewer built on ViewPager2,
 * where each page is either a video page driven by an ImageItemController or a photo page.
 * Construction copies the entries, lays out the overlay (attaching to the activity decor view when
 * none is given), builds the pager adapter, optionally starts a timer that advances pages, and
 * finally registers the page-change callback. Photo pages download the file through Glide, then
 * pick the GIF-capable view or the tiled large-image view from the decoded MIME type. Page changes
 * pause the previous video, remember its playback position in a per-index map and resume the new
 * one from its saved position. Closing cancels the timer, releases the shared player and page
 * bitmaps, then either removes the overlay or finishes the activity.
 */
package app.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import controller.ImageItemController
import media.datasource.DataSource
import media.datasource.MediaConstants
import dialog.OptionsDialog
import gallery.GalleryPageBinding
import gallery.PhotoPageBinding
import app.call.holder.ItemViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource as GlideDataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.widget.longimage.ImageSource
import player.VideoPlayer
import util.MediaUtils
import util.UrlHelper
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * @Description 图片预览视图
 */
class ImagePreviewView(val viewOptions: ViewerConfig) : View.OnClickListener {

    /**
     * Passed to each video controller through setTag.
     */
    private val tag = ImagePreviewView::class.java.simpleName
    /**
     * Inflated on first access; setupLayout assigns decorView before touching binding, so
     * inflation always sees a non-null parent for its layout params.
     */
    private val binding: GalleryPageBinding by lazy {
        GalleryPageBinding.inflate(LayoutInflater.from(viewOptions.context), viewOptions.decorView, false)
    }
    /**
     * The adapter, page callback, auto-play and click handlers all index into this list, never
     * into viewOptions.dataSources.
     */
    private val dataSources: ArrayList<DataSource> = ArrayList()

    /**
     * Set by show() and never cleared here, so isShowing stays true after the first show.
     */
    private var shown: Boolean = false

    /**
     * Adapter index of the page treated as current; it stays -1 until setupPager reads the pager's
     * current item, and onPageSelected updates it last because it needs the previous value first.
     */
    private var currentPosition = -1
    /**
     * Maps a page index to the value its controller's getCurrentPosition returned when the user
     * left it, so returning to that page resumes there instead of at 0.
     */
    private var scrollPositions = mutableMapOf<Int, Int>()

    private var onShareListener: ((String) -> Unit)? = null

    private var onEditListener: ((String) -> Unit)? = null

    private var downloadListener: DownloadListener? = null

    private var pageChangeListener: PageSelectedListener? = null

    /**
     * Non-null only between startAutoPlay and close.
     */
    private var autoPlayTimer: Timer? = null

    /**
     * @see ViewerConfig.isEmbedded
     */
    private val keyListener = View.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // The back key is consumed only while the viewer is attached or has been shown;
            // otherwise false lets the key reach the host.
            if (isShowing()) {
                // With the activity's requested orientation equal to 1 or unspecified, back closes
                // the viewer; any other orientation is treated as video fullscreen, so back only
                // asks the current page's controller to leave it.
                if (1 == viewOptions.activity.requestedOrientation || viewOptions.activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    close()
                } else {
                    getHolder()?.exitFullscreen()
                }
                return@OnKeyListener true
            }
        }
        false
    }

    /**
     * The order matters: setupLayout reads the copied list for the indicator and adapter, and
     * setupListeners registers the page callback only after setupPager has set currentPosition.
     */
    init {
        loadDataSources()
        setupLayout(viewOptions.context)
        setupListeners()
    }

    /**
     * @see ViewerConfig.isEmbedded
     */
    fun enableBackNavigation() {
        // Called from a video controller's back listener; making the root focusable again lets it
        // receive key events, then it applies the same close or exit-fullscreen choice as the key
        // listener.
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true

        if (1 == viewOptions.activity.requestedOrientation || viewOptions.activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            close()
        } else {
            getHolder()?.exitFullscreen()
        }
    }


    /**
     * Video pages have neither view, so both lookups may return null; recycle() releases the
     * large-image view's bitmap tiles and clearing the PhotoView drops its bitmap.
     */
    private fun releaseImageViews(frameLayout: View) {
        val gifImageView = frameLayout.findViewById<SubsamplingScaleImageView>(R.id.subsampleView)
        val photoView = frameLayout.findViewById<PhotoView>(R.id.photoView)
        if (gifImageView != null) {
            gifImageView.destroyDrawingCache()
            gifImageView.recycle()
        }
        photoView?.destroyDrawingCache()
        photoView?.setImageBitmap(null)
    }

    fun releaseAllImages() {
        // The shared player is released before the image views of each pager child. Runs at close
        // and at the host's destroy, so auto-play stops with the viewer.
        autoPlayTimer?.cancel()
        VideoPlayer.release()
        // A ViewPager2's first child is its internal RecyclerView, and only pages currently
        // attached to it are visited, not holders waiting in the recycled pool.
        val pages = binding.pager.viewPager2.getChildAt(0) as RecyclerView
        for (i in 0 until pages.childCount) {
            val frameLayout = pages.getChildAt(i)
            releaseImageViews(frameLayout)
        }
    }

    /**
     * Colors everything up to and including the first slash: for "3/10" indexOf gives 1, so the
     * span covers indices 0 to 2, the text "3/". Without a slash the end is 0; any exception from
     * setSpan is printed and the uncolored text is still shown.
     */
    fun setIndicatorText(indecatorText: String) {
        val spanText: Spannable = SpannableString(indecatorText)
        try {
            val indexColor = ForegroundColorSpan(viewOptions.color)
            spanText.setSpan(indexColor, 0, indecatorText.indexOf("/") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.counter.text = spanText
    }

    /**
     * 设置获取焦点, 响应系统返回键关闭
     */
    private fun setFocusEnabled(enabled: Boolean) {
        // Enabled only when the viewer owns the activity decor view; with a host-supplied
        // container the key listener is removed so the host handles back.
        binding.root.isFocusable = enabled
        binding.root.isFocusableInTouchMode = enabled
        if (enabled) {
            binding.root.setOnKeyListener(keyListener)
        } else {
            binding.root.setOnKeyListener(null)
        }
    }

    fun setDownloadListener(downloadListener: DownloadListener?) {
        this@ImagePreviewView.downloadListener = downloadListener
    }

    fun setPageChangeListener(pageChangeListener: PageSelectedListener?) {
        this@ImagePreviewView.pageChangeListener = pageChangeListener
    }

    /**
     * Only the close button and the left panel follow the argument; toolbar and header always take
     * their visibility from the config, and the left panel stays GONE when showPanel is false.
     */
    fun setControlsVisibility(visibility: Int) {
        binding.toolbar.visibility = viewOptions.indicatorVisibility
        binding.header.visibility = viewOptions.visibility
        binding.closeButton.visibility = visibility
        binding.leftPanel.visibility = if (!viewOptions.showPanel) View.GONE else visibility
    }

    fun setShareListener(onShareListener: ((String) -> Unit)?) {
        this@ImagePreviewView.onShareListener = onShareListener
    }

    fun setEditListener(onEditListener: ((String) -> Unit)?) {
        this@ImagePreviewView.onEditListener = onEditListener
    }

    fun setupPager() {
        binding.pager.run {
            viewPager2.adapter = object : RecyclerView.Adapter<ItemViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                    // Type 1 comes from getItemViewType for entries with a video URL; each such
                    // holder gets its own controller, stored in holder.item so getHolder can reach
                    // it later.
                    if (viewType == 1) {
                        val screenWidth: Int = viewOptions.context.resources.displayMetrics.widthPixels
                        val screenHeight: Int = viewOptions.context.resources.displayMetrics.heightPixels

                        val view = LayoutInflater.from(viewOptions.context).inflate(R.layout.item_preview_video, parent, false)
                        val imageItemController = ImageItemController(viewOptions.context)
                        imageItemController.attachActivity(viewOptions.activity)
                            .setLayoutMode(viewOptions.layoutMode)
                            .setSingleItem(dataSources.size == 1)
                        imageItemController.setOnBackListener {
                            /**
                             * @see ViewerConfig.isEmbedded
                             */
                            enableBackNavigation()
                        }
                        // Height is passed before width here.
                        imageItemController.setScreenSize(screenHeight, screenWidth)
                        imageItemController.setFullscreenEnabled(true)
                        imageItemController.setTag(this@ImagePreviewView.tag)
                        view.findViewById<ViewGroup>(R.id.videoContainer).addView(imageItemController.view)
                        // Creating any video holder hides the right panel for the whole viewer,
                        // not only for that page.
                        binding.rightPanel.visibility = View.GONE
                        val holder = ItemViewHolder(view)
                        holder.item = imageItemController
                        return holder
                    }
                    // Photo pages close the viewer on any tap, on either image view.
                    val pageBinding = PhotoPageBinding.inflate(LayoutInflater.from(viewOptions.context), parent, false)
                    val photoView = pageBinding.photoView
                    photoView.setOnClickListener { close() }
                    photoView.setOnViewTapListener { _: View?, _: Float, _: Float -> close() }
                    val gifImageView = pageBinding.subsampleView
                    gifImageView.setDebug(viewOptions.debugMode)
                    gifImageView.setOnClickListener { close() }

                    return ItemViewHolder(pageBinding.root)
                }

                override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                    val source = dataSources[position]
                    if (source.hasVideoUrl()) {
                        // A video holder without a controller is left unbound.
                        val imageItemController = holder.item ?: return
                        Log.d(
                            "TEST",
                            "ViewPager onBindViewHolder $position ${currentPosition}"
                        )
                        imageItemController.setCaption(source.videoUrl)
                            .prepare()
                            .setCoverImage(source.imgUrl)
                        imageItemController.setOnLongClickListener { v ->
                            showSaveMenu(true, source.videoUrl)
                            return@setOnLongClickListener true
                        }
                        imageItemController.position = position
                        // Covers a video page that is bound after it became current, e.g. the
                        // starting page, which resumes from its saved position (0 if none) when
                        // the platform allows auto-play.
                        if (currentPosition == position && MediaUtils.isAutoPlayAllowed(viewOptions.context)) {
                            imageItemController.seekTo(scrollPositions[position] ?: 0)
                            imageItemController.start()
                        }
                        return
                    }
                    val pageBinding = PhotoPageBinding.bind(holder.itemView)
                    // A positive layout resource replaces the container's children; that container
                    // is the loading view that loadImage hides once the image is ready or fails.
                    if (viewOptions.customLayoutRes > 0) {
                        pageBinding.container.removeAllViews()
                        LayoutInflater.from(viewOptions.context).inflate(viewOptions.customLayoutRes, pageBinding.container, true)
                    }
                    val photoView = pageBinding.photoView
                    photoView.setOnLongClickListener { v ->
                        showSaveMenu(false, source.imgUrl)
                        return@setOnLongClickListener true
                    }
                    val gifImageView = pageBinding.subsampleView
                    gifImageView.setOnLongClickListener { v ->
                        showSaveMenu(false, source.imgUrl)
                        return@setOnLongClickListener true
                    }
                    // The PhotoView is passed as loadImage's gifView, so it is the view used for
                    // GIFs.
                    loadImage(photoView, gifImageView, pageBinding.container, source.imgUrl)
                }

                /**
                 * Return the view type of the item at `position` for the purposes of view recycling.
                 *
                 *
                 * The default implementation of this method returns 0, making the assumption of
                 * a single view type for the adapter. Unlike ListView adapters, types need not
                 * be contiguous. Consider using id resources to uniquely identify item view types.
                 *
                 * @param position position to query
                 * @return integer value identifying the type of the view needed to represent the item at
                 * `position`. Type codes need not be contiguous.
                 */
                override fun getItemViewType(position: Int): Int {
                    // Must agree with onCreateViewHolder: 1 builds a video holder, 0 a photo page.
                    return if (dataSources[position].hasVideoUrl()) 1 else 0
                }

                override fun getItemCount(): Int {
                    return dataSources.size
                }

            }
            // Jumps without animation; ViewPager2 clamps an out-of-range index to the valid range
            // when the adapter has items, and currentPosition then takes whatever item it settled
            // on.
            viewPager2.setCurrentItem(viewOptions.index, false)
            currentPosition = viewPager2.currentItem
        }
    }

    /**
     * requestFocus lets the root receive the back key, which only has an effect when
     * setFocusEnabled(true) made it focusable.
     */
    fun show() {
        shown = true
        viewOptions.decorView.addView(binding.root)

        binding.root.requestFocus()
    }

    /**
     * Video menus require longClickEnabled and image menus require needDownload; empty URLs and a
     * destroyed activity also show nothing, since the dialog needs a live context.
     */
    fun showSaveMenu(isVideo: Boolean, url: String?) {
        //保存权限
        if (isVideo && !viewOptions.longClickEnabled || !isVideo && !viewOptions.needDownload) return
        if (url.isNullOrEmpty()) return
        if (viewOptions.activity.isDestroyed) {
            return
        }
        // Videos get caption items, editable images info items, others the default items; the
        // selected label is matched against the three action constants and any other label does
        // nothing.
        OptionsDialog(viewOptions.context, when {
            isVideo -> listOf(*MediaConstants.CAPTION_MENU_ITEMS)
            viewOptions.editable -> listOf(*MediaConstants.INFO_MENU_ITEMS)
            else -> listOf(*MediaConstants.DEFAULT_MENU_ITEMS)
        }) { _, _, s ->
            when (s) {
                MediaConstants.ITEM_ACTION -> {
                    this@ImagePreviewView.onShareListener?.invoke(url)
                }
                MediaConstants.ITEM_SECONDARY_ACTION -> {
                    this@ImagePreviewView.onEditListener?.invoke(url)
                }
                MediaConstants.ITEM_CLICK -> {
                    this@ImagePreviewView.downloadListener?.onDownload(url)
                }
            }
        }
    }

    private fun startAutoPlay() {
        // The no-argument Handler binds to the constructing thread's Looper, so the page change
        // from the Timer's background thread is applied on that thread. Wraps to the first page:
        // with 3 entries, item 2 goes to 0, item 1 to 2.
        val handler: Handler = @SuppressLint("HandlerLeak") object : Handler() {
            override fun handleMessage(msg: Message) {
                binding.pager.viewPager2.currentItem = if (binding.pager.viewPager2.currentItem == dataSources.size - 1) 0 else binding.pager.viewPager2.currentItem + 1
            }
        }
        val timer = Timer()
        autoPlayTimer = timer
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(0)
            }
        }
        // First advance after 3000 ms, then every 3000 ms until close cancels the timer.
        timer.schedule(task, 3000, 3000)
    }

    override fun onClick(v: View) {
        val viewId: Int = v.id
        // All three buttons act on the pager's current item, read at click time.
        val current = binding.pager.viewPager2.currentItem
        if (viewId == R.id.shareButton) {
            // A null image URL is sent to the share callback as an empty string.
            onShareListener?.invoke(dataSources[current].imgUrl ?: "")
        } else if (viewId == R.id.header) {
            if (1 == viewOptions.activity.requestedOrientation || viewOptions.activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                close()
            } else {
                getHolder(current)?.exitFullscreen()
            }
        } else if (viewId == R.id.closeButton) {
            // The close button hands the current image URL, possibly null, to the download
            // listener.
            downloadListener?.onDownload(dataSources[current].imgUrl)
        }
    }

    private fun close() {
        autoPlayTimer?.cancel()
        autoPlayTimer = null
        // With animateDismiss the release and removal wait for the next pass of the decor view's
        // message queue, and the activity stays alive; otherwise the images are released and the
        // whole activity is finished.
        if (viewOptions.animateDismiss) {
            viewOptions.decorView.post {
                releaseAllImages()
                viewOptions.decorView.removeView(binding.root)
            }
        } else {
            releaseAllImages()
            viewOptions.activity.finish()
        }
    }

    /**
     * Returns null when the page has no attached holder, e.g. it is off screen or not yet laid
     * out, or when the holder carries no controller, as photo pages do.
     */
    private fun getHolder(position: Int = binding.pager.viewPager2.currentItem): ImageItemController? {
        val holder = (binding.pager.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
        val itemHolder = if (holder is ItemViewHolder) holder else null
        return itemHolder?.item
    }

    /**
     * Clears first, so calling it again does not duplicate entries.
     */
    private fun loadDataSources() {
        this@ImagePreviewView.dataSources.clear()
        this@ImagePreviewView.dataSources.addAll(viewOptions.dataSources)
    }

    private fun setupListeners() {
        binding.run {
            shareButton.setOnClickListener(this@ImagePreviewView)
            header.setOnClickListener(this@ImagePreviewView)
            closeButton.setOnClickListener(this@ImagePreviewView)
            pager.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Indexing with the previous currentPosition requires setupPager to have run
                    // first; otherwise -1 would be used as an index.
                    val source = dataSources[position]

                    Log.d(
                        "TEST",
                        "ViewPager onPageSelected $position ${currentPosition} ${VideoPlayer.current().playPosition}"
                    )
                    // Leaving a video page stores its playback position under the old index and
                    // pauses it, so e.g. swiping away from page 2 and back later seeks page 2 to
                    // the stored value.
                    if (currentPosition != position && dataSources[currentPosition].hasVideoUrl()) {
                        getHolder(currentPosition)?.run {
                            scrollPositions[this@ImagePreviewView.currentPosition] = getCurrentPosition()
                            pause()
                        }
                    }
                    // If the new page's holder is not laid out yet nothing starts here;
                    // onBindViewHolder then starts it, because currentPosition already matches by
                    // the time it binds.
                    if (source.hasVideoUrl()) {
                        getHolder(position)?.run {
                            seekTo(scrollPositions[position] ?: 0)
                            start()
                        }
                        setControlsVisibility(View.GONE)
                    } else {
                        setControlsVisibility(View.VISIBLE)
                    }
                    setIndicatorText("${position+1}/${dataSources.size}")
                    currentPosition = position
                    pageChangeListener?.onPageSelected(position, source.imgUrl)
                }
            })
        }
    }

    /**
     * Without a given decor view the context must be an Activity for the cast to succeed; the
     * status bar height (0 if the resource is missing) then pads the toolbar.
     */
    private fun setupLayout(ctx: Context) {
        val statusBarHeight = ctx.resources.getIdentifier("status_bar_height", "dimen", "android").let {
            if (it > 0) viewOptions.context.resources.getDimensionPixelSize(it) else 0
        }
        if (viewOptions.decorView == null) {
            viewOptions.decorView = (ctx as Activity).window.decorView as ViewGroup
            binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
            setFocusEnabled(true)
        } else {
            setFocusEnabled(false)
        }
        // -1 means keep the layout's own background.
        if (viewOptions.backgroundColor != -1) {
            binding.root.setBackgroundColor(viewOptions.backgroundColor)
        }
        val iconSize = ctx.resources.getDimension(R.dimen.preview_icon_size).toInt()
        val params = FrameLayout.LayoutParams(iconSize, iconSize, viewOptions.marginGravity)
        params.setMargins(viewOptions.marginLeft, viewOptions.marginTop, viewOptions.marginRight, viewOptions.marginBottom)
        binding.toolbar.layoutParams = params
        setIndicatorText("${viewOptions.index+1}/${dataSources.size}")
        binding.counter.textSize = viewOptions.titleTextSize.toFloat()
        binding.counter.setTextColor(viewOptions.textColor)
        binding.counter.visibility = viewOptions.indicatorVisibility
        binding.icon.setImageDrawable(viewOptions.imageDrawable)
        val prms = FrameLayout.LayoutParams(iconSize, iconSize, viewOptions.gravity)
        prms.setMargins(0, 0, 0, 0)
        binding.header.layoutParams = prms
        val rlp = RelativeLayout.LayoutParams(viewOptions.iconWidth, viewOptions.iconHeight)
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.icon.layoutParams = rlp
        binding.pager.viewPager2.setBackgroundColor(viewOptions.background)

        // getOrNull makes an out-of-range start index count as not a photo, so the controls start
        // hidden.
        val isPhoto = dataSources.getOrNull(viewOptions.index)?.hasVideoUrl() == false
        setControlsVisibility(if (isPhoto) View.VISIBLE else View.GONE)
        binding.shareButton.visibility = if (viewOptions.editable) View.VISIBLE else View.GONE
        binding.rightPanel.visibility = if (viewOptions.editable) View.VISIBLE else View.GONE
        // Applied after setControlsVisibility, so with showPanel true the left panel starts
        // visible even when the first page is a video.
        binding.leftPanel.visibility = if (!viewOptions.showPanel) View.GONE else View.VISIBLE

        setupPager()
        if (viewOptions.autoScroll) {
            startAutoPlay()
        }
    }

    /**
     * True once show() was called or while the root has a parent.
     */
    private fun isShowing(): Boolean {
        return binding.root.parent != null || shown
    }

    /**
     * Glide downloads the raw file rather than a decoded bitmap; FileImageTarget then chooses
     * which of the two views shows it, and the listener hides the loading view for the large-image
     * path.
     */
    private fun loadImage(gifView: ImageView, subsampleView: SubsamplingScaleImageView, loading: View, url: String?) {
        subsampleView.setOnImageEventListener(ImageEventListener(loading))
        // communicate with SubsamplingScaleImageView using an intermediate target.
        Glide.with(viewOptions.context).downloadOnly()
            .load(UrlHelper.toUrl(url))
            .format(DecodeFormat.PREFER_RGB_565)
            .into(FileImageTarget(loading, gifView, subsampleView, this))
    }




    /**
     * Ready and error both hide the loading view, so it never stays up after the large-image view
     * finishes either way.
     */
    class ImageEventListener(private val loading: View) : SubsamplingScaleImageView.DefaultOnImageEventListener() {
        override fun onReady() {
            loading.visibility = View.GONE
        }

        override fun onImageLoadError(e: java.lang.Exception) {
            loading.visibility = View.GONE
        }
    }

    /**
     * 文件下载完成后按类型交给 GIF 控件或大图控件显示
     */
    private class FileImageTarget internal constructor(private val loading: View, private var gifView: ImageView, private var subsampleView: SubsamplingScaleImageView, private val viewer: ImagePreviewView) :
        CustomTarget<File>(Int.MIN_VALUE, Int.MIN_VALUE) {
        /**
         * Int.MIN_VALUE is Glide's original-size marker, so the download is not resized.
         * Bounds-only decoding reads just the header for the MIME type; "image/gif" minus its
         * 6-character prefix gives "gif", while a null or empty type becomes "" and goes to the
         * large-image path.
         */
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(resource.absolutePath, options)
            var fileType = options.outMimeType
            fileType = if (TextUtils.isEmpty(fileType)) "" else fileType?.substring(6)
            val isGif = "gif" == fileType
            if (isGif) {
                gifView.visibility = View.VISIBLE
                subsampleView.visibility = View.GONE
                val listener = GifRequestListener(loading)
                // The downloaded file is decoded again as an animated GIF into the PhotoView, with
                // a placeholder, crossfade and a resource-level disk cache.
                Glide.with(viewer.viewOptions.context).asGif().load(resource).listener(listener)
                    .transition(DrawableTransitionOptions.withCrossFade()).format(DecodeFormat.PREFER_RGB_565)
                    .placeholder(UrlHelper.PLACEHOLDER)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(gifView)
            } else {
                gifView.visibility = View.GONE
                subsampleView.visibility = View.VISIBLE
                val imageSource = ImageSource.uri(Uri.fromFile(resource))
                subsampleView.setImage(imageSource)
                subsampleView.setTileBackgroundColor(viewer.viewOptions.imageBackgroundColor)
            }
        }

        /**
         * Nothing is cleared here, so both views keep whatever they were last given.
         */
        override fun onLoadCleared(drawable: Drawable?) {
        }

        /**
         * A failed download only hides the loading view; both image views keep their state.
         */
        override fun onLoadFailed(drawable: Drawable?) {
            loading.visibility = View.GONE
        }

        /**
         * Both callbacks hide the loading view and return false, which lets Glide still deliver
         * the result or failure to the target as usual.
         */
        class GifRequestListener(private val loading: View) : RequestListener<GifDrawable> {
            override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                loading.visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: GlideDataSource, isFirstResource: Boolean): Boolean {
                loading.visibility = View.GONE
                return false
            }
        }
    }

    /**
     * Called from the long-press menu and from the close button, with a URL that may be null.
     */
    interface DownloadListener {
        fun onDownload(url: String?)
    }

    /**
     * Declared as a fun interface so a lambda can be passed; it is invoked at the end of every
     * onPageSelected with the new index and that entry's image URL.
     */
    fun interface PageSelectedListener {
        fun onPageSelected(position: Int, url: String?)
    }
}
