/*
 * Shows an activity's guests as a paged list, drawing the cached first page at once and then
 * asking the server for fresh data. onViewCreated reads the arguments, runs onStop2 to set up the
 * list and placeholder views, renders any cache through loadCachedGuests and, after the first
 * layout pass, calls onRefresh, which sends the request in onStart2. Scrolling near the end calls
 * loadMore, which reuses onStart2 for the next page. Every response goes through showGuestList,
 * which rebuilds the adapter or appends to it depending on loadingMore. The fields page,
 * loadingMore, hasMore and firstLoad carry the paging state between these calls, and EventBus
 * registration spans onCreate to onDestroy.
 */
package com.zendeza.zhuyitai.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ActiveGuestListRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ActiveGuestList;
import com.zendeza.zhuyitai.bean.eventbus.GoTop;
import com.zendeza.zhuyitai.bean.eventbus.ShowActTop;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActiveGuestFragment extends BaseFragment {

    private String activeId;
    private String showGuest;
    /**
     * Vertical scroll in pixels since the last GoTop reset; it grows only in the dragging or
     * settling state and is compared against twice the screen height.
     */
    private int scrollOffset;
    /**
     * Prefix of the cache key; the full key appends activeId, so each activity keeps its own
     * cached first page.
     */
    public static String guestJsonKey = "active_guest_json";
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView recyclerView;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    private ActiveGuestListRecyclerAdapter guestAdapter;
    /**
     * Set once cached JSON has been rendered; from then on setNoNetworkVisible keeps the
     * no-network view hidden, so the cached list stays in view after a failed request.
     */
    private boolean cacheLoaded = false;
    /**
     * Page number sent with the next request. It starts at 1, each response adds one, and an empty
     * load-more page takes one back.
     */
    private int page = 1;
    /**
     * True while a load-more request is pending; showGuestList reads it to append rather than
     * replace, and the no-network, error and both load-more result paths clear it.
     */
    private boolean loadingMore = false;
    /**
     * True until the first response arrives, so only that response is compared with the cached
     * JSON.
     */
    private boolean firstLoad = true;
    /**
     * Cleared when a load-more page comes back empty; after that, scrolling down hides the footer
     * instead of sending requests.
     */
    private boolean hasMore = true;


    /**
     * Sets up a vertical list with a scroll listener that reports the scroll offset through
     * ShowActTop events and starts loading the next page near the end.
     */
    private void initRecyclerView() {
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last state reported to onScrollStateChanged, starting at 0 (idle), so onScrolled can
            // ignore movement outside drags and flings.
            private int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING){
                    scrollOffset += dy;
                    // With a 1920 px screen the threshold is 3840 px; an event goes out on every
                    // counted scroll, true past the threshold and false below it, tagged 1 for
                    // this list.
                    if (scrollOffset >= DisplayUtils.getScreenHeight(getContext()) * 2){
                        EventBus.getDefault().post(new ShowActTop(true, 1));
                    }else {
                        EventBus.getDefault().post(new ShowActTop(false, 1));
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        if (dy > 0) {
                            // Only downward scrolls get here. The request starts when the item
                            // count is at most the last fully visible position plus two: with 20
                            // items, position 18 fully visible gives 20 <= 20. With no fully
                            // visible item the position is -1, so only a list of at most one item
                            // qualifies.
                            int lastVisible = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                            if (!hasMore) {
                                if (guestAdapter != null) {
                                    guestAdapter.hideFooterLoading();
                                }
                            } else {
                                // load the next page once the end of the list is close
                                if (recyclerView.getAdapter().getItemCount() <= (lastVisible + 2)) {
                                    // The flag stops further scroll events from starting a second
                                    // request. It is cleared when the request ends.
                                    if (!loadingMore) {
                                        loadingMore = true;
                                        loadMore();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Parses a response or cached JSON. A missing head, body or guest list shows the no-data text,
     * a failed head shows its message as a toast, and a successful one is rendered.
     */
    private void showGuestList(String json) {
        LogUtils.logLong("嘉宾  " + json);
        ActiveGuestList guestList = JsonUtils.fromJson(json, ActiveGuestList.class);
        if (guestList == null || guestList.head == null || guestList.body == null || guestList.body.activeGuests == null) {
            textNoData.setVisibility(View.VISIBLE);
            return;
        }
        if (guestList.head.success) {
            // Cache, first and refresh loads arrive with loadingMore false and replace the whole
            // adapter with one built from this page.
            if (!loadingMore) {
                guestAdapter = new ActiveGuestListRecyclerAdapter(getActivity(), guestList.body.activeGuests);

                recyclerView.setAdapter(guestAdapter);
                // A page shorter than page_size is the last one, e.g. 7 guests with page_size 10,
                // so the loading footer is hidden.
                if (guestList.body.activeGuests.size() < guestList.body.page_size) {
                    guestAdapter.setFooterLoadingVisible(false);
                }

                if (guestList.body.activeGuests.size() == 0) {
                    if (guestAdapter != null) {
                        guestAdapter.setGuests(null);
                    }
                    textNoData.setVisibility(View.VISIBLE);
                } else {
                    textNoData.setVisibility(View.GONE);
                }

            } else {
                List<ActiveGuestList.BodyEntity.GuestEntity> guestEntityList = guestList.body.activeGuests;
                if (guestEntityList.size() == 0) {
                    // An empty load-more page: onResponse already advanced page, so this steps it
                    // back. hasMore false stops further requests, and the adapter ends its
                    // load-more footer.
                    page--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    guestAdapter.stopLoadMore(recyclerView);
                    loadingMore = false;
                } else {
                    guestAdapter.appendGuests(guestList.body.activeGuests);
                    loadingMore = false;
                }

            }
        } else {
            ToastUtils.showToast(guestList.head.msg);
        }
    }

    /**
     * Runs before the network request while loadingMore is still false, so cached data is drawn
     * through the replace path. An empty or missing cache string leaves cacheLoaded false.
     */
    private void loadCachedGuests() {
        String cacheStr = CacheManager.getInstance(getContext()).getString(guestJsonKey + activeId);

        if (!TextUtils.isEmpty(cacheStr)) {
            showGuestList(cacheStr);
            cacheLoaded = true;
        }
    }

    /**
     * Called from the scroll listener after it sets loadingMore; the request uses the current page
     * value.
     */
    public void loadMore() {
        onStart2();
    }

    @Override
    public void onStart2() {
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            loadingMore = false;
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // The request is tagged with this fragment's toString so onDestroy can cancel it by the
        // same tag; the connect timeout is 5000 ms.
        DeviceUtils.buildPostParams()
                .url("http://api.example/app/active/listActiveGuestPage.action")
                .addParams("activeId", activeId)
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // page was not advanced, so clearing the flag lets the next scroll near
                        // the end ask for the same page again.
                        loadingMore = false;
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        // page is advanced before any check, so after the first successful
                        // response it is 2; the cache condition below relies on that.
                        page += 1;
                        CacheManager manager = CacheManager.getInstance(getContext());
                        String cacheStr = manager.getString(guestJsonKey + activeId);
                        // the first response needs no re-render when it equals the cached data
                        if (firstLoad) {
                            firstLoad = false;
                            if (response.equals(cacheStr)) {
                                return;
                            }
                        }
                        // only the first page is cached
                        if (page == 2 && !response.contains("失败")) {
                            // Responses containing the Chinese word for failure are not written,
                            // so such a reply does not replace the cached page.
                            manager.putString(guestJsonKey + activeId, response);
                        }

                        showGuestList(response);
                    }
                });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            if (visible && !cacheLoaded) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_pro;
    }

    @Override
    public void onStop2() {
        // Runs as view setup from onViewCreated: builds the list, shows the loading view, and
        // prepares the no-data text with an icon above it.
        super.onStop2();
        initRecyclerView();

        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);
        textNoData.setText("嘉宾邀请中，敬请期待");
        Drawable top = ContextCompat.getDrawable(getContext(), R.drawable.no_schedule);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable gets its
        // minimum width and height; the 22 dp padding is converted to pixels for the device.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        textNoData.setCompoundDrawables(null ,top, null, null);
        textNoData.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 22.0F));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A show_guest value of "0" means no request is made and only the no-data text appears;
        // any other value, including a missing one, loads the cache and then the network.
        Bundle extras = getArguments();
        if (extras != null) {
            activeId = extras.getString("activeId");
            showGuest = extras.getString("show_guest");
        }

        onStop2();

        if ("0".equals(showGuest)) {
            setLoadingVisible(false);
            setNoNetworkVisible(false);
            textNoData.setVisibility(View.VISIBLE);
        } else {
            textNoData.setVisibility(View.GONE);

            // 先从缓存中加载数据
            loadCachedGuests();

            // 然后打开网络请求
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so onRefresh runs once after the first
                    // layout pass rather than on every layout.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        onStart2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops pending callbacks from reaching views after the fragment is
        // gone; unregistering matches the register in onCreate.
        OkHttpUtils.getInstance().cancelTag(ActiveGuestFragment.this.toString());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(GoTop event) {
        // Position 1 addresses this list, and the schedule list answers to 2. Resetting
        // scrollOffset puts the ShowActTop state back below the threshold.
        if (event.position == 1) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                scrollOffset = 0;
            }
        }
    }
}
