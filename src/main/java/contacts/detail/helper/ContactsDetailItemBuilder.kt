/*
 * Turns a ContactsDetailData into the flat list of multi-type items behind a contact detail
 * RecyclerView. rebuildItems clears the caller's list, appends items through the add helpers in a
 * fixed order, refreshes the adapter, and asks for records through requestRecord when none are
 * held and the data is not from cache. addRecords later marks the record rows, keeps them in
 * recordData and inserts them where findRecordInsertIndex points. recordData survives rebuilds, so
 * each later rebuild reinserts it itself; salesChartWebId is reset on every rebuild and set only
 * from the achievement chart.
 */
package contacts.detail.helper

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.contacts.detail.model.data.ContactsBaseInfoItemData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailContentBaseData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailMedalWorkYearItemData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailAlbeDorData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailRecordData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailSalaryItemData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailUserInfoItemData
import com.ch999.soldalin.contacts.detail.model.data.EducationInfoBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.recycler.item.MultiItem
import app.recycler.item.SpaceItem
import app.ui2.UserSession
import app.util5.ColorUtils
import app.android.util.DensityUtils
import contacts.ContactPermissionManager
import contacts.R
import dialog.WorkingYearDialog

/**
 * The data list is mutated in place and never replaced, so the caller's reference stays valid; the
 * adapter is refreshed after each rebuild and each record insert.
 */
class ContactsDetailItemBuilder(
    val activity: Activity,
    open val data: MutableList<MultiItemEntity>,
    open val adapter: RecyclerView.Adapter<*>,
    private val enabled: Boolean,
    private val tag: String?,
    private val requestRecord: () -> Unit,
) {
    /**
     * Set only by addRecords and never cleared by rebuildItems, so once held it is reinserted on
     * every rebuild and stops further requestRecord calls.
     */
    private var recordData: ContactsDetailRecordData? = null
    /**
     * Holds the chart's web id from the last rebuild, or null when the chart has no link; staffId
     * 123 gives "contactsDetail_123", a null staffId gives "contactsDetail_null".
     */
    var salesChartWebId: String? = null
        private set


    private fun addAchievementItem(data: ContactsDetailData?) {
        data ?: return
        val achievementInfoData = data.achievementInfo ?: return
        // 最近业绩先清除旧的webId，再设置新的
        achievementInfoData.salesChart?.let {
            if (!it.link.isNullOrEmpty()) run {
                it.webId = data.userInfo?.staffId.let { if (data.userInfo == null || it == null) achievementInfoData.salesChart?.link ?: "" else it }
            }
        }
        // Cleared before a new value is set.
        salesChartWebId = null
        achievementInfoData.salesChart?.let {
            if (!it.link.isNullOrEmpty()) {
                it.webId = "contactsDetail_${data.userInfo?.staffId}".also { webId ->
                    salesChartWebId = webId
                }
            }
        }
        // The achievement item is added even when salesChart is null or has no link; only a
        // missing achievementInfo skips it.
        addItem(achievementInfoData)
    }

    private fun addBaseInfoItems(data: ContactsDetailData) {
        val infoList = mutableListOf<ContactsDetailContentBaseData>()
        with(data) {
            val departInfo = departInfo
            val userInfo = userInfo

            infoList.add(
                ContactsDetailContentBaseData(
                    title = activity.getString(R.string.depart),
                    content = departInfo?.departName
                ).also { bean ->
                    departInfo?.also {
                        // Store departments (type 2) link to storeUrl; any other type links
                        // in-app, e.g. departId 7 gives "app/native/ContactSelect?departId=7".
                        bean.link = if (it.departType == 2) it.storeUrl else "app/native/ContactSelect?departId=${it.departId}"
                    }
                }
            )
            // Job, level and position rows are always added, with null content when userInfo is
            // missing.
            infoList.add(ContactsDetailContentBaseData(title = activity.getString(R.string.work_job), content = userInfo?.workJob))
            infoList.add(ContactsDetailContentBaseData(title = activity.getString(R.string.work_level), content = userInfo?.workLevel))
            infoList.add(ContactsDetailContentBaseData(title = activity.getString(R.string.work_position), content = userInfo?.workPosition))
            // The leader row appears only when hideLeader is exactly false; a null userInfo or
            // null flag hides it.
            if (userInfo?.hideLeader == false) {
                // Only the first leader is shown; an empty or null list still adds the row, with
                // no name and no link.
                val firstLeader = userInfo.leader?.let { it.getOrNull(0) }
                infoList.add(
                    ContactsDetailContentBaseData(
                        title = activity.getString(R.string.leader),
                        content = firstLeader?.staffName
                    ).also { bean ->
                        firstLeader?.also {
                            bean.link = "app/contactDetail?Ch999ID=${it.staffId}"
                        }
                    }
                )
            }
            // The mobile row depends on the permission check for this staffId, which may be null.
            if (ContactPermissionManager.isPhoneUserVisible(userInfo?.staffId)) {
                infoList.add(
                    ContactsDetailContentBaseData(title = activity.getString(R.string.mobile), content = userInfo?.mobile).also { bean ->
                        userInfo?.mobile?.also {
                            // Only a non-empty number makes the row actionable (linkType 1) and
                            // copyable; otherwise it is plain text.
                            if (it.isNotEmpty() == true) run {
                                bean.linkType = 1
                                bean.isCopy = true
                            }
                        }
                    }
                )
            }
            // Each extra entry becomes its own row; appendSuffix adds the full-width colon to its
            // title.
            userInfo?.extraInfo?.forEach {
                infoList.add(
                    ContactsDetailContentBaseData(
                        title = appendSuffix(it.title, "："),
                        content = it.value,
                        link = it.link
                    )
                )
            }
            // All base rows go into a single list item, so they sit together in the list.
            addItem(ContactsBaseInfoItemData(infoList))
        }
    }

    private fun addContactInfo(data: ContactsDetailData) {
        data.contactInfo?.also {
            if (it.list?.isNotEmpty() == true) {
                // Editable only when the viewer is this contact; a null or empty list skips the
                // item entirely.
                it.edit = data.userInfo?.staffId == UserSession.getUserId()
                addItem(it)
            }
        }
    }

    private fun addSpacer() {
        addItem(
            SpaceItem(
                activity.resources.getDimensionPixelSize(R.dimen.contactsDetailTopLineSpace),
                color = ColorUtils.getColor(activity, R.color.design_default_color_background)
            )
        )
    }

    private fun addEducationInfo(bean: EducationInfoBean?) {
        bean ?: return
        addItem(bean)
    }

    /**
     * Only appends; callers must call notifyAdapterChanged themselves after changing the list.
     */
    private fun addItem(item: MultiItem) {
        data.add(item)
    }

    private fun addMedalWorkYear(data: ContactsDetailData) {
        // Always added, even when medal and workingYear are both null.
        val item = ContactsDetailMedalWorkYearItemData(data.medal, data.workingYear)
        addItem(item)
    }

    private fun addLabelInfo(data: ContactsDetailData) {
        data.labelInfo?.let {
            it.canEdit = data.userInfo?.staffId == UserSession.getUserId()
            // Edit mode is reset on each rebuild, so the labels always start out in view mode.
            it.isEdit = false
            addItem(it)
        }
    }

    private fun addPositionDuty(data: ContactsDetailData) {
        data.positionDuty?.let {
            it.self = data.userInfo?.staffId == UserSession.getUserId()
            addItem(it)
        }
    }

    private fun addRecentTask(data: ContactsDetailData) {
        data.recentTask?.let {
            it.edit = data.userInfo?.staffId == UserSession.getUserId()
            addItem(it)
        }
    }

    private fun addSalary(data: ContactsDetailSalaryItemData?) {
        data ?: return
        with(data) {
            if (showSalary) addItem(data)
        }
    }

    private fun addUserInfo(data: ContactsDetailData) {
        val userInfo = data.userInfo
        // The second argument marks the viewer's own profile; the callback opens the working-year
        // dialog only when workingYear is present.
        val item = ContactsDetailUserInfoItemData(userInfo, userInfo?.staffId == UserSession.getUserId()) { view ->
            data.workingYear?.also {
                WorkingYearDialog(view.context, it).show()
            }
        }
        addItem(item)
    }

    open fun rebuildItems(data: ContactsDetailData?) {
        // Clearing first keeps rebuilds from stacking items; salesChartWebId is dropped so a stale
        // id cannot outlive the data it came from.
        this.data.clear()
        salesChartWebId = null
        if (data == null) {
            // Null data leaves an empty list, but the adapter is still refreshed so old rows
            // disappear.
            notifyAdapterChanged()
            return
        }
        // A fixed 148dp leading spacer comes before the user info item.
        addItem(SpaceItem(DensityUtils.dpToPx(148)))
        addUserInfo(data)
        addBaseInfoItems(data)
        addMedalWorkYear(data)
        addSalary(data.salary)
        addAchievementItem(data)
        addPositionDuty(data)
        addRecentTask(data)
        addLabelInfo(data)
        addEducationInfo(data.educationInfo)
        // Records held from an earlier addRecords sit between education and contact info, so no
        // new request is needed.
        recordData?.also {
            if (!it.records.isNullOrEmpty()) run {
                addItem(it)
            }
        }
        addContactInfo(data)
        addItem(ContactsDetailAlbeDorData())
        addSpacer()
        notifyAdapterChanged()
        // Since addRecords ignores empty results, recordData stays null then, and every non-cached
        // rebuild asks again.
        if (recordData == null && !data.isFromCache) requestRecord.invoke()
    }

    open fun addRecords(record: ContactsDetailRecordData) {
        // An empty result is not stored and not shown.
        if (record.records.isEmpty()) {
            return
        }
        record.records.forEach {
            // Entries without infoList are skipped but still kept in the record.
            val infoList = it.infoList ?: return@forEach

            // 默认展开第一项
            infoList.forEachIndexed { index, bean ->
                bean.isExpanded = index == 0
                // 除最后一项外显示分割线
                val size = bean.subList?.size ?: 0
                // Every child except the last shows a divider: with 3 children the flags are true,
                // true, false.
                bean.subList?.forEachIndexed { i, childBean ->
                    childBean.isShowLine = i != size - 1
                }
            }
        }
        // Stored before the empty-list check, so a later rebuild can insert it even if nothing is
        // inserted now.
        recordData = record
        // With no rebuilt content yet, nothing is inserted or refreshed; the next rebuildItems
        // adds the stored record.
        if (data.isEmpty()) return
        val index = findRecordInsertIndex()
        if (index == -1) {
            data.add(record)
        } else {
            // Inserting at the found index puts the record before that item: if the last match is
            // at 5, the record takes 5 and that item moves to 6. Calling again without a rebuild
            // adds a second record item.
            data.add(index, record)
        }
        notifyAdapterChanged()
    }

    // 按条目类型依次查找记录的插入位置，都没有时若末项为 1048593 类型则插在其前
    private fun findRecordInsertIndex(): Int {
        var index = data.indexOfLast { it.itemType == 46 }
        if (index == -1) {
            index = data.indexOfLast { it.itemType == 4 }
        }
        if (index == -1) {
            index = data.indexOfLast { it.itemType == 6 }
        }
        // Example: 10 items, none of types 46, 4 or 6, with the last of type 1048593, give index
        // 9, so the record goes just before it.
        if (index == -1 && data.lastOrNull()?.itemType == 1048593) {
            index = data.size - 1
        }
        return index
    }

    /**
     * Returns str unchanged when either is null or empty, or when str already holds suffix
     * anywhere: "Email" becomes "Email：", "A：B" stays as it is.
     */
    private fun appendSuffix(str: String?, suffix: CharSequence?): String? {
        return when {
            suffix.isNullOrEmpty() -> str
            str.isNullOrEmpty() -> str
            str.contains(suffix!!) -> str
            else -> str + suffix
        }
    }

    /**
     * Each change refreshes the whole adapter rather than specific positions.
     */
    private fun notifyAdapterChanged() {
        adapter.run {
            notifyDataSetChanged()
        }
    }
}
