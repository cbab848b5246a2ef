package com.ch999.soldalin.message.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.message.activity.MonitorActivity;

/** The older monitor screen's binding of activity_monitor: its one variable is the click handler. */
public abstract class ActivityMonitorBinding extends ViewDataBinding {
    protected MonitorActivity.EventHandler mEvent;

    protected ActivityMonitorBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public MonitorActivity.EventHandler getEvent() {
        return mEvent;
    }

    public abstract void setEvent(MonitorActivity.EventHandler event);
}
