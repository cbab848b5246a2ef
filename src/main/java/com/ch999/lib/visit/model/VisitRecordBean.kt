/*
 * Holds one visit record: answer flag, intent level and its text, remark, staff, visit time,
 * attachments and tags.
 */
package com.ch999.lib.visit.model

import java.io.Serializable

/**
 * Every field has a default, so a record can be built with no arguments; Serializable lets it pass
 * through Java object serialization.
 */
data class VisitRecordBean(val id: String? = null,
                           val answer: Boolean = false,
                           val intentLevel: String? = null,
                           val intentLevelStr: String? = null,
                           val remark: String? = null,
                           val staffId: String? = null,
                           val staffName: String? = null,
                           val visitTime: String? = null,
                           val attachment: String? = null,
                           val attachmentList: List<String>? = null,
                           val tagsList: List<String>? = null) : Serializable
