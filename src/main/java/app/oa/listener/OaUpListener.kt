/*
 * Callback for Window.OaUp changes, with one shared listener slot.
 */
package app.oa.listener

import com.ch999.soldalin.base.bean.Window

interface OaUpListener {
    companion object {
        var listener: OaUpListener? = null
    }

    fun onOaUpChanged(oaUp: Window.OaUp)
}
