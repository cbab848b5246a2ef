/*
 * Models a department or store record: departType 1 marks a department and 2 a store, and the
 * display getters use it to pick labels and fallbacks. Transient view state, such as the cached
 * user list, expansion and visibility, sits beside the data fields.
 */
package com.ch999.soldalin.contacts.common.model.data

import androidx.annotation.Keep
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartUserListData

@Keep
data class DepartmentData(
    val departId: String?,
    val departName: String?,
    var departShowTitle: String?,
    val showDepart: Boolean?,

    val departCode: String?,
    val openingDate: String?,
    val organizeInfo: String?,
    val departRouter: List<DepartmentData>?,
    val personCount: Int?,
    val firstAdmin: ContactsUserData?,
    val secondAdmin: ContactsUserData?,
    val children: List<DepartmentData>?,
    val childrenShowTitle: String?,

    val banner: List<BannerData>?,

    val info: List<StoreInfoData>?,// 门店信息
    val address: String?,
    val departType: Int?,
    val departTel: String?,// 电话号码

    // 门店信息 [departType=2]
    val peopleCount: PeopleCountData? = null,
    val personCountLink: String? = null,
    val salary: SalaryData? = null,
    val complaint: ComplaintData? = null,
    val introduceList: List<IntroduceData>? = null,
    val storeUrl: String? = null,
) {
    // 不上传，当前部门用户列表数据
    @Transient
    var departUserListData: ContactCacheDepartUserListData? = null

    // 部门或门店是否展开其子部门
    var expandSubDepartmentList = false

    @Transient var visibility: Int? = null

    /**
     * A department shows departName, a store shows departCode, and a null or other departType
     * gives an empty string.
     */
    val departDisplayString: String? get() = if (isDepartment()) departName else if (isStore()) departCode else ""

    var hasInitByContacts: Boolean = true

    fun setInitExpand(expand: Boolean) {
        // hasInitByContacts starts true, so the requested expansion is ignored until something
        // sets it to false.
        if (hasInitByContacts) return

        expandSubDepartmentList = expand
    }

    /**
     * For a store named "A" with code "S1" this gives "A(S1)"; a department, or a store with an
     * empty code, gives just "A".
     */
    val departNameAndDepartCodeIfIsStore get() = "${departName ?: ""}${if (isStore() && !departCode.isNullOrEmpty()) "($departCode)" else ""}"

    /**
     * A null or empty departShowTitle falls back to departName, then to "".
     */
    val departShowTitleOrDepartName get() = if (!departShowTitle.isNullOrEmpty()) departShowTitle else (departName ?: "")

    val personCountOrZero get() = personCount ?: 0

    fun isDepartment() = departType != null && departType == 1

    /**
     * 是否是门店
     */
    fun isStore() = departType != null && departType == 2

    /**
     * create() leaves every constructor field null.
     */
    companion object {
        /**
         * 创建一个新的DepartmentData实例
         */
        fun create() = DepartmentData(
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null,
            salary = null, complaint = null, introduceList = null
        )
    }

    /**
     * A null visibility counts as visible, as does 1; any other value does not.
     */
    fun isDirectlyVisible(): Boolean = visibility == null || visibility == 1
}
