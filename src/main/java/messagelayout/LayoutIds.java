package messagelayout;

import com.ch999.soldalin.R;

/** The message module's layouts that its data-binding mapper reads; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int ACTIVITY_ANNOUNCEMENT = R.layout.activity_announcement;
    public static final int ACTIVITY_MESSAGE_LIST = R.layout.activity_message_list;
    public static final int ACTIVITY_NOTICE = R.layout.activity_notice;
    public static final int ITEM_ANNOUMENT = R.layout.item_annoument;
    public static final int ITEM_MESSAGEACTIVITY_MESSAGE = R.layout.item_messageactivity_message;
    public static final int ITEM_MESSAGEACTIVITY_MESSAGE1 = R.layout.item_messageactivity_message1;
    public static final int ITEM_MESSAGEFRAGMENT_MESSAGE = R.layout.item_messagefragment_message;
    public static final int ITEM_NOTIFICATION = R.layout.item_notification;

    private LayoutIds() {
    }
}
