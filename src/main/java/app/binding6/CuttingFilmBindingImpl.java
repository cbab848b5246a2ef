/*
 * Binds the cuttingFilm layout into six slots: the root and actionText are found by layout tag,
 * and the toolbar, search view and both lists are found by id. The only bound behavior is the
 * click on actionText. setFilm stores a CameraClickHandler and marks bit 0x1. executeBindings then
 * wraps the handler in a FilmClickHandler and installs it, or removes the listener when the
 * handler is null.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.BR;
import app.resources.ids.ViewIds;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;
import com.soldalin.menu.activity.lannotec.CuttingFilmActivity;
import com.js.custom.widget.DrawableTextView;

public class CuttingFilmBindingImpl extends CuttingFilmBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values are slot numbers in the bindings array; slots 0 and 1 are taken by the tagged
        // root and actionText, so id-mapped views start at 2.
        sViewsWithIds.put(ViewIds.filmToolbar, 2);
        sViewsWithIds.put(ViewIds.filmSearchView, 3);
        sViewsWithIds.put(ViewIds.filmFirstList, 4);
        sViewsWithIds.put(ViewIds.filmSecondList, 5);
    }

    // views
    public final LinearLayout root;
    // listeners
    public CuttingFilmBindingImpl.FilmClickHandler listener;

    public CuttingFilmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CuttingFilmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (SearchView) bindings[3]
            , (CustomToolBar) bindings[2]
            , (DrawableTextView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        // Only the tag-located views have their tags cleared; the id-mapped views in slots 2 to 5
        // are left untouched.
        this.root.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.film == variableId) {
            setFilm((CuttingFilmActivity.CameraClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilm(CuttingFilmActivity.CameraClickHandler film) {
        this.film = film;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.film);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // film
        CuttingFilmActivity.CameraClickHandler film = this.film;
        CuttingFilmBindingImpl.FilmClickHandler filmClickListener = null;

        // Example: setFilm(null) leaves the flags at 0x1, so this branch is skipped and
        // filmClickListener stays null, and the call below removes any listener from actionText.
        if ((dirtyFlags & 0x3L) != 0 && film != null) {
            // the click handler is created once and reused
            if (this.listener == null) {
                this.listener = new CuttingFilmBindingImpl.FilmClickHandler();
            }
            filmClickListener = this.listener.setFilm(film);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionText.setOnClickListener(filmClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FilmClickHandler implements android.view.View.OnClickListener{
        public CuttingFilmActivity.CameraClickHandler value;
        public FilmClickHandler setFilm(CuttingFilmActivity.CameraClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight into
            // setOnClickListener and clear the listener there.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the same view to whichever handler the last binding pass supplied.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
