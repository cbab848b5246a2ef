/*
 * Reads a PreferenceMap from a stream and turns a b0_2 parse failure into a CorruptionException
 * that keeps the original error as its cause.
 */
package preferences

import androidx.datastore.preferences.protobuf.b0_2
import java.io.IOException
import java.io.InputStream

internal class PreferencesSerializer() {
    companion object {
        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (jbe: b0_2) {
                throw store.CorruptionException("Unable to parse preferences proto.", jbe)
            }
        }
    }
}
