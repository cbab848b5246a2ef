/*
 * Maps a name to its data store file, e.g. "user" to "user.preferences_pb".
 */
package preferences

import android.content.Context
import app.datastore.dataStoreFile

internal fun Context.preferencesFile(name: String) =
    dataStoreFile(this, "$name.preferences_pb")
