package config;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Settings of the picture picker (com.rensalia.picture): the image loader its screens use and the
 * accent colour. The loader defaults to Glide.
 */
public final class PickerConfig {

    /** Loads a local path or URL into an ImageView. */
    public interface ImageLoader {
        void loadImage(String path, ImageView imageView);

        void loadImage(String path, ImageView imageView, float radiusDp);

        void loadImageCropped(String path, ImageView imageView);
    }

    private static ImageLoader imageLoader = new GlideLoader();
    private static int accentColor = Color.parseColor("#FA0303");
    private static int primaryColor = Color.parseColor("#FFDC0C");
    private static callback.PictureSavedCallback pictureCallback;

    private PickerConfig() {
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static int getAccentColor() {
        return accentColor;
    }

    public static void setAccentColor(int color) {
        accentColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    /** Whether the confirm page shows the photo centre-cropped; it shows it whole. */
    public static boolean isCacheEnabled() {
        return false;
    }

    public static callback.PictureSavedCallback getPictureCallback() {
        return pictureCallback;
    }

    public static void setPictureCallback(callback.PictureSavedCallback callback) {
        pictureCallback = callback;
    }

    static final class GlideLoader implements ImageLoader {
        @Override
        public void loadImage(String path, ImageView imageView) {
            Glide.with(imageView).load(path).into(imageView);
        }

        @Override
        public void loadImage(String path, ImageView imageView, float radiusDp) {
            int radius = Math.max(1, Math.round(radiusDp * imageView.getResources().getDisplayMetrics().density));
            Glide.with(imageView).load(path).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        }

        @Override
        public void loadImageCropped(String path, ImageView imageView) {
            Glide.with(imageView).load(path).centerCrop().into(imageView);
        }
    }
}
