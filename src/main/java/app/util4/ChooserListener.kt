package app.util4

/**
 * The file entry of the picture source dialogs: asks for up to num files.
 */
interface ChooserListener {
    fun pickFiles(num: Int)
}
