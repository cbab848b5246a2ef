/*
 * Lets both product record types be handled through one nullable id.
 */
package com.soldalin.inventory.funcmodule.elnovo.model.data

interface ElnoVoProductData {
    val id: String?
}
