/*
 * Hosts one page of the emoticon panel: it inflates a layout holding a grid RecyclerView and a
 * delete area, and while the grid scrolls it hides or re-shows cells near the bottom rows. The
 * grid does nothing on scroll until setNumColumns has created the GridLayoutManager, because the
 * listener reads that shared field. Row tests run on emoji positions, which are adapter positions
 * minus the EmojiAdapter's start offset, while the views themselves are looked up by raw adapter
 * position.
 */
package com.ch999.im.imui.kulakeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;
import resources.ViewIds;

import ui.emoticon.EmojiAdapter;

public class EmoticonPageView extends RelativeLayout {
    public RecyclerView recyclerView;
    public RelativeLayout delLayout;
    public GridLayoutManager layoutManager;

    /**
     * Delegates with null attributes, so the grid and delete area are inflated the same way as
     * from XML.
     */
    public EmoticonPageView(Context context) {
        this(context, null);
    }


    public RecyclerView getEmoticonsGridView() {
        return recyclerView;
    }

    public RelativeLayout getmRlDel() {
        return delLayout;
    }

    /**
     * Replaces any earlier manager, and with it the span count used by the scroll arithmetic
     * below.
     */
    public void setNumColumns(int numColumns) {
        layoutManager = new GridLayoutManager(getContext(), numColumns);
        recyclerView.setLayoutManager(layoutManager);
    }

    public EmoticonPageView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        // Inflating with this as the root attaches the layout and returns this view, so the
        // lookups below search the whole page.
        View view = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                LayoutIds.emoticon_page_view, this);
        recyclerView = view.findViewById(ViewIds.emoticons_grid_view);
        delLayout = view.findViewById(ViewIds.rl_del);
        // Stops one multi-touch gesture from being split across several emoji cells.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Until setNumColumns runs there is no span count, so scrolling leaves every cell
                // as it is.
                if (layoutManager == null) {
                    return;
                }
                try {
                    int emojiOffset = 0;
                    // Other adapters leave the offset at 0, so their positions are used as they
                    // are.
                    if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof EmojiAdapter) {
                        EmojiAdapter emojiAdapter = (EmojiAdapter) recyclerView.getAdapter();
                        emojiOffset = emojiAdapter.getAllEmojiStart();
                    }
                    int spanCount = layoutManager.getSpanCount();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int lastVisibleEmojiPosition = layoutManager.findLastVisibleItemPosition() - emojiOffset;
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleEmojiPosition = layoutManager.findLastCompletelyVisibleItemPosition() - emojiOffset;
                    Log.d("testSpanCount", "->spanCount:" + spanCount + " lastVisibleItemPosition:" + lastVisibleItemPosition + " lastCompletelyVisibleItemPosition:" + lastCompletelyVisibleItemPosition);
                    // Once the final item is fully on screen, every cell that currently has a view
                    // is shown again, undoing all earlier hiding.
                    if (lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        for (int i = 0; i < layoutManager.getItemCount(); i++) {
                            View view = layoutManager.findViewByPosition(i);
                            if (view != null) {
                                if (view.getVisibility() == RecyclerView.GONE) {
                                    view.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    /* 每页最后一行处理 */
                    if ((lastVisibleEmojiPosition + 1) % spanCount == 0
                            || (lastVisibleEmojiPosition + 2) % spanCount == 0) {
                        // 最后一个不显示
                        if ((lastVisibleEmojiPosition + 1) % spanCount == 0) {
                            View lastView = layoutManager.findViewByPosition(lastVisibleItemPosition);
                            if (lastView != null) {
                                lastView.setVisibility(View.GONE);
                            }
                        }

                        // 倒数第二个不显示
                        View lastView = layoutManager.findViewByPosition(lastVisibleItemPosition - 1);
                        if (lastView != null) {
                            lastView.setVisibility(View.GONE);
                        }

                        // The same two columns, one row higher.
                        View lastTwoView = layoutManager.findViewByPosition(lastVisibleItemPosition - spanCount);
                        if (lastTwoView != null) {
                            lastTwoView.setVisibility(View.GONE);
                        }

                        View lastThreeView = layoutManager.findViewByPosition(lastVisibleItemPosition - spanCount - 1);
                        if (lastThreeView != null) {
                            lastThreeView.setVisibility(View.GONE);
                        }
                    }
                    /* 重新显示之前被隐藏的表情 */
                    if ((lastCompletelyVisibleEmojiPosition + 1) % spanCount == 0
                            || (lastCompletelyVisibleEmojiPosition + 2) % spanCount == 0) {
                        if ((lastCompletelyVisibleEmojiPosition + 1) % spanCount == 0) {
                            View realLastView = layoutManager.findViewByPosition(lastVisibleItemPosition - spanCount * 2);
                            if (realLastView != null) {
                                realLastView.setVisibility(View.VISIBLE);
                                Log.d("testSpanCount", "->visible:" + (lastVisibleItemPosition - spanCount * 2));
                            }
                        }
                        View lastTwoView = layoutManager.findViewByPosition(lastVisibleItemPosition - spanCount * 2 - 1);
                        if (lastTwoView != null) {
                            lastTwoView.setVisibility(View.VISIBLE);
                            Log.d("testSpanCount", "->visible:" + (lastVisibleItemPosition - spanCount * 2 - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
