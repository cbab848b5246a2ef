/*
 * Collects the inputs for creating a work order, keeping both a code and a display name for
 * problem type and priority.
 */
package com.soldalin.menu.bean

import com.ch999.upload.library.FileUploadResult

/**
 * The nullable strings default to empty text rather than null, but attachments default to null, so
 * check attachments for null before reading them.
 */
class CreateWorkOrderData(
    var problemType: String? = "",
    var problemTypeName: String? = "",
    var priorityLevel: String? = "",
    var priorityLevelName: String? = "",
    var problemTitle: String? = "",
    var problemDesc: String? = "",
    var effectScope: String? = "",
    var phone: String? = "",
    var attachments: List<FileUploadResult>? = null
)
