/*
 * Declares the operations a scan screen relies on. These cover starting a scan, showing a dialog
 * or sending a message, and refreshing RecyclerView adapters. Further operations attach views and
 * adapters under a request code and restore dialogs.
 */
package com.soldalin.inventory.activity

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.inventory.scan.AdapterAttachable
import app.inventory.scan.DialogProvider

interface ScanActionHandler {
  /**
   * When callers omit them, requestCode is 0 and the title list holds one entry.
   */
  fun startZxingWithData(
    activity: ComponentActivity,
    adapter: RecyclerView.Adapter<*>,
    requestCode: Int = 0,
    list: List<String> = listOf("扫描结果")
  )

  fun showDialogOrSendMessage(
    activity: ComponentActivity,
    `when`: Int = 0,
    provider: DialogProvider
  )

  /**
   * postion defaults to 0, and the optional action receives the adapter.
   */
  fun notifyDataSetChanged(
    binding: LifecycleOwner,
    it: RecyclerView.Adapter<*>,
    postion: Int = 0,
    action: ((RecyclerView.Adapter<*>) -> Unit)? = null
  )

  fun attachRecyclerViews(requestCode: Int, list: ArrayList<View?>?)

  fun restoreDialog(activity: Activity, requestCode: Int)

  /** Tells the scan screen that the result dialog closed, so it scans again. */
  fun notifyClosed()

  /**
   * The requestCode pairs the adapter with the scan started under the same code.
   */
  fun registerAdapter(lifecycleOwner: LifecycleOwner, notifier: AdapterAttachable, requestCode: Int)

  fun startInventoryScan(activity: ComponentActivity, notifier: AdapterAttachable, requestCode: Int, titleList: List<String>)
}
