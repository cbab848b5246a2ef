/*
 * Abstract base that holds the main screen's ten view references (view pager, tab bar, five tab
 * views, fragment container and two count labels) plus a MainViewModel. Its constructor only
 * stores what it is given, so the view types and their order come from the subclass.
 * ActivityMainBinding casts the views out of its slot array and implements setTabHandler.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.ch999.soldalin.base.vew.widget.LottieTabView;
import com.ch999.soldalin.base.vew.widget.NoScrollViewPager;

public abstract class MainBaseBinding extends ViewDataBinding {

    public final NoScrollViewPager viewPager;
    public final LinearLayout tabLayout;
    public final LottieTabView homeTab;
    public final LottieTabView messageTab;
    public final LottieTabView menuTab;
    public final LottieTabView contactsTab;
    public final LottieTabView mineTab;
    public final FrameLayout fragmentContainer;
    public final TextView messageCount;
    public final TextView myCount;

    /**
     * Null until setTabHandler runs; ActivityMainBinding's version assigns it with no other
     * effect.
     */
    public MainViewModel mainViewModel;

    public MainBaseBinding(Object component, View root, int viewCount,
                              NoScrollViewPager vp,
                              LinearLayout tabLayout,
                              LottieTabView tabHome,
                              LottieTabView tabMessage,
                              LottieTabView tabMenu,
                              LottieTabView tabContacts,
                              LottieTabView tabMine,
                              FrameLayout fragmentContainer,
                              TextView messageCount,
                              TextView myCount) {
        // viewCount is passed to ViewDataBinding as its third constructor argument;
        // ActivityMainBinding passes 0.
        super(component, root, viewCount);
        this.viewPager = vp;
        this.tabLayout = tabLayout;
        this.homeTab = tabHome;
        this.messageTab = tabMessage;
        this.menuTab = tabMenu;
        this.contactsTab = tabContacts;
        this.mineTab = tabMine;
        this.fragmentContainer = fragmentContainer;
        this.messageCount = messageCount;
        this.myCount = myCount;
    }

    public abstract void setTabHandler(MainViewModel vm);
}
