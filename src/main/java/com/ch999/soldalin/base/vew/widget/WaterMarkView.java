/*
 * Static helpers that overlay an activity with a rotated grid of faint TextViews repeating
 * watermark text from cached configuration. createWaterMarkView adds a new FrameLayout to the
 * activity's content, refreshWaterMark clears an existing overlay and refills it in place, and
 * fillWaterMarkView does the tiling for both. A null or destroyed activity, or empty configured
 * text, makes these helpers return null.
 */
package com.ch999.soldalin.base.vew.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ch999.soldalin.base.bean.WaterMarkConfigBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui2.NightModeUtils;

import app.dialog5.UiUtils;

import app.cache.prefs.CacheFacade;

public class WaterMarkView extends View {

    public WaterMarkView(android.content.Context context) {
        super(context);
    }

    public static View createWaterMarkView(Activity act) {
        if(act==null || act.isDestroyed()) return null;
        String waterMarkStr = getWaterMarkContent();
        if (TextUtils.isEmpty(waterMarkStr)){
            return null;
        }
        return fillWaterMarkView(act,null);
    }

    /**
     * A null view means create a new FrameLayout and attach it, a FrameLayout is reused, and any
     * other view type yields null.
     */
    public static View fillWaterMarkView(Activity act, View waterMarkView) {
        if(act==null || act.isDestroyed()) return null;
        String waterMarkStr = getWaterMarkContent();
        if (TextUtils.isEmpty(waterMarkStr)){
            return null;
        }
        FrameLayout waterMarkViewGroup = null;

        if (waterMarkView == null) {
            waterMarkViewGroup = new FrameLayout(act);
        } else if (waterMarkView instanceof FrameLayout) {
            waterMarkViewGroup = (FrameLayout) waterMarkView;
        }
        if (waterMarkViewGroup == null) {
            return null;
        }
        // Each tile is 90dp tall and as wide as the widest text line plus 20dp on each side.
        int eachHeight = UiUtils.dpToPx(act, 90);
        int eachWidth = UiUtils.dpToPx(act, 20);
        int eachWidth2 = eachWidth * 2;
        TextView textView = new TextView(act);
        // The text is measured at the same 12sp as the tiles, and only the widest line sets the
        // tile width.
        textView.setTextSize(12);
        String[] titles = waterMarkStr.split("\n");
        int textWidth = 0;
        for (String title : titles) {
            int titleW = (int) textView.getPaint().measureText(title);
            if (titleW > textWidth) {
                textWidth = titleW;
            }
        }
        textWidth += eachWidth2;
        // The overlay size is a multiple of ScreenUtils.getScreenWidth() and ScreenUtils.getScreenHeight(), so the tiles
        // still reach the edges after rotation.
        int totalWidth = ScreenUtils.getScreenWidth() * 2;
        int totalHeight = (int) (ScreenUtils.getScreenHeight() * 1.5);
        // Example: with totalWidth 2160px, totalHeight 2880px, textWidth 300px and eachHeight
        // 270px, lineCount is 10 and rowCount is 7.
        int lineCount = totalHeight / eachHeight;
        int rowCount = totalWidth / (textWidth);
        // Night mode picks the color with the lower alpha of the two.
        String textColor = NightModeUtils.isNightModeActive(act) ? "#10c8c8c8" : "#47c8c8c8";
        int color = Color.parseColor(textColor);
        for (int i = 0; i < lineCount; i++) {
            // Even rows hold rowCount - 1 tiles starting at x=0, and odd rows hold rowCount tiles
            // starting one tile width to the left. Stepping by two tile widths leaves a gap after
            // each tile, so the rows are staggered: with textWidth 300, even rows start at 0, 600,
            // 1200… and odd rows at -300, 300, 900….
            boolean isHalfRow = i % 2 == 1;
            int count = isHalfRow ? rowCount : rowCount - 1;
            int start =  isHalfRow ? -textWidth : 0;
            for (int j = 0; j < count; j++) {
                TextView v = new TextView(act);
                v.setText(waterMarkStr);
                v.setTextSize(12);
                v.setGravity(Gravity.CENTER);
                v.setTextColor(color);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(textWidth, eachHeight);
                params.leftMargin = start;
                // Tiles are placed by margins inside the FrameLayout, with row i at i tile heights
                // down.
                params.topMargin = i * eachHeight;
                waterMarkViewGroup.addView(v, params);
                start += textWidth * 2;
            }
        }
        if (waterMarkView == null) {
            // Only a new overlay is attached, rotated by -22 degrees, and has its container marked
            // not important for accessibility; a reused overlay keeps its rotation and is only
            // resized to the current screen-based size.
            act.addContentView(waterMarkViewGroup,  new ViewGroup.LayoutParams(totalWidth, totalHeight));
            waterMarkViewGroup.setRotation(-22);
            waterMarkViewGroup.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }else {
            ViewGroup.LayoutParams layoutParams = waterMarkViewGroup.getLayoutParams();
            layoutParams.width = totalWidth;
            layoutParams.height = totalHeight;
            waterMarkViewGroup.setLayoutParams(layoutParams);
        }
        NightModeUtils.disableForceDark(waterMarkViewGroup);

        return waterMarkViewGroup;
    }

    public static View refreshWaterMark(Activity act,View waterMarkView){
        if (waterMarkView == null){
            return createWaterMarkView(act);
        }else {
            if (!(waterMarkView instanceof ViewGroup)){
                return null;
            }
            String waterMarkStr = getWaterMarkContent();
            ViewGroup waterMarkViewGroup = (ViewGroup) waterMarkView;
            // Old tiles are removed before the content check, so empty configuration leaves the
            // existing overlay attached but empty and returns null.
            waterMarkViewGroup.removeAllViews();
            if (TextUtils.isEmpty(waterMarkStr)){
                return null;
            }else {
                return fillWaterMarkView(act,waterMarkView);
            }
        }
    }

    /**
     * Reads the config object from the cache, and a read failure is printed and treated as no
     * config. Missing config or a false show flag yields "", which the callers treat as no
     * watermark. With showTime set, a second line holds the local time at the moment of this call,
     * so it only changes on refresh.
     */
    private static String getWaterMarkContent(){
        WaterMarkConfigBean waterMarkConfigBean = null;
        final String KEY_WATER_MARK_CONFIG = "sp_key_water_mark_config";
        try {
            waterMarkConfigBean = CacheFacade.getObject(KEY_WATER_MARK_CONFIG, WaterMarkConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(waterMarkConfigBean == null ||
                waterMarkConfigBean.getShowWaterMark() == false)
            return "";
        String waterMarkStr = waterMarkConfigBean.getWaterMarkContent();
        if (waterMarkConfigBean.getShowTime()){
            waterMarkStr +=  "\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        }

        return waterMarkStr;
    }
}
