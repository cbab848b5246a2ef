/*
 * A manual test screen for FaceHelper. Each button triggers one helper operation: token fetch,
 * verification, face collection, ID image fetch and face comparison. The SDK is initialised in
 * initData and released in onDestroy, which bounds the helper's usable lifetime. Two fields carry
 * state between clicks. livenessPassed gates the ID image request, and comparePath stores the
 * image picked through iconOne for the comparison button. Results come back through callbacks that
 * show toasts or load images into iconOne and iconTwo.
 */
package com.ch999.soldalin.face.view

import android.view.LayoutInflater
import android.view.View
import app.base.BaseBindingActivity
import binding2.ButtonGroupBinding
import app.image.ImageLoader
import app.res3.ToastHelper
import app.util4.PermissionHelper
import com.ch999.soldalin.face.helper.FaceHelper
import com.luck.picture.lib.entity.LocalMedia
import app.chat.PreviewUtils as DefaultPreviewFacade
import com.luck.picture.lib.listener.OnResultCallbackListener

class FaceTestActivity : BaseBindingActivity<ButtonGroupBinding>() {
    /**
     * The helper is built with an empty callback, so whatever it reports through that parameter is
     * ignored here.
     */
    private val faceHelper = FaceHelper(this) { }
    /**
     * Set by onSetupClick and checked by onVerifyClick. It never returns to false for the life of
     * the activity.
     */
    private var livenessPassed = false
    private var comparePath: String? = null

    override fun initData() {
        super.initData()
        faceHelper.initSdk()
    }

    override fun inflateBinding(inflater: LayoutInflater): ButtonGroupBinding {
        return ButtonGroupBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        faceHelper.releaseSdk()
    }

    override fun initViews() {
        super.initViews()
        binding.buttonFour.setOnClickListener(this::onStartDetectClick)
        binding.buttonFive.setOnClickListener(this::onSetupClick)
        binding.buttonOne.setOnClickListener(this::onReleaseClick)
        binding.buttonThree.setOnClickListener(this::onVerifyClick)
        binding.iconOne.setOnClickListener(this::onPickImageClick)
        binding.buttonTwo.setOnClickListener(this::onCompareClick)
    }

    private fun onStartDetectClick(view: View) {
        faceHelper.fetchToken(2, ::logTokenResult)
    }

    private fun onSetupClick(view: View) {
        faceHelper.startVerification { }
        // The flag is set as soon as startVerification is called, without waiting for its
        // callback.
        livenessPassed = true
    }

    private fun onReleaseClick(view: View) {
        faceHelper.collectFace()
    }

    private fun onVerifyClick(view: View) {
        if (!livenessPassed) {
            ToastHelper.show("请先点击活体检测")
            return
        }
        // Runs only after onSetupClick has been pressed at least once. showImage receives the
        // returned image string.
        faceHelper.fetch_IdImage(::showImage)
    }

    private fun onPickImageClick(view: View) {
        PermissionHelper.showSimplePermissionDialog(this, null, 1, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: List<LocalMedia>?) {
                // Only the first picked item is used. If the result is null or empty, or realPath
                // is null, both the preview and comparePath keep their old values.
                result?.getOrNull(0)?.realPath?.let {
                    ImageLoader.loadUrlWithPlaceholder(it, binding.iconOne, 0)
                    comparePath = it
                }
            }

            override fun onCancel() {
            }

        })
    }

    private fun onCompareClick(view: View) {
        if (comparePath.isNullOrEmpty()) {
            ToastHelper.show("请先选择对比图片")
            return
        }
        // The non-null assertion holds because the check above returns on null or empty.
        faceHelper.startFaceCompare(comparePath!!)
    }

    /**
     * An error shows its localized message, or a fallback text when that message is null. On
     * success both tokens are shown, and a null pair prints as "null" for each.
     */
    private fun logTokenResult(pair: Pair<String, String>?, ex: Throwable?) {
        if (ex != null) {
            ToastHelper.show(ex.localizedMessage ?: "获取Token失败")
        } else {
            ToastHelper.show("获取Token成功：accessToken=${pair?.first},verifyToken=${pair?.second}")
        }
    }

    /**
     * Each call loads the new image and replaces iconTwo's click listener, so a tap previews only
     * the most recently fetched image.
     */
    private fun showImage(image: String) {
        ImageLoader.loadUrlWithPlaceholder(image, binding.iconTwo, 0)
        binding.iconTwo.setOnClickListener {
            onImageClick(image, it)
        }
    }

    /**
     * The view parameter exists only to fit the click-listener shape and is not used.
     */
    private fun onImageClick(image: String, ignored: View) {
        DefaultPreviewFacade.previewImage(image)
    }
}
