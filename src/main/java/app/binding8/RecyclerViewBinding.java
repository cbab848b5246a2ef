/*
 * Wraps a layout whose root is itself the RecyclerView, so bind needs no child lookup and both
 * fields point at the same view.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    public RecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View rootView) {
        // The explicit null check throws a NullPointerException with the message rootView; a root
        // that is not a RecyclerView fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView view = (RecyclerView) rootView;
        return new RecyclerViewBinding(view, view);
    }
}
