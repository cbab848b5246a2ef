/*
 * Builds a one-row widget that inflates its own child layout. The constructor reads styled XML
 * attributes into public fields, and onFinishInflate applies them to the child views after it has
 * looked those views up. The constructor only stores values because the child references are still
 * null at that point. Every setter and getter afterwards works directly on the views found in
 * onFinishInflate. Text typed into the edit field is mirrored into rightEtText through an
 * RxTextView subscription on the main thread, and onMeasure keeps the size LinearLayout measured
 * for wrap_content dimensions.
 */
package com.ch999.soldalin.base.vew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import rx.android.schedulers.AndroidSchedulers;

import app.ColorRes;
import app.IncludeLayoutIds;
import app.ImagePlaceholders;
import app.StyleableAttrs;
import app.ViewIds;

import app.dialog5.UiUtils;

public class CustomHorizontalLayout extends LinearLayout {

    /**
     * These views are null until onFinishInflate has run, so any setter or getter here called
     * before then throws NullPointerException.
     */
    public TextView nameTv,rightTv,unitTv,extraTv;
    public ImageView markIv,arrowIv; // 标识
    public EditText rightEt;

    public void setUnitColor(int color){
        unitTv.setTextColor(color);
    }

    public void setEditHint(String hint){
        rightEt.setHint(hint);
    }

    /**
     * Runs for each emission of the text-change stream, so rightEtText follows whatever the user
     * has typed into the field.
     */
    private void onRightEtChanged(CharSequence s) {
        rightEtText=s.toString();
    }

    public void setRightEtText(String text){
        rightEt.setText(text);
    }

    /**
     * Reads the live field content, not the mirrored rightEtText, and trims it, so "  5 " comes
     * back as "5".
     */
    public String getRightEtText(){
        return rightEt.getText().toString().trim();
    }

    public void setRightEtInputType(int inputType){
        rightEt.setInputType(inputType);
    }

    public TextView getNameTv(){
        return nameTv;
    }

    public EditText getRightEditText(){
        return rightEt;
    }

    public ImageView getArrowIv(){
        return arrowIv;
    }

    public void setTitleText(String text){
        nameTv.setText(text);
    }

    public void setLeftText(String text){
		nameTv.setText(text);
		rightTv.setVisibility(TextUtils.isEmpty(text)?View.INVISIBLE:View.VISIBLE);
    }

    public void setUnitText(String text){
        unitTv.setText(text);
    }

    /**
     * Empty or null text makes the value INVISIBLE rather than GONE, so the row keeps the space
     * the value would take.
     */
    public void setValueText(String text){
		rightTv.setText(text);
		rightTv.setVisibility(TextUtils.isEmpty(text)?View.INVISIBLE:View.VISIBLE);
    }

    public void setRightText(String text){
        rightTv.setText(text);
    }

    public ImageView getMarkImageView(){
        return markIv;
    }

    public String getTitleText(){
        return nameTv.getText().toString();
    }

    /**
     * The prompt text "请选择" counts as no selection and is returned as an empty string; any other
     * content is returned unchanged.
     */
    public String getRightText(){
        String text =rightTv.getText().toString();
        return TextUtils.equals(text,"请选择")?"":text;
    }

    public TextView getRightTextView(){
        return rightTv;
    }

    /**
     * These values are captured once by the constructor and applied once in onFinishInflate, so
     * changing them later does not update the views; only rightEtText keeps changing, through
     * onRightEtChanged.
     */
    public String titleText,rightText,unitText,editHint,
            rightEtText,rightEtInitText;
    public int titleColor,rightColor,unitColor;
    public float titleSize,rightSize,unitSize;
    public int markRes,arrowRes;
    public boolean titleBold,rightBold,arrowVisible,rightEtVisible,rightTextVisible,markVisible;
    public boolean unitVisible,extraVisible;
    public CustomHorizontalLayout(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }
    public CustomHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the row layout's children directly to this
        // LinearLayout, which is what lets findViewById in onFinishInflate find them.
        LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutCustomHorizontal,this);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.customHorizontalLayout);
        // All visibility flags default to false, so without attributes the unit, mark, value, edit
        // field, arrow and extra views end up GONE and only the title shows.
        arrowVisible = ta.getBoolean(StyleableAttrs.arrowVisible,false);
        rightEtVisible = ta.getBoolean(StyleableAttrs.rightEtVisible,false);
        rightTextVisible = ta.getBoolean(StyleableAttrs.rightTextVisible,false);
        markVisible = ta.getBoolean(StyleableAttrs.markVisible,false);
        unitVisible = ta.getBoolean(StyleableAttrs.unitVisible,false);
        extraVisible = ta.getBoolean(StyleableAttrs.extraVisible,false);

        titleText = ta.getString(StyleableAttrs.titleText);
        titleColor = ta.getColor(StyleableAttrs.titleColor, context.getResources().getColor(ColorRes.defaultTitleColor));
        // getDimension returns pixels, and the 14dp default is converted by UiUtils.dpToPx, so
        // onFinishInflate applies sizes with COMPLEX_UNIT_PX and they are not scaled a second
        // time.
        titleSize = ta.getDimension(StyleableAttrs.titleSize, UiUtils.dpToPx(context,14));

        rightColor = ta.getColor(StyleableAttrs.rightColor, context.getResources().getColor(ColorRes.defaultValueColor));
        rightSize = ta.getDimension(StyleableAttrs.rightSize, UiUtils.dpToPx(context,14));
        rightText = ta.getString(StyleableAttrs.rightText);

        unitText = ta.getString(StyleableAttrs.unitText);
        markRes = ta.getResourceId(StyleableAttrs.markRes, ImagePlaceholders.defaultMark);
        unitSize = ta.getDimension(StyleableAttrs.unitSize,UiUtils.dpToPx(context,14));
        unitColor = ta.getColor(StyleableAttrs.unitColor, context.getResources().getColor(ColorRes.defaultValueColor));

        editHint = ta.getString(StyleableAttrs.editHint);
        rightEtText = ta.getString(StyleableAttrs.rightEtText);
        rightEtInitText = ta.getString(StyleableAttrs.rightEtInitText);

        titleBold = ta.getBoolean(StyleableAttrs.titleBold,false);
        rightBold = ta.getBoolean(StyleableAttrs.rightBold,false);

        arrowRes = ta.getResourceId(StyleableAttrs.arrowRes, ImagePlaceholders.defaultArrow);


        // Recycle only after the last read, because the TypedArray must not be used past this
        // point.
        ta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameTv = findViewById(ViewIds.tvName);
        markIv = findViewById(ViewIds.ivMark);
        rightTv = findViewById(ViewIds.tvRight);
        rightEt = findViewById(ViewIds.etRight);
        unitTv = findViewById(ViewIds.tvUnit);
        arrowIv = findViewById(ViewIds.ivArrow);
        extraTv = findViewById(ViewIds.tvExtra);

        // An empty or missing attribute string leaves whatever text the inflated layout already
        // holds.
        if(!TextUtils.isEmpty(titleText)){
            nameTv.setText(titleText);
        }

        if(!TextUtils.isEmpty(rightText)){
            rightTv.setText(rightText);
        }

        if (!TextUtils.isEmpty(editHint)) {
            rightEt.setHint(editHint);
        }
        if (!TextUtils.isEmpty(rightEtText)) {
            rightEt.setText(rightEtText);
        }
        // When both rightEtText and rightEtInitText are set, the init text wins because it is
        // applied second.
        if (!TextUtils.isEmpty(rightEtInitText)) {
            rightEt.setText(rightEtInitText);
        }

        if (!TextUtils.isEmpty(unitText)) {
            unitTv.setText(unitText);
        }

        // The subscription starts after the initial text has been set, so the first value it
        // delivers is that text.
        RxTextView.textChanges(rightEt).observeOn(AndroidSchedulers.mainThread())
                .subscribe(seq -> onRightEtChanged(seq),
                        throwable -> handleError(throwable));

        // 初始化：设置文字样式与可见性
        nameTv.getPaint().setFakeBoldText(titleBold);
        nameTv.setTextColor(titleColor);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        rightTv.setTextColor(rightColor);
        rightTv.getPaint().setFakeBoldText(rightBold);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightSize);
        unitTv.setTextColor(unitColor);
        unitTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,unitSize);
        unitTv.setVisibility(unitVisible?VISIBLE:GONE);

        markIv.setImageResource(markRes);
        markIv.setVisibility(markVisible?VISIBLE:GONE);

        rightTv.setVisibility(rightTextVisible?VISIBLE:GONE);
        rightEt.setVisibility(rightEtVisible?VISIBLE:GONE);
        arrowIv.setVisibility(arrowVisible?VISIBLE:GONE);
        extraTv.setVisibility(extraVisible?VISIBLE:GONE);

        arrowIv.setImageResource(arrowRes);
    }

    /**
     * Serves as the onError callback of the text-change subscription, so a stream error goes here
     * instead of RxJava's missing-handler path.
     */
    public static void handleError(final Throwable throwable) {
        // 忽略错误
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps super's measurement; an AT_MOST width or height is set to the size super measured
        // to fit the content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 针对wrap_content进行单独的处理，即指定大小
        // 获取宽-测量规则的模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Example: a width spec of AT_MOST 1080 with a height of EXACTLY 120, and content measured
        // at 600 wide, ends as 600 by 120, because the exact height equals what super already
        // measured.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // 获取高-测量规则的模式和大小
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 设置wrap_content的默认宽 / 高值
        // 通过判断,给父控件传入的宽/高能够提供的最大空间的模式,对wrap_content进行指定大小:此处使用父类测量出的大小
        int mDefaultWidth = getMeasuredWidth();
        int mDefaultHeight = getMeasuredHeight();
        // 当控件的宽 / 高都设置成wrap_content时,需要手动指定默认的宽 / 高
        if ((widthMode == MeasureSpec.AT_MOST) && (heightMode == MeasureSpec.AT_MOST)) {
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);
            // 只要控件一方设置成wrap_content,调用setMeasuredDimension()对对应的宽 / 高进行赋值 = 指定的默认宽 / 高
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, mDefaultHeight);
        }
    }

}
