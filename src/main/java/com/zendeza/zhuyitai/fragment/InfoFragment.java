/*
 * Shows a tabbed list of info channels with a search entry, a publish button, a share button and a
 * scroll-to-top button. The tab list and the share settings each come first from CacheManager and
 * then from a POST request; successful responses are written back to the cache. A parsed tab list
 * goes through handleTabResponse into bindData, which builds one InfoListFragment per tab and
 * attaches them to the ViewPager and SlidingTabLayout. tabNames, tabFragments and tabTopFlags are
 * parallel lists indexed by page position, and currentPage selects from them. EventBus events from
 * the child lists set the per-tab scroll-to-top flag, and this fragment posts events to scroll a
 * list back to its top.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.InfoShare;
import com.zendeza.zhuyitai.bean.InfoTab;
import com.zendeza.zhuyitai.bean.eventbus.RefreshInfoEvent;
import com.zendeza.zhuyitai.bean.eventbus.ScrollToTopEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowMenuEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowTopEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.PublishNewActivity;
import com.zendeza.zhuyitai.ui.SearchActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.info.PublishPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InfoFragment extends BaseFragment {
    /**
     * Cache key for the raw tab-list response; requestData writes it and loadTabsFromCache reads
     * it back into handleTabResponse.
     */
    public static String classifyJsonKey = "info_tab_classify_json";
    /**
     * Cache key for the raw share response, written and read only in loadShareInfo.
     */
    public static String shareJsonKey = "info_tab_share_json";
    Unbinder unbinder;
    private float tabOffsetPx;
    private ArrayList<String> tabNames = new ArrayList<>();
    private InfoListFragment infoListFragment;
    private InfoListFragment secondInfoListFragment;
    private InfoLikeListFragment likeListFragment;
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private PublishPopup pagerAdapter;
    /**
     * Index of the selected page, set only in onPageSelected and starting at 0; share and
     * scroll-to-top clicks use it to index tabFragments and tabTopFlags.
     */
    private int currentPage;
    /**
     * Tab descriptors from the last successful handleTabResponse; bindData builds one page from
     * each entry.
     */
    private List<InfoTab.BodyBean> tabBodies;
    /**
     * General share data taken from the cache or the server, used whenever the current tab's list
     * gives none.
     */
    private InfoShare.BodyBean shareBody;
    private boolean initialized = false;
    private boolean autoRefresh = true;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * One flag per tab, kept parallel to tabFragments: true means that tab's scroll-to-top button
     * should show; bindData resets every flag to false.
     */
    private ArrayList<Boolean> tabTopFlags = new ArrayList<>();

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tab_info)
    SlidingTabLayout tabInfo;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;
    @BindView(R.id.layout_search)
    FrameLayout layoutSearch;
    @BindView(R.id.img_fabu)
    ImageView imgFabu;
    @BindView(R.id.img_share)
    ImageView imgShare;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registration lasts from onCreate to onDestroy, so it outlives each view created in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both network requests are tagged with toString(), so this cancels whichever of them is
        // still pending for this instance.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; see InfoFragment_ViewBinding.unbind.
        unbinder.unbind();
    }

    /**
     * Shows the share button at once from held or cached data, then refreshes that data from the
     * server when a network is available.
     */
    private void loadShareInfo() {

        // The cache is read only while no share data is held, and a cached body is taken only when
        // its head reports success.
        if (shareBody == null) {
            String cacheJson = CacheManager.getInstance(getContext()).getString(shareJsonKey);
            if (!TextUtils.isEmpty(cacheJson)) {
                InfoShare shareCache = JsonUtils.fromJson(cacheJson, InfoShare.class);
                if (shareCache != null && shareCache.body != null && shareCache.head.success) {
                    shareBody = shareCache.body;
                }
            }
        }

        if (shareBody != null) {
            // The button starts GONE, so this listener is attached only on the first cached load;
            // a later successful network response replaces it.
            if (imgShare.getVisibility() == View.GONE) {
                imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fall back to the general share info when the current tab has none
                        InfoShare.BodyBean shareData = currentPage < tabFragments.size() ? ((InfoListFragment) tabFragments.get(currentPage)).getShareBody() : null;
                        if (shareData == null) shareData = shareBody;
                        AppActionUtils.showShareBoard(getActivity(), shareData.url, "", shareData.titel, shareData.description);
                    }
                });
                imgShare.setVisibility(View.VISIBLE);
            }
        }

        // A network type of 0 means no connection, as in requestData, so the button keeps whatever
        // state the cache gave it.
        if (CommonUtils.getNetworkType(getContext()) == 0) return;

        DeviceUtils.buildPostParams().url("http://app.host.example/app/news/index/findShareTitle.action").tag(toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logLong("分享   " + response);

                CacheManager cacheManager = CacheManager.getInstance(getContext());

                // Cache only responses that do not report a failure
                if (!response.contains("失败")) cacheManager.putString(shareJsonKey, response);

                InfoShare shareResponse = JsonUtils.fromJson(response, InfoShare.class);

                // A missing head or body, or a head without success, hides the button; only a
                // successful response replaces shareBody.
                if (shareResponse != null && shareResponse.head != null && shareResponse.body != null) {
                    if (!shareResponse.head.success) {
                        imgShare.setVisibility(View.GONE);
                    } else {
                        shareBody = shareResponse.body;

                        imgShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InfoShare.BodyBean shareData = currentPage < tabFragments.size() ? ((InfoListFragment) tabFragments.get(currentPage)).getShareBody() : null;
                                if (shareData == null) shareData = shareBody;
                                AppActionUtils.showShareBoard(getActivity(), shareData.url, "", shareData.titel, shareData.description);
                            }
                        });

                        imgShare.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgShare.setVisibility(View.GONE);
                }
            }

            // On a request error the button keeps whatever state the cache gave it.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Handles both cached and network tab JSON. Unparsable JSON or an empty tab list shows the
     * no-network view. A successful head rebuilds the tabs. A failed head shows its message and
     * leaves any tabs already built in place.
     */
    private void handleTabResponse(String infoTabJson) {

        InfoTab tabs = JsonUtils.fromJson(infoTabJson, InfoTab.class);

        if (tabs == null || tabs.head == null || tabs.body == null || tabs.body.size() == 0) {
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        if (tabs.head.success) {
            tabBodies = tabs.body;

            bindData();

            setLoadingVisible(false);
            setNoNetworkVisible(false);

        } else {
            ToastUtils.showToast(tabs.head.msg);
            setLoadingVisible(false);
        }

    }

    /**
     * Checks login first, then asks for a nickname if none is set, and opens the publish screen
     * only when both checks pass.
     */
    private void openPublish() {
        if (!UserUtils.checkLogin(getActivity())) return;
        if (!UserUtils.hasNickName(getActivity())) {
            NickNameDialogs.showSetNameDialog(getActivity(), null);
            return;
        }
        startActivity(new Intent(getActivity(), PublishNewActivity.class));
    }

    /**
     * With nothing cached this does nothing, and the loading view stays up until the network
     * response arrives.
     */
    private void loadTabsFromCache() {
        CacheManager manager = CacheManager.getInstance(getContext());
        String cacheJson = manager.getString(classifyJsonKey);
        if (!TextUtils.isEmpty(cacheJson)) handleTabResponse(cacheJson);
    }

    /**
     * Sends analytics event "029" with the current tab's name, or a fixed default name when no
     * tabs have been built yet.
     */
    public void reportChannelStat() {
        Map<String, String> map = new HashMap<>();
        if (tabNames.size() > 0) {
            map.put("infoChannel", tabNames.get(viewpagerTab.getCurrentItem()));
            LogUtils.logLong("统计 ---" + " " + tabNames.get(viewpagerTab.getCurrentItem()));
        } else {
            map.put("infoChannel", "全部");
            LogUtils.logLong("第一次 --- " + " 统计 --- " + "全部");
        }
        MobclickAgent.onEvent(getContext(), "029", map);
    }

    public void selectTab(int position) {
        viewpagerTab.setCurrentItem(position, true);
    }

    @Override
    public void requestData() {
        super.requestData();
        // With no connection no request is sent: a toast is shown, the loading view is hidden and
        // the no-network view is shown.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");

            setLoadingVisible(false);
            setNoNetworkVisible(true);

            return;
        }

        DeviceUtils.buildPostParams().url("http://app.host.example/app/news/index/getClassify.action").tag(toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                CacheManager cacheManager = CacheManager.getInstance(getContext());
                // This is a plain text search of the raw body, done before parsing, so a cached
                // body may still be rejected when handleTabResponse parses it.
                if (!response.contains("失败")) cacheManager.putString(classifyJsonKey, response);

                handleTabResponse(response);
            }

            @Override
            public void onError(Call call, Exception e) {

                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }
        });
    }

    /**
     * Rebuilds all pages from tabBodies. For example, three bodies give three InfoListFragments
     * whose arguments hold positions 0, 1 and 2, and three false top flags. It can run twice, once
     * for cached data and once for the network response.
     */
    public void bindData() {

        tabNames.clear();
        tabFragments.clear();
        tabTopFlags.clear();
        for (int i = 0; i < tabBodies.size(); i++) {
            InfoTab.BodyBean body = tabBodies.get(i);
            // A null or empty value is stored as "" so the fragment argument is never null.
            if (TextUtils.isEmpty(body.dictValue)) body.dictValue = "";
            tabNames.add(body.dictName);
            Bundle args = new Bundle();
            args.putInt("info_position", i);
            args.putString("info_tab_name", body.dictName);
            args.putString("info_tab_value", body.dictValue);
            args.putString("info_tab_id", body.dictId);
            Fragment fragment;
            fragment = new InfoListFragment();
            fragment.setArguments(args);
            tabFragments.add(fragment);
            tabTopFlags.add(false);
        }

        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewpagerTab.setOffscreenPageLimit(2);
        tabInfo.setViewPager(viewpagerTab, tabNames.toArray(new String[tabNames.size()]), getActivity(), tabFragments);

        // The previous listener is removed because bindData can run more than once; without this
        // each run would add another listener and repeat the analytics event.
        if (pageChangeListener != null) viewpagerTab.removeOnPageChangeListener(pageChangeListener);
        viewpagerTab.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Map<String, String> map = new HashMap<>();
                map.put("infoChannel", tabNames.get(position));
                MobclickAgent.onEvent(getContext(), "029", map);
                currentPage = position;
                // For example, if tab 1 earlier reported ShowTopEvent(1, true), returning to tab 1
                // shows the button again and moving to a tab with a false flag hides it.
                if (tabTopFlags.get(currentPage)) {
                    fabTop.show();
                } else {
                    fabTop.hide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabOffsetPx = DisplayUtils.dp2px(getContext(), 45.0F);
        // Starts hidden without animation, because every flag was just reset to false.
        fabTop.hide(false);
        fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabTop.hide();
                // The event carries the page index so that only the matching list scrolls; the
                // menu is then shown and the app bar expanded so the header is visible again.
                EventBus.getDefault().post(new ScrollToTopEvent(currentPage));

                EventBus.getDefault().post(new ShowMenuEvent(true));

                if (appbar != null) appbar.setExpanded(true, true);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showLoading();
        showNoNetwork();

        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        imgFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish();
            }
        });

        // Start the first refresh once the layout has been measured
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that the refresh runs only after the first layout
                // pass and not after every relayout.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onRefresh();
            }
        });

        // Runs synchronously, before the layout callback fires, so cached tabs can appear before
        // the network refresh starts.
        loadTabsFromCache();
    }

    @Subscribe
    public void onMessageEvent(RefreshInfoEvent event) {
        // The target page is taken from the tab strip's current tab, not from currentPage.
        InfoListFragment curentInfListFragment = (InfoListFragment) tabFragments.get(tabInfo.getCurrentTab());
        curentInfListFragment.onRefresh();
    }

    @Subscribe
    public void onMessageEvent(ShowTopEvent event) {
        // The flag is stored for the reporting tab's position, and the button is shown or hidden
        // at once whatever page is current.
        tabTopFlags.set(event.position, event.isShow);

        if (event.isShow) {
            fabTop.show();
        } else {
            fabTop.hide();
        }
    }

    @Override
    public void onRefresh() {
        // Shows loading, then starts the tab request and the share request, which complete
        // independently.
        setLoadingVisible(true);
        requestData();
        loadShareInfo();
    }
}
