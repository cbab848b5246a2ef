/*
 * Cache init hook that initialises CacheFacade with the application and registers a factory that
 * builds a DataStorePreferencesCache for the context it receives.
 */
package com.ch999.lib.jiujicache.provider

import android.app.Application
import app.cache.prefs.CacheFacade
import com.ch999.lib.common.provider.JiujiBaseInitProvider
import cache.datastore.DataStorePreferencesCache

class JiujiPreferencesCacheInitProvider : JiujiBaseInitProvider() {

    override fun initCache(application: Application) {
        CacheFacade.init(application)
        CacheFacade.setPreferencesFactory { ctx -> DataStorePreferencesCache(ctx) }
    }

}
