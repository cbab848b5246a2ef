/*
 * TextView that keeps a checked flag and exposes it as the android state_checked drawable state,
 * so state-list drawables and colours follow setChecked and toggle.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

public class CheckableTextView extends TextView implements Checkable{
	public boolean checked;
	public static final int[] CHECKED_STATE_SET = {
		android.R.attr.state_checked
	};

	public CheckableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		checked = !checked;
		refreshDrawableState();
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so that mergeDrawableStates has room to append state_checked.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if(isChecked()){
			 mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		refreshDrawableState();
	}
}
