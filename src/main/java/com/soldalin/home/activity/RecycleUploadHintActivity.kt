/*
 * Shows an upload tip (picture, title and HTML description) and lets the user take a photo or pick
 * images from the gallery, returning their URIs to the caller. Without tips data it shows only the
 * buttons over a transparent background and closes on any tap. The camera and gallery paths both
 * end in finishWithResult, which sets the "result" list and the "isDistinct" flag that
 * RecycleUploadActivity reads.
 */
package com.soldalin.home.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.databinding.ScrollDetailBinding
import app.image.ImageLoader
import app.permission.ImagePicker
import app.permission.StatusBarHelper
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.res.AnimIds
import app.res.StyleIds
import app.util4.AppUtils
import app.util4.PermissionHelper
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.soldalin.home.bean.UploadTipsBean
import com.luck.picture.lib.entity.LocalMedia
import app.util4.uri
import ui.permission.PermissionRequestDialog

class RecycleUploadHintActivity : SoldalinBaseActivity(), View.OnClickListener {
    private lateinit var binding: ScrollDetailBinding
    private val REQUEST_CODE_TAKE_PICTURE: Int = 100
    private val REQUEST_CODE_SELECT_GALLERY: Int = 4099
    /**
     * Stays 1 when tips are shown, so a tapped slot picks a single image; the buttons-only mode
     * reads it from "count".
     */
    private var maxCount = 1
    private var tipsBean: UploadTipsBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate along with the theme, so both apply while the activity is
        // created.
        statusBarEnabled = false
        setTheme(StyleIds.translucentTheme)
        super.onCreate(savedInstanceState)
        binding = ScrollDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim)
        StatusBarHelper.applyStatusBarInsetDefault(this, null, false)
        initViews()
    }

    override fun onClick(v: View) {
        if (v === binding.buttonOne) {
            requestCameraPermission()
        } else if (v === binding.buttonTwo) {
            openGalleryPicker()//从相册选择，多张
        } else if (v === binding.buttonThree) {
            finish()
        }
    }

    private fun initViews() {
        tipsBean = intent.getSerializableExtra("data") as UploadTipsBean?
        binding.buttonOne.setOnClickListener(this)
        binding.buttonTwo.setOnClickListener(this)
        binding.buttonThree.setOnClickListener(this)
        if (tipsBean == null) {
            //不显示提示文字，仅展示拍照之类的按钮
            maxCount = intent.getIntExtra("count", 1)
            binding.panel.visibility = View.INVISIBLE
            binding.contentRoot.setBackgroundColor(Color.TRANSPARENT)
            binding.scroll.setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_UP) {
                    finish()
                }
                return@setOnTouchListener true
            }
        } else {
            binding.panel.visibility = View.VISIBLE
            // The picture is shown square at two-thirds of the screen width, for example 720x720
            // on a screen 1080 pixels wide.
            val max = resources.displayMetrics.widthPixels * 2 / 3
            binding.iconTwo.layoutParams = LinearLayout.LayoutParams(max, max)

            ImageLoader.loadUrlWithPlaceholder(tipsBean?.pic, binding.iconTwo, 0)
            binding.subtitle.text = tipsBean?.title
            // Opening <p ...> tags and closing </p> tags are stripped before the HTML is rendered;
            // des must be non-null here.
            binding.titleText.text = Html.fromHtml(tipsBean!!.des!!.replace(Regex("<p(([\\s\\S])*?)>"), "").replace(Regex("</p>"), ""))
        }
    }

    private fun requestCameraPermission() {
        PermissionRequestDialog(this)
            .requestByIdBoolean(4103) { granted ->
                if (granted) {
                    // The photo comes back through onActivityResult.
                    ImagePicker.startCameraCapture(this)
                } else {
                    PermissionHelper.createPermissionNoticeDialog(this, 16789508)
                }
            }
    }

    private fun openGalleryPicker() {
        AppUtils.requestMediaPicker(this, null, maxCount, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(list: List<LocalMedia>?) {
                // An empty pick leaves this screen open.
                if (list.isNullOrEmpty()) return
                val pickUris = arrayListOf<Uri>()
                list.forEach {
                    pickUris.add(it.uri)
                }
                // Only the first item's original flag is returned, and it applies to the whole
                // batch.
                finishWithResult(pickUris, list[0].isOriginal)
            }

            override fun onCancel() {
            }
        })
    }

    private fun finishWithResult(pickUris: ArrayList<Uri>, isOriginal: Boolean) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putParcelableArrayListExtra("result", pickUris)
            // The caller turns compression threshold mode off when this flag is true.
            putExtra("isDistinct", isOriginal)
        })
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_TAKE_PICTURE -> {
                    val uri = ImagePicker.resolveResultUri(requestCode, resultCode, data)
                    uri?.let {
                        val mUris = arrayListOf<Uri>()
                        mUris.add(it)
                        // A camera photo is always reported with the flag set to true.
                        finishWithResult(mUris, true)
                    }
                }
            }
        }
    }
}
