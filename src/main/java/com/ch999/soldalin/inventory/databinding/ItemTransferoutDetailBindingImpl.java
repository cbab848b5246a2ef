/*
 * Binds one transfer-out detail row to its views. The four setters store a Goods item, two
 * visibility flags and an ItemEvent, each OR-ing its own bit into mDirtyFlags and requesting a
 * rebind. executeBindings later takes and clears those bits, recomputes only the texts and
 * visibilities they cover, and writes them to the cached views. Goods drives the title, name,
 * count, the number field and one of two identifier lines chosen by isMobile, while showAmount and
 * showBarcode switch visibility. Two click listeners, attached on a full refresh, pass through
 * _internalCallbackOnClick to the event's reduce or add handler together with the current Goods.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.BR;
import com.ch999.soldalin.inventory.generated.callback.OnClickListener;

public class ItemTransferoutDetailBindingImpl extends ItemTransferoutDetailBinding implements com.ch999.soldalin.inventory.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views to collect for
     * this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 carries source id 1 and mCallback3 carries source id 2; _internalCallbackOnClick
     * chooses the action from that id, not from the field.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings gathers the layout's 10 bound views, indices 0 to 9, into the array that the
     * private constructor casts by position.
     */
    public ItemTransferoutDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Index 8 goes to the superclass as etItemTransferoutDetailNumber, and the other nine are
     * cached here. Each view's tag is cleared once it has been captured.
     */
    private ItemTransferoutDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            );
        this.etItemTransferoutDetailNumber.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        // This runs last, so both listeners already exist when the first binding pass, forced by
        // the full-refresh bit, attaches them.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x10, the full-refresh bit, which also replaces the all-ones
     * starting value during construction. Every update block in executeBindings tests a mask that
     * contains 0x10 (0x11, 0x12, 0x14 or 0x10), so one pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any input bit or the full-refresh bit is still waiting for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id to the matching setter. An unknown id changes nothing and returns
     * false, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.good == variableId) {
            setGood((com.soldalin.inventory.bean.TransferOrderDetailBean.Goods) variable);
        }
        else if (BR.showAmount == variableId) {
            setShowAmount((java.lang.Boolean) variable);
        }
        else if (BR.showBarcode == variableId) {
            setShowBarcode((java.lang.Boolean) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.soldalin.inventory.adapter.TransferOutDetailListAdapter.ItemEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which makes the next pass recompute every Goods-derived text. The next two
     * setters follow the same pattern with bits 0x2 and 0x4.
     */
    public void setGood(@Nullable com.soldalin.inventory.bean.TransferOrderDetailBean.Goods Good) {
        this.mGood = Good;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.good);
        super.requestRebind();
    }
    public void setShowAmount(@Nullable java.lang.Boolean ShowAmount) {
        this.mShowAmount = ShowAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showAmount);
        super.requestRebind();
    }
    public void setShowBarcode(@Nullable java.lang.Boolean ShowBarcode) {
        this.mShowBarcode = ShowBarcode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showBarcode);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is set here, but no block in executeBindings tests it. No view shows the event, and
     * _internalCallbackOnClick reads mEvent at click time.
     */
    public void setEvent(@Nullable com.soldalin.inventory.adapter.TransferOutDetailListAdapter.ItemEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    /**
     * The superclass was given 0 observed fields, so no field change can reach this method.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a setter that runs during this pass sets
     * fresh bits for the next pass instead of being lost. Block masks: 0x11 means Goods changed or
     * a full refresh, 0x12 showAmount, 0x14 showBarcode, and 0x10 full refresh only.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soldalin.inventory.bean.TransferOrderDetailBean.Goods good = mGood;
        java.lang.Boolean showAmount = mShowAmount;
        java.lang.Boolean showBarcode = mShowBarcode;
        com.soldalin.inventory.adapter.TransferOutDetailListAdapter.ItemEvent event = mEvent;
        java.lang.String goodMkcIdLabelJavaLangStringGoodMkcIdValue = null;
        java.lang.String countText = null;
        int goodNumber = 0;
        com.soldalin.inventory.bean.TransferOrderDetailBean.Goods.Title goodTitle = null;
        java.lang.String goodName = null;
        java.lang.String goodTitleLabelJavaLangStringGoodTitleValue = null;
        com.soldalin.inventory.bean.TransferOrderDetailBean.Goods.BarCode goodBarCode = null;
        int showAmountViewGONEViewVISIBLE = 0;
        com.soldalin.inventory.bean.TransferOrderDetailBean.Goods.SerialId goodSerialId = null;
        java.lang.String goodSerialIdLabelJavaLangStringGoodSerialIdValue = null;
        com.soldalin.inventory.bean.TransferOrderDetailBean.Goods.MkcId goodMkcId = null;
        int showAmountViewVISIBLEViewGONE = 0;
        java.lang.String goodNumberJavaLangString = null;
        java.lang.String goodBarCodeLabelJavaLangStringGoodBarCodeValue = null;
        java.lang.String mobileMkcIdText = null;
        java.lang.String serialOrBarCodeText = null;
        boolean goodIsMobile = false;
        int showBarcodeViewGONE = 0;

        // With a null good, name and title stay null, number stays 0 and isMobile stays false. For
        // example, number 3 gives countText "x3" and the number field "3".
        if ((dirtyFlags & 0x11L) != 0) {


                if (good != null) {
                    // read good.name
                    goodName = good.getName();
                    // read good.title
                    goodTitle = good.getTitle();
                    // read good.number
                    goodNumber = good.getNumber();
                    // read good.isMobile
                    goodIsMobile = good.isMobile();
                }


                // These extra bits exist only in the local copy and steer the lookups later in
                // this pass. Mobile goods set 0x1000 for the serial-id text and 0x4000 for the
                // mkcId text. Other goods set 0x800 for the barcode text, and 0x2000, which no
                // later block tests.
                if((dirtyFlags & 0x11L) != 0) {
                    if(goodIsMobile) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // String concatenation turns a null title, label or value into the literal text
                // "null" on its side of the separator.
                java.lang.String goodTitleLabel = null;
                java.lang.String goodTitleValue = null;
                if (goodTitle != null) {
                    // read good.title.label
                    goodTitleLabel = goodTitle.getLabel();
                    // read good.title.value
                    goodTitleValue = goodTitle.getValue();
                }


                // read (good.title.label) + ("\uff1a") + (good.title.value)
                goodTitleLabelJavaLangStringGoodTitleValue = (goodTitleLabel) + ("\uff1a") + (goodTitleValue);


                // read ("x") + (good.number)
                countText = ("x") + (goodNumber);
            // read ("") + (good.number)
            goodNumberJavaLangString = ("") + (goodNumber);
        }
        // A null showAmount unboxes to false. When true, the count view and the mkcId view become
        // GONE and mboundView6 becomes VISIBLE; when false, the reverse.
        if ((dirtyFlags & 0x12L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showAmount)
                boolean showAmountUnboxed = ViewDataBinding.safeUnbox(showAmount);

                if((dirtyFlags & 0x12L) != 0) {
                    if(showAmountUnboxed) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // read showAmount ? View.GONE : View.VISIBLE
                showAmountViewGONEViewVISIBLE = ((showAmountUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read showAmount ? View.VISIBLE : View.GONE
                showAmountViewVISIBLEViewGONE = ((showAmountUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A true showBarcode gives VISIBLE and a false or null one gives GONE, whatever the local
        // variable's name suggests. The result applies only to mboundView4.
        if ((dirtyFlags & 0x14L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showBarcode)
                boolean showBarcodeUnboxed = ViewDataBinding.safeUnbox(showBarcode);

                if((dirtyFlags & 0x14L) != 0) {
                    if(showBarcodeUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read showBarcode ? View.VISIBLE : View.GONE
                showBarcodeViewGONE = ((showBarcodeUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only for mobile goods, through bit 0x4000 set above. It builds the "label,
        // separator, value" line for mkcId.
        if ((dirtyFlags & 0x4000L) != 0) {


                if (good != null) {
                    // read good.mkcId
                    goodMkcId = good.getMkcId();
                }


                java.lang.String goodMkcIdValue = null;
                java.lang.String goodMkcIdLabel = null;
                if (goodMkcId != null) {
                    // read good.mkcId.value
                    goodMkcIdValue = goodMkcId.getValue();
                    // read good.mkcId.label
                    goodMkcIdLabel = goodMkcId.getLabel();
                }


                // read (good.mkcId.label) + ("\uff1a") + (good.mkcId.value)
                goodMkcIdLabelJavaLangStringGoodMkcIdValue = (goodMkcIdLabel) + ("\uff1a") + (goodMkcIdValue);
        }
        // Reached only for mobile goods, through bit 0x1000. It builds the serial-id line that
        // replaces the barcode line.
        if ((dirtyFlags & 0x1000L) != 0) {


                if (good != null) {
                    // read good.serialId
                    goodSerialId = good.getSerialId();
                }


                java.lang.String goodSerialIdLabel = null;
                java.lang.String goodSerialIdValue = null;
                if (goodSerialId != null) {
                    // read good.serialId.label
                    goodSerialIdLabel = goodSerialId.getLabel();
                    // read good.serialId.value
                    goodSerialIdValue = goodSerialId.getValue();
                }


                // read (good.serialId.label) + ("\uff1a") + (good.serialId.value)
                goodSerialIdLabelJavaLangStringGoodSerialIdValue = (goodSerialIdLabel) + ("\uff1a") + (goodSerialIdValue);
        }
        // Reached only for non-mobile goods, through bit 0x800, including when good is null. In
        // that case the line becomes "null", the separator, then "null".
        if ((dirtyFlags & 0x800L) != 0) {


                if (good != null) {
                    // read good.barCode
                    goodBarCode = good.getBarCode();
                }


                java.lang.String goodBarCodeValue = null;
                java.lang.String goodBarCodeLabel = null;
                if (goodBarCode != null) {
                    // read good.barCode.value
                    goodBarCodeValue = goodBarCode.getValue();
                    // read good.barCode.label
                    goodBarCodeLabel = goodBarCode.getLabel();
                }


                // read (good.barCode.label) + ("\uff1a") + (good.barCode.value)
                goodBarCodeLabelJavaLangStringGoodBarCodeValue = (goodBarCodeLabel) + ("\uff1a") + (goodBarCodeValue);
        }

        // Relies on the three blocks above having filled the strings for the branch taken. Mobile
        // goods show the serial id and the mkcId; other goods show the barcode and an empty mkcId
        // line.
        if ((dirtyFlags & 0x11L) != 0) {

                // read good.isMobile ?...
                mobileMkcIdText = ((goodIsMobile) ? (goodMkcIdLabelJavaLangStringGoodMkcIdValue) : (""));
                // read good.isMobile ?...
                serialOrBarCodeText = ((goodIsMobile) ? (goodSerialIdLabelJavaLangStringGoodSerialIdValue) : (goodBarCodeLabelJavaLangStringGoodBarCodeValue));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // The number also goes into the EditText, so rebinding after a Goods change or a full
            // refresh replaces whatever was typed there.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etItemTransferoutDetailNumber, goodNumberJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, goodTitleLabelJavaLangStringGoodTitleValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, countText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, serialOrBarCodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mobileMkcIdText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView3.setVisibility(showAmountViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(showAmountViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(showAmountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView4.setVisibility(showBarcodeViewGONE);
        }
        // Listeners never change, so they are attached only on a full refresh. The invalidateAll
        // call in the constructor makes sure this runs on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView7.setOnClickListener(mCallback2);
            this.mboundView9.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // good
        com.soldalin.inventory.bean.TransferOrderDetailBean.Goods event_Good = mGood;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        com.soldalin.inventory.adapter.TransferOutDetailListAdapter.ItemEvent event = mEvent;



        // mGood and mEvent are read at click time, so the handler gets the goods held now even if
        // no binding pass has run since setGood. Id 1, on mboundView7, calls reduceCountClick, and
        // id 2, on mboundView9, calls addCountClick. A null event, or any other id, makes the
        // click do nothing.
        switch(sourceId) {
            case 1: {
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.reduceCountClick(callbackArg_0, event_Good);
                }
                break;
            }
            case 2: {
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.addCountClick(callbackArg_0, event_Good);
                }
                break;
            }
        }
    }
}
