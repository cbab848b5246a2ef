/*
 * Holds the fragment layout's views and its two variables. The views are a search input with a
 * clear button, left and right panels, a loading bar, the contact and search-result lists, and a
 * divider. When the subclass rebinds, it sets click listeners from clickHandler and uses
 * selectedPosition as the divider's height.
 */
package contact.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.js.custom.widget.DeleteEditText;

/**
 * 联系人 ContactNewFragment 的 ViewBinding。
 */
public abstract class ContactNewFragmentBinding extends ViewDataBinding {

    @NonNull
    public final DeleteEditText searchInput;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final RecyclerView searchResultList;
    @NonNull
    public final View divider;

    // variables
    @Nullable
    public Integer selectedPosition;
    /**
     * The Impl attaches this handler's onDepartClick and onInventoryClick callbacks to leftLayout
     * and titleText.
     */
    @Nullable
    public com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler clickHandler;

    /**
     * 构造联系人主页 Fragment 绑定对象。
     */
    public ContactNewFragmentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            DeleteEditText searchInput,
            ImageView clearButton,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            ProgressBar loadingBar,
            RecyclerView contactList,
            RecyclerView searchResultList,
            View divider) {
        // The Impl passes 0 for localFieldCount, so no observable field is tracked.
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.loadingBar = loadingBar;
        this.contactList = contactList;
        this.searchResultList = searchResultList;
        this.divider = divider;
    }

    /**
     * Both setters are implemented to set their own dirty bit and request a rebind, so the views
     * change on the next binding pass rather than at once.
     */
    public abstract void setSelectedPosition(@Nullable Integer selectedPosition);
    public abstract void setClickHandler(@Nullable com.soldalin.contact.fragment.ContactNewFragment.ContactClickHandler clickHandler);

}
