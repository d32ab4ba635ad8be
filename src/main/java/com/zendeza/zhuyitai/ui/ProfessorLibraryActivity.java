/*
 * Shows a collapsing header with a rotating banner and three tag images above a paged,
 * pull-to-refresh list of experts that can be sorted and filtered. onCreate runs onHide once to
 * wire up the list and fetch the screen options and classify tags, then onRefresh loads the banner
 * and the first page. onShow posts the current page with any sort and filter values, and showList
 * either replaces the adapter or appends to it, steered by the shared page, loadingMore and
 * hasMore fields. The popups report back through setStatus and update, and a classify choice
 * arrives as an EventBus event that opens the search screen. Every request carries the activity's
 * toString() as its tag, so onDestroy can cancel them all.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ProfessorListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ProClassify;
import com.zendeza.zhuyitai.bean.ProScreen;
import com.zendeza.zhuyitai.bean.ProfessorBanner;
import com.zendeza.zhuyitai.bean.ProfessorList;
import com.zendeza.zhuyitai.bean.eventbus.SelectClassifyEvent;
import com.zendeza.zhuyitai.callback.StatusCallback;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.fragment.ClassifyDialogFragment;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.ScreenProfessorPopup;
import com.zendeza.zhuyitai.view.SortProfessorPopup;

import java.util.ArrayList;
import java.util.List;

import app.blur.Blur;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Expert library: banner, three tag entries and the paged expert list with sort and screen
 * filters. Search, tag entries and classify choices open ProfessorSearchActivity.
 */
public class ProfessorLibraryActivity extends BaseActivity
        implements StatusCallback, SwipeRefreshLayout.OnRefreshListener {
    private static final String BASE_URL = "http://app2.expert-service.example/app/expert/";
    /**
     * Indexed by sortIndex, the position chosen in the sort popup; position 2, for example, sends
     * orderByType "4".
     */
    private String[] orderByTypes = new String[]{"5", "1", "4"};

    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBar;
    CollapsingToolbarLayout layoutCollapse;
    Toolbar toolbar;
    View statusBar;
    ConvenientBanner convenientBanner;
    SimpleDraweeView imageLeft;
    SimpleDraweeView imageRightTop;
    SimpleDraweeView imageRightBottom;
    LinearLayout layoutSort;
    View colorLine;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    PFLightTextView textNoData;

    private ProfessorListRecyclerAdapter adapter;
    private SortProfessorPopup sortPopup;
    private ScreenProfessorPopup screenPopup;
    private ClassifyDialogFragment classifyDialog;
    private ProScreen screen;
    private ProClassify classify;
    /**
     * -1 means no sort was chosen, and then onShow leaves orderByType out of the request.
     */
    private int sortIndex = -1;
    /**
     * Null means no filter, and then the parameter is not sent; both are set together by update.
     */
    private String serviceTypeId, cityId;
    /**
     * The page the next list request asks for. It is raised after each successful response and
     * lowered again when a load-more comes back empty, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * True while a load-more request is running. It stops the scroll listener from sending
     * duplicates and tells showList to append instead of replacing the adapter.
     */
    private boolean loadingMore = false;
    /**
     * Cleared once a load-more page comes back empty; after that, scrolling only hides the footer.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professor_library;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any classify event can arrive, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Called once as setup. It adds a scroll listener, so each further call would add another
        // one.
        onHide();
        setLoadingVisible(true);
        onRefresh();
    }

    /**
     * Both popups and the classify dialog are created on first use and then reused. If the options
     * have already loaded, they are filled in at creation; otherwise the load callbacks fill them
     * in later.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_sort:
                if (sortPopup == null) {
                    sortPopup = new SortProfessorPopup(this, this);
                }
                sortPopup.show();
                break;
            case R.id.text_screen:
                if (screenPopup == null) {
                    screenPopup = new ScreenProfessorPopup(this, this);
                    if (screen != null) {
                        screenPopup.populate(screen);
                    }
                }
                screenPopup.show();
                break;
            case R.id.toolbar_title:
                startActivity(new Intent(activity, ProfessorSearchActivity.class));
                break;
            case R.id.fab_filter:
                // Blurs the window behind the classify dialog; reset() removes the blur.
                Blur.create(context).radius(12).downSampling(3).color(Color.argb(0x42, 33, 33, 33))
                        .async().duration(0).into((ViewGroup) decorView);
                if (classifyDialog == null) {
                    classifyDialog = new ClassifyDialogFragment();
                    if (classify != null) {
                        classifyDialog.setClassify(classify);
                    }
                }
                classifyDialog.show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    private void openSearch(String tagGroupId, String tagId) {
        Intent intent = new Intent(activity, ProfessorSearchActivity.class);
        intent.putExtra("tagGroupId", tagGroupId);
        intent.putExtra("tagId", tagId);
        startActivity(intent);
    }

    /**
     * Fired when a classify item is picked: the dialog is closed and the search screen opens with
     * the group and second ids.
     */
    @Subscribe
    public void onMessageEvent(SelectClassifyEvent event) {
        if (classifyDialog != null) {
            classifyDialog.dismiss();
        }
        openSearch(event.groupId, event.secondId);
    }

    @Override
    public void onHide() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reacts only to downward scrolls while the list is being dragged or flung, and
                // only once an adapter exists.
                if (dy <= 0 || adapter == null || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (!hasMore) {
                    adapter.hideFooterLoading();
                    return;
                }
                // Loads more when the last fully visible item is within two of the end. With 20
                // items and last = 18, 20 <= 20 is true and the next page is requested.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (adapter.getItemCount() <= last + 2 && !loadingMore) {
                    // Set before the request so that later scroll events in the same gesture do
                    // not start another one.
                    loadingMore = true;
                    onShow();
                }
            }
        });
        showNoNetwork();
        // Kept hidden until onListError shows it after a failed first-page load.
        setNoNetworkVisible(false);
        // Both are fetched once, in parallel with the list, and cached in fields for the popup and
        // the dialog.
        loadScreenOptions();
        loadClassifyTags();
    }

    @Override
    public void onRefresh() {
        page = 1;
        hasMore = true;
        loadingMore = false;
        loadBanner();
        onShow();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        mRefreshLayout.setRefreshing(visible);
    }

    @Override
    public void onShow() {
        // With no network reported, this fails through onListError without sending a request.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            onListError();
            return;
        }
        // The page is always sent; sort and filter parameters go only when they are set.
        PostFormBuilder builder = DeviceUtils.buildPostParams();
        builder.url(BASE_URL + "findExpertList.action");
        builder.addParams("page", String.valueOf(page));
        if (sortIndex >= 0) {
            builder.addParams("orderByType", orderByTypes[sortIndex]);
        }
        if (serviceTypeId != null) {
            builder.addParams("serviceTypeId", serviceTypeId);
        }
        if (cityId != null) {
            builder.addParams("cityId", cityId);
        }
        builder.tag(toString());
        builder.build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                onListError();
            }

            @Override
            public void onResponse(String response) {
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                // Raised before showList runs; showList lowers it again if a load-more turns out
                // to be empty.
                page++;
                showList(response);
            }
        });
    }

    /**
     * A failed first-page load shows the no-network view. A failed load-more keeps the list, hides
     * the footer and clears loadingMore so scrolling can retry the same page, since page was not
     * raised.
     */
    private void onListError() {
        setLoadingVisible(false);
        setNoNetworkVisible(!loadingMore);
        if (loadingMore) {
            loadingMore = false;
            adapter.hideFooterLoading();
        }
    }

    /**
     * Unparseable JSON or a missing head or body only clears loadingMore, and a failed head shows
     * the server message. A first page builds a new adapter; with page_size 10 and 7 experts,
     * load-more is switched off. An empty load-more page ends paging, and any other page is
     * appended.
     */
    private void showList(String response) {
        ProfessorList list = JsonUtils.fromJson(response, ProfessorList.class);
        if (list == null || list.head == null || list.body == null) {
            loadingMore = false;
            return;
        }
        if (!list.head.success) {
            ToastUtils.showToast(list.head.msg);
        } else if (!loadingMore) {
            adapter = new ProfessorListRecyclerAdapter(activity, list.body.experts, true);
            mRecyclerView.setAdapter(adapter);
            if (list.body.experts.size() < list.body.page_size) {
                adapter.setLoadMoreEnabled(false);
            }
            textNoData.setVisibility(list.body.experts.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (list.body.experts.isEmpty()) {
            page--;
            ToastUtils.showToast("没有更多数据了");
            hasMore = false;
            adapter.finishLoadMore(mRecyclerView);
        } else {
            adapter.appendData(list.body.experts);
        }
        // Reached by every branch once the response has parsed, so the next scroll can load again.
        loadingMore = false;
    }

    /**
     * Parse failures are ignored silently and leave the current banner in place.
     */
    private void loadBanner() {
        DeviceUtils.buildPostParams().url(BASE_URL + "getBanner.action")
                .tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onResponse(String response) {
                ProfessorBanner banner = JsonUtils.fromJson(response, ProfessorBanner.class);
                if (banner == null || banner.head == null || banner.body == null) {
                    return;
                }
                if (!banner.head.success) {
                    ToastUtils.showToast(banner.head.msg);
                } else {
                    showBanner(banner.body);
                }
            }
        });
    }

    private void showBanner(ProfessorBanner.BodyEntity body) {
        final List<ProfessorBanner.BodyEntity.BannersEntity> banners = body.banners;
        if (banners != null && !banners.isEmpty()) {
            List<String> pics = new ArrayList<>();
            for (ProfessorBanner.BodyEntity.BannersEntity item : banners) {
                pics.add(item.pic_path);
            }
            // The pictures are built in the same order as banners, so a click position indexes
            // straight into banners.
            convenientBanner.setPages(new CBViewHolderCreator<ImageBannerHolder2>() {
                @Override
                public ImageBannerHolder2 createHolder() {
                    return new ImageBannerHolder2();
                }
            }, pics).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ProfessorBanner.BodyEntity.BannersEntity item = banners.get(position);
                    ActivityRouter.openPage(activity, item.link_type, item.link_id, item.news_type, item.info_type, item.link_url);
                }
            });
            // Indicator dots appear only when there are several pages; a single banner does not
            // loop.
            if (banners.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.ic_dot_transparent, R.drawable.ic_dot_cyan});
            } else {
                convenientBanner.setCanLoop(false);
            }
            // Guards against starting the rotation a second time on refresh. Pages turn every 4000
            // ms.
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(4000);
            }
        }
        SimpleDraweeView[] images = {imageLeft, imageRightTop, imageRightBottom};
        // Fills up to three tag images in order. Extra tags are ignored, and if there are fewer,
        // the remaining images keep their earlier content.
        for (int i = 0; body.tags != null && i < body.tags.size() && i < images.length; i++) {
            final ProfessorBanner.BodyEntity.TagsEntity tag = body.tags.get(i);
            ImageLoader.loadImage(images[i], tag.pic_path);
            images[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSearch(String.valueOf(tag.tag_group_id), tag.tag_id);
                }
            });
        }
    }

    /**
     * A successful result is cached in screen and pushed into the popup if it already exists. A
     * failed result keeps the earlier value.
     */
    private void loadScreenOptions() {
        DeviceUtils.buildPostParams().url(BASE_URL + "findSelectIf.action")
                .tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onResponse(String response) {
                ProScreen resp = JsonUtils.fromJson(response, ProScreen.class);
                if (resp != null && resp.head != null && resp.body != null && resp.head.success) {
                    screen = resp;
                    if (screenPopup != null) {
                        screenPopup.populate(screen);
                    }
                }
            }
        });
    }

    /**
     * Same caching as loadScreenOptions, but for the classify dialog.
     */
    private void loadClassifyTags() {
        DeviceUtils.buildPostParams().url(BASE_URL + "findExpertTags.action")
                .tag(toString()).build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onResponse(String response) {
                ProClassify resp = JsonUtils.fromJson(response, ProClassify.class);
                if (resp != null && resp.head != null && resp.body != null && resp.head.success) {
                    classify = resp;
                    if (classifyDialog != null) {
                        classifyDialog.setClassify(resp);
                    }
                }
            }
        });
    }

    /**
     * Unlike onRefresh, this keeps the banner and does not reset loadingMore.
     */
    private void reloadList() {
        page = 1;
        hasMore = true;
        setLoadingVisible(true);
        onShow();
    }

    /**
     * Called by the sort popup; the position becomes the index into orderByTypes.
     */
    @Override
    public void setStatus(int position) {
        sortIndex = position;
        reloadList();
    }

    /**
     * Called by the screen popup; a null argument clears that filter.
     */
    @Override
    public void update(String serviceTypeId, String cityId) {
        this.serviceTypeId = serviceTypeId;
        this.cityId = cityId;
        reloadList();
    }

    /**
     * Removes the blur that fab_filter added behind the classify dialog.
     */
    @Override
    public void reset() {
        Blur.remove((ViewGroup) decorView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels every request tagged with this activity, so callbacks no longer reach its views.
        OkHttpUtils.getInstance().cancelTag(toString());
    }
}
