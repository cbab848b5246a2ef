/*
 * Serializable pair of a contentId and its content text.
 */
package com.ch999.soldalin.contacts.detail.model.data

import java.io.Serializable

data class RecentTaskBean(val contentId: String? = null,
                          val content: String? = null) : Serializable
