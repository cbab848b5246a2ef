package com.ch999.soldalin.wxapi

import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * WeChat's answer to a share comes back to the app's callback screen: the served SDK's channel
 * addresses it to <package>.wxapi.WXEntryActivity, the manifest must resolve it, the SDK's
 * handleIntent checks WeChat's token and checksum and hands the answer to onResp, which passes it
 * on and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun weChatsAnswerIsHandedOnAndTheCallbackScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        val answer = SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; transaction = "share1" }
        // What WeChat sends: the answer's bundle with its token, through the SDK's own channel.
        val extras = Bundle().also(answer::toBundle).apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        assertTrue(MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=demo"
            bundle = extras
        }))
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("the manifest declares the callback screen", app.packageManager.resolveActivity(intent, 0))

        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        val logged = ShadowLog.getLogsForTag("AppLogger").map { it.msg }
        assertTrue(logged.toString(), logged.any { "type=2 code=-2" in it })
    }
}
