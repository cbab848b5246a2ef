/*
 * A TextView that joins a marker string, by default a red "*", to the end or start of its text and
 * colors only the marker with a span. initAttributes falls back to "*" and an empty text, then
 * builds the display through setText(String). That method keeps the unmarked text in the field so
 * setPrefix can rebuild it. Other setText overloads inherited from TextView add no marker.
 */
package com.js.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import widgetres.StyleAttrs;

/**
 * 标注重要Text标识的部件:<br>
 * 在初始化setText()方法会覆盖掉标识符号或强行加上标识符号<br>
 */
public class RequiredTextView extends AppCompatTextView {
    public String text;
    /**
     * 标识符号
     */
    public String prefix = "*";
    /**
     * 标识符号颜色
     */
    public int prefixColor = Color.RED;
    /**
     * 标识符号位置：1-Text尾部 其他-Text头部
     */
    public int prefixPosition = 1;

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.requiredTextViewStyleable);
        prefix = typedArray.getString(StyleAttrs.prefix);
        prefixColor = typedArray.getInteger(StyleAttrs.prefixColor, Color.RED);
        // 1 puts the marker after the text; any other value puts it before.
        prefixPosition = typedArray.getInteger(StyleAttrs.prefixPosition, 1);
        text = typedArray.getString(StyleAttrs.text);
        if (TextUtils.isEmpty(prefix)) {
            prefix = "*";
        }
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        typedArray.recycle();
        setText(text);
    }

    /**
     * 设置标识符号
     */
    public void setPrefix(String prefix){
        this.prefix = prefix;
        // Rebuilds with the stored field. setText(String) updates that field, so text
        // passed later is reused here.
        setText(text);
    }

    /**
     * 设置Text<br>
     *     @param text 只需要传入标记以外的文字，标记会自动添加
     */
    public void setText(String text) {
        // A null text throws NullPointerException when its length is taken; a null prefix does the
        // same.
        this.text = text;
        Spannable builder;
        if (prefixPosition == 1){
            // Example: "Name" with "*" gives "Name*" and colors indices 4 to 5.
            builder = new SpannableString(text+prefix);
            builder.setSpan(new ForegroundColorSpan(prefixColor),text.length(),
                    text.length()+prefix.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else {
            // Example: "*Name", with indices 0 to 1 colored.
            builder = new SpannableString(prefix+text);
            builder.setSpan(new ForegroundColorSpan(prefixColor),0,
                    prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(builder);
    }

}
