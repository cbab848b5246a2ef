/*
 * Turns order and stock items into ScanListBean rows for scan lists: each companion converter
 * builds one row per input item, in order, setting id, count, name and hideNumber, and some then
 * set body fields such as orderId.
 */
package com.soldalin.inventory.bean

import java.io.Serializable

/**
 * Only the four constructor values count in the generated equals, hashCode, copy and toString.
 */
data class ScanListBean(
    var id: String? = null,
    var number: Int,
    var name: String? = null,
    var hideNumber: Boolean = false,
) : Serializable {

    var orderId: String? = null
    var scanImeiType: Int = 0
    var needSN: Boolean = false
    var secondImei: String? = ""//第二Imei
    var imeiList: MutableList<String> = ArrayList()
    var elteViaNum: Int = 0

    companion object {
        fun coverData(data: ArrayList<InventoryBean>) : List<ScanListBean> {
            val result = ArrayList<ScanListBean>()
            for (item in data) {
                // A zero count becomes 1 on the source item too, so the caller's list changes:
                // scanCount 0 gives both the item and the row a count of 1.
                if(item.scanCount == 0) {
                    item.scanCount = 1
                }
                result.add(ScanListBean(item.contrastId, item.scanCount, item.name, false))
            }
            return result
        }

        fun coverSmallData(data: ArrayList<SmallBean>) : List<ScanListBean> {
            val result = ArrayList<ScanListBean>()
            for (item in data) {
                // barCode is the row id, and a count of 0 stays 0 here.
                result.add(ScanListBean(item.barCode, item.scanCount, item.name, false))
            }
            return result
        }

        fun coverData(data: List<TransferOrderDetailBean.Goods>) : List<ScanListBean> {
            val result = ArrayList<ScanListBean>()
            for (item in data) {
                result.add(ScanListBean(item.contrastId, item.number, item.name, false))
            }
            return result
        }

        fun convertRepairTransferData(data: List<RepairTransferDetailBean>) : List<ScanListBean> {
            val result = ArrayList<ScanListBean>()
            for (item in data) {
                // Each row is one device keyed by IMEI, with its count hidden and the repair
                // number shown as orderId.
                val data = ScanListBean(item.imei, 1, "${item.productName} ${item.productColor}", false).apply {
                    hideNumber = true
                    orderId = "维修单号：${item.id}"
                }
                result.add(data)
            }
            return result
        }

        fun parserData() {
        }

        fun convertRecycleProCheckData(data: List<RecycleProCheckBean>) : List<ScanListBean> {
            val result = ArrayList<ScanListBean>()
            for (item in data) {
                // Same zero-to-one rule, written back into the input item.
                if (item.scanCount == 0) {
                    item.scanCount = 1
                }
                result.add(ScanListBean(item.imei, item.scanCount, "${item.productName} ${item.productColor}", false))
            }
            return result
        }

        fun convertQuickTransferData(data: List<QuickTransferProBean>) : List<ScanListBean> {
            val result = ArrayList<ScanListBean>()

            for (item in data) {
                // Name and skuName are joined by one space, and count is copied with no zero
                // check.
                result.add(ScanListBean(item.imei, item.count, item.name + " " + item.skuName, false))
            }

            return result
        }

    }
}
