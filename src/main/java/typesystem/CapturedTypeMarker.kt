/*
 * Empty marker extending SimpleTypeMarker, which asCapturedType narrows simple types into.
 */
package typesystem

interface CapturedTypeMarker : SimpleTypeMarker {
}
