/*
 * Declares an empty class with no fields or methods.
 */
package app.tag;

public class Placeholder {
}
