package com.ch999.commonUI

import android.app.Activity
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomMsgDialogTest {

    @Test
    fun twoButtonDialogShowsAndReportsTheButtonPressed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
        val pressed = mutableListOf<String>()
        val dialog = CustomMsgDialog.showMsgDialogClickTwo(
            activity, "提示", "确定删除吗?", "确定", "取消", false,
            { _, _ -> pressed.add("ok") },
            { _, _ -> pressed.add("cancel") }
        )
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("ok"), pressed)

        val second = CustomMsgDialog.showMsgDialogClickTwo(
            activity, "", "msg", "确定", "取消", true, null, null
        )
        // A missing listener still closes the dialog.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(second.isShowing)
        assertEquals(listOf("ok"), pressed)
    }
}
