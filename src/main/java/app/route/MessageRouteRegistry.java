/*
 * Registers four message route paths: the message list, announcement list, notice list and
 * notification list. Each is built with its own RouteOptions whose extras are null, and three of
 * them get a one-element bool key list.
 */
package app.route;

import router.Router;
import com.ch999.soldalin.message.activity.AnnouncementActivity;
import com.ch999.soldalin.message.activity.MessageListActivity;
import com.ch999.soldalin.message.activity.NoticeActivity;
import com.ch999.soldalin.message.activity.NotificationActivity;

public final class MessageRouteRegistry {
    public static final void registerMessageRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        Router.register("app/messageList", MessageListActivity.class, null, options1);
        RouteOptions options2 = new RouteOptions();
        options2.setExtras(null);
        // "msgType".split(",") returns the one-element array {"msgType"}, because a string with no
        // commas splits into itself.
        options2.setBoolKeys("msgType".split(","));
        Router.register("app/native/messageAnnouncementList", AnnouncementActivity.class, null, options2);
        RouteOptions options3 = new RouteOptions();
        options3.setExtras(null);
        options3.setBoolKeys("selectIndex".split(","));
        Router.register("app/native/messageNoticeList", NoticeActivity.class, null, options3);
        RouteOptions options4 = new RouteOptions();
        options4.setExtras(null);
        // Same key as the announcement route, but set on a separate options4 object, so a change
        // here leaves the announcement registration unaffected.
        options4.setBoolKeys("msgType".split(","));
        Router.register("app/native/messageNotificationList", NotificationActivity.class, null, options4);
    }
}
