/*
 * Declares an empty open class that other classes can extend.
 */
package compat

open class EmptyPlaceholder
