/*
 * An image view that sizes itself as a square from its measured width and acts as a checkable
 * item. Checking it puts one shared selection drawable in as both its background and an overlay
 * painted over the image, and unchecking clears both.
 */
package com.ch999.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import resources.PickerDrawables;

public class SquareImageView extends ImageView implements Checkable {

    /**
     * Static, so every instance shares whichever drawable the most recent constructor loaded.
     */
    public static Drawable checkMark;
    public Drawable overlay;
    public boolean checked;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);



        checkMark = context.getResources().getDrawable(PickerDrawables.selectedBackground);


    }

    @Override
    public boolean isChecked() {
        return checked;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted after the image so the selection mark sits on top; it is null while unchecked.
        if (overlay != null) overlay.draw(canvas);
    }


    // Forces a square: the measured width is used for both dimensions.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // A cell measured 120 wide is measured again as exactly 120 by 120, whatever height the
        // parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


    @Override
    public void setChecked(boolean isChecked) {
        // The guard skips resetting the background when the state does not change.
        if (isChecked != checked) {
            checked = isChecked;
            overlay = isChecked ? checkMark : null;
            setBackgroundDrawable(overlay);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
