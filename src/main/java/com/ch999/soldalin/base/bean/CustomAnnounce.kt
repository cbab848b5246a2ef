/*
 * Holds announcement data nested three levels deep: CustomAnnounce holds one CustomXXX, whose
 * items list holds Announce groups, and each group lists Notice entries. Only CustomXXX.items and
 * Notice's labels, unreadDeductIntegralText and tagList accept null, and every other property is
 * non-null.
 */
package com.ch999.soldalin.base.bean

data class CustomAnnounce(
    val content: String,
    val contentLabel: List<HomeFloorBean.Floor.ContentLabelBean>,
    val custom: CustomXXX,
    val flag: String,
    val image: String,
    val link: String,
    val title: String
) {
    /**
     * Callers must handle a null items list as well as an empty one.
     */
    data class CustomXXX(
        val items: List<Announce>?
    ) {
        data class Announce(
            val items: List<Notice>,
            val link: String,
            val title: String
        ) {
            data class Notice(
                val createTime: String,
                val createUserName: String,
                val detailLink: String,
                val id: String,
                val isTop: Boolean,
                val status: Int,
                val statusName: String,
                val title: String,
                val viewPeopleCount: Int,
                val viewStatus: Boolean,
                val labels: List<String>?,
                val unreadDeductIntegralText: String?,
                val tagList: List<HomeNoticeTagData>?
            )
        }
    }
}
