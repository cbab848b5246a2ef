/*
 * Empty marker extending TypeConstructorMarker that declares no members of its own.
 */
package typesystem

interface ErrorTypeMarker: TypeConstructorMarker {
}
