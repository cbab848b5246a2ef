/*
 * Hosts the read-state tab pager for a group message, with GroupMessageReadStateInflater building
 * its view and GroupMessageReadStateHelperFactory building its helper. The companion stores and
 * reads the message under the "param" key.
 */
package com.ch999.imoa.chat.message.read

import android.content.Intent
import android.os.Bundle
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.common.model.data.message.IMMessageData
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.binding2.TabPagerBinding

class GroupMessageReadStateFragment:
    FragmentHelperFragment<TabPagerBinding>(GroupMessageReadStateInflater, GroupMessageReadStateHelperFactory) {

    companion object {
        /**
         * Gives null when args is null, the key is absent or the value is not an IMMessageData.
         */
        fun readMessageData(args: Bundle?): IMMessageData? =
            args?.getSerializable("param") as? IMMessageData

        fun putMessage(intent: Intent, msg: IMessage) {
            intent.putExtra("param", IMMessageData.fromMessage(msg))
        }

        fun putMessageData(intent: Intent, data: IMMessageData?) {
            // A null data leaves the intent unchanged instead of putting a null extra.
            if (data == null) {
                return
            }
            intent.putExtra("param", data)
        }
    }
}
