/*
 * Shows a group's avatar and lets any user save it; the group owner or an admin can also replace
 * it from the gallery or camera. Loading runs from onGroupLoaded to reloadGroupDetailData and then
 * to onGroupDetailLoaded, which draws the image. Tapping the toolbar's right button or the image
 * opens a bottom sheet. A picked image is compressed and uploaded by FileUploadTask, and the
 * resulting URL goes to editGroupAvatar, which calls the repository and then refreshes the cached
 * detail and the image.
 */
package com.ch999.imoa.chat.info

import android.view.View
import app.bottomsheet.SimpleBottomSheetItemData
import app.chat.FileUploadTask
import app.chat.GroupChatDependencyProxy
import app.chat.model.BitmapSaveHelper
import app.common.loadWithDefaults
import app.common.showError
import app.util4.MediaPicker
import app.res3.ToastHelper
import app.loading.DialogController
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.imjiuxun.databinding.GroupAvatarFragmentBinding
import dialog.DefaultDialogHelper
import im.bridge.ImBridge
import image2.ImageLoader

class GroupAvatarHelper(
    fragment: FragmentHelperFragment<GroupAvatarFragmentBinding>,
) : GroupBaseHelper<GroupAvatarFragmentBinding>(fragment, "群头像") {
    /**
     * Only the first upload result's URL is applied, so an empty result list passes null to
     * editGroupAvatar. The activity is cast with as?, so a host that isn't a DialogController is
     * passed on as null.
     */
    private val avatarPicker = MediaPicker(
        fragment = fragment,
        compressSuccessCallback = { uris ->
            FileUploadTask(
                activity = fragment.activity as? DialogController,
                scene = "neo-im",
                maxFileNum = 0,
                fileResultCallback = { uploadResults ->
                    editGroupAvatar(uploadResults.firstOrNull()?.fileUrl)
                    true
                },
            ).upload(uris)
        },
    )
    /**
     * Saves the displayed avatar drawable; failures are shown only while an activity is still
     * attached.
     */
    private val avatarLoader = BitmapSaveHelper(
        lifecycleOwner = fragment,
        onFailure = { throwable ->
            activity?.let { context -> context.showError(throwable) }
        },
        onSuccess = {
            ToastHelper.show("保存成功")
        },
    )

    /**
     * The avatar URL comes from the group detail, not the group data, so loading the group
     * triggers a detail reload.
     */
    override fun onGroupLoaded(groupData: IMGroupData) {
        reloadGroupDetailData()
    }

    /**
     * A null avatar URL is loaded as an empty string.
     */
    override fun onGroupDetailLoaded(data: GroupDetailData) {
        super.onGroupDetailLoaded(data)
        binding?.iconImage?.let { ImageView ->
            ImageLoader.loadUrl(
                view = ImageView,
                url = data.groupAvatar.orEmpty(),
            )
        }
    }

    /**
     * The toast, cache update, event and image change run only after the repository call succeeds.
     * Updating the cached detail keeps it in step with the newly shown image.
     */
    private fun editGroupAvatar(avatarUrl: String?) {
        fragment.loadWithDefaults(
            block = { repository.editGroupAvatar(groupData, avatarUrl) },
            onSuccess = {
                ToastHelper.show("修改成功")
                getCachedGroupDetail()?.setGroupAvatar(avatarUrl)
                ImBridge.postEvent(30005)
                binding?.iconImage?.let { ImageView ->
                    ImageLoader.loadUrl(ImageView, avatarUrl.orEmpty())
                }
            },
        )
    }

    private fun onRightButtonClick(view: View) {
        showAvatarOptions()
    }

    private fun onAvatarImageClick(view: View) {
        showAvatarOptions()
    }

    override fun onBindingReady(binding: GroupAvatarFragmentBinding) {
        super.onBindingReady(binding)
        // The toolbar button and the image open the same sheet; rightImageButton may be null, and
        // then only the image responds.
        binding.toolbar.rightImageButton?.setOnClickListener(::onRightButtonClick)
        binding.iconImage.setOnClickListener(::onAvatarImageClick)
    }

    private fun saveAvatarImage() {
        avatarLoader.saveImageDrawable(binding?.iconImage)
    }

    private fun showAvatarOptions() {
        // Does nothing until the group detail is cached, or while no activity is attached.
        val groupDetail = getCachedGroupDetail() ?: return
        val context = activity ?: return
        val sheetList = mutableListOf<SimpleBottomSheetItemData>().apply {
            // Owners and admins get gallery, camera and save, while everyone else gets save only,
            // so the sheet holds three items or one.
            if (groupDetail.isMasterOrAdmin) {
                add(
                    SimpleBottomSheetItemData(
                        title = "从相册中选取",
                        onItemClick = {
                            avatarPicker.openGalleryPicker()
                        },
                    ),
                )
                add(
                    SimpleBottomSheetItemData(
                        title = "拍照",
                        onItemClick = {
                            avatarPicker.openCamera()
                        },
                    ),
                )
            }
            add(
                SimpleBottomSheetItemData(
                    title = "保存图片",
                    onItemClick = {
                        saveAvatarImage()
                    },
                ),
            )
        }
        DefaultDialogHelper.showBottomSheet(context, *sheetList.toTypedArray())
    }
}
