package com.soldalin.library.view.model

/**
 * remarks：评论列表
 *
 */
data class CommentListBean(
    var id: Int = 0,
    var documentId: Int = 0,  //文章id
    var parentId: Int = 0,
    var content: String? = null,
    var subCommentCount: Int = 0,//父评论下的子评论数量
    var commentTime: String? = null,
    var commentUser: String? = null,
    var commentUserName: String? = null,
    var commentUserDept: String? = null,
    var commentUserHead: String? = null,
    var replyUser: String? = null,
    var replyUserName: String? = null,
    var isLike: Boolean = false,
    var likeCount: Int = 0,
    var childExpandStatus: Int = 0,//0 不展开 1 展开
    var childCommentList: MutableList<CommentListBean> = mutableListOf(),

    )
