/*
 * A contract for building a View from a Context and a parent ViewGroup.
 */
package view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 创建View实例
 *
 */
public interface ViewCreator {

    View createView(Context context, ViewGroup rootView);
}
