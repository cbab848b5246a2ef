/*
 * Bottom-sheet dialog that lists scan results and hands the words of a tapped row to a
 * caller-supplied listener before closing. A caller registers listeners, then calls
 * showScanResults, which shows the dialog on the top activity and fills the list the adapter
 * wraps. The RecyclerView and click handlers are wired in onActivityCreated, after onCreateView
 * has inflated the binding.
 */
package com.soldalin.inventory.widget

import inventory.adapter.ScanImeiAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment
import com.soldalin.inventory.bean.ScanIMEIData
import app.binding4.ImageButtonListBinding
import res.LayoutIds
import res.WindowStyles

class ElteViaResultDialogFragment : BaseCommonDialogFragment() {

    companion object {
        /**
         * The height argument is stored only when non-null, so a null height leaves dialogHeight
         * on its screen-based fallback.
         */
        fun newInstance(height: Int?): ElteViaResultDialogFragment {
            val fragment = ElteViaResultDialogFragment()
            fragment.arguments = Bundle().apply {
                height?.let { putInt("height", it) }

            }
            return fragment
        }
    }

    private var binding: ImageButtonListBinding? = null
    /**
     * Lazy, so the adapter is built on first use, after scanResults exists; it wraps that same
     * list instance, which showScanResults refills in place.
     */
    private val adapter by lazy { ScanImeiAdapter(scanResults) }

    private val scanResults = mutableListOf<ScanIMEIData>()

    private var onWordsSelected: ((String) -> Unit)? = null

    private var onDismissCallback: (() -> Unit)? = null

    // Falls back to 40% of the screen height when no height argument is given
    private val dialogHeight by lazy {
        // Both branches give the same fallback, whether the key is missing or arguments is null;
        // for example, a 2000 px tall screen gives 800 px.
        arguments?.getInt("height", (ScreenUtils.getScreenHeight() * 0.4).toInt())
            ?: (ScreenUtils.getScreenHeight() * 0.4).toInt()
    }

    private fun getBinding(): ImageButtonListBinding {
        // Throws if called before onCreateView has set the binding.
        return binding!!
    }

    //            Setup RecyclerView
    private fun setupRecyclerView() {
        getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        getBinding().recyclerView.adapter = adapter
        adapter.setEmptyView(LayoutIds.EMPTY_VIEW)
    }

    //            Setup click listeners
    private fun setupListeners() {
        getBinding().image.setOnClickListener {
            dismiss()
        }
        // Only a row tap reports a value: the words of the item at that position go to the
        // listener, then the dialog closes; the image and the button just dismiss.
        adapter.setOnItemClickListener { _, _, position ->
            onWordsSelected?.invoke(scanResults[position].words)
            dismiss()
        }
        getBinding().button.setOnClickListener {
            dismiss()
        }
    }

    fun setOnWordsSelectedListener(listener: ((String) -> Unit)?) {
        onWordsSelected = listener
    }

    fun setOnDismissListener(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    fun showScanResults(list: List<ScanIMEIData>) {
        // Throws ClassCastException if the top activity is not an AppCompatActivity.
        show((ActivityUtils.getTopActivity() as AppCompatActivity).supportFragmentManager, null)
        // The list is replaced rather than appended, so calling this again shows only the newest
        // results.
        scanResults.clear()
        scanResults.addAll(list)
        adapter.setList(scanResults)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so getBinding() is non-null here.
        setupRecyclerView()
        setupListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化 ViewBinding
        binding = ImageButtonListBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including those triggered by a row tap or the close controls.
        onDismissCallback?.invoke()
    }

    override val windowAnimations: Int
        get() = WindowStyles.BOTTOM_ANIM

    override val gravity: Int
        get() = Gravity.BOTTOM

    /**
     * The sheet spans the full screen width and sits at the bottom with a bottom animation.
     */
    override val width: Int
        get() = ScreenUtils.getScreenWidth()

    override val height: Int
        get() = dialogHeight

}
