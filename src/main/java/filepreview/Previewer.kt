package filepreview

/** Tells a document that the library renders itself (PDF) from those it previews online. */
object Previewer {
    fun isPdf(name: String?): Boolean = name?.substringAfterLast('.', "")?.equals("pdf", true) == true
}
