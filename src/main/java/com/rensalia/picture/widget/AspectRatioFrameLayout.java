package com.rensalia.picture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout extends FrameLayout {

    /**
     * The ratio of width to height.
     */
    public float aspectRatio;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取长宽比
     *
     * @return 返回长宽比
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure all its children as normal
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 如果长宽比为0，则不延伸
        if (aspectRatio == 0) {
            return;
        }
        // 如果与0值相差小于0.01，则不延伸
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // Positive when the target ratio is wider than the measured box. For 1000x1000 with ratio
        // 2.0, this is 2.0 / 1.0 - 1 = 1, so the height becomes 500.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        // Within 1% of the target, the second measure pass is skipped.
        if (Math.abs(aspectDeformation) <= 0.01) {
            return;
        }
        // Try adjust width or height
        if (aspectDeformation > 0) {
            height = (int) (width / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        // Measure again if adjusted
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 设置高度比例，缩放长宽
     *
     * @param widthHeightRatio
     */
    public void setAspectRatio(float widthHeightRatio) {
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

}
