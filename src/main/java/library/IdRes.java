package library;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class IdRes {
    public static final int commentClickArea = R.id.commentClickArea;
    public static final int divider = R.id.divider;
    public static final int expandLayout = R.id.expandLayout;
    public static final int ivAttachment = R.id.ivAttachment;
    public static final int ivCommentAvatar = R.id.ivCommentAvatar;
    public static final int ivExpand = R.id.ivExpand;
    public static final int ivReplyAvatar = R.id.ivReplyAvatar;
    public static final int replyClickArea = R.id.replyClickArea;
    public static final int rvChildComments = R.id.rvChildComments;
    public static final int tvAttachmentName = R.id.tvAttachmentName;
    public static final int tvCommentContent = R.id.tvCommentContent;
    public static final int tvCommentDept = R.id.tvCommentDept;
    public static final int tvCommentName = R.id.tvCommentName;
    public static final int tvCommentTime = R.id.tvCommentTime;
    public static final int tvExpand = R.id.tvExpand;
    public static final int tvReplyContent = R.id.tvReplyContent;
    public static final int tvReplyName = R.id.tvReplyName;
    public static final int tvReplyTime = R.id.tvReplyTime;
}
