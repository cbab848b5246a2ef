/*
 * Carries one attachment of a document and can be written with Java serialization.
 */
package com.soldalin.library.view.model

import java.io.Serializable

/**
 * Only viewUrl lacks a default, so every constructor call must supply it.
 */
data class AttachmentsBean(
    val id: String? = null,
    val documentId: Int=0,
    var name: String? = null,
    var originUrl: String? = null,
    var attachmentSuffix: String? = null,
    var isMainBody:Boolean =false,
    var showUrl:String? =null,
    var url:String? =null,
    val viewUrl: String?,
) : Serializable
