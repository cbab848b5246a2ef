/*
 * Empty root marker with no supertype that declares no members itself.
 */
package typesystem

interface TypeConstructorMarker {
}
