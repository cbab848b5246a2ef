/*
 * Declares only the subtype check between two simple type markers.
 */
package typesystem

interface TypeSystemSubtypingContext {
    fun isSubtype(subtype: SimpleTypeMarker, supertype: SimpleTypeMarker): Boolean
}
