/*
 * Registers the chat record, chat and conversation-choice route paths by handing Router.register
 * each path, its activity class, null and a RouteOptions. Each RouteOptions has its extras set to
 * null first, and the record screen's options also get key lists.
 */
package app.route;

import router.Router;
import com.ch999.imoa.chat.chat.ChatActivity;
import com.ch999.imoa.chat.record.view.IMChatRecordActivity;
import com.ch999.imoa.chat.share.ChatShareActivity;

public final class ChatRouteRegistry {
    public static final void registerChatRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        options1.setBoolKeys("conversationType".split(","));
        options1.setIntKeys("messageId".split(","));
        options1.setLongKeys("showForward".split(","));
        // The same options1 instance is passed for this path and the next one, so both record
        // paths share identical key lists.
        Router.register("app/native/imChatRecord", IMChatRecordActivity.class, null, options1);
        Router.register("app/native/imMessageHistory", IMChatRecordActivity.class, null, options1);
        RouteOptions options2 = new RouteOptions();
        options2.setExtras(null);
        Router.register("imChat", ChatActivity.class, null, options2);
        RouteOptions options4 = new RouteOptions();
        options4.setExtras(null);
        Router.register("app/native/imChoseConversation", ChatShareActivity.class, null, options4);
    }
}
