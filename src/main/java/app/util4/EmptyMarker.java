/*
 * A final, memberless implementation of OkHttpClientVisitor that adds nothing of its own.
 */
package app.util4;

public final class EmptyMarker implements ui.callback.OkHttpClientVisitor{
}
