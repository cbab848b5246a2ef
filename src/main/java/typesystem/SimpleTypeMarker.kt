/*
 * Empty marker extending KotlinTypeMarker that many TypeSystemContext operations take or return.
 */
package typesystem

interface SimpleTypeMarker : KotlinTypeMarker {
}
