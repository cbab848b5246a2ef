package dc

/**
 * Holds the link of the home's to-do floor, handed over each time the floors load.
 */
object JxRouter {

    /** The to-do floor's link from the last load, or null before the first one. */
    var todoLink: String? = null
        private set

    fun handleLink(link: String) {
        todoLink = link
    }
}
