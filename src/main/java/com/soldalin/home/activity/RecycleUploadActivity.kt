/*
 * Lets the user fill between one and six image slots, reorder them by dragging, and upload them
 * all to a URL passed in the intent. Each slot is filled through RecycleUploadHintActivity, and
 * the picked image is compressed, stored in imageUrls and shown in the matching imageViews entry,
 * with "0" marking an empty slot. imageUrls and imageViews stay index-aligned, so a drag swap must
 * update both lists together. onCreate must read the slot count before the slots are built, and an
 * upload goes to the view model only when every visible slot is filled; onSubmitResult then
 * releases the submit lock.
 */
package com.soldalin.home.activity

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import app.common.mvvm.Resource
import app.databinding.LayoutMenuBinding
import app.dialog5.DialogUtils
import app.home.viewmodel.RecycleUploadPresenter
import app.image.ImageLoader
import com.google.gson.reflect.TypeToken
import router.Router
import common.StringUtils
import com.google.gson.Gson
import com.soldalin.home.bean.UploadTipsBean
import image.CompressCallback2
import image.ImageCompressor

class RecycleUploadActivity : BaseViewModelActivity<RecycleUploadPresenter>() {

    private lateinit var binding: LayoutMenuBinding

    //传入的url地址
    private var rawUrl: String = ""


    /**
     * Slot count, read from the intent and capped at six; it also sets how many entries imageUrls
     * gets.
     */
    private var maxCount = 5

    private val uploadTips = arrayListOf<UploadTipsBean>()


    /**
     * Holds exactly maxCount entries after initSlots, while imageViews always holds six, so
     * indices at or past maxCount exist only in imageViews.
     */
    private val imageUrls = arrayListOf<String>() //为"0"表示空，其他为图片地址
    private val imageViews = arrayListOf<ImageView>()

    /**
     * Slot that a single-image pick will overwrite; it is set when a slot is tapped and read back
     * in forwardResult.
     */
    private var pendingIndex = 0
    /**
     * Cleared while an upload runs so repeated taps cannot start a second upload; onSubmitResult
     * sets it again.
     */
    private var canSubmit = true

    //region longClick Drag
    private val longClickListener = View.OnLongClickListener { view ->
        if (!hasImageTag(view)) return@OnLongClickListener true
        val index = indexOfImageView(view)
        // The label holds the slot index and the text holds its URL, but the drop handler reads
        // only the local state view.
        val data = ClipData(ClipData.newPlainText("" + index, imageUrls[index]))
        val shadow = View.DragShadowBuilder(view)
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        // Passing the view itself as local state lets the drop target find which ImageView is
        // being dragged.
        view.startDrag(data, shadow, view, 0)
        return@OnLongClickListener true
    }

    private val dragListener = View.OnDragListener { view: View, event: DragEvent ->
        when (event.action) {
            // Only drops are acted on; returning true for every event keeps the container
            // receiving the rest of the drag, including the drop.
            DragEvent.ACTION_DROP -> {
                swapSlots(view, event)
            }
        }
        return@OnDragListener true
    }
    //endregion

    private fun openHintActivity(index: Int) {
        pendingIndex = index
        // A tap on an icon that is not in imageViews passes -1, which this null check catches.
        val tips = uploadTips.getOrNull(index)
        if (tips == null) {
            DialogUtils.showWarningMessage(this, "上传提示数据获取失败 $index")
            return
        }
        Intent(context, RecycleUploadHintActivity::class.java).apply {
            putExtra("data", tips)
            startActivityForResult(this, REQUEST_CODE_SELECT_SINGLE_IMAGE)
        }
    }

    private fun submit() {
        if (!canSubmit) {
            return
        }
        val selectCount = countSelected()
        // The upload starts only when every shown slot is filled; with maxCount 5 and 3 filled, a
        // warning asks for 2 more.
        if (selectCount == maxCount) {
            canSubmit = false
            showLoading()
            // The whole list is sent, and at this point it holds no "0" entries.
            viewModel?.uploadFiles(rawUrl, imageUrls)
        } else {
            DialogUtils.showWarningMessage(context, "您还需选择${maxCount - selectCount}张图")
        }
    }

    private fun initSlots() {
        val layouts = listOf(
            binding.mLayoutFirst,
            binding.mLayoutSecond,
            binding.mLayoutThird,
            binding.mLayoutFourth,
            binding.mLayoutFifth,
            binding.mLayoutSixth,
        )
        //默认隐藏所有的
        layouts.forEach {
            // Six layouts exist; hiding all of them and then showing the first maxCount leaves
            // slots 0 to 2 visible for a count of 3.
            it.visibility = View.GONE
        }
        //显示需要的
        for (index in 0 until maxCount) {
            imageUrls.add("0")
            layouts[index].visibility = View.VISIBLE
        }
        //初始化点击事件
        layouts.forEachIndexed { index, view ->
            view.setOnClickListener { openHintActivity(index) }
        }
        //初始化图片点击事件
        imageViews.apply {
            add(binding.mIconFirst)
            add(binding.mIconSecond)
            add(binding.mIconThird)
            add(binding.mIconFourth)
            add(binding.mIconFifth)
            add(binding.mIconSixth)
        }.forEach { view ->
            view.setOnClickListener {
                // The index is looked up at click time, not captured, because drag swaps move
                // ImageViews between slots.
                openHintActivity(indexOfImageView(it))
            }
        }
    }

    private fun initData() {
        rawUrl = intent.getStringExtra(Router.KEY_RAW_URL) ?: ""
        val jsonText = StringUtils.readAssetFile(this, "uploadtips.json")
        val tips = Gson().fromJson<List<UploadTipsBean>>(jsonText, object : TypeToken<List<UploadTipsBean>>() {}.type)
        this.uploadTips.run {
            clear()
            addAll(tips!!)
        }

        // "count2" takes priority over "count" when present, and either one defaults to 5.
        maxCount = if (intent.hasExtra("count2")) {
            intent.getIntExtra("count2", 5)
        } else {
            intent.getIntExtra("count", 5)
        }

        maxCount = maxCount.coerceAtMost(6) //最多6张

    }

    private fun initListeners() {
        binding.mToolbar.getRightTextView().setOnClickListener {
            Intent(this, RecycleUploadHintActivity::class.java).apply {
                // Opens the hint screen without tips data, so it shows only the pick buttons, and
                // asks for as many images as slots remain open, for example 5 - 2 = 3.
                putExtra("count", (maxCount - countSelected()))
                startActivityForResult(this, REQUEST_CODE_SELECT_GALLERY)
            }
        }
        binding.mBackButton.setOnClickListener {
            submit()
        }
    }

    /**
     * Compares by identity and returns -1 when the view is not in the list.
     */
    private fun indexOfImageView(view: View?): Int {
        val size = imageViews.size
        for (i in 0 until size) {
            if (imageViews[i] === view) {
                return i
            }
        }
        return -1
    }

    private fun setImageUrl(uri: Uri, view: ImageView) {
        // The tag keyed by the view's own id marks the slot as holding an image, which hasImageTag
        // and swapSlots rely on.
        view.setTag(view.id, true)
        ImageLoader.loadUrlWithPlaceholder(uri.toString(), view, 0)
    }

    private fun countSelected(): Int {
        var count = 0
        imageUrls.forEach {
            if (it != "0") {
                count += 1
            }
        }
        return count
    }

    /**
     * Reads the tag stored under the view's current id, so after an id swap the tag must move to
     * the new id as well.
     */
    private fun hasImageTag(v: View?): Boolean {
        v?.run {
            if (getTag(id) != null) {
                val isDragImage = getTag(id) as Boolean
                if (isDragImage) return true
            }
        }
        return false
    }

    private fun swapSlots(view: View, event: DragEvent) {
        // The layout that receives the drop holds the target ImageView as its first child.
        val dragView = event.localState as View? //拖动的图片
        val containerLayout = view as ViewGroup //被当做容器的布局
        //把需要交换的View拿出来
        val dragTargetView = containerLayout.getChildAt(0) //原本的图片
        val dragIndex = indexOfImageView(dragView)
        val targetIndex = indexOfImageView(dragTargetView)
        // Acts only when a tagged image is dropped on a different slot and both views are tracked
        // in imageViews.
        if (dragView != null && dragView != dragTargetView && dragIndex >= 0 && targetIndex >= 0 && hasImageTag(dragView)) {
            //获取被拖动的图片的容器布局
            val layoutParent = dragView.parent as ViewGroup
            //交换到对方的布局去
            containerLayout.removeView(dragTargetView)
            layoutParent.removeView(dragView)
            containerLayout.addView(dragView, 0)
            layoutParent.addView(dragTargetView, 0)
            //交换设置视图的ID和tag
            val dragViewId = dragView.id
            // Each view's tag is re-keyed under the id it is about to receive, so hasImageTag
            // still finds it after the ids are swapped below.
            dragView.setTag(dragTargetView.id, dragView.getTag(dragViewId))
            dragTargetView.setTag(dragView.id, dragTargetView.getTag(dragTargetView.id))
            dragView.id = dragTargetView.id
            dragTargetView.id = dragViewId
            //交换数组数据
            val dragUrl = imageUrls[dragIndex]
            val targetUrl = imageUrls[targetIndex]
            imageUrls[dragIndex] = targetUrl
            imageUrls[targetIndex] = dragUrl

            // imageViews must follow the views into their new containers; otherwise
            // indexOfImageView would return the old slot.
            imageViews[targetIndex] = dragView as ImageView//交换内存view的图片
            imageViews[dragIndex] = dragTargetView as ImageView
        }
    }

    private fun bindDragListeners() {
        imageViews.forEach {
            // The drag listener sits on each icon's parent layout, which is the container that
            // swapSlots receives.
            it.setOnLongClickListener(longClickListener)
            (it.parent as View).setOnDragListener(dragListener)
        }
    }

    override fun getViewModelClass(): Class<RecycleUploadPresenter> {
        return RecycleUploadPresenter::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Both request codes pass the same "result" list and "isDistinct" flag on to
                // compression.
                val uris = data.getParcelableArrayListExtra<Uri>("result")
                when (requestCode) {
                    REQUEST_CODE_SELECT_GALLERY -> {
                        val isDistinct = data.getBooleanExtra("isDistinct", false)
                        gainCompressResult(requestCode, isDistinct, uris)
                    }
                    REQUEST_CODE_SELECT_SINGLE_IMAGE -> {
                        val isDistinct = data.getBooleanExtra("isDistinct", false)
                        gainCompressResult(requestCode, isDistinct, uris)
                    }
                }
            }
        }
    }

    //压缩图片后处理结果，压缩失败时使用原图
    private fun gainCompressResult(requestCode: Int, isDistinct: Boolean, mUri: List<Uri>?) {
        if (mUri == null || mUri.isEmpty()) return
        val sourceUris = mUri.toCollection(ArrayList())
        ImageCompressor(context!!)
            .setUris(sourceUris)
            .setThresholdMode(!isDistinct)
            .setCallback(object : CompressCallback2 {
                override fun onSuccess(compressUris: List<Uri>) {
                    forwardResult(requestCode, compressUris)
                }

                // Per-image callbacks are ignored, and the slots are filled once from onSuccess.
                override fun onResult(compressUri: Uri) {
                }

                override fun error(type: String) {
                    // When compression fails, the uncompressed URIs are placed into the slots.
                    forwardResult(requestCode, sourceUris)
                }
            }).start()
    }

    private fun forwardResult(requestCode: Int, result: List<Uri>?) {
        if (result.isNullOrEmpty()) return

        when (requestCode) {
            REQUEST_CODE_SELECT_GALLERY -> {
                // Each URI fills the lowest empty slot. With maxCount 5 and slots 0 and 2 filled,
                // three URIs land in 1, 3 and 4, and any URIs beyond the free slots find no slot
                // and are dropped.
                result.forEach {
                    for (index in 0 until maxCount) {
                        if (imageUrls[index] == "0") {
                            imageUrls[index] = it.toString()
                            imageViews.getOrNull(index)?.let { iv -> setImageUrl(it, iv) }
                            break
                        }
                    }
                }
            }
            REQUEST_CODE_SELECT_SINGLE_IMAGE -> {
                // Only the first URI is used for a single-slot pick, and it replaces whatever
                // pendingIndex held.
                val sourceItem = result[0]
                imageUrls[pendingIndex] = sourceItem.toString()
                imageViews.getOrNull(pendingIndex)?.let { setImageUrl(sourceItem, it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLoadingDialogNotCancelable()
        // initData must run before initSlots because maxCount decides how many slots are shown and
        // how many entries imageUrls gets; bindDragListeners needs the imageViews that initSlots
        // fills.
        initListeners()
        initData()
        initSlots()
        bindDragListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        ImageCompressor.clearCache()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            // Home goes through onBackPressed and still reaches the superclass handler.
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    fun onSubmitResult(result: Resource<String>) {
        // Called with the upload outcome; it unlocks submission and hides the loading dialog
        // whatever the result.
        canSubmit = true
        hideLoading()
        if (result.isSuccess) {
            // On success the result is dispatched first, and the non-cancelable dialog closes the
            // screen only through its button. On failure the dialog only dismisses, so the user
            // can submit again.
            sendCallbackResult(result.data!!)
            DialogUtils.showHtmlConfirmDialog(this, "温馨提示", result.message, "确定", false,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
            ).getDialog().setCancelable(false)
        } else {
            DialogUtils.showHtmlConfirmDialog(this, "温馨提示", result.message, "确定", false,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }
    }

    private fun sendCallbackResult(content: String) {
        val callback = Message2().apply {
            code = 10007
            val methodName = intent.getStringExtra("callback") ?: ""
            if (methodName.isNotEmpty()) {
                // Gson quotes and escapes the string, so a result abc with method cb gives the tag
                // cb("abc").
                tag = "$methodName(${Gson().toJson(content)})"
            }
            // payload records whether a callback call was built.
            payload = methodName.isNotEmpty()
        }
        MainThreadBus.instance.dispatch(callback)
    }

    companion object {
        private const val REQUEST_CODE_SELECT_GALLERY = 4099
        private const val REQUEST_CODE_SELECT_SINGLE_IMAGE = 4100
    }
}
