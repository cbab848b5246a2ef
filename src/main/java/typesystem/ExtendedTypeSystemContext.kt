/*
 * Empty extension of TypeSystemContext that adds no further operations.
 */
package typesystem

interface ExtendedTypeSystemContext: TypeSystemContext {
}
