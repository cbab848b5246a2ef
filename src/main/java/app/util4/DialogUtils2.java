/*
 * Turns a DialogBean into a spanned message and then a one- or two-button dialog. buildMessage
 * builds the text, createDialog picks the layout from isShowCancelBtn, and createDefaultDialog and
 * showDialog supply default colors, centred text and outside-tap cancelling. showDialogFromJson
 * parses JSON into a bean and connects the confirm and cancel buttons to the bean's links. It then
 * passes the bean to showDialogAsync, which emits it through an Rx Observable and shows the dialog
 * on the main thread. Every member is static, and no state is shared between calls.
 */
package app.util4;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.ch999.soldalin.base.bean.DialogBean;

import common.StringUtils;
import app.dialog5.DialogBuilder;
import app.dialog5.DialogUtils;
import json.JsonUtils;
import app.ColorRes;
import router.Router;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogUtils2 {

    /**
     * 显示对话框
     *
     * @param context 上下文
     * @param bean DialogBean对象
     * @param confirmListener 确认按钮点击事件监听器
     * @param cancelListener 取消按钮点击事件监听器
     * @return 返回创建的DialogBuilder对象
     */
    public static DialogBuilder showDialog(Context context, DialogBean bean,
                                           DialogInterface.OnClickListener confirmListener,
                                           DialogInterface.OnClickListener cancelListener) {
        // Delegates with the ColorRes message colors, Gravity.CENTER and outside-tap cancelling
        // turned on.
        return createDefaultDialog(context, bean, confirmListener, cancelListener);
    }

    /**
     * 构建消息内容
     *
     * @param context 上下文
     * @param bean DialogBean对象
     * @param normalColor 普通文本颜色
     * @param linkColor 链接文本颜色
     * @return 返回构建好的SpannableStringBuilder对象
     */
    public static SpannableStringBuilder buildMessage(final Context context, final DialogBean bean,
                                                      final int normalColor, final int linkColor) {
        // Message items take precedence: when the list is non-empty, bean.getMessage() is ignored.
        // When neither is set, an empty builder is returned.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (bean.getMessageItems() != null && bean.getMessageItems().size() > 0) {
            for (DialogBean.MessageItemsBean item : bean.getMessageItems()) {
                // The start offset is taken before appending, so each span covers only this item's
                // text. For example, items "Read " and "terms" give spans 0–5 and 5–10.
                int start = sb.length();
                sb.append(item.getMessage());
                if (StringUtils.isEmpty(item.getLink())) {
                    // INCLUSIVE_INCLUSIVE means text inserted later at either edge of this run
                    // also takes normalColor.
                    sb.setSpan(new ForegroundColorSpan(normalColor), start, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    // This is the same offset as sb.length() after the append. It is written as
                    // start plus the message length.
                    int end = start + item.getMessage().length();
                    sb.setSpan(new ForegroundColorSpan(linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The span reacts to taps only when the TextView showing it uses a movement
                    // method such as LinkMovementMethod.
                    sb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Opens the item's own link through the router, using the context that
                            // was passed to buildMessage.
                            new Router.RouteBuilder()
                                    .url(item.getLink())
                                    .context(context)
                                    .go();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Runs after the default link styling and turns the underline back
                            // off, so a link stands out by color only.
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else if (!TextUtils.isEmpty(bean.getMessage())) {
            CharSequence msg = bean.getMessage();
            sb.append(msg);
            // The single plain message is colored normalColor from offset 0 to its full length.
            sb.setSpan(new ForegroundColorSpan(normalColor), 0, sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sb;
    }

    /**
     * Body of the Observable in showDialogAsync: it emits the bean exactly once and then
     * completes.
     */
    public static void emitDialog(DialogBean bean, Subscriber<? super DialogBean> subscriber) {
        subscriber.onNext(bean);
        subscriber.onCompleted();
    }

    /**
     * Routes to confirmLink only when it is non-empty. The dialog and which arguments are not
     * used, and the method does not dismiss the dialog.
     */
    public static void onConfirmClick(DialogBean bean, Context context, DialogInterface dialog, int i) {
        if (!StringUtils.isEmpty(bean.getConfirmLink())) {
            new Router.RouteBuilder()
                    .url(bean.getConfirmLink())
                    .context(context)
                    .go();
        }
    }

    /**
     * Same as onConfirmClick, but uses cancelLink.
     */
    public static void onCancelClick(DialogBean bean, Context context, DialogInterface dialog, int i) {
        if (!StringUtils.isEmpty(bean.getCancelLink())) {
            new Router.RouteBuilder()
                    .url(bean.getCancelLink())
                    .context(context)
                    .go();
        }
    }

    /**
     * 异步显示对话框
     *
     * @param context 上下文
     * @param dialogBean DialogBean对象
     * @param confirmListener 确认按钮点击事件监听器
     * @param cancelListener 取消按钮点击事件监听器
     */
    public static void showDialogAsync(final Context context, final DialogBean dialogBean,
                            final DialogInterface.OnClickListener confirmListener,
                            final DialogInterface.OnClickListener cancelListener) {
        // A null bean returns here without subscribing, so no dialog is created.
        if (dialogBean == null) return;
        // The emission runs on the io scheduler, and observeOn moves the callbacks to the main
        // thread, where the dialog is built.
        Observable.create((Observable.OnSubscribe<DialogBean>) subscriber -> emitDialog(dialogBean, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DialogBean>() {
                    // Left empty: onCompleted uses the captured dialogBean rather than the emitted
                    // value.
                    @Override
                    public void onNext(DialogBean bean) {
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog is shown from onCompleted(), not from onNext(), so it appears after the bean
                        // has been emitted. emitDialog calls onCompleted() once.
                        showDialog(context, dialogBean, confirmListener, cancelListener);
                    }

                    @Override
                    public void onError(Throwable t) { }
                });
    }

    /**
     * 创建一个弹窗
     *
     * @param context 上下文对象
     * @param bean DialogBean对象
     * @param normalColor 普通文本颜色
     * @param linkColor 链接文本颜色
     * @param messageGravity 信息文本对齐方式
     * @param isCanceledOutside 是否可以通过点击外部取消弹窗
     * @param confirmListener 确认按钮点击监听器
     * @param cancelListener 取消按钮点击监听器
     * @return 返回创建的DialogBuilder对象，如果bean为null则返回null
     */
    public static DialogBuilder createDialog(
            final Context context,
            final DialogBean bean,
            final int normalColor,
            final int linkColor,
            final int messageGravity,
            final boolean isCanceledOutside,
            final DialogInterface.OnClickListener confirmListener,
            final DialogInterface.OnClickListener cancelListener) {
        // A null bean gives a null builder, and no dialog is shown.
        if(bean == null) return null;
        DialogBuilder builder = null;
        // If building or showing throws, the stack trace is printed and builder stays null, so
        // callers get null.
        try {
            SpannableStringBuilder sb = buildMessage(context, bean, normalColor, linkColor);
            // The two-button path passes the cancel text, isCanceledOutside and cancelListener.
            // The single-button call takes none of these three.
            if(bean.isShowCancelBtn()) {
                builder = DialogUtils.showSpannedTwoButtonDialog(
                        context,
                        bean.getTitle(),
                        sb,
                        bean.getConfirmBtnText(),
                        bean.getCancelBtnText(),
                        messageGravity,
                        false,
                        isCanceledOutside,
                        confirmListener,
                        cancelListener);
            } else {
                builder = DialogUtils.showSingleButtonDialog(
                        context,
                        bean.getTitle(),
                        sb,
                        bean.getConfirmBtnText(),
                        messageGravity,
                        false,
                        confirmListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    public static DialogBuilder createDefaultDialog(
            Context context,
            DialogBean bean,
            DialogInterface.OnClickListener confirmListener,
            DialogInterface.OnClickListener cancelListener
    ) {
        // Both colors are resolved from resources on every call, so the context must not be null.
        return createDialog(context, bean,
                context.getResources().getColor(ColorRes.messageText),
                context.getResources().getColor(ColorRes.messageLink),
                Gravity.CENTER, true, confirmListener, cancelListener);
    }

    /**
     * 从JSON中展示对话框
     *
     * @param context 上下文对象
     * @param json 包含对话框信息的JSON字符串
     */
    public static void showDialogFromJson(Context context, String json) {
        // A parse or show failure is printed and swallowed, and no dialog appears.
        try {
            DialogBean bean = JsonUtils.fromJson(json, DialogBean.class);
            // Both lambdas capture the parsed bean, so a click routes to that bean's confirmLink
            // or cancelLink.
            showDialogAsync(context, bean,
                    (dialog, which) -> onConfirmClick(bean, context, dialog, which),
                    (dialog, which) -> onCancelClick(bean, context, dialog, which));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
