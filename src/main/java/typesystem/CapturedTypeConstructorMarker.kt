/*
 * Empty marker extending TypeConstructorMarker, returned by capturedTypeConstructor for captured
 * types.
 */
package typesystem

interface CapturedTypeConstructorMarker : TypeConstructorMarker {
}
