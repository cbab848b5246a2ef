/*
 * Exposes one shared UnifiedCache through static-style calls. init stores the Application, and the
 * setters record two store factories and an error handler. The first accessor call builds a
 * SafeCache around a CompositeCache from those values, and every later get, put and remove goes to
 * that one cache unchanged. Because of this, init and both factory setters must run before the
 * first accessor, while the error handler can change at any time.
 */
package app.cache.prefs

import android.app.Application
import android.content.Context
import app.storage.KeyValueStore
import storage.prefs.PreferenceStore

object CacheFacade {

    /**
     * Read by buildCache. Reading it before a successful init throws
     * UninitializedPropertyAccessException; a lazy initializer that throws is not cached, so the
     * next accessor tries to build again.
     */
    lateinit var application: Application

    private var initialized = false

    fun init(context: Context) {
        if (initialized) return
        // If applicationContext is not an Application, init returns without setting initialized,
        // so a later call can still succeed.
        val application = context.applicationContext as? Application ?: return
        this.application = application
        initialized = true
    }

    private var preferencesFactory: ((Context) -> PreferenceStore)? = null

    private var objectCacheFactory: ((Context) -> KeyValueStore)? = null

    private var errorHandler: ((Throwable) -> Unit)? = null

    /**
     * Built once, on the first getCache call. Factories set after that never reach it, because
     * CompositeCache keeps its own copies.
     */
    private val defaultCache: UnifiedCache by lazy { buildCache() }

    fun setPreferencesFactory(factory: ((Context) -> PreferenceStore)?) {
        preferencesFactory = factory
    }

    fun setObjectCacheFactory(factory: ((Context) -> KeyValueStore)?) {
        objectCacheFactory = factory
    }

    fun setErrorHandler(handler: ((Throwable) -> Unit)?) {
        errorHandler = handler
    }

    /**
     * Returns a new instance on each call; only defaultCache is shared. The handler lambda reads
     * errorHandler when a failure happens, not when the cache is built.
     */
    fun buildCache(): UnifiedCache {
        return SafeCache(
            cache = CompositeCache(application).apply {
                this.setPreferencesFactory (this@CacheFacade.getPreferencesFactory() )
                this.setObjectCacheFactory (this@CacheFacade.getObjectCacheFactory() )
            } ,
            exceptionHandler = { e -> getErrorHandler()?.invoke(e) },
        )
    }

    @JvmStatic
    fun getLong(key: String, default: Long = 0L): Long {
        return getCache().getLong(key = key, default = default)
    }

    fun getCache(): UnifiedCache = defaultCache

    @JvmStatic
    fun getString(key: String, default: String = ""): String {
        return getCache().getString(key, default)
    }

    @JvmStatic
    fun getInt(key: String, default: Int = 0): Int {
        return getCache().getInt(key, default)
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return getCache().getBoolean(key, default)
    }

    @JvmStatic
    fun getFloat(key: String, default: Float): Float {
        return getCache().getFloat(key, default)
    }

    @JvmStatic
    fun removeObject(key: String) {
        getCache().removeObject(key = key)
    }

    @JvmStatic
    fun removeKey(key: String) {
        getCache().remove(key = key)
    }

    @JvmStatic
    fun clearPreference(key: String) {
        getCache().clear(key)
    }

    @JvmStatic
    fun <T> putObject(key: String, value: T) {
        getCache().put(key, value)
    }

    @JvmStatic
    fun <T> getObject(key: String, classOfT: Class<T>): T? {
        return getCache().get(key, classOfT)
    }

    fun getPreferencesFactory(): ((Context) -> PreferenceStore)? = preferencesFactory

    fun getObjectCacheFactory(): ((Context) -> KeyValueStore)? = objectCacheFactory

    @JvmStatic
    fun putString(
        key: String,
        value: String,
    ) {
        getCache().putString(key, value)
    }

    @JvmStatic
    fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        getCache().putBoolean(key, value)
    }

    @JvmStatic
    fun putFloat(
        key: String,
        value: Float,
    ) {
        getCache().putFloat(key, value)
    }

    @JvmStatic
    fun putInt(
        key: String,
        value: Int,
    ) {
        getCache().putInt(key, value)
    }

    @JvmStatic
    fun putLong(
        key: String,
        initialValue: Long,
    ) {
        getCache().putLong(key, initialValue)
    }

    fun getErrorHandler(): ((Throwable) -> Unit)? = errorHandler
}
