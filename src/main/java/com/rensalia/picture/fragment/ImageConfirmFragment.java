/*
 * Shows a full-screen dialog with one image and an optional drawing overlay, then hands the
 * confirmed bitmap to the host activity through ConfirmListener. newInstance packs the arguments,
 * onCreate takes the PicDescription out, onAttach casts the host to the listener, and
 * onViewCreated runs initViews to bind views, choose the image source and wire the buttons. The
 * static pendingImagePath is shared by every instance: when set it wins over the description's
 * path as the image source, and dismiss and onDetach reset it to null. Changes on the mark overlay
 * reach updateConfirmEnabled, which toggles the upload button.
 */
package com.rensalia.picture.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import com.rensalia.picture.entity.PicDescription;

import kotlin.Unit;

import config.PickerConfig;

import overlay.MarkBitmaps;
import picture.overlay.MarkOverlayManager;
import overlay.ToastUtils2;

import lormenix.HomeDataCache;
import lormenix.Layouts;
import lormenix.Themes;

public class ImageConfirmFragment extends DialogFragment {
    /**
     * Static, so it outlives any one fragment and every instance sees it; callers set it before
     * showing the dialog.
     */
    public static String pendingImagePath;
    public ImageView imageView;
    public String imageTitle;
    public boolean showNext;
    public boolean needMark;
    public ConfirmListener listener;
    public FrameLayout markContainer;

    public MarkOverlayManager markManager;
    public PicDescription picDescription;

    /**
     * The host activity must implement this, because onAttach casts the context to it.
     */
    public interface ConfirmListener {
        void onConfirm(Bitmap bitmap);
    }

    /**
     * The first argument is stored under "image_title" and later shown as the title text; needPre
     * controls the next label, and needMark turns on the overlay.
     */
    public static ImageConfirmFragment newInstance(String path, boolean needPre, boolean needMark,PicDescription pic_description) {
        ImageConfirmFragment fragment = new ImageConfirmFragment();
        Bundle args = new Bundle();
        args.putString("image_title", path);
        args.putBoolean("image_next", needPre);
        args.putBoolean("image_next", needPre);
        args.putBoolean("IMAGE_NEED_MARK",needMark);
        args.putParcelable("pic_description",pic_description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog style must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, Themes.dialog);
        if (getArguments() != null){
            picDescription = getArguments().getParcelable("pic_description");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.imageConfirm, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ConfirmListener.
        listener = (ConfirmListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared path so a later instance does not reload an old image.
        setPendingImagePath(null);
    }

    /**
     * @param oldStateColor   常态的颜色，十六进制，例如 0x3F51B5ff
     * @param newStateColor   其他状态颜色
     */
    public final StateListDrawable createStateDrawable(int oldStateColor,int newStateColor){
        // Enabled buttons get the first color and disabled buttons the second, both as rectangles
        // with 22dp corners; the two states exclude each other, so their order does not matter.
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable primarySolid = createRoundedDrawable(oldStateColor);
        GradientDrawable subSolid = createRoundedDrawable(newStateColor);
        stateListDrawable.addState(
                new int[]{android.R.attr.state_enabled},
                primarySolid
        );

        stateListDrawable.addState(
                new int[]{-android.R.attr.state_enabled},
                subSolid
        );

        return stateListDrawable;
    }

    /**
     * Row i of states takes colors[i]: enabled gets oldStateColor, disabled gets newStateColor.
     */
    public final ColorStateList createTextColorList(int oldStateColor,int newStateColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };

        int[] colors = new int[]{
                oldStateColor,
                newStateColor
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Scales by the screen density; for example, 22dp at density 2.0 gives 44.0 px.
     */
    public final float dipToPx(android.content.Context context, int dp) {
        return android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
     }

    /**
     * Alpha is clamped to 0..255 and replaces the top byte. For example, 0.50f gives (int)127.5 =
     * 127 = 0x7F, so 0xFF3F51B5 becomes 0x7F3F51B5; 0.25f gives 63.
     */
    public final int withAlpha(float alpha, int colorRgb) {
        int a = Math.min(255, Math.max(0, (int)(alpha * 255)));
        return (a << 24) | (colorRgb & 0xFFFFFF);
    }

    public final GradientDrawable createRoundedDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // requireContext throws unless the fragment is attached, so this only works from
        // onViewCreated onward.
        drawable.setCornerRadius(dipToPx(requireContext(),22));
        return drawable;
    }

    public final void initViews(View view) {
        // The root view takes focus so that its key listener receives key events; back then
        // finishes the whole host activity, not just this dialog.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one press acts once; returning true consumes it.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_BACK){
                        requireActivity().finish();
                        return true;
                    }
                }
                return false;
            }
        });
        LinearLayoutCompat upKey = (LinearLayoutCompat) view.findViewById(HomeDataCache.uploadButton);
        View close = view.findViewById(HomeDataCache.closeButton);
        TextView upText = (TextView) view.findViewById(HomeDataCache.uploadText);
        TextView next = (TextView) view.findViewById(HomeDataCache.nextText);
        imageView = (ImageView) view.findViewById(HomeDataCache.confirmImage);//图片
        markContainer = (FrameLayout) view.findViewById(HomeDataCache.markContainer);
        TextView title = (TextView) view.findViewById(HomeDataCache.title);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // With no arguments these keep their defaults: null title, next label hidden, no marking.
        Bundle args = getArguments();
        if (args != null) {
            imageTitle = args.getString("image_title");
            showNext = args.getBoolean("image_next");
            needMark = args.getBoolean("IMAGE_NEED_MARK");
        }
        TextView markText = (TextView) view.findViewById(HomeDataCache.markHint);
        markManager = new MarkOverlayManager(screenWidth);

        // With marking on, the button starts disabled if there is no description or a pending path
        // is set; otherwise it follows hasMarked. Later changes on the overlay go through
        // updateConfirmEnabled.
        if (needMark){
            markManager.attachTo(markContainer);
            markManager.setChangeListener(b -> updateConfirmEnabled(upKey, b));
            if (picDescription == null){
                upKey.setEnabled(false);
            }else {
                if (getPendingImagePath() != null){
                    upKey.setEnabled(false);
                }else {
                    upKey.setEnabled(picDescription.isHasMarked());
                }
            }
            markText.setVisibility(View.VISIBLE);
        }else {
            markText.setVisibility(View.INVISIBLE);
        }

        // INVISIBLE hides the title but keeps its space, so the layout does not shift.
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.VISIBLE);
            title.setText(imageTitle);
        } else {
            title.setVisibility(View.INVISIBLE);
        }

        // Image source order: pending path first, then the description's path; with neither, the
        // view stays empty. The cache flag picks the cropped loader.
        if (getPendingImagePath() != null){
            if (PickerConfig.isCacheEnabled()){
                PickerConfig.getImageLoader().loadImageCropped(getPendingImagePath(), imageView);
            }else {
                PickerConfig.getImageLoader().loadImage(getPendingImagePath(), imageView);
            }
        }else if (picDescription != null){
            if (PickerConfig.isCacheEnabled()){
                PickerConfig.getImageLoader().loadImageCropped(picDescription.getPath(), imageView);
            }else {
                PickerConfig.getImageLoader().loadImage(picDescription.getPath(), imageView);
            }
        }
        upText.setText("确认上传");

        // 下一张按钮显示控制
        if (showNext) {
            next.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.GONE);
        }

        // Enabled: opaque primary background and accent text. Disabled: primary at 50% alpha and
        // accent at 25% alpha.
        upKey.setBackground(createStateDrawable(PickerConfig.getPrimaryColor(), withAlpha(0.50f, PickerConfig.getPrimaryColor())));
        upText.setTextColor(createTextColorList(PickerConfig.getAccentColor(), withAlpha(0.25f, PickerConfig.getAccentColor())));
        next.setTextColor(createTextColorList(PickerConfig.getAccentColor(), withAlpha(0.25f,PickerConfig.getAccentColor())));

        // Close finishes the activity, while the dismiss button below only closes the dialog and
        // clears the pending path.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().finish();
            }
        });

        view.findViewById(HomeDataCache.dismissButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        upKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops clicks that arrive while the button is disabled.
                if (!view.isEnabled()){
                    return;
                }
                // With no listener the click does nothing, and the dialog also stays open.
                if (getListener(ImageConfirmFragment.this) != null) {
                    // Expects the loader to have put a BitmapDrawable, or nothing, into the view.
                    BitmapDrawable srcDrawable = (BitmapDrawable) getImageView(ImageConfirmFragment.this).getDrawable();
                    // The overlay is captured before clearMarks; in the other order the capture
                    // would be blank. Without a loaded drawable, the pending file is decoded
                    // instead and the marks are not merged in. If that also fails, the listener is
                    // not called, but the dialog is still dismissed.
                    if (isNeedMark(ImageConfirmFragment.this) && getMarkController(ImageConfirmFragment.this).hasMarks()) {
                        Bitmap markBitmap = MarkBitmaps.captureView(getMarkContainer(ImageConfirmFragment.this));
                        getMarkController(ImageConfirmFragment.this).clearMarks();
                        if (srcDrawable != null){
                            Bitmap srcBitmap = srcDrawable.getBitmap();
                            getListener(ImageConfirmFragment.this).onConfirm(MarkBitmaps.mergeMarks(srcBitmap, markBitmap));
                        }else {
                            if (getPendingImagePath() != null){
                                getListener(ImageConfirmFragment.this).onConfirm(MarkBitmaps.loadBitmap(getPendingImagePath(), ToastUtils2.getResolution(getContext())));
                            }
                        }

                    }else {
                        if (srcDrawable != null){
                            Bitmap srcBitmap = srcDrawable.getBitmap();
                            getListener(ImageConfirmFragment.this).onConfirm(srcBitmap);
                        }else {
                            if (getPendingImagePath() != null) {
                                getListener(ImageConfirmFragment.this).onConfirm(MarkBitmaps.loadBitmap(getPendingImagePath(), ToastUtils2.getResolution(getContext())));
                            }
                        }
                    }

                    // Runs after every branch, which also clears the pending path through the
                    // dismiss override.
                    dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The path is cleared before the dialog closes, so the next instance starts without it.
        setPendingImagePath(null);
        super.dismiss();
    }

    /**
     * For a relaunch description with no pending path, the button stays enabled even when marks
     * are cleared (ableMark false). In every other case the button follows ableMark.
     */
    private Unit updateConfirmEnabled(LinearLayoutCompat upKey, Boolean ableMark) {
        if (picDescription != null){
            if (picDescription.isPopRelaunch()){
                if (getPendingImagePath() != null){
                    upKey.setEnabled(ableMark);
                }else {
                    upKey.setEnabled(true);
                }
                return null;
            }
        }
        upKey.setEnabled(ableMark);
        return null;
    }

    /**
     * These static accessors are what the anonymous click listener uses to reach instance state.
     */
    public static ImageView getImageView(ImageConfirmFragment fragment) {
        return fragment.imageView;
    }

    public static boolean isNeedMark(ImageConfirmFragment imageConfirmFragment) {
        return imageConfirmFragment.needMark;
    }

    public static MarkOverlayManager getMarkController(ImageConfirmFragment imageConfirmFragment) {
        return imageConfirmFragment.markManager;
    }

    public static FrameLayout getMarkContainer(ImageConfirmFragment imageConfirmFragment) {
        return imageConfirmFragment.markContainer;
    }

    public static ConfirmListener getListener(ImageConfirmFragment fragment) {
        return fragment.listener;
    }

    /**
     * Changes the path for every instance, including one already showing.
     */
    public static void setPendingImagePath(String hiddenDialogImg) {
        pendingImagePath = hiddenDialogImg;
    }

    public static String getPendingImagePath() {
        return pendingImagePath;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // picDescription is already set in onCreate, so initViews can rely on it.
        initViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background and MATCH_PARENT size make the dialog fill the screen without a
        // frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
