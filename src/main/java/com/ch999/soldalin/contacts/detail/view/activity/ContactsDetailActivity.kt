/*
 * Drives a contact detail screen: onCreate reads the chat id and user name from the intent, sets
 * up the views and clicks, then asks the view model for the detail with the cache allowed. Results
 * come back through LiveData observers, which are registered before that first request. A detail
 * result sets chatId, isSelf and topType, then rebuilds the list through itemBuilder and the
 * bottom bar. The star toggle goes through the view model and a bus message, and a picked cover
 * image is compressed and then uploaded.
 */
package com.ch999.soldalin.contacts.detail.view.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.mvp.BaseViewModelActivity
import app.binding8.ConstraintScreenBinding
import app.bus.MainThreadBus
import app.bus.Message2
import app.database.dao.UserSession
import app.dialog8.DialogFactory
import app.image.ImageLoader
import app.permission.FullScreenAdapter
import app.permission.ImagePicker
import app.permission.StatusBarHelper
import app.ui2.NightModeUtils
import app.ui4.LoadingDialog
import app.res3.ToastHelper
import app.util5.DialogUtils
import app.util4.PermissionHelper
import app.android.util.DensityUtils
import app.webview.WebViewPool
import contacts3.ContactDetailViewModel
import tips.ContactsTipHelper
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.ch999.soldalin.base.database.UserDatabase
import contacts.detail.adapter.ContactsDetailBottomBarBinder
import adapter3.ContactsMultiAdapter
import contacts.detail.helper.ContactsDetailEventHelper
import contacts.detail.helper.ContactsDetailItemBuilder
import contacts.detail.helper.ScrollHeaderController
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailData
import com.luck.picture.lib.entity.LocalMedia
import contacts.R
import image.CompressCallback2
import image.ImageCompressor
import neterror.ApiException
import picker.PictureSelectHelper
import app.util4.uri
import statistics.albedor.PageTracker
import java.net.UnknownHostException

class ContactsDetailActivity : BaseViewModelActivity<ContactDetailViewModel>() {

    companion object {}

    // ── Infrastructure ────────────────────────────────────────────────────────
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val userSession: UserSession by lazy { UserDatabase.getCurrentUser(this) }

    /**
     * Set only in bindDetail; it decides which header button shows and whether pickImage does
     * anything.
     */
    private var isSelf = false
    /**
     * Zero means the contact is not starred and any other value means starred; it is sent as-is to
     * setFrequentContact and replaced by the edit result.
     */
    private var topType = 0
    private var detailData: ContactsDetailData? = null
    private var errorDialog: Dialog? = null
    private var binding: ConstraintScreenBinding? = null
    /**
     * Throws until onCreate has inflated the binding, so every lazy helper that reads it must be
     * first touched after that point.
     */
    private val safeBinding get() = binding!!

    private var chatId = ""
    private var userName = ""
    /**
     * Cleared on each star click and set again when any edit result arrives, success or failure.
     */
    private var frequentAllowed = true

    private val scrollHeaderController by lazy { ScrollHeaderController(this, safeBinding) }
    private val eventHelper by lazy { ContactsDetailEventHelper(this) }

    // ── RecyclerView + Adapter ────────────────────────────────────────────────
    private val items = mutableListOf<com.chad.library.adapter.base.entity.MultiItemEntity>()
    private val adapter by lazy { ContactsMultiAdapter(items, eventHelper) }
    /**
     * The Boolean isSelf is copied when this lazy value is first read, so later changes are not
     * seen. That first read happens in bindDetail, after isSelf is set, or in onDestroy if no
     * detail was ever bound.
     */
    private val itemBuilder by lazy {
        ContactsDetailItemBuilder(
            this,
            items,
            adapter,
            isSelf,
            userSession.userId,
            { viewModel?.loadRecordInfo(chatId) },
        )
    }

    // ── ViewModel ─────────────────────────────────────────────────────────────
    override fun getViewModelClass(): Class<ContactDetailViewModel> = ContactDetailViewModel::class.java


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintScreenBinding.inflate(layoutInflater)
        setContentView(safeBinding.root)
        FullScreenAdapter.adjustViewForFullScreen(this, null, false)
        observeViewModel()
        readIntentExtras()
        initViews()
        bindClicks()
        // Cache is allowed on first load; cached results are marked by isFromCache, which
        // bindDetail checks.
        requestDetail(attemptCache = true)
    }

    override fun onDestroy() {
        // Reading itemBuilder here creates it if no detail was bound, so the release call always
        // has an id to use.
        WebViewPool.releaseWebView(itemBuilder.salesChartWebId)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Uses the same extra key that readIntentExtras reads the chat id from.
        PageTracker.trackActivity(this, intentParamName = "Ch999ID")
    }


    private fun readIntentExtras() {
        // Missing extras become empty strings; if both are empty, requestDetail sends nothing.
        chatId = intent?.getStringExtra("Ch999ID") ?: ""
        userName = intent?.getStringExtra("userName") ?: ""
    }

    private fun initViews() {
        scrollHeaderController.setupHeader()
        eventHelper.setAdapter(adapter)
        adjustHeaderForStatusBar()
        val list = safeBinding.list
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    private fun bindClicks() {
        safeBinding.icon1.setOnClickListener { finish() }
        // Only the user's own profile reaches the picker; pickImage returns early otherwise.
        safeBinding.tabs.setOnClickListener { pickImage() }
        safeBinding.filters.setOnClickListener {
            if (!frequentAllowed) return@setOnClickListener  // ★ 防重复：请求未返回前不能再点
            frequentAllowed = false
            viewModel?.setFrequentContact(chatId, topType)
        }
    }

    private fun observeViewModel() {
        viewModel?.contactDetailLiveData?.observe(this) { result ->
            result.onSuccess { detail ->
                detailData = detail
                bindDetail(detail)
            }
            result.exceptionOrNull()?.let { throwable ->
                // With data already shown, an unreachable host shows no error
                val hasDataOnNetworkFailure =
                    detailData != null && throwable is ApiException && throwable.cause is UnknownHostException
                // For example, a cached detail is on screen and a refresh fails with an
                // ApiException caused by UnknownHostException: the screen stays as it is. Any
                // other failure hides both header buttons, shows the empty view and a dialog, and
                // dismisses the previous error dialog so only one stays open.
                if (!hasDataOnNetworkFailure) {
                    safeBinding.tabs.visibility = View.GONE
                    safeBinding.filters.visibility = View.GONE
                    updateEmptyState(true)
                    DialogFactory.showDialogWithTwoButtons(this, throwable.message).also { dialog ->
                        errorDialog?.let { DialogUtils.dismiss(it) }
                        errorDialog = dialog
                    }
                }
            }
        }

        // Records are appended through itemBuilder; failed loads are ignored.
        viewModel?.recordLiveData?.observe(this) { result ->
            result.onSuccess { record ->
                itemBuilder.addRecords(record)
            }
        }

        viewModel?.editResultLiveData?.observe(this) { result ->
            frequentAllowed = true
            result.onSuccess { editData ->
                topType = editData.topType
                val message = Message2()
                // Tells bus listeners about the change, with the edit data as the payload.
                message.setCode(40009)
                message.setPayload(editData)
                MainThreadBus.getInstance().dispatch(message)
                // The tip key depends on the new topType; an empty or null tip shows no toast.
                val tip = ContactsTipHelper.getTip(this, if (topType == 0) 6 else 5)
                if (!tip.isNullOrEmpty()) {
                    ToastHelper.show(tip)
                }
                updateTopTypeStyle()
            }
            result.exceptionOrNull()?.let { throwable ->
                DialogFactory.showDialogWithTwoButtons(this, throwable.message)
            }
        }

        viewModel?.loadingLiveData?.observe(this) { loading ->
            if (loading) DialogUtils.show(loadingDialog) else DialogUtils.dismiss(loadingDialog)
        }

        // On success the new file URL is loaded into the cover view, with the default cover as
        // placeholder.
        viewModel?.uploadResultLiveData?.observe(this) { result ->
            result.onSuccess { uploadResult ->
                ToastHelper.show(getString(R.string.upload_success))
                ImageLoader.loadUrlWithPlaceholder(
                    uploadResult.fileUrl,
                    safeBinding.icon2,
                    R.drawable.bg_default_cover,
                )
            }
            result.exceptionOrNull()?.let { throwable ->
                DialogFactory.showDialogWithTwoButtons(this, throwable.message)
            }
        }
    }

    private fun requestDetail(attemptCache: Boolean) {
        if (chatId.isEmpty() && userName.isEmpty()) return
        viewModel?.loadContactDetail(chatId, userName, attemptCache)
    }

    private fun bindDetail(data: ContactsDetailData?) {
        val hasDetail = data?.departInfo != null ||
            data?.userInfo != null ||
            data?.contactInfo != null

        // Only fresh results change the empty state. A cached result with no sections leaves the
        // view alone. A null result compares null with false, so it skips this step too.
        if (data?.isFromCache == false) {
            updateEmptyState(!hasDetail)
        }

        // Nothing below runs unless at least one of the three sections is present.
        if (!hasDetail || data == null) return

        // The response's staff id replaces the intent value, or becomes empty if absent. Later
        // record loads and star edits use this value.
        chatId = data.userInfo?.staffId ?: ""
        isSelf = chatId == userSession.userId
        topType = data.userInfo?.topType ?: 0

        updateTopTypeStyle()
        updateCoverVisibility()
        itemBuilder.rebuildItems(data)
        ContactsDetailBottomBarBinder().bindBottomBar(this, safeBinding.searchBar, data, isSelf)
        Glide.with(this)
            .load(data.userInfo?.backgroundImg ?: "")
            .placeholder(R.drawable.bg_default_cover).error(R.drawable.bg_default_cover).into(safeBinding.icon2)
    }

    /**
     * Passing false only brings back the list and hides the banner. The other changes made on the
     * empty path are not undone.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        safeBinding.refresh.visibility = if (isEmpty) View.GONE else View.VISIBLE
        safeBinding.banner.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            safeBinding.searchBar.root.visibility = View.GONE
            safeBinding.hint.setTextColor(ColorUtils.getColor(R.color.text_dark))
            FullScreenAdapter.adjustViewForFullScreen(this, null, !NightModeUtils.isNightModeActive(this))
            safeBinding.icon1.setImageResource(R.mipmap.ic_back_dark)
            safeBinding.icon2.visibility = View.GONE
        }
    }

    private fun updateCoverVisibility() {
        // The owner sees the cover-change button and not the star button; anyone else sees the
        // opposite.
        safeBinding.tabs.visibility = if (isSelf) View.VISIBLE else View.GONE
        safeBinding.filters.visibility = if (isSelf) View.GONE else View.VISIBLE
    }

    private fun pickImage() {
        if (!isSelf) return
        // Only the first selected file is uploaded; an empty selection does nothing.
        PictureSelectHelper.pickWithPermission(this) { data ->
            data.getOrNull(0)?.let { file -> uploadBackground(file.uri, file.isOriginal) }
        }
    }

    private fun uploadBackground(imageUri: android.net.Uri?, isUseOriginal: Boolean = true) {
        if (imageUri == null) return
        ImageCompressor(this)
            .setSingleUri(imageUri)
            .setThresholdMode(isUseOriginal)
            .setCallback(object : CompressCallback2 {
                override fun onSuccess(uris: List<android.net.Uri>?) { /* single file */ }
                // Uploads the compressed file, or the original when compression gives no URI.
                override fun onResult(uri: android.net.Uri?) {
                    viewModel?.uploadFile(this@ContactsDetailActivity, uri ?: imageUri)
                }
                // A compression failure still uploads the uncompressed original.
                override fun error(errorInfo: String?) {
                    viewModel?.uploadFile(this@ContactsDetailActivity, imageUri)
                }
            })
            .start()
    }

    private fun updateTopTypeStyle() {
        safeBinding.icon3.setImageResource(
            if (topType == 0) R.drawable.ic_star_normal else R.drawable.ic_star_selected,
        )
        safeBinding.subtitle.setTextColor(
            if (topType == 0) -0x1 else Color.parseColor("#FFE5BC"),
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 100 triggers an upload.
        if (resultCode == RESULT_OK && requestCode == 100) {
            uploadBackground(ImagePicker.resolveResultUri(requestCode, resultCode, data))
        }
    }

    private fun adjustHeaderForStatusBar() {
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val layoutParams = safeBinding.content.layoutParams as? ConstraintLayout.LayoutParams
        // The bar's height is the status bar plus 44dp. With a 72px status bar and density 3, that
        // gives 72 + 132 = 204px. The top padding keeps the bar's content below the status bar.
        layoutParams?.height = statusBarHeight + DensityUtils.dp2px(44)
        safeBinding.content.layoutParams = layoutParams
        safeBinding.content.setPadding(0, statusBarHeight, 0, 0)
    }
}
