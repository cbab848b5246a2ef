/*
 * Bottom-sheet dialog that lets the user pick one printer client from a list passed in through
 * arguments. newInstance stores the optional current client and the list. onViewCreated wires the
 * close button and the RecyclerView, and onStart rebuilds the clients list from those arguments,
 * marking the current client as selected. A row tap makes that client the only selected one,
 * reports it through the listener and dismisses the dialog.
 */
package com.soldalin.inventory.widget

import inventory.adapter.PrinterClientAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment
import com.ch999.lib.view.emptyview.JiujiEmptyView
import com.soldalin.inventory.bean.PrinterResultBean
import app.binding4.ImageRecyclerBinding
import res.WindowStyles
import app.android.util.DensityUtils
import java.io.Serializable

class PrinterListDialogFragment : BaseCommonDialogFragment() {

    companion object {
        fun newInstance(
            currClient: PrinterResultBean.ClientBean?,
            list: List<PrinterResultBean.ClientBean>
        ): PrinterListDialogFragment {
            val fragment = PrinterListDialogFragment()
            fragment.arguments = Bundle().apply {
                currClient?.let { putSerializable("currClient", it) }
                // The list must be a Serializable implementation such as ArrayList, otherwise this
                // cast throws.
                putSerializable("printerListData", list as Serializable)
            }
            return fragment
        }
    }

    private var binding: ImageRecyclerBinding? = null
    /**
     * Lazy, so it is created on first access after clients exists, and it shares that list
     * instance.
     */
    private val clientAdapter by lazy { PrinterClientAdapter(clients) }

    private val clients = mutableListOf<PrinterResultBean.ClientBean>()

    private var onClientSelected: ((PrinterResultBean.ClientBean) -> Unit)? = null

    private fun getBinding(): ImageRecyclerBinding {
        return binding!!
    }

    private fun getAdapter(): PrinterClientAdapter {
        return clientAdapter
    }

    private fun setupRecyclerView() {
        val recyclerView = getBinding().recyclerView
        val layoutManager = LinearLayoutManager(getActivity())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = getAdapter()
        // The empty view, reading "无在线打印机", is attached only when the fragment has an activity.
        getActivity()?.let {
            val emptyView = JiujiEmptyView(it).apply {
                descTxt = "无在线打印机"
                imgSize = DensityUtils.dp2px(100f)
            }
            getAdapter().setEmptyView(emptyView)
        }
        getAdapter().setOnItemClickListener { _, _, position ->

            if (clients.size <= position) return@setOnItemClickListener
            // Keeps a single selection: with clients A, B, C and a tap on position 1, only B ends
            // up selected.
            clients.forEachIndexed { index, client ->
                client.isSelect = index == position
            }

            getAdapter().notifyDataSetChanged()

            // The listener gets the tapped client object itself, with isSelect already set to
            // true.
            onClientSelected?.invoke(clients[position])
            dismiss()

        }
    }

    fun setOnClientSelectedListener(listener: (PrinterResultBean.ClientBean) -> Unit) {
        onClientSelected = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化 ViewBinding
        binding = ImageRecyclerBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onStart() {
        super.onStart()

        // Clearing first keeps repeated onStart calls from duplicating entries.
        clients.clear()
        // 获取传递的数据
        arguments?.let { args ->
            val currClient =
                args.getSerializable("currClient") as? PrinterResultBean.ClientBean
            val printerListData =
                args.getSerializable("printerListData") as? MutableList<PrinterResultBean.ClientBean>
            // Entries keep whatever isSelect value they arrived with; only the match below is
            // forced to true.
            printerListData?.let { clients.addAll(it) }
            currClient?.let {
                // Matching is by clientId; when nothing matches, the return leaves onStart with no
                // selection forced.
                val client = clients.firstOrNull { it2 -> it2.clientId == currClient.clientId }
                    ?: return
                client.isSelect = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().image.setOnClickListener {
            dismiss()
        }
        // The binding already exists here because onCreateView has run.
        setupRecyclerView()
    }

    override val windowAnimations: Int
        get() = WindowStyles.BOTTOM_ANIM

    override val gravity: Int
        get() = Gravity.BOTTOM

    /**
     * Only the width is overridden; the height is left to the base class.
     */
    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

}
