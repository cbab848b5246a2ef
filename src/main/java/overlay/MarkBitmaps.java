package overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/** Turns the marks drawn over a photo into pixels and lays them on the photo. */
public final class MarkBitmaps {
    private MarkBitmaps() {
    }

    /** Draws the view (the marks layer) into a bitmap of its size. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A copy of the photo with the marks layer scaled over its whole area. */
    public static Bitmap mergeMarks(Bitmap photo, Bitmap marks) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(marks, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    /** Decodes the file, sampled down by powers of two until it fits in maxSize; null when it can't be read. */
    public static Bitmap loadBitmap(String path, Point maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxSize.x && options.outHeight / (sample * 2) >= maxSize.y) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
