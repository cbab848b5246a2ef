/*
 * Hosts the library detail screen. A LibraryDetailViewModel holds the detail result, and a lazily
 * built presenter loads that result and binds it. A department picker sends each selection back
 * through the same presenter. The departments list is given to the picker and is also read by the
 * approval fragment.
 */
package com.soldalin.library.detail.view

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.areaselect.SoldaLinAreaSelect
import app.base.BaseBindingActivity
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import com.soldalin.library.view.model.LibraryDetailModel
import library.databinding.LibraryDetailBinding
import detail.ui.LibraryDetailPresenter
import library.LibraryDetailViewModel
import tree.selection.MultiSelectListener
import statistics.albedor.PageTracker

class LibraryDetailActivity : BaseBindingActivity<LibraryDetailBinding>() {

    private val viewModel: LibraryDetailViewModel by viewModels()

    /**
     * Null until a detail value arrives, and also null when the last load failed, because
     * getOrNull drops a failure.
     */
    val model: LibraryDetailModel?
        get() = viewModel.detailLiveData.value?.getOrNull()

    /**
     * The picker gets this same list object as allData, and the approval fragment reads it too, so
     * changes made in place reach both; assigning a new list would not reach the picker.
     */
    val departments: MutableList<MultiSelectDepartmentData> = mutableListOf()

    private val departmentPicker = SoldaLinAreaSelect.createDepartmentSelect(
        activity = this,
        callback = object : MultiSelectListener<MultiSelectDepartmentData> {
            override fun setSelectedList(selectedItems: List<MultiSelectDepartmentData>) {
                presenter.updateSelectDepartmentData(selectedItems)
            }
        },
        allData = departments
    )

    /**
     * Lazy, so it is built on first use in initViews or in the picker callback, not while the
     * activity object is being constructed.
     */
    private val presenter by lazy { LibraryDetailPresenter(this, binding, viewModel) }

    val isEnabled: Boolean = true

    fun reload() {
        presenter.loadDetail()
    }

    override fun inflateBinding(inflater: LayoutInflater): LibraryDetailBinding {
        return LibraryDetailBinding.inflate(inflater)
    }

    fun showDepartmentPicker() {
        departmentPicker.launch()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so every return to the screen is tracked again.
        PageTracker.trackActivity(this, intentParamName = "id")
    }

    override fun initViews() {
        super.initViews()
        presenter.initialize()
    }

}
