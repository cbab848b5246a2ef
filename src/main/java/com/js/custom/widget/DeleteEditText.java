/*
 * An AppCompatEditText that shows a clear icon at its right edge while it holds text, and empties
 * the text when a touch is released over that icon. Construction reads styled attributes into the
 * public fields and sizes the icon. A text watcher and onFocusChanged both route through
 * setDeleteIconVisible, which puts the icon in the right compound slot only when showDeleteIcon is
 * set. With alwaysShowIcon set, visibility depends on text length alone; otherwise focus is needed
 * as well.
 */
package com.js.custom.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import widgetres.StyleAttrs;

public class DeleteEditText extends AppCompatEditText {

    public Paint paint;
    /**
     * 删除小按钮
     */
    public Drawable deleteIcon;
    /**
     * 是否显示删除小按钮
     */
    public boolean showDeleteIcon;
    /**
     * 小按钮的宽高
     */
    public int deleteIconSize;
    /**
     * Refreshed by onSizeChanged, and also from getHeight() each time the text becomes non-empty.
     */
    public int viewHeight;

    public int viewWidth;

    /**
     * When true, releasing a touch over the icon leaves the text in place; changed through
     * setBeanTouch.
     */
    public boolean beanTouch=false;
    public boolean hasText=false;
    /**
     *上、下、左、右的padding值
     */
    public int iconPaddingTop;
    public int iconPaddingLeft;
    public int iconPaddingRight;
    public int iconPaddingBottom;
    public boolean showIconTint;
    public AttributeSet attrs;

    public boolean hasFocusState;
    public Context context;

    public boolean alwaysShowIcon=false;

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // setForceDarkAllowed exists only from API 29, hence the version check; turning forced
        // dark off keeps the system from recoloring this view.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
            if (isNightMode(context)) {
                Drawable background = getBackground();
                // Only a missing or plain color background gets white text in night mode; any
                // other drawable background keeps the themed text color.
                if (background==null||background instanceof ColorDrawable){
                    setTextColor(Color.parseColor("#ffffff"));//设置输入文字颜色
                }
            }
        }
        this.context = context;
        this.attrs = attrs;

        paint = new Paint();
        paint.setAntiAlias(true);


        // Attributes are read before the watcher is attached, so showDeleteIcon and alwaysShowIcon
        // already hold their values on its first call; text set earlier by the superclass does not
        // reach the watcher.
        initAttributes(context, attrs);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (alwaysShowIcon){
                    setDeleteIconVisible(s.length() > 0);
                }else {
                    // Example: with alwaysShowIcon false, setting "ab" from code while the field
                    // is unfocused leaves the icon hidden until focus arrives.
                    setDeleteIconVisible(hasFocus() && s.length() > 0);
                }
                if (s.length()>=1){
                    hasText=true;
                    viewHeight=getHeight();
                }else {
                    hasText=false;
                }
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final boolean isNightMode(Context context) {
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray deleteEditText = context.obtainStyledAttributes(attrs, StyleAttrs.deleteEditTextStyleable);
        // getDimension returns pixels as a float and the cast truncates, so 12.7 becomes 12.
        iconPaddingBottom = (int) deleteEditText.getDimension(StyleAttrs.iconPaddingBottom,0);
        iconPaddingRight = (int)deleteEditText.getDimension(StyleAttrs.iconPaddingRight,0);
        iconPaddingTop = (int)deleteEditText.getDimension(StyleAttrs.iconPaddingTop,0);
        iconPaddingLeft = (int)deleteEditText.getDimension(StyleAttrs.iconPaddingLeft,0);
        showDeleteIcon = deleteEditText.getBoolean(StyleAttrs.showDeleteIcon,true);
        alwaysShowIcon = deleteEditText.getBoolean(StyleAttrs.alwaysShowIcon,false);
        // Null when the attribute is absent; then the icon is never shown and the touch check
        // skips clearing.
        this.deleteIcon = deleteEditText.getDrawable(StyleAttrs.deleteIcon);
        deleteIconSize = (int)deleteEditText.getDimension(StyleAttrs.deleteIconSize,0);
        if (deleteIcon != null) {
            // Bounds must be set here because setCompoundDrawables draws with the existing bounds.
            // A size of 0 keeps the intrinsic size, while 20 gives a 20 by 20 square whatever the
            // drawable's shape.
            if (deleteIconSize == 0) {
                deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
            } else {
                deleteIcon.setBounds(0, 0, deleteIconSize, deleteIconSize);
            }
        }
        int edtPaddingRight = (int)deleteEditText.getDimension(StyleAttrs.paddingRight,0);
        // Left, top and bottom padding become 0 here; the right padding also marks where the
        // icon's touch strip ends.
        setPadding(0, 0, edtPaddingRight, 0);
        setCompoundDrawablePadding((int)deleteEditText.getDimension(StyleAttrs.compoundDrawablePadding,0));
        showIconTint = deleteEditText.getBoolean(StyleAttrs.showIconTint,false);
        deleteEditText.recycle();


    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocusState = focused;
        if (alwaysShowIcon){
            setDeleteIconVisible(length() > 0);
        }else {
            setDeleteIconVisible(focused && length() > 0);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getX();
        event.getY();
        // 抬起时若落在右侧删除按钮范围内，则清空文本
        if(event.getAction() == MotionEvent.ACTION_UP && !beanTouch && deleteIcon != null && getCompoundDrawables()[2] == deleteIcon )
        {
            // The hit zone is a vertical strip ending at the right padding, and y is not checked.
            // Example: width 300, paddingRight 10, icon width 40 gives x from 250 to 290. The test
            // uses the icon's bounds, and applies only while the icon is currently shown.
            if(event.getX() <= getWidth() - getPaddingRight() && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getBounds().width() ){
                setText("");
            }
        }
        // The super call still runs after clearing, so cursor and focus handling carry on for the
        // same event.
        return super.onTouchEvent(event);

    }

    /**
     * 为true时，点击删除小按钮不清空文本
     */
    public void setBeanTouch(Boolean isTouch){
        // The Boolean is unboxed, so passing null throws NullPointerException.
        beanTouch=isTouch;
    }


    /**
     * 设置删除小按钮可视效果
     *
     * @param visible 是否可见删除小控件删除小按钮
     */
    public void setDeleteIconVisible(boolean visible) {
        //注意综合setCompoundDrawables方法的四个参数：left = 左, top = 上, right = 右 ,bottom = 下
        setCompoundDrawables(null, null, visible && showDeleteIcon ? deleteIcon : null, null);
        // setCompoundDrawables replaces all four slots, so any left, top or bottom compound
        // drawable is removed on each call.
        invalidate();
    }

}
