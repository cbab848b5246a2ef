/*
 * Shows the paged operation log of one document, whose id comes from the arguments bundle built by
 * create. The log is shown in a step view inside a refresh layout. First visibility and
 * pull-to-refresh request page 1, and load-more requests the current page. Results arrive through
 * the presenter's log observer registered in onActivityCreated. `refreshing` records the kind of
 * the latest request, so the observer can close the matching indicator and then replace or append
 * rows. An empty header takes the step view's place when nothing has been shown.
 */
package com.soldalin.library.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.soldalin.base.bean.LogStepBean
import com.ch999.soldalin.base.vew.fragment.BaseLazyAACFragment
import app.binding10.LogStepBinding
import app.ui4.DialogUtils
import app.library.presenter.LogPresenter

class LogFragment : BaseLazyAACFragment<LogPresenter>() {
    companion object {
        fun create(documentId: Int): LogFragment {
            val logFragment = LogFragment()
            val bundle = Bundle()
            bundle.putInt("documentId", documentId)
            logFragment.arguments = bundle
            return logFragment
        }
    }

    private var _binding: LogStepBinding? = null
    /**
     * Stays 0 when the arguments lack the key.
     */
    private var documentId = 0
    /**
     * Next page to request; reset to 1 on refresh and incremented after every successful response,
     * even an empty one.
     */
    private var page = 1
    /**
     * Starts true to match the refresh made in onFirstVisible.
     */
    private var refreshing = true

    override fun getViewModelClass(): Class<LogPresenter> = LogPresenter::class.java

    override fun onFirstVisible() {
        super.onFirstVisible()
        loadLogs(refresh = true)
    }

    override fun onVisibleAgain() {
        super.onVisibleAgain()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeLogs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            documentId = args.getInt("documentId", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LogStepBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvents()
    }

    private inline val binding: LogStepBinding get() = _binding!!

    private fun bindEvents() {
        binding.run {
            refreshLayout.setOnRefreshListener { loadLogs(refresh = true) }
            refreshLayout.setOnLoadMoreListener { loadLogs(refresh = false) }
        }
    }

    private fun observeLogs() {
        // The refresh or load-more indicator is closed first, so it stops whether the result
        // succeeds or fails.
        viewModel?.log?.observe(viewLifecycleOwner) { result ->
            if (refreshing) binding.refreshLayout.finishRefresh() else {
                binding.run {
                    refreshLayout.finishLoadMore()
                    refreshLayout.closeHeaderOrFooter()
                }
            }
            result.onSuccess { data ->
                val steps = data.records?.map {
                    // A null comment or time becomes an empty string; logTypeName is passed as is.
                    LogStepBean(it.operateComment ?: "", it.operateTime ?: "", it.logTypeName)
                }
                // An empty page keeps rows already shown; the empty header appears only when the
                // step view holds no data.
                if (steps.isNullOrEmpty()) {
                    if (binding.stepView.dataList.isEmpty()) {
                        binding.stepView.visibility = View.GONE
                        binding.header.root.visibility = View.VISIBLE
                    }
                } else {
                    binding.stepView.visibility = View.VISIBLE
                    binding.header.root.visibility = View.GONE
                    // A refresh replaces the list; a load-more appends the new rows to stepView.
                    if (refreshing) binding.stepView.setDataList(steps)
                    else binding.stepView.appendDataList(steps)
                }
                // After a successful refresh of page 1 this makes page 2, so the next load-more
                // asks for page 2.
                page++
            }.onFailure { error ->
                if (binding.stepView.dataList.isEmpty()) {
                    binding.stepView.visibility = View.GONE
                    binding.header.root.visibility = View.VISIBLE
                }
                DialogUtils.showWarningOkDialog(context, error.message, false)
            }
        }
    }

    private fun loadLogs(refresh: Boolean) {
        refreshing = refresh
        // A load-more keeps the current page value, which the last success has already advanced.
        if (refresh) page = 1
        viewModel?.loadLog(documentId, page)
    }
}
