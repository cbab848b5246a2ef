/*
 * Binds a drawer screen that has a toolbar, a search input, two recycler lists, a refresh layout
 * and six clickable views, and sends every click on those six views to one replaceable listener.
 * The constructor takes the views from the array that mapBindings fills. It creates one
 * ClickListener with its own code for each clickable view, then calls invalidateAll. The next
 * executeBindings sees bit 0x2 and attaches the six listeners. Each click then comes back through
 * onClick, which reads clickListener at the moment of the click, so replacing the listener never
 * requires reattaching anything.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.resources.ids.BR;
import app.resources.ids.ViewIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DeleteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Six views get a ClickListener with a distinct code each, and onClick forwards every code to
 * the single clickListener.
 */
public class DrawerRefreshBinding extends DrawerSearchBinding implements ClickListener.OnClickCallback {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps a view id to its slot in the mapBindings array; only slots 7 to 12 are found this way,
     * while slots 0 to 6 are found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    public final FrameLayout frameRoot;
    public final View.OnClickListener confirmClickListener;
    public final View.OnClickListener filterClickListener;
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener imageRightClickListener;
    public final View.OnClickListener imageLeftClickListener;
    public final View.OnClickListener emptyClickListener;
    /**
     * Bit 0x1 means clickListener changed and bit 0x2 means everything must be rebound; zero means
     * nothing is pending. Every read and write happens under synchronized(this).
     */
    public long dirtyFlags;

    public DrawerRefreshBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // Thirteen slots: 0 is the root frame, 1 to 6 are the six clickable views found by binding
        // tag, and 7 to 12 come from viewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, includes, viewsWithIds));
    }

    public DrawerRefreshBinding(@NonNull final DataBindingComponent component, @NonNull final View root, @NonNull final Object[] array) {
        // Each cast must match the slot mapBindings filled; for example slot 7 is the view with
        // ViewIds.drawerLayout, slot 11 the one with ViewIds.contentRecycler, and slot 1 the
        // tagged empty text.
        super(component, root, 0, (CustomToolBar) array[8], (DrawerLayout) array[7], (DeleteEditText) array[9], (AppCompatImageView) array[3], (AppCompatImageView) array[2], (LinearLayoutCompat) array[4], (RecyclerView) array[11], (RecyclerView) array[12], (SmartRefreshLayout) array[10], (RoundButton) array[6], (RoundButton) array[5], (TextView) array[1]);
        // -1 marks every bit dirty until invalidateAll narrows it to 0x2 at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these views; setRootTag below then ties this
        // binding to the root view.
        this.imageLeft.setTag((Object) null);
        this.imageRight.setTag((Object) null);
        this.filterBar.setTag((Object) null);
        (this.frameRoot = (FrameLayout) array[0]).setTag((Object) null);
        this.confirmButton.setTag((Object) null);
        this.cancelButton.setTag((Object) null);
        this.emptyText.setTag((Object) null);
        this.setRootTag(root);
        // The codes given here are the sourceId values onClick switches on: 1 empty text, 2 right
        // image, 3 left image, 4 filter bar, 5 cancel, 6 confirm.
        this.confirmClickListener = new ClickListener(this, 6);
        this.filterClickListener = new ClickListener(this, 4);
        this.cancelClickListener = new ClickListener(this, 5);
        this.imageRightClickListener = new ClickListener(this, 2);
        this.imageLeftClickListener = new ClickListener(this, 3);
        this.emptyClickListener = new ClickListener(this, 1);
        // Sets bit 0x2 and requests a rebind, so the six listeners are attached on the next
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so a field change never causes
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only BR.clickListener is accepted; any other id returns false, meaning the variable was
        // not used by this layout.
        if (variableId == BR.clickListener) {
            this.setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // Stored before the flag is set. onClick reads this field directly, so the new listener
        // handles the next click even before a rebind runs.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made while binding marks a
        // new pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full invalidation (bit 0x2) attaches the six listeners. A setClickListener call
        // (bit 0x1) changes nothing here, because the ClickListener objects stay the same and look
        // up clickListener themselves.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.imageLeft.setOnClickListener(this.imageLeftClickListener);
            this.imageRight.setOnClickListener(this.imageRightClickListener);
            this.filterBar.setOnClickListener(this.filterClickListener);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.emptyText.setOnClickListener(this.emptyClickListener);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // Codes 1 to 6 all forward the same way, passing the clicked view to clickListener; an
        // unknown code or a null clickListener does nothing.
        switch (sourceId) {
            default: {
                break;
            }
            case 6: {
                final View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                    break;
                }
                break;
            }
            case 5: {
                final View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                    break;
                }
                break;
            }
            case 4: {
                final View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                    break;
                }
                break;
            }
            case 3: {
                final View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                    break;
                }
                break;
            }
            case 2: {
                final View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                    break;
                }
                break;
            }
            case 1: {
                final View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                    break;
                }
                break;
            }
        }
    }

    static {
        // Six views are located by id rather than by tag: the drawer, its toolbar, the search
        // input, the refresh layout and both recyclers.
        viewsWithIds = new SparseIntArray();
        DrawerRefreshBinding.viewsWithIds.put(ViewIds.drawerLayout, 7);
        DrawerRefreshBinding.viewsWithIds.put(ViewIds.drawerToolbar, 8);
        DrawerRefreshBinding.viewsWithIds.put(ViewIds.searchInput, 9);
        DrawerRefreshBinding.viewsWithIds.put(ViewIds.refreshLayout, 10);
        DrawerRefreshBinding.viewsWithIds.put(ViewIds.contentRecycler, 11);
        DrawerRefreshBinding.viewsWithIds.put(ViewIds.secondRecycler, 12);
    }

}
