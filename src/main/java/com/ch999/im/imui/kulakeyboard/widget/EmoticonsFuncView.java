/*
 * Pages through several emoticon sets laid end to end in one ViewPager and tells an
 * IndicatorListener which set and which page inside it is showing. setAdapter keeps the adapter
 * and registers a page-change listener that calls updateIndicator before storing the new position,
 * so updateIndicator still sees the previous page in currentPosition. The listener must be set
 * before setAdapter to receive the first-set callbacks.
 */
package com.ch999.im.imui.kulakeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.ch999.im.imui.kulakeyboard.data.PageSetEntity;

import ui.emoticon.EmoticonPagerAdapter;

public class EmoticonsFuncView extends ViewPager {

	/**
	 * Global page index last selected, starting at 0.
	 */
	public int currentPosition;

	public IndicatorListener indicatorListener;

	public EmoticonPagerAdapter pageSetAdapter;


	public EmoticonsFuncView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Adds up page counts to find the set holding newPosition. Example with sets of 3 and 4 pages:
	 * newPosition 5 falls in the second set with start 3; coming from page 6 gives
	 * onPageRangeChanged(3, 2); coming from page 2 gives onPageSelected(0) plus onPageSetSelected.
	 */
	public void updateIndicator(int newPosition) {
		if (pageSetAdapter == null) {
			return;
		}
		boolean hasPageSet = false;

		int start = 0;
		for (int i = 0; i < pageSetAdapter.getPageSets().size(); i++) {
			PageSetEntity pageSetEntity = pageSetAdapter.getPageSets()
					.get(i);
			if (start + pageSetEntity.getPageCount() > newPosition) {
				// The previous page lies after this set, so the set changed and the page within it
				// is reported.
				if (currentPosition - start >= pageSetEntity.getPageCount()) {
					// 说明是切换表情集了
					hasPageSet = true;
					if (indicatorListener != null) {
						indicatorListener.onPageSelected(newPosition - start, pageSetEntity);
					}
				} else {
					if (currentPosition - start >= 0) {
						// 表情集没变化，只是表情页面变化
						if (indicatorListener != null) {
							indicatorListener.onPageRangeChanged(currentPosition - start, newPosition - start, pageSetEntity);
						}
					} else {
						hasPageSet = true;
						if (indicatorListener != null) {
							indicatorListener.onPageSelected(0, pageSetEntity);
						}
					}
				}
				if (hasPageSet && indicatorListener != null) {
					indicatorListener.onPageSetSelected(pageSetEntity);
				}
				// Stops at the first matching set; a position past every set reports nothing.
				return;
			}

			start += pageSetEntity.getPageCount();
		}


	}

	public void setAdapter(EmoticonPagerAdapter adapter) {
		super.setAdapter(adapter);
		pageSetAdapter = adapter;
		addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {
				updateIndicator(position);
				currentPosition = position;
			}

		});
		// Announces the first set as page 0 right away, since no page-change event fires for the
		// initial page.
		if (indicatorListener != null && !pageSetAdapter.getPageSets().isEmpty()) {
			PageSetEntity pageSet = pageSetAdapter.getPageSets().get(0);
			indicatorListener.onPageSelected(0, pageSet);
			indicatorListener.onPageSetSelected(pageSet);
		}
	}

	/**
	 * getPageOffset gives the global index to jump to; nothing happens while the adapter is
	 * missing or has no pages.
	 */
	public void setCurrentPageSet(PageSetEntity pageSetEntity) {
		if (pageSetAdapter != null && pageSetAdapter.getCount() > 0) {
			int index = pageSetAdapter.getPageOffset(pageSetEntity);
			setCurrentItem(index);
		}
	}

	public void setOnIndicatorListener(IndicatorListener indicatorListener) {
		this.indicatorListener = indicatorListener;
	}

	public interface IndicatorListener {
		void onPageSetSelected(PageSetEntity pageSetEntity);

		void onPageSelected(int position, PageSetEntity pageSetEntity);

		void onPageRangeChanged(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
	}

}
