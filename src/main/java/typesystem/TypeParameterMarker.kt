/*
 * Empty marker that getParameter returns and getUpperBounds and getParameterVariance read.
 */
package typesystem

interface TypeParameterMarker {
}
