/*
 * Concrete binding for the main screen: it casts eleven view slots into the fields of
 * MainBaseBinding, keeps one MainViewModel variable, and tracks pending work in a dirty-flag word.
 * The first constructor gets its slot array from v0, passing a count of 11 and sViewsWithIds, and
 * hands that array to the second constructor. The second constructor assigns the views, calls i1
 * and finally q0. a0, q and q0 all read or write mDirtyFlags under the same lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MainViewModel;

import com.ch999.soldalin.R;
import com.ch999.soldalin.base.vew.widget.LottieTabView;
import com.ch999.soldalin.base.vew.widget.NoScrollViewPager;

public class ActivityMainBinding extends MainBaseBinding {

    public static final ViewDataBinding.i_2 sIncludes = null;
    /**
     * Maps layout ids to slot indices 1 to 10. Each index matches the slot the second constructor
     * casts; for example, home_viewPager_vp is 10 and objects[10] becomes the NoScrollViewPager.
     */
    public static final SparseIntArray sViewsWithIds;

    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's q0 call lowers it to 0x2, and q clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent component, View rootView) {
        this(component, rootView,
                ViewDataBinding.v0(component, rootView, 11, sIncludes, sViewsWithIds));
    }

    public ActivityMainBinding(DataBindingComponent component, View rootView, Object[] objects) {
        super(component, rootView, 0,
                (NoScrollViewPager) objects[10],
                (LinearLayout) objects[1],
                (LottieTabView) objects[6],
                (LottieTabView) objects[3],
                (LottieTabView) objects[5],
                (LottieTabView) objects[4],
                (LottieTabView) objects[7],
                (FrameLayout) objects[2],
                (TextView) objects[8],
                (TextView) objects[9]);

        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);

        i1(rootView);
        // Runs last, after every field is assigned, so the flags it sets and the a1 call it makes
        // see a fully built object.
        q0();
    }

    @Override
    public boolean a0() {
        // Sharing a lock with q and q0 keeps this 64-bit read from interleaving with their writes.
        // The result is true from construction until q runs.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 50 is accepted; any other id returns false and changes nothing. A non-null value
        // that is not a MainViewModel throws ClassCastException.
        if (50 == variableId) {
            setTabHandler((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTabHandler(MainViewModel vm) {
        // Stores the reference only; mDirtyFlags is not touched.
        this.mainViewModel = vm;
    }

    @Override
    public void q() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void q0() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        a1();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 1);
        sViewsWithIds.put(R.id.rg_fra, 2);
        sViewsWithIds.put(R.id.ltv_home, 3);
        sViewsWithIds.put(R.id.ltv_message, 4);
        sViewsWithIds.put(R.id.ltv_menu, 5);
        sViewsWithIds.put(R.id.ltv_contacts, 6);
        sViewsWithIds.put(R.id.ltv_mine, 7);
        sViewsWithIds.put(R.id.tv_message_count, 8);
        sViewsWithIds.put(R.id.tv_my_count, 9);
        sViewsWithIds.put(R.id.home_viewPager_vp, 10);
    }
}
