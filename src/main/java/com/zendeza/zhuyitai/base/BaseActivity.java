/*
 * Gives every screen the same onCreate sequence: register with AppManager, optionally tint the
 * status bar, set the subclass layout, bind views with ButterKnife, then set up the toolbar. The
 * loading, retry and taken-down layers are added to the window's decor view rather than the
 * content layout, so they sit above everything the screen inflated. onDestroy removes the screen
 * from AppManager, undoing the push made in onCreate.
 */
package com.zendeza.zhuyitai.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.AppManager;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutId, binds its views, sets up the
 * toolbar and the loading and no-network overlays that the screens show over the window.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    /**
     * The same object as context, but typed as BaseActivity so code holding it can call the base
     * methods without a cast.
     */
    public BaseActivity activity;
    protected LayoutInflater inflater;
    protected View decorView;
    protected View loadingView;
    protected View noNetworkView;
    /** A screen sets this false before super.onCreate to keep its own status bar colour. */
    protected boolean statusBarTint = true;

    protected abstract int getLayoutId();

    /**
     * Read once in initToolbar. A screen returns false to hide the up arrow.
     */
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        inflater = LayoutInflater.from(this);
        AppManager.getInstance().push(this);
        // statusBarTint is read here, after super.onCreate, so a screen can still turn it off from
        // its field initialiser.
        if (statusBarTint) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.theme_primary));
        }
        setContentView(getLayoutId());
        // decorView is only set here. Every overlay method casts it to ViewGroup, so none of them
        // may run before onCreate.
        decorView = getWindow().getDecorView();
        // Binding comes after setContentView, so the required views exist by the time ButterKnife
        // looks them up.
        ButterKnife.bind(this);
        initToolbar();
    }

    protected void initToolbar() {
        View view = findViewById(R.id.toolbar);
        // If the layout has no Toolbar under R.id.toolbar, all toolbar setup is skipped, including
        // the navigation click listener.
        if (!(view instanceof Toolbar)) return;
        Toolbar toolbar = (Toolbar) view;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar shows its own title only when the layout has no R.id.toolbar_title
            // view, so the two titles never show together.
            actionBar.setDisplayShowTitleEnabled(findViewById(R.id.toolbar_title) == null);
            actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
        }
        // Icon clicks go through onNavigationClick, which screens may override. By default it
        // calls onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationClick();
            }
        });
    }

    protected void setToolbarTitle(String title) {
        View titleView = findViewById(R.id.toolbar_title);
        // A TextView under R.id.toolbar_title takes precedence. Without one the action bar title
        // is set, and with neither the call does nothing.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void onNavigationClick() {
        onBackPressed();
    }

    /** Loads the screen's data; screens call it when they are ready and on retry. */
    protected void onShow() {
    }

    /** Sets the screen's views up before its first load. */
    protected void onHide() {
    }

    /** Reloads the screen from its first page. */
    public void onRefresh() {
    }

    /** Covers the screen with a note that what it shows was taken down. */
    protected void showUnderShelf() {
        TextView note = new TextView(this);
        note.setText("该内容已下架");
        note.setGravity(Gravity.CENTER);
        // Added full size to the decor view and never removed here, so the note covers the screen
        // for the rest of its life.
        note.setBackgroundColor(Color.WHITE);
        ((ViewGroup) decorView).addView(note, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected void showLoading() {
        // Each call adds a fresh overlay and replaces loadingView. After a second call,
        // setLoadingVisible controls only the newest overlay.
        loadingView = inflater.inflate(R.layout.layout_loading, (ViewGroup) decorView, false);
        ((ViewGroup) decorView).addView(loadingView);
    }

    protected void setLoadingVisible(boolean visible) {
        // Does nothing until showLoading has created the overlay.
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the screen's loading state while it refreshes. */
    protected void setRefreshing(boolean refreshing) {
        setLoadingVisible(refreshing);
    }

    /** Adds the retry layer, hidden until a load fails. */
    protected void showNoNetwork() {
        noNetworkView = inflater.inflate(R.layout.layout_no_network_fragment, (ViewGroup) decorView, false);
        // Retry hides this layer, shows the loading overlay and reruns onShow, so a screen's
        // onShow must cope with being called again.
        noNetworkView.findViewById(R.id.layout_no_network).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);
                setLoadingVisible(true);
                onShow();
            }
        });
        // Because it is added after any loading overlay created earlier, the decor view draws it
        // above that overlay.
        noNetworkView.setVisibility(View.GONE);
        ((ViewGroup) decorView).addView(noNetworkView);
    }

    protected void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            noNetworkView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
