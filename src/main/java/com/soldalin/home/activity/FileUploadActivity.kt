/*
 * Lets the user pick files, show them in a three-column grid they can reorder, rename or delete,
 * then upload them through FileUploadViewModel. uploadItems is shared with the adapter, and index
 * 0 always holds an empty-path bean that acts as the add tile, so counts subtract one. The
 * "qrParams" extras set the limit (default 9, at least 1) and whether the file picker is offered.
 * Submitting sends a name-to-Uri map to the view model, and its upload result is submitted again
 * with the query params. The final message dialog closes the page on success, while canSubmit
 * blocks repeat submits until a response arrives.
 */
package com.soldalin.home.activity

import app.adapter3.AttachmentAdapter
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.BaseViewModelActivity
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.luck.picture.lib.entity.LocalMedia
import app.databinding.ImageListBinding
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import drag.ItemDragCallback
import drag.OnStartDragListener
import app.ui4.LoadingDialog
import app.util5.DialogUtils as DialogHelper
import com.luck.picture.lib.listener.OnResultCallbackListener
import res.LayoutIds
import res.ViewIds
import app.util4.FilePickerLauncher
import app.util4.FileUtils
import app.util4.KeyboardUtils2
import app.util4.MediaPicker2
import app.util4.PermissionHelper
import app.home.viewmodel.FileUploadViewModel

/**
 * Implements OnStartDragListener so the adapter can begin a drag through the ItemTouchHelper
 * attached in setupRecyclerView.
 */
class FileUploadActivity : BaseViewModelActivity<FileUploadViewModel>(), OnStartDragListener {
    companion object {
        /**
         * This is the only request code onActivityResult reacts to.
         */
        private const val MEDIA_PICKER_REQUEST_CODE = 100
    }

    private var _binding: ImageListBinding? = null
    /**
     * Throws if read before onCreate inflates the binding.
     */
    private val binding: ImageListBinding get() = _binding!!
    lateinit var mAdapter: AttachmentAdapter

    //上传的图片列表
    private val uploadItems = mutableListOf(AdjunctUploadFileBean("",""))
    lateinit var mItemTouchHelper: ItemTouchHelper

    //改名弹窗
    private var renameDialog: DialogBuilder? = null
    /**
     * Holds the index of the item being renamed. It is set just before showRenameDialog, and the
     * confirm handler reads it at click time.
     */
    var currentPosition = 0
    //qrParams 传入的参数，如 count、showFile
    private val queryParams = HashMap<String, String?>()

    override fun getViewModelClass(): Class<FileUploadViewModel> = FileUploadViewModel::class.java
    /**
     * Set to false when an upload starts, and back to true by either view-model observer.
     */
    private var canSubmit = true
    lateinit var mLoadingView: LoadingDialog

    lateinit var mEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ImageListBinding.inflate(layoutInflater)
        val root: LinearLayoutCompat = binding.root
        setContentView(root)
        // readQueryParams must run before the picker opens because maxCount and isShowFile read
        // queryParams. setupRecyclerView must come before openPickerFromStart and bindListeners,
        // which use the lateinit mAdapter and mLoadingView.
        readQueryParams()
        observeViewModel()
        setupRecyclerView()
        openPickerFromStart()
        bindListeners()
    }

    /**
     * Runs once, when the dialog is first built. Since the handlers read currentPosition on each
     * click, one dialog serves every item.
     */
    private fun bindRenameDialog(dialogView: View) {
        mEditText = dialogView.findViewById(ViewIds.renameEditText)
        val cancelButton = dialogView.findViewById<TextView>(ViewIds.cancelButton)
        val confirmButton = dialogView.findViewById<TextView>(ViewIds.confirmButton)
        cancelButton.setOnClickListener {
            KeyboardUtils2.hideSoftInputForView(this,mEditText)
            renameDialog?.dismiss2()
        }
        confirmButton.setOnClickListener {
            KeyboardUtils2.hideSoftInputForView(this,mEditText)
            renameDialog?.dismiss2()
            // Trims spaces and control characters. If the result is blank, the name stays
            // unchanged.
            val newName = mEditText.text.toString().trim { it <= ' ' }
            if (newName.isNotEmpty()) {
                // Only the base name is editable. Whatever FileUtils.getFileExtension returns for
                // the old name is appended to the new text.
                uploadItems[currentPosition].fileName = newName + FileUtils.getFileExtension(uploadItems[currentPosition].fileName)
                mAdapter.notifyItemChanged(currentPosition)
            }
        }
    }

    /**
     * 改名弹窗
     */
    private fun showRenameDialog() {
        // Built lazily on first use, then reused for later renames.
        if (renameDialog == null) {
            val view = LayoutInflater.from(this).inflate(LayoutIds.renameDialog, null, false)
            renameDialog = DialogBuilder(this)
            renameDialog?.setContentView2(view)
            renameDialog?.setGravity2(Gravity.BOTTOM)
            renameDialog?.setBackgroundColor2(Color.TRANSPARENT)
            renameDialog?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            renameDialog?.createDialog()
            // Only the two buttons can close the dialog, and both also hide the keyboard.
            renameDialog?.dialog?.setCancelable(false)
            renameDialog?.dialog?.setCanceledOnTouchOutside(false)
            bindRenameDialog(view)
        }
        // 初始化记录之前的名字
        mEditText.setText(FileUtils.removeExtension(uploadItems[currentPosition].fileName))
        renameDialog?.show()
        focusEditText(mEditText)
    }

    fun focusEditText(editText: EditText?) {
        editText?.requestFocus()
        // The 50 ms delay lets the dialog show before the soft keyboard is requested.
        editText?.postDelayed({ KeyboardUtils2.showSoftInput(this, editText) }, 50)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        mItemTouchHelper.startDrag(viewHolder!!)
    }

    //已选数量 不含第一个添加图标
    private fun pickedCount(): Int = uploadItems.size - 1

    //最大允许传入张数 默认9
    private fun maxCount(): Int = queryParams["count"]?.toIntOrNull()?.coerceAtLeast(1) ?: 9

    //初始无张数时，打开选择器
    private fun openPickerFromStart() {
        openPicker()
    }

    private fun bindListeners() {
        binding.actionButton.setOnClickListener {
            submitFiles()
        }
        //选取文件
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = uploadItems[position]
            // Only the add tile opens the picker. Tapping a picked file does nothing here.
            if (position == 0 && item.filePath.isEmpty()) {
                openPicker()
            }
        }
        //删除文件、改名
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                ViewIds.deleteButton -> {
                    uploadItems.removeAt(position)
                    // Removing an item shifts every later index, so the whole list is refreshed
                    // rather than a single row.
                    mAdapter.notifyDataSetChanged()
                }

                ViewIds.renameButton -> {
                    currentPosition = position
                    showRenameDialog()
                }
            }
        }

        binding.leftImage.setOnClickListener {
            binding.constraintLayout.visibility = View.GONE
            // Remembers the dismissal so updatePickedVisibility never shows the tip again.
            tipDismissed = true
        }
    }

    /**
     * Passed to the permission dialog only when isShowFile is true. The Uris it returns join the
     * list via addUploadUris.
     */
    private val filePickerLauncher = FilePickerLauncher(this) { uris ->
        addUploadUris(uris)
    }

    //仅首次回调时允许关闭此页面
    private var finishAfterPermission = true

    //打开相册文件选择器
    private fun openPicker() {
        // With no "count", maxCount is 9. "0" becomes 1, and a non-number falls back to 9. With 9
        // picked out of 9, only the limit dialog appears.
        if (pickedCount() >= maxCount()) {
            DialogUtils.showSimpleConfirmDialog(this, "最多只能选择${maxCount()}个文件", false)
            return
        }
        // The remaining slots go in as the selection limit: with a max of 9 and 4 picked, the user
        // may choose 5.
        PermissionHelper.showPermissionDialog(
            this,
            null,
            maxCount() - pickedCount(),
            if (isShowFile()) filePickerLauncher else null,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}

                override fun onResult(result: List<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        // Show and hide are both posted with the same 100 ms delay on the same
                        // view, so they run in posting order and the hide cannot come before the
                        // show.
                        binding.actionButton.postDelayed({
                            DialogHelper.showLoading(mLoadingView)
                        }, 100)

                        MediaPicker2.handleMedia<Uri>(this@FileUploadActivity, result) { uris ->
                            binding.actionButton.postDelayed({
                                DialogHelper.hideLoading(mLoadingView)
                            }, 100)
                            uploadItems.addAll(toUploadFiles(uris))
                            updatePickedVisibility()
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            },
            { isPushed ->
                if (isPushed && finishAfterPermission) {
                    finish()
                }
                finishAfterPermission = false
            },
        )
    }

    var tipDismissed = false
    private fun updatePickedVisibility() {
        if (tipDismissed) return
        // The tip appears only once two or more files are picked.
        binding.constraintLayout.visibility = if (pickedCount() >= 2) View.VISIBLE else View.GONE
    }

    /**
     * 是否开选文件
     */
    private fun isShowFile() =
        queryParams["showFile"] == "1" || queryParams["showFile"] == "true"


    private fun addUploadUris(uris: List<Uri>) {
        uploadItems.addAll(toUploadFiles(uris))
        updatePickedVisibility()
        mAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are handled only when they are RESULT_OK and come from
        // MEDIA_PICKER_REQUEST_CODE.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                MEDIA_PICKER_REQUEST_CODE -> {
                    MediaPicker2.handleActivityResult<Uri>(this, requestCode, resultCode, data) { uriList ->
                        uploadItems.addAll(toUploadFiles(uriList))
                        updatePickedVisibility()
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The display name comes from FileUtils, and the Uri string is stored as the path, which
     * submitFiles parses back with Uri.parse.
     */
    private fun toUploadFiles(uris: List<Uri>) = uris.map { uri ->
        AdjunctUploadFileBean(FileUtils.getFileNameFromUri(this, uri), uri.toString())
    }

    private fun setupRecyclerView() {
        mLoadingView = LoadingDialog(this)
        mLoadingView.setCancelable(false)
        mLoadingView.setCanceledOnTouchOutside(false)
        // Three tiles per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mAdapter = AttachmentAdapter(LayoutIds.uploadFileItem, uploadItems, this)
        binding.recyclerView.adapter = mAdapter

        val callback = ItemDragCallback(mAdapter)
        // Drags start through onStartDrag. ItemDragCallback is given the adapter to act on.
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun readQueryParams() {
        // Reads the nested "qrParams" bundle. Bundle.getString returns null for non-string values,
        // so those keys are stored with a null value.
        val qrDataBundle = intent?.extras?.getBundle("qrParams")
        qrDataBundle?.let { bundle ->
            for (key in bundle.keySet()) {
                key?.let {
                    queryParams[it] = bundle.getString(it)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel?.setContext(this)
        // First step of the upload. On success, the uploaded data is submitted with queryParams.
        // On failure, submit is re-enabled and the error is shown.
        viewModel?.uploadListLiveData?.observe(this)  { resource ->
            if (resource.isSuccess){
                viewModel?.submitUploadedFiles(resource.data, queryParams)
            }else{
                canSubmit = true
                DialogHelper.hideLoading(mLoadingView)
                DialogUtils.showSimpleConfirmDialog(this, resource.message, false)
            }
        }

        // Second step. Either way, loading stops and submit is re-enabled. A success message
        // cannot be cancelled, and confirming it finishes the activity.
        viewModel?.uploadMessageLiveData?.observe(this) { resource ->
            DialogHelper.hideLoading(mLoadingView)
            canSubmit = true
            val message = if (resource.isSuccess)
                resource.data
            else
                resource.message

            DialogUtils.showConfirmDialog(this, message, "确定", false) { dialog, _ ->
                if (dialog != null) {
                    DialogHelper.dismissDialog(dialog)
                }
                if (resource.isSuccess) {
                    finish()
                }
            }.apply {
                if (resource.isSuccess) {
                    dialog?.setCancelable(false)
                }
            }
        }
    }

    private fun submitFiles() {
        if (!canSubmit) return
        // This count excludes the add tile at index 0.
        val currentCount = pickedCount()
        if (currentCount < 1) {
            DialogUtils.showSimpleConfirmDialog(this, "请选择上传文件", false)
            return
        }
        // This rechecks the limit at submit time, in addition to the check in openPicker.
        if (currentCount > maxCount()) {
            DialogUtils.showSimpleConfirmDialog(this, "最多只能选择${maxCount()}个文件", false)
            return
        }
        DialogHelper.showLoading(mLoadingView)
        canSubmit = false
        // A LinkedHashMap keeps the grid order, including drag changes. Files sharing a name keep
        // one entry: the later Uri replaces the earlier one.
        val willUploadMap = LinkedHashMap<String, Uri>()
        uploadItems.filter {
            it.filePath.isNotEmpty()
        }.forEach {
            // A blank name falls back to the current time in milliseconds as text.
            val name = if (it.fileName.isNullOrBlank()) System.currentTimeMillis().toString() else it.fileName
            val uri = Uri.parse(it.filePath)
            willUploadMap[name] = uri
        }
        startUpload(willUploadMap)
    }

    private fun startUpload(items: LinkedHashMap<String, Uri>) {
        // The view model's answer arrives through the LiveData observers set up in
        // observeViewModel.
        viewModel?.uploadFiles(items)
    }

}
