/*
 * Binds the tab_pager layout: a LinearLayout root with a header ConstraintLayout, a TabLayout,
 * several text views, an indicator view and a ViewPager2. inflate builds the tree and optionally
 * attaches it. bind then resolves eight children strictly in field order, each nested inside the
 * success of the one before. The first null lookup ends the chain, and id, still holding that
 * lookup's id, is turned into a readable name for the thrown NullPointerException.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.google.android.material.tabs.TabLayout;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout headerLayout;
    /**
     * tabs is resolved by ResourceIds.tabLayout, the same id the other tab bindings here use for
     * their TabLayout field.
     */
    public final TabLayout tabs;
    public final AppCompatTextView tabTitle;
    public final TextView label;
    public final TextView count;
    public final JiujiMediumBoldTextView boldText;
    /**
     * indicator is held as a plain View, so a view of any class under that id satisfies the
     * lookup.
     */
    public final View indicator;
    public final ViewPager2 pager;

    public TabPagerBinding(
            LinearLayout root,
            ConstraintLayout headerLayout,
            TabLayout tabs,
            AppCompatTextView tabTitle,
            TextView label,
            TextView count,
            JiujiMediumBoldTextView boldText,
            View indicator,
            ViewPager2 pager
    ) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.tabs = tabs;
        this.tabTitle = tabTitle;
        this.label = label;
        this.count = count;
        this.boldText = boldText;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TabPagerBinding bind(View rootView) {
        // Each assignment to id comes before its lookup. For example, if the header, tabs, title,
        // label and count are present but the bold text is not, the chain stops at the sixth check
        // and id still equals ResourceIds.boldText when the throw runs.
        int id = ResourceIds.headerLayout;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = ResourceIds.tabLayout;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs != null) {
                id = ResourceIds.tabTitle;
                AppCompatTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
                if (tabTitle != null) {
                    id = ResourceIds.label;
                    TextView label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        id = ResourceIds.count;
                        TextView count = ViewBindings.findChildViewById(rootView, id);
                        if (count != null) {
                            id = ResourceIds.boldText;
                            JiujiMediumBoldTextView boldText = ViewBindings.findChildViewById(rootView, id);
                            if (boldText != null) {
                                id = ResourceIds.indicator;
                                View indicator = ViewBindings.findChildViewById(rootView, id);
                                if (indicator != null) {
                                    id = ResourceIds.pager;
                                    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                                    if (pager != null) {
                                        // The root is cast to LinearLayout only after all eight
                                        // children were found. A wrongly typed root therefore
                                        // surfaces as ClassCastException, not as a missing-view
                                        // message.
                                        return new TabPagerBinding((LinearLayout) rootView, headerLayout, tabs, tabTitle, label, count, boldText, indicator, pager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and only then bound, so bind always receives the
        // layout's own root view.
        View view = inflater.inflate(LayoutIds.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
