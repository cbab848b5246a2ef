/*
 * Fetches the printer list for an area and shows it in a picker dialog, forwarding the chosen
 * client to callback. The first showPrinters call fetches through InventoryControl and caches the
 * clients. Later calls reuse that cache, so an areaId set after a non-empty fetch doesn't trigger
 * a reload.
 */
package inventory.menu

import androidx.appcompat.app.AppCompatActivity
import app.inventory.control.InventoryControl
import app.net.callback.NoOpCallback
import com.ch999.lib.common.provider.JiujiContextProvider
import com.soldalin.inventory.bean.PrinterResultBean
import com.soldalin.inventory.widget.PrinterListDialogFragment
import dialog.DefaultDialogHelper

/**
 * 库存模块的打印机选择：拉取打印机列表并弹窗选择。
 */
class PrinterSelector(
    private val activity: AppCompatActivity,
    private val callback: (PrinterResultBean.ClientBean) -> Unit
) {

    private var selectedClient: PrinterResultBean.ClientBean? = null
    private val clients = mutableListOf<PrinterResultBean.ClientBean>()
    /**
     * Must be set before the first showPrinters; otherwise the empty default is sent.
     */
    private var areaId: String = ""

    fun setAreaId(areaId: String) {
        this.areaId = areaId
    }

    fun showPrinters() {
        // An empty cache, including one left by a response with no clients, triggers a refetch on
        // every call.
        if (clients.isEmpty()) {
            fetchPrinters()
        } else {
            showPrinterDialog()
        }
    }

    private fun fetchPrinters() {
        InventoryControl.getPrinterConfig(areaId, object : NoOpCallback<PrinterResultBean>() {
            override fun onSuccess(result: PrinterResultBean) {
                super.onSuccess(result)
                // Cleared first so the cache holds only the latest response.
                clients.clear()
                result.clients?.let {
                    if (it.isNotEmpty()) {
                        clients.addAll(it)
                    }
                }
                // Shown even when the response had no clients.
                showPrinterDialog()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Uses the current foreground activity, not activity; if there is none, only
                // super.onError handles the error.
                val act = JiujiContextProvider.getCurrentActivity()
                if (act != null) {
                    DefaultDialogHelper.showDialogWithTwoButtons(act, e.message)
                }
            }
        })
    }

    private fun showPrinterDialog() {
        // Each call builds a new fragment from the last choice and the shared clients list.
        val dialogFragment = PrinterListDialogFragment.newInstance(selectedClient, clients)

        dialogFragment.setOnClientSelectedListener { item ->
            // 更新选择的打印机
            selectedClient = item
            callback(item)
        }

        dialogFragment.show(
            activity.supportFragmentManager,
            PrinterListDialogFragment::class.simpleName
        )
    }
}
