/*
 * Shows a full-screen swipeable image viewer over an activity's window, with a media player page
 * at pager index 0 when a caption is configured. The constructor reads the config, inflates and
 * sizes the views, attaches the pager adapter, then adds the page-change listener. The adapter
 * builds pages on demand, downloads each file through Glide and picks a GIF view or a tiled
 * large-image view by MIME type. Page changes pause, save and restore the shared player and update
 * the highlighted counter title. Closing cancels the auto-scroll timer, releases the player and
 * recycles page bitmaps.
 */
package app.preview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.myimagegallery.view.ImageOriginPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import controller.ImageItemController;
import controller.SavedState;
import dialog.OptionsDialog;
import media.datasource.MediaConstants;
import util.MediaUtils;
import util.UrlHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Owns the overlay's view tree and the optional player; listeners set through the setters are
 * called back with the URL of the affected page.
 */
public class ImageViewerController implements View.OnClickListener {

    public View rootView;
    public ImageView closeIcon;
    public RelativeLayout backButton;
    public ImageOriginPager pager;
    public TextView titleText;
    public RelativeLayout toolbarLayout;
    public ImageView actionButton;
    public ImageView infoButton;
    public FrameLayout overlayFrame;
    public FrameLayout bottomBar;
    /**
     * Created by the adapter when it builds the caption page, so it stays null until then and when
     * there is no caption.
     */
    public ImageItemController photoController;

    public ViewerConfig options;
    public boolean shown = false;
    public OnItemClickListener itemClickListener;
    public OnItemActionListener actionListener;
    public OnItemActionListener secondaryActionListener;
    public OnPageSelectedListener pageListener;
    /**
     * Shares the config's URL list by reference; with a caption, entry 0 is also the player's
     * cover image.
     */
    public List<String> pages;

    /**
     * True when the config carries a non-empty caption, which turns pager index 0 into the player
     * page.
     */
    public boolean hasCaption = false;
    public boolean autoRotate = false;
    public SavedState savedState;
    /**
     * Receive the player's current position and duration when leaving page 0, and are written back
     * when returning to it.
     */
    public int savedZoomX = 0;
    public int savedZoomY = 0;
    /**
     * Last selected page on the caption path; -1 until the first selection.
     */
    public int currentPage = -1;
    /**
     * Kept so close and recycleAll can cancel the repeating auto-scroll task.
     */
    private Timer autoScrollTimer;

    /**
     * initState must run before initViews, because title and chrome setup read hasCaption and
     * pages; bindListeners needs the views that initViews looks up.
     */
    public ImageViewerController(ViewerConfig options) {
        this.options = options;
        initState();
        initViews(this.options.context);
        bindListeners();
    }

    /**
     * Called through the player's back listener: re-enables focus so the back key reaches the root
     * view again, then acts like the back key.
     */
    public void ensureFocus() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // In portrait or unspecified orientation the viewer closes; any other orientation means
        // the player is fullscreen, so it only leaves fullscreen.
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == this.options.activity.getRequestedOrientation() ||
                this.options.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            close();
        } else {
            if (photoController != null) photoController.exitFullscreen();
        }
    }

    public final void initState() {
        // Assigned here rather than in initViews because the title text and chrome setup there
        // already depend on it.
        this.pages = this.options.imageUrls;
        if (!TextUtils.isEmpty(this.options.caption)) hasCaption = true;
        else hasCaption = false;
    }

    /**
     * Wires the toolbar buttons to onClick and keeps the player, chrome and title in step with the
     * selected page.
     */
    public final void bindListeners() {
        infoButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

                // Leaving the player page: its state, position and duration are stored and
                // playback pauses, so returning can resume from the same point.
                if (position != 0 && hasCaption && currentPage == 0) {
                    savedState = photoController.getSavedState();
                    savedZoomX = photoController.getCurrentPosition();
                    savedZoomY = photoController.getDuration();
                    photoController.pause();
                }

                // Returning to page 0 from a neighbour, either page 1 or the last page, which
                // precedes page 0 when auto-scroll wraps around; the stored position is marked as
                // restored and the player seeks to it.
                if (position == 0 && hasCaption && (currentPage == 1 || currentPage == pages.size() - 1)) {
                    photoController.getSavedState().setCurrentPosition(savedZoomX);
                    photoController.getSavedState().setDuration(savedZoomY);
                    photoController.getSavedState().setRestored(true);
                    photoController.seekTo(savedZoomX);
                }

                // The player page hides the toolbar, back button, action button and bottom bar so
                // the player has the screen.
                if (position == 0 && hasCaption) {
                    if (autoRotate) photoController.start();

                    setChromeVisibility(View.GONE);
                    currentPage = position;
                } else if (hasCaption) {
                    setChromeVisibility(View.VISIBLE);

                    // Pauses again when arriving on page 1, which covers the case where the save
                    // branch above did not run.
                    if (position == 1 && photoController != null)
                        photoController.pause();

                    setTitleText(position + "/" + (pages.size() - 1));

                    currentPage = position;
                } else {
                    setChromeVisibility(View.VISIBLE);
                    setTitleText((position + 1) + "/" + pages.size());
                }

                // Reports the pager index together with the URL at that same index.
                if (pageListener != null)
                    pageListener.onPageSelected(position, pages.get(position));
            }
        });
    }

    /**
     * Builds the overlay either on the activity's decor view or inside a container supplied by the
     * config, then lays out the toolbar, title, buttons and pager from config values.
     */
    public final void initViews(Context context) {
        int statusBarHeight = 0;
        // Reads the platform's status bar height dimension; if the lookup finds nothing, the
        // padding stays 0.
        int resourceId = this.options.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = this.options.context.getResources().getDimensionPixelSize(resourceId);

        // Without a given container the overlay covers the whole window, so it is padded below the
        // status bar and handles the back key itself.
        if (this.options.decorView == null) {
            this.options.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            rootView = LayoutInflater.from(context).inflate(ImageBottomFragament.TITLE_CONTENT, this.options.decorView, false);
            rootView.setPadding(0, statusBarHeight, 0, 0);

            setKeyHandlingEnabled(true);
        } else {
            // Inside a supplied container the host keeps back-key handling, so the key listener is
            // removed.
            rootView = LayoutInflater.from(context).inflate(ImageBottomFragament.TITLE_CONTENT, this.options.decorView, false);

            setKeyHandlingEnabled(false);
        }

        // -1 means no override, leaving the layout's own background.
        if (this.options.backgroundColor != -1)
            rootView.setBackgroundColor(this.options.backgroundColor);

        closeIcon = (ImageView) rootView.findViewById(ControllerParams.close_icon);
        backButton = (RelativeLayout) rootView.findViewById(ControllerParams.back_button);
        pager = (ImageOriginPager) rootView.findViewById(ControllerParams.view_pager);
        titleText = (TextView) rootView.findViewById(ControllerParams.title_text);
        toolbarLayout = (RelativeLayout) rootView.findViewById(ControllerParams.toolbar_layout);
        actionButton = (ImageView) rootView.findViewById(ControllerParams.action_button);
        infoButton = (ImageView) rootView.findViewById(ControllerParams.info_button);
        overlayFrame = (FrameLayout) rootView.findViewById(ControllerParams.overlay_frame);
        bottomBar = (FrameLayout) rootView.findViewById(ControllerParams.bottom_bar);

        // The toolbar is a square of the button_size dimension, placed by the configured gravity
        // and margins.
        FrameLayout.LayoutParams toolbarParams = new FrameLayout.LayoutParams(
                (int) (context.getResources().getDimension(DimenIds.button_size)),
                (int) (context.getResources().getDimension(DimenIds.button_size)),
                this.options.toolbarGravity
        );
        toolbarParams.setMargins(
                this.options.marginLeft,
                this.options.marginTop,
                this.options.marginRight,
                this.options.marginBottom
        );
        toolbarLayout.setLayoutParams(toolbarParams);

        // Same counter rules as in onPageSelected, applied to the initial page before any
        // selection event.
        if (hasCaption) setTitleText(this.options.initialPage + "/" + (pages.size() - 1));
        else setTitleText((this.options.initialPage + 1) + "/" + pages.size());

        titleText.setTextSize(this.options.titleTextSize);
        titleText.setTextColor(this.options.titleTextColor);
        titleText.setVisibility(this.options.chromeVisibility);

        // Only the drawable is set here; the icon's size comes from the config a few lines down.
        closeIcon.setImageDrawable(this.options.closeIconDrawable);

        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(
                (int) (context.getResources().getDimension(DimenIds.button_size)),
                (int) (context.getResources().getDimension(DimenIds.button_size)),
                this.options.backGravity
        );
        leftParams.setMargins(0, 0, 0, 0);
        backButton.setLayoutParams(leftParams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(this.options.closeIconWidth, this.options.closeIconHeight);
        closeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeIcon.setLayoutParams(closeParams);

        pager.setBackgroundColor(this.options.overlayColor);

        // Chrome starts hidden only when the viewer opens on the player page; any other initial
        // page shows it.
        if (hasCaption) setChromeVisibility(View.GONE);
        else setChromeVisibility(View.VISIBLE);

        if (this.options.initialPage != 0) setChromeVisibility(View.VISIBLE);

        // The info button and the overlay frame share one switch; the caption page hides the
        // overlay frame again once it is built.
        infoButton.setVisibility(this.options.showInfoButton ? View.VISIBLE : View.GONE);
        overlayFrame.setVisibility(this.options.showInfoButton ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(this.options.showBottomBar ? View.VISIBLE : View.GONE);

        // The adapter needs the views found above and moves to the initial page.
        setupPager(pager);

        // Auto-scroll starts as soon as the views exist, before any show call.
        if (this.options.autoScroll) startAutoScroll();
    }

    /**
     * Installs an adapter with one page per URL and jumps to the configured initial page.
     */
    public final void setupPager(final ViewPager pager) {
        pager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                // The player page is built only for index 0 and only when a caption exists; every
                // other index gets an image page.
                if (!TextUtils.isEmpty(ImageViewerController.this.options.caption) && position == 0) {
                    int screenWidth = options.context.getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = options.context.getResources().getDisplayMetrics().heightPixels;
                    View itemView = LayoutInflater.from(options.context).inflate(ImageBottomFragament.TITLE_PAGER_CONTENT, container, false);

                    // Replaces the shared photoController each time page 0 is instantiated, so the
                    // pager callbacks always reach the current player.
                    photoController = new ImageItemController(options.context);
                    RelativeLayout photoContainer = (RelativeLayout) itemView.findViewById(ControllerParams.player_container);
                    photoController.attachActivity(options.activity)
                            .setCaption(options.caption)
                            .setCaptionExtra(options.captionExtra)
                            .prepare()
                            .setCoverImage(pages.get(0));
                    // The player's back action goes through ensureFocus, which closes the viewer
                    // or leaves fullscreen.
                    photoController.setOnBackListener(() -> onLoadComplete());
                    photoController.setScreenSize(screenHeight, screenWidth);
                    photoController.setFullscreenEnabled(true);
                    // Playback starts at once only on Wi-Fi; otherwise the player waits and
                    // autoRotate is cleared.
                    if (MediaUtils.isWifiConnected(options.context)) {
                        photoController.start();
                    } else {
                        autoRotate = false;
                    }
                    photoController.setOnLongClickListener(view -> onMainLongClick(view));
                    photoContainer.addView(photoController.getView());

                    ImageViewerController.this.pager.addView(itemView);
                    overlayFrame.setVisibility(View.GONE);

                    return itemView;
                } else {

                    // Each image page holds two views: the PhotoView shows GIFs and the
                    // SubsamplingScaleImageView shows other formats in tiles.
                    View itemView = View.inflate(options.context, ImageBottomFragament.PAGER_CONTENT, null);
                    PhotoView imageView = (PhotoView) itemView.findViewById(ControllerParams.photo_view);
                    SubsamplingScaleImageView photoView = (SubsamplingScaleImageView) itemView.findViewById(ControllerParams.scale_image_view);
                    ViewGroup overlayContainer = (ViewGroup) itemView.findViewById(ControllerParams.loading_container);

                    // A positive custom layout replaces the default loading indicator; loadImage
                    // hides the container once loading ends either way.
                    if (options.customLayoutRes > 0) {
                        overlayContainer.removeAllViews();
                        overlayContainer.addView(LayoutInflater.from(options.context)
                                .inflate(options.customLayoutRes, overlayContainer, false));
                    }

                    // A long press opens the page options for this page's URL; any tap closes the
                    // viewer.
                    imageView.setOnLongClickListener(view -> onPageLongClick(position, view));
                    imageView.setOnClickListener(view -> onPageTap(view));
                    imageView.setOnViewTapListener((view, x, y) -> onPageViewTap(view, x, y));

                    photoView.setDebug(options.debugMode);
                    // Starts the download; the matching view and the loading state are handled
                    // asynchronously.
                    loadImage(imageView, photoView, overlayContainer, pages.get(position));

                    photoView.setOnLongClickListener(view -> onSubLongClick(position, view));
                    photoView.setOnClickListener(view -> onSubTap(view));

                    ImageViewerController.this.pager.addView(itemView);

                    return itemView;
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Bitmaps are freed before the view leaves the container, while findViewById can
                // still reach its children. The player page's player is released with its page.
                recycleView((View) object);
                if (hasCaption && position == 0) photoController.release();
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is also its key object, as instantiateItem returns the view it
                // adds.
                return view == object;
            }

            @Override
            public int getCount() {
                // One page per URL; with a caption the first URL is the player's cover rather than
                // a separate image page.
                return pages.size();
            }

            // Named handlers for the lambdas above; taps close the viewer and long presses open
            // options for the page's URL or, on the player, for the caption.
            private void onLoadComplete() {
                ensureFocus();
            }

            private boolean onMainLongClick(View v) {
                // Passes the caption text in place of a URL, so listeners reached through this
                // menu receive the caption.
                showOptions(true, ImageViewerController.this.options.caption);
                return true;
            }

            private boolean onPageLongClick(int position, View v) {
                showOptions(false, pages.get(position));
                return true;
            }

            private void onPageTap(View view) {
                close();
            }

            private boolean onSubLongClick(int position, View view) {
                showOptions(false, pages.get(position));
                return true;
            }

            private void onSubTap(View view) {
                close();
            }

            private void onPageViewTap(View view, float x, float y) {
                close();
            }
        });

        // Selecting the initial page makes the adapter build it and the pages next to it.
        pager.setCurrentItem(this.options.initialPage);
    }

    /**
     * Downloads the URL to a file, hides loadingView on success or failure, and shows the file in
     * gifView or imageView depending on its decoded MIME type.
     */
    public final void loadImage(
            final ImageView gifView,
            final SubsamplingScaleImageView imageView,
            final View loadingView,
            String url) {
        // On the tiled path, readiness and load errors are reported here, and both end the loading
        // state.
        imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onImageLoadError(Exception e) {
                loadingView.setVisibility(View.GONE);
            }
        });
        // Fetches only the raw file; Integer.MIN_VALUE for both sizes is Glide's original-size
        // value, so no resize happens at download.
        Glide.with(options.context).downloadOnly()
                .load(UrlHelper.toUrl(url))
                .format(DecodeFormat.PREFER_RGB_565)
                .into(new CustomTarget<File>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Do nothing.
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(File file, Transition<? super File> transition) {
                        // This local options shadows the config field, which is why the code below
                        // reaches the config through ImageViewerController.this.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decoding bounds only reads the header to get the MIME type without
                        // allocating pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        String filetype = options.outMimeType;
                        // Strip the "image/" prefix of the MIME type
                        if (!TextUtils.isEmpty(filetype)) {
                            filetype = filetype.substring(6);
                        } else {
                            filetype = "";
                        }

                        // Example: "image/gif" becomes "gif" and takes the GIF path; "image/jpeg"
                        // becomes "jpeg" and takes the tiled path.
                        if ("gif".equals(filetype)) {
                            gifView.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            // GIFs need an animating drawable, so the downloaded file is loaded
                            // again through Glide as a GIF into the PhotoView.
                            Glide.with(ImageViewerController.this.options.context)
                                    .asGif()
                                    .load(file)
                                    .listener(new RequestListener<GifDrawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                            loadingView.setVisibility(View.GONE);
                                            // Returning false lets Glide go on to apply the
                                            // resource or error to the view; the listener only
                                            // clears the loading state.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                            loadingView.setVisibility(View.GONE);
                                            return false;
                                        }
                                    })
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .placeholder(UrlHelper.PLACEHOLDER)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(gifView);
                        } else {
                            // Non-GIF images are read from the local file in tiles, which handles
                            // very large images without decoding them whole.
                            gifView.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            Uri uri = Uri.fromFile(file);
                            ImageSource uriImageSource = ImageSource.uri(uri);
                            imageView.setImage(uriImageSource);

                            // Fills tiles not yet decoded with the configured color.
                            imageView.setTileBackgroundColor(ImageViewerController.this.options.tileBackgroundColor);
                        }
                    }
                });
    }

    /**
     * Advances the pager every 3 seconds, after an initial 3-second delay, wrapping from the last
     * page to the first.
     */
    public final void startAutoScroll() {
        // The Timer runs on its own thread, so each tick is sent to this Handler, which is bound
        // to the calling thread's looper and changes the page there.
        final android.os.Handler handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                int pages = ImageViewerController.this.pages.size();
                // Example with 4 pages: index 3 wraps to 0, index 1 moves to 2.
                int curr = pager.getCurrentItem() == pages - 1 ? 0 : pager.getCurrentItem() + 1;
                pager.setCurrentItem(curr);
            }
        };

        java.util.Timer timer = new java.util.Timer();
        autoScrollTimer = timer;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 3000, 3000);
    }

    /**
     * Handles the back key only while the overlay is showing; other keys and key-up events are
     * left to the rest of the view tree.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                // Both branches consume the event, so the activity does not also handle back while
                // the viewer is up.
                if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == options.activity.getRequestedOrientation() ||
                        options.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    ImageViewerController.this.close();
                    return true;
                } else {
                    if (photoController != null) photoController.exitFullscreen();

                    return true;
                }
            }

            return false;
        }
    };

    /**
     * Focus is required for a View.OnKeyListener to receive keys, so focus and the listener are
     * switched together.
     */
    public void setKeyHandlingEnabled(boolean enabled) {
        rootView.setFocusable(enabled);
        rootView.setFocusableInTouchMode(enabled);
        if (enabled) {
            rootView.setOnKeyListener(keyListener);
        } else {
            rootView.setOnKeyListener(null);
        }
    }

    /**
     * Colors the text up to and including the first "/" with the highlight color; "3/5" colors
     * "3/".
     */
    public final void setTitleText(String text) {
        SpannableString spanStr = new SpannableString(text);

        try {
            int color = options.highlightColor;
            int endIndex = text.indexOf("/");
            // Without "/", indexOf returns -1 and the span is empty; any exception here leaves the
            // text uncolored.
            spanStr.setSpan(new ForegroundColorSpan(color),
                    0, endIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {

        }

        titleText.setText(spanStr);
    }

    /**
     * On show, toolbar and back button take their configured visibility rather than plain VISIBLE;
     * on hide all four use the given value.
     */
    public final void setChromeVisibility(int visibility) {
        if (visibility == View.VISIBLE) toolbarLayout.setVisibility(this.options.chromeVisibility);
        else toolbarLayout.setVisibility(visibility);

        if (visibility == View.VISIBLE) backButton.setVisibility(this.options.backVisibility);
        else backButton.setVisibility(visibility);

        actionButton.setVisibility(visibility);
        // The bottom bar stays gone whenever the config disables it.
        bottomBar.setVisibility(this.options.showBottomBar ? visibility : View.GONE);
    }

    /**
     * Deferred removal for animated dismiss: frees pages and the player, then detaches the overlay
     * from its container.
     */
    private void dismissAndRemove() {
        recycleAll();

        options.decorView.removeView(rootView);
    }

    /**
     * Frees a page's bitmaps. The player page has neither view, so both lookups can return null
     * and are checked.
     */
    public final void recycleView(View view) {
        final SubsamplingScaleImageView photoView = (SubsamplingScaleImageView) view.findViewById(ControllerParams.scale_image_view);
        final PhotoView imageView = (PhotoView) view.findViewById(ControllerParams.photo_view);

        if (photoView != null) {
            photoView.destroyDrawingCache();
            photoView.recycle();
        }

        if (imageView != null) {
            imageView.destroyDrawingCache();
            imageView.setImageBitmap(null);
        }
    }

    /**
     * Routes a menu choice to the listener matching its tag; unknown tags and unset listeners are
     * ignored.
     */
    private void onMenuItemSelected(String selectedUrl, View view, int position, String tag) {
        if (tag.equals(MediaConstants.ITEM_SECONDARY_ACTION)) {
            if (secondaryActionListener != null) secondaryActionListener.onItemAction(selectedUrl);
        } else if (tag.equals(MediaConstants.ITEM_ACTION)) {
            if (actionListener != null) actionListener.onItemAction(selectedUrl);
        } else if (tag.equals(MediaConstants.ITEM_CLICK)) {
            if (itemClickListener != null) itemClickListener.onItemClick(selectedUrl);
        }
    }

    /**
     * Opens the options menu for a URL, or the caption when isCaption is true, if the config
     * allows that kind of menu.
     */
    public final void showOptions(boolean isCaption, String selectedUrl) {

        if (isCaption && !this.options.allowImageOptions) return;
        if (!isCaption && !this.options.allowPageOptions) return;
        // Avoids building a dialog for an activity that has already been destroyed.
        if (options.activity.isDestroyed()) return;

        Context context = options.context;

        // The caption menu is used for the player; image pages get the info menu when the info
        // button is enabled, otherwise the default menu.
        List menuConstants = isCaption
                ? Arrays.asList(MediaConstants.CAPTION_MENU_ITEMS)
                : (this.options.showInfoButton ? Arrays.asList(MediaConstants.INFO_MENU_ITEMS) : Arrays.asList(MediaConstants.DEFAULT_MENU_ITEMS));

        new OptionsDialog(context, menuConstants, (view, position, tag) -> {
            onMenuItemSelected(selectedUrl, view, position, tag);
        });
    }

    /**
     * Counts as showing while attached to a parent or once show has set the flag.
     */
    public boolean isShowing() {
        return rootView.getParent() != null || shown;
    }

    /**
     * Only for the decor-view mode: attaches the overlay and requests focus so the back-key
     * listener receives events.
     */
    public void show() {
        shown = true;
        options.decorView.addView(rootView);
        rootView.requestFocus();
    }

    /**
     * The timer is cancelled first in both branches so no scroll tick fires during teardown.
     */
    public void close() {
        if (autoScrollTimer != null) autoScrollTimer.cancel();
        // Animated dismiss removes the overlay on a later pass of the decor view's message queue
        // and keeps the activity; otherwise the hosting activity is finished.
        if (options.animateDismiss) {
            options.decorView.post(() -> dismissAndRemove());
        } else {
            recycleAll();
            options.activity.finish();
        }
    }

    public void recycleAll() {
        // Runs at close and at the host's destroy, so auto-scroll stops with the viewer.
        if (autoScrollTimer != null) autoScrollTimer.cancel();
        if (photoController != null) photoController.release();

        // Visits only the pages the pager currently holds; pages already destroyed were recycled
        // in destroyItem.
        for (int i = 0, len = pager.getChildCount(); i < len; i++) {
            recycleView(pager.getChildAt(i));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ControllerParams.action_button) {
            // Pager index n shows pages[n], with a caption too (page 0 then shows pages[0] as the
            // player's cover).
            String selectedUrl = pages.get(pager.getCurrentItem());
            if (secondaryActionListener != null) {
                secondaryActionListener.onItemAction(selectedUrl);
            }
        } else if (v.getId() == ControllerParams.back_button) {
            // Same orientation rule as the back key: close in portrait or unspecified orientation,
            // otherwise leave player fullscreen.
            if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == options.activity.getRequestedOrientation() ||
                    options.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                close();
            } else {
                if (photoController != null) photoController.exitFullscreen();
            }
        } else if (v.getId() == ControllerParams.info_button) {
            // Passes the URL at the pager's current index to the item click listener.
            if (itemClickListener != null) itemClickListener.onItemClick(pages.get(pager.getCurrentItem()));
        }
    }

    /**
     * Listeners may be set or replaced at any time; each is read when its event fires and skipped
     * while null.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setSecondaryActionListener(OnItemActionListener listener) {
        this.secondaryActionListener = listener;
    }

    public void setPageListener(OnPageSelectedListener listener) {
        this.pageListener = listener;
    }

    /**
     * Callback for item clicks from the info button or the menu's click entry.
     */
    public interface OnItemClickListener {
        void onItemClick(String selectedUrl);
    }

    /**
     * Used for both the primary and the secondary action, set as separate listeners.
     */
    public interface OnItemActionListener {
        void onItemAction(String selectedUrl);
    }

    /**
     * Receives the newly selected pager index and the URL at that index.
     */
    public interface OnPageSelectedListener {
        void onPageSelected(int currentPosition, String selectedUrl);
    }
}
