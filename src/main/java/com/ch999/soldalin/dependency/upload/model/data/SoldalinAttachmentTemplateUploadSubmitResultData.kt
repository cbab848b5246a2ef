/*
 * Holds a submit response: optional tips text and a nullable list of per-file check results.
 */
package com.ch999.soldalin.dependency.upload.model.data

data class SoldalinAttachmentTemplateUploadSubmitResultData(val tips: String?,
                                                          val fileCheckResultDTOS:List<SoldalinAttachmentTemplateUploadSubmitResultItemData>?)
