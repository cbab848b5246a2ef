/*
 * Full-screen viewer for a list of images or a video, opened through static launch helpers that
 * put the options into Intent extras. onCreate inflates the layout and calls initView, which reads
 * the extras, normalises the sources and builds the viewer with colours and buttons chosen by
 * viewStyle. The listeners route the action button to saving an image, the secondary button to
 * downloading a video, item clicks to opening or saving the source, and page changes to tracking
 * the position and description. On destroy the viewer is released, and if the user changed page,
 * the static callback receives the last position.
 */
package com.ch999.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog5.UiUtils;

import app.image.ImageLoader;

import app.permission.FullScreenAdapter;
import app.permission.ImageSaver;
import app.permission.VideoSaver;

import app.preview.ImageViewerBuilder;
import app.preview.ImageViewerController;
import app.preview.ViewerDimenIds;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.ui4.FileOpener;
import app.ui4.LoadingDialog;

import ui.base.BaseActivity;
import ui.base.ColorRes;
import ui.base.LayoutIds;
import ui.base.ResIdsIcons;
import ui.base.ResIdsStrings;
import ui.base.ViewIds;

import kotlin.jvm.functions.Function1;

public class ImageGalleryActivity extends BaseActivity {
    public Context activityContext;
    public ImageViewerBuilder gallery;
    public RelativeLayout container;
    public TextView descriptionView;
    public List<String> descriptions;
    public int currentPosition;
    /**
     * Read from the "default" extra, which none of the launch helpers here set, so it stays -1 for
     * them.
     */
    public int defaultPosition = -1;
    public List<String> sources = new ArrayList();
    public int initialPosition = 0;
    public String videoValue = "";
    /**
     * Selects the look: 0 is the dark-overlay style with white text, 1 hides the back and info
     * buttons, 2 has a left white title and a footer, and 3 allows saving.
     */
    public int viewStyle;
    /**
     * Static, so all instances share it; each launch overwrites it, and launch sets it to null.
     */
    public static Function1<Integer, Unit> resultCallback;
    /**
     * Set only by the page listener, so the callback fires only after a page change.
     */
    public boolean hasResult = false;

    /**
     * The callback is stored before startActivity so it is in place when the new activity is
     * destroyed; "desc" is omitted for null, which makes initView hide the description.
     */
    public static void launchWithCallback(Context context, ArrayList<String> sources, ArrayList<String> descriptions, int viewStyle, int position, String videoValue, boolean hasEdit, boolean hasDownload, boolean showCloseImage, int imageBackgroundColor, Function1<Integer, Unit> callback) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra("source", sources);
        if (descriptions != null) {
            intent.putStringArrayListExtra("desc", descriptions);
        }
        intent.putExtra("viewStyleType", viewStyle);
        intent.putExtra("position", position);
        intent.putExtra("videoValue", videoValue);
        intent.putExtra("hasEdit", hasEdit);
        intent.putExtra("hasDownload", hasDownload);
        intent.putExtra("showCloseImg", showCloseImage);
        intent.putExtra("imgBgColor", imageBackgroundColor);
        resultCallback = callback;
        context.startActivity(intent);
    }

    public static void launch(Context context, ArrayList<String> sources, int viewStyle, int position, String videoValue, boolean hasEdit, boolean hasDownload) {
        // Opens with no descriptions, the close image shown, background colour 0 and no result
        // callback.
        launchWithCallback(context, sources, null, viewStyle, position, videoValue, hasEdit, hasDownload, true, 0, null);
    }

    public static void launchSimple(Context context, ArrayList<String> sources, int viewStyle, int position, String videoValue) {
        // Enables both editing and downloading.
        launch(context, sources, viewStyle, position, videoValue, true, true);
    }

    private void openMedia(String source) {
        // Any source starting with "http", https included, is saved first and then opened through
        // SaveFileCallback; other sources are parsed as a Uri and opened directly.
        if (source.startsWith("http")) {
            ImageSaver.saveImageWithPermissionCallback(this, source, new SaveFileCallback(this));
            return;
        }
        FileOpener.openUri(Uri.parse(source), (Activity) this.activityContext);
    }

    private void downloadVideo(String source) {
        // The dialog shown here is dismissed by DismissCallback when the save ends, on success or
        // error.
        this.loadingView.show();
        VideoSaver.saveVideoWithPermission(this, source, new DismissCallback(this));
    }

    private void onResultSelected(int position, String source) {
        this.hasResult = true;
        this.currentPosition = position;
        updateDescription(position);
    }

    private void saveImage(String source) {
        ImageSaver.saveImageWithPermission(this, source);
    }

    public final void updateDescription(int position) {
        List<String> list = this.descriptions;
        // A position past the end of the list, or a null list, hides the view: with 3
        // descriptions, position 3 is hidden.
        if (list == null || list.size() <= position) {
            this.descriptionView.setVisibility(View.GONE);
            return;
        }
        this.descriptionView.setVisibility(View.VISIBLE);
        this.descriptionView.setText(this.descriptions.get(position));
    }

    public final void initView() {
        this.sources = getIntent().getStringArrayListExtra("source");
        this.descriptions = getIntent().getStringArrayListExtra("desc");
        // A null list becomes one empty entry so the viewer still has a page; that entry is then
        // normalised like the rest.
        if (this.sources == null) {
            this.sources = new ArrayList();
            this.sources.add("");
        }
        for (int i = 0; i < this.sources.size(); i++) {
            // Each source is replaced in place with its normalised form before it reaches the
            // viewer.
            this.sources.set(i, ImageLoader.normalizeUrl(this.sources.get(i)));
        }
        this.defaultPosition = getIntent().getIntExtra("default", -1);
        this.initialPosition = getIntent().getIntExtra("position", 0);
        // Style 2 is used when no style extra is present.
        this.viewStyle = getIntent().getIntExtra("viewStyleType", 2);
        this.currentPosition = this.initialPosition;
        boolean hasEdit = getIntent().getBooleanExtra("hasEdit", true);
        boolean hasDownload = getIntent().getBooleanExtra("hasDownload", true);
        boolean showCloseImage = getIntent().getBooleanExtra("showCloseImg", true);
        FullScreenAdapter.adjustViewForFullScreen(this, findViewById(ViewIds.backgroundViewId), this.viewStyle == 0);
        // Style 0 gets the light background colour and every other style the dark one.
        findViewById(ViewIds.backgroundViewId).setBackgroundColor(this.viewStyle == 0 ? getResources().getColor(ColorRes.colorLight) : getResources().getColor(ColorRes.colorDark));
        if (getIntent().hasExtra("videoValue")) {
            this.videoValue = getIntent().getStringExtra("videoValue");
        }
        // 16 dp padding, used on all four sides of the bottom bar.
        int padding = UiUtils.dpToPx(this.activityContext, 16.0f);
        // Style 0 uses white text on a black overlay, and the other styles use the reverse. The
        // footer size is nonzero only for style 2 with downloads enabled.
        this.gallery = new ImageViewerBuilder(this.activityContext, this).setContainer(this.container).setSources(this.sources).setVideoValue(this.videoValue).setAutoRotate(true).setBackgroundColor(getIntent().getIntExtra("imgBgColor", 0)).setTextColor(this.viewStyle == 0 ? Color.WHITE : Color.BLACK).setCloseIcon(this.viewStyle == 0 ? getResources().getDrawable(ResIdsIcons.firstIconId) : getResources().getDrawable(ResIdsIcons.secondIconId)).setActionButton(this.viewStyle == 0 ? getResources().getDrawable(ResIdsStrings.secondStringId) : this.activityContext.getResources().getDrawable(ResIdsStrings.firstStringId), (int) (this.viewStyle == 0 ? getResources().getDimension(ViewerDimenIds.iconSizeDark) : getResources().getDimension(ViewerDimenIds.iconSizeLight)), (int) (this.viewStyle == 0 ? getResources().getDimension(ViewerDimenIds.iconSizeDark) : getResources().getDimension(ViewerDimenIds.iconSizeLight))).setBackButtonVisibility((this.viewStyle == 1 || this.sources.size() == 1) ? View.GONE : View.VISIBLE).setInfoButtonVisibility((this.viewStyle == 1 || this.sources.size() == 1 || !showCloseImage) ? View.GONE : View.VISIBLE).setTitleGravity(this.viewStyle == 2 ? Gravity.LEFT : Gravity.RIGHT).setTitleColor(this.viewStyle == 2 ? Color.WHITE : Color.BLACK).setBottomBarColor(Color.WHITE).setBottomPadding(padding, padding, padding, padding, Gravity.BOTTOM | Gravity.RIGHT).setFooterText("", "", (this.viewStyle != 2 || !hasDownload) ? 0 : (int) getResources().getDimension(ViewerDimenIds.footerSize), (this.viewStyle != 2 || !hasDownload) ? 0 : (int) getResources().getDimension(ViewerDimenIds.footerSize)).setTitleLayout(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0).setInitialPosition(this.initialPosition).setSaveEnabled(hasDownload && this.viewStyle == 3).setOverlayColor(this.viewStyle == 0 ? Color.BLACK : Color.WHITE).setEditEnabled(hasEdit).setDownloadEnabled(hasDownload).setDownloadVisible(hasDownload);
        ImageViewerController controller = this.gallery.build();
        controller.setActionListener(source -> saveImage(source));
        controller.setSecondaryActionListener(source -> downloadVideo(source));
        controller.setItemClickListener(source -> openMedia(source));
        // Sets the description for the starting page before the viewer is shown and before any
        // page event.
        updateDescription(this.initialPosition);
        // Each page change records the position that onDestroy later reports.
        controller.setPageListener((position, source) -> onResultSelected(position, source));
        controller.show();
    }

    /**
     * Static accessors let the callback classes reach this activity's dialog and context.
     */
    public static LoadingDialog getLoadingDialog(ImageGalleryActivity imageGalleryActivity) {
        return imageGalleryActivity.loadingView;
    }

    public static LoadingDialog getProgressDialog(ImageGalleryActivity imageGalleryActivity) {
        return imageGalleryActivity.loadingView;
    }

    public static Context contextOf(ImageGalleryActivity imageGalleryActivity) {
        return imageGalleryActivity.activityContext;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to ImageSaver so a pending save can complete.
        ImageSaver.handleSaveResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In any orientation other than portrait and unspecified, back dismisses the gallery
        // instead of finishing.
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != getRequestedOrientation() && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            gallery.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.imageGallery);
        this.activityContext = this;
        this.container = findViewById(ViewIds.containerId);
        this.descriptionView = findViewById(ViewIds.descriptionViewId);
        initView();
    }

    @Override
    public void onDestroy() {
        // The viewer is released before the callback runs. Example: launched at page 0 and swiped
        // to page 2, the callback gets 2; with no swipe it is not called.
        this.gallery.release();
        Function1<Integer, Unit> callback = resultCallback;
        if (callback != null && this.hasResult) {
            callback.invoke(this.currentPosition);
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
