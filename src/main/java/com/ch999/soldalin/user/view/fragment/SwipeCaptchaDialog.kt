/*
 * Shows a slider puzzle captcha in a centered dialog and reports when it is solved. The flow runs
 * in a loop: fetchCaptcha through the view model, imgInfoObserver, then a background task that
 * rebuilds the shuffled background and places the small piece, then the drag callbacks, then
 * checkCaptcha, and finally retryLoadCaptchaBlock. That last step either dismisses the dialog
 * through OnFinishListener or resets the slider and fetches again. The drag callbacks,
 * showResultTip and the check call all share the fields position, trail, dragStartTime and
 * dragDuration. activity must be assigned in onActivityCreated before any fetch or drag uses it.
 */
package com.ch999.soldalin.user.view.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.AsyncTask
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.ch999.commonModel.CaptchaImgData
import com.ch999.commonUI.DragWrapperView
import com.ch999.soldalin.base.vew.fragment.BaseAACDialogFragment
import app.databinding2.DragWrapperBinding
import app.image.ImageLoader
import app.calling.ui.Logger2
import app.common.mvvm.Resource
import app.user.presenter.CaptchaPresenter
import app.res2.LayoutRes
import app.dialog5.DialogUtils
import app.dialog5.UiUtils

/**
 * 位置：com.ch999.soldalin.user.view.fragment
 * 类描述：滑动验证码
 */

open class SwipeCaptchaDialog : BaseAACDialogFragment<CaptchaPresenter>() {

    /**
     * Assigned in onActivityCreated and then passed to the view model, the unit conversions and
     * warning dialogs.
     */
    private var activity: Activity? = null
    /**
     * Set in onCreateView; reading binding before that throws, because of the !! in the getter.
     */
    private var _binding: DragWrapperBinding? = null
    private val binding: DragWrapperBinding
        get() = _binding!!

    //滑动的位置
    private var position: Int = 0

    //滑动轨迹，格式为“位置,时间|”
    private var trail: String = ""
    //开始滑动时间
    private var dragStartTime: Long = 0
    //滑动耗时
    private var dragDuration: Long = 0

    /**
     * Keeps only the text after the first comma, decodes it as Base64 and then into a Bitmap. With
     * no comma, index 1 throws.
     */
    private fun decodeNormalImage(base64: String): Bitmap {
        //取逗号后面的base64数据
        val base64Str = base64.split(",".toRegex()).toTypedArray()[1]
        val imgBytes = Base64.decode(base64Str, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
    }

    open fun imgInfoObserver(it: Resource<CaptchaImgData>?) {
        // A failed Resource shows its message and locks the slider, so no check can start without
        // images.
        if (it != null && !it.isSuccess) {
            DialogUtils.tryShowWarningMessage(activity, it.message)
            binding.dragWrapper.setDragEnable(false)
            return
        }
        showCaptchaImages(it?.data!!)
    }

    private fun showCaptchaImages(data: CaptchaImgData) {
        // Decoding and tile reassembly run in doInBackground; all view changes wait for
        // onPostExecute on the main thread.
        object : AsyncTask<Void?, Void?, Bitmap?>() {
            override fun doInBackground(vararg params: Void?): Bitmap? {
                return composeTiles(data.array, decodeNormalImage(data.normal))
            }

            override fun onPostExecute(bitmap: Bitmap?) {
                if (bitmap == null) {
                    Logger2.error("can't get image info")
                    return
                }
                binding.firstText.text = "向右拖动滑块完成上方拼图"
                binding.thirdImage.visibility = View.VISIBLE
                // The small piece also drops the text before its first comma. Its top margin is
                // data.y converted from dp, so it lines up vertically with the gap.
                ImageLoader.setBase64Image(
                    binding.secondImage, data.small.split(",".toRegex()).toTypedArray()[1])
                val smallImgLa = binding.secondImage.layoutParams as RelativeLayout.LayoutParams
                smallImgLa.setMargins(
                    0,
                    UiUtils.dpToPx(
                        activity, data.y.toFloat()), 0, 0)
                binding.secondImage.layoutParams = smallImgLa
                binding.firstImage.setImageBitmap(bitmap)
                // Dragging is enabled only after both images are set.
                binding.dragWrapper.setDragEnable(true)
            }
        }.execute()
    }

    open fun retryLoadCaptchaBlock(it: Resource<String>?) {
        // On failure the tip is shown, the slider is locked and reset, and a new captcha is
        // fetched one second later. On success the tip stays for one second before the dialog
        // closes.
        if (it != null && !it.isSuccess) {
            showResultTip(false)
            resetDragWithDelay()
            return
        }
        showResultTip(true)
        binding.secondText.postDelayed({
                                  notifyFinishAndDismiss()
                              }, 1000)

    }


    private var onFinishListener: OnFinishListener? = null

    private fun bindDragListener() {

        // The refresh icon fetches a new captcha. It is hidden when a drag starts and shown again
        // once new images arrive.
        binding.thirdImage.setOnClickListener {
            viewModel?.fetchCaptcha(activity)
        }

        binding.dragWrapper.setDragProgressCallback(object : DragWrapperView.DragProgressCallback {
            override fun onDragStart() {
                // Clears the trail and takes the start time, so each attempt is measured on its
                // own.
                trail = ""
                dragStartTime = System.currentTimeMillis()
                binding.firstText.text = ""
                binding.thirdImage.visibility = View.GONE
            }

            override fun onProgress(progress: Int) {
                val smallImgLa = binding.secondImage.layoutParams as RelativeLayout.LayoutParams
                // The piece's left margin follows the drag progress minus 10 dp. position is that
                // margin in dp, and it is what checkCaptcha receives.
                smallImgLa.leftMargin =
                    progress - UiUtils.dpToPx(activity, 10f)
                position = UiUtils.pxToDp(activity, smallImgLa.leftMargin.toFloat())
                binding.secondImage.layoutParams = smallImgLa
                // Appends "position,millis|" for every progress step. Steps at 10 and 12 give
                // "10,t1|12,t2|".
                trail += "${position},${System.currentTimeMillis()}|"
            }

            override fun onDragSettled() {
                dragDuration = System.currentTimeMillis() - dragStartTime
                // Drops the trailing "|", so the example becomes "10,t1|12,t2". An empty trail is
                // left as it is.
                trail = if (trail.isNotEmpty()) {
                    trail.substring(0, trail!!.length - 1)
                } else {
                    trail
                }
                viewModel?.checkCaptcha(
                    activity, position, dragDuration, trail)


            }
        })
    }

    /**
     * Cuts the image into 30x100 cells, ten per row. Cell i sits at x = (i % 10) * 30 and y = (i /
     * 10) * 100, so i = 12 gives (60, 100).
     */
    private fun composeTiles(array: String, normalImg: Bitmap): Bitmap? {
        val cellWidth = 30
        val cellHeight = 100

        //将源图片切割成30*100的小块
        val tiles = array.split(",".toRegex()).toTypedArray()
        val tileMap: MutableMap<String, Bitmap> = HashMap()
        for (i in tiles.indices) {
            val x = i % 10 * cellWidth
            val y = i / 10 * cellHeight
            // Each cut cell is stored under the label the server gave for its grid index.
            // Duplicate labels overwrite each other, so the map can hold fewer entries than the
            // labels.
            val key = tiles[i]
            val value = Bitmap.createBitmap(normalImg, x, y, cellWidth, cellHeight)
            tileMap[key] = value
        }

        //根据返回图片的顺序重新绘制
        val refactorBitmap = Bitmap.createBitmap(
            normalImg
                .width, normalImg.height, Bitmap.Config.ARGB_8888)
        val cv = Canvas(refactorBitmap)
        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        for (i in 0 until tileMap.size) {
            val x = i % 10 * cellWidth
            val y = i / 10 * cellHeight
            // Draws the tile whose label is the string form of i at cell i. If tiles[0] is "5",
            // the first source cell lands at (150, 0). Missing labels leave that cell transparent.
            val bitmap = tileMap["" + i]
            if (bitmap != null) cv.drawBitmap(bitmap, x.toFloat(), y.toFloat(), null)
            bitmap?.recycle()
        }
        return refactorBitmap
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removes the title and makes the window background transparent, so only the inflated
        // layout shows.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        if (dialog!!.window != null) {
            dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        _binding = DataBindingUtil.inflate(inflater, LayoutRes.captchaDialog, container, false)
        return binding.root
    }

    override fun getViewModelClass(): Class<CaptchaPresenter> {
        return CaptchaPresenter::class.java
    }

    interface OnFinishListener {
        fun onFinish()
    }

    /**
     * Locks the slider and restores the drag view's layout before the delayed refetch, so a new
     * round starts from the left.
     */
    private fun resetDragWithDelay() {
        binding.dragWrapper.setDragEnable(false)
        binding.dragWrapper.restoreLayoutParams()
        binding.dragWrapper.postDelayed({
                                  viewModel?.fetchCaptcha(activity)
                              }, 1000)
    }

    fun setOnFinishListener(onFinishListener: OnFinishListener?) {
        this.onFinishListener = onFinishListener
    }

    private fun showResultTip(success: Boolean) {
        // Converts milliseconds to seconds for the success text, so 1534 ms shows as 1.534.
        val duration: Float = dragDuration / 1000f
        binding.secondText.visibility = View.VISIBLE
        val tip: String = if (success) {
            "仅用了" + duration.toString() + "秒击败了99%用户"
        } else {
            "移动滑块到对应的位置"
        }
        binding.secondText.text = tip
        binding.secondText.setBackgroundColor(if (success) Color.GREEN else Color.RED)
        // Every tip hides itself after one second.
        binding.secondText.postDelayed({
                                  binding.secondText.visibility = View.GONE
                              }, 1000)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            getActivity()!!.windowManager.defaultDisplay.getMetrics(dm)
            // Sizes the window to its content and centers it on the screen.
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activity has to be set here before fetchCaptcha runs and before the listeners that read
        // it are bound.
        activity = getActivity()
        viewModel?.fetchCaptcha(activity)
        bindDragListener()
    }

    private fun notifyFinishAndDismiss() {
        // The listener is optional; the dialog is dismissed whether or not one is set.
        if (onFinishListener != null) {
            onFinishListener!!.onFinish()
        }
        dismiss()
    }

    companion object {
        fun newInstance(): SwipeCaptchaDialog = SwipeCaptchaDialog()
    }
}
