/*
 * Shows a purchase receipt that arrives as JSON in the intent's "data" extra. onCreate binds the
 * layout and attaches an adapter over the activity-owned goodsList. It then parses the JSON, binds
 * the whole result to the layout and copies its goods into that list. The adapter must exist
 * before loading, because loading refreshes it in place rather than replacing it.
 */
package com.soldalin.inventory.activity

import inventory.adapter.PurchasingResultAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding4.ResultBaseBinding
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.google.gson.Gson
import com.soldalin.inventory.bean.PurchasingResultBean
import layouts.LayoutIds

class WarehouseReceiptActivity : SoldalinBaseActivity() {
  private var binding: ResultBaseBinding? = null
  var purchasingResult: PurchasingResultBean? = null
  private var adapter: PurchasingResultAdapter? = null
  private val goodsList = ArrayList<PurchasingResultBean.GoodsListBean>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding =
        DataBindingUtil.setContentView<ResultBaseBinding>(this, LayoutIds.activity_warehouse_receipt)
    binding?.setLifecycleOwner(this)

    setupRecyclerView()
    loadReceiptData()
  }

  private fun setupRecyclerView() {
    binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    adapter = PurchasingResultAdapter(
      LayoutIds.item_purchasing_result_confirm,
      goodsList
    )
    binding?.recyclerView?.adapter = adapter
  }

  private fun loadReceiptData() {
    // A missing intent or extra becomes the fallback, so parsing is skipped and the list stays
    // empty.
    val stringExtra: String = intent?.getStringExtra("data") ?: ""
    if (stringExtra.isNotEmpty()) {
      purchasingResult =
        Gson().fromJson(stringExtra, PurchasingResultBean::class.java)
      purchasingResult?.let { result ->
        binding?.setResult(result)
        // A null or empty goods list leaves goodsList untouched, so no refresh happens.
        result.goodsList?.takeIf { it.isNotEmpty() }?.let { items ->
          goodsList.clear()
          goodsList.addAll(items)
          adapter?.notifyDataSetChanged()
        }
      }
    }
  }
}
