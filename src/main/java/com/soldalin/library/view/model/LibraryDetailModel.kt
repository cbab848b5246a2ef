/*
 * Carries one library item's details, counters, per-user flags, attachments and role and area
 * lists. Because it is Serializable, any non-null nested object must serialize as well.
 */
package com.soldalin.library.view.model

import com.ch999.soldalin.base.bean.LabelValueData
import java.io.Serializable

/**
 * Only id, tag, latestEditUserName, latestEditUserAvatar, needCheck, top, roleList and areaList
 * lack defaults, so callers must pass them.
 */
data class LibraryDetailModel(
    val id: Int,
    var title: String? = null,
    var readCount: Int = 0,
    val type: Int = 0,
    val typeName: String? = null,
    var isRead: Boolean = false,
    var isCollect: Boolean = false,
    var isLike: Int = 0,
    val updateTime: String? = null,
    var mainBodyId: Int = 0,
    var mainBodyUrl: String? = null,
    var mainBodyName: String? = null,
    var convertTip: String? = null,
    val isConvertSuccess: Boolean = false,
    var commentCount: Int = 0,
    var attachments: List<AttachmentsBean>? = null,
    val tag: String?,
    val latestEditUserName: String?,
    val latestEditUserAvatar: String?,
    val needCheck: Boolean?,
    val top: Boolean?,
    val roleList: List<LabelValueData>?,
    val areaList: List<LabelValueData>?,
    val mustRead: Boolean = false
) : Serializable
