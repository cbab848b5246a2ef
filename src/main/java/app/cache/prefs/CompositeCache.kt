/*
 * Implements UnifiedCache by sending each primitive get, put, remove and clear to a
 * PreferenceStore, and each object put, get and removeObject to a KeyValueStore. Each store is
 * made by its factory from the held context. Both stores are created lazily on first use, from
 * whichever factory is set at that moment, so the factory setters must run before the first call
 * that touches the matching store. When a store is missing, every call routed to it throws
 * IllegalStateException.
 */
package app.cache.prefs

import android.content.Context
import app.storage.KeyValueStore
import storage.prefs.PreferenceStore

class CompositeCache(
    val context: Context,
) : UnifiedCache {
    /**
     * PreferenceStore 工厂
     */
    private var preferencesFactory: ((Context) -> PreferenceStore)? = null

    /**
     * KeyValueStore 工厂（可为 null）
     */
    private var objectCacheFactory: ((Context) -> KeyValueStore)? = null

    /**
     * 本地缓存的 PreferenceStore 实例
     */
    private val preferencesCache =
        lazy {
            // If preferencesFactory is still null on first access, the null is cached, and a later
            // setPreferencesFactory does not create the store.
            preferencesFactory?.invoke(context)
        }

    /**
     * 本地缓存的 KeyValueStore 实例
     */
    private val objectCache =
        lazy {
            // Same rule as preferencesCache: the first result, null included, is kept for the life
            // of this instance.
            objectCacheFactory?.invoke(context)
        }

    /**
     * 获取 KeyValueStore 实例
     */
    fun getObjectCache(): KeyValueStore {
        val cache = resolveObjectCache()

        // error throws IllegalStateException with this message; SafeCache turns it into its
        // fallback value or a silent drop.
        return cache ?: error("objectCache 未初始化，你是否正确依赖了 examplecache-common-with-object")
    }

    /**
     * 获取布尔值
     */
    override fun getBoolean(
        key: String,
        default: Boolean,
    ): Boolean = getPreferencesCache().getBoolean(key, default)

    /**
     * 获取浮点数
     */
    override fun getFloat(
        key: String,
        default: Float,
    ): Float = getPreferencesCache().getFloat(key, default)

    /**
     * 获取整数
     */
    override fun getInt(
        key: String,
        default: Int,
    ): Int = getPreferencesCache().getInt(key, default)

    /**
     * 获取长整数
     */
    override fun getLong(
        key: String,
        default: Long,
    ): Long = getPreferencesCache().getLong(key, default)

    /**
     * 获取字符串
     */
    override fun getString(
        key: String,
        default: String,
    ): String = getPreferencesCache().getString(key, default)

    /**
     * 获取 PreferenceStore 实例
     */
    fun getPreferencesCache(): PreferenceStore = resolvePreferencesCache() ?: error("preferencesCache 未初始化，你是否正确依赖了 examplecache-common")

    /**
     * Returns the stored factory even after the store was created, so it may differ from the one
     * actually in use.
     */
    fun getPreferencesFactory(): ((Context) -> PreferenceStore)? = preferencesFactory

    /**
     * 获取对象缓存工厂
     */
    fun getObjectCacheFactory(): ((Context) -> KeyValueStore)? = objectCacheFactory

    /**
     * 解析对象缓存
     */
    fun resolveObjectCache(): KeyValueStore? = objectCache.value

    /**
     * 解析首选项缓存
     */
    fun resolvePreferencesCache(): PreferenceStore? = preferencesCache.value

    /**
     * 设置对象缓存工厂
     */
    fun setObjectCacheFactory(factory: ((Context) -> KeyValueStore)?) {
        // Has no effect once resolveObjectCache or any object call has run.
        objectCacheFactory = factory
    }

    /**
     * 设置首选项工厂
     */
    fun setPreferencesFactory(factory: ((Context) -> PreferenceStore)?) {
        // Has no effect once the preference store has been resolved.
        preferencesFactory = factory
    }

    /**
     * 存储布尔值到缓存
     */
    override fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        getPreferencesCache().putBoolean(key, value)
    }

    /**
     * 存储浮点数到缓存
     */
    override fun putFloat(
        key: String,
        value: Float,
    ) {
        getPreferencesCache().putFloat(key, value)
    }

    /**
     * 存储整数到缓存
     */
    override fun putInt(
        key: String,
        value: Int,
    ) {
        getPreferencesCache().putInt(key, value)
    }

    /**
     * 向缓存中添加长整型（Long）键值对
     */
    override fun putLong(
        key: String,
        value: Long,
    ) {
        getPreferencesCache().putLong(key, value)
    }

    /**
     * 向缓存中添加字符串键值对
     */
    override fun putString(
        key: String,
        value: String,
    ) {
        getPreferencesCache().putString(key, value)
    }

    /**
     * 移除指定字符串键值对
     */
    override fun remove(key: String) {
        getPreferencesCache().remove(key)
    }

    /**
     * 交由 PreferenceStore 清除指定键
     */
    override fun clear(key: String) {
        getPreferencesCache().clear(key)
    }

    /**
     * 存储对象到缓存
     */
    override fun <T> put(
        key: String,
        value: T,
    ) {
        // Objects and primitives live in separate stores. After putInt("k", 1), get("k", ...)
        // reads "k" from the KeyValueStore, which putInt never wrote.
        getObjectCache().put(key, value)
    }

    /**
     * 移除指定缓存条目
     */
    override fun removeObject(key: String) {
        getObjectCache().removeObject(key)
    }

    /**
     * 获取指定类型的缓存对象
     */
    override fun <T> get(
        key: String,
        classOfT: Class<T>,
    ): T? = getObjectCache().get(key, classOfT)
}
