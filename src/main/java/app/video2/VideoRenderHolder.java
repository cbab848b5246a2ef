/*
 * Wraps one GSY player render view in the renderView field. initRender picks a surface, GL or
 * texture implementation from the global render type and attaches it to the parent. The other
 * instance methods pass sizing, layout, rotation, GL settings and frame capture on to that view;
 * most of them check for null first and then do nothing or return 0 or null.
 */
package app.video2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.IGSYRenderView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import java.io.File;

import shotlistener.FrameSaveListener;
import shotlistener.ScreenshotCallback;

import glrender.GLRenderer;

import surface.VideoOptions;

public class VideoRenderHolder {
    /**
     * Null until initRender, which replaces it on every call.
     */
    public IGSYRenderView renderView;

    /**
     * Adds the view with square params from getShowTypeSize, centered. A container that is neither
     * a RelativeLayout nor a FrameLayout gets nothing added.
     */
    public static void addCenteredView(ViewGroup container, View view) {
        int showSize = getShowTypeSize();
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(showSize, showSize);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(view, lp);
        } else if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(showSize, showSize);
            lp.gravity = Gravity.CENTER;
            container.addView(view, lp);
        }
    }

    /**
     * Show type 0 gives MATCH_PARENT for both sides; any other show type gives WRAP_CONTENT.
     */
    public static int getShowTypeSize() {
        final boolean useCompat = GSYVideoType.getShowType() == 0;
        return useCompat ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void initRender(Context context, ViewGroup parent, int rotate,
                           VideoOptions options,
                           MeasureHelper.MeasureFormVideoParamsListener attachedToWindowListener,
                           GSYVideoGLView.ShaderInterface effectFilter,
                           float[] matrixGL,
                           GLRenderer customGlRenderer,
                           int renderMode) {
        // Render type 1 selects a SurfaceView and 2 a GL view; any other value falls back to a
        // TextureView. The effect filter, matrix, custom renderer and render mode are passed only
        // in the GL branch.
        if (GSYVideoType.getRenderType() == 1) {
            renderView = GSYSurfaceView.addSurfaceView(context, parent, rotate, options, attachedToWindowListener);
        } else if (GSYVideoType.getRenderType() == 2) {
            renderView = GSYVideoGLView.addGLView(context, parent, rotate, options, attachedToWindowListener, effectFilter, matrixGL, customGlRenderer, renderMode);
        } else {
            renderView = GSYTextureView.addTextureView(context, parent, rotate, options, attachedToWindowListener);
        }
    }

    /**
     * This is the measured height of the underlying View, so it stays 0 before layout as well as
     * before initRender.
     */
    public int getRenderHeight() {
        if (renderView != null) {
            return renderView.getRenderView().getHeight();
        }
        return 0;
    }

    /**
     * Has no null check, so call it only after initRender.
     */
    public ViewGroup.LayoutParams getRenderLayoutParams() {
        return renderView.getRenderView().getLayoutParams();
    }

    public View getRenderView() {
        if (renderView != null) {
            return renderView.getRenderView();
        }
        return null;
    }

    public int getRenderWidth() {
        if (renderView != null) {
            return renderView.getRenderView().getWidth();
        }
        return 0;
    }

    public Bitmap getScreenshot() {
        if (renderView != null) {
            return renderView.a();
        }
        return null;
    }

    public void releaseRender() {
        if (renderView != null) {
            renderView.b();
        }
    }

    public void requestRenderLayout() {
        if (renderView != null) {
            renderView.getRenderView().requestLayout();
        }
    }

    /**
     * Before initRender the listener is never called, because the request is dropped.
     */
    public void saveFrame(File file, boolean small, FrameSaveListener frameSaveListener) {
        if (renderView != null)
            renderView.saveFrame(file, small, frameSaveListener);
    }

    /**
     * Nothing is stored here, so a filter set before initRender is lost; pass it to initRender
     * instead.
     */
    public void setEffectFilter(GSYVideoGLView.ShaderInterface filter) {
        if (renderView != null) {
            renderView.setGLEffectFilter(filter);
        }
    }

    public void setRenderMode(int mode) {
        if (renderView != null) {
            renderView.setRenderMode(mode);
        }
    }

    public void setGLRenderer(GLRenderer renderer) {
        if (renderView != null) {
            renderView.setGLRenderer(renderer);
        }
    }

    public void setRenderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (renderView != null) {
            renderView.getRenderView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Like the other GL setters, this only forwards the matrix; it is not kept for a later render
     * view.
     */
    public void setMvpMatrix(float[] matrixGL) {
        if (renderView != null) {
            renderView.setGLMVPMatrix(matrixGL);
        }
    }

    /**
     * The value is in degrees, through View.setRotation, and turns the render view about its
     * pivot.
     */
    public void setRenderRotation(float rotate) {
        if (renderView != null) {
            renderView.getRenderView().setRotation(rotate);
        }
    }

    /**
     * Despite its name, this starts a screenshot through taskShotPic, passing the callback and
     * flag unchanged; nothing happens before initRender.
     */
    public void setDisplayParams(ScreenshotCallback screenShotCallback, boolean mapAdjacent) {
        if (renderView != null) {
            renderView.taskShotPic(screenShotCallback, mapAdjacent);
        }
    }
}
