/*
 * Wraps another UnifiedCache so that no call on it lets a Throwable escape. Each method forwards
 * to cache inside a try block and, on failure, passes the throwable to exceptionHandler. Getters
 * then return the caller's default, get returns null, and write or remove calls simply return. A
 * failed write can therefore be seen only through the handler, and with a null handler every
 * failure is dropped without trace.
 */
package app.cache.prefs

class SafeCache(
    val cache: UnifiedCache,
    val exceptionHandler: ((Throwable) -> Unit)?,
) : UnifiedCache {
    override fun getBoolean(key: String, default: Boolean): Boolean {
        return try {
            cache.getBoolean(key, default)
        } catch (e: Throwable) {
            // Example: with no preferences factory, getBoolean("k", true) catches the
            // IllegalStateException from CompositeCache, reports it and returns true.
            handleError(e)
            default
        }
    }

    override fun getFloat(key: String, default: Float): Float {
        return try {
            cache.getFloat(key, default)
        } catch (e: Throwable) {
            handleError(e)
            default
        }
    }

    override fun getInt(key: String, default: Int): Int {
        return try {
            cache.getInt(key, default)
        } catch (e: Throwable) {
            handleError(e)
            default
        }
    }

    override fun getLong(key: String, default: Long): Long {
        return try {
            cache.getLong(key, default)
        } catch (e: Throwable) {
            handleError(e)
            default
        }
    }

    override fun getString(key: String, default: String): String {
        return try {
            cache.getString(key, default)
        } catch (e: Throwable) {
            handleError(e)
            default
        }
    }

    override fun putBoolean(key: String, value: Boolean) {
        // return try in a Unit function returns Unit from either branch, so a failed write is lost
        // and not retried.
        return try {
            cache.putBoolean(key, value)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override fun putFloat(key: String, value: Float) {
        return try {
            cache.putFloat(key, value)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override fun putInt(key: String, value: Int) {
        return try {
            cache.putInt(key, value)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override fun putLong(key: String, value: Long) {
        return try {
            cache.putLong(key, value)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override fun putString(key: String, value: String) {
        return try {
            cache.putString(key, value)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override fun remove(key: String) {
        return try {
            cache.remove(key)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * Forwarded as is; what clear removes beyond remove is decided by the wrapped store.
     */
    override fun clear(key: String) {
        return try {
            cache.clear(key)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override fun <T> put(key: String, value: T) {
        return try {
            cache.put(key, value)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override fun removeObject(key: String) {
        return try {
            cache.removeObject(key)
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override fun <T> get(key: String, classOfT: Class<T>): T? {
        return try {
            cache.get(key, classOfT)
        } catch (e: Throwable) {
            handleError(e)
            // A null here cannot be told apart from a missing key.
            null
        }
    }

    /**
     * If exceptionHandler itself throws, that throwable leaves the catch block and reaches the
     * caller.
     */
    fun handleError(e: Throwable) {
        exceptionHandler?.invoke(e)
    }
}
