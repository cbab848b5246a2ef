/*
 * Shows a full-width dialog anchored to the bottom, 350dp high, listing Wi-Fi names. Tapping a row
 * leaves that row as the only selected one, sends its index to the registered callback and closes
 * the dialog. newInstance packs the list and flag into arguments. onCreate copies them into
 * wifiList and isCutter, and initViews looks up the views. setupList, run from onActivityCreated,
 * hands the same wifiList to the adapter, so the list only appears if initViews has already set
 * recyclerView.
 */
package com.ch999.device.base.dialog

import app.device.adapter.WifiInfoAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.device.base.model.bean.WifiInfoData
import com.chad.library.adapter.base.BaseQuickAdapter
import res.LayoutIds
import res.TodoFloorHelper
import res.ViewIds
import app.android.util.DensityUtils
import java.io.Serializable

class WifiListDialogFragment : OABaseDialogFragment(){

    private var selectionCallback: ((Int) -> Unit)? = null
    private var adapter: WifiInfoAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val wifiList = mutableListOf<WifiInfoData>()
    /**
     * Read from arguments in onCreate, defaulting to true, and passed on to the adapter.
     */
    private var isCutter = true //true代表贴膜机

    companion object {
        const val KEY_WIFI_INFO = "wifiInfo"
        const val KEY_IS_CUTTER = "isCutter"

        fun newInstance(
            wifiList: List<WifiInfoData>,
            isCutter: Boolean = true
        ): WifiListDialogFragment {
            val wifiListDialogFragment = WifiListDialogFragment()
            val bundle = Bundle()
            // The cast throws ClassCastException if the caller's list implementation is not
            // Serializable.
            bundle.putSerializable(KEY_WIFI_INFO, wifiList as Serializable)
            bundle.putSerializable(KEY_IS_CUTTER, isCutter)
            wifiListDialogFragment.arguments = bundle
            return wifiListDialogFragment
        }
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onWifiItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clears any earlier selection: with three items, tapping position 1 gives false, true,
        // false.
        for (i in wifiList.indices) {
            wifiList[i].isSelected = i == position
        }
        adapter?.notifyDataSetChanged()
        // The callback gets the index, not the item; if no listener was set, nothing is reported.
        selectionCallback?.invoke(position)
        dismiss()
    }

    override fun getAnimationStyle() = TodoFloorHelper.dialogAnimation

    override fun getGravity() = Gravity.BOTTOM

    override fun getLayoutId(): Int = LayoutIds.dialogWifiList

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * A fixed 350dp converted to pixels, whatever the number of items.
     */
    override fun getDialogHeight(): Int = DensityUtils.dp2px(350f)

    fun setupList() {
        // The adapter shares wifiList itself, so the flag changes in onWifiItemClick show after
        // notifyDataSetChanged.
        adapter = WifiInfoAdapter(wifiList, isCutter)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }

        adapter?.setOnItemClickListener { baseAdapter, view, position ->
            onWifiItemClick(baseAdapter, view, position)
        }
    }

    fun setOnSelectListener(selectionCallback: (Int) -> Unit) {
        this.selectionCallback = selectionCallback
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val data = bundle.getSerializable(KEY_WIFI_INFO) as? MutableList<WifiInfoData>
            // as? only checks for a MutableList, not the element type; a missing or empty argument
            // leaves wifiList empty.
            if (data != null && data.isNotEmpty()) {
                wifiList.addAll(data)
            }
            // Falls back to true when the key is absent.
            isCutter = bundle.getBoolean(KEY_IS_CUTTER, true)
        }
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        // If view is null, recyclerView stays null and setupList attaches no adapter.
        recyclerView = view?.findViewById(ViewIds.rvWifiList)
        view?.findViewById<ImageView>(ViewIds.ivClose)?.setOnClickListener { onCloseClick(it) }
    }
}
