/*
 * Keeps one shared ScanListData in a singleton, which the scan page route reads after it is
 * opened. The set methods turn business beans into ScanData rows and replace scanListData. The
 * open methods also replace it and then open the inventoryScanNew route, so the state is stored
 * before navigation. The update methods edit the stored lists in place and then post a bus event
 * through ScanDispatcher so listeners can refresh. Positions in the title list match positions in
 * the data list: with two lists, index 0 holds unscanned rows and index 1 holds scanned rows.
 */
package scan

import android.content.Context
import android.os.Bundle
import com.soldalin.inventory.bean.InventoryBean
import com.soldalin.inventory.bean.QuickTransferProBean
import com.soldalin.inventory.bean.RecycleProCheckBean
import com.soldalin.inventory.bean.RecycleScanBean
import com.soldalin.inventory.bean.ScanData
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.bean.ScanListData
import com.soldalin.inventory.bean.SmallBean
import app.util4.PageRouter

/**
 * 扫码管理器
 */
object ScanDataManager {

    /**
     * Every set and open method replaces this whole value. It stays null until one of them runs,
     * and while it is null the update methods change nothing but still post their event.
     */
    var scanListData: ScanListData? = null

    var scanListBeans: List<ScanListBean>? = null

    /**
     * Builds a two-tab layout: unscanned items come first and are marked false, scanned items come
     * second and are marked true. A null list gives an empty tab, not a missing one.
     */
    fun setRecycleProCheckResult( unScanList: List<RecycleProCheckBean>?, scanList: List<RecycleProCheckBean>?) {
        val waitSlelectListscan = convertRecycleProChecks(unScanList, false)
        val scannedListscan = convertRecycleProChecks(scanList, true)


        val resultTitle = mutableListOf("未扫商品", "扫描结果")
        val scan = mutableListOf(waitSlelectListscan, scannedListscan)
        val scanData = ScanListData(
            scanTitleList = resultTitle,
            scanList = scan
        )
        scanListData = scanData
    }

    fun setInventoryResult( unScanList: List<InventoryBean>?, scanList: List<InventoryBean>?) {
        val waitSlelectListscan = convertInventoryBeans(unScanList, false)
        val scannedListscan = convertInventoryBeans(scanList, true)


        val resultTitle = mutableListOf("未扫商品", "扫描结果")
        val scan = mutableListOf(waitSlelectListscan, scannedListscan)
        val scanData = ScanListData(
            scanTitleList = resultTitle,
            scanList = scan
        )
        scanListData = scanData
    }

    /**
     * This is a single-tab layout, so a later updateScanLists call only reaches index 0 and its
     * second argument has no effect.
     */
    fun setSmallBeanResult( scanList: List<SmallBean>?) {
        val scannedListscan = convertSmallBeans(scanList)


        val resultTitle = mutableListOf("扫描结果")
        val scan = mutableListOf(scannedListscan)
        val scanData = ScanListData(
            scanTitleList = resultTitle,
            scanList = scan
        )
        scanListData = scanData
    }
    fun setQuickTransferResult(scanList: List<QuickTransferProBean>?) {
        val scannedListscan = convertQuickTransfer(scanList)


        val resultTitle = mutableListOf("扫描结果")
        val scan = mutableListOf(scannedListscan)
        val scanData = ScanListData(
            scanTitleList = resultTitle,
            scanList = scan
        )
        scanListData = scanData
    }

    /**
     * The count passes through unchanged except for zero, which becomes 1: a bean with scanCount 0
     * shows 1 and one with 4 shows 4. The label joins the product name and colour with a space.
     */
    fun convertRecycleProChecks(list: List<RecycleProCheckBean>?, type: Boolean): MutableList<ScanData> {
        val result = mutableListOf<ScanData>()
        list?.forEach {
            val s = ScanData(
                it.imei, if (it.scanCount==0) 1 else it.scanCount,
                it.productName + " " + it.productColor, type
            )
            result.add(s)
        }
        return result
    }
    fun convertInventoryBeans(list: List<InventoryBean>?, type: Boolean): MutableList<ScanData> {
        val result = mutableListOf<ScanData>()
        list?.forEach {
            val s = ScanData(
                it.contrastId, if (it.scanCount==0) 1 else it.scanCount,
                it.name, type
            )
            result.add(s)
        }
        return result
    }

    /**
     * Unlike the recycle and inventory conversions, the count is copied as is, zero included, and
     * every row is marked scanned.
     */
    fun convertSmallBeans(list: List<SmallBean>?): MutableList<ScanData> {
        val result = mutableListOf<ScanData>()
        list?.forEach {
            val s = ScanData(
                it.barCode, it.scanCount,
                it.name,true
            )
            result.add(s)
        }
        return result
    }

    fun convertQuickTransfer(list: List<QuickTransferProBean>?): MutableList<ScanData> {
        val result = mutableListOf<ScanData>()
        list?.forEach {
            val s = ScanData(
                it.imei, it.count,
                it.productName + " " + it.skuName,true
            )
            result.add(s)
        }
        return result
    }

    /**
     * type is shown as the unscanned figure in the single title: 3 beans and type 5 give 已扫描：3
     * 未扫描：5. The rows go into elteViaList instead of scanList, and the route receives elteVia =
     * true in its Bundle.
     */
    fun openElteVia(context: Context?, list: List<ScanListBean>, type: Int) {
        val count = list.size
        val scanTitle = mutableListOf(
            "已扫描：" + ("$count") + "    未扫描：" + type
        )
        // The cast keeps the caller's list object, so updateElteViaList later clears and refills
        // that same list.
        val scanData = ScanListData(scanTitle, elteViaList = mutableListOf(list as MutableList<ScanListBean>))
        scanListData = scanData
        PageRouter.openUrlWithParams(
            context,
            "inventoryScanNew",
            Bundle().apply { putBoolean("elteVia", true) }
        )
    }

    fun openRecycleScan(context: Context?,
                        waitSlelectList: List<RecycleScanBean>?,
                        scannedList: List<RecycleScanBean>?) {
        // Nothing is stored or opened when the context or the unscanned list is null. A null
        // scanned list only gives an empty second tab.
        if (context == null) return
        if (waitSlelectList == null) return

        val resultTitle = mutableListOf("未扫商品", "扫描结果")

        val waitSlelectListscan = mutableListOf<ScanData>()
        waitSlelectList.forEach {
            // Rows use -1 as the count and prefix the product name with the order number in
            // brackets.
            waitSlelectListscan.add(ScanData(it.fxOrderUnique,-1,"[${it.fxOrderUnique}]${it.productName}",false))
        }
        val scannedListscan = mutableListOf<ScanData>()
        scannedList?.forEach {
            scannedListscan.add(ScanData(it.fxOrderUnique,-1,"[${it.fxOrderUnique}]${it.productName}",true))
        }
        val scan = mutableListOf(waitSlelectListscan, scannedListscan)
        val scanData = ScanListData(resultTitle, scan)
        scanListData = scanData

        PageRouter.openUrlWithParams(
            context,
            "inventoryScanNew",
            Bundle().apply {
                // This route receives businessCode 1 instead of the elteVia flag.
                putInt("businessCode", 1)
            }
        )
    }

    /**
     * The casts keep the caller's list objects as the stored tabs, so updateScanLists later clears
     * and refills those same lists.
     */
    fun openScanResult(context: Context?, unScanList: List<ScanData>, scanList: List<ScanData>){
        val resultTitle = mutableListOf("未扫商品", "扫描结果")

        val scanData = ScanListData(resultTitle,
            mutableListOf(unScanList as MutableList<ScanData>, scanList as MutableList<ScanData>))
        scanListData = scanData
        PageRouter.openUrl(context, "inventoryScanNew")
    }

    fun openScanResultOnly(context: Context?, list: List<ScanData>){
        val resultTitle = mutableListOf("扫描结果")

        val scanData = ScanListData(resultTitle,
            mutableListOf(list as MutableList<ScanData>))
        scanListData = scanData
        PageRouter.openUrl(context, "inventoryScanNew")
    }
    /**
     * Tabs missing from the stored data are skipped silently, yet postScanFinished is always sent.
     * Clearing before addAll replaces the rows rather than appending to them.
     */
    fun updateScanLists( unScanList: List<ScanData>, scanList: List<ScanData>) {
        scanListData?.scanList?.getOrNull(0)?.let {
            it.clear()
            it.addAll(unScanList)
        }
        scanListData?.scanList?.getOrNull(1)?.let {
            it.clear()
            it.addAll(scanList)
        }


        ScanDispatcher.postScanFinished()
    }



    fun updateScanList( list: List<ScanData> ) {
        scanListData?.scanList?.getOrNull(0)?.let {
            it.clear()
            it.addAll(list)
        }
        ScanDispatcher.postScanFinished()
    }

    /**
     * Changes the title list and the first elteViaList entry in place, then posts the update event
     * rather than the finished event that the other update methods use.
     */
    fun updateElteViaList( list: List<ScanListBean>, type: Int ) {



        // The title is rebuilt with the same format as openElteVia.
        scanListData?.scanTitleList?.let {
            val count = list.size
            it.clear()
            it.add("已扫描：" + ("$count") + "    未扫描：" + type)
        }

        scanListData?.elteViaList?.getOrNull(0)?.let {
            it.clear()
            it.addAll(list)
        }


        ScanDispatcher.postScanUpdate()
    }
}
