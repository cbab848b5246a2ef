/*
 * Shows a group's QR-code card. When the base helper reports the group as loaded, it fetches the
 * card data from the repository, fills in the toolbar title, avatar and texts, and then renders
 * the QR bitmap off the main thread into the background image. Two buttons save the container view
 * as an image through BitmapSaveHelper. The flags codeReady and savePending are shared between the
 * rendering coroutine, the click handlers and the save callbacks. The secondary button also closes
 * the host, and after the save succeeds it opens the saved file and refreshes the host instead of
 * showing a toast.
 */
package com.ch999.imoa.chat.info

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.base.triggerHostClose
import app.base.triggerHostRefresh
import im.bridge.ImBridge
import com.ch999.imoa.chat.common.model.data.group.GroupCodeData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import app.common.loadWithDefaults
import app.common.showError
import app.binding2.ScrollDetailBinding
import image2.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.chat.model.BitmapSaveHelper
import qrcode.QrCodeUtils
import app.res3.ToastHelper
import kotlin.math.min

/**
 * 群二维码名片
 */
class GroupCodeHelper(fragment: FragmentHelperFragment<ScrollDetailBinding>) :
    GroupBaseHelper<ScrollDetailBinding>(fragment, "群二维码名片") {

    /**
     * Holds the last loaded card; pageTitle reads its title once it is set.
     */
    private var groupCodeData: GroupCodeData? = null
    /**
     * Set only after a QR bitmap has been generated, and both save buttons refuse to save until
     * then.
     */
    private var codeReady = false
    /**
     * Set by the secondary button before saving and cleared on success or failure, so it decides
     * whether onFileSaved opens the file or only shows a toast.
     */
    private var savePending = false

    /** 文件保存成功回调 */
    private fun onFileSaved(uri: Uri) {
        if (savePending) {
            savePending = false
            ImBridge.openUri(uri)
            fragment.triggerHostRefresh()
        } else {
            ToastHelper.show("保存成功")
        }
    }

    /**
     * On failure the pending flag is cleared, so a later primary-button save falls back to the
     * toast.
     */
    private val fileSaver: BitmapSaveHelper = BitmapSaveHelper(
        fragment,
        onFailure = { error ->
            savePending = false
            activity?.showError(error)
        },
        onSuccess = { uri ->
            onFileSaved(uri)
        }
    )

    /**
     * Falls back to the base title until card data has been bound.
     */
    override val pageTitle: CharSequence
        get() = groupCodeData?.title ?: super.pageTitle

    override fun onGroupLoaded(groupData: IMGroupData) {
        fragment.loadWithDefaults({
            repository.getGroupCode(groupData)
        }) {
            bindGroupCode(it)
        }
    }

    private fun bindCode(imageView: ImageView?, code: String?) {
        imageView ?: return
        if (code.isNullOrEmpty()) {
            return
        }
        // The smaller side keeps the square code inside the view: a 600x400 view gives 400. Before
        // layout both sides are 0, so nothing is drawn.
        val size = min(imageView.width, imageView.height)
        if (size <= 0) {
            return
        }
        activity?.let {
            it.lifecycleScope?.launch {
                // Generation runs on the IO dispatcher, and the coroutine resumes in
                // lifecycleScope to set the bitmap on the view.
                val bitmap = async(Dispatchers.IO) {
                    QrCodeUtils.createQrBitmap(code, size)
                }.await()
                codeReady = true
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    private fun bindGroupCode(groupCodeData: GroupCodeData) {
        this.groupCodeData = groupCodeData
        binding?.apply {
            // Qualified because the apply receiver is the binding, not the helper.
            this@GroupCodeHelper.bindTitle(toolbar.centerTextView)
            ImageLoader.loadUrl(coverImage, groupCodeData.groupAvatar.orEmpty())
            titleText.text = groupCodeData.groupName
            badgeText.text = groupCodeData.content
            footerText.text = groupCodeData.tip
            bindCode(backgroundImage, groupCodeData.qrCodeUrl)
            secondaryText.setOnClickListener {
                if (!codeReady) {
                    ToastHelper.show("二维码未准备完成")
                    return@setOnClickListener
                }
                // The flag is set before saveFromView, so the success callback can see it.
                fragment.triggerHostClose()
                //保存到图库，保存后打开文件
                savePending = true
                fileSaver.saveFromView(container)
            }
            primaryText.setOnClickListener {
                if (!codeReady) {
                    ToastHelper.show("二维码未准备完成")
                    return@setOnClickListener
                }
                //保存到图库
                fileSaver.saveFromView(container)
            }
        }
    }

}
