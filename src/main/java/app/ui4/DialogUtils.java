package app.ui4;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MaxHeightScrollView;
import com.ch999.soldalin.base.bean.SingleChooseDialogBean;

import adapter2.SingleChooseAdapter;
import adapter2.SingleChooseAltAdapter;
import app.ColorRes;
import app.IncludeLayoutIds;
import app.ViewIds;
import base.ResIdsColors;
import ui.base.ResIdsIcons;
import base.ResIdsStyles;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui2.ColorUtils2;
import common.StringUtils;
import app.dialog5.DialogBuilder;
import app.dialog5.UiUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Static builders for the app's centred dialogs. Every show method returns the DialogBuilder it
 * displayed, or null when there was nothing to show.
 */
public class DialogUtils {
    /**
     * Confirm handler for showSingleChooseDialog. When z10 is set, the dialog is dismissed before
     * the listener runs. The listener then gets the first selected row.
     */
    public static void confirmSingleChoice(boolean z10, DialogBuilder dialogBuilder, SingleChooseListener singleChooseListener, List list, View view) {
        if (z10) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (singleChooseListener != null) {
            SingleChooseDialogBean singleChooseDialogBean = null;
            // These stay null and -1 when no row is selected.
            int i10 = -1;
            for (int i11 = 0; i11 < list.size(); i11++) {
                if (((SingleChooseDialogBean) list.get(i11)).getSelect()) {
                    singleChooseDialogBean = (SingleChooseDialogBean) list.get(i11);
                    i10 = i11;
                    break;
                }
            }
            singleChooseListener.onSingleItemSelected(dialogBuilder.getDialog(), singleChooseDialogBean, i10);
        }
    }

    /**
     * Row tap in showSingleChooseDialog. It selects only row i10 and clears every other row,
     * changing the caller's beans in place.
     */
    public static void selectOption(List list, SingleChooseAdapter singleChooseAdapter, TextView textView, BaseQuickAdapter baseListAdapter, View view, int i10) {
        for (int i11 = 0; i11 < list.size(); i11++) {
            ((SingleChooseDialogBean) list.get(i11)).setSelect(i10 == i11);
        }
        singleChooseAdapter.setList(list);
        // A tap always leaves one row selected. An enabled confirm button therefore never needs to
        // turn off, so it is only re-checked while disabled.
        if (!textView.isEnabled()) {
            updateConfirmEnabled(textView, list);
        }
    }

    /**
     * Used by the delayed auto-close in showTipDialog. It dismisses through DialogHelper rather
     * than calling dismiss() directly.
     */
    public static void closeDialogSafely(DialogBuilder dialogBuilder) {
        app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
    }

    public static void dismissDialog(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.getDialog().dismiss();
    }

    /**
     * Hands over the raw text, which may be empty. The dialog stays open, so the listener decides
     * whether to dismiss it.
     */
    public static void confirmInput(InputConfirmListener inputConfirmListener, DialogBuilder dialogBuilder, EditText editText, View view) {
        inputConfirmListener.onInputConfirmed(dialogBuilder.getDialog(), editText.getText().toString());
    }

    /**
     * Row tap in showChooseListDialog. It follows the same rules as selectOption.
     */
    public static void selectOptionList(List list, SingleChooseAltAdapter singleChooseAltAdapter, TextView textView, BaseQuickAdapter baseListAdapter, View view, int i10) {
        for (int i11 = 0; i11 < list.size(); i11++) {
            ((SingleChooseDialogBean) list.get(i11)).setSelect(i10 == i11);
        }
        // The beans were changed in place, so a full refresh redraws every row's checked state.
        singleChooseAltAdapter.notifyDataSetChanged();
        if (!textView.isEnabled()) {
            updateConfirmEnabled(textView, list);
        }
    }

    /**
     * Cancel handler for showChooseListDialog. The listener is told even when z10 leaves the
     * dialog open.
     */
    public static void handleNegativeClick(boolean z10, DialogBuilder dialogBuilder, SingleChooseListener singleChooseListener, View view) {
        if (z10) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChooseCancel(dialogBuilder.getDialog());
        }
    }

    /**
     * Confirm handler for showChooseListDialog. The listener receives the first selected row, or
     * null and -1 if none is selected.
     */
    public static void handleConfirmClick(boolean z10, DialogBuilder dialogBuilder, SingleChooseListener singleChooseListener, List list, View view) {
        if (z10) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (singleChooseListener != null) {
            SingleChooseDialogBean singleChooseDialogBean = null;
            int i10 = -1;
            for (int i11 = 0; i11 < list.size(); i11++) {
                if (((SingleChooseDialogBean) list.get(i11)).getSelect()) {
                    singleChooseDialogBean = (SingleChooseDialogBean) list.get(i11);
                    i10 = i11;
                    break;
                }
            }
            singleChooseListener.onSingleItemSelected(dialogBuilder.getDialog(), singleChooseDialogBean, i10);
        }
    }

    /**
     * Fills a built dialog as a one-button message. z10 shows the title row and divider, and z11
     * shows the close icon. z12 dismisses the dialog before the positive listener runs.
     */
    public static DialogBuilder setupMessageView(final DialogBuilder dialogBuilder, String str, Spanned spanned, String str2, int i10, boolean z10, boolean z11, final boolean z12, final DialogInterface.OnClickListener onClickListener) {
        // An empty message returns null and leaves the views untouched.
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        View container = dialogBuilder.getContainer();
        RelativeLayout relativeLayout = (RelativeLayout) container.findViewById(ViewIds.titleLayout);
        View linearLayout = container.findViewById(ViewIds.titleDivider);
        View findViewById = container.findViewById(ViewIds.buttonDivider);
        View linearLayout2 = container.findViewById(ViewIds.buttonSeparator);
        TextView textView = (TextView) container.findViewById(ViewIds.titleText);
        final TextView textView2 = (TextView) container.findViewById(ViewIds.messageText);
        LinearLayout linearLayout3 = (LinearLayout) container.findViewById(ViewIds.buttonLayout);
        TextView textView3 = (TextView) container.findViewById(ViewIds.negativeButton);
        final TextView textView4 = (TextView) container.findViewById(ViewIds.positiveButton);
        ImageView imageView = (ImageView) container.findViewById(ViewIds.closeIcon);
        // Without z11, the close icon keeps whatever visibility the layout gives it.
        if (z11) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissOnClick(dialogBuilder, view);
                }
            });
        }
        textView2.setText(spanned);
        textView2.setGravity(i10);
        // A null or empty title or button text keeps the text already in the layout.
        if (!StringUtils.isEmpty(str)) {
            textView.setText(str);
        }
        if (!StringUtils.isEmpty(str2)) {
            textView4.setText(str2);
        }
        relativeLayout.setVisibility(z10 ? View.VISIBLE : View.GONE);
        linearLayout.setVisibility(z10 ? View.VISIBLE : View.GONE);
        linearLayout3.setVisibility(View.VISIBLE);
        // This is the single-button form: the negative button and the separator are hidden, and
        // only the positive button shows.
        textView3.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.GONE);
        findViewById.setVisibility(View.VISIBLE);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.onPositiveClick(z12, dialogBuilder, onClickListener, textView4, view);
            }
        });
        // The back key can close this form. Outside touches are set by the caller.
        dialogBuilder.getDialog().setCancelable(true);
        return dialogBuilder;
    }

    /**
     * Same layout as setupMessageView, but with both buttons. str2 labels the left (negative)
     * button and str3 the right (positive) one.
     */
    public static DialogBuilder setupTwoButtonView(final DialogBuilder dialogBuilder, String str, Spanned spanned, String str2, String str3, int i10, boolean z10, boolean z11, final boolean z12, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        View container = dialogBuilder.getContainer();
        RelativeLayout relativeLayout = (RelativeLayout) container.findViewById(ViewIds.titleLayout);
        View linearLayout = container.findViewById(ViewIds.titleDivider);
        View findViewById = container.findViewById(ViewIds.buttonDivider);
        container.findViewById(ViewIds.buttonSeparator);
        TextView textView = (TextView) container.findViewById(ViewIds.titleText);
        final TextView textView2 = (TextView) container.findViewById(ViewIds.messageText);
        LinearLayout linearLayout3 = (LinearLayout) container.findViewById(ViewIds.buttonLayout);
        TextView textView3 = (TextView) container.findViewById(ViewIds.negativeButton);
        final TextView textView4 = (TextView) container.findViewById(ViewIds.positiveButton);
        // A transparent highlight plus LinkMovementMethod makes links in the Spanned clickable
        // without a coloured flash on tap.
        textView2.setHighlightColor(0);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setText(spanned);
        textView2.setGravity(i10);
        ImageView imageView = (ImageView) container.findViewById(ViewIds.closeIcon);
        if (z11) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.onTipClick(dialogBuilder, view);
                }
            });
        }
        if (!StringUtils.isEmpty(str)) {
            textView.setText(str);
        }
        if (!StringUtils.isEmpty(str2)) {
            textView3.setText(str2);
        }
        if (!StringUtils.isEmpty(str3)) {
            textView4.setText(str3);
        }
        findViewById.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(z10 ? View.VISIBLE : View.GONE);
        linearLayout.setVisibility(z10 ? View.VISIBLE : View.GONE);
        linearLayout3.setVisibility(View.VISIBLE);
        // When z12 is false and the listener is null, a tap on this button leaves the dialog open
        // and does nothing else.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.onLeftButtonClick(z12, dialogBuilder, onClickListener, textView3, view);
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.onRightButtonClick(z12, dialogBuilder, onClickListener2, textView4, view);
            }
        });
        // This form starts non-cancelable. showConfirmDialog turns cancelation back on after this
        // call, so that order must be kept.
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * The button is enabled only if at least one bean is selected, so an empty list leaves it
     * disabled. The text colour follows the enabled state.
     */
    public static void updateConfirmEnabled(TextView textView, List<SingleChooseDialogBean> list) {
        Iterator<SingleChooseDialogBean> it = list.iterator();
        boolean z10 = false;
        while (true) {
            if (it.hasNext()) {
                if (it.next().getSelect()) {
                    z10 = true;
                    break;
                }
            } else {
                break;
            }
        }
        textView.setEnabled(z10);
        if (z10) {
            textView.setTextColor(ColorUtils2.getColor(ColorRes.enabledTextColor));
        } else {
            textView.setTextColor(ColorUtils2.getColor(ColorRes.disabledTextColor));
        }
    }

    /**
     * Shows a list with one choice allowed. A null or empty list returns null. z10 makes both
     * buttons dismiss before calling the listener.
     */
    public static DialogBuilder showSingleChooseDialog(Context context, String str, String str2, String str3, final List<SingleChooseDialogBean> list, final boolean z10, final SingleChooseListener singleChooseListener) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        final DialogBuilder createFullDialog = createFullDialog(context);
        View container = createFullDialog.getContainer();
        final TextView textView = (TextView) container.findViewById(ViewIds.negativeButton);
        final TextView textView2 = (TextView) container.findViewById(ViewIds.positiveButton);
        RecyclerView recyclerView = (RecyclerView) container.findViewById(ViewIds.optionList);
        TextView textView3 = (TextView) container.findViewById(ViewIds.headerText);
        if (!TextUtils.isEmpty(str)) {
            textView3.setText(str);
        }
        if (str2 != null && !str2.isEmpty()) {
            textView.setText(str2);
        }
        if (str3 != null && !str3.isEmpty()) {
            textView2.setText(str3);
        }
        // The confirm button starts enabled only if some bean in the list is already selected.
        updateConfirmEnabled(textView2, list);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.onCancelClick(z10, createFullDialog, singleChooseListener, view);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.confirmSingleChoice(z10, createFullDialog, singleChooseListener, list, view);
            }
        });
        // The adapter, the row taps and the confirm handler all share the same list. Confirm
        // therefore reads whatever the last tap selected.
        final SingleChooseAdapter singleChooseAdapter = new SingleChooseAdapter(list);
        singleChooseAdapter.setOnItemClickListener((baseListAdapter, view, i10) ->
                DialogUtils.selectOption(list, singleChooseAdapter, textView2, baseListAdapter, view, i10));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(singleChooseAdapter);
        createFullDialog.getDialog().show();
        return createFullDialog;
    }

    /**
     * Toast-like bubble that closes itself after 2000 ms. An empty text returns null.
     */
    public static DialogBuilder showTipDialog(Context context, String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(context.getResources().getColor(ResIdsColors.toastTextColor));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with the user's font setting.
        textView.setTextSize(2, 13.0f);
        textView.setBackground(context.getResources().getDrawable(ResIdsIcons.toastBackground));
        // Padding is 14dp left and right, and 12dp top and bottom.
        int dpToPx = UiUtils.dpToPx(context, 14.0f);
        int dpToPx2 = UiUtils.dpToPx(context, 12.0f);
        textView.setPadding(dpToPx, dpToPx2, dpToPx, dpToPx2);
        // -2 is the value of LayoutParams.WRAP_CONTENT, used for both width and height.
        final DialogBuilder createCustomViewDialog = createCustomViewDialog(context, textView, ResIdsStyles.toastStyle, -2, -2);
        createCustomViewDialog.getDialog().setCancelable(true);
        // The close is posted on the tip's own view before show() is called.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeDialogSafely(createCustomViewDialog);
            }
        }, 2000);
        createCustomViewDialog.show();
        return createCustomViewDialog;
    }

    /**
     * str is the hint, str2 the confirm label, str3 the starting text and str4 the header.
     */
    public static DialogBuilder showInputDialog(Context context, String str, String str2, String str3, String str4, InputConfirmListener inputConfirmListener) {
        final DialogBuilder createInputDialog = createInputDialog(context);
        View container = createInputDialog.getContainer();
        final TextView textView = (TextView) container.findViewById(ViewIds.negativeButton);
        TextView textView2 = (TextView) container.findViewById(ViewIds.headerText);
        TextView textView3 = (TextView) container.findViewById(ViewIds.positiveButton);
        final EditText editText = (EditText) container.findViewById(ViewIds.inputEdit);
        // Set even when null, unlike the other texts, which keep the layout default when empty.
        textView2.setText(str4);
        if (!StringUtils.isEmpty(str2)) {
            textView3.setText(str2);
        }
        if (!StringUtils.isEmpty(str)) {
            editText.setHint(str);
        }
        if (!StringUtils.isEmpty(str3)) {
            editText.setText(str3);
        }
        // Cancel just dismisses; the listener is not told.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(createInputDialog, view);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.confirmInput(inputConfirmListener, createInputDialog, editText, view);
            }
        });
        createInputDialog.getDialog().show();
        return createInputDialog;
    }

    /**
     * Two-button dialog that, unlike showTwoButtonDialog, can be closed with the back key or an
     * outside touch.
     */
    public static DialogBuilder showConfirmDialog(Context context, String str, Spanned spanned, String str2, String str3, int i10, boolean z10, boolean z11, boolean z12, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        DialogBuilder createDialog = createDialog(context, -2);
        setupTwoButtonView(createDialog, str, spanned, str2, str3, i10, z10, z11, z12, onClickListener, onClickListener2);
        // Must run after setupTwoButtonView, which sets the dialog non-cancelable.
        createDialog.getDialog().setCancelable(true);
        createDialog.getDialog().setCanceledOnTouchOutside(true);
        createDialog.show();
        return createDialog;
    }

    /**
     * str2 is HTML for the message. Null or empty HTML becomes an empty Spanned, so nothing is
     * shown and null is returned.
     */
    public static DialogBuilder showHtmlConfirmDialog(Context context, String str, String str2, String str3, String str4, boolean z10, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        Spanned spanned;
        if (StringUtils.isEmpty(str2)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(str2);
        }
        // 17 is Gravity.CENTER. The title row is hidden, z10 controls the close icon, and both
        // buttons dismiss before their listener runs.
        return showConfirmDialog(context, str, spanned, str3, str4, 17, false, z10, true, onClickListener, onClickListener2);
    }

    /**
     * One-button message. Outside touches never close it, while setupMessageView lets the back key
     * close it.
     */
    public static DialogBuilder showMessageDialog(Context context, String str, Spanned spanned, String str2, int i10, boolean z10, boolean z11, DialogInterface.OnClickListener onClickListener) {
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        DialogBuilder createDialog = createDialog(context, -2);
        createDialog.getDialog().setCanceledOnTouchOutside(false);
        // z10 is passed twice: it shows the title row and also makes the positive button dismiss
        // before the listener runs.
        setupMessageView(createDialog, str, spanned, str2, i10, z10, z11, z10, onClickListener);
        createDialog.show();
        return createDialog;
    }

    /**
     * Centred HTML message with the title row hidden. z10 only controls the close icon.
     */
    public static DialogBuilder showHtmlMessage(Context context, String str, String str2, String str3, boolean z10, DialogInterface.OnClickListener onClickListener) {
        Spanned spanned;
        if (StringUtils.isEmpty(str2)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(str2);
        }
        // With the title off, the auto-dismiss flag is off too. A non-null listener must therefore
        // close the dialog itself.
        return showMessageDialog(context, str, spanned, str3, 17, false, z10, onClickListener);
    }

    public static DialogBuilder showHtmlMessageCancelable(Context context, String str, String str2, String str3, boolean z10, boolean z11, DialogInterface.OnClickListener onClickListener) {
        Spanned spanned;
        if (StringUtils.isEmpty(str2)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(str2);
        }
        // z10 both shows the title row and turns on auto-dismiss for the positive button.
        return showMessageDialog(context, str, spanned, str3, 17, z10, z11, onClickListener);
    }

    /**
     * str is the HTML message and str2 is the button label.
     */
    public static DialogBuilder showWarningDialog(Context context, String str, String str2, boolean z10, DialogInterface.OnClickListener onClickListener) {
        return showHtmlMessage(context, "温馨提示", str, str2, z10, onClickListener);
    }

    public static DialogBuilder showWarningDialogCancelable(Context context, String str, String str2, boolean z10, boolean z11, DialogInterface.OnClickListener onClickListener) {
        DialogBuilder showHtmlMessage = showHtmlMessage(context, "温馨提示", str, str2, z10, onClickListener);
        // No dialog is built for an empty message
        if (showHtmlMessage == null) {
            return null;
        }
        // Set after building, so it replaces the cancelable state from setupMessageView for both
        // back key and outside touch.
        showHtmlMessage.getDialog().setCanceledOnTouchOutside(z11);
        showHtmlMessage.getDialog().setCancelable(z11);
        return showHtmlMessage;
    }

    /**
     * A null listener makes the button simply dismiss, through onPositiveClick.
     */
    public static DialogBuilder showWarningOkDialog(Context context, String str, boolean z10) {
        return showHtmlMessage(context, "温馨提示", str, "确定", z10, null);
    }

    /**
     * Two-button dialog that stays non-cancelable, as setupTwoButtonView leaves it.
     */
    public static DialogBuilder showTwoButtonDialog(Context context, String str, Spanned spanned, String str2, String str3, int i10, boolean z10, boolean z11, boolean z12, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        DialogBuilder createDialog = createDialog(context, -2);
        setupTwoButtonView(createDialog, str, spanned, str2, str3, i10, z10, z11, z12, onClickListener, onClickListener2);
        createDialog.show();
        return createDialog;
    }

    public static DialogBuilder showHtmlTwoButtonDialog(Context context, String str, String str2, String str3, String str4, boolean z10, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        Spanned spanned;
        if (StringUtils.isEmpty(str2)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(str2);
        }
        // The title row is hidden and both buttons dismiss before their listener runs. z10
        // controls the close icon.
        return showTwoButtonDialog(context, str, spanned, str3, str4, 17, false, z10, true, onClickListener, onClickListener2);
    }

    public static DialogBuilder showHtmlTwoButtonCancelable(Context context, String str, String str2, String str3, String str4, boolean z10, boolean z11, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        Spanned spanned;
        if (StringUtils.isEmpty(str2)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(str2);
        }
        // z10 shows the title row and z11 shows the close icon.
        return showTwoButtonDialog(context, str, spanned, str3, str4, 17, z10, z11, true, onClickListener, onClickListener2);
    }

    /**
     * Variant of showSingleChooseDialog with no header and the alternate row adapter. str and str2
     * label the cancel and confirm buttons.
     */
    public static DialogBuilder showChooseListDialog(Context context, String str, String str2, final List<SingleChooseDialogBean> list, final boolean z10, final SingleChooseListener singleChooseListener) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        final DialogBuilder createListDialog = createListDialog(context);
        View container = createListDialog.getContainer();
        final TextView textView = (TextView) container.findViewById(ViewIds.negativeButton);
        final TextView textView2 = (TextView) container.findViewById(ViewIds.positiveButton);
        RecyclerView recyclerView = (RecyclerView) container.findViewById(ViewIds.optionList);
        if (str != null && !str.isEmpty()) {
            textView.setText(str);
        }
        if (str2 != null && !str2.isEmpty()) {
            textView2.setText(str2);
        }
        updateConfirmEnabled(textView2, list);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.handleNegativeClick(z10, createListDialog, singleChooseListener, view);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.handleConfirmClick(z10, createListDialog, singleChooseListener, list, view);
            }
        });
        final SingleChooseAltAdapter singleChooseAltAdapter = new SingleChooseAltAdapter(list);
        singleChooseAltAdapter.setOnItemClickListener((baseListAdapter, view, i10) ->
                DialogUtils.selectOptionList(list, singleChooseAltAdapter, textView2, baseListAdapter, view, i10));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(singleChooseAltAdapter);
        createListDialog.getDialog().show();
        return createListDialog;
    }

    /**
     * Texts longer than 10 characters get a modal dialog with an OK button. Shorter ones get the
     * auto-closing tip. An empty text shows nothing.
     */
    public static void showTipQuiet(Context context, String str) {
        if (!StringUtils.isEmpty(str)) {
            // An 11-character text takes this branch, and a 10-character one does not.
            if (str.length() > 10) {
                showWarningOkDialog(context, str, false);
            } else {
                showTipDialog(context, str);
            }
        }
    }

    /**
     * Same choice as showTipQuiet, but it returns the dialog.
     */
    public static DialogBuilder showTipSafely(Context context, String str) {
        try {
            if (StringUtils.isEmpty(str)) {
                return null;
            }
            if (str.length() > 10) {
                return showWarningOkDialog(context, str, false);
            }
            return showTipDialog(context, str);
        } catch (Exception e10) {
            e10.printStackTrace();
            return null;
        }
    }

    public static void showTipSimple(Context context, String str) {
        showTipDialog(context, str);
    }

    /**
     * Layout for showSingleChooseDialog. It is centred, non-cancelable and has no animation.
     */
    public static DialogBuilder createFullDialog(Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutFullDialog, null);
        MaxHeightScrollView maxHeightScrollView = linearLayout.findViewById(ViewIds.contentScroll);
        int i10 = context.getResources().getDisplayMetrics().heightPixels;
        // The scroll area is capped at 70% of screen height; for example, 2400 px gives a cap of
        // 1680 px.
        maxHeightScrollView.setMaxHeight((int) (((float) i10) * 0.7f));
        dialogBuilder.setContentView2(linearLayout);
        dialogBuilder.setWidth(computeDialogWidth(context));
        dialogBuilder.setHeight(-2);
        dialogBuilder.setGravity2(17);
        // Transparent, so the inflated layout's own background is what shows.
        dialogBuilder.setBackgroundColor2(0);
        dialogBuilder.setAnimationEnabled(false);
        // getDialog() is used only after this call.
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * Same as createFullDialog, but the caller picks the height; the callers here pass -2.
     */
    public static DialogBuilder createDialog(Context context, int i10) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutDialog, null);
        MaxHeightScrollView maxHeightScrollView = linearLayout.findViewById(ViewIds.contentScroll);
        int i11 = context.getResources().getDisplayMetrics().heightPixels;
        maxHeightScrollView.setMaxHeight((int) (((float) i11) * 0.7f));
        dialogBuilder.setContentView2(linearLayout);
        dialogBuilder.setWidth(computeDialogWidth(context));
        dialogBuilder.setHeight(i10);
        dialogBuilder.setGravity2(17);
        dialogBuilder.setBackgroundColor2(0);
        dialogBuilder.setAnimationEnabled(false);
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * i11 and i12 are the width and height, passed straight to the builder.
     */
    public static DialogBuilder createCustomViewDialog(Context context, View view, int i10, int i11, int i12) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContentView2(view);
        dialogBuilder.setWidth(i11);
        dialogBuilder.setHeight(i12);
        dialogBuilder.setGravity2(17);
        dialogBuilder.setBackgroundColor2(0);
        // A resource id of 0 or less keeps the builder's default theme.
        if (i10 > 0) {
            dialogBuilder.setThemeRes(i10);
        }
        dialogBuilder.setAnimationEnabled(false);
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * The input layout gets no scroll-height cap.
     */
    public static DialogBuilder createInputDialog(Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContentView2((LinearLayout) LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutInputDialog, null));
        dialogBuilder.setWidth(computeDialogWidth(context));
        dialogBuilder.setHeight(-2);
        dialogBuilder.setGravity2(17);
        dialogBuilder.setBackgroundColor2(0);
        dialogBuilder.setAnimationEnabled(false);
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    public static DialogBuilder createListDialog(Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutListDialog, null);
        MaxHeightScrollView maxHeightScrollView = linearLayout.findViewById(ViewIds.contentScroll);
        int i10 = context.getResources().getDisplayMetrics().heightPixels;
        maxHeightScrollView.setMaxHeight((int) (((float) i10) * 0.7f));
        dialogBuilder.setContentView2(linearLayout);
        dialogBuilder.setWidth(computeDialogWidth(context));
        dialogBuilder.setHeight(-2);
        dialogBuilder.setGravity2(17);
        dialogBuilder.setBackgroundColor2(0);
        dialogBuilder.setAnimationEnabled(false);
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * The width is 77% of screen width, truncated; for example, 1080 px gives 831 px.
     */
    public static int computeDialogWidth(Context context) {
        int i10 = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (((float) i10) * 0.77);
    }

    public static void dismissOnClick(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss2();
    }

    /**
     * The listener's "which" is the button's view id, not a DialogInterface.BUTTON_* constant.
     * With no listener, the dialog is always dismissed.
     */
    public static void onPositiveClick(boolean z10, DialogBuilder dialogBuilder, DialogInterface.OnClickListener onClickListener, TextView textView, View view) {
        if (z10) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (onClickListener != null) {
            onClickListener.onClick(dialogBuilder.getDialog(), textView.getId());
        } else {
            dialogBuilder.dismiss2();
        }
    }

    public static void onTipClick(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss2();
    }

    /**
     * Unlike onPositiveClick, a null listener does not dismiss here.
     */
    public static void onLeftButtonClick(boolean z10, DialogBuilder dialogBuilder, DialogInterface.OnClickListener onClickListener, TextView textView, View view) {
        if (z10) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (onClickListener != null) {
            onClickListener.onClick(dialogBuilder.getDialog(), textView.getId());
        }
    }

    public static void onRightButtonClick(boolean z10, DialogBuilder dialogBuilder, DialogInterface.OnClickListener onClickListener, TextView textView, View view) {
        if (z10) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (onClickListener != null) {
            onClickListener.onClick(dialogBuilder.getDialog(), textView.getId());
        }
    }

    /**
     * Cancel handler for showSingleChooseDialog. It notifies the listener even when z10 leaves the
     * dialog open.
     */
    public static void onCancelClick(boolean z10, DialogBuilder dialogBuilder, SingleChooseListener singleChooseListener, View view) {
        if (z10) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChooseCancel(dialogBuilder.getDialog());
        }
    }

    public interface InputConfirmListener {
        void onInputConfirmed(DialogInterface dialogInterface, String str);
    }

    public interface SingleChooseListener {
        void onSingleChooseCancel(DialogInterface dialogInterface);

        /**
         * The bean is null and the index is -1 when confirm is pressed with nothing selected.
         */
        void onSingleItemSelected(DialogInterface dialogInterface, SingleChooseDialogBean singleChooseDialogBean, int i10);
    }
}
