/*
 * Empty marker extending KotlinTypeMarker, and lowerBound and upperBound accept only this type.
 */
package typesystem

interface FlexibleTypeMarker : KotlinTypeMarker {
}
