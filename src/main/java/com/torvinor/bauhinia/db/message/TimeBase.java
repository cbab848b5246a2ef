package com.torvinor.bauhinia.db.message;

import com.torvinor.bauhinia.tools.IMTimeFormat;

/**
 * A local time divider shown above the messages after it; it is not stored.
 */
public class TimeBase extends Notification {
    public long timestamp;

    public static TimeBase newTimeBase(long timestamp) {
        TimeBase t = new TimeBase();
        t.timestamp = timestamp;
        t.description = IMTimeFormat.Companion.parse(timestamp, "yyyy-MM-dd HH:mm");
        t.raw = wrap("time_base", t, null);
        return t;
    }

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_TIME_BASE;
    }
}
