/*
 * Supplies the fixed display name and avatar shown for internal consultation chats.
 */
package app.chat.common

object InternalConsultInfo {
    fun getDisplayName(): String = when {
        else -> getDefaultName()
    }

    fun getAvatarUrl(): String = when {
        else -> "https://img.cdn.example//newstatic/19026/0579cf8ef7675554.png"
    }

    fun getDefaultName(): String = "内部咨询"


}
