/*
 * Carries a practice record id, the file to upload and a success callback.
 */
package app.widget.floating

import java.io.File

class PracticeUploadRequest(
    val practiceRecordId: String?,
    val file: File,
    val onSuccess: () -> Unit
)
