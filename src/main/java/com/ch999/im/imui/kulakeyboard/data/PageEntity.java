/*
 * Page holder that gives a pager its view. instantiateItem delegates to a registered
 * PageViewCreator, passing this page, and otherwise returns the stored root view.
 */
package com.ch999.im.imui.kulakeyboard.data;

import android.view.View;
import android.view.ViewGroup;

import pageview.PageViewCreator;

public class PageEntity<T extends PageEntity> implements PageViewCreator<T> {

    protected PageViewCreator mPageViewInstantiateListener;

    protected View mRootView;

    public PageEntity() {

    }

    public PageEntity(View rootView) {
        mRootView = rootView;
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        if (mPageViewInstantiateListener != null) {
            // Passes this object rather than the pageEntity argument.
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        }
        // Without a creator this returns whatever root view was set, which is null if none was.
        return getRootView();
    }

    public void setIPageViewInstantiateItem(PageViewCreator listener) {
        mPageViewInstantiateListener = listener;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }
}
