/*
 * Contract for an entry in the contact tree: a group flag, an id and a mutable update time.
 */
package app.contacts4

interface ContactNode {

    val isGroup: Boolean

    val id: Int

    var lastUpdateTime: Long

}
