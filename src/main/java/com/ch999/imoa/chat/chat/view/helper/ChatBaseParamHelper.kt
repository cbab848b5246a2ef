package com.ch999.imoa.chat.chat.view.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.lib.helper.BaseLifecycleHelper

/**
 * Convenience base for the helper layer: implements [ChatParamProvider] by
 * delegating every accessor to a wrapped [paramProvider]. Concrete helpers
 * extend this and access the page's dependencies through [paramProvider].
 * Every member reads through to the provider on each access and caches nothing, so a helper
 * always sees the provider's current values, such as a target or group that changed after this
 * helper was created, and a value set here is set for every helper sharing the provider.
 */
open class ChatBaseParamHelper(
    private val paramProvider: ChatParamProvider
) : BaseLifecycleHelper(paramProvider.activity), ChatParamProvider by paramProvider, LifecycleOwner {
    /**
     * Read once at construction and used only for lifecycle. The delegated `activity` property
     * re-reads the provider on every access.
     */
    private val hostActivity = paramProvider.activity

    /**
     * The lifecycle is the host activity's, so observers registered on this helper follow the
     * activity. It uses the activity captured at construction, not the current
     * `paramProvider.activity`.
     */
    override val lifecycle: Lifecycle
        get() = hostActivity.lifecycle

    /**
     * Hands out the wrapped provider itself, not this delegating wrapper. Another helper built
     * from it then forwards one hop instead of two.
     */
    fun getParamProvider(): ChatParamProvider {
        return paramProvider
    }
}
