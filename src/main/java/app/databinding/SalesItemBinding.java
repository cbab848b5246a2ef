/*
 * Binds one sales total record to a card layout. setTotal stores the record, marks it dirty and
 * requests a rebind. executeBindings later copies its image, number, trend and title into the
 * views, with colours parsed from the record. The dirty bits are guarded by synchronizing on the
 * binding. The count variable is stored but never bound to a view.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ch999.soldalin.base.bean.SalesData;
import com.gcssloop.widget.RCRelativeLayout;

import app.BR;
import app.R;

public class SalesItemBinding extends SalesDataItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // salesLayout is the only view located by ID, into slot 5 of the six slots mapBindings
        // fills; the other slots come from the layout's binding tags.
        sViewsWithIds.put(R.id.salesLayout, 5);
    }

    public final RCRelativeLayout cardLayout;
    public final ImageView iconImage;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4, the
     * full-refresh bit, while 0x2 marks a new total.
     */
    public long dirtyFlags = -1;

    public SalesItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public SalesItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots: 0 is the card root, 1 the icon, 2 to 4 the text views the superclass stores as
        // titleText, valueText and extraText, and 5 the salesLayout.
        super(bindingComponent, view, 0, (RelativeLayout) objects[5], (TextView) objects[2], (TextView) objects[3], (TextView) objects[4]);
        cardLayout = (RCRelativeLayout) objects[0];
        cardLayout.setTag(null);
        iconImage = (ImageView) objects[1];
        iconImage.setTag(null);
        titleText.setTag(null);
        valueText.setTag(null);
        extraText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, Object object) {
        // Unknown variable IDs return false; a value of the wrong class for count or total throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.count == id) {
            setCount((Integer) object);
        } else if (BR.total == id) {
            setTotal((SalesData.CustomXX.Total) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCount(Integer count) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads the count.
        this.salesCount = count;
    }

    @Override
    public void setTotal(SalesData.CustomXX.Total total) {
        this.total = total;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a setTotal arriving mid-bind sets 0x2
            // again for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SalesData.CustomXX.Total total = this.total;

        int totalTitleColorInt = 0;
        String title = null;
        String totalColor = null;
        SalesData.CustomXX.Total.Title totalTitle = null;
        SalesData.CustomXX.Total.Number totalNumber = null;
        String totalTrend = null;
        String imageUrl = null;

        int totalNumberColorInt = 0;
        String totalNumberColor = null;
        String totalNumberText = null;

        // Mask 6 is 0x2 | 0x4, so this block runs for a new total or a full invalidation; e.g.
        // flags 0x4 after construction give 4 & 6 = 4. A null total leaves every value null, which
        // clears the three texts.
        if ((6 & dirtyFlags) != 0) {
            if (total != null) {
                totalNumber = total.getNumber();
                imageUrl = total.getImage();
                totalTrend = total.getTrend();
                totalTitle = total.getTitle();
            }
            if (totalNumber != null) {
                totalNumberColor = totalNumber.getColor();
                totalNumberText = totalNumber.getText();
            }
            if (totalTitle != null) {
                title = totalTitle.getText();
                totalColor = totalTitle.getColor();
            }

            // A colour string such as "#FF0000" parses to 0xFFFF0000, and Color.parseColor throws
            // IllegalArgumentException for text it cannot parse. Without a colour, each view keeps
            // its current text colour.
            totalNumberColorInt = totalNumberColor != null ? Color.parseColor(totalNumberColor) : this.titleText.getCurrentTextColor();
            totalTitleColorInt = totalColor != null ? Color.parseColor(totalColor) : this.extraText.getCurrentTextColor();
        }
        if ((dirtyFlags & 6) != 0) {
            app.util4.ViewBindings.loadImageIfNotEmpty(this.iconImage, imageUrl);
            // The number text goes to titleText, the trend to valueText and the title text to
            // extraText.
            TextViewBindingAdapter.setText(this.titleText, totalNumberText);
            this.titleText.setTextColor(totalNumberColorInt);
            TextViewBindingAdapter.setText(this.valueText, totalTrend);
            TextViewBindingAdapter.setText(this.extraText, title);
            this.extraText.setTextColor(totalTitleColorInt);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
