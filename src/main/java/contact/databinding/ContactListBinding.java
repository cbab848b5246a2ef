/*
 * Holds direct references to the contact list screen's views: toolbar and back image, filter and
 * search bars, the refreshable scroll content with its list, the empty, loading and error panels,
 * the add, sort and delete buttons, and the title and count texts. It declares no binding
 * variables, so the subclass only wires these references and has nothing to copy into them.
 * Callers reach the views through these final fields once the subclass constructor has run.
 */
package contact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.js.custom.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 联系人列表页面 ViewBinding。
 */
public abstract class ContactListBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final CustomToolBar toolbar;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final RelativeLayout errorLayout;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final DrawableTextView addButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final DrawableTextView sortButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final DrawableTextView deleteButton;

    /**
     * 构造联系人列表绑定对象。
     */
    public ContactListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            View divider,
            CustomToolBar toolbar,
            ImageView backImage,
            LinearLayout filterLayout,
            LinearLayout searchLayout,
            NestedScrollView scrollContent,
            SmartRefreshLayout refreshLayout,
            RelativeLayout emptyLayout,
            RelativeLayout loadingLayout,
            RelativeLayout errorLayout,
            RecyclerView contactList,
            DrawableTextView addButton,
            TextView titleText,
            DrawableTextView sortButton,
            TextView countText,
            DrawableTextView deleteButton) {
        // localFieldCount sizes the base class's tracking of observable fields; the Impl passes 0
        // because no field is observed.
        super(bindingComponent, root, localFieldCount);
        // Each argument must be the view cast from the matching mapBindings slot, and the Impl
        // constructor fixes that order: for example, slot 17 becomes divider and slot 18 becomes
        // toolbar.
        this.divider = divider;
        this.toolbar = toolbar;
        this.backImage = backImage;
        this.filterLayout = filterLayout;
        this.searchLayout = searchLayout;
        this.scrollContent = scrollContent;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.contactList = contactList;
        this.addButton = addButton;
        this.titleText = titleText;
        this.sortButton = sortButton;
        this.countText = countText;
        this.deleteButton = deleteButton;
    }

}
