/*
 * Shows a target's attachment records grouped by date and lets the user rename one of the files.
 * When the launching intent carries an "id" extra, onCreate shows a loading dialog and asks the
 * view model to load the file info. onFilesLoaded then dismisses the dialog and refills the
 * records list, which the adapter shares by reference. Tapping a child row stores its group, child
 * and file id. Confirming the rename dialog sends that stored id to the view model and sets
 * dataChanged, which onBackClick turns into RESULT_OK.
 */
package com.soldalin.menu.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.BaseViewModelActivity
import app.binding6.ToolbarRecyclerBinding
import app.common.mvvm.Resource
import app.menu.AnnexRecordsAdapter
import app.ordersystem.AnnexPresenter
import app.resources.ids.Layouts
import app.resources.ids.ResColor
import app.ui4.DialogUtils
import app.ui4.LoadingDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.soldalin.menu.bean.AllFile
import com.soldalin.menu.bean.AnnexRecordsEntity
import upload.picker.InputDialog

class AnnexActivity : BaseViewModelActivity<AnnexPresenter>() {
    private var binding: ToolbarRecyclerBinding? = null
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * This same list instance is handed to the adapter below, so it must be changed in place
     * rather than reassigned, or the adapter will not see new records.
     */
    private var records: MutableList<AnnexRecordsEntity> = mutableListOf()
    var adapter: AnnexRecordsAdapter = AnnexRecordsAdapter(records)
    /**
     * Set when a rename is sent and never reset, so any rename during this session makes the back
     * button report RESULT_OK.
     */
    private var dataChanged: Boolean = false

    private var position: Int = 0
    private var childPosition: Int = 0
    /**
     * Holds the id of the file last tapped; the rename dialog callback reads it, so it must be set
     * before the dialog opens.
     */
    private var selectedFileId: String = ""

    private lateinit var mAMReNameDialog: InputDialog

    override fun getViewModelClass(): Class<AnnexPresenter> = AnnexPresenter::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, Layouts.activityAnnex)
        binding!!.lifecycleOwner = this
        binding!!.item = viewModel
        if (intent.hasExtra("id")) {
            loadingDialog.show()
            // The int id is sent on as its decimal string; for example, 42 becomes "42".
            val id = intent.getIntExtra("id", 0)
            viewModel?.loadFileInfo(id.toString())
        }
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.layoutManager = (LinearLayoutManager(this, RecyclerView.VERTICAL, false))

        val emptyView = LayoutInflater.from(this).inflate(Layouts.emptyView, null)
        emptyView.setBackgroundColor(ColorUtils.getColor(ResColor.emptyBackground))
        adapter.setEmptyView(emptyView)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(ResColor.statusBar))
        BarUtils.addMarginTopEqualStatusBarHeight(binding!!.root)
        mAMReNameDialog = InputDialog(this) {
            viewModel?.renameFile(selectedFileId, it)
            dataChanged = true
        }
        initListeners()
    }

    private fun initListeners() {
        binding!!.toolbar.leftImageButton.setOnClickListener { view -> onBackClick(view) }
        adapter.setChildClickListener(object : AnnexRecordsAdapter.AnnexChildClickListener {
            override fun onChildClick(groupPosition: Int, childPosition: Int, bean: AdjunctUploadFileBean?) {
                // A null bean ignores the click and leaves the previous selection as it was.
                bean ?: return
                position = groupPosition
                this@AnnexActivity.childPosition = childPosition
                // Prefixing an empty string turns the bean id into the text that renameFile
                // receives.
                selectedFileId = "" + bean.id
                mAMReNameDialog.open(bean.fileName)
            }
        })
    }

    fun onBackClick(view: View?) {
        if (dataChanged) {
            setResult(RESULT_OK)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun onFilesLoaded(result: Resource<AllFile?>) {
        loadingDialog.dismiss()
        if (result.isSuccess) {
            val allFile: AllFile? = result.data
            // Only a successful result with a non-null workOrderFiles list replaces the records;
            // otherwise the list on screen stays unchanged.
            if (allFile != null && allFile.workOrderFiles != null) {
                val annexRecordsEntities: List<AnnexRecordsEntity>? = allFile.workOrderFiles?.map {
                    // Each group's title is its date followed by a fixed suffix, and its files are
                    // copied into a new mutable list.
                    AnnexRecordsEntity("${it.date}附件记录", it.files.toMutableList())
                }
                records.clear()
                records.addAll(annexRecordsEntities!!)
                adapter.notifyDataSetChanged()
            }
        } else {
            DialogUtils.showWarningOkDialog(this, result.message, false)
        }
    }
}
