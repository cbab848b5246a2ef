package com.soldalin.inventory.check.view.fragment.helper

import com.soldalin.inventory.bean.InventoryBean

/** Matches items whose serial number list contains the given bean's serial number. */
internal class BeanSerialMatcher(
    private val bean: InventoryBean
) : (InventoryBean) -> Boolean {
    override fun invoke(item: InventoryBean): Boolean {
        // A null serial list never matches because of the == true check.
        return item.serialNumberList?.contains(bean.serialNumber) == true
    }
}
