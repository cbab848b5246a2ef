/*
 * Shows a two-column wheel picker in a dialog. The first wheel lists the labels of the top-level
 * items, and the second lists the labels of the children of the item selected in the first. The
 * constructor already builds and sizes the dialog through show(), so callers only set a listener
 * and call showPicker. selectedFirst and selectedSecond track the wheels and are reported to the
 * listener as indices when the confirm view is clicked.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ch999.soldalin.base.bean.DialogWheelData;
import com.contrarywind.view.WheelView;

import wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.ColorRes;
import app.IncludeLayoutIds;
import app.ViewIds;

import app.dialog5.DialogBuilder;

public class WheelPickerDialog {
    public Context context;
    public String title;
    public DialogBuilder dialog;
    public OnWheelSelectListener listener;
    public List<DialogWheelData> items;

    public int selectedFirst = 0;
    public int selectedSecond = 0;

    public interface OnWheelSelectListener {
        void onSelected(int firstIndex, int secondIndex);
    }

    public <T extends DialogWheelData> WheelPickerDialog(Context context, String title,
            List<T> wheelData) {
        this.context = context;
        this.title = title;
        // The unchecked cast reuses the caller's list object rather than copying it.
        this.items = (List<DialogWheelData>) (List) wheelData;
        // Builds the dialog right away; it is displayed only by showPicker.
        show();
    }

    private void onConfirmClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        dialog.dismiss2();
        if (listener != null) {
            listener.onSelected(selectedFirst, selectedSecond);
        }
    }

   
    /**
     * Refills the same list the second wheel was first bound to and points the second wheel at it
     * again. The second index drops back to 0 because the old index referred to the previous child
     * list.
     */
    private void updateSecondWheel(ArrayList list, WheelView wheelView, int first) {
        this.selectedFirst = first;
        list.clear();
       
        // An item with no children leaves the second wheel empty while selectedSecond is still 0.
        List<? extends DialogWheelData> children = items.get(first).getChild();
        for (DialogWheelData child : children) {
            list.add(child.getLabel());
            wheelView.setAdapter(new ChildWheelAdapter(this,list));
        }

        wheelView.setCurrentItem(0);
        setSecondIndex(0);
    }

    /**
     * Adapter over the shared list of child labels; it reads the list live instead of copying it.
     */
    public class ChildWheelAdapter implements WheelAdapter<String> {

        public final WheelPickerDialog owner;

        public final ArrayList list;
        public ChildWheelAdapter(WheelPickerDialog wheelPickerDialog, ArrayList list)
        {
            super();
            owner = wheelPickerDialog;
            this.list = list;
        }
        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public String getItem(int index) {
            return (String) list.get(index);
        }

        @Override
        public int getStartIndex() {
            return 0;
        }

        @Override
        public int getEndIndex() {
            return 0;
        }
    }

  

  
    /**
     * Used both as the second wheel's selection listener and to reset the index after the first
     * wheel changes.
     */
    private void setSecondIndex(int i) {
        selectedSecond = i;

    }

   
    /**
     * Dialog height is 70% of the screen height in landscape and 50% otherwise. For
     * example, a 2000 px screen gives 1400 or 1000 px.
     */
    public void show() {
        View view
                = LayoutInflater.from(context)
                .inflate(IncludeLayoutIds.dialogWheelPicker, null, false);
        dialog = new DialogBuilder(context);
        dialog.setContentView2(view);

       
        bindViews(view);
        dialog.setBackgroundColor2(Color.TRANSPARENT);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;

        if (ScreenUtils.isLandscape()) {
            dialog.setHeight((int) (screenHeight * 0.7));
        } else {
            dialog.setHeight((int) (screenHeight * 0.5));
        }

        // Creates the dialog without showing it; showPicker shows it.
        dialog.createDialog();
    }

    public void setListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

   
    public final void bindViews(View view) {
        TextView tvTitle = view.findViewById(ViewIds.tvTitle);
        TextView tvConfirm = view.findViewById(ViewIds.tvConfirm);

        WheelView firstWheelView = view.findViewById(ViewIds.wheelFirst);
        WheelView secondWheelView = view.findViewById(ViewIds.wheelSecond);

        tvConfirm.setOnClickListener(this::onConfirmClick);
        tvTitle.setText(title);

        // list holds the first-level labels. arrayList holds the second-level labels and is shared
        // with updateSecondWheel, which refills it in place.
        ArrayList list = new ArrayList();
        ArrayList arrayList = new ArrayList();
        for (DialogWheelData item : items) {
            list.add(item.getLabel());
        }

        // The second wheel starts with the children of item 0, which matches the initial
        // selectedFirst; an empty items list throws here.
        List<? extends DialogWheelData> children = items.get(0).getChild();
        for (DialogWheelData child : children) {
            arrayList.add(child.getLabel());
        }

        //绑定第一列
        firstWheelView.setCyclic(false);
        firstWheelView.setTextColorCenter(
                ContextCompat.getColor(context, ColorRes.wheelTextCenter));
        firstWheelView.setTextColorOut(
                ContextCompat.getColor(context, ColorRes.wheelTextOut));
        firstWheelView.setDividerColor(
                ContextCompat.getColor(context, ColorRes.wheelDivider));
        firstWheelView.setAdapter(new WheelAdapter<String>() {

            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                return (String) list.get(index);
            }

            @Override
            public int getStartIndex() {
                return 0;
            }

            @Override
            public int getEndIndex() {
                return 0;
            }
        });
        // Each first-wheel selection rebuilds the second wheel and resets selectedSecond.
        firstWheelView.setOnItemSelectedListener(index -> updateSecondWheel(arrayList, secondWheelView, index));

       

        //绑定第二列
        secondWheelView.setCyclic(false);
        secondWheelView.setTextColorCenter(
                ContextCompat.getColor(context, ColorRes.wheelTextCenter));
        secondWheelView.setTextColorOut(
                ContextCompat.getColor(context, ColorRes.wheelTextOut));
        secondWheelView.setDividerColor(
                ContextCompat.getColor(context, ColorRes.wheelDivider));
        secondWheelView.setAdapter(new WheelAdapter<String>() {

            @Override
            public int getItemsCount() {
                return arrayList.size();
            }

            @Override
            public String getItem(int index) {
                return (String) arrayList.get(index);
            }

            @Override
            public int getStartIndex() {
                return 0;
            }

            @Override
            public int getEndIndex() {
                return 0;
            }
        });
        secondWheelView.setOnItemSelectedListener(this::setSecondIndex);



    }


  

  
    public void showPicker() {
        // dialog is always set here, because the constructor runs show().
        dialog.show();
    }
}
