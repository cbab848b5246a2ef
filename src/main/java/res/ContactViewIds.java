package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R (the header's views are those of layout_contact_new_head). */
public final class ContactViewIds {
    public static final int AVATAR = R.id.iv_contact_new_photo;
    public static final int BACKGROUND = R.id.bg_view_hook;
    public static final int CANDIDATE_DUTY = R.id.tv_contact_new_duty;
    public static final int CLOSE_ICON = R.id.CLOSE_ICON;
    public static final int LEVEL_DESCRIPTION = R.id.LEVEL_DESCRIPTION;
    public static final int LEVEL_ICON = R.id.LEVEL_ICON;
    public static final int MORE = R.id.MORE;
    public static final int NAME = R.id.tv_contact_new_name;
    public static final int PHONE = R.id.PHONE;
    public static final int PICK_AVATAR = R.id.PICK_AVATAR;
    public static final int RANK = R.id.tv_contact_new_rank;
    public static final int SIGNATURE = R.id.SIGNATURE;
    public static final int SMS = R.id.SMS;
    public static final int WORK_AGE = R.id.WORK_AGE;
    public static final int WORK_AGE_CLOSE = R.id.WORK_AGE_CLOSE;
    public static final int WORK_AGE_DESCRIPTIONS = R.id.WORK_AGE_DESCRIPTIONS;
    public static final int WORK_AGE_ICONS = R.id.WORK_AGE_ICONS;
    public static final int WORK_AGE_TITLE = R.id.WORK_AGE_TITLE;
    public static final int WORK_NO = R.id.tv_contact_new_job_number;
}
