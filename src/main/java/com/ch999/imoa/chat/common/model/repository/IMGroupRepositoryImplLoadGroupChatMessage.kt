package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.entity.IMMyMessage
import com.google.gson.reflect.TypeToken

/**
 * Type token for a list of group chat messages.
 */
internal val MessageTypeToken = object : TypeToken<List<IMMyMessage>>() {}
