/*
 * Binds one department detail item: a title, a horizontal introduction list, a store name and
 * phone row, a three-column grid of admins and head count, complaint counts, attendance and
 * schedule counts, and a salary value that can be hidden. bindBinding calls the bind helpers in a
 * fixed order. Each helper hides its own section when its data is missing, and most also hide it
 * when the department is not directly visible. The two RecyclerViews get their layout managers and
 * adapters once, in onBindingCreated, and each bind only replaces their lists. The companion
 * function separately fills a horizontal department list whose last entry ignores clicks.
 */
package app.contacts.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiItemBindingAdapter
import app.binding8.DetailLayoutBinding
import app.binding8.RecyclerViewBinding
import app.contacts.DepartPersonAdapter
import app.contacts.IntroduceAdapter
import app.contacts.department.DepartmentAdapter
import app.contacts.listener.OnDepartmentClickListener
import app.contacts.res.ColorRes
import app.contacts.res.DrawableRes
import app.contacts.res.ResourceIds
import app.contacts.res.StringRes
import contacts.clipboard.ContactsClipboard
import dialog.DefaultDialogHelper
import app.util4.PageRouter
import app.util6.orDefaultIfEmpty
import app.util5.ColorUtils
import common.StringUtils
import com.ch999.soldalin.contacts.common.model.data.ComplaintBean
import com.ch999.soldalin.contacts.common.model.data.ComplaintData
import com.ch999.soldalin.contacts.common.model.data.DepartPersonInfoData
import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import com.ch999.soldalin.contacts.common.model.data.PeopleCountBean
import com.ch999.soldalin.contacts.common.model.data.PeopleCountData
import com.ch999.soldalin.contacts.common.model.data.SalaryData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentItemData
import com.ch999.lib.common.provider.JiujiContextProvider
import ui.spans.RichTextBuilder

/**
 * 通讯录部门信息 Delegate
 * 展示部门的部门简介、门店电话、部门主管、出勤排班、薪资、投诉等
 */
class DepartmentItemDelegate : MultiItemBindingAdapter<DetailLayoutBinding, ContactsDepartmentItemData>(
    2
) {

    /**
     * Passes false for attaching to parent because the RecyclerView adds the item view itself.
     */
    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): DetailLayoutBinding {
        return DetailLayoutBinding.inflate(inflater, parent, false)
    }

    override fun getDataClass(): Class<ContactsDepartmentItemData> = ContactsDepartmentItemData::class.java

    /**
     * Runs once per created binding, so these adapters are reused for every bind. bindBinding
     * reaches them by safe cast and skips setList if the cast fails.
     */
    override fun onBindingCreated(binding: DetailLayoutBinding) {
        super.onBindingCreated(binding)
        binding.recyclerFirst.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = IntroduceAdapter()
        }
        binding.recyclerSecond.apply {
            // Three columns match the three entries that bindPersonInfo adds.
            layoutManager = GridLayoutManager(context, 3)
            adapter = DepartPersonAdapter()
        }
    }

    /**
     * Order matters. bindStorePhone must run before the first divider's visibility is computed,
     * because that check reads the linearContainer visibility that bindStorePhone sets, together
     * with the recyclerFirst visibility set just above.
     */
    override fun bindBinding(binding: DetailLayoutBinding, item: ContactsDepartmentItemData) {
        binding.boldText.apply {
            text = item.departmentInfoData.departInfo?.departShowTitle ?: ""
            // The text is assigned even when the title stays hidden. It shows only for a non-empty
            // title on a directly visible department.
            visibility = if (
                !item.departmentInfoData.departInfo?.departShowTitle.isNullOrEmpty()&&
                item.departmentInfoData.departInfo?.isDirectlyVisible() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // A missing departInfo counts as not visible. This flag gates the introduce list, the
        // complaints and the salary. The store phone and person info check
        // departInfo.isDirectlyVisible() themselves.
        val isDirectlyVisible = item.departmentInfoData.departInfo?.isDirectlyVisible() ?: false
        val introduceList = item.departmentInfoData.departInfo?.introduceList
        binding.recyclerFirst.visibility = if (introduceList.isNullOrEmpty() || !isDirectlyVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
        (binding.recyclerFirst.adapter as? IntroduceAdapter)?.setList(introduceList)

        // 展示门店电话
        bindStorePhone(binding, item.departmentInfoData.departInfo)

        // 是否要展示第一个分割线
        binding.viewFirst.visibility = if (binding.recyclerFirst.visibility != View.GONE || binding.linearContainer.visibility != View.GONE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 展示部门主管等信息
        bindPersonInfo(binding, item.departmentInfoData.departInfo)

        // 展示投诉
        bindComplaint(binding, item.departmentInfoData.departInfo?.complaint, isDirectlyVisible)

        // 展示出勤 排班
        bindSchedule(binding, item.departmentInfoData.departInfo?.peopleCount)

        // 展示员工信息
        bindSalarySection(binding, item.departmentInfoData.departInfo?.salary, isDirectlyVisible)
    }

    /**
     * 展示投诉信息
     */
    private fun bindComplaint(binding: DetailLayoutBinding, data: ComplaintData?, canShowData: Boolean) {
        if (data == null || !canShowData) {
            binding.textFirst.visibility = View.GONE
            return
        }
        binding.textFirst.visibility = View.VISIBLE
        // Builds the tinted title, then, in full-width parentheses, the day part and, after three
        // spaces, the year part. For example, a title with both day and year gives title（day-title
        // count   year-title count）. The parentheses appear only when data.isNotEmpty(), and a
        // null day or year is skipped.
        binding.textFirst.text = RichTextBuilder {
            appendTinted(data.title)
            if (data.isNotEmpty()) {
               appendText("（")
            }
            data.day?.apply {
                appendText(title)
                if (link.isNullOrEmpty()) {
                    appendText(count)
                } else {
                    // this@apply is the day bean, so the click opens that bean's link. A count
                    // becomes clickable only when its bean has a link.
                    appendClickable(count, binding.textFirst, onClickListener = { openMonthLink(this@apply, it) })
                }
            }
            data.year?.apply {
                appendText("   ")
                appendText(title)
                if (link.isNullOrEmpty()) {
                    appendText(count)
                } else {
                    appendClickable(count, binding.textFirst, onClickListener = { openYearLink(this@apply, it) })
                }
            }
            if (data.isNotEmpty()) {
                appendText("）")
            }
        }
        // Clearing the listener when there are no tips stops a recycled view from showing another
        // item's tips.
        if (!data.tips.isNullOrEmpty()) {
            binding.textFirst.setOnClickListener {
                showComplaintTips(data, it)
            }
        } else {
            binding.textFirst.setOnClickListener(null)
        }
    }

    /**
     * 打开月投诉链接
     */
    private fun openMonthLink(bean: ComplaintBean, view: View) {
        // Routes to the link only when StringUtils reports a network connection; otherwise the tap
        // does nothing.
        if (StringUtils.isNetworkAvailable(context)) {
            PageRouter.openUrl(context, bean.link)
        }
    }

    /**
     * 打开年投诉链接
     */
    private fun openYearLink(bean: ComplaintBean, view: View) {
        if (StringUtils.isNetworkAvailable(context)) {
            PageRouter.openUrl(context, bean.link)
        }
    }

    /**
     * Nothing happens if JiujiContextProvider has no current activity to host the dialog.
     */
    private fun showComplaintTips(data: ComplaintData, view: View) {
        JiujiContextProvider.getCurrentActivity()?.let {
            DefaultDialogHelper.showDialogWithTwoButtons(it, data.tips)
        }
    }

    /**
     * 展示部门主管等信息
     */
    private fun bindPersonInfo(binding: DetailLayoutBinding, departInfo: DepartmentData?) {
        // When visible, the grid always gets exactly three entries: first admin, second admin and
        // head count.
        if (departInfo == null || !departInfo.isDirectlyVisible()) {
            binding.recyclerSecond.visibility = View.GONE
            return
        }
        binding.recyclerSecond.visibility = View.VISIBLE
        // A missing admin still yields a row, with a null name and whatever formatStaffId returns
        // for a null id. The head count row puts personCountLink where the admin rows put the
        // formatted id, and "0" where they put the staff id title.
        val personInfoList = mutableListOf<DepartPersonInfoData>().also {
            it.add(DepartPersonInfoData(
                context.getString(StringRes.firstAdminTitle),
                departInfo.firstAdmin?.staffName,
                context.getString(StringRes.staffIdTitle),
                ContactsClipboard.formatStaffId(departInfo.firstAdmin?.staffId)
            ))
            it.add(DepartPersonInfoData(
                context.getString(StringRes.secondAdminTitle),
                departInfo.secondAdmin?.staffName,
                context.getString(StringRes.staffIdTitle),
                ContactsClipboard.formatStaffId(departInfo.secondAdmin?.staffId)
            ))
            it.add(DepartPersonInfoData(
                context.getString(StringRes.personCountTitle),
                departInfo.personCountOrZero.toString(),
                "0",
                departInfo.personCountLink
            ))
        }
        (binding.recyclerSecond.adapter as? DepartPersonAdapter)?.setList(personInfoList)
    }

    /**
     * 展示部门信息中门店名称和门店电话
     */
    private fun bindStorePhone(binding: DetailLayoutBinding, data: DepartmentData?) {
        // The row needs a store department with a non-empty name that is directly visible. Failing
        // any check hides the whole row.
        if (data == null || !data.isStore() || data.departName.isNullOrEmpty() || !data.isDirectlyVisible()) {
            binding.linearContainer.visibility = View.GONE
            return
        }
        binding.linearContainer.visibility = View.VISIBLE
        // For example, name "A" with code "12" renders A(12) with only 12 clickable, which opens
        // storeUrl. Without a code, only the name shows.
        binding.textSecond.text = RichTextBuilder(data.departName) {
            if (!data.departCode.isNullOrEmpty()) {
                appendText("(")
                appendClickable(data.departCode, binding.textSecond, onClickListener = { openStoreUrl(data, it) })
                appendText(")")
            }
        }
        // The icon hides when there is no phone, but the listener is set either way. Tapping
        // copies the phone number through ContactsClipboard.
        binding.imageFirst.visibility = if (data.departTel.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.imageFirst.setOnClickListener {
            openStorePhone(data, it)
        }
    }

    /**
     * 点击电话图标处理门店电话
     */
    private fun openStorePhone(data: DepartmentData, view: View) {
        ContactsClipboard.copyText(context, data.departTel)
    }

    /**
     * 打开门店链接
     */
    private fun openStoreUrl(data: DepartmentData, view: View) {
        PageRouter.openUrl(context, data.storeUrl)
    }

    /**
     * 展示出勤 排班 信息
     */
    private fun bindSchedule(binding: DetailLayoutBinding, data: PeopleCountData?) {
        // Unlike the other sections, this one has no visibility flag. Only a null peopleCount
        // hides it.
        if (data == null) {
            binding.topLayout.visibility = View.GONE
            return
        }
        binding.topLayout.visibility = View.VISIBLE
        bindCountText(binding.textFifth, data.work)
        // The divider between the work and schedule counts shows only when the work entry has a
        // title.
        binding.viewSecond.visibility = if (data.work?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindCountText(binding.textSixth, data.schedule)
    }

    /**
     * A null bean hides the view. Otherwise the text is the title followed by the count, and the
     * count takes the link color when the bean has a link. A null title or count becomes empty
     * text.
     */
    private fun bindCountText(view: TextView, bean: PeopleCountBean?) {
        if (bean == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = RichTextBuilder(bean.title ?: "") {
            if (bean.link.isNullOrEmpty()) {
                appendText(bean.count ?: "")
            } else {
                appendColorRes(ColorRes.linkText, bean.count?:"")
            }
        }
        view.setOnClickListener { openCountLink(bean, it) }
    }

    private fun openCountLink(bean: PeopleCountBean, view: View) {
        if (StringUtils.isNetworkAvailable(context)) {
            PageRouter.openUrl(context, bean.link)
        }
    }

    /**
     * 展示员工信息
     */
    private fun bindSalarySection(binding: DetailLayoutBinding, data: SalaryData?, canShowData: Boolean) {
        if (data == null || !canShowData) {
            binding.bottomLayout.visibility = View.GONE
            return
        }
        binding.bottomLayout.visibility = View.VISIBLE
        // The label is the title, then a space and a tips icon when tips exist, then a full-width
        // colon.
        binding.textFourth.text = RichTextBuilder(data.title) {
            if (!data.tips.isNullOrEmpty()) {
                appendText(" ")
                appendDrawableRes(DrawableRes.tipsIcon)
            }
            appendText("：")
        }
        binding.textThird.apply {
            // The value is dark grey when there is no link and link-colored when there is one.
            setTextColor(if (data.link.isNullOrEmpty()) {
                Color.parseColor("#FF333333")
            } else {
                ColorUtils.getColor(ColorRes.linkText)
            })
        }
        // The starting state comes from data.isShow. There are three tap targets: the eye icon
        // toggles the value, the label shows the tips, and the whole row opens the salary link.
        bindSalary(binding, data, data.isShow)
        binding.imageSecond.setOnClickListener { toggleSalary(data, binding, it) }
        binding.textFourth.setOnClickListener { showSalaryTips(data, it) }
        binding.bottomLayout.setOnClickListener { openSalaryLink(data, it) }

    }

    /**
     * 打开薪资链接
     */
    private fun openSalaryLink(data: SalaryData, view: View) {
        if (StringUtils.isNetworkAvailable(context)) {
            PageRouter.openUrl(context, data.link)
        }
    }

    /**
     * 切换薪资展示
     */
    private fun toggleSalary(data: SalaryData, binding: DetailLayoutBinding, view: View) {
        // The flag lives on the data object, so rebinding the same item keeps the user's show or
        // hide choice.
        data.isShow = !data.isShow
        bindSalary(binding, data, data.isShow)
    }

    /**
     * 展示薪资 tip
     */
    private fun showSalaryTips(data: SalaryData, view: View) {
        if (!data.tips.isNullOrEmpty()) {
            JiujiContextProvider.getCurrentActivity()?.let {
                DefaultDialogHelper.showDialogWithTwoButtons(it, data.tips)
            }
        }
    }

    /**
     * 展示具体的薪资数据或者隐藏
     */
    private fun bindSalary(binding: DetailLayoutBinding, data: SalaryData, isShow: Boolean) {
        // isShow chooses between content, with "-" as the fallback, and hideContent, with "***" as
        // the fallback. It also sets the matching eye icon.
        binding.textThird.text = if (isShow) {
            orDefaultIfEmpty(data.content, "-")
        } else {
            orDefaultIfEmpty(data.hideContent, "***")
        }
        binding.imageSecond.setImageResource(if (isShow) ResourceIds.visibleIcon else ResourceIds.hiddenIcon)
    }

    companion object {
        /**
         * 横向展示部门列表，点击最后一项不响应
         */
        fun bindDepartments(
            binding: RecyclerViewBinding,
            list: List<DepartmentData>?,
            onDepartmentClickListener: OnDepartmentClickListener
        ) {
            // The view hides for a null or empty list, but the code still builds an adapter over
            // an empty list in that case.
            binding.root.visibility = if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The adapter receives a copy. Clicks look up departments in the original list, and
            // positions outside it are ignored.
            val mAdapter = DepartmentAdapter(list?.toMutableList() ?: arrayListOf())
            binding.root.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = mAdapter
            }
            // Taps on the last position return early, and the others reach the listener. For
            // example, with three departments only positions 0 and 1 call onDepartmentClick.
            mAdapter.setOnItemClickListener { _, _, position ->
                if (position == mAdapter.data.size - 1) {
                    return@setOnItemClickListener
                }
                list?.getOrNull(position)?.let {
                    onDepartmentClickListener.onDepartmentClick(it)
                }
            }
        }
    }
}
