/*
 * Presents the pages of several page sets as one continuous ViewPager sequence. The count is the
 * sum of every set's page count, and a global position maps to a page by subtracting the counts of
 * earlier sets. Each page entity builds its own view, with a blank EmoticonPageView as fallback,
 * and that view serves as the page's key object. Sets are inserted by index or appended, and
 * getPageOffset returns the global index of a set's first page, found by uuid.
 */
package ui.emoticon;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ch999.im.imui.kulakeyboard.data.PageEntity;
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity;
import com.ch999.im.imui.kulakeyboard.widget.EmoticonPageView;

import java.util.ArrayList;

public class EmoticonPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final ArrayList<PageSetEntity> pageSets = new ArrayList<>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity pageSetEntity : pageSets) {
            count += pageSetEntity.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageEntity(position).instantiateItem(container, position, null);
        // If the page entity builds no view, a blank page view is added so the ViewPager still
        // gets an object for this position.
        if (null == view) {
            view = new EmoticonPageView(container.getContext());
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void insertPageSet(int position, PageSetEntity pageSet) {
        // Null sets are ignored; position must lie between 0 and the current size, or the list
        // insert throws.
        if (null == pageSet) {
            return;
        }
        pageSets.add(position, pageSet);
    }

    public void addPageSet(PageSetEntity pageSet) {
        insertPageSet(pageSets.size(), pageSet);
    }

    public PageEntity getPageEntity(int position) {
        for (PageSetEntity pageSetEntity : pageSets) {
            // With sets of 3 and 2 pages, position 4 skips the first set (4 - 3 = 1) and returns
            // page 1 of the second set.
            if (pageSetEntity.getPageCount() > position) {
                return (PageEntity) pageSetEntity.getPageEntityList().get(position);
            }
            else {
                position -= pageSetEntity.getPageCount();
            }
        }
        // Reached only when position is at or beyond the total page count.
        return null;
    }

    public ArrayList<PageSetEntity> getPageSets() {
        return pageSets;
    }

    public int getPageOffset(PageSetEntity pageSet) {
        int counts = 0;
        if (null == pageSet || TextUtils.isEmpty(pageSet.getUuid())) {
            return counts;
        }
        // With sets A(3), B(2) and C(4), C's offset is 3 + 2 = 5 and A's is 0; with no sets at all
        // the loop never runs and 0 is returned.
        for (int i = 0; i < pageSets.size(); i++) {
            // a uuid that matches no page set yields offset 0
            if (i == pageSets.size() - 1
                    && !pageSet.getUuid().equals(pageSets.get(i).getUuid())) {
                return 0;
            }
            if (pageSet.getUuid().equals(pageSets.get(i).getUuid())) {
                break;
            }
            counts += pageSets.get(i).getPageCount();
        }
        return counts;
    }
}
