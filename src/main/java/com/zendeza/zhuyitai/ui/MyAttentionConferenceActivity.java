package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ConstructListAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.AttentionConferences;
import com.zendeza.zhuyitai.bean.eventbus.UnReadMessageEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注会议
 */
public class MyAttentionConferenceActivity extends BaseActivity
    implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.image_ad) SimpleDraweeView mImageAd;
  @BindView(R.id.image_message) ImageView mImageMessage;
  @BindView(R.id.ptv_no_data) PFLightTextView mPtvNoData;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.red_point) ImageView mRedPoint;

  @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeLayout;
  private ConstructListAdapter adapter;
  /**
   * The next page to request. Every successful reply increments it before parsing, so after the
   * first reply it is 2.
   */
  private int page = 1;
  /**
   * True from a scroll-triggered request until its reply is handled. hasMore turns false once a
   * short or empty page arrives.
   */
  private boolean loadingMore = false;
  private boolean hasMore = true;
  private String advertPic;
  /**
   * Only the first reply goes through the ad request, so the ad URL is known before the first
   * render.
   */
  private boolean firstLoad = true;

  /**
   * Fetches the ad and then renders the list passed in, without the ad if the ad request fails or is refused.
   */
  private void requestAdvert(final String conferencesStr) {
    // 请求广告
    if (CommonUtils.getNetworkType(this) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      setLoadingVisible(false);
      setNoNetworkVisible(true);
      return;
    }
    String url = "https://app2.vendor.example/app/chccAdvert/getChccAdvert.action";
    DeviceUtils.buildPostParams()
        .url(url)
        .addParams("advertPage", "6")
        .tag(toString())
        .build()
        .connTimeOut(5000)
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e) {
            renderConferences(conferencesStr); setLoadingVisible(false);
          }

          @Override public void onResponse(String encryptBody) {
            setLoadingVisible(false);
            AdInConstruct adInConstruct = JsonUtils.fromJson(encryptBody, AdInConstruct.class);
            if (adInConstruct == null || adInConstruct.head == null || adInConstruct.body == null) {
              renderConferences(conferencesStr);
              ToastUtils.showToast("网络异常，请检查网络后重试");
              return;
            }
            AdInConstruct.HeadBean headBean = adInConstruct.head;
            if (!headBean.success) {
              ToastUtils.showToast(headBean.msg);
              renderConferences(conferencesStr);
              return;
            }
            AdInConstruct.BodyBean bodyBean = adInConstruct.body;
            advertPic = bodyBean.advert_pic;
            renderConferences(conferencesStr);
          }
        });
  }

  /**
   * Pull-to-refresh starts again from page 1 and re-enables paging.
   */
  @Override public void onRefresh() {
    page = 1;
    hasMore = true;
    loadingMore = false;
    onShow();
  }

  private void initSwipeLayout() {
    mSwipeLayout.setOnRefreshListener(this);
    mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
        android.R.color.holo_green_light, android.R.color.holo_orange_light,
        android.R.color.holo_red_light);
  }

  public void loadNextPage() {
    onShow();
  }

  private void initRecyclerView() {
    LinearLayoutManager llm;
    llm = new LinearLayoutManager(this);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(llm);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Paging is checked only during downward drags or flings, not on layout-driven scroll
        // callbacks.
        if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING
            || scrollState == RecyclerView.SCROLL_STATE_SETTLING) && dy > 0) {
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          if (layoutManager instanceof LinearLayoutManager) {
            int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                .findLastCompletelyVisibleItemPosition();
            if (!hasMore) {
              if (adapter != null) {
                adapter.hideLoading();
              }
              return;
            }
            if (adapter != null) {
              adapter.setLoading(true);
            }
            // Requests the next page when the last fully visible item is within two of the end.
            // For example, with 20 items and index 18 fully visible, 20 <= 20 triggers it.
            if (recyclerView.getAdapter().getItemCount()
                <= lastCompletelyVisibleItemPosition + 2) {
              // Prevents a second request while one is in flight.
              if (loadingMore) return;
              loadingMore = true;
              loadNextPage();
            }
          }
        }
      }
    });
  }

  private void renderConferences(String encryptBody) {
    AttentionConferences conferences = JsonUtils.fromJson(encryptBody, AttentionConferences.class);
    if (conferences == null || conferences.head == null || conferences.body == null) {
      setNoNetworkVisible(true);
      ToastUtils.showToast("网络异常，请检查网络后重试");
      return;
    }
    AttentionConferences.HeadBean headBean = conferences.head;
    if (!headBean.success) {
      ToastUtils.showToast(headBean.msg);
      return;
    }
    // An empty reply while page is below 3 (the answer to page 1, page now 2) shows the no-data
    // text and the ad instead of the list.
    if (conferences.body.rows == null || conferences.body.rows.isEmpty()) {
      if (page < 3) {
        mPtvNoData.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(advertPic)) {
          mImageAd.setVisibility(View.GONE);
        } else {
          ImageLoader.loadImage(mImageAd, advertPic);
          mImageAd.setVisibility(View.VISIBLE);
        }
        return;
      }
    }
    mPtvNoData.setVisibility(View.GONE);
    mImageAd.setVisibility(View.GONE);
    // A fresh load replaces the adapter. A load-more reply appends to the existing one.
    if (!loadingMore) {
      adapter = null;
      adapter =
          new ConstructListAdapter(this, conferences.body.rows);
      adapter.setAdUrl(advertPic);
      // A page shorter than pageSize is the last one. For example, 7 rows with a pageSize of 10
      // stops paging.
      if (conferences.body.rows != null && conferences.body.rows.size() < conferences.body.pageSize) {
        adapter.setLoading(false);
        hasMore = false;
        adapter.setNoMore();
      }
      mRecyclerView.setAdapter(adapter);
    } else {
      if (conferences.body.rows != null && conferences.body.rows.size() != 0) {
        adapter.addItems(conferences.body.rows);
        loadingMore = false;
      } else {
        // Undoes the increment from onResponse, so page again points at the page that came back
        // empty.
        page--;
        ToastUtils.showToast("没有更多数据了");
        hasMore = false;
        adapter.finishLoading(mRecyclerView);
        loadingMore = false;
        adapter.setNoMore();
        if (!TextUtils.isEmpty(advertPic)) {
          adapter.notifyItemInserted(adapter.getItemCount() - 2);
          mRecyclerView.scrollToPosition(adapter.getItemCount() - 2);
        }
      }
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_my_attention_conference;
  }

  @Override protected boolean isHomeAsUpEnabled() {
    return true;
  }

  /**
   * On this screen the loading indicator is the swipe layout's refresh spinner. The null check
   * covers calls made while the view is unbound.
   */
  @Override public void setLoadingVisible(boolean visible) {
    if (mSwipeLayout != null) {
      mSwipeLayout.setRefreshing(visible);
    }
  }

  @Override public void onShow() {
    if (CommonUtils.getNetworkType(activity) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      setLoadingVisible(false);
      setNoNetworkVisible(true);
      return;
    }
    // 请求关注会议列表
    String userId = PrefsUtils.getConfigString(this, "user_id", "");
    String url = "https://app2.vendor.example/app/chccForum/getConcernTopic.action";
    DeviceUtils.buildPostParams().url(url)
        .addParams("userId", userId).addParams("page", "" + page).tag(toString())
        .build().connTimeOut(5000).execute(new LoginCheckCallback() {
      @Override public void onError(Call call, Exception e) {
        super.onError(call, e);
        setLoadingVisible(false);
        setNoNetworkVisible(true);
      }

      @Override public void onResponse(String encryptBody) {
        // Incremented before rendering. renderConferences relies on this for its page < 3 check
        // and may decrement it again.
        page++;
        if (firstLoad) {
          requestAdvert(encryptBody);
          firstLoad = false;
        } else {
          setLoadingVisible(false);
          renderConferences(encryptBody);
        }
      }
    });
  }

  @Override public void onHide() {
    // 初始化swipe layout
    initSwipeLayout();
    // 初始化recyclerView
    initRecyclerView();
    showNoNetwork();
    setNoNetworkVisible(false);

    mImageMessage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        AppManager.startActivityWithTitle(activity, "消息中心", MyInfoActivity.class);
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so unread-count events reach this screen
    // while it exists.
    EventBus.getDefault().register(this);
    // Views and listeners are set up before the first request so its reply finds them ready.
    onHide();
    setLoadingVisible(true);
    onShow();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    OkHttpUtils.getInstance().cancelTag(toString());
  }

  @Subscribe public void onMessageEvent(UnReadMessageEvent event) {
    // The red dot is hidden for an empty count or "0" and shown for any other value.
    if (TextUtils.isEmpty(event.unReadNum) || "0".equals(event.unReadNum)) {
      mRedPoint.setVisibility(View.GONE);
    } else {
      mRedPoint.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onResume() {
    super.onResume();
    UserUtils.fetchUnreadMessages();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }
}
