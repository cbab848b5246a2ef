/*
 * Serializable pair of product id and name, both nullable and null unless given.
 */
package com.soldalin.menu.bean

import java.io.Serializable

data class CutBean(var productId: String? = null, var productName: String? = null) : Serializable
