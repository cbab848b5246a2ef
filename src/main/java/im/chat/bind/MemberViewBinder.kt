package im.chat.bind

import android.widget.ImageView
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import app.binding2.CircleImageListBinding

/**
 * 成员头像与群成员信息的绑定协议，
 * [ChatMessageBinder] 的 loadUserAvatar / loadAvatarUrl 通过此接口加载头像。
 */
interface MemberViewBinder {
    /**
     * 绑定成员头像。
     */
    fun bindAvatar(data: IMUserData?, imageView: ImageView?, corner: Int)

    /**
     * 绑定群成员的头像、姓名（含工作区域）、角色、职务与级别。
     */
    fun bindGroupMember(data: GroupMemberData?, binding: CircleImageListBinding?, visible: Boolean)
}
