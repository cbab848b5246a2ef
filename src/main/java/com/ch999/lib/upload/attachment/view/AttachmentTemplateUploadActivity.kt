/*
 * Activity that inflates the upload screen, pads its title bar for full-screen display and hands
 * the binding to AttachmentTemplateUploadHelper, which drives the screen. It implements
 * DialogController by passing loading calls to a ProgressDialogController.
 */
package com.ch999.lib.upload.attachment.view

import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.loading.DialogController
import app.loading.ProgressDialogController
import app.permission.FullScreenAdapter
import app.touch.TouchDispatcher
import attachment.AttachmentTemplateUploadHelper
import databinding.ActivityAttachmentTemplateUploadBinding

class AttachmentTemplateUploadActivity : AppCompatActivity(), DialogController {

    /**
     * Built with this activity before onCreate; it receives the binding only in onCreate.
     */
    private val presenter = AttachmentTemplateUploadHelper(this)
    private val dialogController = ProgressDialogController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAttachmentTemplateUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FullScreenAdapter.adjustViewForFullScreen(this, binding.titleBar, true)
        presenter.initBinding(binding)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Forwarded to the global listener, if any, before normal dispatch, so the listener sees
        // every event.
        if (ev != null) TouchDispatcher.listener?.onActivityDispatchTouchEvent(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun showLoading() {
        dialogController.showLoading()
    }

    override fun dismissLoading() {
        dialogController.dismissLoading()
    }

}
