package app.upload3

import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData

/**
 * The templates handed to the camera page; the camera records each picture on these copies.
 */
object TemplateSelectionCache {

    private val templates = mutableListOf<AttachmentTemplateUploadTemplateData>()

    fun getTemplates(): MutableList<AttachmentTemplateUploadTemplateData> = templates

    /**
     * Carries each picture taken on a cached copy over to the item of targetList with the same id,
     * which then counts as newly selected. Items without a new picture are left as they are.
     */
    fun restoreSelection(targetList: MutableList<AttachmentTemplateUploadTemplateData>) {
        for (target in targetList) {
            val cached = templates.firstOrNull { it.id == target.id && it.isSelected } ?: continue
            if (cached.selectedImageLocalMedia === target.selectedImageLocalMedia) continue
            target.selectedImageLocalMedia = cached.selectedImageLocalMedia
            target.state = AttachmentTemplateUploadTemplateData.STATE_SELECTED
        }
    }
}
