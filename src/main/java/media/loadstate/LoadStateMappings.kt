/*
 * Alias for a mutable map from LoadState values to strings.
 */
package media.loadstate

typealias LoadStateMappings = MutableMap<LoadState, String>
