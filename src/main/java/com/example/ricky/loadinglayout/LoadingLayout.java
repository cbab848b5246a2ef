/*
 * A RelativeLayout that inflates a fixed set of panels (a loading GIF and error, empty and network
 * layouts), binds them, and fills them from the shared LoadingConfig. displayLayer selects which
 * single panel, or the host's own content view, is visible. Construction runs inflate, bind, then
 * apply config. attachContentView must run once the content child exists, because updateVisibility
 * reads customView. setDisplayViewLayer stores the layer, copies the config again, then updates
 * visibility.
 */
package com.example.ricky.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

import app.resources2.Ids;
import app.resources2.LayoutIds;

/**
 * The layout is its own click listener for the retry and reload buttons.
 */
public class LoadingLayout extends RelativeLayout
        implements View.OnClickListener {

    public LoadingConfig config;

    public Context context;
    /**
     * This stays null until attachContentView picks up the last child.
     */
    public View customView;

    public TextView titleText;
    public TextView subtitleText;

    public LinearLayout errorLayout;
    public LinearLayout emptyLayout;
    public LinearLayout networkLayout;

    public ImageView errorImage;
    public ImageView emptyImage;
    public ImageView networkImage;
    public GifImageView loadingGif;

    public TextView textOne;
    public TextView textTwo;
    public TextView textThree;

    public TextView retryButton;
    public TextView reloadButton;

    /**
     * 0 shows the loading GIF, 1 error, 2 empty, 3 network, and 4 the custom content view.
     */
    public int displayLayer = 0;

    public LoadingLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        setUp(context);
    }

    /**
     * 初始化View布局对象,初始值
     */
    private void setUp(Context context) {
        this.context = context;

        // With attachToRoot true, the inflated views become children of this layout ahead of any
        // children declared inside it in XML.
        LayoutInflater.from(context).inflate(LayoutIds.LAYOUT_MAIN, this, true);

        // Binding must come before applyConfig, which writes through these fields.
        bindViews();

        applyConfig();
    }

    public final void bindViews() {

        // Each cast assumes the id refers to a view of that type in LAYOUT_MAIN.
        loadingGif = (GifImageView) findViewById(Ids.LOADING_GIF);

        errorLayout = (LinearLayout) findViewById(Ids.ERROR_LAYOUT);
        emptyLayout = (LinearLayout) findViewById(Ids.EMPTY_LAYOUT);
        networkLayout = (LinearLayout) findViewById(Ids.NETWORK_LAYOUT);

        errorImage = (ImageView) findViewById(Ids.ERROR_IMAGE);
        emptyImage = (ImageView) findViewById(Ids.EMPTY_IMAGE);
        networkImage = (ImageView) findViewById(Ids.NETWORK_IMAGE);

        textOne = (TextView) findViewById(Ids.TEXT_ONE);
        textTwo = (TextView) findViewById(Ids.TEXT_TWO);
        textThree = (TextView) findViewById(Ids.TEXT_THREE);
        retryButton = (TextView) findViewById(Ids.RETRY_BUTTON);
        reloadButton = (TextView) findViewById(Ids.RELOAD_BUTTON);

        // Both buttons route to onClick, which tells them apart by view id.
        retryButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

        titleText = (TextView) findViewById(Ids.TITLE_TEXT);
        subtitleText = (TextView) findViewById(Ids.SUBTITLE_TEXT);
    }

    public final void updateVisibility() {
        // Every branch sets all five views, so exactly one is visible; a value outside 0 to 4
        // leaves visibility untouched.
        if (displayLayer == 0) {
            loadingGif.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            networkLayout.setVisibility(View.GONE);
            // customView must already be set by attachContentView, or this call throws a
            // NullPointerException.
            customView.setVisibility(View.GONE);
        } else if (displayLayer == 1) {
            loadingGif.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            networkLayout.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
        } else if (displayLayer == 2) {
            loadingGif.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            networkLayout.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
        } else if (displayLayer == 3) {
            loadingGif.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            networkLayout.setVisibility(View.VISIBLE);
            customView.setVisibility(View.GONE);
        } else if (displayLayer == 4) {
            loadingGif.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            networkLayout.setVisibility(View.GONE);
            customView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取到内容view对象
     */
    public void attachContentView() {
        // The content is taken to be the last child; XML children are added after the
        // constructor's inflation, so with 5 children this is index 4.
        customView = this.getChildAt(this.getChildCount() - 1);

        updateVisibility();
    }

    public final void applyConfig() {
        // The shared config is re-read on each call, so changes made to it appear on the next
        // setDisplayViewLayer.
        config = LoadingConfig.getDefault();

        loadingGif.setImageResource(config.getLoadingGifRes());

        errorImage.setImageResource(config.getErrorImageRes());
        emptyImage.setImageResource(config.getEmptyImageRes());
        networkImage.setImageResource(config.getNetworkImageRes());

        textOne.setText(config.getTextOne());
        textTwo.setText(config.getTextTwo());
        textThree.setText(config.getTextThree());

        retryButton.setText(config.getRetryText());
        reloadButton.setText(config.getReloadText());
    }

    public void setOnLoadingRepeatListener(LoadingConfig.OnLoadingRepeatListener listener) {
    }

    /**
     * 获取当前显示的ViewLayer
     */
    public int getDisplayViewLayer() {
        return displayLayer;
    }

    public LoadingConfig.OnLoadingRepeatListener getOnLoadingRepeatListener() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == Ids.RETRY_BUTTON) {

        } else if (view.getId() == Ids.RELOAD_BUTTON) {

        }
    }

    /**
     * 设置显示的形式
     */
    public void setDisplayViewLayer(int displayViewId) {
        // The value is not range-checked; getDisplayViewLayer returns whatever was stored.
        this.displayLayer = displayViewId;

        /** 配置信息动态设置 **/
        applyConfig();

        // This runs after applyConfig and relies on attachContentView having been called.
        updateVisibility();
    }
}
