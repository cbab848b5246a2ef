package app.util4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import e50.h_2;
import g50.e_2;
import i8.i_2;
import j8.b_2;
import j8.f_2;
import n1.r_2;
import n1.s_2;

import static res.DrawableRes.COMMON_RECTANGLE_PLACE_HOLDER;

public class GlideImageLoader implements v40.a_2 {

    public static GlideImageLoader instance;

    /**
     * Lazily created under the class lock. The field is public, so assigning it directly changes
     * what this method returns.
     */
    public synchronized static GlideImageLoader getInstance() {
        if(null == instance) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    @Override
    public void a(Context context, String url, ImageView img) {

        Glide.u(context)
                .d()
                .H0(url)
                .X(180, 180)
                .c()
                .h0(0.5F)
                .a(new i_2().Y(COMMON_RECTANGLE_PLACE_HOLDER))
                .y0(
                        new b_2(img) {
                            // The image is set here instead of by the base target. The bitmap is
                            // wrapped with the context's resources before being assigned to img.
                            @Override
                            public void o(Bitmap resource) {
                                r_2 cd = s_2.a(context.getResources(), resource);
                                cd.e(8);
                                img.setImageDrawable(cd);
                            }
                        }
                );
    }

    @Override
    public void b(Context context, String url, ImageView img) {
        Glide.u(context)
                .u(url)
                .B0(img);
    }

    /**
     * listener may be null. a() runs only from e, while b() runs from both i and o, so it can be
     * called more than once per load.
     */
    @Override
    public void c(Context context, String url, final ImageView img, final SubsamplingScaleImageView longPic, final y40.c_2 listener) {
        Glide.u(context)
                .d()
                .H0(url)
                .y0(new f_2<Bitmap>(img) {

                    @Override
                    public void e(Drawable errorDrawable) {
                        super.e(errorDrawable);
                        if(listener!=null) {
                            listener.a();
                        }
                    }

                    @Override
                    public void i(Drawable placeholder) {
                        super.i(placeholder);
                        if(listener!=null) {
                            listener.b();
                        }
                    }


                    @Override
                    public void o(Bitmap resource) {
                        if(listener!=null) {
                            listener.b();
                        }
                        // A null bitmap leaves both views' visibility and content unchanged.
                        if (resource != null) {
                            boolean isTall = h_2.t(resource.getWidth(), resource.getHeight());
                            // Exactly one of longPic and img is visible afterwards, depending on
                            // the h_2.t result for the bitmap's size.
                            longPic.setVisibility(isTall ? View.VISIBLE : View.GONE);
                            img.setVisibility(isTall ? View.GONE : View.VISIBLE);
                            if (isTall) {
                                longPic.setQuickScaleEnabled(true);
                                longPic.setZoomEnabled(true);
                                longPic.setPanEnabled(true);
                                longPic.setDoubleTapZoomDuration(100);
                                longPic.setMinimumScaleType(2);
                                longPic.setDoubleTapZoomDpi(2);
                                longPic.D0(e_2.b(resource), new g50.f_2(0, new PointF(0, 0), 0));

                            } else {
                                img.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void d(Context context, String url, ImageView imageView) {
        // Uses the same placeholder as a(), with 200, 200 instead of 180, 180.
        Glide.u(context)
                .u(url).X(200, 200)
                .c()
                .a(new i_2().Y(COMMON_RECTANGLE_PLACE_HOLDER))
                .B0(imageView);
    }

    @Override
    public void e(Context context, String url, ImageView img) {
        Glide.u(context)
                .k()
                .H0(url)
                .B0(img);
    }
}
