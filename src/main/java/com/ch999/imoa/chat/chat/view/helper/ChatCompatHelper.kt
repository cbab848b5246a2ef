/*
 * Adds a long-press chooser to the input panel's multimedia button and, when the page is created,
 * either turns off the keyboard helper's animation or reports the current app id. Two fixed
 * switches pick these paths: long press is on, and turning off the animation is off.
 */
package com.ch999.imoa.chat.chat.view.helper

import androidx.lifecycle.LifecycleOwner

import im.bridge.ImBridge
import com.ch999.im.imui.kulakeyboard.data.AppBean
import com.ch999.imoa.chat.chat.ChatParamProvider
import androidx.appcompat.app.AlertDialog
import app.chat.common.ErrorReporter
import java.util.ArrayList

class ChatCompatHelper(
    paramProvider: ChatParamProvider
):ChatBaseParamHelper(paramProvider) {

    fun isLongPressEnabled()=true
    /**
     * 禁用输入框弹出动画
     */
    fun isKeyboardAnimationDisabled()=false

    /**
     * 设置更多按钮长按事件
     */
    fun setupLongPressListener(appBeanList: ArrayList<AppBean>){
        // isLongPressEnabled returns true, so the listener is always set up.
        if(!isLongPressEnabled()) return

        ErrorReporter.report("设置长按事件")
        // If the input panel or its button is null, no listener is set.
        val multimediaBtn = activity.inputPanel?.multimediaBtn

        multimediaBtn?.setOnLongClickListener {
            // The list of names is built at each long press, so later changes to appBeanList show
            // up, and `which` maps back to the same index in appBeanList.
            AlertDialog.Builder(activity)
                .setTitle("请选择")
                .setItems(appBeanList.map { it.funcName }.toTypedArray()) { _, which ->
                    activity.onAppClick(appBeanList[which])
                }
                .show()
            // Returning true marks the long press as handled.
            true
        }

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // isKeyboardAnimationDisabled returns false, so only the app id report runs.
        if(isKeyboardAnimationDisabled()){
            ErrorReporter.report("禁用键盘弹出动画")
            keyboardHelper?.setAnimationEnabled(false)
        }else{
            ErrorReporter.report("当前用户为 ${ImBridge.appId}")
        }
    }
}
