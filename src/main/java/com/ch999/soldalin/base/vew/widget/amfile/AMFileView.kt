/*
 * Shows an editable three-column grid of upload attachments and fills it from an image picker
 * dialog or from an activity result. All entries live in fileList, which the attachment adapter
 * shares, and the list begins with one entry whose name and path are empty. That entry acts as the
 * add slot: only entries with a non-empty path count as real files when listeners get the list.
 * New media reach the list in one of three ways: a compressing batch processor,
 * MediaPicker2.handleMedia, or PictureResultHandler. Call setLifecycleOwner so that destroy() runs
 * on ON_DESTROY; after it runs, any member that reads binding throws.
 */
package com.ch999.soldalin.base.vew.widget.amfile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapter2.AttachmentAdapter
import app.upload4.UriListListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.luck.picture.lib.entity.LocalMedia
import crypto.PathHasher
import databinding.AmFileBinding
import app.ui.binding3.DualIconBinding
import app.ui4.DialogUtils
import app.ui4.LoadingDialog
import drag.ItemDragCallback
import itemtouch.ItemDragStartListener
import app.calling.ui.Logger2
import chat.media.MediaBatchProcessor
import app.ui2.ImagePickerDialog
import progress.CompressProgress
import res.R
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.image.StorageUtils
import upload.picker.InputDialog
import upload.picker.PictureResultHandler
import app.util4.FileUtils
import app.util4.MediaPicker2
import app.util4.createTime
import app.util4.latLong
import app.util4.make
import app.util4.model
import java.io.File

class AMFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayoutCompat(context, attrs), LifecycleObserver, ItemDragStartListener {
    private var copyFile = false
    fun setCopyFile(isCopy: Boolean) {
        this.copyFile = isCopy
        // Copying is forced back off below API 23, so the 10003 result branch in
        // handleActivityResult never copies on those devices.
        if (copyFile && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            copyFile = false
        }
    }
    private var viewBinding: AmFileBinding? = null
    /**
     * The double-bang getter throws once destroy() has cleared viewBinding, so no binding-based
     * setter may be called after the owner is destroyed.
     */
    private val binding: AmFileBinding
        get() = viewBinding!!
    private var tipViewBinding: DualIconBinding? = null
    private val tipBinding: DualIconBinding
        get() = tipViewBinding!!

    /** 当前点击位置 */
    private var clickPosition = 0
    /** 图片选择器 */
    private var pickerDialog: ImagePickerDialog? = null

    /** 文件列表 */
    private lateinit var adapter: AttachmentAdapter
    /** 拖拽辅助 */
    private var itemTouchHelper: ItemTouchHelper? = null
    /** 重命名编辑框 */
    private lateinit var renameDialog: InputDialog


    /** 列表项点击事件 */
    private var onItemClickListener: (() -> Unit)? = null

    /** 删除点击事件 */
    private var onDelClickListener: ((AdjunctUploadFileBean) -> Unit)? = null

    /** 重命名点击事件 */
    private var onRenameClickListener: ((Int) -> Unit)? = null

    /** 录音点击事件 */
    private var onRecordClickListener: (() -> Unit)? = null

    /** 加载对话框 */
    private var loadingView: LoadingDialog? = null

    /** 数据变更监听 */
    private var dataChangeListener: OnDataChangeListener? = null
    private var videoClickListener: OnVideoClickListener? = null

    /** 是否显示提示 */
    private var tipShown = false

    /** 关闭时是否结束 */
    private var finishWhenFinish = false

    /** 压缩宽度 */
    private var compressWidth = 0

    /** 压缩高度 */
    private var compressHeight = 0

    /** 选择数量 */
    private var selectCount = 9

    /** 提示次数 */
    private var tipCount = 0

    /** 显示提示开关 */
    private var showTipEnabled = true

    /** 是否可以结束 */
    private var canFinish = true

    /** 是否外部删除 */
    private var externalDeletion: Boolean = false

    /** 是否显示相机按钮 */
    private var isCreateCamera = true
    /** 是否显示相册按钮 */
    private var isCreateGallery = true
    /** 是否显示所有视频文件 */
    private var isCreateAllVideo = true
    /** 视频最大文件大小 */
    private var isVideoMaxSize = -1f
    /** 视频最大时长 */
    private var videoTime = 0

    /** 文件列表数据 */
    private val fileList = mutableListOf(
        AdjunctUploadFileBean("", "")
    )

    init {
        viewBinding = AmFileBinding.inflate(LayoutInflater.from(context), this, true)
        // The adapter receives fileList itself, so later changes to fileList show up in the grid
        // only after a notify call on the adapter.
        adapter = AttachmentAdapter(R.layout.item_attachment, fileList, this)
        adapter.setDeleteVisible(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        // The grid has three columns and a fixed size; the add slot is one of the cells.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)

        // Both setup calls use the adapter, so it must be created before them.
        setupDrag()
        setupClickListeners()

        binding.titleView.text = "附件"

        // The callback does not receive the position; it renames the entry at clickPosition, which
        // the tv_rename click stores just before it opens the dialog. An out-of-range position is
        // ignored.
        renameDialog = InputDialog(context) { newName ->
            fileList.getOrNull(clickPosition)?.let {
                it.fileName = newName
                adapter.notifyItemChanged(clickPosition)
                onRenameClickListener?.invoke(clickPosition)
            }
        }
        // Turns the tip off and hides the tip layout, so showTip returns early until tips are
        // enabled again.
        setTipEnabled(false)
    }

    /** 是否压缩 */
    private var isCompress = false
    /** 是否录音模式 */
    private var isAmr = false

    /** 创建上传Bean */
    private fun createBean(
        uri: Uri,
        media: LocalMedia
    ): AdjunctUploadFileBean {
        // The file name is resolved from the URI and the URI string itself becomes the file path;
        // camera metadata is copied from the LocalMedia.
        val fileName = FileUtils.getFileNameFromUri(Utils.getApp(), uri)
        val filePath = uri.toString()


        val bean = AdjunctUploadFileBean(fileName, filePath)
        bean.make = media.make
        bean.model = media.model
        bean.latLong = media.latLong
        bean.createTime = media.createTime
        return bean
    }

    /** 设置适配器编辑模式 */
    fun setAdapterEditMode(readOnly: Boolean) {
        adapter.setEditMode(!readOnly)
    }

    /** 显示或隐藏加载动画 */
    private fun showLoading(show: Boolean) {
        // The dialog is created once and reused on every call.
        if (loadingView == null) {
            loadingView = LoadingDialog(context)
        }
        // Showing and hiding are both posted with the same 100 ms delay on the main handler, so a
        // hide that follows a show still runs after it.
        ThreadUtils.getMainHandler().postDelayed({
            checkNotNull(loadingView).apply {
                if (show) show() else dismiss()
            }
        }, 100L)
    }

    /** 移除指定位置项 */
    private fun removeItem(position: Int) {
        // Removes the entry by its adapter position, then sends the filtered list of real files,
        // without the add slot, to the data listener.
        fileList.removeAt(position)
        adapter.notifyItemRemoved(position)
        dataChangeListener?.onDataChanged(originFileList)
    }

    /** 显示或关闭提示气泡 */
    private fun showTip(show: Boolean) {
        // The first visible call binds the tip layout lazily and makes tapping its first image
        // hide the tip.
        if (!showTipEnabled) return
        if (tipViewBinding == null) {
            tipViewBinding = binding.tipLayout
            tipBinding.root.visibility = View.VISIBLE
            tipBinding.firstImage.setOnClickListener {
                tipBinding.root.visibility = View.GONE
            }
        }
        if (show) tipBinding.root.visibility = View.VISIBLE
        else tipBinding.root.visibility = View.GONE
    }

    /**
     * Clears both binding references; after this runs, the binding and tipBinding getters throw.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        viewBinding = null
        tipViewBinding = null
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
    }

    private fun setTipEnabled(enabled: Boolean) {
        showTipEnabled = enabled
        binding.tipLayout.root.visibility = View.GONE
    }

    private fun openPicker() {
        // The dialog is built only on the first call, together with its result listener. The
        // options set below are applied again on every call, so setter changes made between
        // openings take effect.
        if (pickerDialog == null) {
            pickerDialog = ImagePickerDialog(
                ActivityUtils.getTopActivity(),
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(localList: List<LocalMedia>) {
                        // 处理选择的媒体文件
                        if (localList.isNotEmpty()) {
                            // Compression opens a progress dialog and adds each file as it
                            // finishes, instead of adding the whole batch at the end.
                            if (isCompress) {
                                // 显示压缩进度弹窗
                                val progressDialog = CompressProgress(context, localList)
                                progressDialog.show()
                                // Each callback gives an index into localList, the picked list,
                                // which is used to find the original media item.
                                MediaBatchProcessor(context).start(localList, object : UriListListener {
                                    override fun onUrisSelected(data: List<Uri>) {
                                        updateTip()
                                        progressDialog.dismiss()
                                    }

                                    // If one item fails, the progress dialog closes and a warning
                                    // names that item's file.
                                    override fun onUploadFailed(newUri: Int, data: String) {
                                        updateTip()
                                        progressDialog.dismiss()
                                        DialogUtils.showWarningOkDialog(
                                            context,
                                            localList[newUri].fileName + "压缩失败，请重试",
                                            false
                                        )
                                    }

                                    // Each successful item is added at the end of the list and
                                    // reported to onDataAdded by itself; onDataChanged is not
                                    // called on this path.
                                    override fun onUploadSuccess(newUri: Int, data: Uri) {
                                        val bean = createBean(data, localList[newUri])
                                        fileList.add(bean)
                                        adapter.notifyDataSetChanged()
                                        dataChangeListener?.onDataAdded(bean)
                                    }
                                })
                            } else {
                                // Without compression, the spinner covers MediaPicker2.handleMedia
                                // and the whole batch is added at once when it calls back.
                                showLoading(true)
                                MediaPicker2.handleMedia(
                                    context,
                                    localList
                                ) { data ->
                                    showLoading(false)
                                    // In recording mode the new entries go in at index 0, ahead of
                                    // existing ones; otherwise they are appended after the add
                                    // slot.
                                    if (isAmr) {
                                        fileList.addAll(
                                            0, MediaPicker2.toUploadBeans(
                                                data,
                                                localList
                                            )
                                        )
                                    } else fileList.addAll(
                                        MediaPicker2.toUploadBeans(
                                            data,
                                            localList
                                        )
                                    )
                                    updateTip()
                                    adapter.notifyDataSetChanged()
                                    dataChangeListener?.onDataChanged(originFileList)
                                }
                            }
                        }
                    }

                    override fun onCancel() {}
                }).apply {
                // cancel finishes the top activity only while canFinish and finishWhenFinish are
                // both true. Any dismiss clears canFinish, so a later cancel does not finish it.
                setDialogController(object : ImagePickerDialog.DialogController {
                    override fun cancel() {
                        if (canFinish && finishWhenFinish) {
                            ActivityUtils.getTopActivity().finish()
                        }
                    }

                    override fun dismiss() {
                        canFinish = false
                    }
                })
            }
        }
        pickerDialog?.apply {
            setCompressEnabled(compressWidth > 0 && compressHeight > 0)
            setSize(compressWidth, compressHeight)
            setShowAlbum(isCreateGallery)
            setShowGallery(isCreateAllVideo)
            // Cropping is turned on for recording mode, a positive video time, or a positive
            // maximum video size.
            setCropEnabled(isAmr || videoTime > 0 || isVideoMaxSize > 0f)
            setMaxSize(videoTime)
            setAspectRatio(isVideoMaxSize)
            if (isAmr) {
                setOnCustomAction {
                    onRecordClickListener?.invoke()
                }
            }
            val recordHint = if (isAmr) "录音" else ""
            // The last argument is the number of files still allowed. fileList includes the add
            // slot, so 1 is added back: with selectCount 9 and three real files (size 4), 9 - 4 +
            // 1 = 6.
            showWithOptions(
                isCreateCamera,
                false,
                "",
                recordHint,
                ArrayList(),
                selectCount - fileList.size + 1
            )
        }
    }


    /** 获取原始文件列表 */
    val originFileList: List<AdjunctUploadFileBean>
        get() = fileList.filter { it.filePath.isNullOrEmpty().not() }

    /** 获取待上传文件 */
    val uploadFile: Map<String, Uri>
        get() = MediaPicker2.getUploadUris(fileList)


    /** 处理选图结果 */
    fun handleActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        // Results are always appended. For request code 10003 with copying on, only the first new
        // entry gets a local cached copy.
        PictureResultHandler.onActivityResult(data, requestCode, resultCode) { list: List<AdjunctUploadFileBean> ->
            fileList.addAll(list)

            // fileUrl is set only when the returned path names a file that exists. When the copy
            // fails, the path is still the URI string, the check fails, and fileUrl keeps its
            // value.
            if (copyFile && requestCode == 10003) {
                list.getOrNull(0)?.let {
                    val fileUri = Uri.parse(it.filePath)
                    val path = getFilePreviewPath(fileUri)
                    val file = File(path)
                    if (file.exists()) {
                        val uri = Uri.fromFile(file).toString()
                        it.fileUrl = uri
                    }

                }
            }
            updateTip()
            adapter.notifyDataSetChanged()
            dataChangeListener?.onDataChanged(originFileList)
        }
    }

    /**
     * Builds a cache path from the hash of the URI string plus the extension found for the URI,
     * inside the filePreview cache folder. An existing file at that path is reused without copying
     * again.
     */
    private fun getFilePreviewPath(fileUri: Uri): String {
        var path = fileUri.toString()
        try {
            val file = File(
                StorageUtils.getCacheFilePath(
                    context,
                    "filePreview"
                )
            )
            if (!file.exists()) {
                file.mkdirs()
            }
            val url =
                file.absolutePath + "/" + PathHasher.hash(fileUri.toString()) + FileUtils.getExtensionWithDot(
                    context,
                    fileUri
                )
            val localFile = File(url)
            // The path becomes the copy only when copyUriToFile reports success; otherwise, as on
            // any exception, the original URI string is returned.
            if (!localFile.exists()) {
                if (FileUtils.copyUriToFile(context, fileUri, localFile)) {
                    path = localFile.absolutePath
                }
            } else {
                path = localFile.absolutePath
            }
        } catch (e: Exception) {
            Logger2.error(e.toString())
            e.printStackTrace()
        }
        return path
    }


    /** 配置拖拽排序 */
    private fun setupDrag() {
        // The item touch helper moves items through ItemDragCallback over the same adapter;
        // onStartDrag here does nothing.
        val callback = ItemDragCallback(adapter)
        itemTouchHelper = ItemTouchHelper(callback).apply {
            attachToRecyclerView(binding.recyclerView)
        }
    }

    /** 配置列表点击事件 */
    private fun setupClickListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
    }

    /** 列表项点击处理 */
    private fun onItemClick(position: Int) {
        // Once an external add listener has been set, it handles every item click, and the picker
        // and limit check below are skipped.
        val bean = fileList.getOrNull(position) ?: return
        onItemClickListener?.let {
            it.invoke()
            return
        }
        // Outside recording mode, only the add slot opens the picker, meaning position 0 with an
        // empty path. In recording mode, a click on any item does.
        if (!isAmr) {
            if (position != 0) return
            if (bean.filePath.isNullOrEmpty().not()) return
        }
        // The size includes the add slot. With selectCount 9, a size of 10 means nine real files,
        // so the warning is shown.
        if (fileList.size > selectCount) {
            DialogUtils.showWarningOkDialog(context, "最多可选择${selectCount}个文件", false)
        } else {
            openPicker()
        }
    }

    /** 列表项子视图点击处理 */
    private fun onItemChildClick(view: View, position: Int) {
        when (view.id) {
            R.id.ivDelete -> {
                // 根据是否外部删除决定行为
                val item = adapter.getItem(position)
                // Only remote files get a confirmation when external deletion is on. The confirm
                // action removes the entry and then passes the item to the delete listener, while
                // cancel does nothing. Other deletions remove the entry at once and skip the
                // delete listener.
                if (externalDeletion && MediaPicker2.isRemoteFile(item)) {
                    DialogUtils.showHtmlConfirmDialog(
                        context, "温馨提示",
                        "是否确定删除 " + item.fileName, "取消", "确定",
                        false,
                        { _, _ -> },
                        { _, _ ->
                            removeItem(position)
                            onDelClickListener?.invoke(item)
                        })
                } else {
                    removeItem(position)
                }

            }
            R.id.tv_rename -> {
                // The position must be stored before the dialog opens, because the rename callback
                // reads it.
                clickPosition = position
                fileList.getOrNull(position)?.let {
                    renameDialog.open(it.fileName)
                }
            }
        }
    }

    /** 统一处理提示气泡展示逻辑 */
    private fun updateTip() {
        // The tip is requested at most twice, and only when at least one real file sits next to
        // the add slot; every later call hides it.
        if (tipCount < 2 && fileList.size > 1) {
            showTip(true)
            if (!tipShown) {
                tipShown = true
            }
            tipCount++
        } else {
            showTip(false)
        }
    }

    /** 设置是否压缩 */
    fun setNewCompress(newCompress: Boolean) {
        isCompress = newCompress
    }

    /** 设置是否外部删除 */
    fun setExternalDeletion(isExternal: Boolean) {
        externalDeletion = isExternal
    }

    /** 设置白色添加图标 */
    fun setWhiteAddIcon(isWhite: Boolean) {
        adapter.setCompactLayout(isWhite)
    }


    fun setOnVideoClickListener(listener: OnVideoClickListener) {
        videoClickListener = listener
        // The adapter's file callback reads videoClickListener when it fires, so the latest
        // listener set here receives the events.
        adapter.setFileCallback { dbo, link ->
            videoClickListener?.onFileClick(dbo, link)
        }
    }

    /** 设置附件列表 */
    fun setData(data: List<AdjunctUploadFileBean>) {
        // The new list goes to the adapter; this view does not report it to the data listener.
        adapter.setList(data)
    }

    /** 绑定生命周期 */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /** 设置标题文本 */
    fun setTitle(str: String) {
        setTitle(str, needTip = false)
    }

    /** 设置标题 */
    fun setTitle(str: String, needTip: Boolean) {
        val builder = SpanUtils.with(binding.titleView)
        builder.append(str)
        if (needTip) {
            // The asterisk is added as its own span with its own foreground color, so the title
            // text keeps its normal color.
            builder.append("*").setForegroundColor(-65536)
        }
        builder.create()
    }

    fun setOnAddClickListener(listener: () -> Unit) {
    //加号点击
        onItemClickListener = listener
    }

    /** 设置数据变更监听 */
    fun setOnDataChangeListener(listener: OnDataChangeListener) {
        dataChangeListener = listener
    }

    fun setOnDataDelListener(listener: OnDataDelListener) {
    }

    /** 设置删除网络文件监听 */
    fun setOnDeleteNetListener(listener: (AdjunctUploadFileBean) -> Unit) {
        onDelClickListener = listener
    }

    /** 设置重命名监听 */
    fun setOnRenameListener(listener: (Int) -> Unit) {
        onRenameClickListener = listener
    }

    /** 设置是否录音模式 */
    fun setRecordingMode(recordMode: Boolean) {
        isAmr = recordMode
    }

    /** 设置副标题 */
    fun setSubtitle(subtitle: String?) {
        if (subtitle.isNullOrEmpty()) {
            binding.subtitleView.visibility = View.GONE
        } else {
            binding.subtitleView.text = subtitle
            binding.subtitleView.visibility = View.VISIBLE
        }
    }

    /** 启用/禁用编辑模式 */
    fun setEnableEdit(isEnableEdit: Boolean) {
        adapter.setDeleteVisible(isEnableEdit)
        adapter.notifyDataSetChanged()
    }

    /**
     * 设置录音点击监听器
     */
    fun setOnRecordClickListener(listener: () -> Unit) {
        this.onRecordClickListener = listener
    }


    /** 设置选择数量 */
    fun setSelectCount(count: Int) {
        // Zero or negative counts are ignored and the earlier limit stays.
        if (count > 0) {
            selectCount = count
        }
    }

    /** 设置视频最大文件大小 */
    fun setVideoMaxSize(size: Float) {
        this.isVideoMaxSize = size
    }

    /** 设置视频最大时长 */
    fun setVideoTime(time: Int) {
        this.videoTime = time
    }

    /** 设置标题隐藏 */
    fun setTitleHide(hide: Boolean) {
        // The title row, title text and edit icon are switched together, so they always share one
        // visibility.
        binding.titleLayout.visibility = if (hide) View.GONE else View.VISIBLE
        binding.titleView.visibility = if (hide) View.GONE else View.VISIBLE
        binding.editIcon.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** 数据变更监听接口 */
    interface OnDataChangeListener {
        fun onDataChanged(fileList: List<AdjunctUploadFileBean>)
        fun onDataAdded(addFile: AdjunctUploadFileBean)
    }

    /** 数据删除监听接口 */
    interface OnDataDelListener

    /** 视频点击监听接口 */
    interface OnVideoClickListener {
        fun onFileClick(fid: String, filePath: String)
    }


}
