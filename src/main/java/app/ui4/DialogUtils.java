/*
 * Builds and shows the app's centred dialogs: one- and two-button message dialogs from a Spanned
 * or HTML string, two single-choice lists, a text-input dialog and a short self-closing tip. Most
 * show methods get a DialogBuilder from a create method. That method inflates a layout, sizes it
 * to 77% of the screen width and calls createDialog. The show method then looks up views by id in
 * getContainer, fills them, wires clicks to the static handlers below and shows the dialog. The
 * choice dialogs share the caller's bean list with their adapter and handlers, so selection state
 * lives in the beans themselves. An empty message or list returns null and shows nothing.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DialogUtils {
    /**
     * Confirm handler for showSingleChooseDialog. When autoDismiss is set, the dialog is dismissed
     * before the listener runs. The listener then gets the first selected row.
     */
    public static void confirmSingleChoice(boolean autoDismiss, DialogBuilder dialogBuilder, SingleChooseListener singleChooseListener, List list, View view) {
        // With autoDismiss false the dialog stays open, and closing it is left to the listener,
        // which receives the dialog below.
        if (autoDismiss) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (singleChooseListener != null) {
            SingleChooseDialogBean selectedBean = null;
            int selectedPosition = -1;
            // Scans from index 0 and stops at the first selected bean, so if the caller
            // preselected several, the lowest index wins; with none selected the listener gets
            // null and -1.
            for (int i = 0; i < list.size(); i++) {
                if (((SingleChooseDialogBean) list.get(i)).getSelect()) {
                    selectedBean = (SingleChooseDialogBean) list.get(i);
                    selectedPosition = i;
                    break;
                }
            }
            singleChooseListener.onSingleItemSelected(dialogBuilder.getDialog(), selectedBean, selectedPosition);
        }
    }

    /**
     * Row tap in showSingleChooseDialog. It selects only the tapped row and clears every other row,
     * changing the caller's beans in place.
     */
    public static void selectOption(List list, SingleChooseAdapter singleChooseAdapter, TextView confirmButton, BaseQuickAdapter baseListAdapter, View view, int position) {
        // position == i marks only the tapped bean when position is in range, e.g. a tap at
        // position 2 in a four-row list gives false, false, true, false.
        for (int i = 0; i < list.size(); i++) {
            ((SingleChooseDialogBean) list.get(i)).setSelect(position == i);
        }
        // The adapter is handed the same list it was built with, so the rows redraw with the new
        // flags.
        singleChooseAdapter.setList(list);
        // Only re-checks while the button is disabled: after a tap one bean is selected, so an
        // enabled button never needs turning off again.
        if (!confirmButton.isEnabled()) {
            updateConfirmEnabled(confirmButton, list);
        }
    }

    /**
     * Used by showTipDialog's delayed close; it goes through app.util5.DialogUtils.dismiss like
     * the autoDismiss paths, not through the dialog directly.
     */
    public static void closeDialogSafely(DialogBuilder dialogBuilder) {
        app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
    }

    /**
     * Cancel handler of showInputDialog; calls dismiss on the dialog directly, and the
     * InputConfirmListener is not told.
     */
    public static void dismissDialog(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.getDialog().dismiss();
    }

    /**
     * Confirm handler of showInputDialog; passes the field's current text, which may be empty, and
     * leaves the dialog open, so the listener decides whether to dismiss it.
     */
    public static void confirmInput(InputConfirmListener inputConfirmListener, DialogBuilder dialogBuilder, EditText editText, View view) {
        inputConfirmListener.onInputConfirmed(dialogBuilder.getDialog(), editText.getText().toString());
    }

    /**
     * Row tap in showChooseListDialog; same selection rule as selectOption, but it refreshes the
     * alternate adapter with notifyDataSetChanged, since that adapter already holds this list.
     */
    public static void selectOptionList(List list, SingleChooseAltAdapter singleChooseAltAdapter, TextView confirmButton, BaseQuickAdapter baseListAdapter, View view, int position) {
        for (int i = 0; i < list.size(); i++) {
            ((SingleChooseDialogBean) list.get(i)).setSelect(position == i);
        }
        singleChooseAltAdapter.notifyDataSetChanged();
        if (!confirmButton.isEnabled()) {
            updateConfirmEnabled(confirmButton, list);
        }
    }

    /**
     * Cancel handler for showChooseListDialog. The listener is told even when autoDismiss leaves
     * the dialog open.
     */
    public static void handleNegativeClick(boolean autoDismiss, DialogBuilder dialogBuilder, SingleChooseListener singleChooseListener, View view) {
        if (autoDismiss) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChooseCancel(dialogBuilder.getDialog());
        }
    }

    /**
     * Confirm handler for showChooseListDialog, with the same body as confirmSingleChoice: dismiss
     * when autoDismiss is set, then pass the first selected bean and its index, or null and -1, to
     * the listener.
     */
    public static void handleConfirmClick(boolean autoDismiss, DialogBuilder dialogBuilder, SingleChooseListener singleChooseListener, List list, View view) {
        if (autoDismiss) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (singleChooseListener != null) {
            SingleChooseDialogBean selectedBean = null;
            int selectedPosition = -1;
            for (int i = 0; i < list.size(); i++) {
                if (((SingleChooseDialogBean) list.get(i)).getSelect()) {
                    selectedBean = (SingleChooseDialogBean) list.get(i);
                    selectedPosition = i;
                    break;
                }
            }
            singleChooseListener.onSingleItemSelected(dialogBuilder.getDialog(), selectedBean, selectedPosition);
        }
    }

    /**
     * Fills a built dialog as a one-button message. showTitle shows the title row and divider, and
     * showClose shows the close icon. autoDismiss dismisses the dialog before the positive listener
     * runs.
     */
    public static DialogBuilder setupMessageView(final DialogBuilder dialogBuilder, String title, Spanned spanned, String positiveText, int gravity, boolean showTitle, boolean showClose, final boolean autoDismiss, final DialogInterface.OnClickListener onClickListener) {
        // Returns before touching any view, leaving the caller's builder as created.
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        // Every lookup below uses the builder's container, so the builder must carry a layout with
        // these ids, as createDialog's does; a missing id would make the later calls fail.
        View container = dialogBuilder.getContainer();
        RelativeLayout titleLayout = container.findViewById(ViewIds.titleLayout);
        View titleDivider = container.findViewById(ViewIds.titleDivider);
        View buttonDivider = container.findViewById(ViewIds.buttonDivider);
        View buttonSeparator = container.findViewById(ViewIds.buttonSeparator);
        TextView titleText = container.findViewById(ViewIds.titleText);
        final TextView messageText = container.findViewById(ViewIds.messageText);
        LinearLayout buttonLayout = container.findViewById(ViewIds.buttonLayout);
        TextView negativeButton = container.findViewById(ViewIds.negativeButton);
        final TextView positiveButton = container.findViewById(ViewIds.positiveButton);
        ImageView closeIcon = container.findViewById(ViewIds.closeIcon);
        // Without showClose, the close icon keeps whatever visibility the layout gives it.
        if (showClose) {
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissOnClick(dialogBuilder, view);
                }
            });
        }
        // Links in the Spanned are not made tappable here, unlike setupTwoButtonView, which sets
        // LinkMovementMethod.
        messageText.setText(spanned);
        messageText.setGravity(gravity);
        // An empty title or button text keeps the text the layout already has.
        if (!StringUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!StringUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // One action only: the negative button and the separator between the buttons are hidden,
        // while the divider above the button row stays visible.
        buttonLayout.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.GONE);
        buttonSeparator.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.VISIBLE);
        // onPositiveClick falls back to dismiss2 when the listener is null, so without a listener
        // this button always closes the dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.onPositiveClick(autoDismiss, dialogBuilder, onClickListener, positiveButton, view);
            }
        });
        // Overrides createDialog's setCancelable(false), so the back key can close the message
        // dialog.
        dialogBuilder.getDialog().setCancelable(true);
        return dialogBuilder;
    }

    /**
     * Same layout as setupMessageView, but with both buttons. negativeText labels the left
     * (negative) button and positiveText the right (positive) one.
     */
    public static DialogBuilder setupTwoButtonView(final DialogBuilder dialogBuilder, String title, Spanned spanned, String negativeText, String positiveText, int gravity, boolean showTitle, boolean showClose, final boolean autoDismiss, final DialogInterface.OnClickListener negativeListener, final DialogInterface.OnClickListener positiveListener) {
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        View container = dialogBuilder.getContainer();
        RelativeLayout titleLayout = container.findViewById(ViewIds.titleLayout);
        View titleDivider = container.findViewById(ViewIds.titleDivider);
        View buttonDivider = container.findViewById(ViewIds.buttonDivider);
        container.findViewById(ViewIds.buttonSeparator);
        TextView titleText = container.findViewById(ViewIds.titleText);
        final TextView messageText = container.findViewById(ViewIds.messageText);
        LinearLayout buttonLayout = container.findViewById(ViewIds.buttonLayout);
        TextView negativeButton = container.findViewById(ViewIds.negativeButton);
        final TextView positiveButton = container.findViewById(ViewIds.positiveButton);
        // Transparent highlight plus LinkMovementMethod make links in the Spanned, e.g. from
        // Html.fromHtml, tappable without a coloured block on press.
        messageText.setHighlightColor(Color.TRANSPARENT);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(spanned);
        messageText.setGravity(gravity);
        // The close icon here uses onTipClick, which calls dismiss2 whatever autoDismiss is and
        // tells neither listener.
        ImageView closeIcon = container.findViewById(ViewIds.closeIcon);
        if (showClose) {
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.onTipClick(dialogBuilder, view);
                }
            });
        }
        if (!StringUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!StringUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!StringUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        // Unlike setupMessageView, the negative button and the separator are not touched, so they
        // keep the layout's visibility.
        buttonDivider.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
        // When autoDismiss is false and the listener is null, a tap on this button leaves the
        // dialog open and does nothing else.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.onLeftButtonClick(autoDismiss, dialogBuilder, negativeListener, negativeButton, view);
            }
        });
        // The positive button follows the same rule: onRightButtonClick has no dismiss2 fallback,
        // unlike onPositiveClick in setupMessageView.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.onRightButtonClick(autoDismiss, dialogBuilder, positiveListener, positiveButton, view);
            }
        });
        // Two-button dialogs start non-cancelable, so back and outside taps do nothing;
        // showConfirmDialog turns both back on afterwards, while showTwoButtonDialog keeps this.
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * Enables the confirm button and uses the enabled colour when at least one bean is selected,
     * else disables and greys it; an empty list leaves it disabled. The loop stops at the first
     * hit, e.g. flags false, true, false decide after two checks.
     */
    public static void updateConfirmEnabled(TextView confirmButton, List<SingleChooseDialogBean> list) {
        Iterator<SingleChooseDialogBean> it = list.iterator();
        boolean hasSelection = false;
        while (true) {
            if (it.hasNext()) {
                if (it.next().getSelect()) {
                    hasSelection = true;
                    break;
                }
            } else {
                break;
            }
        }
        confirmButton.setEnabled(hasSelection);
        if (hasSelection) {
            confirmButton.setTextColor(ColorUtils2.getColor(ColorRes.enabledTextColor));
        } else {
            confirmButton.setTextColor(ColorUtils2.getColor(ColorRes.disabledTextColor));
        }
    }

    /**
     * Shows a list with one choice allowed. A null or empty list returns null. autoDismiss makes
     * both buttons dismiss before calling the listener.
     */
    public static DialogBuilder showSingleChooseDialog(Context context, String title, String cancelText, String confirmText, final List<SingleChooseDialogBean> list, final boolean autoDismiss, final SingleChooseListener singleChooseListener) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // createFullDialog's layout holds the header, the list and both buttons; its scroll area
        // is capped at 70% of screen height and the dialog starts non-cancelable, so back and
        // outside taps do nothing.
        final DialogBuilder dialogBuilder = createFullDialog(context);
        View container = dialogBuilder.getContainer();
        final TextView cancelButton = container.findViewById(ViewIds.negativeButton);
        final TextView confirmButton = container.findViewById(ViewIds.positiveButton);
        RecyclerView recyclerView = container.findViewById(ViewIds.optionList);
        TextView headerText = container.findViewById(ViewIds.headerText);
        if (!TextUtils.isEmpty(title)) {
            headerText.setText(title);
        }
        if (cancelText != null && !cancelText.isEmpty()) {
            cancelButton.setText(cancelText);
        }
        if (confirmText != null && !confirmText.isEmpty()) {
            confirmButton.setText(confirmText);
        }
        // Runs before any tap, so a list with a preselected bean opens with confirm enabled and
        // one with none opens with it disabled.
        updateConfirmEnabled(confirmButton, list);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.onCancelClick(autoDismiss, dialogBuilder, singleChooseListener, view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.confirmSingleChoice(autoDismiss, dialogBuilder, singleChooseListener, list, view);
            }
        });
        // The adapter and both handlers hold the caller's list object, so a row tap changes the
        // caller's beans and the confirm handler reads them back from that same list.
        final SingleChooseAdapter singleChooseAdapter = new SingleChooseAdapter(list);
        singleChooseAdapter.setOnItemClickListener((baseListAdapter, view, position) ->
                DialogUtils.selectOption(list, singleChooseAdapter, confirmButton, baseListAdapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(singleChooseAdapter);
        dialogBuilder.getDialog().show();
        return dialogBuilder;
    }

    /**
     * Shows a toast-like text for two seconds in a wrap-content dialog with the toast style;
     * returns null for empty text.
     */
    public static DialogBuilder showTipDialog(Context context, String text) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(ResIdsColors.toastTextColor));
        // The size is in sp, so it scales with the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textView.setBackground(context.getResources().getDrawable(ResIdsIcons.toastBackground));
        int horizontalPadding = UiUtils.dpToPx(context, 14.0f);
        int verticalPadding = UiUtils.dpToPx(context, 12.0f);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Both sizes are WRAP_CONTENT, so the dialog fits the text instead of taking
        // computeDialogWidth's share of the screen.
        final DialogBuilder dialogBuilder = createCustomViewDialog(context, textView, ResIdsStyles.toastStyle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // createCustomViewDialog left it non-cancelable; this lets the back key close the tip
        // before the timer does.
        dialogBuilder.getDialog().setCancelable(true);
        // Posted on the TextView before show; after 2000 ms closeDialogSafely runs whether or not
        // the user has already closed the tip.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeDialogSafely(dialogBuilder);
            }
        }, 2000);
        dialogBuilder.show();
        return dialogBuilder;
    }

    /**
     * initialText is the text the field starts with.
     */
    public static DialogBuilder showInputDialog(Context context, String hint, String confirmText, String initialText, String header, InputConfirmListener inputConfirmListener) {
        final DialogBuilder dialogBuilder = createInputDialog(context);
        View container = dialogBuilder.getContainer();
        final TextView cancelButton = container.findViewById(ViewIds.negativeButton);
        TextView headerText = container.findViewById(ViewIds.headerText);
        TextView confirmButton = container.findViewById(ViewIds.positiveButton);
        final EditText editText = container.findViewById(ViewIds.inputEdit);
        // Set without an empty check, unlike the other texts, so a null or empty header clears the
        // layout's header text.
        headerText.setText(header);
        if (!StringUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!StringUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        // With no initial text the field stays empty and the hint shows.
        if (!StringUtils.isEmpty(initialText)) {
            editText.setText(initialText);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(dialogBuilder, view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.confirmInput(inputConfirmListener, dialogBuilder, editText, view);
            }
        });
        dialogBuilder.getDialog().show();
        return dialogBuilder;
    }

    /**
     * Two-button dialog that, unlike showTwoButtonDialog, can be closed by back or an outside tap:
     * both flags are set after setupTwoButtonView, which would otherwise leave it non-cancelable.
     */
    public static DialogBuilder showConfirmDialog(Context context, String title, Spanned spanned, String negativeText, String positiveText, int gravity, boolean showTitle, boolean showClose, boolean autoDismiss, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        DialogBuilder dialogBuilder = createDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        setupTwoButtonView(dialogBuilder, title, spanned, negativeText, positiveText, gravity, showTitle, showClose, autoDismiss, negativeListener, positiveListener);
        dialogBuilder.getDialog().setCancelable(true);
        dialogBuilder.getDialog().setCanceledOnTouchOutside(true);
        dialogBuilder.show();
        return dialogBuilder;
    }

    /**
     * htmlMessage is HTML for the message. Null or empty HTML becomes an empty Spanned, so nothing
     * is shown and null is returned.
     */
    public static DialogBuilder showHtmlConfirmDialog(Context context, String title, String htmlMessage, String negativeText, String positiveText, boolean showClose, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        Spanned spanned;
        if (StringUtils.isEmpty(htmlMessage)) {
            spanned = new SpannableString("");
        } else {
            // If the parsed result still has length 0, showConfirmDialog returns null as well.
            spanned = Html.fromHtml(htmlMessage);
        }
        // The title row is hidden, showClose controls the close icon, and both buttons dismiss
        // before their listener runs.
        return showConfirmDialog(context, title, spanned, negativeText, positiveText, Gravity.CENTER, false, showClose, true, negativeListener, positiveListener);
    }

    public static DialogBuilder showMessageDialog(Context context, String title, Spanned spanned, String buttonText, int gravity, boolean showTitle, boolean showClose, DialogInterface.OnClickListener onClickListener) {
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        DialogBuilder dialogBuilder = createDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps never close this dialog, while setupMessageView later enables the back key;
        // showWarningDialogCancelable can override both after show.
        dialogBuilder.getDialog().setCanceledOnTouchOutside(false);
        // showTitle is passed twice: it shows the title row and also makes the positive button
        // dismiss before the listener runs.
        setupMessageView(dialogBuilder, title, spanned, buttonText, gravity, showTitle, showClose, showTitle, onClickListener);
        dialogBuilder.show();
        return dialogBuilder;
    }

    /**
     * Centred HTML message with the title row hidden. showClose only controls the close icon.
     */
    public static DialogBuilder showHtmlMessage(Context context, String title, String htmlMessage, String buttonText, boolean showClose, DialogInterface.OnClickListener onClickListener) {
        Spanned spanned;
        if (StringUtils.isEmpty(htmlMessage)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(htmlMessage);
        }
        // Passes showTitle false, which showMessageDialog also uses as autoDismiss: a given
        // listener runs with the dialog still open, and only a null listener makes the button
        // close it via dismiss2.
        return showMessageDialog(context, title, spanned, buttonText, Gravity.CENTER, false, showClose, onClickListener);
    }

    /**
     * For example, showTitle true shows the title row and closes the dialog before a given
     * listener runs, while false hides the row and leaves the dialog open for the listener.
     */
    public static DialogBuilder showHtmlMessageCancelable(Context context, String title, String htmlMessage, String buttonText, boolean showTitle, boolean showClose, DialogInterface.OnClickListener onClickListener) {
        Spanned spanned;
        if (StringUtils.isEmpty(htmlMessage)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(htmlMessage);
        }
        // showTitle both shows the title row and turns on auto-dismiss for the positive button.
        return showMessageDialog(context, title, spanned, buttonText, Gravity.CENTER, showTitle, showClose, onClickListener);
    }

    /**
     * htmlMessage is the message as HTML.
     */
    public static DialogBuilder showWarningDialog(Context context, String htmlMessage, String buttonText, boolean showClose, DialogInterface.OnClickListener onClickListener) {
        // A fixed title is passed, but showHtmlMessage hides the title row, so it is not
        // displayed.
        return showHtmlMessage(context, "温馨提示", htmlMessage, buttonText, showClose, onClickListener);
    }

    /**
     * Warning dialog whose back-key and outside-tap behaviour both follow cancelable; the flags
     * are set after show, overriding what showMessageDialog set.
     */
    public static DialogBuilder showWarningDialogCancelable(Context context, String htmlMessage, String buttonText, boolean showClose, boolean cancelable, DialogInterface.OnClickListener onClickListener) {
        DialogBuilder dialogBuilder = showHtmlMessage(context, "温馨提示", htmlMessage, buttonText, showClose, onClickListener);
        // No dialog is built for an empty message
        if (dialogBuilder == null) {
            return null;
        }
        dialogBuilder.getDialog().setCanceledOnTouchOutside(cancelable);
        dialogBuilder.getDialog().setCancelable(cancelable);
        return dialogBuilder;
    }

    /**
     * Passes a null listener, so the button closes the dialog through onPositiveClick's dismiss2
     * fallback. Used by showTipQuiet and showTipSafely for text over 10 characters.
     */
    public static DialogBuilder showWarningOkDialog(Context context, String htmlMessage, boolean showClose) {
        return showHtmlMessage(context, "温馨提示", htmlMessage, "确定", showClose, null);
    }

    /**
     * Like showConfirmDialog but keeps setupTwoButtonView's non-cancelable setting, so only a
     * button (with autoDismiss or a listener that dismisses) or the close icon can close it.
     */
    public static DialogBuilder showTwoButtonDialog(Context context, String title, Spanned spanned, String negativeText, String positiveText, int gravity, boolean showTitle, boolean showClose, boolean autoDismiss, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        if (spanned == null || spanned.length() == 0) {
            return null;
        }
        DialogBuilder dialogBuilder = createDialog(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        setupTwoButtonView(dialogBuilder, title, spanned, negativeText, positiveText, gravity, showTitle, showClose, autoDismiss, negativeListener, positiveListener);
        dialogBuilder.show();
        return dialogBuilder;
    }

    public static DialogBuilder showHtmlTwoButtonDialog(Context context, String title, String htmlMessage, String negativeText, String positiveText, boolean showClose, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        Spanned spanned;
        if (StringUtils.isEmpty(htmlMessage)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(htmlMessage);
        }
        // The title row is hidden and both buttons dismiss before their listener runs. showClose
        // controls the close icon.
        return showTwoButtonDialog(context, title, spanned, negativeText, positiveText, Gravity.CENTER, false, showClose, true, negativeListener, positiveListener);
    }

    public static DialogBuilder showHtmlTwoButtonCancelable(Context context, String title, String htmlMessage, String negativeText, String positiveText, boolean showTitle, boolean showClose, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        Spanned spanned;
        if (StringUtils.isEmpty(htmlMessage)) {
            spanned = new SpannableString("");
        } else {
            spanned = Html.fromHtml(htmlMessage);
        }
        // showTitle shows the title row and showClose shows the close icon.
        return showTwoButtonDialog(context, title, spanned, negativeText, positiveText, Gravity.CENTER, showTitle, showClose, true, negativeListener, positiveListener);
    }

    /**
     * Variant of showSingleChooseDialog with no header and the alternate row adapter.
     */
    public static DialogBuilder showChooseListDialog(Context context, String cancelText, String confirmText, final List<SingleChooseDialogBean> list, final boolean autoDismiss, final SingleChooseListener singleChooseListener) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // createListDialog's layout has no header view, so no title is set; its scroll area is
        // capped at 70% of screen height, as in createFullDialog.
        final DialogBuilder dialogBuilder = createListDialog(context);
        View container = dialogBuilder.getContainer();
        final TextView cancelButton = container.findViewById(ViewIds.negativeButton);
        final TextView confirmButton = container.findViewById(ViewIds.positiveButton);
        RecyclerView recyclerView = container.findViewById(ViewIds.optionList);
        if (cancelText != null && !cancelText.isEmpty()) {
            cancelButton.setText(cancelText);
        }
        if (confirmText != null && !confirmText.isEmpty()) {
            confirmButton.setText(confirmText);
        }
        updateConfirmEnabled(confirmButton, list);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.handleNegativeClick(autoDismiss, dialogBuilder, singleChooseListener, view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.handleConfirmClick(autoDismiss, dialogBuilder, singleChooseListener, list, view);
            }
        });
        // Row taps go to selectOptionList, which refreshes with notifyDataSetChanged instead of
        // setList.
        final SingleChooseAltAdapter singleChooseAltAdapter = new SingleChooseAltAdapter(list);
        singleChooseAltAdapter.setOnItemClickListener((baseListAdapter, view, position) ->
                DialogUtils.selectOptionList(list, singleChooseAltAdapter, confirmButton, baseListAdapter, view, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(singleChooseAltAdapter);
        dialogBuilder.getDialog().show();
        return dialogBuilder;
    }

    /**
     * Chooses by length: up to 10 characters shows the two-second tip, longer text the warning
     * dialog with its OK button, where showHtmlMessage parses it as HTML. E.g. a 5-character
     * message is a tip, an 11-character one a warning; empty text shows nothing.
     */
    public static void showTipQuiet(Context context, String text) {
        if (!StringUtils.isEmpty(text)) {
            if (text.length() > 10) {
                showWarningOkDialog(context, text, false);
            } else {
                showTipDialog(context, text);
            }
        }
    }

    /**
     * Same length rule as showTipQuiet, but it returns the builder, and any exception while
     * building or showing is printed and turned into a null result.
     */
    public static DialogBuilder showTipSafely(Context context, String text) {
        try {
            if (StringUtils.isEmpty(text)) {
                return null;
            }
            if (text.length() > 10) {
                return showWarningOkDialog(context, text, false);
            }
            return showTipDialog(context, text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No length check: any non-empty text becomes the short tip, however long, and empty text
     * gives no dialog.
     */
    public static void showTipSimple(Context context, String text) {
        showTipDialog(context, text);
    }

    /**
     * Builds the showSingleChooseDialog layout. Its content scroll view is capped at 70% of the
     * screen height, e.g. a 2400 px screen gives 1680 px, so long lists scroll inside the dialog.
     */
    public static DialogBuilder createFullDialog(Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutFullDialog, null);
        MaxHeightScrollView maxHeightScrollView = linearLayout.findViewById(ViewIds.contentScroll);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        maxHeightScrollView.setMaxHeight((int) (screenHeight * 0.7f));
        dialogBuilder.setContentView2(linearLayout);
        dialogBuilder.setWidth(computeDialogWidth(context));
        dialogBuilder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBuilder.setGravity2(Gravity.CENTER);
        dialogBuilder.setBackgroundColor2(Color.TRANSPARENT);
        dialogBuilder.setAnimationEnabled(false);
        // Every setter comes before createDialog, and getDialog is only read after it, here and in
        // the other create methods.
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * Same as createFullDialog, but the caller picks the height; the callers here pass
     * WRAP_CONTENT.
     */
    public static DialogBuilder createDialog(Context context, int height) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutDialog, null);
        MaxHeightScrollView maxHeightScrollView = linearLayout.findViewById(ViewIds.contentScroll);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        maxHeightScrollView.setMaxHeight((int) (screenHeight * 0.7f));
        dialogBuilder.setContentView2(linearLayout);
        dialogBuilder.setWidth(computeDialogWidth(context));
        dialogBuilder.setHeight(height);
        dialogBuilder.setGravity2(Gravity.CENTER);
        dialogBuilder.setBackgroundColor2(Color.TRANSPARENT);
        dialogBuilder.setAnimationEnabled(false);
        dialogBuilder.createDialog();
        // Starts non-cancelable; the setup and show methods switch this on where back or outside
        // taps should close the dialog.
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * width and height are passed straight to the builder.
     */
    public static DialogBuilder createCustomViewDialog(Context context, View view, int themeRes, int width, int height) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContentView2(view);
        dialogBuilder.setWidth(width);
        dialogBuilder.setHeight(height);
        dialogBuilder.setGravity2(Gravity.CENTER);
        dialogBuilder.setBackgroundColor2(Color.TRANSPARENT);
        // A themeRes of 0 or less skips setThemeRes and keeps the builder's default theme.
        if (themeRes > 0) {
            dialogBuilder.setThemeRes(themeRes);
        }
        dialogBuilder.setAnimationEnabled(false);
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * Builds the showInputDialog layout; unlike the other layouts, it sets no max height on a
     * scroll view.
     */
    public static DialogBuilder createInputDialog(Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setContentView2(LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutInputDialog, null));
        dialogBuilder.setWidth(computeDialogWidth(context));
        dialogBuilder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBuilder.setGravity2(Gravity.CENTER);
        dialogBuilder.setBackgroundColor2(Color.TRANSPARENT);
        dialogBuilder.setAnimationEnabled(false);
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * Builds the showChooseListDialog layout, configured the same way as createFullDialog apart
     * from the layout id.
     */
    public static DialogBuilder createListDialog(Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(IncludeLayoutIds.layoutListDialog, null);
        MaxHeightScrollView maxHeightScrollView = linearLayout.findViewById(ViewIds.contentScroll);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        maxHeightScrollView.setMaxHeight((int) (screenHeight * 0.7f));
        dialogBuilder.setContentView2(linearLayout);
        dialogBuilder.setWidth(computeDialogWidth(context));
        dialogBuilder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBuilder.setGravity2(Gravity.CENTER);
        dialogBuilder.setBackgroundColor2(Color.TRANSPARENT);
        dialogBuilder.setAnimationEnabled(false);
        dialogBuilder.createDialog();
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    /**
     * 77% of the screen width in pixels, truncated, e.g. 1080 px gives 831.6, cut to 831.
     */
    public static int computeDialogWidth(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (((float) screenWidth) * 0.77);
    }

    /**
     * Close-icon handler for setupMessageView; dismiss2 runs regardless of autoDismiss, and no
     * listener is told.
     */
    public static void dismissOnClick(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss2();
    }

    /**
     * With a listener, it gets the dialog and the button's view id as its 'which' value, after an
     * optional dismiss; with no listener it falls back to dismiss2, which also runs after an
     * autoDismiss.
     */
    public static void onPositiveClick(boolean autoDismiss, DialogBuilder dialogBuilder, DialogInterface.OnClickListener onClickListener, TextView button, View view) {
        if (autoDismiss) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (onClickListener != null) {
            onClickListener.onClick(dialogBuilder.getDialog(), button.getId());
        } else {
            dialogBuilder.dismiss2();
        }
    }

    /**
     * Close-icon handler for setupTwoButtonView, with the same effect as dismissOnClick.
     */
    public static void onTipClick(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss2();
    }

    /**
     * Negative-button handler: dismisses when autoDismiss is set, then passes the button's view id
     * to the listener; with no listener and no autoDismiss, nothing happens.
     */
    public static void onLeftButtonClick(boolean autoDismiss, DialogBuilder dialogBuilder, DialogInterface.OnClickListener onClickListener, TextView button, View view) {
        if (autoDismiss) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (onClickListener != null) {
            onClickListener.onClick(dialogBuilder.getDialog(), button.getId());
        }
    }

    /**
     * Positive-button handler of the two-button dialogs, with the same body as onLeftButtonClick;
     * a shared listener can tell the buttons apart by the id passed.
     */
    public static void onRightButtonClick(boolean autoDismiss, DialogBuilder dialogBuilder, DialogInterface.OnClickListener onClickListener, TextView button, View view) {
        if (autoDismiss) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (onClickListener != null) {
            onClickListener.onClick(dialogBuilder.getDialog(), button.getId());
        }
    }

    /**
     * Cancel handler for showSingleChooseDialog. It notifies the listener even when autoDismiss
     * leaves the dialog open.
     */
    public static void onCancelClick(boolean autoDismiss, DialogBuilder dialogBuilder, SingleChooseListener singleChooseListener, View view) {
        if (autoDismiss) {
            app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
        }
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChooseCancel(dialogBuilder.getDialog());
        }
    }

    /**
     * Callback of showInputDialog; it gets the dialog, still open, and the field's text.
     */
    public interface InputConfirmListener {
        void onInputConfirmed(DialogInterface dialogInterface, String input);
    }

    /**
     * Callback of both choice dialogs: onSingleChooseCancel follows the cancel button, and
     * onSingleItemSelected follows confirm, with null and -1 when no bean is selected.
     */
    public interface SingleChooseListener {
        void onSingleChooseCancel(DialogInterface dialogInterface);

        void onSingleItemSelected(DialogInterface dialogInterface, SingleChooseDialogBean selectedBean, int position);
    }
}
