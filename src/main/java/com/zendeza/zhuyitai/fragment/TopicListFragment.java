/*
 * Shows a pageable list of topics of one type, fetched by POST into a RecyclerView with
 * pull-to-refresh and loading of further pages on scroll. A pull or the first layout calls
 * onRefresh, which resets paging; scrolling near the end calls loadMore; both go through onStart2,
 * whose callback hands the JSON to handleResponse. The fields page, loading and hasMore are shared
 * by the scroll listener, the request callbacks and handleResponse: loading decides between append
 * and replace, and page is moved back when an appended page fails or is empty.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.TopicListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.TopicList;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class TopicListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.fab) FloatingActionButton fab;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.layout_no_info) FrameLayout layoutNoInfo;
  @BindView(R.id.text_no_info) TextView textNoInfo;

  private TopicListRecyclerAdapter adapter;
  /**
   * Next page to request: incremented on every response and moved back when a load-more fails or
   * comes back empty.
   */
  private int page = 1;
  /**
   * True only while a scroll-triggered load-more is in flight; it makes handleResponse append
   * instead of replace and keeps the no-network view hidden.
   */
  private boolean loading = false;
  /**
   * Cleared when an appended page is empty and reset by onRefresh; while false the scroll listener
   * stops asking for pages.
   */
  private boolean hasMore = true;
  private String topicType;

  @Override protected int getLayoutId() {
    return R.layout.fragment_topic_list;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Read before the base view is built; the fragment must be created with arguments, or
    // getArguments() returns null and this line throws.
    topicType = getArguments().getString("topic_list_type");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs the view setup in onStop2 before the first request is made.
    onStop2();
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        // Removed at once so the initial refresh runs on the first layout pass only, not on every
        // later layout.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        setLoadingVisible(true);
        onRefresh();
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancels pending requests carrying the same toString() tag that onStart2 puts on each
    // request.
    OkHttpUtils.getInstance().cancelTag(toString());
  }

  @Override public void onStop2() {
    super.onStop2();

    initRefreshLayout();
    initRecyclerView();

    fab.hide(false);
    textNoInfo.setText("暂无相关专题");

    showNoNetwork();
    setNoNetworkVisible(false);
  }

  @Override public void setLoadingVisible(boolean visibility) {
    if (mRefreshLayout != null) mRefreshLayout.setRefreshing(visibility);
  }

  public void loadMore() {
    // Keeps page as it is, so the request asks for the page after the last one received.
    onStart2();
  }

  @Override public void onRefresh() {
    // A refresh always restarts from page 1 and allows paging again.
    page = 1;
    hasMore = true;
    onStart2();
  }

  private void initRefreshLayout() {
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
        android.R.color.holo_green_light, android.R.color.holo_orange_light,
        android.R.color.holo_red_light);
  }

  private void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setVerticalScrollBarEnabled(true);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      // Remembers the latest scroll state, because onScrolled alone does not tell whether the list
      // is being dragged or flung.
      private int lastState = RecyclerView.SCROLL_STATE_IDLE;

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        lastState = newState;
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward moves while dragging or settling may trigger paging, so scroll events with
        // the list idle are ignored.
        if ((lastState == RecyclerView.SCROLL_STATE_SETTLING
            || lastState == RecyclerView.SCROLL_STATE_DRAGGING) && dy > 0) {
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItem =
                ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();

            if (!hasMore) {
              if (adapter != null) adapter.hideLoading();
              return;
            } else if (adapter != null) {
              adapter.setHasMore(true);
            }

            // load the next page when the list is scrolled close to its end
            if (recyclerView.getAdapter().getItemCount() <= lastVisibleItem + 2
                && !loading) {
              // With 20 items and position 18 the last fully visible one, 20 <= 18 + 2 holds;
              // setting loading before the call stops further scroll events from sending a second
              // request.
              loading = true;
              loadMore();
            }
          }
        }
      }
    });
  }

  @Override public void onStart2() {
    super.onStart2();
    // When getNetworkType returns 0 no request is sent: the spinner stops and a pending load-more
    // is ended.
    if (CommonUtils.getNetworkType(getContext()) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      setLoadingVisible(false);
      // This runs while loading may still be true, so during a load-more the no-network view stays
      // hidden and only the footer is removed.
      setNoNetworkVisible(true);
      if (loading) {
        loading = false;
        if (adapter != null) adapter.hideLoading();
      }
      return;
    }

    // Posts the topic type and current page, tagged with this fragment's toString() so onDestroy
    // can cancel it, allowing up to 5000 ms to connect.
    DeviceUtils.buildPostParams()
        .url("http://app2.service.example/app/elastic/special/search.action")
        .addParams("type", topicType)
        .addParams("page", String.valueOf(page))
        .tag(TopicListFragment.this.toString())
        .build()
        .connTimeOut(5000L)
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e) {
            // A cancelled call fails without a toast; otherwise any showing toast is replaced by
            // the error message.
            if (!call.isCanceled()) {
              ToastUtils.cancelToast();
              ToastUtils.showToast("网络异常，请稍后再试");
            }
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            if (loading) {
              loading = false;
              if (adapter != null) adapter.hideLoading();
            }
          }

          @Override public void onResponse(String response) {
            LogUtils.logLong("专题聚合列表：" + response);
            setNoNetworkVisible(false);
            setLoadingVisible(false);
            // Incremented before parsing so page already names the next page; the failure and
            // empty-append paths move it back.
            page++;
            handleResponse(response);
          }
        });
  }

  private void handleResponse(String response) {
    TopicList data = JsonUtils.fromJson(response, TopicList.class);
    // Unparsable JSON or a reply without a head counts as a failed load.
    if (data == null || data.head == null) {
      handleLoadFailure();
      return;
    }

    if (!data.head.success) {
      ToastUtils.showToast(data.head.msg);
      handleLoadFailure();
      return;
    }

    // On a refresh an empty list only shows the empty-state layout and leaves any existing adapter
    // and its rows untouched; during a load-more this check is skipped so the empty case is
    // handled further down.
    if (!loading) if (data.searchList == null || data.searchList.size() == 0) {
      layoutNoInfo.setVisibility(View.VISIBLE);
      return;
    }

    layoutNoInfo.setVisibility(View.GONE);

    // The first non-empty result creates the adapter; a list shorter than data.rows tells it there
    // is no further page.
    if (adapter == null) {
      adapter = new TopicListRecyclerAdapter(getActivity(), data.searchList);
      mRecyclerView.setAdapter(adapter);
      if (data.searchList.size() < data.rows) adapter.setHasMore(false);
      return;
    }

    // A refresh with an adapter in place replaces it with a new one holding only the first page,
    // which drops all appended rows.
    if (!loading) {
      adapter = null;
      adapter = new TopicListRecyclerAdapter(getActivity(), data.searchList);
      mRecyclerView.setAdapter(adapter);
      if (data.searchList.size() < data.rows) adapter.setHasMore(false);
      return;
    }

    if (data.searchList == null || data.searchList.size() == 0) {
      // Undoes the increment so page again names the page after the last one received, and
      // clearing hasMore stops further paging.
      page--;
      ToastUtils.showToast("没有更多数据了");
      hasMore = false;
      adapter.hideLoadingWithScroll(mRecyclerView);
      loading = false;
      return;
    }

    // A non-empty page is appended, and clearing loading lets the scroll listener ask for the next
    // page.
    adapter.addItems(data.searchList);
    loading = false;
  }

  private void handleLoadFailure() {
    if (loading) {
      // A failed load-more keeps the list, and a later scroll asks for the same page again.
      page--;
      loading = false;
      if (adapter != null) adapter.hideLoading();
    } else {
      // A failed refresh shows the empty-state layout over the list.
      layoutNoInfo.setVisibility(View.VISIBLE);
    }
  }

  @Override public void setNoNetworkVisible(boolean visibility) {
    if (noNetworkView != null) {
      // Shown only when asked for and no load-more is running, so a failed append keeps the list
      // visible instead.
      if (visibility && !loading) {
        noNetworkView.setVisibility(View.VISIBLE);
      } else {
        noNetworkView.setVisibility(View.GONE);
      }
    }
  }
}
