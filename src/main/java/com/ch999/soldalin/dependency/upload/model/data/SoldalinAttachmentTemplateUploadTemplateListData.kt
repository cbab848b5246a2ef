/*
 * Holds a nullable list of attachment templates plus a flag for showing a watermark.
 */
package com.ch999.soldalin.dependency.upload.model.data

data class SoldalinAttachmentTemplateUploadTemplateListData(val attachmentSettingsList:List<SoldalinAttachmentTemplateUploadTemplateData>?,
                                                          val showWatermark:Boolean)
