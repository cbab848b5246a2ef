/*
 * One log entry with content, creation time, staff id and mutable staff name.
 */
package com.ch999.lib.visit.model

data class VisitLogBean(val content: String? = null,
                        val createTime: String? = null,
                        val staffId: String? = null,
                        var staffName: String? = null)
