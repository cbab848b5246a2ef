package text

import scan2.Logger2

/**
 * Passes the receiver to Logger2.e; nothing is returned or changed.
 */
fun String.process() {
    Logger2.e(this)
}
