package com.ch999.commonUI.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ch999.soldalin.R;

/**
 * The app's title bar: a back button and optional text/custom view on the left, a centred title,
 * and an optional text, image button or custom view on the right, with a thin line at the bottom.
 * Layout attributes (declare-styleable CustomToolBar): ctbCenterTitle, ctbLeftText, ctbRightText,
 * ctbLeftImage, ctbRightImage, ctbLeftCustomView, ctbRightCustomView (layouts inflated into the
 * sides), ctbShowLeftImage (default true), ctbShowBottomLine (default true).
 * Without another listener the left button closes the screen the bar sits in.
 */
public class CustomToolBar extends Toolbar {
    private final ImageButton leftImageButton;
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;
    private final FrameLayout leftCustomContainer;
    private final FrameLayout rightCustomContainer;
    private final View buttomLine;
    private View leftCustomView;
    private View rightCustomView;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentInsetsAbsolute(0, 0);
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());

        FrameLayout content = new FrameLayout(context);
        // At wrap_content the bar is as high as the theme's action bar; a height the layout sets still rules.
        TypedArray bar = context.obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        content.setMinimumHeight(bar.getDimensionPixelSize(0, 0));
        bar.recycle();
        addView(content, new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(left, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        leftImageButton = new ImageButton(context) {
            // The grey filter is the default arrow's: art a screen sets later keeps its own colours.
            @Override
            public void setImageResource(int resId) {
                clearColorFilter();
                super.setImageResource(resId);
            }
        };
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setImageResource(R.drawable.abc_ic_ab_back_material);
        leftImageButton.setColorFilter(Color.parseColor("#333333"));
        leftImageButton.setPadding(dp(12), 0, dp(12), 0);
        left.addView(leftImageButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        leftTextView = newSideText(context);
        left.addView(leftTextView);
        leftCustomContainer = new FrameLayout(context);
        left.addView(leftCustomContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setTextColor(Color.parseColor("#333333"));
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setMaxEms(12);
        content.addView(centerTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(right, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        rightCustomContainer = new FrameLayout(context);
        right.addView(rightCustomContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        rightTextView = newSideText(context);
        right.addView(rightTextView);
        rightImageButton = new ImageButton(context);
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        rightImageButton.setPadding(dp(12), 0, dp(12), 0);
        rightImageButton.setVisibility(GONE);
        right.addView(rightImageButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        buttomLine = new View(context);
        buttomLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        content.addView(buttomLine, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, dp(0.5f)), Gravity.BOTTOM));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        setCenterTitle(a.getString(R.styleable.CustomToolBar_ctbCenterTitle));
        leftTextView.setText(a.getString(R.styleable.CustomToolBar_ctbLeftText));
        rightTextView.setText(a.getString(R.styleable.CustomToolBar_ctbRightText));
        if (a.hasValue(R.styleable.CustomToolBar_ctbLeftImage)) {
            leftImageButton.setImageDrawable(a.getDrawable(R.styleable.CustomToolBar_ctbLeftImage));
            leftImageButton.clearColorFilter();
        }
        if (a.hasValue(R.styleable.CustomToolBar_ctbRightImage)) {
            rightImageButton.setImageDrawable(a.getDrawable(R.styleable.CustomToolBar_ctbRightImage));
            rightImageButton.setVisibility(VISIBLE);
        }
        leftImageButton.setVisibility(a.getBoolean(R.styleable.CustomToolBar_ctbShowLeftImage, true) ? VISIBLE : GONE);
        buttomLine.setVisibility(a.getBoolean(R.styleable.CustomToolBar_ctbShowBottomLine, true) ? VISIBLE : GONE);
        int leftLayout = a.getResourceId(R.styleable.CustomToolBar_ctbLeftCustomView, 0);
        int rightLayout = a.getResourceId(R.styleable.CustomToolBar_ctbRightCustomView, 0);
        a.recycle();
        if (leftLayout != 0) {
            leftCustomView = LayoutInflater.from(context).inflate(leftLayout, leftCustomContainer, false);
            leftCustomContainer.addView(leftCustomView);
        }
        if (rightLayout != 0) {
            rightCustomView = LayoutInflater.from(context).inflate(rightLayout, rightCustomContainer, false);
            rightCustomContainer.addView(rightCustomView);
        }

        leftImageButton.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    private TextView newSideText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dp(12), 0, dp(12), 0);
        tv.setSingleLine(true);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return tv;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setCenterTitle(CharSequence title) {
        centerTextView.setText(title);
    }

    public CharSequence getCenterTitle() {
        return centerTextView.getText();
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /** The view inflated from ctbLeftCustomView, or null when the layout names none. */
    public View getLeftCustomView() {
        return leftCustomView;
    }

    /** The view inflated from ctbRightCustomView, or null when the layout names none. */
    public View getRightCustomView() {
        return rightCustomView;
    }

    public View getButtomLine() {
        return buttomLine;
    }
}
