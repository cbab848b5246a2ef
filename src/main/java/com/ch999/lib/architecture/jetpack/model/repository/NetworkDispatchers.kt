/*
 * Holds a replaceable coroutine dispatcher for network calls, defaulting to Dispatchers.IO.
 */
package com.ch999.lib.architecture.jetpack.model.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 网络请求的调度器
 */
internal object NetworkDispatchers {
    var network: CoroutineDispatcher = Dispatchers.IO
}
