/*
 * Forwards the contact cache switch from each OaUp update into ContactCacheConfig, then logs the
 * received value beside the config's enable flag and status.
 */
package appbridge

import app.oa.listener.OaUpListener
import com.ch999.soldalin.base.bean.Window
import app.contacts.config.ContactCacheConfig

/**
 * 将 OaUp 中的通讯录缓存开关转发至 ContactCacheConfig。
 */
class ContactCacheSwitchListener : OaUpListener {
    override fun onOaUpChanged(up: Window.OaUp) {
        if (up == null) return
        ContactCacheConfig.setEnable(up.contactCacheSwitch)
        // isEnable and getStatus are read after setEnable, so the log shows the config's state
        // after the change.
        ContactCacheConfig.logInfo("从接口获取通讯录缓存开关：${up.contactCacheSwitch}，设置后 isEnable: ${ContactCacheConfig.isEnable()}, ${ContactCacheConfig.getStatus()}")
    }
}
