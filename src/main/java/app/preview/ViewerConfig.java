package app.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import media.datasource.DataSource;

/**
 * Settings of an image viewer, written by ImageViewerBuilder (for
 * ImageViewerController) and ViewerBuilder (for ImagePreviewView).
 */
public class ViewerConfig {
    public Context context;
    public Activity activity;
    /** Host view; null attaches the viewer to the activity's decor view. */
    public ViewGroup decorView;

    // ImageViewerController
    public List<String> imageUrls;
    /** Video url of the player page; empty for images only. */
    public String caption;
    public String captionExtra;
    public boolean autoRotate;
    /** -1 keeps the background of the layout. */
    public int backgroundColor = -1;
    public int overlayColor;
    public int tileBackgroundColor;
    public int titleTextColor = 0xFFFFFFFF;
    public float titleTextSize = 16f;
    public int highlightColor = 0xFFFFFFFF;
    public int toolbarGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    public int backGravity = Gravity.LEFT;
    public int chromeVisibility = View.VISIBLE;
    public int backVisibility = View.VISIBLE;
    public Drawable closeIconDrawable;
    public Drawable actionButtonDrawable;
    public int closeIconWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int closeIconHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int bottomBarColor;
    public int initialPage;
    public boolean showInfoButton;
    public boolean showBottomBar;
    public boolean allowImageOptions = true;
    public boolean allowPageOptions = true;
    public boolean autoScroll;
    public boolean animateDismiss;
    public boolean debugMode;
    /** A layout shown while a page loads, in place of the default indicator; 0 for none. */
    public int customLayoutRes;
    /** Layout mode handed to the video pages. */
    public int layoutMode;

    // ViewerBuilder
    public List<DataSource> dataSources;
    public int visibility;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int paddingGravity;
    public String downloadImageUrl;
    public String downloadLoadingImageUrl;
    public int downloadWidth;
    public int downloadHeight;
    public int textColor;
    public boolean editable;
    public int imageBackgroundColor;
    public int index;
    public int color;
    public int marginGravity;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public Drawable placeholderDrawable;
    public int placeholderWidth;
    public int placeholderHeight;
    public Drawable imageDrawable;
    public int iconWidth;
    public int iconHeight;
    public int indicatorWidth;
    public int indicatorHeight;
    public int indicatorVisibility;
    public boolean needDownload;
    public int background;
    public int gravity;
    public boolean showPanel;
    public boolean longClickEnabled;
    public boolean allowLongClick;
}
