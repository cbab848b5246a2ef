package com.ch999.soldalin.face.model.data

import kv.c_2

/**
 * accessToken is nullable, so callers must handle a response without a token.
 */
data class AccessTokenData(
    @c_2("access_token")
    val accessToken: String?
)
