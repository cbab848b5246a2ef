package com.ch999.soldalin.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The base module's mapper, which the feature modules' mappers collect: it binds the base module's
 * layout_empty_center and layout_empty_top (included by feature screens) and edit_text_form2 (the rename dialog of the
 * attachment view), and brings in the mappers of the libraries the
 * base module depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.edit_text_form2 && "layout/edit_text_form2_0".equals(view.getTag())) {
            return new app.ui.binding3.EditTextFormBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_empty_top && "layout/layout_empty_top_0".equals(view.getTag())) {
            return new app.ui.binding3.ImageTextImpl(component, view);
        }
        if (layoutId != R.layout.layout_empty_center) {
            return null;
        }
        if ("layout/layout_empty_center_0".equals(view.getTag())) {
            return new com.ch999.soldalin.base.databinding.LayoutEmptyCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_center is invalid. Received: " + view.getTag());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/edit_text_form2_0".equals(tag)) return R.layout.edit_text_form2;
        if ("layout/layout_empty_top_0".equals(tag)) return R.layout.layout_empty_top;
        return "layout/layout_empty_center_0".equals(tag) ? R.layout.layout_empty_center : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
