/*
 * Extends SimpleQueue with drainUpTo, which takes an int limit and returns an int.
 */
package queue;

public interface IndexedQueue<T> extends SimpleQueue<T> {

    int drainUpTo(int limit);
}
