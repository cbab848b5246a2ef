/*
 * User profile for the home search header, filled by Gson. The JSON keys "tflag" and "dflag" map
 * to the two flag fields. The raw id, sex and special flag are private and are exposed only
 * through the derived getters at the end of the class.
 */
package com.soldalin.home.search.model.data

import com.google.gson.annotations.SerializedName

class HomeSearchUserData(

    private val id: String?,//用户id
    val name: String?,//昵称
    val avatar: String?,//头像
    val memberUrl: String?,//会员logo
    val isBirthDay: Boolean,//是否生日
    private val userSex: String?,//用户性别 1=男 0=女,
    val levelIcon: String?,//等级logo
    val svipIcon: String?,//svip图标
    private val specialFlag: Boolean?,//特殊身份标记
    val specialIcon: String?,//特殊身份人员指定logo
    val specialLink: String?,//特殊身份人员指定跳转
    @SerializedName("tflag")
    val tFlag: HomeSearchUserFlagData?,//用户认证信息
    @SerializedName("dflag")
    val dFlag: HomeSearchUserFlagData?,//达人认证信息
    val bigDataTitle: String?,//自定义标签内容
    val bigDataLink: String?,//自定义标签跳转
    val diamondStr: String?,//钻石数量
    val consumerPreferenceUrl: String?,//用户消费偏好标签
    val growthValue: String?,//用户成长值
    val mobile: String?,//联系方式
    val mobileInfo: HomeSearchUserMobileData?,
    val userLabelList: List<HomeSearchUserLabelData>?,//用户身份标签
    val logs: List<HomeSearchUserLogItemData>?,//用户画像
    val moreLogLink: String?,//更多用户行为的跳转
    val viewsCount: Int,///用户浏览次数

    ) {

    @Transient
    var assembleDataIsConsumed = false

    val gRate: String? = null//增幅

    val gValueIcon: String? = null//增幅icon

    val gValueBg: String? = null//增幅bg

    val showVip: List<HomeSearchUserKindData>? = null//会员
    val birthdayInfo: HomeSearchUserBirthdayData? = null//生日

    val onGoingOrderCount: String? = null//进行中的订单数量
    val onGoingOrderLink: String? = null//进行中的订单数量跳转

    /**
     * Sex is a string code: "1" means male and "0" means female. Any other value, including null,
     * makes both getters false, so hasSex is false too.
     */
    val isMale: Boolean get() = userSex == "1"
    val isFemale: Boolean get() = userSex == "0"
    val hasSex: Boolean get() = isMale || isFemale
    /**
     * A null flag counts as false.
     */
    val useNewSpecialLabel: Boolean get() = specialFlag == true

    /**
     * A null id is returned as an empty string, so callers never receive null here.
     */
    val idString: String get() = id ?: ""

}
