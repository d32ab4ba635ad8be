/*
 * Builds a video channel page: cached channel JSON is rendered first, then a POST request fetches
 * fresh JSON, and renderChannelJson turns it into two ad banners, a new-videos pager, a
 * hot-columns pager, a share button and a tab strip with one list page for all videos plus one per
 * column. onViewCreated fixes the order: onStop2 wires the refresh and scroll listeners,
 * loadCachedChannel renders any cache, and the first global layout triggers onStart2 for the
 * network. Pull-to-refresh is allowed only while the sticky layout sits at scroll offset 0, and
 * the horizontal pagers turn it off while they are dragged. The flags cacheLoaded,
 * refreshRequested and userVisible carry state between the lifecycle callbacks and the request
 * callback.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.StickyNavLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ActiveChannelListRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.VideoHotColumnAdapter;
import com.zendeza.zhuyitai.adapter.VideoNewAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.VideoChannel;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.VideoAdBannerHolder;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Also the SwipeRefreshLayout listener, so a swipe lands in onRefresh, which re-runs the same
 * fetch as the first load.
 */
public class VideoChannelFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cache key for the last stored response; onResponse writes it and compares against it, and
     * loadCachedChannel reads it.
     */
    public static final String VIDEO_CHANNEL_JSON_KEY = "video_channel_json";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout topLayout;
    @BindView(R.id.id_stickynavlayout_indicator)
    SlidingTabLayout mTab;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.stick_layout)
    StickyNavLayout stickLayout;

    @BindView(R.id.top_ad)
    ConvenientBanner topAd;

    @BindView(R.id.tip_new_video)
    TextView tipNewVideo;
    @BindView(R.id.vp_new)
    ViewPager vpNew;
    @BindView(R.id.bottom_ad)
    ConvenientBanner bottomAd;
    @BindView(R.id.tip_hot_column)
    TextView tipHotColumn;
    @BindView(R.id.vp_hot)
    ViewPager vpHot;

    /**
     * Last offset reported by stickLayout; the pager touch listeners re-enable refresh on release
     * only when this is 0.
     */
    private int scrollY;

    /**
     * Index 0 is the all-videos tab and index i+1 is column i, kept parallel to pageFragments.
     */
    private String[] tabTitles;
    private ActiveChannelListRecyclerAdapter channelAdapter;
    /**
     * Rebuilt on each render that has columns; onResponse indexes it with mViewPager's current
     * item, so it must stay in tab order.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    /**
     * Set by loadCachedChannel; once true, setNoNetworkVisible never shows the no-network view.
     */
    private boolean cacheLoaded = false;
    private boolean firstLoad = true;
    /**
     * Updated only by setUserVisibleHint after creation; gates banner auto-scroll in onPause and
     * onResume.
     */
    private boolean userVisible;
    /**
     * Set by onRefresh and cleared on the offline path or when a response matches the cache; a
     * response that differs from the cache leaves it set.
     */
    private boolean refreshRequested = false;

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * 绑定分享按钮
     */
    private void bindShareButton(final VideoChannel.BodyBean.ShareInfoBean shareInfo) {
        // Captures the shareInfo of the latest render, replacing the previous listener; a null
        // shareInfo makes taps do nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo == null) {
                    return;
                }
                AppActionUtils.showShareBoard(getActivity(),
                        shareInfo.linkUrl,
                        shareInfo.iconUrl,
                        shareInfo.title,
                        shareInfo.description
                );
            }
        };
        imgShare.setOnClickListener(onClickListener);
    }

    /**
     * Parses and applies one channel response. Unparseable JSON or a missing head or body hides
     * loading and asks for the no-network view; a head with success false shows its msg and leaves
     * the current content in place. Otherwise every section is rebuilt from this body.
     */
    private void renderChannelJson(String responseJson) {
        VideoChannel result = JsonUtils.fromJson(responseJson, VideoChannel.class);
        if (result == null || result.head == null || result.body == null) {
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        VideoChannel.HeadBean head = result.head;
        if (!head.success) {
            ToastUtils.showToast(head.msg);
            setLoadingVisible(false);
            return;
        }

        setupBanner(topAd, result.body.adsTop);

        setupBanner(bottomAd, result.body.adsAfterRecommend);

        setupNewVideos(result.body.recommendVideos);

        setupHotColumns(result.body.columns);

        bindShareButton(result.body.shareInfo);

        //##################### 提取分类数据 ############################

        List<VideoChannel.BodyBean.ColumnsBean> columns = result.body.columns;
        // Tabs are rebuilt only when columns is non-empty; a null or empty list keeps the previous
        // tabs and pages. Example: 3 columns give 4 titles and 4 pages, with page 0 using columnId
        // "".
        if (columns != null && columns.size() > 0) {
            tabTitles = new String[result.body.columns.size() + 1];
            // Cleared so a second render, such as cache followed by network, replaces the pages
            // instead of appending to them.
            pageFragments.clear();

            tabTitles[0] = "全部视频";
            Bundle bundle = new Bundle();
            // The empty columnId marks the all-videos list.
            bundle.putString("columnId", "");
            Fragment fragment = new VideoChannelListFragment();
            fragment.setArguments(bundle);
            pageFragments.add(fragment);

            for (int i = 0; i < result.body.columns.size(); i++) {
                // Shifted by one because slot 0 is taken: column 0 becomes tab 1.
                tabTitles[i + 1] = result.body.columns.get(i).columnName;

                bundle = new Bundle();
                bundle.putString("columnId", result.body.columns.get(i).columnId);

                fragment = new VideoChannelListFragment();
                fragment.setArguments(bundle);

                pageFragments.add(fragment);
            }

            mTab.setViewPager(mViewPager, tabTitles, getActivity(), pageFragments);
            // Every render jumps back to the first tab.
            mTab.setCurrentTab(0);
        }
    }

    /**
     * cacheLoaded becomes true for any non-empty cached string, whether or not renderChannelJson
     * accepted it.
     */
    private void loadCachedChannel() {
        String cache = CacheManager.getInstance(getContext()).getString(VIDEO_CHANNEL_JSON_KEY);
        if (!TextUtils.isEmpty(cache)) {
            renderChannelJson(cache);
            cacheLoaded = true;
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        // Null when the binding has not happened or has been cleared, so the call is skipped then.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    private void startAdAutoScroll() {
        // Banners hidden by setupBanner (no ads) are skipped; the interval is 4000 ms, matching
        // setupBanner.
        if (topAd != null && topAd.getVisibility() == View.VISIBLE)
            topAd.startTurning(4000);
        if (bottomAd != null && bottomAd.getVisibility() == View.VISIBLE)
            bottomAd.startTurning(4000);
    }

    private void stopAdAutoScroll() {
        if (topAd != null && topAd.getVisibility() == View.VISIBLE)
            topAd.stopTurning();
        if (bottomAd != null && bottomAd.getVisibility() == View.VISIBLE)
            bottomAd.stopTurning();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_video;
    }

    /**
     * Hides both the title and the pager for a null or empty list; otherwise installs the adapter
     * and a 9 dp page gap.
     */
    private void setupHotColumns(final List<VideoChannel.BodyBean.ColumnsBean> columns) {
        if (vpHot == null)
            return;

        if (columns == null || columns.size() <= 0) {
            tipHotColumn.setVisibility(View.GONE);
            vpHot.setVisibility(View.GONE);
            return;
        }
        vpHot.setVisibility(View.VISIBLE);
        tipHotColumn.setVisibility(View.VISIBLE);

        VideoHotColumnAdapter adapter = new VideoHotColumnAdapter(getActivity(), columns);
        vpHot.setAdapter(adapter);
        vpHot.setPageMargin(DisplayUtils.dp2px(getContext(), 9));
        // Disable pull-to-refresh while the pager is being dragged
        vpHot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With a single page, move events are consumed without reaching the pager, so it
                // cannot be dragged and refresh stays as it was.
                if (columns.size() == 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Every other event is passed to the pager's own onTouchEvent, and its
                        // result is returned.
                        return vpHot.onTouchEvent(event);
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Refresh comes back on release only if the sticky layout is at the top;
                        // otherwise the scroll listener keeps it off.
                        if (scrollY == 0) {
                            mRefreshLayout.setEnabled(true);
                        }
                        return vpHot.onTouchEvent(event);
                    case MotionEvent.ACTION_MOVE:
                        // Dragging the pager turns refresh off so a horizontal swipe does not
                        // start a pull-to-refresh.
                        mRefreshLayout.setEnabled(false);
                        return vpHot.onTouchEvent(event);
                    default:
                        return vpHot.onTouchEvent(event);
                }
            }
        });
    }

    /**
     * Same show and hide and touch handling as setupHotColumns, but the pager's height is first
     * set to one item's natural height.
     */
    private void setupNewVideos(final List<VideoChannel.BodyBean.RecommendVideosBean> videos) {
        if (vpNew == null)
            return;

        if (videos == null || videos.size() <= 0) {
            tipNewVideo.setVisibility(View.GONE);
            vpNew.setVisibility(View.GONE);
            return;
        }

        View view = inflater.inflate(R.layout.item_video_channel_new, vpNew, false);
        // Passing 0 for both specs measures with MeasureSpec.UNSPECIFIED, which yields the item's
        // content height.
        view.measure(0, 0);

        ViewGroup.LayoutParams layoutParams = vpNew.getLayoutParams();
        // Writes the height into the pager's existing LayoutParams object.
        layoutParams.height = view.getMeasuredHeight();
        vpNew.setVisibility(View.VISIBLE);
        tipNewVideo.setVisibility(View.VISIBLE);

        VideoNewAdapter videoNewAdapter = new VideoNewAdapter(getActivity(), videos);
        vpNew.setAdapter(videoNewAdapter);
        vpNew.setPageMargin(DisplayUtils.dp2px(getContext(), 7.5f));
        vpNew.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videos.size() == 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return vpNew.onTouchEvent(event);
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Same rule as the hot pager: refresh is re-enabled only at scroll offset
                        // 0.
                        if (scrollY == 0) {
                            mRefreshLayout.setEnabled(true);
                        }
                        return vpNew.onTouchEvent(event);
                    case MotionEvent.ACTION_MOVE:
                        mRefreshLayout.setEnabled(false);
                        return vpNew.onTouchEvent(event);
                    default:
                        return vpNew.onTouchEvent(event);
                }
            }
        });
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // A network type of 0 is treated as offline: it shows a message, stops both indicators,
        // drops any pending refresh request and asks for the no-network view.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setRefreshing(false);
            refreshRequested = false;
            setNoNetworkVisible(true);
            return;
        }

        // The request is tagged with this fragment's toString() so onDestroy can cancel it; the
        // connect timeout is 5000 ms.
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/video/index")
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setRefreshing(false);
                        // Shown only if no cache was loaded, per setNoNetworkVisible.
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);

                        // Indicators are cleared before the cache comparison, so they reset even
                        // when nothing is re-rendered.
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        setRefreshing(false);

                        CacheManager mCacheManager = CacheManager.getInstance(getContext());
                        String cache = mCacheManager.getString(VIDEO_CHANNEL_JSON_KEY);
                        // An unchanged response is not re-rendered. After a user refresh, the
                        // visible list page is asked to refresh itself instead.
                        if (response.equals(cache)) {
                            if (refreshRequested) {
                                refreshRequested = false;
                                if (pageFragments.size() > 0) {
                                    int position = mViewPager.getCurrentItem();
                                    // The cast holds because renderChannelJson adds only
                                    // VideoChannelListFragment instances.
                                    VideoChannelListFragment fragment = (VideoChannelListFragment) pageFragments.get(position);
                                    fragment.onRefresh();
                                }
                            }
                            return;
                        }

                        // Responses containing "失败" are not cached but are still rendered;
                        // renderChannelJson then decides from head.success.
                        if (!response.contains("失败")) {
                            mCacheManager.putString(VIDEO_CHANNEL_JSON_KEY, response);
                        }

                        renderChannelJson(response);
                    }
                });
    }

    @Override
    public void onStop2() {
        initRefreshLayout();

        showLoading();
        showNoNetwork();
        // Starts with the no-network view hidden.
        setNoNetworkVisible(false);

        stickLayout.setOnScrollChangedListener(new StickyNavLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Saved for the pager touch listeners; refresh is enabled exactly at offset 0.
                VideoChannelFragment.this.scrollY = scrollY;
                if (scrollY == 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the tag set in onStart2.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is paused and resumed only while the fragment is marked visible to the user.
        if (userVisible) {
            stopAdAutoScroll();
        }
    }

    @Override
    public void onRefresh() {
        setRefreshing(true);
        // Set before the fetch so onResponse can tell a user refresh from the initial load.
        refreshRequested = true;
        onStart2();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            startAdAutoScroll();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listeners are wired before the cache is rendered, and the cache is shown before any
        // network result.
        onStop2();
        loadCachedChannel();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the fetch runs once, after the first layout pass.
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setLoadingVisible(true);
                        onStart2();
                    }
                });
    }

    // The no-network view stays hidden once cached content has been shown
    @Override
    public void setNoNetworkVisible(boolean visible) {
        // Ignored before the base view exists; a false argument always hides the view.
        if (noNetworkView != null) {
            if (visible && !cacheLoaded) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hints that arrive before creation are ignored, so userVisible stays false until a later
        // hint.
        if (!created) {
            return;
        }

        LogUtils.logLong("setUserVisibleHint========");
        userVisible = isVisibleToUser;

        if (userVisible) {
            startAdAutoScroll();
        } else {
            stopAdAutoScroll();
        }
    }

    /**
     * Fills one ad banner, or hides it for a null or empty list. Height is (screen width − 30 dp)
     * / 5.75: a 1080 px screen at density 3 gives (1080 − 90) / 5.75 ≈ 172 px. A tap opens
     * H5Activity only when the ad has a non-empty linkUrl. The banner starts turning immediately,
     * regardless of userVisible.
     */
    public void setupBanner(ConvenientBanner banner, final List<VideoChannel.BodyBean.AdsBean> ads) {
        if (ads == null || ads.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }

        banner.setVisibility(View.VISIBLE);

        List<String> images = new ArrayList<>();
        // images is built in the same order as ads, so a click position indexes ads directly.
        for (VideoChannel.BodyBean.AdsBean item : ads) {
            images.add(item.imgUrl);
        }

        ViewGroup.LayoutParams layoutParams;
        layoutParams = banner.getLayoutParams();
        layoutParams.height = (int) ((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30)) / 5.75);

        banner.setPages(new CBViewHolderCreator<VideoAdBannerHolder>() {
            @Override
            public VideoAdBannerHolder createHolder() {
                return new VideoAdBannerHolder();
            }
        }, images).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoChannel.BodyBean.AdsBean adsBean = ads.get(position);
                if (!TextUtils.isEmpty(adsBean.linkUrl)) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra("h5_url", adsBean.linkUrl);
                    intent.putExtra("toolbar_title", "");
                    intent.putExtra("has_share", "share");
                    startActivity(intent);
                }
            }
        });

        // A single image does not loop.
        if (images.size() <= 1) {
            banner.setCanLoop(false);
        }

        DepthPageTransformer transformer = new DepthPageTransformer();
        ViewPager viewPager = banner.getViewPager();
        viewPager.setPageTransformer(true, transformer);
        banner.startTurning(4000);
    }
}
