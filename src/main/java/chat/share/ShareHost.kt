/*
 * Exposes multi-select state, a check that a share binding is still usable, and a suspending fetch
 * of optional message extras.
 */
package chat.share

import com.torvinor.bauhinia.db.message.Text
import com.soldalin.imjiuxun.databinding.ChatShareDialogFragmentBinding

interface ShareHost {
    val isMultiSelect: Boolean

    fun isBindingValid(binding: ChatShareDialogFragmentBinding): Boolean

    suspend fun fetchExtras(): Text.MsgBodyBean.ExtrasBean?
}
