package filepreview

/** The address a document is shown at in the page's web view: no conversion service is named, so the document's own address. */
object OnlinePreviewUrls {
    fun toOnlinePreviewUrl(url: String?): String = url.orEmpty()
}
