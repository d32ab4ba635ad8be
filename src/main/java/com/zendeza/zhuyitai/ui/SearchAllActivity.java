/*
 * Shows paged results for one search query in a vertical list, with a no-data text, a jump-to-top
 * button and a share item. onCreate reads the query and default keyword from the intent, onHide
 * prepares the views and the scroll listener, and onRefresh restarts at page 1 and calls onShow,
 * which posts the query and page. Each reply advances page and goes to handleSearchResult, which
 * fills or resets the adapter for a first page and appends news for a load-more. The scroll
 * listener starts load-mores while hasMore holds, and loadingMore keeps at most one in flight.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SearchAllRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.SearchAll;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.SearchDetailPopup;

import okhttp3.Call;

public class SearchAllActivity extends BaseActivity {

  @Override protected int getLayoutId() {
    return R.layout.activity_search_result;
  }

  @Override protected boolean isHomeAsUpEnabled() {
    return true;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // The share item goes into the toolbar's ActionMenuView, not the passed menu, and is added
    // only once across repeated calls; attaching its listener is retried on each call until
    // setupShareMenu succeeds.
    if (!shareMenuAdded) {
      MenuItem shareItem = actionMenuView.getMenu()
          .add(Menu.NONE, R.id.action_share, Menu.NONE, "分享");
      shareItem.setIcon(R.drawable.info_share);
      shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      shareMenuAdded = true;
    }
    if (!shareListenerSet) {
      setupShareMenu();
    }
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels requests tagged with toString() in onShow.
    OkHttpUtils.getInstance().cancelTag(toString());
  }

  /**
   * Query text sent as searchValue and used in the share wording; set from the search_tag_id extra
   * or by search().
   */
  private String searchTagId;
  private boolean shareMenuAdded = false;
  private boolean shareListenerSet = false;
  private String shareLink;

  private String defaultKeyword;

  @BindView(R.id.recycler) RecyclerView mRecyclerView;
  @BindView(R.id.fab) FloatingActionButton fab;
  @BindView(R.id.action_menu_view) ActionMenuView actionMenuView;
  @BindView(R.id.text_no_data) TextView textNoData;

  private SearchAllRecyclerAdapter searchAdapter;

  private void setupRecyclerView() {
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setHasFixedSize(false);
    mRecyclerView.setVerticalScrollBarEnabled(true);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Last state from onScrollStateChanged. Only drags and flings react below, so scrolls made
      // while the list is idle trigger nothing.
      private int scrollState = 0;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
            || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            if (dy > 0) {
              if (hasMore) {
                if (searchAdapter != null)
                  searchAdapter.setLoadingVisible(true);
                // Loads when the last fully visible position is within two of the end. For
                // example, with 20 items and position 18, 20 <= 20 triggers a load. loadingMore
                // blocks a second request while one is running.
                if (recyclerView.getAdapter().getItemCount() <= lastVisibleItemPosition + 2 && !loadingMore) {
                  loadingMore = true;
                  loadMore();
                }
              } else {
                if (searchAdapter != null)
                  searchAdapter.hideFooterLoading();
              }
            } else {
              // On an upward or zero scroll, the top button shows once position 10 is fully
              // visible and hides nearer the top; NO_POSITION (-1) leaves it unchanged.
              if (lastVisibleItemPosition >= 10) {
                fab.show();
              } else {
                if (lastVisibleItemPosition != RecyclerView.NO_POSITION)
                  fab.hide();
              }
            }
          }
        }
      }
    });
  }

  private boolean loadingMore = false;
  /**
   * page is the next page to request; onResponse adds one before parsing, so after page 1 arrives
   * it holds 2.
   */
  private int page = 1;
  private SearchDetailPopup footerView;
  /**
   * Set false when a load-more returns no news, which stops further load-mores until onRefresh.
   */
  private boolean hasMore = true;

  private void handleSearchResult(String response) {
    SearchAll searchAll = JsonUtils.fromJson(response, SearchAll.class);
    if (searchAll != null && searchAll.head != null) {
      if (!searchAll.head.success) {
        ToastUtils.showToast(searchAll.head.msg);
        // A failed head ends a pending load-more quietly; only a first page shows the empty state.
        if (!endFailedLoadMore())
          showEmptyState(true);
        return;
      }
      // Emptiness is judged only for first-page replies, where all five lists null or empty shows
      // the no-data text. A load-more reply always hides it.
      if (!loadingMore && ((searchAll.newsList == null || searchAll.newsList.size() == 0)
          && (searchAll.activeList == null || searchAll.activeList.size() == 0)
          && (searchAll.expertList == null || searchAll.expertList.size() == 0)
          && (searchAll.supplierList == null || searchAll.supplierList.size() == 0) && (
          searchAll.houseList == null || searchAll.houseList.size() == 0)
      )) {
        showEmptyState(true);
      } else {
        showEmptyState(false);
      }

      if (!loadingMore) {
        if (searchAdapter == null) {
          // The adapter is built once and reused through setData for later first pages, for
          // example after search().
          searchAdapter = new SearchAllRecyclerAdapter(this, searchAll, searchTagId, defaultKeyword);
          mRecyclerView.setAdapter(searchAdapter);
        } else {
          searchAdapter.setData(searchAll, searchTagId);
        }
        // A first page with fewer news items than rows, or none, hides the footer spinner; hasMore
        // itself stays true.
        if (searchAll.newsList == null || searchAll.newsList.size() < searchAll.rows) {
          // 已加载全部数据
          searchAdapter.setLoadingVisible(false);
        }
      } else {
        // 不重置直接加在最后
        if (searchAll.newsList == null || searchAll.newsList.size() == 0) {
          // Undoes onResponse's increment: page 3 is requested, bumped to 4, then set back to 3.
          page -= 1;
          ToastUtils.showToast("没有更多数据了");
          hasMore = false;
          searchAdapter.showLoadEnd(mRecyclerView);
          loadingMore = false;
        } else {
          searchAdapter.appendNews(searchAll.newsList);
          loadingMore = false;
        }
      }
    } else if (!endFailedLoadMore()) {
      showEmptyState(true);
    }
  }

  /**
   * Ends a load-more whose reply could not be used, keeping the loaded items and stepping page
   * back so the same page is asked for again. Returns false for a first page.
   */
  private boolean endFailedLoadMore() {
    if (!loadingMore) {
      return false;
    }
    page -= 1;
    loadingMore = false;
    if (searchAdapter != null) {
      searchAdapter.hideFooterLoading();
    }
    return true;
  }

  private void setupShareMenu() {
    // Without a non-empty shareLink nothing is attached and shareListenerSet stays false, so the
    // next onCreateOptionsMenu tries again.
    if (!shareMenuAdded || TextUtils.isEmpty(shareLink)) {
      // menu not added or no share link
      return;
    }
    // Relies on the share item being the ActionMenuView's first item, as added in
    // onCreateOptionsMenu.
    MenuItem shareItem = actionMenuView.getMenu().getItem(0);
    final String tagName = searchTagId;
    final String content = "我正在搜索【" + tagName + "】相关资讯";
    final String title = "【" + tagName + "】相关资讯-示例资讯";
    if (shareItem != null) {
      shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
        @Override public boolean onMenuItemClick(MenuItem item) {
          AppActionUtils.showShareBoard(activity, shareLink, "", title, content);
          return true;
        }
      });
    }
    shareListenerSet = true;
  }

  private void showEmptyState(boolean show) {
    if (show) {
      // show empty state
      textNoData.setVisibility(View.VISIBLE);
      if (searchAdapter != null) {
        // Showing the empty state also clears the adapter's data, so old results do not remain
        // under the message.
        searchAdapter.setData(null, searchTagId);
      }
    } else {
      // hide empty state
      textNoData.setVisibility(View.GONE);
    }
  }

  @Override public void onShow() {
    // Network type 0 is treated as no connection: the request is skipped, page is left as it is,
    // and any pending load-more is ended so scrolling can start it again.
    if (CommonUtils.getNetworkType(context) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      setLoadingVisible(false);
      setNoNetworkVisible(true);
      // 隐藏脚标
      if (loadingMore) {
        loadingMore = false;
        if (searchAdapter != null) {
          searchAdapter.hideFooterLoading();
        }
      }
      return;
    }
    DeviceUtils.buildPostParams()
        .url("http://news.example/elastic/search.action")
        .addParams("searchValue", searchTagId)
        .addParams("page", String.valueOf(page))
        .tag(toString())
        .build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
          @Override public void onError(Call call, Exception e) {
            // page was never advanced on an error, so a retry asks for the same page.
            if (loadingMore) {
              loadingMore = false;
              if (searchAdapter != null) {
                searchAdapter.hideFooterLoading();
              }
            }
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            super.onError(call, e);
          }

          @Override public void onResponse(String response) {
            LogUtils.logLong("搜索结果：===" + response);
            setLoadingVisible(false);
            // page advances before parsing; handleSearchResult steps it back when a load-more
            // reply turns out empty or unusable.
            page += 1;
            handleSearchResult(response);
          }
        });
  }

  @Override public void onHide() {
    // Sets up the no-network and loading views hidden, then the list and the jump-to-top button,
    // which scrolls to the start and hides itself when tapped.
    showNoNetwork();
    setNoNetworkVisible(false);
    showLoading();
    setLoadingVisible(false);
    setupRecyclerView();
    fab.attachToRecyclerView(mRecyclerView);
    fab.hide(false);
    fab.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mRecyclerView.scrollToPosition(0);
        fab.hide();
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    searchTagId = getIntent().getStringExtra("search_tag_id");
    defaultKeyword = getIntent().getStringExtra("search_default");
    onHide();
    onRefresh();
  }

  public void loadMore() {
    // Requests the current page value, which onResponse has already moved past the last page
    // received.
    onShow();
  }

  public void search(String searchKey) {
    // Replaces the query and restarts paging; the existing adapter is reused through setData.
    searchTagId = searchKey;
    onRefresh();
  }

  @Override public void onRefresh() {
    // Resets paging and the load-more flag before requesting.
    page = 1;
    hasMore = true;
    loadingMore = false;
    setLoadingVisible(true);
    onShow();
  }
}
