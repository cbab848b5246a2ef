package app.search.user

import app.databinding.DualListBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.soldalin.home.search.model.data.HomeSearchCommonItemData
import com.soldalin.home.search.model.data.HomeSearchData
import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.view.dailog.HomeSearchUserContactUserDialogFragment
import com.soldalin.home.search.view.helper.HomeSearchUserAddOrderHelper
import com.soldalin.home.search.view.helper.HomeSearchUserBindWxHelper
import meltalia.BindableTextItem
import meltalia.DiamondTipsItem
import meltalia.GrowthItem
import meltalia.HomeSearchUserKindAdapter
import meltalia.LabelItemDelegate
import meltalia.MeltaLiaUserData
import meltalia.UserBenefitSection
import meltalia.UserDataItem
import meltalia.UserOrderTabData
import meltalia.UserViewsItem
import meltalia.UserWrapperItem
import meltalia.WebViewItem
import menu.adapter.AdapterCallback

/**
 * Turns a member search result into the rows of the member card (MenuDelegateAdapter's providers):
 * the member's own rows as one group, then the benefit cards and the order / cart / favourites /
 * history tabs, which load themselves and call [reassemble] when their data arrives.
 */
class UserSearchAssembler(
    private val fragment: FragmentHelperFragment<DualListBinding>,
    private val reassemble: () -> Unit,
    private val adapterCallback: AdapterCallback,
) {

    fun buildItems(data: HomeSearchData?): MutableList<Any> {
        val items = mutableListOf<MultiItemEntity>()
        val user = data?.userData ?: return mutableListOf()
        // Once per result: the birthday reminder and the add-order buttons.
        if (!user.assembleDataIsConsumed) {
            user.assembleDataIsConsumed = true
            user.birthdayInfo?.let { adapterCallback.searchCallback()?.onBirthdayLoaded(it) }
            fragment.helpers.filterIsInstance<HomeSearchUserAddOrderHelper>().firstOrNull()?.renderButtons(data)
        }
        val group = userRows(user)
        group.first().isFirst = true
        group.last().isLast = true
        items += group
        val benefits = data.userBenefitLoadData ?: UserBenefitSection(user.mobile, data.searchStatus, reassemble)
        data.userBenefitLoadData = benefits
        benefits.appendItems(items)
        val tabs = data.userOrderTabData ?: UserOrderTabData(data, reassemble).also { it.refreshCallback = reassemble }
        data.userOrderTabData = tabs
        items += tabs
        tabs.addItems(items, data)
        return items.toMutableList()
    }

    private fun userRows(user: HomeSearchUserData): List<HomeSearchCommonItemData> {
        val rows = mutableListOf<HomeSearchCommonItemData>(UserDataItem(user))
        if (!user.onGoingOrderCount.isNullOrEmpty()) rows += UserWrapperItem(user)
        if (!user.mobile.isNullOrEmpty()) {
            rows += BindableTextItem("联系方式", { listOfNotNull(user.mobile, user.mobileInfo?.attribution).joinToString(" ") }) { header ->
                header.root.setOnClickListener {
                    HomeSearchUserContactUserDialogFragment.newInstance(user.mobile, user.mobileInfo?.sendMsgLink.orEmpty())
                        .show(fragment.childFragmentManager, "contactUser")
                }
            }
        }
        val labels = user.userLabelList.orEmpty()
        if (labels.isNotEmpty()) {
            rows += BindableTextItem("身份标签", null) { header ->
                header.recyclerView.layoutManager = FlexboxLayoutManager(header.root.context)
                header.recyclerView.adapter = LabelItemDelegate().apply {
                    setList(labels)
                    setOnItemClickListener { _, _, position ->
                        fragment.helpers.filterIsInstance<HomeSearchUserBindWxHelper>().firstOrNull()
                            ?.handleLabelClick(user, labels[position])
                    }
                }
            }
        }
        if (!user.showVip.isNullOrEmpty()) rows += BindableTextItem("会员", null) { HomeSearchUserKindAdapter.bindUserKinds(it, user) }
        if (!user.growthValue.isNullOrEmpty()) rows += GrowthItem(user)
        if (!user.diamondStr.isNullOrEmpty()) rows += DiamondTipsItem(user)
        if (!user.logs.isNullOrEmpty()) rows += MeltaLiaUserData(user)
        if (user.viewsCount > 0) rows += UserViewsItem(user)
        if (!user.consumerPreferenceUrl.isNullOrEmpty()) rows += WebViewItem(user.idString.hashCode(), user.consumerPreferenceUrl)
        return rows
    }
}
