/*
 * Looks up every view a card row needs in the constructor, so later binds reuse the references.
 * Those views are the card frame, an avatar, a name, a department name, call and send-message
 * texts and a divider.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.resources.viewids.ViewIds

class CardHolder(itemView: View) : BaseMessageHolder(itemView) {

    var cardLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_card) // 卡片布局
    var avatarImage2: ImageView = itemView.findViewById(ViewIds.iv_avatar) // 用户信息头像
    var nameText2: TextView = itemView.findViewById(ViewIds.tv_name) // 用户信息姓名
    var departNameText: TextView = itemView.findViewById(ViewIds.tv_depart_name) // 部门名称
    var callText: TextView = itemView.findViewById(ViewIds.call) // 打电话
    var sendMsgText: TextView = itemView.findViewById(ViewIds.sendMsg) // 发消息
    var lineText: TextView = itemView.findViewById(ViewIds.line) // 分割线

}
