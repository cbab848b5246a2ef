/*
 * Minimal queue contract: offer, a poll that may throw, clear and an emptiness check.
 */
package queue;

public interface SimpleQueue<T> {

    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll() throws Exception;
}
