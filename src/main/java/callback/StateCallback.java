/*
 * Single-method callback that reports two flags, isEmpty and isFull, through onStateChanged.
 */
package callback;

public interface StateCallback {
    void onStateChanged(boolean isEmpty, boolean isFull);
}
