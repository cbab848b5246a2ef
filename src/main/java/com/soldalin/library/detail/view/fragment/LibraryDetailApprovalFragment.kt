/*
 * Shows the approval part of the detail screen. It uses the activity-scoped
 * LibraryDetailViewModel, so it sees the same detail result as the host activity. After the view
 * exists, a helper is built and bound once, then given each successful detail value; failed
 * results are skipped. Department choices come in through updateSelected, and the helper's click
 * opens the host's picker.
 */
package com.soldalin.library.detail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import approval.LibraryDetailApprovalHelper
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.soldalin.library.detail.view.LibraryDetailActivity
import library.databinding.LibraryDetailApprovalBinding
import library.LibraryDetailViewModel

class LibraryDetailApprovalFragment :
    BaseViewBindingFragment<LibraryDetailApprovalBinding>() {

    private val viewModel: LibraryDetailViewModel by activityViewModels()
    /**
     * When the host is not LibraryDetailActivity, or the fragment is detached, this falls back to
     * a new empty list each time, so anything added to it is lost.
     */
    val departments: MutableList<MultiSelectDepartmentData>
        get() = (activity as? LibraryDetailActivity)?.departments ?: mutableListOf()

    /**
     * Created in onViewCreated because the binding only exists after createBinding, and a new
     * binding is made each time the view is recreated. The click callback does nothing if the host
     * is not LibraryDetailActivity.
     */
    private lateinit var presenter: LibraryDetailApprovalHelper

    fun updateSelected(selected: List<MultiSelectDepartmentData?>) {
        // Null entries are removed before passing the list on. Calling this before onViewCreated
        // throws, because the lateinit presenter is still unset.
        presenter.setSelectedDepartments(selected.filterNotNull())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LibraryDetailApprovalBinding {
        return LibraryDetailApprovalBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new helper is made for each new view, so it always holds the current binding.
        presenter = LibraryDetailApprovalHelper(this, binding, viewModel) {
            (activity as? LibraryDetailActivity)?.showDepartmentPicker()
        }
        presenter.bindAll()
        // 监听审批数据变化
        viewModel.detailLiveData.observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // Runs once for the value already held and again for each later value while the
                // view lives, because it observes with viewLifecycleOwner.
                presenter.setDetailData(it)
            }
        }
    }

}
