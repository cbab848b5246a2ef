package com.soldalin.inventory.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.inventory.scan.DialogProvider

interface ScanActionHandler {
  fun startZxingWithData(
    activity: ComponentActivity,
    adapter: RecyclerView.Adapter<*>,
    requestCode: Int = 0,
    list: List<String> = listOf("扫描结果")
  )

  /**
   * The parameter is backticked because when is a Kotlin keyword.
   */
  fun showDialogOrSendMessage(
    activity: ComponentActivity,
    `when`: Int = 0,
    provider: DialogProvider
  )

  fun notifyDataSetChanged(
    binding: LifecycleOwner,
    it: RecyclerView.Adapter<*>,
    postion: Int = 0,
    action: ((RecyclerView.Adapter<*>) -> Unit)? = null
  )
}
