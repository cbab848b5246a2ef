// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served by any registry):
// a container of one content view with a header above and a footer below. Pulling the content
// down past the header's height and letting go refreshes; pulling it up at its end past the
// footer's height loads more. finishRefresh/finishLoadMore move it back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** Pull distance is this fraction of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    protected boolean mHorizontal;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData = false;
    private int mHeaderHeightPx = -1;
    private int mReboundDuration = 300;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mDownPos;
    private boolean mDragging;
    private final int mTouchSlop;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            notifyState(state);
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactH = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (RefreshInternal side : new RefreshInternal[]{mHeader, mFooter}) {
            if (side != null && side.getView().getParent() == this) {
                if (mHorizontal) {
                    side.getView().measure(unspecified, exactH);
                } else {
                    side.getView().measure(exactW, side == mHeader && mHeaderHeightPx > 0
                            ? MeasureSpec.makeMeasureSpec(mHeaderHeightPx, MeasureSpec.EXACTLY) : unspecified);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + mContent.getMeasuredWidth(), getPaddingTop() + mContent.getMeasuredHeight());
        }
        if (mHeader != null && mHeader.getView().getParent() == this) {
            View v = mHeader.getView();
            if (mHorizontal) {
                v.layout(-v.getMeasuredWidth(), 0, 0, h);
            } else {
                v.layout(0, -v.getMeasuredHeight(), w, 0);
            }
        }
        if (mFooter != null && mFooter.getView().getParent() == this) {
            View v = mFooter.getView();
            if (mHorizontal) {
                v.layout(w, 0, w + v.getMeasuredWidth(), h);
            } else {
                v.layout(0, h, w, h + v.getMeasuredHeight());
            }
        }
        applySpinner();
    }

    private int sizeOf(RefreshInternal side) {
        if (side == null) {
            return 0;
        }
        View v = side.getView();
        return mHorizontal ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    private boolean contentCanScroll(int direction) {
        if (mContent == null) {
            return false;
        }
        return mHorizontal ? mContent.canScrollHorizontally(direction) : mContent.canScrollVertically(direction);
    }

    private float pos(MotionEvent ev) {
        return mHorizontal ? ev.getX() : ev.getY();
    }

    private boolean canPullDown() {
        return mEnableRefresh && isEnabled() && !mState.isOpening() && !contentCanScroll(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && !mState.isOpening() && !contentCanScroll(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = pos(ev);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float d = pos(ev) - mDownPos;
                if ((d > mTouchSlop && canPullDown()) || (d < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                    mDownPos = pos(ev);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveSpinner((int) ((pos(ev) - mDownPos) * DRAG_RATE), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        if (spinner > 0 && !mEnableRefresh || spinner < 0 && !mEnableLoadMore) {
            spinner = 0;
        }
        mSpinner = spinner;
        applySpinner();
        if (spinner > 0 && mHeader != null) {
            int h = sizeOf(mHeader);
            mHeader.onMoving(dragging, h == 0 ? 0f : spinner / (float) h, spinner, h, h * 2);
            if (dragging && !mState.isOpening()) {
                notifyState(spinner >= h && h > 0 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else if (spinner < 0 && mFooter != null) {
            int h = sizeOf(mFooter);
            mFooter.onMoving(dragging, h == 0 ? 0f : -spinner / (float) h, -spinner, h, h * 2);
            if (dragging && !mState.isOpening()) {
                notifyState(-spinner >= h && h > 0 ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    private void applySpinner() {
        for (View v : new View[]{mContent, mHeader == null ? null : mHeader.getView(), mFooter == null ? null : mFooter.getView()}) {
            if (v != null && v.getParent() == this) {
                if (mHorizontal) {
                    v.setTranslationX(mSpinner);
                } else {
                    v.setTranslationY(mSpinner);
                }
            }
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            moveSpinner(0, false);
            notifyState(RefreshState.None);
        }
    }

    private void startRefresh() {
        moveSpinner(sizeOf(mHeader), false);
        notifyState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onReleased(this, sizeOf(mHeader), sizeOf(mHeader) * 2);
            mHeader.onStartAnimator(this, sizeOf(mHeader), sizeOf(mHeader) * 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveSpinner(-sizeOf(mFooter), false);
        notifyState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onReleased(this, sizeOf(mFooter), sizeOf(mFooter) * 2);
            mFooter.onStartAnimator(this, sizeOf(mFooter), sizeOf(mFooter) * 2);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void placeSide(RefreshInternal old, RefreshInternal side) {
        if (old != null && old.getView().getParent() == this) {
            removeView(old.getView());
        }
        if (side.getView().getParent() == null) {
            addView(side.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        side.onInitialized(mKernel, sizeOf(side), sizeOf(side) * 2);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        RefreshHeader old = mHeader;
        mHeader = header;
        placeSide(old, header);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        RefreshFooter old = mFooter;
        mFooter = footer;
        placeSide(old, footer);
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        if (mContent != null && mContent.getParent() == this) {
            removeView(mContent);
        }
        mContent = content;
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeightPx(int height) {
        mHeaderHeightPx = height;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            int delay = mHeader == null ? 0 : mHeader.onFinish(this, success);
            notifyState(RefreshState.RefreshFinish);
            postDelayed(() -> {
                moveSpinner(0, false);
                notifyState(RefreshState.None);
            }, delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, mNoMoreData);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (mState == RefreshState.Loading) {
                int delay = mFooter == null ? 0 : mFooter.onFinish(this, success);
                notifyState(RefreshState.LoadFinish);
                postDelayed(() -> {
                    moveSpinner(0, false);
                    notifyState(RefreshState.None);
                }, delay);
            }
            setNoMoreData(noMoreData);
        }, delayed);
        return this;
    }

    /** Moves an open header or footer back at once, without the finished state. */
    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (mSpinner != 0 || mState != RefreshState.None) {
            moveSpinner(0, false);
            notifyState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    /** Opens the header and calls the refresh listener, as a release past the header would. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
