/*
 * Empty marker extending TypeConstructorMarker, which typeVariableParameter requires as its
 * argument.
 */
package typesystem

interface TypeVariableConstructorMarker : TypeConstructorMarker {
}
