/*
 * Reports failed submit items as an exception that is never retryable. It also carries result
 * data, which reaches a callback only when that data's list is non-empty.
 */
package com.ch999.soldalin.dependency.upload.model.data

import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadItemError
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadResultData
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData

class SoldalinAttachmentTemplateUploadSubmitResultError(
    message: String?,
    private val failedItems:List<SoldalinAttachmentTemplateUploadSubmitResultItemData>,
    private val successUploadResultData: AttachmentTemplateUploadResultData
):RuntimeException(message), AttachmentTemplateUploadItemError{
    override fun isRetryable(): Boolean {
        // never
        return false
    }

    override fun applyFailInfoTo(item: AttachmentTemplateUploadTemplateData):Boolean {
        // Failed items are matched to templates by attachmentSettingsId against the template id.
        // With duplicate ids, only the first failed item counts, and a null errorMsg is still
        // copied into stateMessage.
        val failed = failedItems.firstOrNull {
            it.attachmentSettingsId == item.id
        }
        if(failed!=null){
            item.stateMessage = failed.errorMsg
            return true
        }else{
            return false
        }
    }

    override fun applySuccessResultTo(onSuccess: (AttachmentTemplateUploadResultData) -> Unit): Boolean {
        val list = successUploadResultData.list
        // A null or empty list leaves the callback uncalled and returns false.
        return if(list?.isNotEmpty() == true){
            onSuccess(successUploadResultData)
            true
        }else false
    }
}
