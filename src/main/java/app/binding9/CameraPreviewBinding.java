/*
 * Binds a FrameLayout-rooted camera preview layout to typed fields. inflate creates the view tree
 * from the camera_preview layout. bind then looks up the container and the PreviewView beneath the
 * root, and fails at once if either is absent.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class CameraPreviewBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final PreviewView preview;

    public CameraPreviewBinding(FrameLayout root, FrameLayout container, PreviewView preview) {
        this.root = root;
        this.container = container;
        this.preview = preview;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static CameraPreviewBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that was missing. For example, if the container is found but the preview is not, id
        // stays at ResourceIds.preview and the message names that resource.
        int id = ResourceIds.previewContainer;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ResourceIds.preview;
            PreviewView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview != null) {
                return new CameraPreviewBinding((FrameLayout) rootView, container, preview);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static CameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.camera_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
