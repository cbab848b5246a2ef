/*
 * Confirmation dialog listing a share's chosen recipients, with a send button showing their count.
 * One recipient shows as a name and an avatar; several show as a six-column avatar grid. After
 * binding, the dialog passes the binding to the first ShareConfirmListener among the parent
 * fragment's helpers. A tap on the subtitle hands the param, the search input text and the dialog
 * itself to the first ShareSelectListener, which can then show and hide loading.
 */
package chat.share

import android.content.Context
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.di.ChatServiceLocator
import app.base.BaseBindingDialog
import app.loading.DialogController
import app.multitype.BindingProviderAdapter
import app.ui2.AvatarLoaderDelegate
import app.util5.dp
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.ChatShareDialogFragmentBinding
import com.soldalin.imjiuxun.databinding.ChatShareDialogSelectUserItemBinding
import dialog.DefaultDialogHelper

class ShareUserDialog(
    private val fragment: Fragment,
    context: Context,
    private val param: ShareParam
) : BaseBindingDialog<ChatShareDialogFragmentBinding>(ChatShareDialogFragmentBinding::inflate), DialogController {

    init {
        setTitle("发送给：")
        setNegativeText(DefaultDialogHelper.getCancelText())
        // The count is taken once at construction; the label does not follow later changes to
        // selectedUsers.
        setPositiveText("发送(${getSelectedUsers().size})")
        // Width is 75% of the screen, so 1080 px wide gives 810 px.
        setWidth((context.resources.displayMetrics.widthPixels * 0.75f).toInt())
        cancelable = true
    }

    /**
     * Loading is drawn into innerBinding; before a binding exists, null is passed on.
     */
    override fun dismissLoading() {
        ChatServiceLocator.hideLoading(getBinding()?.innerBinding)
    }

    override fun showLoading() {
        ChatServiceLocator.showLoading(getBinding()?.innerBinding)
    }

    fun getSelectedUsers(): List<IMUserData> = param.selectedUsers

    override fun onBindContent(binding: ChatShareDialogFragmentBinding) {
        // An empty selection counts as not single, so the grid shows with no items.
        val single = getSelectedUsers().size == 1

        binding.llUser.isVisible = single
        binding.recycleView.isVisible = !single

        if (single) {
            getSelectedUsers().firstOrNull()?.let { data ->
                binding.actionText.setText(data.name)
                ChatServiceLocator.searchRepository.bindAvatar(data, binding.avatarImage, 36.dp)
            }
        } else {
            val adapter = UserAdapter()
            adapter.setList(getSelectedUsers())
            binding.recycleView.apply {
                setAdapter(adapter)
                // With six columns, seven recipients wrap onto a second row.
                setLayoutManager(GridLayoutManager(context, 6))
                setItemAnimator(null)
            }
        }

        // Queued on the view's message queue, so it runs after onBindContent returns.
        binding.subtitleText.post { applyTitleAndClick(binding, single, this, binding) }

        // 只通知第一个匹配的 helper
        (fragment.parentFragment as? FragmentHelperFragment<*>)
            ?.helpers
            ?.filterIsInstance<ShareConfirmListener>()
            ?.firstOrNull()
            ?.onConfirm(param, binding)
    }

    /**
     * Each cell shows a 34dp avatar built from the user's avatar, name and id.
     */
    class UserAdapter :
        BindingProviderAdapter<ChatShareDialogSelectUserItemBinding, IMUserData>(ChatShareDialogSelectUserItemBinding::inflate) {
        override fun convert(binding: ChatShareDialogSelectUserItemBinding, item: IMUserData) {
            AvatarLoaderDelegate.bindAvatarWithName(binding.aliasImage, item.avatar, item.name, 34.dp, item.id)
        }
    }

    companion object {
        /**
         * At its only call site, thisApply and binding are the same object. The listener is looked
         * up on each tap, so a helper added after binding is still found.
         */
        private fun applyTitleAndClick(
            thisApply: ChatShareDialogFragmentBinding,
            single: Boolean,
            dialog: ShareUserDialog,
            binding: ChatShareDialogFragmentBinding
        ) {
            thisApply.footerText.text = if (single) "发送给：" else "分别发送给："
            thisApply.subtitleText.setOnClickListener {
                (dialog.fragment.parentFragment as? FragmentHelperFragment<*>)
                    ?.helpers
                    ?.filterIsInstance<ShareSelectListener>()
                    ?.firstOrNull()
                    ?.onShareTo(dialog.param, binding.searchInput.text.toString(), dialog)
            }
        }
    }
}
