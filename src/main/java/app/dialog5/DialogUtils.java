/*
 * Builds the app's standard dialogs on top of DialogBuilder. Text dialogs go through
 * createScrollDialog, which inflates the scroll layout and creates the dialog;
 * fillSingleButtonDialog or fillTwoButtonDialog then finds views in the builder's container, sets
 * text and wires buttons, and the show method displays it, with HTML strings first turned into
 * Spanned text. Short messages instead use createAutoDismissDialog, a styled TextView in a view
 * dialog that closes itself after two seconds. Empty messages make most entry points return null
 * without showing anything.
 */
package app.dialog5;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MaxHeightScrollView;


import common.StringUtils;

import ui.base.ColorRes;
import ui.base.LayoutIds;
import ui.base.ResIdsIcons;
import ui.base.ResIdsTexts;
import ui.base.ViewIds;

public class DialogUtils {

    /**
     * Show tip dialog
     * @param context
     * @param message
     */
    public static void showWarningMessage(Context context, String message) {
        // Messages of up to ten characters get the self-closing short dialog; an eleven-character
        // message already gets the titled confirm dialog with a 确定 button and no close icon.
        if (StringUtils.isEmpty(message)) return;
        if (message.length() > 10) {
            showHtmlConfirmDialog(context, "温馨提示", message, "确定", false, null);
        } else {
            createShortMessageDialog(context, message);
        }
    }

    /**
     * Show tip dialog safely (exception caught)
     * @param context
     * @param message
     * @return DialogBuilder
     */
    public static DialogBuilder tryShowWarningMessage(Context context, String message) {
        // Returns null when the message is empty or when building or showing throws; the exception
        // is printed and not rethrown.
        DialogBuilder builder = null;
        try {
            if (StringUtils.isEmpty(message)) return builder;
            if (message.length() > 10) {
                builder = showHtmlConfirmDialog(context, "温馨提示", message, "确定", false, null);
            } else {
                builder = createShortMessageDialog(context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    public static void showShortMessage(Context context, String message) {
        createShortMessageDialog(context, message);
    }

    public static DialogBuilder showSingleButtonDialog(Context context, String title, Spanned message, String buttonTitle,
                                                       int gravity, boolean hasCancelBtn, DialogInterface.OnClickListener onClickListener)
    {
        // Always closes the dialog when its button is tapped, by passing dismissWhenTap as true.
        return showSpannedSingleButtonDialog(context, title, message, buttonTitle, gravity, hasCancelBtn, true, onClickListener);
    }

    public static DialogBuilder showSpannedSingleButtonDialog(Context context, String title, Spanned message, final String buttonTitle,
                                                        int gravity, final boolean hasCancelBtn, final boolean dismissWhenTap, final DialogInterface.OnClickListener onClickListener)
    {
        // An empty message returns null before any builder is made, so nothing is inflated or
        // shown.
        if(message == null || message.length() == 0) {
            return null;
        }
        DialogBuilder builder = createScrollDialog(context, WindowManager.LayoutParams.WRAP_CONTENT);
        fillSingleButtonDialog(builder, title, message, buttonTitle, gravity, hasCancelBtn, dismissWhenTap, onClickListener);
        builder.show();
        return builder;
    }

    public static DialogBuilder showHtmlConfirmDialog(Context context, String title, String message, final String buttonTitle,
                                                      final boolean hasCancelButton, final DialogInterface.OnClickListener onClickListener)
    {
        Spanned formatShowInfo;
        // An empty or null message becomes an empty SpannableString, which the single-button path
        // rejects, so this method then returns null and no dialog appears.
        if (StringUtils.isEmpty(message)) {
            formatShowInfo = new SpannableString("");
        } else {
            formatShowInfo = Html.fromHtml(message);
        }
        return showSingleButtonDialog(context, title, formatShowInfo, buttonTitle, Gravity.CENTER,
                hasCancelButton, onClickListener);
    }

    public static DialogBuilder showConfirmDialog(Context context, String message, final String buttonTitle,
                                                  final boolean hasCancelButton, final DialogInterface.OnClickListener onClickListener)
    {
        DialogBuilder builder = showHtmlConfirmDialog(context, "温馨提示", message, buttonTitle, hasCancelButton, onClickListener);
        return builder;
    }

    public static DialogBuilder showSimpleConfirmDialog(Context context, String strInfo, final boolean bCanel)
    {
        // The button reads 确认 and no click listener is attached, so tapping only closes the
        // dialog.
        DialogBuilder builder = showHtmlConfirmDialog(context, "温馨提示", strInfo, "确认", bCanel, null);
        return builder;
    }

    public static DialogBuilder showSpannedTwoButtonDialog(Context context, String title, Spanned info, final String rightButtonTitle,
                                                     final String leftButtonTitle, int gravity, final boolean bCanel,
                                                     final boolean dismissWhenTap,
                                                           final DialogInterface.OnClickListener onClickListener,
                                                           final DialogInterface.OnClickListener onClickListener2)
    {
        if(info == null || info.length() == 0) {
            return null;
        }
        DialogBuilder builder = createScrollDialog(context, WindowManager.LayoutParams.WRAP_CONTENT);
        fillTwoButtonDialog(builder, title, info, rightButtonTitle, leftButtonTitle, gravity, bCanel, dismissWhenTap, onClickListener, onClickListener2);
        builder.show();
        return builder;
    }

    public static DialogBuilder showHtmlTwoButtonDialog(Context context, String title, String info, final String rightButtonTitle,
                                                     final String leftButtonTitle, final boolean bCanel,
                                                        final DialogInterface.OnClickListener onClickListener,
                                                        final DialogInterface.OnClickListener onClickListener2)
    {
        Spanned formatInfo;
        // As with the single-button variant, an empty string leads to a null return; non-empty
        // text is parsed as HTML, centred, and taps always dismiss.
        if (StringUtils.isEmpty(info)) {
            formatInfo = new SpannableString("");
        } else {
            formatInfo = Html.fromHtml(info);
        }
        return showSpannedTwoButtonDialog(context, title, formatInfo, rightButtonTitle, leftButtonTitle, Gravity.CENTER, bCanel, true, onClickListener, onClickListener2);
    }

    public static DialogBuilder createScrollDialog(Context context, int height)
    {
        DialogBuilder builder = new DialogBuilder(context);
        // The layout is inflated without a parent; applyLayout later adds it to the builder's
        // container, which is where the fill methods look up its views.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.scrollDialog, null);
        MaxHeightScrollView scrollView = (MaxHeightScrollView) layout.findViewById(ViewIds.scrollView);
        // The scroll area is capped at 60% of the screen height, for example 1440 px on a
        // 2400-px-tall screen, so long text scrolls instead of growing the dialog.
        int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        scrollView.setMaxHeight(maxHeight);
        builder.setContentView2(layout);
        // Width is 70% of the screen width from getDialogWidth; height comes from the caller, and
        // the callers here pass WRAP_CONTENT.
        builder.setWidth(getDialogWidth(context));
        builder.setHeight(height);
        // Every setting is applied before createDialog because CustomDialog reads them in its
        // constructor; gravity at this point is only stored, as no dialog exists yet.
        builder.setGravity2(Gravity.CENTER);
        builder.setBackgroundColor2(Color.TRANSPARENT);
        builder.setAnimationEnabled(false);
        builder.createDialog();
        // Cancelable is turned off after creation, overriding the true set by createDialog; the
        // fill methods set it again for their own dialog type.
        builder.getDialog().setCancelable(false);
        return builder;
    }

    public static DialogBuilder createViewDialog(final Context context, View view, final int buttonBgResource, int width, int height)
    {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setContentView2(view);
        builder.setWidth(width);
        builder.setHeight(height);
        builder.setGravity2(Gravity.CENTER);
        builder.setBackgroundColor2(Color.TRANSPARENT);
        // buttonBgResource is used as the dialog theme only when positive; zero or below leaves
        // the dialog unthemed.
        if (buttonBgResource > 0) {
            builder.setThemeRes(buttonBgResource);
        }
        builder.setAnimationEnabled(false);
        builder.createDialog();
        builder.getDialog().setCancelable(false);
        return builder;
    }

    public static DialogBuilder createShortMessageDialog(Context context, String message)
    {
        return createAutoDismissDialog(context, message, false);
    }

    public static DialogBuilder createAutoDismissDialog(Context context, String message, boolean isToast) {
        // An empty or null message returns null without building a view.
        if (StringUtils.isEmpty(message)) return null;

        TextView view = new TextView(context);
        view.setText(message);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(ColorRes.toastText));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        view.setBackground(context.getResources().getDrawable(ResIdsIcons.thirdIconId));

        // Padding converts dp to pixels; at a density of 3.0, 14 dp gives 42 px horizontally and
        // 12 dp gives 36 px vertically.
        int padding = UiUtils.dpToPx(context, 14);
        int paddingV = UiUtils.dpToPx(context, 12);
        view.setPadding(padding, paddingV, padding, paddingV);

        // The dialog wraps the text on both axes and uses ResIdsTexts.secondTextId as its theme.
        DialogBuilder builder = createViewDialog(context, view, ResIdsTexts.secondTextId, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // For the toast style the window is made not focusable, so it does not take input focus
        // from the window beneath it.
        if (isToast && builder.getDialog().getWindow() != null) {
            builder.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Unlike the createViewDialog default, this dialog can be cancelled with the back key
        // before the timer closes it.
        builder.getDialog().setCancelable(true);

        // Dismissal is posted through the text view for 2000 ms later and runs dismissDialog on
        // this builder.
        view.postDelayed(() -> dismissDialog(builder), 2000);
        builder.show();
        return builder;
    }

    public static DialogBuilder fillSingleButtonDialog(final DialogBuilder dialogBuilder, String title, Spanned info, String leftButtonTitle,
                                               int gravity, boolean isShowX, final boolean dismissWhenTap,
                                               final DialogInterface.OnClickListener onClickListener2)
    {
        if(info == null || info.length() == 0) {
            return null;
        }
        // Views are looked up in the builder's container, so the builder must come from
        // createScrollDialog, whose layout holds these ids.
        View view = dialogBuilder.getContainer();
        TextView txtTitle = (TextView)view.findViewById(ViewIds.tvTitle);
        TextView txtMessage = (TextView)view.findViewById(ViewIds.tvMessage);
        LinearLayout layoutConfirm = (LinearLayout)view.findViewById(ViewIds.llButtons);
        TextView btnLeft = (TextView)view.findViewById(ViewIds.btnCancel);
        final TextView btnRight = (TextView)view.findViewById(ViewIds.btnConfirm);

        ImageView imgClose = (ImageView) view.findViewById(ViewIds.ivClose);
        // When isShowX is false the close icon keeps the visibility given by the layout and this
        // method attaches no click handler.
        if (isShowX) {
            imgClose.setVisibility(View.VISIBLE);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBuilder.dismiss2();
                }
            });
        }

        // LinkMovementMethod makes links inside the Spanned text respond to taps.
        txtMessage.setText(info);
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        txtMessage.setGravity(gravity);

        if (!StringUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }

        // The button text parameter sets the confirm button; an empty value keeps the layout's
        // default text.
        if (!StringUtils.isEmpty(leftButtonTitle)) {
            btnRight.setText(leftButtonTitle);
        }

        layoutConfirm.setVisibility(View.VISIBLE);
        // Only the confirm button is used here; the cancel button is hidden with GONE so it takes
        // no space.
        btnLeft.setVisibility(View.GONE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Dismissal runs before the listener, and the listener receives the dialog and the
                // confirm button's view id as its which value.
                if (dismissWhenTap) {
                    app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
                }
                if (onClickListener2 != null) {
                    onClickListener2.onClick(dialogBuilder.getDialog(), btnRight.getId());
                }
            }
        });
        // Single-button dialogs can be closed with the back key, undoing the false set by
        // createScrollDialog.
        dialogBuilder.getDialog().setCancelable(true);
        return dialogBuilder;
    }

    public static DialogBuilder fillTwoButtonDialog(final DialogBuilder dialogBuilder, final String title, Spanned info, String rightButtonTitle,
                                           String leftButtonTitle, int gravity, boolean bCanel, final boolean dismissWhenTap,
                                            final DialogInterface.OnClickListener onClickListener,
                                            final DialogInterface.OnClickListener onClickListener2)
    {
        if(info == null || info.length() == 0) {
            return null;
        }
        View view = dialogBuilder.getContainer();
        TextView txtTitle = (TextView)view.findViewById(ViewIds.tvTitle);
        TextView txtMessage = (TextView)view.findViewById(ViewIds.tvMessage);
        LinearLayout layoutConfirm = (LinearLayout)view.findViewById(ViewIds.llButtons);
        final TextView btnLeft = (TextView)view.findViewById(ViewIds.btnCancel);
        final TextView btnRight = (TextView)view.findViewById(ViewIds.btnConfirm);
        // A transparent highlight hides the colour a tapped link would otherwise show.
        txtMessage.setHighlightColor(Color.TRANSPARENT);
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        txtMessage.setText(info);
        txtMessage.setGravity(gravity);
        
        ImageView imgClose = (ImageView) view.findViewById(ViewIds.ivClose);
        if (bCanel) {
            imgClose.setVisibility(View.VISIBLE);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBuilder.dismiss2();
                }
            });
        }

        if(!StringUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }
        // Each button shows only when its title is non-empty; with both titles empty the button
        // row is visible but holds no visible buttons.
        if(!StringUtils.isEmpty(leftButtonTitle)) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(leftButtonTitle);
        } else {
            btnLeft.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(rightButtonTitle)) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightButtonTitle);
        } else {
            btnRight.setVisibility(View.GONE);
        }
        layoutConfirm.setVisibility(View.VISIBLE);
        // The left button reports to onClickListener2 and the right one to onClickListener, each
        // after an optional dismiss and each passing its own view id.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (dismissWhenTap) {
                    app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
                }
                if (onClickListener2 != null) {
                    onClickListener2.onClick(dialogBuilder.getDialog(), btnLeft.getId());
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (dismissWhenTap) {
                    app.util5.DialogUtils.dismiss(dialogBuilder.getDialog());
                }
                if (onClickListener != null) {
                    onClickListener.onClick(dialogBuilder.getDialog(), btnRight.getId());
                }
            }
        });
        // Two-button dialogs stay non-cancelable, so neither the back key nor a touch outside
        // closes them.
        dialogBuilder.getDialog().setCancelable(false);
        return dialogBuilder;
    }

    public static void dismissDialog(DialogBuilder builder) {
        app.util5.DialogUtils.dismiss(builder.getDialog());
    }

    public static int getDialogWidth(Context context) {
        // Seventy percent of the screen width, truncated: a 1080-px-wide screen gives 756 px.
        return (int)(context.getResources().getDisplayMetrics().widthPixels * 0.7);
    }

}
