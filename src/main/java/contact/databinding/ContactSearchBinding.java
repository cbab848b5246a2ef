/*
 * Holds the contact search screen's views: toolbar, search input with clear button, header and
 * footer panels, a horizontal tag strip, the result list, an empty panel and two dividers. It has
 * no binding variables, so these fields are the whole interface, and the subclass constructor
 * fills them once.
 */
package contact.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.js.custom.widget.DeleteEditText;

/**
 * 联系人搜索页面 ViewBinding。
 */
public abstract class ContactSearchBinding extends ViewDataBinding {

    @NonNull
    public final DeleteEditText searchInput;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final CustomToolBar toolbar;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final HorizontalScrollView tagScroll;
    /**
     * bottomDivider and divider are distinct views, taken from slots 1 and 9.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * 构造联系人搜索页绑定对象。
     */
    public ContactSearchBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            DeleteEditText searchInput,
            ImageView clearButton,
            View divider,
            LinearLayout headerLayout,
            LinearLayout footerLayout,
            RecyclerView contactList,
            CustomToolBar toolbar,
            LinearLayout emptyLayout,
            HorizontalScrollView tagScroll,
            View bottomDivider) {
        // The Impl passes 0 for localFieldCount. Each later argument must be the view cast from
        // the slot the Impl assigns, for example slot 5 for searchInput.
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.contactList = contactList;
        this.toolbar = toolbar;
        this.emptyLayout = emptyLayout;
        this.tagScroll = tagScroll;
        this.bottomDivider = bottomDivider;
    }

}
