/*
 * Describes one file's check result after submit; the item counts as successful when its errorMsg
 * is null or empty.
 */
package com.ch999.soldalin.dependency.upload.model.data

data class SoldalinAttachmentTemplateUploadSubmitResultItemData(val filename: String?,
                                                              val attachmentSettingsId:String?,
                                                              val errorMsg:String?){
    val isSuccess:Boolean
        get()=errorMsg.isNullOrEmpty()
}
