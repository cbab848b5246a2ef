/*
 * Models one attachment slot in a template upload: server data in the constructor, plus local
 * progress fields for the selected media, compression, upload result and a numeric state. The
 * getters derive the selected Uri from the media path and check whether a file is selected or an
 * image was already uploaded. reset clears this progress and records whether an earlier upload was
 * discarded. beforeReupload clears only a failed state.
 */
package com.ch999.lib.upload.attachment.model.data

import android.net.Uri
import com.ch999.upload.library.FileUploadResult
import com.luck.picture.lib.entity.LocalMedia

data class AttachmentTemplateUploadTemplateData(
    /**
     * id
     */
    var id: String,
    /**
     * 标题
     */
    val title: CharSequence?,
    /**
     * 描述
     */
    val desc: CharSequence?,
    /**
     * 是否是必填
     */
    val isRequired: Boolean,
    /**
     * 样板图
     */
    val exampleImage: String?,
    /**
     * 样板图描述
     */
    val exampleDesc: CharSequence?,
    /**
     * 已经上传的图
     */
    var uploadedImage: String?
) {
    @Transient
    var isCompressed = false

    @Transient
    var isLocalUploaded = false

    /**
     * 选中的文件本地媒体信息
     */
    @Transient
    var selectedImageLocalMedia: LocalMedia? = null

    /**
     * 选中的文件的 Uri
     */
    val selectedImage: Uri? get() = selectedImageLocalMedia?.path?.let { Uri.parse(it) }

    /**
     * 是否选中了文件
     */
    val isSelected: Boolean get() = this.selectedImage != null

    /**
     * 是否选中或已经有上传图片
     */
    val isSelectedOrUploaded: Boolean get() = (uploadedImage?.length ?: 0) > 0 || isSelected

    /**
     * 选中的文件的后缀
     */
    @Transient
    var selectedFileSuffix: String? = null

    /**
     * 上传图片的结果
     */
    @Transient
    var uploadResult: FileUploadResult? = null

    @Transient
    var tag: Any? = null

    /**
     * 当前已经删除了上传过的附件
     */
    @Transient
    var isUploadedImageDeleted = false

    /**
     * 状态信息
     */
    @Transient
    var stateMessage: CharSequence? = null

    /**
     * state:
     * 0: 未选中
     * 1: 已选中
     * 2: 压缩中
     * 3: 压缩完成
     * 4: 压缩失败
     * 5: 正在上传
     * 6: 上传成功
     * 7: 上传失败
     *
     * 8: 正在提交
     * 9: 提交成功
     * 10: 提交失败
     */
    @Transient
    var state: Int = STATE_UNSET

    /**
     * True only for upload success (6) or submit success (9). Compress success (3) counts as
     * neither success nor failure.
     */
    val isStateSuccess: Boolean
        get() = state == STATE_UPLOAD_SUCCESS || state == STATE_SUBMIT_SUCCESS

    /**
     * Only upload fail (7) and submit fail (10) count as failure. Compress fail (4) does not, so
     * beforeReupload leaves that state unchanged.
     */
    val isStateFail: Boolean
        get() = state == STATE_UPLOAD_FAIL || state == STATE_SUBMIT_FAIL

    /**
     * 清空所有信息
     */
    fun reset() {
        // Any non-null uploadedImage sets the deleted flag, even an empty string that
        // isSelectedOrUploaded treats as not uploaded.
        uploadedImage?.let {
            this.isUploadedImageDeleted = true
        }
        // Both checks must run before the lines below clear uploadedImage and isLocalUploaded, or
        // the deletion would go unrecorded.
        if (isLocalUploaded) {
            this.isUploadedImageDeleted = true
        }
        this.uploadedImage = null
        selectedImageLocalMedia = null
        selectedFileSuffix = null
        isCompressed = false
        isLocalUploaded = false
        uploadResult = null
        // isUploadedImageDeleted is not cleared here, so it stays true after later resets and new
        // selections.
        state = STATE_UNSET
        stateMessage = null
    }

    /**
     * 重新上传前
     */
    fun beforeReupload() {
        // For example, a slot in state 7 returns to 0 with no message, while a slot in state 6
        // keeps its state and message.
        if (isStateFail) {
            state = STATE_UNSET
            stateMessage = null
        }
    }

    companion object {
        const val STATE_UNSET = 0
        const val STATE_SELECTED = 1
        const val STATE_COMPRESSING = 2
        const val STATE_COMPRESS_SUCCESS = 3
        const val STATE_COMPRESS_FAIL = 4
        const val STATE_UPLOADING = 5
        const val STATE_UPLOAD_SUCCESS = 6
        const val STATE_UPLOAD_FAIL = 7
        const val STATE_SUBMITTING = 8
        const val STATE_SUBMIT_SUCCESS = 9
        const val STATE_SUBMIT_FAIL = 10
    }
}
