/*
 * Joins IndexedQueue's limited drain and Disposable's disposal in one queue type.
 */
package queue;

import rx.disposable.Disposable;

public interface ExtendedQueue<T> extends IndexedQueue<T>, Disposable {

}
