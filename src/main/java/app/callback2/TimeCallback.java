/*
 * Callback that receives a time value as a long when it changes.
 */
package app.callback2;

public interface TimeCallback {
    void onTimeChanged(long time);
}
