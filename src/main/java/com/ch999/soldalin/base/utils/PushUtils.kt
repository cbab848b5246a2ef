/*
 * Binds and unbinds the push alias, which is always "staff_" plus the user id. setAlias remembers
 * the id so that a later deleteAlias unbinds the same alias, and both methods do nothing when the
 * id is empty.
 */
package com.ch999.soldalin.base.utils

import com.ch999.xpush.util.JiujiPush
import com.gardevex.mylib.Tools.Logs
import com.gardevex.mylib.Tools.Tools

object PushUtils {
    var userId: String? = null

    /**
     * 推送别名
     */
    fun setAlias(userId: String?) {
        if (Tools.isEmpty(userId)) {
            return
        }
        this.userId = userId
        // 设置别名
        Logs.Debug("testBindAlias:staff_$userId")
        JiujiPush.getInstance().bindAlias("staff_$userId")
    }

    /**
     * 删除推送别名
     */
    fun deleteAlias() {
        if (Tools.isEmpty(userId)) {
            return
        }
        Logs.Debug("testUnBindAlias:staff_$userId")
        JiujiPush.getInstance().unBindAlias("staff_$userId")
    }
}
