/*
 * Nested data classes hold one record: an Int type code wraps a Custom value that groups profile
 * strings with lists of behaviors, buttons, orders and user rows. Most fields are read-only vals,
 * but several are vars that can be reassigned after construction.
 */
package com.soldalin.home.bean

data class HomeSearchBean(
    val custom: Custom,
    val type: Int,
) {
    /**
     * myFilmLink is the only parameter with a default, so every other field must be passed; the
     * nullable ones accept null but still have to be given explicitly.
     */
    data class Custom(
        val avatar: String,
        val behavior: List<Behavior>,
        val level: Level,
        val nickname: String,
        val order: Order,
        val user: List<User>,
        val buttons: List<Button>,
        val showName: String,
        val weiChat: WeChat,
        val userId: String,
        var myFilmLink: String = "https://app.example/app/mySticker?userId=1625&noRefresh=1",
        var memberLink: String,
        var moreLink: String,
        var noteContent: String,
        var onGoingOrder: MutableList<User.ContentLabel>?,
        var companyName: String?,
        var wxCorpFansStatus: Int,
        var isIdentificationCodeAdd: Boolean,
        var userTagEditLink: String?,
        var userTagList: MutableList<MemberTagData>?,
    ) {
        data class Behavior(
            val content: String,
            val tips: String,
            val title: String,
        )

        /**
         * items has type List<Button>?, so buttons can nest to any depth, and a null list ends the
         * chain; link is the only field here that can be reassigned.
         */
        data class Button(
            val image: String,
            val title: String,
            var link: String,
            val isIdentificationCodeAdd: Boolean,
            val items: List<Button>?,
        )

        data class Level(
            val icon: String,
            val name: String,
        )

        /**
         * list holds the individual entries, while moreLink appears once for the whole group.
         */
        data class Order(
            val moreLink: String,
            val list: List<OrderList>,
        ) {
            data class OrderList(
                val link: String,
                val orderNum: String,
                val statusStr: String,
                val time: String,
                val title: String,
                val typeStr: String,
                val store: String,
            )
        }

        /**
         * ContentLabel is also the element type of Custom.onGoingOrder, so the same label shape
         * serves both each user's label list and that mutable list.
         */
        data class User(
            val contentLabel: List<ContentLabel>,//标签
            val title: String,
            val link: String,
            val rightImg: String,
            val isDialogExplain: Boolean,
            val dialogExplainContent: String,
        ) {
            data class ContentLabel(
                val color: String,
                val link: String,
                val text: String,
            )
        }

        data class WeChat(
            val icon: String,
            val name: String,
        )
    }
}
