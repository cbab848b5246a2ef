package app.contact

import com.soldalin.contact.bean.ContactUserInfoBean

/**
 * Callbacks for one contact row; only onRefresh carries no item.
 */
interface ContactItemListener {
    fun onSelect(item: ContactUserInfoBean.ItemsBeanX)
    fun onRemove(item: ContactUserInfoBean.ItemsBeanX)
    fun onEdit(item: ContactUserInfoBean.ItemsBeanX)
    fun onRefresh()
}
