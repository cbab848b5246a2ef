package app.util4

import app.calling.ui.Logger2
import common.StringUtils
import com.ch999.xpush.util.JiujiPush

object PushAlias {

    var alias: String? = null
        private set

    /**
     * 清除别名
     */
    fun unbindAlias() {
        // Nothing is unbound until bindAlias has stored a non-empty alias. The stored alias is
        // kept after unbinding.
        if (StringUtils.isEmpty(alias)) return
        Logger2.info("testUnBindAlias:staff_"+alias)
        JiujiPush.getInstance().unBindAlias("staff_"+alias)
    }

    /**
     * 绑定别名
     * 推送时使用别名指定推送
     *
     */
    fun bindAlias(newAlias: String?) {
        // A null or empty alias is ignored, so the previous alias stays stored and bound.
        if (StringUtils.isEmpty(newAlias)) return
        alias = newAlias
        Logger2.info("testBindAlias:staff_"+alias)
        JiujiPush.getInstance().bindAlias("staff_"+alias)
    }
}
