package com.torvinor.bauhinia.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.R;
import com.torvinor.bauhinia.activity.IMChatBaseActivity;

/**
 * The views of the chat screen around its message list: the title bar, the header and bottom
 * slots, the "to the newest" float, and the hints for the last picture and the clipboard text.
 * The list shows the newest message at position 0.
 */
public abstract class IMChatViewHelperBase {
    protected final IMChatBaseActivity activity;
    protected final View view;
    protected TextView tvTitle;
    protected View ibBack;
    public LinearLayout llBottomContent;
    public RelativeLayout rlHeader;
    /** Set while a sent message should bring the list to the newest row. */
    public boolean toBottom;
    private final RecyclerView listView;
    private final View floatToBottom;
    private final TextView floatToBottomText;
    private final View picHint;
    private final ImageView picHintImage;
    private final View clipHint;
    private final TextView clipHintText;

    public IMChatViewHelperBase(IMChatBaseActivity activity, View view, boolean isRobot) {
        this.activity = activity;
        this.view = view;
        llBottomContent = view.findViewById(R.id.ll_bottom_content);
        rlHeader = view.findViewById(R.id.rl_header);
        listView = view.findViewById(R.id.lv_chat);
        floatToBottom = view.findViewById(R.id.float_view_more_down);
        floatToBottomText = view.findViewById(R.id.float_view_more_down_tv);
        picHint = view.findViewById(R.id.ll_picHint);
        picHintImage = view.findViewById(R.id.iv_picHint);
        clipHint = view.findViewById(R.id.ll_clipHint);
        clipHintText = view.findViewById(R.id.tv_clipHint);
        if (listView != null) listView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, true));
        RelativeLayout bar = view.findViewById(R.id.rl_toolbar);
        View toolbar = bar == null ? null : getToolBar(activity, bar);
        if (toolbar != null) bar.addView(toolbar);
        if (ibBack != null) ibBack.setOnClickListener(v -> activity.finish());
        if (floatToBottom != null) floatToBottom.setOnClickListener(v -> setToBottom(false));
        if (clipHint != null) clipHint.setOnClickListener(v -> {
            setClipHint(clipHintText.getText().toString());
            hideClipHintView(null);
        });
    }

    public View getToolBar(Context context, RelativeLayout rlToolbar) {
        return null;
    }

    public RecyclerView getListView() {
        return listView;
    }

    public ImageView getChatTopBgIv1() {
        return view.findViewById(R.id.iv_top_bg1);
    }

    public ImageView getChatTopBgIv2() {
        return view.findViewById(R.id.iv_top_bg2);
    }

    public void setChatListAdapter(RecyclerView.Adapter<?> adapter) {
        if (listView != null) listView.setAdapter(adapter);
    }

    public void setChatTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void scrollToPosition(int position, int offset, boolean smooth) {
        if (listView == null || !(listView.getLayoutManager() instanceof LinearLayoutManager)) return;
        if (smooth) listView.smoothScrollToPosition(position);
        else ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    public void setToBottom(boolean slow) {
        if (listView != null) {
            if (slow) listView.smoothScrollToPosition(0);
            else listView.scrollToPosition(0);
        }
        showOrHideFloatViewToBottom(false);
    }

    public void showOrHideFloatViewToBottom(boolean show) {
        if (floatToBottom != null) floatToBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The float names how many unread messages lie below. */
    public void setFloatViewToBottomStyle(int unreadCount) {
        if (floatToBottomText != null) floatToBottomText.setText(unreadCount > 0 ? String.valueOf(unreadCount) : "");
        showOrHideFloatViewToBottom(unreadCount > 0);
    }

    public void scrollToFirstUnreadMsg() {
    }

    public void scrollToBottomUnreadMsg() {
    }

    public void setListeners(View.OnClickListener listener) {
    }

    /** Puts the clipboard text the user tapped into the input. */
    public void setClipHint(String hint) {
    }

    public void showPicHintView(Uri uri, View.OnClickListener listener) {
        if (picHint == null) return;
        picHintImage.setImageURI(uri);
        picHint.setOnClickListener(listener);
        picHint.setVisibility(View.VISIBLE);
    }

    public void hidePicHintView() {
        if (picHint != null) picHint.setVisibility(View.GONE);
    }

    public boolean clipViewIsShow() {
        return clipHint != null && clipHint.getVisibility() == View.VISIBLE;
    }

    public void showClipHintView(String text) {
        if (clipHint == null) return;
        clipHintText.setText(text);
        clipHint.setVisibility(View.VISIBLE);
    }

    /** Hides the clipboard hint; with a text, only while it still shows that text. */
    public void hideClipHintView(String text) {
        if (clipHint != null && (text == null || text.equals(clipHintText.getText().toString()))) clipHint.setVisibility(View.GONE);
    }
}
