/*
 * Runs the custom camera screen. onCreate inflates the camera layout, sets it as the content view,
 * adapts the content layout for full screen, then passes the binding to the controller built from
 * this activity. Each non-null touch event is first reported to the TouchDispatcher listener, if
 * one is set.
 */
package com.ch999.lib.upload.attachment.camera

import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.attachment.AttachmentTemplateUploadController
import app.databinding.ActivityAttachmentCameraBinding
import app.permission.FullScreenAdapter
import app.touch.TouchDispatcher

/**
 * 自定义相机页。
 *
 * 展示和交互交给 binding + AttachmentTemplateUploadController。
 */
internal class AttachmentTemplateUploadCameraActivity : AppCompatActivity() {

    private val cameraPresenter = AttachmentTemplateUploadController(this)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The listener only sees the event; the return value still comes from the normal dispatch
        // below.
        if (ev != null) TouchDispatcher.listener?.onActivityDispatchTouchEvent(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 页面入口：
     * 1. 绑定布局并适配全屏
     * 2. 把运行控制交给 controller 初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAttachmentCameraBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        FullScreenAdapter.adjustViewForFullScreen(this, binding.contentLayout, false)
        // Runs last, so the controller receives a binding that is already the content view.
        cameraPresenter.initialize(binding)
    }
}
