/*
 * A ViewCreator subtype that declares no members of its own.
 */
package view;

public interface ViewFactory extends ViewCreator {
}
