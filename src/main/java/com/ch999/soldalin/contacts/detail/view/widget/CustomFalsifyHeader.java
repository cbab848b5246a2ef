/*
 * Extends FalsifyHeader so that each onMoving call, after the base handling, forwards the drag
 * offset to an optional OffsetListener as its second argument, with 0 always passed as the first.
 */
package com.ch999.soldalin.contacts.detail.view.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.FalsifyHeader;

public class CustomFalsifyHeader extends FalsifyHeader {

    public interface OffsetListener {
        void onOffsetChanged(int offset, int extendOffset);
    }

    /**
     * Null means no callback; it can be set directly or through setListener.
     */
    public OffsetListener listener;

    public CustomFalsifyHeader(Context context) {
        super(context);
    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int headerHeight, int extendHeight) {
        super.onMoving(success, percent, offset, headerHeight, extendHeight);
        if(listener != null)listener.onOffsetChanged(0, offset);
    }

    public void setListener(OffsetListener listener) {
        this.listener = listener;
    }
}
