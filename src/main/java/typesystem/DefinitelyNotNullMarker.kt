/*
 * Empty marker extending SimpleTypeMarker, returned by asDefinitelyNotNullType from a simple type.
 */
package typesystem

interface DefinitelyNotNullMarker : SimpleTypeMarker {
}
