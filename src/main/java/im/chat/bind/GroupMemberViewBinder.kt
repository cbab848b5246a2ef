/*
 * Binds member avatars through AvatarLoader, passing it the name, id and a default avatar
 * resource. It also fills a list-row binding with a group member's avatar, title and detail
 * fields.
 */
package im.chat.bind

import android.widget.ImageView
import app.ui2.AvatarLoader
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import app.binding2.CircleImageListBinding
import app.android.util.DensityUtils
import app.util5.setTextOrHide

object GroupMemberViewBinder : MemberViewBinder {
    override fun bindAvatar(data: IMUserData?, imageView: ImageView?, corner: Int) {
        data ?: return
        imageView ?: return
        AvatarLoader.bindAvatarWithName(
            imageView,
            data.avatar,
            data.name,
            corner,
            data.id,
            IMUserData.getDefaultAvatarResId(),
        )
    }

    override fun bindGroupMember(
        data: GroupMemberData?,
        binding: CircleImageListBinding?,
        visible: Boolean,
    ) {
        data ?: return
        binding ?: return
        // GroupMemberData is passed where IMUserData is expected, so it is a subtype; rows use a
        // fixed 44 dp corner.
        bindAvatar(data, binding.avatarImage, DensityUtils.dpToPx(44))
        // The work area is wrapped in parentheses only when present: name A with area B gives
        // A(B), and a missing area gives just A.
        val workArea = data.workArea.run {
            if (this.isNullOrEmpty()) "" else "($this)"
        }
        binding.titleText.text = "${data.name}$workArea"
        binding.subtitleText.setTextOrHide(data.roleText)
        binding.priceText.setTextOrHide(data.workDuty)
        binding.countText.setTextOrHide(data.workLevel)
    }
}
