/*
 * Empty marker for type arguments, held in a list by TypeRefList.
 */
package typesystem

interface TypeProjectionMarker {
}
