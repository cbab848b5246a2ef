/*
 * Tracks whether the soft keyboard is showing and keeps the chat input panel sized to the keyboard
 * height it reports. A KeyboardHeightObserver is created in onCreate and released in onDestroy,
 * and it feeds keyboard changes back through the listener callbacks. Changing panels also drives a
 * temporary hint offering to send the most recent picture.
 */
package com.ch999.imoa.chat.chat.view.helper.view

import android.Manifest
import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.util4.AppUtils
import com.torvinor.bauhinia.tools.GetImgUtils
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import app.chat.common.ErrorReporter
import app.image.KeyboardHeightObserver
import chat.ui.ChatComponents
import keyboard.KeyboardPanel
import panel.PanelType
import util.DensityUtil

class ChatSoftKeyboardHelper(helpers: ChatComponents, paramProvider: ChatParamProvider) :
    ChatBaseParamHelperWithHelpers(helpers, paramProvider),
    KeyboardHeightObserver.KeyboardHeightListener,
    KeyboardPanel.KeyboardListener {

    /**
     * Created lazily in onCreate and cleared in onDestroy, so each create/destroy cycle gets a
     * fresh observer.
     */
    private var keyboardWatcher: KeyboardHeightObserver? = null
    /**
     * Flipped only by the show and hide callbacks and read through isKeyboardShown.
     */
    private var keyboardShown = false

    private fun sendLastPicture(uri: Uri, view: View) {
        messageSendHelper.sendMediaFromUri(uri, false, false)
        activity.closePicHintView()
    }

    override fun onSoftKeyBoardShow(height: Int) {
        keyboardShown = true
    }

    override fun onSoftKeyBoardHide() {
        keyboardShown = false
    }

    fun isKeyboardShown(): Boolean = keyboardShown

    override fun onKeyboardLayoutFinish() = Unit

    /**
     * Hide events are ignored. A height only reaches the keyboard helper and input panel when it
     * differs from the saved one. For example, saved 800 and reported 850 resizes both, while a
     * repeated 850 is only saved and reported.
     */
    override fun onKeyboardChanged(height: Int, visible: Boolean) {
        if (!visible) return
        val lastHeight = DensityUtil.getSavedHeight(activity)
        ErrorReporter.report("onSoftKeyBoardChange -> set:$height, lastHeight:$lastHeight")
        DensityUtil.saveHeight(height)
        if (lastHeight != height) {
            keyboardHelper?.setKeyboardHeight(height)
            inputPanel?.showInputMethodWithHeight(height)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Reuses an existing observer when onCreate runs again before onDestroy.
        val watcher = keyboardWatcher ?: KeyboardHeightObserver().also { keyboardWatcher = it }
        // Watching starts 500 ms after creation rather than immediately.
        postDelayed(500) { watcher.watch(activity, this) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unwatching here stops further callbacks from reaching this helper after destroy.
        keyboardWatcher?.unwatch(activity)
        keyboardWatcher = null
    }

    /**
     * The MORE panel shows the latest picture as a tappable hint only when both storage
     * permissions are granted and a picture exists. Tapping sends it and closes the hint. Any
     * other panel type closes the hint. A MORE panel without permission or without a picture
     * leaves an existing hint alone.
     */
    override fun onPanelTypeChanged(panelType: PanelType) {
        chatViewHelper?.setToBottom(false)
        dismissPanels()
        if (panelType == PanelType.MORE) {
            if (AppUtils.hasPermissions(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val lastPic = GetImgUtils.getLastPic(context)
                if (lastPic != null) {
                    chatViewHelper?.showPicHintView(lastPic, View.OnClickListener { sendLastPicture(lastPic, it) })
                    // The hint closes itself after 10 seconds even if it is never tapped.
                    postDelayed(10_000) { activity.closePicHintView() }
                }
            }
        } else {
            activity.closePicHintView()
        }
    }
}
