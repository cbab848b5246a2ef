/*
 * Bottom sheet dialog that lets the user edit a numbered list of recent task entries and save them
 * through ContactsDetailRepository. onCreate turns the serialized RecentTaskBean list from the
 * arguments into RecentTaskContentBean rows, or into three empty rows when none arrive. initViews
 * binds the rows to RecentTaskAdapter, adds a footer whose text appends a row, and handles the
 * delete child click by removing and renumbering rows. Tapping the subtitle runs submit, which
 * sends every row and, on success, passes the result to the callback from setResultCallback before
 * dismissing; tapping the title closes without saving.
 */
package com.ch999.soldalin.contacts.detail.view.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.callback.NoOpCallback
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment
import com.ch999.soldalin.contacts.common.model.data.RecentTaskContentBean
import com.ch999.soldalin.contacts.detail.model.data.RecentTaskBean
import com.ch999.soldalin.contacts.detail.model.data.RecentTaskData
import com.ch999.soldalin.contacts.detail.model.repository.ContactsDetailRepository
import app.binding8.RecyclerLayoutBinding
import app.binding8.SingleTextBinding
import dialog.DefaultDialogHelper
import recycler.RecentTaskAdapter
import res.ContactsViewIds
import res.StringRes
import res.ThemeRes
import app.res3.ToastHelper
import app.util6.orDefaultIfEmpty
import java.io.Serializable

class RecentTaskDialogFragment : BaseCommonDialogFragment() {

    companion object {
        /**
         * Stores the list under the "contentList" key, which onCreate reads back, so both places
         * must use the same key.
         */
        fun newInstance(contentList: MutableList<RecentTaskBean>) = RecentTaskDialogFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("contentList", contentList as Serializable)
                }
            }
    }

    private var resultCallback: ((RecentTaskData) -> Unit)? = null
    private var _binding: RecyclerLayoutBinding? = null
    /**
     * Rows shown by the dialog; the adapter is built from this same list, and every change made to
     * it here is followed by notifyDataSetChanged.
     */
    val contentList = mutableListOf<RecentTaskContentBean>()
    val adapter by lazy {
        RecentTaskAdapter(contentList)
    }
    private var _footerBinding: SingleTextBinding? = null
    val repository by lazy { ContactsDetailRepository() }

    /**
     * Multiplies before dividing so integer math keeps precision: a 2400 px screen gives 1800.
     */
    override val height: Int
        get() = (resources.displayMetrics.heightPixels * 3 / 4)

    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val windowAnimations: Int
        get() = ThemeRes.DIALOG_ANIMATION

    override val isCancelDisabled: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            val list = (arguments.getSerializable("contentList") as? MutableList<RecentTaskBean>)
            contentList.clear()
            // Positions are 1-based and the third argument is true only from the fourth entry on,
            // so five beans give positions 1 to 5 with the flag set on 4 and 5; an empty contentId
            // becomes "0" through orDefaultIfEmpty.
            list?.forEachIndexed { position, recentTaskBean ->
                contentList += RecentTaskContentBean(
                    recentTaskBean.contentId.orDefaultIfEmpty("0"),
                    recentTaskBean.content,
                    position >= 3,
                    position + 1
                )
            }
        }
        // Start with three empty entries when nothing was passed in
        if (contentList.isEmpty()) {
            // Placeholders get contentId "0" and positions 1, 2 and 3.
            repeat(3) {
                contentList += RecentTaskContentBean("0", position = it + 1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When container is null, a throwaway FrameLayout is used as the parent so layout params
        // can still be resolved; the view is not attached here.
        _binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(context), container ?: FrameLayout(requireContext()), false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setOnClickListener {
            dismissDialog()
        }
        binding.subtitle.setOnClickListener {
            submit()
        }
        initViews()
    }

    fun initViews() {
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RecentTaskDialogFragment.adapter
            this@RecentTaskDialogFragment.adapter.notifyDataSetChanged()
        }

        _footerBinding = SingleTextBinding.inflate(LayoutInflater.from(context))

        // The footer is added once the adapter is set; its text view is the add-row button wired
        // below.
        adapter.addFooterView(footerBinding.root)

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == ContactsViewIds.DELETE) {
                contentList.removeAt(position)
                // Renumbering keeps the shown positions contiguous: deleting the second of four
                // rows leaves 1, 2, 3.
                contentList.forEachIndexed { index, recentTaskContentBean ->
                    recentTaskContentBean.position = index + 1
                }
                this@RecentTaskDialogFragment.adapter.notifyDataSetChanged()
                ToastHelper.show(requireActivity().getString(StringRes.DELETE_SUCCESS))
            }
        }

        footerBinding.text.setOnClickListener {
            contentList += RecentTaskContentBean(
                "0",
                canDelete = contentList.size >= 3,
                position = contentList.size + 1
            )
            adapter.notifyDataSetChanged()
            binding.list.scrollToPosition(contentList.size)
        }
    }

    /**
     * Throws if read before onCreateView sets _binding; footerBinding likewise needs initViews to
     * have run first.
     */
    val binding: RecyclerLayoutBinding
        get() = _binding!!

    val footerBinding: SingleTextBinding
        get() = _footerBinding!!

    fun submit() {
        val list = mutableListOf<HashMap<String, String>>()
        contentList.forEach {
            // The first blank row aborts the whole save with a toast and sends nothing; the return
            // leaves submit because forEach is inline.
            if (it.content.isNullOrBlank()) {
                ToastHelper.show(requireActivity().getString(StringRes.CONTENT_EMPTY))
                return
            } else {
                list += HashMap<String, String>().apply {
                    this["contentId"] = it.contentId
                    this["content"] = it.content.orEmpty()
                }
            }
        }
        // Rows go in display order, one map each with contentId and content.
        repository.saveRecentTaskInfo(list, object : NoOpCallback<RecentTaskData>() {
            override fun onSuccess(result: RecentTaskData) {
                super.onSuccess(result)
                // The callback runs before the toast and dismiss, so the caller gets the result
                // while the dialog is still showing.
                resultCallback?.invoke(result)
                ToastHelper.show(requireActivity().getString(StringRes.SAVE_SUCCESS))
                dismissDialog()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // On failure the dialog stays open and shows the error message, so the entered
                // rows are kept for another try.
                DefaultDialogHelper.showDialogWithTwoButtons(
                    requireActivity(),
                    e.message
                )
            }
        })
    }

    fun setResultCallback(callback: (RecentTaskData) -> Unit) {
        resultCallback = callback
    }
}
