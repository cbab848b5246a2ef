package com.ch999.im.imui.kulakeyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.im.imui.kulakeyboard.data.PageSetEntity;

/** The row of page-set icons under the emoticon pager; tapping one jumps to that set, the shown set is marked. */
public class EmoticonsToolBarView extends HorizontalScrollView {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    private final LinearLayout items;
    private OnToolBarItemClickListener listener;

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        addView(items);
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.listener = listener;
    }

    public void addToolItem(final PageSetEntity pageSetEntity) {
        ImageView icon = new ImageView(getContext());
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        String uri = pageSetEntity.getIconUri();
        int res = uri == null ? 0 : getResources().getIdentifier(uri.substring(uri.indexOf("://") + 3), "drawable", getContext().getPackageName());
        if (res != 0) icon.setImageResource(res);
        icon.setTag(pageSetEntity.getUuid());
        icon.setOnClickListener(v -> {
            if (listener != null) listener.onToolBarItemClick(pageSetEntity);
        });
        items.addView(icon);
    }

    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            child.setBackgroundColor(uuid != null && uuid.equals(child.getTag()) ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }
}
