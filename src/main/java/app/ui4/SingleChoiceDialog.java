/*
 * Shows CommonDialogtBean rows as radio buttons in a dialog with a title and a close icon, built
 * and shown as soon as the object is constructed. A row tap marks only that bean selected, redraws
 * the list and hands the builder, bean and index to OptionSelectListener, while the close icon
 * dismisses. The items list is shared with the adapter, so selection is kept in the caller's
 * beans.
 */
package app.ui4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.IncludeLayoutIds;
import app.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog5.DialogBuilder;
import app.dialog5.UiUtils;

import com.ch999.soldalin.base.bean.CommonDialogtBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

//单选弹窗
public class SingleChoiceDialog {

    //单选项见监听
    public interface OptionSelectListener {
        void onItemSelected(DialogBuilder dialog, CommonDialogtBean item, int index);
    }

    public Context context;
    public DialogBuilder dialog;
    public List<CommonDialogtBean> items;
    public String title;
    /**
     * Used as the dialog's fixed height, not a limit; the three-argument constructor defaults it
     * to 320 dp.
     */
    public int maxHeight;
    public OptionSelectListener listener;

    // 构造中预览
    public SingleChoiceDialog(Context context,
                              String title,
                              List<CommonDialogtBean> items) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.maxHeight = UiUtils.dpToPx(context, 320.0f);
        // The dialog is already showing when the constructor returns, so setOnItemSelectListener
        // can only follow it, and taps made before then are ignored.
        buildDialog();
    }

    public SingleChoiceDialog(Context context,
                              String title,
                              List<CommonDialogtBean> items,
                              int maxHeight) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.maxHeight = maxHeight;
        buildDialog();
    }

    public void setOnItemSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    public void buildDialog() {
        View contentView = LayoutInflater.from(context)
                .inflate(IncludeLayoutIds.layoutSingleChoiceDialog, null, false);

        dialog = new DialogBuilder(context);
        dialog.setContentView2(contentView);
        initViews(contentView);
        dialog.setBackgroundColor2(Color.TRANSPARENT);

        // Set before createDialog, like the content view and background, so it takes effect when
        // the dialog is built.
        dialog.setHeight(maxHeight);

        dialog.createDialog();
        dialog.show();
    }

    public final void initViews(View contentView) {
        TextView tvTitle = contentView.findViewById(ViewIds.choiceTitle);
        ImageView ivClose = contentView.findViewById(ViewIds.choiceClose);
        RecyclerView rv = contentView.findViewById(ViewIds.choiceList);

        ivClose.setOnClickListener(v -> dismissDialog(v));
        tvTitle.setText(title);
        rv.setLayoutManager(new LinearLayoutManager(context));
        OptionAdapter adapter = new OptionAdapter(items);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onOptionClick(adapter, clickedAdapter, view, position));
    }

    public Dialog getDialog() {
        return dialog.getDialog();
    }

    /* 选项点击 */
    private void onOptionClick(OptionAdapter adapter,
                               BaseQuickAdapter clickedAdapter, View view, int position) {
        // Without a listener a tap changes nothing, since both selection and callback need one;
        // the bean is marked first, so the listener sees its flag already true.
        if (listener != null) {
            selectItem(adapter, position);
            listener.onItemSelected(dialog, items.get(position), position);
        }
    }

    public final void selectItem(OptionAdapter adapter, int position) {
        for (int i = 0; i < items.size(); i++) {
            CommonDialogtBean item = items.get(i);
            // Marks only the tapped bean when position is in range, e.g. position 1 of 3 gives
            // false, true, false.
            item.setSelect(position == i);
        }
        adapter.notifyDataSetChanged();
    }

    private void dismissDialog(View v) {
        dialog.dismiss2();
    }

    /* 单选适配器 */
    public class OptionAdapter extends BaseQuickAdapter<CommonDialogtBean, BaseViewHolder> {
        public OptionAdapter(List<CommonDialogtBean> data) {
            super(IncludeLayoutIds.layoutSingleChoiceItem, data);
        }

        @Override
        public void convert(BaseViewHolder holder, CommonDialogtBean item) {
            RadioButton radio = holder.getView(ViewIds.choiceRadio);
            radio.setText(item.getName());
            radio.setChecked(item.isSelect());
            radio.getPaint().setFakeBoldText(item.isSelect());
        }
    }
}
