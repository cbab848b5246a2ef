/*
 * Gathers every section the contact detail page shows, with each section nullable so a partly
 * loaded page can still be built. isFromCache is the only field that can be reassigned.
 */
package com.ch999.soldalin.contacts.detail.model.data

/**
 * description：联系人详情首页数据，供 view 层展示的数据
 */
data class ContactsDetailData(
        var isFromCache: Boolean = false,
        val contactInfo: ContactInfo?,
        val departInfo: DepartInfo?,
        val userInfo: UserInfo?,
        val workingYear: WorkingYear?,
        val medal: ContactsMedalData?,
        val salary: ContactsDetailSalaryItemData?,
        val positionDuty: ContactsDetailPositionDutyItemData?,
        val achievementInfo: AchievementData?,
        val recentTask: RecentTaskData?,
        val labelInfo: PersonalLabelBean?,
        val educationInfo: EducationInfoBean?,
        val editList: MutableList<ContactInfoData>?,
) {
    companion object {
        /**
         * Builds an empty instance with isFromCache false and all twelve sections null. The
         * constructor gives no defaults beyond isFromCache, so callers must allocate editList
         * before adding to it.
         */
        fun create(): ContactsDetailData {
            // The arguments are positional, so adding or reordering a constructor property means
            // updating this call to match.
            return ContactsDetailData(
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null)
        }
    }
}
