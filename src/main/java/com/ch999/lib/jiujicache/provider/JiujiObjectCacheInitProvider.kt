/*
 * Cache init hook: it initialises CacheFacade with the application, then registers an object-cache
 * factory that wraps a RoomStringCacheImpl for the given context in a TypedStringStore, which
 * converts values with GsonJsonConverter.
 */
package com.ch999.lib.jiujicache.provider

import android.app.Application
import app.cache.prefs.CacheFacade
import com.ch999.lib.common.provider.JiujiBaseInitProvider
import app.json.GsonJsonConverter
import app.storage.TypedStringStore
import app.cache.RoomStringCacheImpl

class JiujiObjectCacheInitProvider : JiujiBaseInitProvider() {
    override fun initCache(application: Application) {
        val facade = CacheFacade
        facade.init(application)
        // 设置对象缓存工厂：RoomStringCacheImpl 配合 JSON 转换
        facade.setObjectCacheFactory { ctx ->
            val room = RoomStringCacheImpl(ctx)
            TypedStringStore(room, GsonJsonConverter())
        }
    }
}
