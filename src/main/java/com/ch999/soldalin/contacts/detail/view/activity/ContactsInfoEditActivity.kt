/*
 * An activity that edits a staff contact's details. It parses a JSON detail from the "data" extra
 * and shows it as one list: an avatar row first, then editable info rows. A picked image is
 * compressed, stored in avatarUri and shown in row 0. Tapping the section view submits the list.
 * With a new avatar, it uploads first, writes the returned URL into row 0, then saves. A
 * successful save returns RESULT_OK and finishes. Errors show a one-button dialog, and the view
 * model's loading flag shows or hides the loading dialog. onCreate must inflate binding before
 * initList and bindListeners, which dereference it with !!.
 */
package com.ch999.soldalin.contacts.detail.view.activity

import adapter3.ContactsDetailAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.base.mvp.BaseViewModelActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.contacts.detail.model.data.ContactInfoData
import com.ch999.soldalin.contacts.detail.model.data.ContactsAvatarData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia
import app.binding8.ConstraintToolbarListBinding
import app.dialog8.DialogFactory
import image.CompressCallback2
import image.ImageCompressor
import com.alibaba.fastjson.JSONObject as JsonObject
import app.permission.ImagePicker
import res.ContactsViewIds
import app.util4.uri
import app.util5.DialogUtils
import picker.PictureSelectHelper
import contacts3.ContactInfoEditViewModel
import app.ui4.LoadingDialog

class ContactsInfoEditActivity : BaseViewModelActivity<ContactInfoEditViewModel>() {

    /**
     * Assigned in onCreate before any other method uses it, so later !! accesses rely on that
     * order.
     */
    private var binding: ConstraintToolbarListBinding? = null

    /**
     * 数据列表适配器
     */
    private val adapter: ContactsDetailAdapter by lazy {
        ContactsDetailAdapter()
    }

    /**
     * 待上传的头像Uri
     */
    private var avatarUri: Uri? = null

    /**
     * 加载弹窗
     */
    private val mHelper by lazy {
        LoadingDialog(this)
    }

    /**
     * 绑定页面监听事件
     */
    private fun bindListeners() {
        binding!!.let { binding ->
            binding.section.setOnClickListener(::onAvatarClick)
            adapter.setOnItemChildClickListener { _, view, position -> onItemChildClick(view, position) }
            // While the soft keyboard is up (height above 0) the section view is hidden. When it
            // closes, the view returns 100 ms later through a post on the toolbar.
            KeyboardUtils.registerSoftInputChangedListener(window) {
                if (it > 0) {
                    binding.section.visibility = View.GONE
                } else {
                    binding.toolbar.postDelayed({
                        binding.section.visibility = View.VISIBLE
                    }, 100)
                }
            }
        }
    }

    /**
     * 观察ViewModel
     */
    private fun observeViewModel() {
        viewModel?.let { vm ->
            vm.saveResultLiveData?.observe(this) {
                // A Result is either success or failure, so only one of the two branches below
                // runs.
                if (it.isSuccess) {
                    val intent = Intent().apply {
                        putExtra("msg", "保存成功")
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                it.exceptionOrNull()?.let { error ->
                    DialogFactory.showDialogWithOneButton(this@ContactsInfoEditActivity, error.message ?: "保存失败")
                }
            }
            vm.uploadResultLiveData?.observe(this) {
                if (it.isSuccess) {
                    val fileResult = it.getOrNull()
                    // Row 0 is the avatar row because buildEditList always inserts it first.
                    // Storing the uploaded URL there before saving puts the new URL into the map
                    // that buildInfoMap sends.
                    val entity = adapter.data.getOrNull(0)
                    (entity as? ContactsAvatarData)?.avatar = fileResult?.fileUrl
                    // The save runs only after a successful upload, so a failed upload shows its
                    // dialog and saves nothing.
                    vm.saveStaffInfo(buildInfoMap())
                }
                it.exceptionOrNull()?.let { error ->
                    DialogFactory.showDialogWithOneButton(this@ContactsInfoEditActivity, error.message ?: "头像上传失败")
                }
            }
            vm.loadingLiveData?.observe(this) { show ->
                if (show) {
                    DialogUtils.show(mHelper)
                } else {
                    DialogUtils.dismiss(mHelper)
                }
            }
        }
    }

    /**
     * 初始化列表
     */
    private fun initList() {
        // If the extra is missing or fails to parse, data is null and the list holds only an
        // avatar row with no values.
        val data =
            GsonUtils.fromJson(intent?.getStringExtra("data"), ContactsDetailData::class.java)
        binding!!.list.adapter = adapter
        adapter.setList(buildEditList(data))
    }

    /**
     * 提交：已选新头像时先上传头像，否则直接保存
     */
    private fun onAvatarClick(view: View) {
        // The section view acts as the submit button. avatarUri is not cleared after an upload, so
        // submitting again uploads the same image again.
        val uri = avatarUri
        val vm = viewModel
        if (uri == null) {
            vm?.saveStaffInfo(buildInfoMap())
        } else {
            vm?.uploadFile(this, uri)
        }
    }

    /**
     * 选择头像
     */
    private fun pickAvatar() {
        PictureSelectHelper.pickWithPermission(this) { result ->
            result.getOrNull(0)?.let { media ->
                openPickedUri(media.uri, media.isOriginal)
            }
        }
    }

    /**
     * 处理选中的图片后更新头像
     */
    private fun openPickedUri(uri: Uri?, thresholdMode: Boolean = true) {
        // A null uri from the picker ends here without changing the avatar.
        uri ?: return
        ImageCompressor(this)
            .setSingleUri(uri)
            .setThresholdMode(thresholdMode)
            .setCallback(object : CompressCallback2 {
                override fun onSuccess(result: MutableList<Uri>?) {

                }

                override fun onResult(result: Uri?) {
                    // If compression gives no result, the original uri is used. The error path
                    // does the same, so a picked image always reaches the avatar row.
                    avatarUri = result ?: uri
                    updateAvatarItem()
                }

                override fun error(errorMessage: String) {
                    avatarUri = uri
                    updateAvatarItem()
                }
            })
            .start()
    }

    /**
     * 更新头像数据
     */
    private fun updateAvatarItem() {
        val uri = avatarUri ?: return
        // notifyItemChanged is called only when a row 0 exists. The uri is written only when that
        // row is a ContactsAvatarData.
        val entity = adapter.data.getOrNull(0)
        entity?.let {
            (it as? ContactsAvatarData)?.let { avatar ->
                avatar.uri = uri
            }
            adapter.notifyItemChanged(0)
        }
    }

    /**
     * item点击事件
     */
    private fun onItemChildClick(view: View, position: Int) {
        when (view.id) {
            // Only a tap on the avatar image is handled; other child views are ignored.
            ContactsViewIds.avatarImage -> {
                pickAvatar()
            }
        }
    }

    /**
     * 创建员工信息编辑列表
     */
    private fun buildEditList(data: ContactsDetailData?): MutableList<MultiItemEntity> {
        val editList = mutableListOf<MultiItemEntity>()
        // Built even when data is null, which keeps index 0 the avatar row that the upload and
        // save code read.
        val avatarData = ContactsAvatarData(
            data?.userInfo?.avatar,
            userName = data?.userInfo?.staffName
        )
        editList.add(avatarData)

        data?.editList?.let {
            // For example, edit rows keyed "avatar" and "phone" add only the "phone" row, so the
            // avatar row is never listed twice.
            val data = it.filter {
                it.key != "avatar" // 过滤掉头像相关的展示数据，因为头像单独展示
            }
            editList.addAll(data)
        }
        return editList
    }

    /**
     * 构建保存的数据
     */
    private fun buildInfoMap(): JsonObject {
        val info = JsonObject()
        val avatarData = adapter.data.getOrNull(0) as? ContactsAvatarData
        avatarData?.let {
            // A missing avatar URL is sent as an empty string, not left out.
            info.put("avatar", it.avatar ?: "")
        }
        val scopeData = adapter.data.filter {
            // Rows of item type 2 are treated as info rows. A row that fails the ContactInfoData
            // cast becomes null and is skipped below.
            it.itemType == 2
        }.map {
            it as? ContactInfoData
        }
        // A null key or value is put as "", so two rows with null keys both write the "" entry and
        // the later one wins.
        scopeData.forEach {
            it?.let { data ->
                info.put(data.key ?: "", data.value ?: "")
            }
        }
        return info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintToolbarListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initList()
        bindListeners()
        observeViewModel()
    }

    override fun getViewModelClass(): Class<ContactInfoEditViewModel> {
        return ContactInfoEditViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 equals Activity.RESULT_OK, so cancelled or failed picker results are ignored.
        if (resultCode != -1) {
            return
        }
        val selectedUri = ImagePicker.resolveResultUri(requestCode, resultCode, data)
        // Set before compression so a submit sent before the callback uses the raw picked uri. The
        // compression callback then replaces it.
        avatarUri = selectedUri
        openPickedUri(selectedUri)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that bindListeners registered on this window.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

}
