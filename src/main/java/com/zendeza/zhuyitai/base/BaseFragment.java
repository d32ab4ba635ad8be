/*
 * Gives each page one root view that outlives view recreation. The layout is inflated and bound
 * only once, and later onCreateView calls detach that same view from its old parent and return it.
 * The loading and retry layers are added inside that root, which therefore has to be a ViewGroup.
 * The page also acts as its own click listener, with an empty default.
 */
package com.zendeza.zhuyitai.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zendeza.zhuyitai.R;

import butterknife.ButterKnife;

/**
 * Base of the app's pages: inflates getLayoutId once, binds its views and keeps the loading and
 * no-network overlays over the page.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected LayoutInflater inflater;
    /**
     * Null only before the first onCreateView. After that it is reused for the fragment's whole
     * life, so the bound fields stay valid.
     */
    protected View rootView;
    protected View loadingView;
    protected View noNetworkView;
    /** True once the page's view exists, so visibility changes may touch it. */
    protected boolean created;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshed on every call, so showLoading and showNoNetwork inflate with the latest
        // inflater.
        this.inflater = inflater;
        // The first call inflates and binds. Later calls reuse rootView, which must first be
        // removed from its old parent, because adding a view that already has a parent throws
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here and never reset in this class, so it stays true after the view is destroyed.
        created = true;
    }

    @Override
    public void onClick(View v) {
    }

    /** Loads the page's data; pages call it when they are shown and on retry. */
    public void onStart2() {
    }

    /** Sets the page's views up before its first load. */
    public void onStop2() {
    }

    /** Reloads the page from its first page. */
    public void onRefresh() {
    }

    /** Asks the server for the page's data. */
    public void requestData() {
    }

    /** Lets the page take the back key first; true when it did. */
    public boolean isLazyLoadEnabled() {
        // The base always answers false. A page changes that only by overriding.
        return false;
    }

    public void showLoading() {
        // Casting rootView to ViewGroup throws ClassCastException if the page layout's root is a
        // single view. A second call adds another overlay, and only the newest is tracked.
        loadingView = inflater.inflate(R.layout.layout_loading_fragment, (ViewGroup) rootView, false);
        ((ViewGroup) rootView).addView(loadingView);
    }

    public void setLoadingVisible(boolean visible) {
        // Does nothing until showLoading has run.
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Adds the retry layer, hidden until a load fails. */
    public void showNoNetwork() {
        noNetworkView = inflater.inflate(R.layout.layout_no_network_fragment, (ViewGroup) rootView, false);
        // Retry hides this layer, shows the loading overlay and calls onStart2 again, so a page's
        // onStart2 must cope with repeated calls.
        noNetworkView.findViewById(R.id.layout_no_network).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onStart2();
            }
        });
        // Because it is added after any earlier loading overlay, it draws above it inside
        // rootView.
        noNetworkView.setVisibility(View.GONE);
        ((ViewGroup) rootView).addView(noNetworkView);
    }

    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
