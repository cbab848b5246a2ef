/*
 * Binds recent-search rows through data binding, then fills the user label by hand and makes a row
 * tap navigate to the item's route.
 */
package app.adapter3

import androidx.databinding.ViewDataBinding
import app.viewholder2.BindingViewHolder
import adapter2.DataBindingAdapter
import com.blankj.utilcode.util.StringUtils
import home.res.BindingVariables
import home.res.HomeStrings
import home.res.ViewIds
import com.soldalin.home.bean.RecentSearchBean
import router.Router

class RecentSearchAdapter(layoutResId: Int, data: MutableList<RecentSearchBean>): DataBindingAdapter<RecentSearchBean>(layoutResId, data) {

    /**
     * Tells the base binding adapter which generated variable each row's item is assigned to.
     */
    override fun getBindingVariableId(): Int = BindingVariables.recentSearch

    override fun convert(holder: BindingViewHolder<ViewDataBinding>, item: RecentSearchBean) {
        super.convert(holder, item)
        if (item.area.isEmpty()) holder.setText(ViewIds.tv_user, item.user)
        // With an empty area only the user is shown. Otherwise area and user are combined through
        // the area_user_format string resource, in that order.
        holder.setText(
            ViewIds.tv_user,
            if (item.area.isEmpty()) item.user else String.format(
                StringUtils.getString(HomeStrings.area_user_format), item.area, item.user
            )
        )
        holder.itemView.setOnClickListener {
            Router.RouteBuilder().url(item.route).context(context).go()
        }
    }
}
