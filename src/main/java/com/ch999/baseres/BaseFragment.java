/*
 * Base fragment that caches the host activity, the screen size in pixels and a LoadingDialog. It
 * inflates layoutResId when a subclass sets one, and runs lazyLoad once, the first time its menu
 * visibility turns true.
 */
package com.ch999.baseres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui4.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    public boolean isInitialized = false;
    public View inflatedView;
    public int layoutResId;
    public Activity activity;
    public Context context;
    public int screenWidth, screenHeight;
    public boolean visibleToUser;
    public boolean lazyLoaded = false;
    public LoadingDialog loadingDialog;

    public void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity context; any other Context
        // throws ClassCastException.
        activity = (Activity)context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A subclass gets automatic inflation by setting layoutResId before onCreateView runs.
        // With zero, Fragment's own onCreateView is used instead.
        if (layoutResId != 0) {
            inflatedView = inflater.inflate(layoutResId, null);
            return inflatedView;
        } else return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility serves as the visibility signal. For calls of true, false, true,
        // lazyLoad runs only on the first true, while visibleToUser always follows the latest
        // value.
        if (menuVisible && !lazyLoaded) {
            visibleToUser = true;
            lazyLoad();
            lazyLoaded = true;
        } else {
            visibleToUser = menuVisible;
        }
    }
}
