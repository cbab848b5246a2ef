/*
 * Fills the profile header card from the UserInfo held by a ContactsDetailUserInfoItemData and
 * wires its taps. Like toggles and signature edits go to the injected ContactsDetailEventHelper,
 * attendance taps open a link, and avatar taps open an image gallery. isCurrentUser picks the
 * signature hint, shows or hides the edit icon, and decides whether a signature tap edits or only
 * displays. Binding returns early when the item has no data, so the card keeps whatever a previous
 * bind put in it.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.ContactDetailBinding
import app.ui2.AvatarLoader
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.util4.PageRouter
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailUserInfoItemData
import com.ch999.soldalin.contacts.detail.model.data.UserInfo
import com.ch999.lib.common.provider.JiujiContextProvider
import contacts.R
import contacts.detail.helper.ContactsDetailEventHelper
import dialog.DefaultDialogHelper

/**
 * 用户基本信息卡片适配器（头像、姓名、签名、工作状态、考勤、工号、点赞）
 */
internal class UserInfoAdapter(
    private val eventHelper: ContactsDetailEventHelper
) : MultiItemBindingAdapter<ContactDetailBinding, ContactsDetailUserInfoItemData>(1) {

    override val itemClass: Class<ContactsDetailUserInfoItemData> = ContactsDetailUserInfoItemData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ContactDetailBinding {
        return ContactDetailBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ContactDetailBinding, item: ContactsDetailUserInfoItemData) {
        val data = item.data ?: return
        val ctx = binding.root.context

        // 点赞数与选中状态
        binding.tag.text = data.likeCount.toString()
        // The tap handler below sends the negation of this flag.
        binding.tag.isSelected = data.like

        // 签名文本与编辑入口
        binding.title1.text = when {
            // A non-empty signature always wins. Only when it is missing does isCurrentUser choose
            // between the self and the other hint.
            !data.signature.isNullOrEmpty() -> data.signature
            item.isCurrentUser -> ctx.getString(R.string.signatureHintSelf)
            else -> ctx.getString(R.string.signatureHintOther)
        }
        binding.image1.visibility = if (item.isCurrentUser) View.VISIBLE else View.GONE
        binding.image1.setOnClickListener { handleSignatureAction(data, item.isCurrentUser) }
        // Both the icon and the text route to handleSignatureAction. For other users the icon is
        // hidden but the text stays tappable.
        binding.title1.setOnClickListener { handleSignatureAction(data, item.isCurrentUser) }

        // 头像与名称
        AvatarLoader.bindAvatarWithName(binding.avatar,
            data.avatar,
            data.staffName,
            DensityUtils.dpToPx(74),
            data.staffId)
        binding.avatar.setOnClickListener {
            val url = data.avatar
            // With a null or empty avatar URL the tap does nothing. Otherwise the gallery opens
            // with a one-item list.
            if (!url.isNullOrEmpty()) {
                ImageGalleryActivity.launchSimple(ctx, arrayListOf(url), 1, 0, "")
            }
        }
        binding.title3.text = data.staffName
        binding.text1.apply {
            text = data.tripTimeDesc ?: ""
            // Null and empty tripTimeDesc both hide the line.
            visibility = if ((data.tripTimeDesc ?: "").isNotEmpty()) View.VISIBLE else View.GONE
        }

        // 工作状态行
        val hasWorkStatus = !data.workStatus.isNullOrEmpty()
        binding.title4.visibility = if (hasWorkStatus) View.VISIBLE else View.GONE
        // image2 copies title4's visibility, which was just set from hasWorkStatus.
        binding.image2.visibility = if (binding.title4.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // Text, color and icon are updated only when a work status exists; a hidden row keeps its
        // earlier values. A workType of 1 selects the active color and icon, and any other value
        // selects the default ones.
        if (binding.title4.visibility == View.VISIBLE) {
            binding.title4.text = data.workStatus
            binding.title4.setTextColor(ColorUtils.getColor(
                ctx,
                if (data.workType == 1) R.color.workStatusActive else R.color.workStatusDefault
            ))
            binding.image2.setImageResource(
                if (data.workType == 1) R.drawable.workStatusIconActive else R.drawable.workStatusIconDefault
            )
        }

        // 考勤时间文本
        binding.text2.text = data.checkTimeTitle
        binding.text2.visibility = if (data.checkTimeTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null staffId renders the prefix alone.
        binding.title2.text = "${ctx.getString(R.string.staffIdPrefix)}${data.staffId ?: ""}"

        // 点击事件
        binding.title4.setOnClickListener { PageRouter.openUrl(ctx, data.attendanceDetialLink) } // 考勤详情跳转
        // performClick runs title4's listener, so both views open the same attendance link.
        binding.text2.setOnClickListener { binding.title4.performClick() } // 代理点击工作状态
        // The like request carries the opposite of the current state. Nothing in this adapter
        // changes the tag's count or selection until the next bind.
        binding.tag.setOnClickListener { eventHelper.onEditLike(data.staffId, !data.like) } // 点赞/取消点赞
    }

    // 点击签名触发编辑或展示
    private fun handleSignatureAction(info: UserInfo, isSelf: Boolean) {
        // The current user gets the input dialog prefilled with the signature, which may be null.
        // For anyone else, a non-empty signature is shown in a dialog on the current activity.
        // Nothing happens when the signature is empty or no activity is current.
        if (isSelf) {
            eventHelper.showInputDialog(info.signature)
        } else if (!info.signature.isNullOrEmpty()) {
            JiujiContextProvider.currentActivity?.let { DefaultDialogHelper.showDialogWithTwoButtons(it, info.signature) }
        }
    }
}
