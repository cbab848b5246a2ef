/*
 * Shows a dialog with an optional title, a vertical list of IntroduceDetailData entries and one
 * footer button that closes it. newInstance packs the title, list and button text into the
 * arguments Bundle. onCreate reads them back into title, confirmText and contentList, and
 * onViewCreated binds these values to the views. The adapter wraps the same contentList instance,
 * so the list has to be filled before the views are built.
 */
package com.ch999.soldalin.contacts.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment
import com.ch999.soldalin.contacts.common.model.data.IntroduceDetailData
import app.ui.binding3.SingleTextBinding
import app.binding8.ContentBinding
import introduce.IntroduceDetailAdapter
import java.io.Serializable

/**
 * 内容列表弹窗
 */
class ContactsContentDialogFragment : BaseCommonDialogFragment() {

    private var _binding: ContentBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, so it is only used from
     * onViewCreated on.
     */
    private val binding get() = _binding!!
    var title: String? = null
    var confirmText: String = "确定"

    /**
     * Shared with the adapter as the same instance, so onCreate changes it in place and never
     * replaces it.
     */
    val contentList = mutableListOf<IntroduceDetailData>()
    private val adapter by lazy {
        IntroduceDetailAdapter(contentList)
    }


    companion object {
        /**
         * 创建新实例
         */
        fun newInstance(
            title: String,
            list: MutableList<IntroduceDetailData>,
            confirmTxt: String = "确定",
        ): ContactsContentDialogFragment {
            val fragment = ContactsContentDialogFragment()
            val bundle = Bundle()
            bundle.putString("confirmTxt", confirmTxt)
            bundle.putString("contentTitle", title)
            // The cast needs a list whose runtime type is Serializable, such as the ArrayList
            // behind mutableListOf; any other list type fails here with ClassCastException.
            bundle.putSerializable("contentList", list as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            title = getString("contentTitle")
            // A missing key falls back to the same default that newInstance uses.
            confirmText = getString("confirmTxt") ?: "确定"
            // Cleared first, so the list ends up holding exactly the entries from the arguments.
            contentList.clear()
            // The as? cast yields null when the stored value is not a MutableList, and element
            // types are not checked. A null or empty result leaves contentList empty.
            val list = getSerializable("contentList") as? MutableList<IntroduceDetailData>
            if (!list.isNullOrEmpty()) {
                contentList.addAll(list)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ContactsContentDialogFragment.adapter
        }
        binding.list.apply {
            // The row is inflated unattached because the adapter, not the RecyclerView, takes it
            // as its empty view.
            SingleTextBinding.inflate(LayoutInflater.from(context), this, false).apply {
                textView.setTextColor(Color.parseColor("#FF333333"))
                this@ContactsContentDialogFragment.adapter.setEmptyView(root)
            }
        }
        binding.titleView.apply {
            text = title
            // A null or empty title hides the title bar entirely.
            isVisible = title.isNullOrEmpty().not()
        }

        binding.footerView.text = confirmText
        binding.footerView.setOnClickListener {
            dismissDialog()
        }
    }

}
