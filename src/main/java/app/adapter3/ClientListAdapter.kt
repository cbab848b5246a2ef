/*
 * Binds client rows through data binding and sets their follow tag; the follow flag picks its
 * icon, label and text colour.
 */
package app.adapter3

import android.graphics.Color
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import app.databinding.ClientListBinding
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.bean.ClientListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import res.ColorRes2
import res.ViewIds

class ClientListAdapter(layoutResId: Int, data: MutableList<ClientListBean>?) :
    BaseQuickAdapter<ClientListBean, BaseViewHolder>(layoutResId, data) {
    init {
        // Clicks on these two child views go to whatever child-click listener the owner sets.
        addChildClickViewIds(ViewIds.client_content, ViewIds.client_action)
    }

    override fun convert(helper: BaseViewHolder, item: ClientListBean) {
        // bind can return null, which is why every later access on the binding is null-safe.
        val dataBinding = DataBindingUtil.bind<ClientListBinding>(helper.itemView)
        dataBinding?.setClient(item)
        // A null or empty nickname leaves the text blank; otherwise "Amy" shows as "(Amy)".
        dataBinding?.classText?.text = if (TextUtils.isEmpty(item.nickName)) "" else  ("(${item.nickName})")
        dataBinding?.tagText?.setCompoundDrawablesWithIntrinsicBounds(
            ResourceUtils.getDrawable(
                if (item.follow) ColorRes2.ic_followed else ColorRes2.ic_unfollowed
            ), null, null, null
        )
        dataBinding?.tagText?.text = if (item.follow) "已关注" else "未关注"
        dataBinding?.tagText?.setTextColor(Color.parseColor(if (item.follow) "#444444" else "#9C9C9C"))
    }
}
