/*
 * Empty marker refining FlexibleTypeMarker, which asRawType returns from a flexible type.
 */
package typesystem

interface RawTypeMarker : FlexibleTypeMarker {
}
