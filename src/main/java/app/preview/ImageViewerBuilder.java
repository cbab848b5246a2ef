package app.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Fluent builder of an {@link ImageViewerController}: each setter writes the config fields the
 * controller reads; build() makes the controller and keeps it for dismiss() and release().
 */
public class ImageViewerBuilder {
    private final ViewerConfig config = new ViewerConfig();
    private ImageViewerController controller;

    public ImageViewerBuilder(Context context, Activity activity) {
        config.context = context;
        config.activity = activity;
    }

    /** The view the viewer is laid over. */
    public ImageViewerBuilder setContainer(ViewGroup container) {
        config.decorView = container;
        return this;
    }

    public ImageViewerBuilder setSources(List<String> sources) {
        config.imageUrls = sources;
        return this;
    }

    /** A non-empty video url puts a player page first, with sources.get(0) as its cover. */
    public ImageViewerBuilder setVideoValue(String videoValue) {
        config.caption = videoValue;
        return this;
    }

    /** Plays the video again on returning to its page. */
    public ImageViewerBuilder setAutoRotate(boolean autoRotate) {
        config.autoRotate = autoRotate;
        return this;
    }

    public ImageViewerBuilder setBackgroundColor(int color) {
        config.backgroundColor = color;
        return this;
    }

    /** Color of the page counter. */
    public ImageViewerBuilder setTextColor(int color) {
        config.titleTextColor = color;
        return this;
    }

    public ImageViewerBuilder setCloseIcon(Drawable drawable) {
        config.closeIconDrawable = drawable;
        return this;
    }

    /** The action button's image, and the size of the close icon beside it. */
    public ImageViewerBuilder setActionButton(Drawable drawable, int width, int height) {
        config.actionButtonDrawable = drawable;
        config.closeIconWidth = width;
        config.closeIconHeight = height;
        return this;
    }

    public ImageViewerBuilder setBackButtonVisibility(int visibility) {
        config.backVisibility = visibility;
        return this;
    }

    /** Visibility of the page counter bar. */
    public ImageViewerBuilder setInfoButtonVisibility(int visibility) {
        config.chromeVisibility = visibility;
        return this;
    }

    /** Gravity of the back button. */
    public ImageViewerBuilder setTitleGravity(int gravity) {
        config.backGravity = gravity;
        return this;
    }

    /** Color of the current page's number in the counter. */
    public ImageViewerBuilder setTitleColor(int color) {
        config.highlightColor = color;
        return this;
    }

    public ImageViewerBuilder setBottomBarColor(int color) {
        config.bottomBarColor = color;
        return this;
    }

    public ImageViewerBuilder setBottomPadding(int left, int top, int right, int bottom, int gravity) {
        config.paddingLeft = left;
        config.paddingTop = top;
        config.paddingRight = right;
        config.paddingBottom = bottom;
        config.paddingGravity = gravity;
        return this;
    }

    /** Images of the download button, and its size (0 hides it). */
    public ImageViewerBuilder setFooterText(String image, String loadingImage, int width, int height) {
        config.downloadImageUrl = image;
        config.downloadLoadingImageUrl = loadingImage;
        config.downloadWidth = width;
        config.downloadHeight = height;
        return this;
    }

    /** Gravity and margins of the page counter bar. */
    public ImageViewerBuilder setTitleLayout(int gravity, int left, int top, int right, int bottom) {
        config.toolbarGravity = gravity;
        config.marginLeft = left;
        config.marginTop = top;
        config.marginRight = right;
        config.marginBottom = bottom;
        return this;
    }

    public ImageViewerBuilder setInitialPosition(int position) {
        config.initialPage = position;
        return this;
    }

    /** Shows the bottom bar with the download button. */
    public ImageViewerBuilder setSaveEnabled(boolean enabled) {
        config.showBottomBar = enabled;
        return this;
    }

    /** Color behind the pages. */
    public ImageViewerBuilder setOverlayColor(int color) {
        config.overlayColor = color;
        return this;
    }

    /** Shows the button (and menu item) that opens the file in another app. */
    public ImageViewerBuilder setEditEnabled(boolean enabled) {
        config.showInfoButton = enabled;
        return this;
    }

    /** The long-press menu of image pages. */
    public ImageViewerBuilder setDownloadEnabled(boolean enabled) {
        config.allowPageOptions = enabled;
        return this;
    }

    /** The long-press menu of the video page. */
    public ImageViewerBuilder setDownloadVisible(boolean visible) {
        config.allowImageOptions = visible;
        return this;
    }

    public ImageViewerController build() {
        controller = new ImageViewerController(config);
        controller.autoRotate = config.autoRotate;
        if (config.actionButtonDrawable != null) {
            controller.actionButton.setImageDrawable(config.actionButtonDrawable);
        }
        if (config.downloadWidth > 0 && config.downloadHeight > 0) {
            controller.actionButton.setLayoutParams(new FrameLayout.LayoutParams(config.downloadWidth, config.downloadHeight));
        }
        if (config.bottomBarColor != 0) {
            controller.bottomBar.setBackgroundColor(config.bottomBarColor);
        }
        controller.bottomBar.setPadding(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom);
        if (config.paddingGravity != 0 && controller.bottomBar.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) controller.bottomBar.getLayoutParams()).gravity = config.paddingGravity;
        }
        return controller;
    }

    /** Closes the viewer built last; nothing before build(). */
    public void dismiss() {
        if (controller != null) controller.close();
    }

    /** Frees the pages' images and the player of the viewer built last. */
    public void release() {
        if (controller != null) controller.recycleAll();
    }
}
