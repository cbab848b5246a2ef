/*
 * Binds one transverse value to a tag view's background colour and to a title's text and colour.
 * setTransverse and invalidateAll set bits in pendingFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock, reads the value once, parses its colour string and
 * picks the title colour from its selected state. With no id table, all three slots of the
 * bindings array (root, tag, title) are filled from the views' tags.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.res.BindingVariables;
import app.res.ColorIds;

import com.ch999.soldalin.base.bean.SalesData;

public class TrendItemBindingImpl extends TrendItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    /**
     * Bit 1 means a new transverse and bit 2 a full refresh. The -1 start is replaced by 2 when
     * the constructor calls invalidateAll.
     */
    public long pendingFlags = -1L;

    public TrendItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TrendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.tagView.setTag(null);
        this.titleView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false so callers can tell the value was not accepted.
        if (BindingVariables.transverse == variableId) {
            setTransverse((SalesData.CustomXX.Trend.Transverse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index0, Object objectReference, int fieldId) {
        return false;
    }

    @Override
    public void setTransverse(SalesData.CustomXX.Trend.Transverse transverse) {
        this.transverse = transverse;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.transverse);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        SalesData.CustomXX.Trend.Transverse transverse = this.transverse;
        int transverseSelected = 0;
        int transverseColors = 0;
        String transverseColorsColor = null;
        int titleViewAndroidColorSelectedColorTitleViewAndroidColorUnselectedColor = 0;
        String transverseMaskTitle = null;
        if ((pendingFlags & 3) != 0) {
            // A null transverse leaves the title text null, the background colour 0 and the
            // selected flag 0, which picks the unselected colour.
            if (transverse != null) {
                transverseMaskTitle = transverse.getMaskTitle();
                transverseColorsColor = transverse.getColor();
                transverseSelected = (transverse.isSelected() ? 1 : 0);
            }
            if ((pendingFlags & 3) != 0) {
                pendingFlags |= transverseSelected != 0 ? 8L : 4L;
            }
            // Color.parseColor accepts forms such as "#RRGGBB", so "#FF0000" becomes 0xFFFF0000. A
            // string it cannot parse throws IllegalArgumentException and ends the pass, while a
            // null string gives 0, which is fully transparent.
            transverseColors = transverseColorsColor != null ? Color.parseColor(transverseColorsColor) : 0;
            // The colour resource is resolved through the title view's context.
            titleViewAndroidColorSelectedColorTitleViewAndroidColorUnselectedColor = getColorFromResource(titleView, transverseSelected != 0 ? ColorIds.selectedColor : ColorIds.unselectedColor);
        }
        if ((pendingFlags & 3) != 0) {
            // The int colour is wrapped in a ColorDrawable before being set as the tag's
            // background.
            ViewBindingAdapter.setBackground(tagView, Converters.convertColorToDrawable(transverseColors));
            TextViewBindingAdapter.setText(titleView, transverseMaskTitle);
            this.titleView.setTextColor(titleViewAndroidColorSelectedColorTitleViewAndroidColorUnselectedColor);
        }
    }

}
