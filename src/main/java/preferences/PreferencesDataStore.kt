/*
 * Returns a delegate that creates one preferences DataStore for name; by default it applies no
 * migrations and no corruption handler.
 */
package preferences

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.p0_2
import kotlinx.coroutines.t2_2

fun preferencesDataStore(
    /**
     * The name of the preferences. The file that holds them is generated using [preferencesFile].
     */
    name: String,
    corruptionHandler: handler.CorruptionHandler<prefs.Preferences>? = null,
    produceMigrations: (Context) -> List<store.DataMigration<prefs.Preferences>> = { listOf() },
    scope: CoroutineScope = p0_2.a(d1_2.b() + t2_2.b(null, 1, null))
): ReadOnlyProperty<Context, store.DataStore<prefs.Preferences>> {
    return DataStoreSingletonDelegate(name, corruptionHandler, produceMigrations, scope)
}
