package app.ui4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * Tab和ViewPager2的联动管理类
 */
public class TabSyncMediator {

    /**
     * Static, so it is shared by every instance. It is overwritten by each constructor and by each
     * drag start or idle state, so the constructor value lasts only until the first scroll-state
     * change.
     */
    public static boolean smoothScroll;
    public boolean autoRefresh;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Callback interface invoked when a tab's title needs to be updated.
     */
    public interface TabConfigurator {
        /**
         * Called to configure the tab for the page at the specified position.
         *
         * @param tab      The Tab which should be configured to represent the title of the item at the given
         *                 position in the data set.
         * @param position The position of the item in the adapter's data set.
         */
        void onConfigureTab(@NonNull TabLayout.Tab tab, int position);
    }


    @Nullable
    public RecyclerView.Adapter<?> adapter;
    public boolean attached;
    @NonNull
    public TabSyncMediator.TabConfigurator tabConfigurator;
    @Nullable
    public TabSyncMediator.PageChangeListener pageChangeListener;
    @Nullable
    public TabLayout.OnTabSelectedListener tabSelectedListener;
    @Nullable
    public RecyclerView.AdapterDataObserver adapterObserver;

    public TabSyncMediator(@NonNull TabLayout tabLayout,
                           @NonNull ViewPager2 viewPager, @NonNull TabConfigurator tabConfigurator) {
        // autoRefresh defaults to true, so tabs are rebuilt whenever the adapter changes.
        this(tabLayout, viewPager, true, tabConfigurator);
    }

    public TabSyncMediator(@NonNull TabLayout tabLayout,
                           @NonNull ViewPager2 viewPager, boolean ar, @NonNull TabConfigurator tabConfigurator) {
        this(tabLayout, viewPager, ar, false, tabConfigurator);
    }

    public TabSyncMediator(@NonNull TabLayout tabLayout,
                           @NonNull ViewPager2 viewPager, boolean ar, boolean smoothScroll, @NonNull TabConfigurator tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = ar;
        TabSyncMediator.smoothScroll = smoothScroll;
        this.tabConfigurator = tabConfigurator;
    }

    public static boolean isSmoothScroll() {
        return smoothScroll;
    }

    public static boolean setSmoothScroll(boolean smoothScroll) {
        TabSyncMediator.smoothScroll = smoothScroll;
        return smoothScroll;
    }

    /**
     * Link the TabLayout and the ViewPager2 together. Must be called after ViewPager2 has an adapter set.
     * To be called on a new instance of TabSyncMediator.
     *
     * @throws IllegalStateException If the mediator is already attached, or the ViewPager2 has no adapter.
     */
    @SuppressWarnings("ConstantConditions")
    public void attach() {
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        adapter = this.viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // attached is set only after the adapter check succeeds, so a failed attach can be
        // retried.
        attached = true;

        // Add our custom OnPageChangeCallback to the ViewPager
        pageChangeListener = new TabSyncMediator.PageChangeListener(tabLayout);
        this.viewPager.registerOnPageChangeCallback(pageChangeListener);

        // Now we'll add a tab selected listener to set ViewPager's current item
        tabSelectedListener = new TabSyncMediator.TabSelectedListener(this.viewPager, smoothScroll);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Now we'll populate ourselves from the pager adapter, adding an observer if autoRefresh is
        // enabled
        if (autoRefresh) {
            // Register our observer on the new adapter
            adapterObserver = new TabSyncMediator.AdapterObserver();
            // The observer is registered before populateTabs, so changes made after attach also
            // rebuild the tabs.
            adapter.registerAdapterDataObserver(adapterObserver);
        }

        populateTabs();

        // Now update the scroll position to match the ViewPager's current item
        tabLayout.setScrollPosition(this.viewPager.getCurrentItem(), 0f, true);
    }


    /**
     * Rebuilds every tab from the adapter's count, calling the configurator once per position. An
     * empty adapter leaves no tabs and no selection.
     */
    public void populateTabs() {
        tabLayout.removeAllTabs();
        if (adapter != null) {
            int adapterCount = adapter.getItemCount();
            for (int i = 0; i < adapterCount; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tabConfigurator.onConfigureTab(tab, i);
                tabLayout.addTab(tab, false);
            }

            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                int lastItem = tabLayout.getTabCount() - 1;
                // Clamps the selection to the last tab. For example, current item 5 with 3 tabs
                // selects tab 2.
                int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currItem));
                }
            }
        }
    }


    /**
     * A {@link ViewPager2.OnPageChangeCallback} class which contains the necessary calls back to the provided
     * {@link TabLayout} so that the tab position is kept in sync.
     *
     * <p>This class stores the provided TabLayout weakly, meaning that you can use {@link
     * ViewPager2#g(ViewPager2.OnPageChangeCallback)} without removing the callback and not cause a leak.
     */
    public static class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        /**
         * Held weakly so the callback does not keep the TabLayout alive. Once it has been
         * collected, the callbacks do nothing.
         */
        @NonNull
        public final WeakReference<TabLayout> tabLayoutRef;
        public int previousState;
        public int scrollState;


        public PageChangeListener(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
            reset();
        }

        /**
         * State 1 is dragging and 0 is idle. Tab clicks scroll smoothly only after a drag has
         * started, and jump once the pager is idle again. Settling leaves the flag as it was. Both
         * states are kept for the indicator decisions below.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == 1) {
                TabSyncMediator.setSmoothScroll(true);
            } else if (state == 0) {
                TabSyncMediator.setSmoothScroll(false);
            }
            previousState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // Only update the text selection if we're not settling, or we are settling after
                // being dragged
                boolean updateText =
                        scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousState == ViewPager2.SCROLL_STATE_DRAGGING;
                // Update the indicator if we're not settling after being idle. This is caused
                // from a setCurrentItem() call and will be handled by an animation from
                // onPageSelected() instead.
                boolean updateIndicator = !(scrollState == ViewPager2.SCROLL_STATE_SETTLING
                        && previousState == ViewPager2.SCROLL_STATE_IDLE);
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        }

        /**
         * A tab is selected only when it differs from the current one and exists. Positions beyond
         * the tab count, which can happen when tabs lag behind the adapter, are skipped.
         */
        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                // Select the tab, only updating the indicator if we're not being dragged/settled
                // (since onPageScrolled will handle that).

                boolean updateIndicator =
                        scrollState == ViewPager2.SCROLL_STATE_IDLE
                                || (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                                && previousState == ViewPager2.SCROLL_STATE_IDLE);
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
            }
        }

        /**
         * Both states start as idle, so the first page selection updates the indicator directly.
         */
        public void reset() {
            scrollState = ViewPager2.SCROLL_STATE_IDLE;
            previousState = ViewPager2.SCROLL_STATE_IDLE;

        }
    }

    /**
     * A {@link TabLayout.OnTabSelectedListener} class which contains the necessary calls back to the provided {@link
     * ViewPager2} so that the tab position is kept in sync.
     */
    public static class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        public final ViewPager2 viewPager;

        public TabSelectedListener(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The static flag is read at each click, so smoothness follows the latest drag state
            // rather than the constructor value.
            viewPager.setCurrentItem(tab.getPosition(), TabSyncMediator.isSmoothScroll());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // No-op
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // No-op
        }
    }

    /**
     * A {@link RecyclerView.AdapterDataObserver} which updates the tabs on adapter changes.
     */
    public class AdapterObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Every kind of adapter change rebuilds all tabs, not just the affected range.
         */
        @Override
        public void onChanged() {
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            populateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabs();
        }
    }
}
