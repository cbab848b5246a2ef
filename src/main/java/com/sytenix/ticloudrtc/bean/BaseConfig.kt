/*
 * Persists, restores and resets a config object through TSaveObjectUtils under the key from
 * getConfigKey. save stores the whole object, and clearOnLocalStore stores null in its place. load
 * reads the saved copy and writes each value by name onto this instance, while loadWithoutConfig
 * just returns that copy. clear wipes the stored entry first and then resets fields in memory,
 * both under this object's lock.
 */
package com.sytenix.ticloudrtc.bean

import android.content.Context
import com.sytenix.ticloudrtc.utils.TLogUtils
import com.sytenix.ticloudrtc.utils.TSaveObjectUtils
import com.sytenix.ticloudrtc.validator.Verifiable
import kotlin.reflect.full.memberProperties
import java.io.Serializable
import kotlin.reflect.KMutableProperty1

/**
 * 配置类抽象类（基类）
 *
 */
abstract class BaseConfig : IConfig, Verifiable, Serializable {

    /**
     * Whether saveObject reports success only picks the log message; callers get no result back.
     */
    override fun save(context: Context) {
        if (TSaveObjectUtils.getInstance(context).saveObject(getConfigKey(), this)) {
            TLogUtils.v(LOG_TAG, "配置 $this 已保存")
        } else {
            TLogUtils.v(LOG_TAG, "配置 $this 保存失败")
        }
    }

    override fun clearOnLocalStore(context: Context) {
        TSaveObjectUtils.getInstance(context).saveObject(getConfigKey(), null)
    }

    override fun clearOnRuntime() {
        val configClassName = this::class.simpleName
        // Only mutable properties are visited, and the current value picks the reset: an Int 65
        // becomes 0 and a String becomes empty, while a null value or any other type stays as it
        // is.
        this::class.memberProperties.filterIsInstance<KMutableProperty1<*, *>>().forEach {
            val tmpProperty = it as KMutableProperty1<out BaseConfig, *>
            val propertyValue = tmpProperty.call(this)
            // Reset simple-typed properties to their default values
            when (tmpProperty.call(this)) {
                is Boolean -> tmpProperty.setter.call(this, false)
                is Byte -> tmpProperty.setter.call(this, 0.toByte())
                is Char -> tmpProperty.setter.call(this, ' ')
                is Short -> tmpProperty.setter.call(this, 0.toShort())
                is Int -> tmpProperty.setter.call(this, 0)
                is Long -> tmpProperty.setter.call(this, 0L)
                is Float -> tmpProperty.setter.call(this, 0.0f)
                is Double -> tmpProperty.setter.call(this, 0.0)
                is String -> tmpProperty.setter.call(this, "")
            }
        }
    }

    override fun clear(context: Context) {
        // Locking on this object keeps two clear calls on the same instance from interleaving.
        synchronized(this) {
            clearOnLocalStore(context)
            clearOnRuntime()
        }
    }

    override fun load(context: Context) {
        val configClassName = this::class.simpleName
        // Asking for the runtime class lets a subclass read back its own type; a null result
        // leaves every property as it was.
        val savedConfigObject = TSaveObjectUtils.getInstance(context).getObject(getConfigKey(), this::class.java)
        if (savedConfigObject != null) {
            // Properties annotated NoSave are skipped, so they keep their runtime values; every
            // other mutable property takes the value of the saved copy's property with the same
            // name.
            savedConfigObject::class.memberProperties.let { savedProperties ->
                this::class.memberProperties.filterIsInstance<KMutableProperty1<*, *>>()
                    .filter { !it.annotations.map { annotation -> annotation.annotationClass }.contains(NoSave::class) }
                    .forEach { runTimeProperty ->
                        val tmpProperty = runTimeProperty as KMutableProperty1<out BaseConfig, *>
                        val runTimePropertyValue = tmpProperty.call(this)
                        savedProperties.forEach {
                            if (tmpProperty.name == it.name) {
                                tmpProperty.setter.call(this, it.call(savedConfigObject))
                            }
                        }
                    }
            }
            TLogUtils.v(LOG_TAG, "加载配置 $configClassName 成功")
        } else {
            TLogUtils.v(LOG_TAG, "加载配置 $configClassName 失败，配置为 null")
        }
    }

    override fun loadWithoutConfig(context: Context): IConfig? {
        val configClassName = this::class.simpleName
        val savedConfigObject = TSaveObjectUtils.getInstance(context).getObject(getConfigKey(), this::class.java)
        if (savedConfigObject == null) {
            TLogUtils.v(LOG_TAG, "加载配置 $configClassName 失败，配置为 null")
        } else {
            TLogUtils.v(LOG_TAG, "加载配置 $configClassName 成功")
        }
        return savedConfigObject
    }

    /**
     * Subclasses that return the same key would read and overwrite one stored entry.
     */
    abstract fun getConfigKey(): String

    companion object {
        private val LOG_TAG = BaseConfig::class.java.simpleName
    }
}
