/*
 * Shows a paged list of news results for either a keyword search or a tag filter, picked by the
 * search_type extra, with a share or more menu built from the share URL the server returns.
 * onCreate reads the extras, onHide sets up the list and buttons, and onRefresh resets paging
 * before onShow posts the request. Each response bumps page and goes to handleResponse, which
 * replaces or appends items. Scrolling near the end calls loadMore, which reuses onShow. page,
 * hasMore and loadingMore are the state that scrolling, requests and responses share.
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.InfoSearchRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.bean.eventbus.InfoUpdateEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.SearchDetailPopup;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultActivity extends BaseActivity {
    /**
     * Set once the menu item has been added in onCreateOptionsMenu; setupShareMenu does nothing
     * before that.
     */
    private boolean shareEnabled = false;
    /**
     * Set once the click listener is attached, so onCreateOptionsMenu skips setupShareMenu when a
     * response already did it.
     */
    private boolean shareMenuReady = false;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    /**
     * True while a next-page request is out; handleResponse uses it to choose between replacing
     * and appending items.
     */
    private boolean loadingMore = false;
    /**
     * Next page to request: onRefresh sets 1, every response adds one, and a failed or empty
     * load-more takes one back.
     */
    private int page = 1;
    private String addrId = "";
    /**
     * Cleared when a load-more page comes back empty; only onRefresh sets it again.
     */
    private boolean hasMore = true;
    private InfoSearchRecyclerAdapter adapter;
    private String shareUrl;
    private int totalCount;
    private SearchDetailPopup sharePopup;

    private String defaultKeyword;
    /**
     * Picks the endpoint in onShow: "1" is a keyword search whose keywords are held in tagId, "2"
     * and "3" are tag filters; any other value sets no URL.
     */
    private String searchType;
    private String tagName;
    private String tagId;
    /**
     * 初始化列表：滑到底部时加载更多，并控制返回顶部按钮
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Kept so onScrolled can ignore scroll callbacks that arrive while the list is
                // idle, such as those after a layout change.
                scrollState = newState;
            }

            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only drags and flings go on; idle and unknown states return.
                switch (scrollState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        return;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Gives -1 when no item is fully visible.
                    int position = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    if (dy > 0) { // 向下滚动
                        // After the last page, scrolling down only hides the loading row.
                        if (!hasMore) {
                            if (adapter != null)
                                adapter.hideLoading();
                            return;
                        }
                        if (adapter != null)
                            adapter.setLoadingVisible(true);


                        // Loads the next page when the last fully visible item is within two of
                        // the end. With 20 items, position 18 gives 20 <= 20 and starts a load,
                        // but position 17 does not. loadingMore blocks a second request until the
                        // response or error clears it.
                        if (recyclerView.getAdapter().getItemCount() <= position + 2 && !loadingMore) {
                            loadingMore = true;
                            loadMore();
                        }
                    } else { // 向上滚动
                        // Scrolling up shows the back-to-top button from index 10 on and hides it
                        // below that; -1 leaves it unchanged.
                        if (position >= 10) {
                            fab.show();
                        } else if (position != -1) {
                            fab.hide();
                        }
                    }
                }
            }
        });
    }

    /**
     * For a first page, an unparsable response, a failed head or a missing body shows the empty
     * text, which also clears the list.
     */
    private void handleResponse(String response) {
        InfoList titles = JsonUtils.fromJson(response, InfoList.class);
        // Only a parsed response with a head gets past here; anything else falls through to the
        // end.
        if (titles != null && titles.head != null) {
            if (!titles.head.success) {
                ToastUtils.showToast(titles.head.msg);
                if (!endFailedLoadMore())
                    setNoDataVisible(true);
                return;
            }

            if (titles.body == null) {
                if (!endFailedLoadMore())
                    setNoDataVisible(true);
                return;
            }

            // The total and share URL are taken from every successful page, so the share menu can
            // be wired by whichever response first carries a URL.
            totalCount = titles.body.total_count;
            shareUrl = titles.body.share_url;
            setupShareMenu();

            // A first page with no items shows the empty text; a load-more response always hides
            // it, even when it adds nothing.
            if (!loadingMore) {
                List<InfoList.BodyEntity.InfoListEntity> titles_list = titles.body.info_list;
                if (titles_list == null || titles_list.size() == 0) {
                    setNoDataVisible(true);
                } else {
                    setNoDataVisible(false);
                }
            } else {
                setNoDataVisible(false);
            }
            if (!loadingMore) {
                // The adapter is built on the first page only; later refreshes, for example after
                // changeTagId, replace its data.
                if (adapter == null) {
                    adapter = new InfoSearchRecyclerAdapter(this,
                            titles.body.info_list, this.totalCount, "1".equals(searchType), tagId, defaultKeyword, tagName, titles.body.concernState, from, itemPosition);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.replaceData(titles.body.info_list, tagId, this.totalCount);
                }
                // A first page shorter than page_size, say 7 items with page_size 10, hides the
                // loading row.
                if (titles.body.info_list == null || titles.body.info_list.size() < titles.body.page_size) {
                    adapter.setLoadingVisible(false);
                }
            } else {
                // An empty next page undoes onResponse's page++, so page points back at the last
                // page that had items, and further loads stop until onRefresh.
                if (titles.body.info_list == null || titles.body.info_list.size() == 0) {
                    page--;
                    ToastUtils.showToast("没有更多数据了");
                    hasMore = false;
                    adapter.pauseLoading(mRecyclerView);
                    loadingMore = false;
                } else {
                    adapter.appendItems(titles.body.info_list);
                    loadingMore = false;
                }
            }
            return;
        }

        // Reached when the JSON does not parse or has no head.
        if (!endFailedLoadMore())
            setNoDataVisible(true);
    }

    /**
     * Ends a load-more whose response could not be used, stepping page back so the same page is
     * requested again. Returns false for a first-page response.
     */
    private boolean endFailedLoadMore() {
        if (!loadingMore) {
            return false;
        }
        // onResponse has already advanced page, so this returns it to the page that failed: a
        // request for page 3 leaves page at 4, and this steps it back to 3.
        page--;
        loadingMore = false;
        return true;
    }

    /**
     * Needs both the menu item from onCreateOptionsMenu and a URL from a response. Either can come
     * first, so both callers try, and the second one to run attaches the listener.
     */
    private void setupShareMenu() {
        if (shareEnabled && !TextUtils.isEmpty(shareUrl)) {
            // Item 0 is the single item onCreateOptionsMenu adds.
            MenuItem shareItem = actionMenuView.getMenu().getItem(0);
            final String shareMessage;
            final String tag;
            // Keyword searches name tagId, which holds the keywords; filters name tagName.
            if ("1".equals(searchType)) {
                tag = tagId;
                shareMessage = "我正在搜索【" + tag + "】相关资讯";
            } else {
                tag = tagName;
                shareMessage = "我正在筛选【" + tag + "】相关资讯";
            }

            final String shareTitle = "【" + tag + "】相关资讯-示例网资讯";
            if (shareItem != null) {
                shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if ("1".equals(searchType)) {
                            AppActionUtils.showShareBoard(activity, shareUrl, "", shareTitle, shareMessage);
                        } else {
                            // The popup is created on the first click and reused on later clicks.
                            if (sharePopup == null) {
                                sharePopup = new SearchDetailPopup(activity, shareUrl, shareTitle, shareMessage, "");
                            }
                            sharePopup.showAtAnchor(actionMenuView);
                        }
                        return true;
                    }
                });
            }

            shareMenuReady = true;
        }
    }

    /**
     * Showing the empty text also empties the adapter's list and sets its total to 0; hiding it
     * leaves the data as it is.
     */
    private void setNoDataVisible(boolean visible) {
        if (visible) {
            textNoData.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.replaceData(null, tagId, 0);
            }
        } else {
            textNoData.setVisibility(View.GONE);
        }
    }


    /**
     * Requests the current page number; the scroll listener sets loadingMore before calling this.
     */
    public void loadMore() {
        onShow();
    }


    /**
     * Switches the keywords or tag and reloads from page 1.
     */
    public void changeTagId(String id) {
        tagId = id;
        onRefresh();
    }


    /**
     * The address id is sent only with keyword searches.
     */
    public void changeAddrId(String addrId) {
        this.addrId = addrId;
        onRefresh();
    }


    /**
     * Builds the form request for the current type and page, tagged with this activity's string so
     * onDestroy can cancel it.
     */
    @Override
    public void onShow() {
        // The stored user id, or empty if there is none, is sent only by the two filter types.
        String login_id = PrefsUtils.getConfigString(activity, "user_id", "");
        PostFormBuilder builder = DeviceUtils.buildPostParams();
        if ("1".equals(searchType)) {
            builder.url("http://app2.platform.example/app/news/searchList.action")
                    .addParams("key_words", tagId)
                    .addParams("addr_id", addrId);
        } else if ("2".equals(searchType)) {
            builder.url("http://app2.platform.example/app/news/screenList.action")
                    .addParams("tag_id", tagId)
                    .addParams("tag_name", tagName)
                    .addParams("login_id", login_id);
        } else if ("3".equals(searchType)) {
            builder.url("http://app2.platform.example/app/news/operationRoom/seachNewsByTagId.action")
                    .addParams("tag_id", tagId)
                    .addParams("tag_name", tagName)
                    .addParams("login_id", login_id);
        }
        builder.addParams("page", String.valueOf(page))
                .tag(SearchResultActivity.this.toString())
                .build()
                .connTimeOut(5 * 1000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // An error clears loadingMore but leaves page unchanged, so the next
                        // scroll requests the same page again.
                        setLoadingVisible(false);
                        loadingMore = false;
                        setNoNetworkVisible(true);
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("筛选结果：===" + response);
                        setLoadingVisible(false);
                        // page advances before handleResponse, which steps it back when a
                        // load-more result can't be used.
                        page++;
                        // The menu view is made visible only once a response has arrived.
                        actionMenuView.setVisibility(View.VISIBLE);
                        handleResponse(response);
                    }
                });
    }

    /**
     * Used here as one-time view setup from onCreate. Filters get a fixed title, the base class's
     * no-network and loading views are set up and hidden, and the back-to-top button scrolls to
     * the first item and hides itself.
     */
    @Override
    public void onHide() {
        if (!"1".equals(searchType)) {
            setToolbarTitle("筛选结果");
        }

        showNoNetwork();
        setNoNetworkVisible(false);
        showLoading();
        setLoadingVisible(false);
        mRecyclerView.setBackgroundColor(DisplayUtils.getColor(R.color.greyBackground));
        setupRecyclerView();
        fab.attachToRecyclerView(mRecyclerView);
        // Starts hidden without animation; the scroll listener shows it later.
        fab.hide(false);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.scrollToPosition(0);
                fab.hide();
            }
        });
    }

    private String from;
    private int itemPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that onMessageEvent receives count
        // updates.
        EventBus.getDefault().register(this);
        tagName = getIntent().getStringExtra("search_tag");
        tagId = getIntent().getStringExtra("search_tag_id");
        searchType = getIntent().getStringExtra("search_type");
        defaultKeyword = getIntent().getStringExtra("search_default");
        from = getIntent().getStringExtra("from");
        itemPosition = getIntent().getIntExtra("itemPosition",0);
        // Prepares the list and buttons before onRefresh sends the first request.
        onHide();
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Adds a single always-shown item to actionMenuView rather than to the passed menu: share for
     * keyword searches, more for filters. shareEnabled stops it from being added again when the
     * menu is recreated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!shareEnabled) {
            MenuItem item;
            if ("1".equals(searchType)) {
                item = actionMenuView.getMenu().add(0, R.id.action_share, 0, "分享");
                item.setIcon(R.drawable.info_share);
            } else {
                item = actionMenuView.getMenu().add(0, R.id.action_more, 0, "更多");
                item.setIcon(R.drawable.dian);
            }
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareEnabled = true;
        }

        if (!shareMenuReady) {
            setupShareMenu();
        }
        return true;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests still carrying the tag set in onShow.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    /**
     * Ignores events whose whichList is search; any other event updates the matching item's
     * comment and like counts, if an adapter exists.
     */
    @Subscribe
    public void onMessageEvent(InfoUpdateEvent event) {
        String infoId = event.infoId;
        int commentsNumber = event.commentsNumber;
        int likeNumber = event.likeNumber;
        int proLikeNumber = event.proLikeNumber;
        if (!"search".equals(event.whichList)) {
            if (adapter != null) {
                adapter.updateCounts(infoId, commentsNumber, likeNumber, proLikeNumber);
            }
        }
    }
    /**
     * Resets paging and shows loading before requesting page 1; onCreate, changeTagId and
     * changeAddrId all call it.
     */
    @Override
    public void onRefresh() {
        page = 1;
        hasMore = true;
        loadingMore = false;
        setLoadingVisible(true);
        onShow();
    }

}
