package com.soldalin.library.view.model

/**
 * Defaults describe a reply to the article itself: parentId 0, replyUser "0".
 */
data class AddCommentModel(
    var documentId: Int = 0, //文章id
    var parentId: Int = 0, //父id  一级父id为0  如果回复文章为0
    var replyUser: String? = "0",  //被回复人id  如果回复文章为0
    var replyUserName: String? = null //被回复人名称
)
