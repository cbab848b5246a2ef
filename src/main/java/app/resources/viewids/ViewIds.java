package app.resources.viewids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int call = R.id.call;
    public static final int extraImage = R.id.extraImage;
    public static final int im_time_base = R.id.im_time_base;
    public static final int img = R.id.img;
    public static final int itemViewFlipper = R.id.itemViewFlipper;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int jmui_layout_appraise = R.id.jmui_layout_appraise;
    public static final int jmui_layout_card = R.id.jmui_layout_card;
    public static final int jmui_layout_chat_record = R.id.jmui_layout_chat_record;
    public static final int jmui_layout_complaints = R.id.jmui_layout_complaints;
    public static final int jmui_layout_expense_bills = R.id.jmui_layout_expense_bills;
    public static final int jmui_layout_link = R.id.jmui_layout_link;
    public static final int jmui_layout_storage = R.id.jmui_layout_storage;
    public static final int jmui_msg_content = R.id.jmui_msg_content;
    public static final int jmui_msg_content_aiimg = R.id.jmui_msg_content_aiimg;
    public static final int jmui_msg_content_aiitem = R.id.jmui_msg_content_aiitem;
    public static final int jmui_video_iv = R.id.jmui_video_iv;
    public static final int jmui_video_tvDuration = R.id.jmui_video_tvDuration;
    public static final int jmui_voice_iv = R.id.jmui_voice_iv;
    public static final int jmui_voice_length_tv = R.id.jmui_voice_length_tv;
    public static final int layout_appraise = R.id.layout_appraise;
    public static final int layout_complaints = R.id.layout_complaints;
    public static final int layout_expense_bills = R.id.layout_expense_bills;
    public static final int layout_link = R.id.layout_link;
    public static final int layout_storage = R.id.layout_storage;
    public static final int line = R.id.line;
    public static final int ll_fast_menu = R.id.ll_fast_menu;
    public static final int ll_record = R.id.ll_record;
    public static final int pagerStrip = R.id.pagerStrip;
    public static final int recycle = R.id.recycle;
    public static final int sendMsg = R.id.sendMsg;
    public static final int title = R.id.title;
    public static final int tvEvaluateSucc = R.id.tvEvaluateSucc;
    public static final int tv_depart_name = R.id.tv_depart_name;
    public static final int tv_name = R.id.tv_name;
    public static final int view_fast_menu_new = R.id.view_fast_menu_new;
    public static final int view_fast_menu_old = R.id.view_fast_menu_old;
}
