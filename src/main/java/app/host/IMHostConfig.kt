package app.host

import android.content.pm.PackageManager
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * What the host device offers the chat module.
 */
object IMHostConfig {
    /**
     * The chat menu offers taking a photo or video only on a device with a camera.
     */
    fun canUseCamera(): Boolean =
        JiujiContextProvider.getApplication().packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
