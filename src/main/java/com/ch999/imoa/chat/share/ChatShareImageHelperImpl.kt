/*
 * Shares one image whose uri comes from the fragment's "imageUri" argument. Having a uri turns on
 * multi-select for the host. isBindingValid adds a preview of the image to the parent dialog.
 * fetchExtras uploads the image and suspends until the upload callbacks hand back an EBImage or an
 * error. With no uri, both methods stop early and return false or null.
 */
package com.ch999.imoa.chat.share

import android.net.Uri
import android.view.LayoutInflater
import com.soldalin.imjiuxun.databinding.ChatShareDialogFragmentBinding
import databinding.GroupSelectContactBinding
import com.torvinor.bauhinia.controller.ImChatItemControllerBase
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.Text
import com.bumptech.glide.Glide
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import preview.SharePicturePreviewBinding
import chat.share.ShareHost
import app.res3.ToastHelper
import app.chat.FileUploadTask
import app.util4.FileUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class ChatShareImageHelperImpl(
    fragment: FragmentHelperFragment<GroupSelectContactBinding>,
) : FragmentHelper<GroupSelectContactBinding>(fragment),
    ShareHost {

    /**
     * Read once, on first access. It is null when the argument is missing.
     */
    val imageUri: Uri? by lazy {
        fragment.arguments?.getParcelable<Uri?>("imageUri")
    }

    override val isMultiSelect: Boolean
        get() = imageUri != null

    // Inflates a preview of the shared image into the parent's container.
    override fun isBindingValid(parentBinding: ChatShareDialogFragmentBinding): Boolean {
        // When there is no uri nothing is inflated, and false tells the caller the binding cannot
        // be used.
        val imageUri = imageUri ?: return false
        val attachView = parentBinding.root
        val context = attachView.context
        // Passing true attaches the preview to flContent as it is inflated.
        val previewBinding = SharePicturePreviewBinding.inflate(
            LayoutInflater.from(attachView.context),
            parentBinding.flContent,
            true
        )
        // The bounds may be null. Width and height then fall back to 0, so an image whose size
        // cannot be read is passed to calculeImageWidthAndHeight as 0x0.
        val bitmapOptions = FileUtils.getBitmapOptions(context, imageUri)
        val size = ImChatItemControllerBase.calculeImageWidthAndHeight(
            context,
            bitmapOptions?.outWidth ?: 0,
            bitmapOptions?.outHeight ?: 0
        )
        Glide.with(context).load(imageUri).into(
            ImChatItemControllerBase.setDensity(
                null,
                size.width,
                size.height,
                previewBinding.pictureIv
            )
        )
        return true
    }

    // Uploads the shared image and returns it as an image message body.
    override suspend fun fetchExtras(): Text.MsgBodyBean.ExtrasBean? {
        // After the toast it returns null, so callers must read null as nothing to send.
        val imageUri = imageUri ?: return null.also {
            ToastHelper.show("分享图片 uri 为空")
        }
        val context = activity
        // The fragment must be attached here, because activity is unwrapped with !!. The bounds
        // are read before uploading so the message carries the image's pixel size.
        val bitmapOptions = FileUtils.getBitmapOptions(context!!, imageUri)
        // The error callback resumes with a RuntimeException wrapping its argument.
        return suspendCoroutine { continuation ->
            FileUploadTask(null, "neo-im", 0, {
                continuation.resumeWithException(RuntimeException(it))
            }) {
                // Only one uri is uploaded, so only the first result is used.
                val result = it.firstOrNull()
                if (result != null) {
                    continuation.resume(
                        EBImage(
                            result.fileUrl,
                            result.size,
                            bitmapOptions?.outWidth ?: 0,
                            bitmapOptions?.outHeight ?: 0
                        )
                    )
                } else {
                    // An empty result ends in a thrown exception, not a null return.
                    continuation.resumeWithException(RuntimeException("图片上传结果为空"))
                }
                true
            }.upload(listOf(imageUri))
        }
    }
}
