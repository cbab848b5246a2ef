/*
 * Keeps one shared order list, created lazily by getOrders; after clear, the next getOrders
 * returns a new empty list.
 */
package fenrinex

import com.soldalin.inventory.funcmodule.deliveryinfo.model.FenriNexInfoOrderData

object FenriNexHolder {


    private var ordersList: MutableList<FenriNexInfoOrderData>? = null

    fun clear() {
        ordersList = null
    }

    fun getOrders(): MutableList<FenriNexInfoOrderData> {
        if (ordersList == null) {
            ordersList = ArrayList()
        }
        return ordersList!!
    }
}
