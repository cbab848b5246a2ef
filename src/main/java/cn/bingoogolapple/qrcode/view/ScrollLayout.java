/*
 * Shows a left tab and a right tab and switches between them by scrolling horizontally. A drag or
 * a tab click moves the content to scroll position 0 for the left tab, or to a third of the width
 * for the right tab, and shows the chosen tab's text in bold. onInterceptTouchEvent records the
 * down point and takes the gesture from the children once horizontal travel reaches the touch
 * slop; onTouchEvent then follows the drag and snaps on release. scrollOffset carries the current
 * position between events.
 */
package cn.bingoogolapple.qrcode.view;

import android.content.Context;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.scan2.LayoutIds;
import app.scan2.ViewIds;

public class ScrollLayout extends LinearLayout implements View.OnClickListener {

    /**
     * 0 while the left tab is shown and getWidth()/3 after snapping to the right tab; during a
     * leftward drag it follows the drag distance.
     */
    public int scrollOffset;
    public boolean dragging;

    public Context context;
    public Point downPoint;
    public Point movePoint;
    public Point upPoint;

    public TextView leftTab;
    public TextView rightTab;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.scrollLayout, this, true);
        this.context = context;
        initViews();
        initPoints();
    }

    // 初始化Point
    public final void initPoints() {
        downPoint = new Point();
        movePoint = new Point();
        upPoint = new Point();
    }

    // 初始化各组件
    public final void initViews() {
        leftTab = (TextView) findViewById(ViewIds.leftTab);
        rightTab = (TextView) findViewById(ViewIds.rightTab);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        SpannableString ss = new SpannableString(leftTab.getText().toString());
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftTab.setText(ss);
    }

    // 布局变化
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Hands LinearLayout a right bound that lies one third of the measured width beyond r, so
        // children are laid out past the visible edge by the same third that the scroll positions
        // use.
        super.onLayout(changed, l, t, r + getMeasuredWidth() / 3, b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean flag = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Recording the down point here matters because after interception onTouchEvent never
            // sees this ACTION_DOWN.
            downPoint.x = (int) event.getX();
            downPoint.y = (int) event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            movePoint.x = (int) event.getX();
            movePoint.y = (int) event.getY();
            // Only horizontal travel counts, so vertical movement of any size leaves the events
            // with the child.
            if (Math.abs(movePoint.x - downPoint.x) >= ViewConfiguration.get(context).getScaledTouchSlop()) {
                dragging = true;
                flag = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            upPoint.x = (int) event.getX();
            upPoint.y = (int) event.getY();
            if (Math.abs(upPoint.x - downPoint.x) >= ViewConfiguration.get(context).getScaledTouchSlop() || dragging) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = (int) event.getX();
            downPoint.y = (int) event.getY();
            // Returning false means that when no child took ACTION_DOWN, this layout gets none of
            // the gesture's later events; drags reach it only after interception.
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            movePoint.x = (int) event.getX();
            movePoint.y = (int) event.getY();
            int diffX = movePoint.x - downPoint.x;
            // A move is followed only while the horizontal distance is above the touch slop and
            // below a third of the width; a longer drag leaves the last position in place.
            if (Math.abs(diffX) > ViewConfiguration.get(context).getScaledTouchSlop() && Math.abs(diffX) < (getWidth() / 3)) {
                if (diffX < 0) {
                    if (Math.abs(scrollOffset) < (getWidth() / 3)) {
                        scrollTo(-diffX, 0);
                        scrollOffset = Math.abs(diffX);
                    }
                } else {
                    if (scrollOffset - diffX > 0) {
                        scrollTo(scrollOffset - diffX, 0);
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            upPoint.x = (int) event.getX();
            upPoint.y = (int) event.getY();
            int diffX = upPoint.x - downPoint.x;
            // Example with width 900: a third is 300 and a sixth is 150. From the left tab, a
            // release 200 px to the left gives diffX -200, which is below -150, so it snaps to 300
            // and selects the right tab; a release 100 px to the left snaps back to 0.
            if (diffX < 0 && Math.abs(scrollOffset) < (getWidth() / 3)) {
                if (diffX < -(getWidth() / 6)) {
                    scrollTo(scrollOffset = getWidth() / 3, 0);
                    selectTab(rightTab, leftTab);
                } else {
                    scrollOffset = 0;
                    scrollTo(0, 0);
                    selectTab(leftTab, rightTab);
                }
            } else if (diffX <= (getWidth() / 6) && Math.abs(scrollOffset) > 0) {
                scrollTo(scrollOffset = getWidth() / 3, 0);
                selectTab(rightTab, leftTab);
            } else {
                scrollOffset = 0;
                scrollTo(0, 0);
                selectTab(leftTab, rightTab);
            }
        }
        return true;
    }

    // Shows the selected tab in bold and the other one as plain text
    public final void selectTab(TextView selected, TextView other) {
        SpannableString ss = new SpannableString(selected.getText().toString());
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selected.setText(ss);

        // Setting the plain string drops the bold span from the other tab.
        other.setText(other.getText().toString());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.leftTab) {
            scrollOffset = 0;
            scrollTo(0, 0);
            selectTab(leftTab, rightTab);
        } else if (id == ViewIds.rightTab) {
            scrollTo(scrollOffset = getWidth() / 3, 0);
            selectTab(rightTab, leftTab);
        }
    }

    public interface OnSelectChangedListener {
    }

    public void setOnSelectChangedListener(OnSelectChangedListener selectChangedListener) {
    }
}
