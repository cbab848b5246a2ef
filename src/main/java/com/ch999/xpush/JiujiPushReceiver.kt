package com.ch999.xpush

import android.content.Context
import com.ch999.xpush.util.SettingSPUtils
import com.xuexiang.xpush.core.receiver.impl.AbstractPushReceiver
import com.xuexiang.xpush.entity.XPushCommand

/**
 * The app's push receiver base: keeps the id a successful registration (command 2000, result 0)
 * hands back, which the OA requests send as deviceToken.
 */
open class JiujiPushReceiver : AbstractPushReceiver() {
    override fun onCommandResult(context: Context, command: XPushCommand) {
        super.onCommandResult(context, command)
        if (command.type == 2000 && command.resultCode == 0 && !command.content.isNullOrEmpty()) {
            SettingSPUtils.getInstance().setPushRefId(command.content)
        }
    }
}
