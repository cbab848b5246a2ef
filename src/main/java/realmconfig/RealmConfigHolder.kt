package realmconfig

import io.realm.RealmConfiguration

/** Holds the IM's Realm configuration; app.init.AppInitializer.initRealm writes [d] once Realm is set up. */
object RealmConfigHolder {
    @JvmField
    var d: RealmConfiguration? = null
}
