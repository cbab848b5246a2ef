package com.ch999.imoa.chat.share

import android.content.Intent
import android.os.Looper
import app.chat.di.ChatServiceLocator
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import host.startManifestProviders
import im.dependency.IMModuleDependencyImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Forward (job 30): the forward picker opens as the chat's "forward" action opens it (the
 * conversation type and the message ids as string extras) and shows its title.
 */
@RunWith(RobolectricTestRunner::class)
class ChatShareActivityTest {
    @Test
    fun theForwardPickerOpens() {
        startManifestProviders()
        // As app/init/AppInitializer does once it is in the build.
        ChatServiceLocator.dependency = IMModuleDependencyImpl()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatShareActivity::class.java)
            .putExtra("conversationType", "4").putExtra("forwardMessageList", "1")
        val controller = Robolectric.buildActivity(ChatShareActivity::class.java, intent).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            val toolBar = controller.get().findViewById<CustomToolBar>(R.id.toolbar)
            assertEquals("选择聊天", toolBar.centerTitle.toString())
        } finally {
            controller.destroy()
        }
    }
}
