/*
 * Implements the picker's ImageEngine with Glide. It loads rounded folder thumbnails, cropped grid
 * thumbnails, plain and GIF images, and a preview bitmap. The preview is shown either in an
 * ImageView or, for tall images, in a zoomable SubsamplingScaleImageView. A single shared instance
 * comes from getInstance, and the class holds no other state.
 */
package app.util4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;

import static res.DrawableRes.COMMON_RECTANGLE_PLACE_HOLDER;

public class GlideImageLoader implements ImageEngine {

    public static GlideImageLoader instance;

    /**
     * Creates the instance lazily on first call. The synchronized method makes concurrent first
     * calls share one object.
     */
    public synchronized static GlideImageLoader getInstance() {
        if(null == instance) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView img) {

        // Requests a bitmap so that setResource below receives a Bitmap to wrap. The request asks
        // for a 180x180 size, scaled by the 0.5 multiplier, and is centre-cropped. The placeholder
        // stays until the bitmap arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5F)
                .apply(new RequestOptions().placeholder(COMMON_RECTANGLE_PLACE_HOLDER))
                .into(
                        new BitmapImageViewTarget(img) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Overriding setResource replaces the default bitmap display. The
                                // image is shown through a rounded drawable with an 8-pixel corner
                                // radius.
                                RoundedBitmapDrawable cd = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                cd.setCornerRadius(8);
                                img.setImageDrawable(cd);
                            }
                        }
                );
    }

    @Override
    public void loadImage(Context context, String url, ImageView img) {
        // Plain load with no size, crop or placeholder options, so Glide sizes the request to the
        // ImageView.
        Glide.with(context)
                .load(url)
                .into(img);
    }

    /**
     * listener may be null. It is told to show its loading state when the load starts and to hide
     * it when the load fails or the bitmap arrives.
     */
    @Override
    public void loadImage(Context context, String url, final ImageView img, final SubsamplingScaleImageView longPic, final OnImageCompleteCallback listener) {
        // A custom ImageViewTarget lets this code choose, once the bitmap has arrived, whether img
        // or longPic shows it.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(img) {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // super keeps the default behavior of showing the error drawable. The
                        // listener is then told to hide its loading state.
                        super.onLoadFailed(errorDrawable);
                        if(listener!=null) {
                            listener.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if(listener!=null) {
                            listener.onShowLoading();
                        }
                    }


                    @Override
                    protected void setResource(Bitmap resource) {
                        // Loading is hidden before the null check, so even a null resource ends
                        // the loading state. In that case both views keep their current
                        // visibility.
                        if(listener!=null) {
                            listener.onHideLoading();
                        }
                        if (resource != null) {
                            boolean isTall = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Exactly one of longPic and img is visible afterwards, depending on
                            // the MediaUtils.isLongImg result for the bitmap's size.
                            longPic.setVisibility(isTall ? View.VISIBLE : View.GONE);
                            img.setVisibility(isTall ? View.GONE : View.VISIBLE);
                            if (isTall) {
                                // Tall images get quick-scale, zoom and pan. Double-tap zoom lasts
                                // 100 ms. The scale-type and double-tap DPI values are passed as
                                // given.
                                longPic.setQuickScaleEnabled(true);
                                longPic.setZoomEnabled(true);
                                longPic.setPanEnabled(true);
                                longPic.setDoubleTapZoomDuration(100);
                                longPic.setMinimumScaleType(2);
                                longPic.setDoubleTapZoomDpi(2);
                                // The bitmap is handed over as a cached source, together with an
                                // explicit starting view state.
                                longPic.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));

                            } else {
                                // Short images go straight into img. longPic was set to GONE
                                // above.
                                img.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Uses the same placeholder as loadFolderImage, with 200, 200 instead of 180, 180.
        Glide.with(context)
                .load(url).override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(COMMON_RECTANGLE_PLACE_HOLDER))
                .into(imageView);
    }

    public void loadAsGifImage(Context context, String url, ImageView img) {
        // asGif requests an animated GIF resource for the ImageView.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(img);
    }
}
