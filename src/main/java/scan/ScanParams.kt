/*
 * Lets scan page options be serialized and written into a Bundle.
 */
package scan

import android.os.Bundle
import java.io.Serializable

interface ScanParams : Serializable {

    /**
     * 将参数写入 [bundle]
     */
    fun saveToBundle(bundle: Bundle?)
}
