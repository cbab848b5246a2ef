/*
 * Hook handed the share parameters and binding once the share dialog has bound its content.
 */
package chat.share

import com.soldalin.imjiuxun.databinding.ChatShareDialogFragmentBinding

fun interface ShareConfirmListener {
    fun onConfirm(shareParam: ShareParam, binding: ChatShareDialogFragmentBinding)
}
