package app.orderrecord

/** Debug switches of order recording; the test mode shortens the default recording timeout. */
object AppDebug {
    var textModel = false

    fun isTextModel(): Boolean = textModel
}
