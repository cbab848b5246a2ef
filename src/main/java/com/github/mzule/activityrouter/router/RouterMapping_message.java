/*
 * Registers three message-module route names, each with a fresh ExtraTypes; only the notification
 * list declares a typed parameter.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.soldalin.message.activity.MessageListActivity;
import com.ch999.soldalin.message.activity.MonitorActivity;
import com.ch999.soldalin.message.activity.NotificationActivity;

public final class RouterMapping_message {
    public static final void map() {
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/messageList", MessageListActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // "msgType" becomes the one-element array {"msgType"} and is declared int for this
            // route.
            extra.setIntExtra("msgType".split(","));
            // This name carries an extra "native" segment and is registered as the full string
            // app/native/messageNotificationList.
            Routers.map("app/native/messageNotificationList", NotificationActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/monitoringList", MonitorActivity.class, null, extra);
        }
    }
}
