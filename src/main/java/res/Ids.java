package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Ids {
    public static final int addScreenshotView = R.id.addScreenshotView;
    public static final int attachmentsLabel = R.id.attachmentsLabel;
    public static final int deleteScreenshotView = R.id.deleteScreenshotView;
    public static final int ivImage = R.id.ivImage;
    public static final int rvAttachments = R.id.rvAttachments;
    public static final int rvTags = R.id.rvTags;
    public static final int speechBackground = R.id.speechBackground;
    public static final int speechHeader = R.id.speechHeader;
    public static final int tagsGroup = R.id.tagsGroup;
    public static final int tvAnswer = R.id.tvAnswer;
    public static final int tvFileName = R.id.tvFileName;
    public static final int tvIntentLevel = R.id.tvIntentLevel;
    public static final int tvRemark = R.id.tvRemark;
    public static final int tvSpeechContent = R.id.tvSpeechContent;
    public static final int tvSpeechName = R.id.tvSpeechName;
    public static final int tvStaffName = R.id.tvStaffName;
    public static final int tvTag = R.id.tvTag;
    public static final int tvVisitTime = R.id.tvVisitTime;
}
