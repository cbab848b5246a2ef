/*
 * Builds one preferences DataStore on the first property read and returns that same instance on
 * every later read, whatever Context is passed. The volatile field is first checked without the
 * lock; only when it is null does a thread lock and check again, so concurrent first reads create
 * just one store.
 */
package preferences

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class DataStoreSingletonDelegate(
    private val name: String,
    private val corruptionHandler: handler.CorruptionHandler<prefs.Preferences>?,
    private val produceMigrations: (Context) -> List<store.DataMigration<prefs.Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, store.DataStore<prefs.Preferences>> {
    @Volatile
    private var INSTANCE: store.DataStore<prefs.Preferences>? = null
    private val lock = Any()

    override operator fun getValue(thisRef: Context, property: KProperty<*>): store.DataStore<prefs.Preferences> {
        return INSTANCE ?: synchronized(lock) {
            if (INSTANCE == null) {
                // Migrations and the file path are derived from the application context, not from
                // the Context passed in.
                val applicationContext = thisRef.applicationContext
                INSTANCE = prefs.PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    produceMigrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesFile(name)
                }
            }
            INSTANCE!!
        }
    }
}
