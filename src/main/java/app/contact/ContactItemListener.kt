package app.contact

import com.soldalin.contact.bean.ContactUserInfoBean

/**
 * Callbacks for one contact row: the row's link codes select, remove and edit the item (which may
 * be absent), add and copy act on the whole contact; onAdd and onRefresh do nothing unless the
 * host handles them.
 */
interface ContactItemListener {
    fun onSelect(item: ContactUserInfoBean.ItemsBeanX?)
    fun onRemove(item: ContactUserInfoBean.ItemsBeanX?)
    fun onEdit(item: ContactUserInfoBean.ItemsBeanX?)
    fun onCopy()
    fun onAdd() {}
    fun onRefresh() {}
}
