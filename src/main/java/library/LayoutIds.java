package library;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int itemAttachment = R.layout.item_attachment;
    public static final int itemComment = R.layout.item_comment;
    public static final int itemReply = R.layout.item_reply;
}
