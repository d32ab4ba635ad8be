/*
 * Finds the four views of ActiveListActivity by id, stores them in its fields, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view, and unbind works
 * only once: a second call throws because target is already null.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ActiveListActivity_ViewBinding implements Unbinder {
	private ActiveListActivity target;

	@UiThread
	public ActiveListActivity_ViewBinding(ActiveListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ActiveListActivity_ViewBinding(ActiveListActivity target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is missing or the view has a different
		// type.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
		target.textScreen = Utils.findRequiredViewAsType(source, R.id.text_screen, "field 'textScreen'", TextView.class);
		target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActiveListActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views.
		target.mRecyclerView = null;
		target.mRefreshLayout = null;
		target.textScreen = null;
		target.layoutNoData = null;
	}
}
