package model

/**
 * Text and text color shown by an image-editor label (IMGLabelView / IMGStickerLabelView).
 * The app calls only getText() and getTextColor().
 */
data class LabelContent(
    val text: String? = null,
    val textColor: Int = 0xFFFFFFFF.toInt(),
)
