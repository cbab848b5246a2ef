// Stand-in for Android-PickerView's (com.contrarywind) WheelView: a one-line picker over a wheel
// adapter. It shows the current item; a tap moves to the next one (after the last, to the first)
// and reports it to the selection listener.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends TextView {
    private WheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic = true;
    private int dividerColor;
    private int textColorOut;
    private float lineSpacingMultiplier;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            int count = adapter == null ? 0 : adapter.getItemsCount();
            if (count > 0) {
                setCurrentItem((currentItem + 1) % count);
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(currentItem);
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        Object item = adapter == null || adapter.getItemsCount() == 0 ? "" : adapter.getItem(index);
        setText(String.valueOf(item));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }
}
