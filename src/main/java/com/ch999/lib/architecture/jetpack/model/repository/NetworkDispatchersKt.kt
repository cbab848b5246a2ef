/*
 * Exposes the internal network dispatcher as a read-write extension on Dispatchers, so other
 * modules can read or replace it.
 */
@file:JvmName("NetworkDispatchersKt")

package com.ch999.lib.architecture.jetpack.model.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 读写 [NetworkDispatchers.network]
 */
var Dispatchers.network: CoroutineDispatcher
    get() = NetworkDispatchers.network
    set(value) {
        NetworkDispatchers.network = value
    }
