/*
 * Holds one floor of a partner profile (texts, two value and query-key pairs, input settings,
 * attachments, members), overriding itemType from PartnerProfileData.
 */
package com.ch999.soldalin.base.bean

/**
 * Only itemType must be passed; the rest have defaults, such as maxLength 500. As a data class,
 * equality covers the mutable lists, so editing them changes equals results.
 */
data class PartnerProfileFloorData(
    override val itemType: Int,
    var title: String? = "",
    var content: String? = "",
    var subtitle: String? = "",
    var floorId: Int? = 0,  //楼层id
    var value: String? = "",
    var queryKey: String? = "",
    var value2: String? = "",
    var queryKey2: String? = "",
    var valueType: Int = 0,
    var action: Int = 0,
    var star: Int = 0,
    var required: Boolean = false,
    var editable: Boolean = false,
    var placeholder: String? = "请选择",
    var inputType: Int = 1,
    var unit: String? = "",   //输入框单位
    var maxLength: Int = 500,
    var fileList: MutableList<AdjunctUploadFileBean> = mutableListOf(), //附件
    var onLineFile: OnLineFileData? = null,
    var personnelCost: OurSideMember? = null,
    var memberList: MutableList<OurSideMember>? = mutableListOf(), //我方人员
    var showTopLine: Boolean = false,
    var showBottomLine: Boolean = false
): PartnerProfileData()
