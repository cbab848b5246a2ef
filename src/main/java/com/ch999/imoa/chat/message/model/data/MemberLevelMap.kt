/*
 * Wraps the user map from String keys to nullable MemberLevelData.
 */
package com.ch999.imoa.chat.message.model.data

 class MemberLevelMap(val user: Map<String, MemberLevelData?>)
