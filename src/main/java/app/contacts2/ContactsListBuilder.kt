/*
 * Rebuilds a flat list of multi-type rows for a contacts screen from the latest stored results:
 * department info, a paged staff list, frequent contacts and search results. Each set* method
 * stores one result and starts a rebuild, which clears items, refills them in display order and
 * notifies the adapter of a full data change. A non-null search result switches the rebuild to
 * search mode. Otherwise the department view is built: frequent contacts, then the department, its
 * sub-departments and the staff blocks. Rows carry first/last flags within their group.
 */
package app.contacts2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.recycler.item.ImageTextItem
import app.recycler.item.SpaceItem
import app.res.DrawableRes
import app.res.StringRes
import app.android.util.DensityUtils
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsBottomCornersData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsFrequentContactsItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentFooterData
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentHeaderData
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserHeaderData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserAlbeDorData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import com.chad.library.adapter.base.entity.MultiItemEntity

class ContactsListBuilder(
    private val context: Context,
    val items: MutableList<MultiItemEntity>,
    val adapter: RecyclerView.Adapter<*>,
    private val showDepartments: Boolean,
    val isShowEmptyState: Boolean,
    private val onError: (String) -> Unit,
    private val callback: ContactsListCallback?
) {
    /**
     * Set through setHasLoaded; while false, refreshDepartments puts the frequent contacts block
     * at the top.
     */
    private var hasLoaded = false
    /**
     * Last department result. It is readable outside, but only setDepartmentInfo replaces it and
     * only clearAll clears it.
     */
    var departmentInfoResult: Result<ContactsDepartmentInfoData>? = null
        private set
    /**
     * Staff pages for the current department; a failed department result clears it during
     * refreshDepartments.
     */
    private var userPageResult: Result<ContactsUserPageData>? = null
    private var frequentContacts: ContactsFrequentContactsItemData? = null
    /**
     * Non-null puts refresh into search mode until clearSearch or setDepartmentInfo resets it.
     */
    private var searchResult: Result<ContactsSearchResultData>? = null
    fun addDepartment(data: ContactsDepartmentInfoData) {
        val department: ContactsDepartmentItemData = ContactsDepartmentItemData(data)
        this.items.add(department)
    }

    /**
     * Returns false and adds nothing when there is no departInfo or no children, so callers add
     * the closing corner row themselves. Otherwise it appends an optional title header and up to
     * 100 sub-department rows, or all rows when expanded. Then comes either a footer or a corner
     * row, and finally a 10dp space.
     */
    fun addDepartmentChildren(data: ContactsDepartmentInfoData): Boolean {
        val departInfo = data.departInfo
            ?: return false
        val children = departInfo.children
        if (children == null || children.isEmpty()) {
            return false
        }

        // Initial expansion is off while no user page is stored. Once one is stored, it is on when
        // the page has no users or there are at most 100 children. Example: 120 children and 5
        // users gives false; 120 children and 0 users gives true.
        val result = userPageResult
        if (result == null) {
            departInfo.setInitExpand(false)
        } else {
            val pageData = result.getOrNull()
            departInfo.setInitExpand((pageData?.getUserCount() ?: 0) == 0 || children.size <= 100)
            departInfo.hasInitByContacts = true
        }

        val childrenShowTitle = departInfo.childrenShowTitle
        val hasTitle = childrenShowTitle != null && childrenShowTitle.length > 0
        if (hasTitle) {
            this.items.add(ContactsSubDepartmentHeaderData(departInfo))
        }

        // Index of the row given the end flag: the real last index when expanded, else capped at
        // 99. With 150 collapsed children, rows 0..99 are added and row 99 is flagged; with 30
        // children, row 29 is.
        val firstEnd = if (departInfo.expandSubDepartmentList) children.lastIndex else 99.coerceAtMost(children.lastIndex)
        children.forEachIndexed { i, dep ->
            if (departInfo.expandSubDepartmentList || i < 100) {
                // The last argument marks the first row only when no title header sits above it.
                this.items.add(
                    ContactsSubDepartmentItemData(
                        dep,
                        i == firstEnd,
                        !hasTitle && i == 0
                    )
                )
            }
        }

        // More than 100 children always gets the footer, even when expanded. Otherwise the final
        // sub-department row is marked last and a corner row closes the group.
        if (children.size > 100) {
            this.items.add(ContactsSubDepartmentFooterData(departInfo))
        } else {
            val last = this.items.lastOrNull() as? ContactsSubDepartmentItemData
            last?.isLastItem = true
            this.items.add(ContactsBottomCornersData())
        }

        this.items.add(SpaceItem(DensityUtils.dpToPx(10)))
        return true
    }

    /**
     * Builds the department view without notifying the adapter; refresh does that. A successful
     * department result is followed by the staff blocks when a user page is stored, and a failed
     * one drops the stored user page. With no department result, staff blocks appear only when
     * isShowEmptyState is set. A failed user page still reaches addStaffBlocks, which then shows
     * the empty placeholder.
     */
    fun refreshDepartments() {
        items.clear()
        if (!hasLoaded) {
            addFrequentContacts(frequentContacts)
        }

        val result: Result<ContactsDepartmentInfoData>? = departmentInfoResult
        if (result != null) {
            addDepartmentResult(result)
            val pageData = if (result.isSuccess) userPageResult else null
            if (pageData != null) {
                addStaffBlocks()
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                userPageResult = null
            }
        } else if (isShowEmptyState) {
            val pageData = userPageResult
            if (pageData != null) {
                addStaffBlocks()
            }
        }
    }

    /**
     * A success adds the department row and its children, or a lone corner row when
     * addDepartmentChildren adds nothing. A failure adds a spacer and a load-failed placeholder.
     */
    fun addDepartmentResult(result: Result<ContactsDepartmentInfoData>) {
        if (result.isSuccess) {
            val departData = result.getOrThrow()
            addDepartment(departData)
            if (!addDepartmentChildren(departData)) {
                items.add(ContactsBottomCornersData())
            }
        }

        if (result.exceptionOrNull() != null) {
            items.add(SpaceItem(DensityUtils.dpToPx(10)))
            items.add(
                ImageTextItem(
                    DrawableRes.departmentPlaceholder,
                    text = context.getString(StringRes.departmentLoadFailed)
                )
            )
        }
    }

    /**
     * Does nothing for null data or an empty contact list. The header goes to index 0 and the
     * users to 1..n, so the block always sits at the top. The 10dp space is appended at the end,
     * so it follows the block directly only when items was empty, as it is after the clear in
     * refreshDepartments.
     */
    fun addFrequentContacts(
        frequentContactsData: ContactsFrequentContactsItemData?
    ) {
        val data = frequentContactsData ?: return
        val userItems = data
            .contacts
            ?.takeIf(Collection<ContactsUserData>::isNotEmpty)
            ?: return

        items.add(0, data)
        userItems.forEachIndexed { index, user ->
            items.add(
                index + 1,
                ContactsUserItemData(
                    user = user,
                    type = 1,
                    isFirstItem = false,
                    isLastItem = index == userItems.lastIndex
                )
            )
        }
        items.add(SpaceItem(DensityUtils.dpToPx(10)))
    }

    /**
     * Builds the search view and notifies the adapter itself. A success with neither departInfo
     * nor staff shows the empty placeholder. With no staff, it shows the matched department as the
     * department view would, plus staff blocks if a user page is stored. With staff, it shows only
     * the flat staff list, even if a department also matched. A failure shows the load-failed
     * placeholder; a null result leaves the list empty.
     */
    fun refreshSearchResult() {
        items.clear()
        val result = searchResult
        if (result != null) {
            if (result.isSuccess) {
                val data = result.getOrThrow()
                val departResult = data.departResult
                val staffResult = data.staffResult

                val isEmpty = departResult?.departInfo == null && staffResult.isNullOrEmpty()

                if (isEmpty) {
                    items.add(SpaceItem(DensityUtils.dpToPx(10)))
                    items.add(
                        ImageTextItem(
                            DrawableRes.searchPlaceholder,
                            text = context.getString(StringRes.searchResultEmpty)
                        )
                    )
                } else if (staffResult.isNullOrEmpty()) {
                    data.departResult?.let {
                        addDepartment(it)
                        if (!addDepartmentChildren(it)) {
                            items.add(ContactsBottomCornersData())
                        }
                        if (userPageResult != null) {
                            addStaffBlocks()
                        }
                    }
                } else {
                    addStaffList(data.staffResult as MutableList<ContactsUserData>)
                }
            }

            if (result.exceptionOrNull() != null) {
                items.add(SpaceItem(DensityUtils.dpToPx(10)))
                items.add(
                    ImageTextItem(
                        DrawableRes.searchPlaceholder,
                        text = context.getString(StringRes.searchLoadFailed)
                    )
                )
            }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Each block with staff becomes an optional spacer, an optional title header and user rows
     * flagged first/last within that block. The user of each built row is also passed to
     * callback.onUserSelected. Blocks with a null or empty staff list add nothing.
     */
    fun addStaffBlocks() {
        val result = userPageResult?.getOrNull()
        result?.staffBlocks?.forEach { block ->
            val staffs = block.staffList

            if (!staffs.isNullOrEmpty()) {
                // no extra spacing right after an item of type 1048593
                if (items.lastOrNull()?.itemType != 1048593) {
                    this.items.add(SpaceItem(DensityUtils.dpToPx(10)))
                }

                if (!block.title.isNullOrEmpty()) {
                    this.items.add(ContactsUserHeaderData(block.title))
                }
            }

            block.staffList
                ?.takeIf(List<*>::isNotEmpty)
                ?.let { staffList ->
                    staffList.forEachIndexed { i, user ->
                        items.add(
                            ContactsUserItemData(
                                user = user,
                                isFirstItem = i == 0,
                                isLastItem = i == staffList.lastIndex
                            ).also {
                                callback?.onUserSelected(it.user)
                            }
                        )
                    }
                }
        }

        // The placeholder shows when no page is stored, when the page failed, or when showEmpty is
        // true with zero users. A null or false showEmpty with zero users shows nothing.
        if (result == null || result.showEmpty == true && result.getUserCount() == 0) {
            if (items.lastOrNull()?.itemType != 1048593) {
                items.add(SpaceItem(DensityUtils.dpToPx(10)))
            }
            items.add(
                ImageTextItem(
                    DrawableRes.userListPlaceholder,
                    StringRes.userListEmpty
                )
            )
        }
    }

    /**
     * Null or empty input adds only the placeholder, without the leading spacer that a non-empty
     * list gets.
     */
    fun addStaffList(staffs: MutableList<ContactsUserData>?) {
        if (!staffs.isNullOrEmpty()) {
            items.add(SpaceItem(DensityUtils.dpToPx(10)))

            staffs.forEachIndexed { i, it ->
                items.add(
                    ContactsUserItemData(
                        user = it,
                        isFirstItem = i == 0,
                        isLastItem = i == staffs.lastIndex
                    )
                )
            }
        } else {
            items.add(
                ImageTextItem(
                    DrawableRes.userListPlaceholder,
                    StringRes.userListEmpty
                )
            )
        }
    }

    /**
     * Called by every set* method except setSearchResult. It picks search or department mode,
     * appends a ContactsUserAlbeDorData row as the final item and notifies the adapter.
     */
    fun refresh() {
        if (searchResult != null) {
            refreshSearchResult()
        } else {
            refreshDepartments()
        }
        items.add(ContactsUserAlbeDorData())
        adapter.notifyDataSetChanged()
    }

    /**
     * Leaves search mode. When the new result has the same departId as the stored one, it keeps
     * the expansion state, hasInitByContacts and any visibility the new data lacks, so reloading
     * the same department keeps it expanded as before.
     */
    fun setDepartmentInfo(result: Result<ContactsDepartmentInfoData>) {
        searchResult = null
        val oldData = departmentInfoResult?.getOrNull()?.departInfo
        if (oldData != null) {
            val newData = result.getOrNull()?.departInfo
            if (newData != null && oldData.departId.equals(newData.departId)) {
                newData.expandSubDepartmentList = oldData.expandSubDepartmentList
                newData.hasInitByContacts = oldData.hasInitByContacts
                if (newData.visibility == null && oldData.visibility != null) {
                    newData.visibility = oldData.visibility
                }
            }
        }
        departmentInfoResult = result
        refresh()
    }

    /**
     * Drops the department, user page and frequent contacts but not the search result or
     * hasLoaded. It does not rebuild; the next set* call does.
     */
    fun clearAll() {
        this.departmentInfoResult = null
        this.userPageResult = null
        this.frequentContacts = null
    }

    /**
     * Does not rebuild; the next refresh falls back to the department view.
     */
    fun clearSearch() {
        this.searchResult = null
    }

    fun setUserPage(result: Result<ContactsUserPageData>) {
        userPageResult = result
        refresh()
    }

    fun setHasLoaded(hasLoaded: Boolean) {
        this.hasLoaded = hasLoaded
    }

    /**
     * A failure keeps contacts already stored. A failure with none stored, or an empty success,
     * clears them so the block disappears.
     */
    fun setFrequentContacts(result: Result<List<ContactsUserData>>) {
        if (result.isFailure && frequentContacts != null) {
            return
        }
        val users = result.getOrNull()
            ?.takeIf(List<ContactsUserData>::isNotEmpty)

        frequentContacts = users?.let {
            ContactsFrequentContactsItemData(
                title = context.getString(StringRes.frequentContactsTitle),
                contacts = it.toMutableList()
            )
        }
        refresh()
    }

    /**
     * Rebuilds through refreshSearchResult directly, so no ContactsUserAlbeDorData row is appended
     * here.
     */
    fun setSearchResult(result: Result<ContactsSearchResultData>) {
        searchResult = result
        refreshSearchResult()
    }
}
