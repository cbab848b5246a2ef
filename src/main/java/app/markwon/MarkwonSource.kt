package app.markwon

import io.noties.markwon.Markwon

/**
 * Whatever hands out the Markwon instance the markdown screens render with.
 */
interface MarkwonSource {
    val markwon: Markwon
}
