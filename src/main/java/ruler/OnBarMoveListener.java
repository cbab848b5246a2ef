package ruler;

/** What the playback time ruler reports while it is dragged. */
public interface OnBarMoveListener {
    void onMoveStart();

    void onMoving(boolean fromUser, long timeMillis);

    void onMoveEnd(long timeMillis);

    void onMoveCancel();

    void onOverMaxTime(long timeMillis);

    void onUnderMinTime(long timeMillis);
}
