package com.ch999.lib.jiujicache.provider

import android.app.Application
import cache.CacheFacade
import com.ch999.lib.common.provider.JiujiBaseInitProvider
import prefscache.DataStorePreferencesCache

class JiujiPreferencesCacheInitProvider : JiujiBaseInitProvider() {

    override fun initCache(application: Application) {
        CacheFacade.init(application)
        // Preferences caches come from this factory and are backed by DataStore.
        CacheFacade.setPreferencesFactory { ctx -> DataStorePreferencesCache(ctx) }
    }

}
