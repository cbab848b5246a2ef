// Stand-in for Android-PickerView's TimePickerView: shows the platform date picker and hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final int cancelColor;
    private final int submitColor;
    private final Calendar date;
    private final boolean cancelable;
    private final FrameLayout container;
    private Calendar rangeStart;
    private Calendar rangeEnd;

    public TimePickerView(Context context, OnTimeSelectListener listener, int cancelColor, int submitColor) {
        this(context, listener, cancelColor, submitColor, null, true);
    }

    public TimePickerView(Context context, OnTimeSelectListener listener, int cancelColor, int submitColor,
                          Calendar date, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
        this.date = date;
        this.cancelable = cancelable;
        this.container = new FrameLayout(context);
    }

    public void setRange(Calendar start, Calendar end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    /** The picker's own views live in the platform dialog; this container holds none of them. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public View findViewById(int id) {
        return container.findViewById(id);
    }

    public void show() {
        Calendar now = date != null ? date : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day, 0, 0, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (listener != null) listener.onTimeSelect(picked.getTime(), view);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(cancelable);
        if (rangeStart != null) dialog.getDatePicker().setMinDate(rangeStart.getTimeInMillis());
        if (rangeEnd != null) dialog.getDatePicker().setMaxDate(rangeEnd.getTimeInMillis());
        dialog.show();
        if (cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        if (submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
    }
}
