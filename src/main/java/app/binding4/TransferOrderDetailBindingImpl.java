/*
 * Binds one goods row of a transfer order. Four variables (visible, callback, goods and editable)
 * each set a bit in mDirtyFlags and request a rebind, and executeBindings turns a snapshot of
 * those bits into text and visibility updates for just the views that depend on them. Goods drive
 * the texts, editable swaps which parts of the row show, and visible shows or hides one line. The
 * two click listeners installed on the first bind forward to onItemClick, which reads the current
 * callback and goods at click time.
 */
package app.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldalin.inventory.bean.TransferOrderDetailBean;

import clicks.PositionClickListener;
import inventory.BR;
import inventory.adapter.TransferGoodsAdapter;

public class TransferOrderDetailBindingImpl extends TransferOrderDetailBaseBinding implements clicks.PositionClickListener.ClickCallback {

    /**
     * Both are null, so mapBindings collects only the tagged views into a 12-slot array, indices 0
     * to 11.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView11;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 and mCallback2 are created once in the constructor with ids 1 and 2, and are
     * attached to mboundView6 and mboundView8 on the first full bind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * Bit map: 0x1 visible, 0x2 callback, 0x4 goods, 0x8 editable, 0x10 full rebind. Higher bits
     * are set only on executeBindings' local copy to record branches. The field starts at all ones
     * until the constructor's invalidateAll sets 0x10.
     */
    public long mDirtyFlags = -1L;

    public TransferOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, index 7 handed to the base class, and the remaining views
        // stored in fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public TransferOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[7] must be an EditText; it goes to the base class rather than into a field of
        // this class.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[7]
        );
        this.inputText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new clicks.PositionClickListener(this, 1);
        mCallback2 = new clicks.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment works because 0x10 alone satisfies every mask tested below (0x11,
            // 0x14, 0x18 and 0x10), so a full rebind recomputes everything and also installs the
            // click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones start value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Four variable ids are recognised, and any other returns false. Each cast throws
        // ClassCastException for a value of the wrong type, while null passes through to the
        // setter.
        if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else if (BR.callback == variableId) {
            setCallback((TransferGoodsAdapter.GoodsClickHandler) variable);
        } else if (BR.goods == variableId) {
            setGoods((TransferOrderDetailBean.Goods) variable);
        } else if (BR.editable == variableId) {
            setEditable((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable TransferGoodsAdapter.GoodsClickHandler Callback) {
        // Sets bit 0x2, but no mask tested in executeBindings contains 0x2, so no view is
        // rewritten. A new callback takes effect because onItemClick reads mCallback when the
        // click happens.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setGoods(@Nullable TransferOrderDetailBean.Goods Goods) {
        // Bit 0x4 drives every text in the row, including the number written into inputText.
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }

    @Override
    public void setEditable(@Nullable java.lang.Boolean Editable) {
        // Bit 0x8 affects only the visibility of mboundView3, mboundView5 and mboundView9.
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        // Bit 0x1 affects only the visibility of mboundView4.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called during the bind marks new bits
        // for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        TransferOrderDetailBean.Goods goods = mGoods;
        java.lang.Boolean editable = mEditable;
        int visibleViewVISIBLEViewGONE = 0;
        TransferOrderDetailBean.Goods.Title goodsTitle = null;
        java.lang.String goodsTitlelabel = null;
        java.lang.String goodsTitlevalue = null;
        java.lang.String goodsName = null;
        java.lang.String stockCategoryName1 = null;
        int Goods1Number = 0;
        boolean isMobile = false;
        boolean hasNameValue = false;
        java.lang.String Custominventorygroupformat = null;
        java.lang.String numbertext = null;
        java.lang.String goodsTitleText = null;
        int editableViewVISIBLEViewGONE = 0;
        int editableViewGONEViewVISIBLE = 0;
        java.lang.String customCategoryGroupStr = null;
        java.lang.String goodsMkcIdText = null;
        java.lang.String goodsSerialIdText = null;
        java.lang.String goodsBarCodeText = null;
        java.lang.String isMobileSerialIdOrBarCode = null;
        java.lang.String hasNameValueEmptyOrCategory = null;
        java.lang.String isMobileMkcIdOrEmpty = null;

        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox maps a null Boolean to false, so a null visible hides mboundView4 with
            // GONE, which also removes its space.
            boolean safeUnboxVisible = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x11L) != 0) {
                if (safeUnboxVisible) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            visibleViewVISIBLEViewGONE = safeUnboxVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // A null goods skips all reads: number stays 0, isMobile stays false and the title
                // parts stay null, so the non-mobile branch is chosen.
                if(goods != null) {
                    // read goods.title
                    goodsTitle = goods.getTitle();
                    // read goods.number
                    Goods1Number = goods.getNumber();
                    // read goods.name
                    goodsName = goods.getName();
                    // read goods.stockCategoryName
                    stockCategoryName1 = goods.getStockCategoryName();
                    // read goods.isMobile()
                    isMobile = goods.isMobile();
                }


                if((dirtyFlags & 0x14L) != 0) {
                    // isMobile selects which identifier texts get built: 0x100 (mkcId) and 0x10000
                    // (serialId) for mobile goods, 0x80 and 0x8000 (barCode) otherwise.
                    if(isMobile) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // A null title leaves label and value null; either way the title text is label, a
                // separator character, then value.
                if(goodsTitle != null) {
                    // read goods.title.label
                    goodsTitlelabel = goodsTitle.getLabel();
                    // read goods.title.value
                    goodsTitlevalue = goodsTitle.getValue();
                }


                    // read ('x'+goods.number)
                    Custominventorygroupformat = ("x"+Goods1Number);
                    // read (""+goods.number)
                    numbertext = (""+Goods1Number);
                // read TextUtils.isEmpty(goods.stockCategoryName)
                hasNameValue = TextUtils.isEmpty(stockCategoryName1);
                // An empty or null stockCategoryName sets 0x4000 and a non-empty one sets 0x2000,
                // which is the only bit that triggers building the category text.
                if((dirtyFlags & 0x14L) != 0) {
                    if(hasNameValue) {
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read (goods.title.label+'：'+goods.title.value)
                    goodsTitleText = ((goodsTitlelabel+"\uff1a")+goodsTitlevalue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null editable unboxes to false, which counts as not editable.
            boolean safeUnboxEditable = ViewDataBinding.safeUnbox(editable);
            if((dirtyFlags & 0x18L) != 0) {
                if(safeUnboxEditable) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
            // Example: editable true shows mboundView5 and hides mboundView3 and mboundView9 with
            // GONE; false or null does the reverse.
            editableViewVISIBLEViewGONE = safeUnboxEditable ? android.view.View.VISIBLE : android.view.View.GONE;
            editableViewGONEViewVISIBLE = safeUnboxEditable ? android.view.View.GONE : android.view.View.VISIBLE;
        }
            // read ('库存分类：'+goods.stockCategoryName)
            if((dirtyFlags & 0x2000L) != 0) {
                    // Built only when the category name is non-empty (bit 0x2000). Otherwise it
                    // stays null, and the empty-name branch later substitutes "".
                    customCategoryGroupStr = ("库存分类："+stockCategoryName1);
            }
        // Entered only for mobile goods on a goods change or full rebind. goods is read again here
        // because getMkcId was not called in the earlier block.
        if((dirtyFlags & 0x100L)  != 0) {
            TransferOrderDetailBean.Goods.MkcId goodsMkcId = null;
            java.lang.String goodsMkcIdlabel = null;
            java.lang.String goodsMkcIdvalue = null;
            if(goods != null) {
                // read goods.mkcId
                goodsMkcId = goods.getMkcId();
            }


                if(goodsMkcId != null) {
                    // read goods.mkcId.label
                    goodsMkcIdlabel = goodsMkcId.getLabel();
                    // read goods.mkcId.value
                    goodsMkcIdvalue = goodsMkcId.getValue();
                }


                    // read (goods.mkcId.label+'：'+goods.mkcId.value)
                    goodsMkcIdText = ((goodsMkcIdlabel+"\uff1a")+goodsMkcIdvalue);
        }
        // Same pattern for the serial id, again only for mobile goods.
        if((dirtyFlags & 0x10000L)  != 0) {
            TransferOrderDetailBean.Goods.SerialId goodsSerialId = null;
            java.lang.String goodsSerialIdlabel = null;
            java.lang.String goodsSerialIdvalue = null;
            if(goods != null) {
                // read goods.serialId
                goodsSerialId = goods.getSerialId();
            }


                if(goodsSerialId != null) {
                    // read goods.serialId.label
                    goodsSerialIdlabel = goodsSerialId.getLabel();
                    // read goods.serialId.value
                    goodsSerialIdvalue = goodsSerialId.getValue();
                }


                    // read (goods.serialId.label+'：'+goods.serialId.value)
                    goodsSerialIdText = ((goodsSerialIdlabel+"\uff1a")+goodsSerialIdvalue);
        }
        // The bar-code text is built only for non-mobile goods, which includes the null-goods
        // case.
        if((dirtyFlags & 0x8000L)  != 0) {
            TransferOrderDetailBean.Goods.BarCode goodsBarCode = null;
            java.lang.String goodsBarCodelabel = null;
            java.lang.String goodsBarCodevalue = null;
            if(goods != null) {
                // read goods.barCode
                goodsBarCode = goods.getBarCode();
            }


                if(goodsBarCode != null) {
                    // read goods.barCode.label
                    goodsBarCodelabel = goodsBarCode.getLabel();
                    // read goods.barCode.value
                    goodsBarCodevalue = goodsBarCode.getValue();
                }


                    // read (goods.barCode.label+'：'+goods.barCode.value)
                    goodsBarCodeText = ((goodsBarCodelabel+"\uff1a")+goodsBarCodevalue);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // Example: mobile goods show the serial-id text in mboundView4 and the mkcId text in
            // mboundView10; other goods show the bar-code text in mboundView4 and an empty
            // mboundView10.
            isMobileSerialIdOrBarCode = ((isMobile) ? (goodsSerialIdText) : (goodsBarCodeText));
            hasNameValueEmptyOrCategory = ((hasNameValue) ? ("") : (customCategoryGroupStr));
            isMobileMkcIdOrEmpty = ((isMobile) ? (goodsMkcIdText) : (""));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The number is written twice, as plain digits into inputText and x-prefixed into
            // mboundView3; for example, 5 gives "5" and "x5".
            TextViewBindingAdapter.setText(this.inputText, numbertext);
            TextViewBindingAdapter.setText(this.mboundView1, goodsTitleText);
            TextViewBindingAdapter.setText(this.mboundView10, isMobileMkcIdOrEmpty);
            TextViewBindingAdapter.setText(this.mboundView11, hasNameValueEmptyOrCategory);
            TextViewBindingAdapter.setText(this.mboundView2, goodsName);
            TextViewBindingAdapter.setText(this.mboundView3, Custominventorygroupformat);
            TextViewBindingAdapter.setText(this.mboundView4, isMobileSerialIdOrBarCode);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Depending on editable, a row shows either mboundView3 and mboundView9 or
            // mboundView5, never both sets at once.
            this.mboundView3.setVisibility(editableViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(editableViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(editableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Only mboundView4 depends on visible, and its text still updates on goods changes
            // while it is hidden.
            this.mboundView4.setVisibility(visibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are set only under the full-rebind bit 0x10, which the constructor's
            // invalidateAll guarantees on the first bind.
            this.mboundView6.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback2);
        }
    }

    /**
     * Reads mCallback and mGoods at click time rather than values from the last bind, and does
     * nothing when no callback is set. Id 1 calls onPrimaryClick, id 2 calls onSecondaryClick, and
     * any other id is ignored; the goods passed along may be null.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View viewSource) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // goods
        TransferOrderDetailBean.Goods goods = mGoods;
        // callback
        TransferGoodsAdapter.GoodsClickHandler callback = mCallback;



        callbackJavaLangObjectNull = (callback) != (null);
        if ((callbackId) == (1)) {
            if (callbackJavaLangObjectNull) {
                // callback.onPrimaryClick(viewSource, goods)
                callback.onPrimaryClick(viewSource, goods);
            }
        }
        else if ((callbackId) == (2)) {
            if (callbackJavaLangObjectNull) {
                // callback.onSecondaryClick(viewSource, goods)
                callback.onSecondaryClick(viewSource, goods);
            }
        }
    }
}
