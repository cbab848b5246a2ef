/*
 * Holds one shared ThrowableSuppressor, an SdkGatedProvider built when the object is first
 * accessed.
 */
package core.util

import tc0.SdkGatedProvider

object SuppressorHolder {
    val Implementation: ThrowableSuppressor = SdkGatedProvider()
}
