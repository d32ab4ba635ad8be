/*
 * Hosts the design case list screen: it posts one request for classifications and tags, then
 * builds a tabbed ViewPager with one DesignToolListFragment per classification. The root view's
 * first global layout triggers onRefresh, which runs onStart2. A successful response goes through
 * parseClassify into setupTabs, and each failure path hides the loading view and shows the
 * no-network view. After setup, app bar offset changes are forwarded to every page, and a shared
 * scroll-to-top button follows per-page visibility kept in fabVisibleStates. The fragment is
 * registered on the default EventBus from onCreate to onDestroy.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.DesignToolClassTag;
import com.zendeza.zhuyitai.bean.eventbus.RefreshDesignToolEvent;
import com.zendeza.zhuyitai.bean.eventbus.ScrollToTopDTEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowMenuEvent;
import com.zendeza.zhuyitai.bean.eventbus.ShowTopDTEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//设计亮案列表界面

public class DesignToolFragment extends BaseFragment {
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;
    /**
     * Kept from ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Placeholder titles; setupTabs replaces the array with one title per server classification.
     */
    private String[] tabTitles = new String[]{"推荐", "建筑设计", "室内设计"};
    /**
     * One entry per tab; its order is the order of the tabs, fragments and fabVisibleStates.
     */
    private List<DesignToolClassTag.BodyBean.ClassifyBean> classifies;

    /**
     * Page fragments in tab order; every element is a DesignToolListFragment, which the casts in
     * the offset listener and the refresh handler rely on.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tag groups from the response, each with an added leading "全部" tag, put into every page's
     * arguments.
     */
    private ArrayList<DesignToolClassTag.BodyBean.TagListBean> tagList;

    private int lastAppbarOffset = 0;//监听传递下去的偏移
    private ArrayList<Boolean> fabVisibleStates = new ArrayList<>();//每个tab下置顶按钮是否显示
    private int currentPage;//当前显示哪个fragment

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_design_tool_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        showNoNetwork();
        // The listener removes itself on its first callback, so the initial load runs once, after
        // the root view has been laid out.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onRefresh();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with toString(), the same tag onStart2 sets through
        // .tag(this.toString()).
        OkHttpUtils.getInstance().cancelTag(toString());
        // Pairs with the register call in onCreate, so events keep arriving after onDestroyView
        // until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart2() {
        setLoadingVisible(true);
        // When CommonUtils.getNetworkType returns 0 no request is sent, and the screen switches
        // straight to the no-network state.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        //分类 + 标签
        DeviceUtils.buildPostParams()
                .url("http://app2.backend.example/app/article/tag/findClassifyAndTag.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    // Failures, including hitting the 5000 ms connection timeout, land here after
                    // super.onError runs.
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ToastUtils.showToast("网络异常，请稍后重试");
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("分类+标签 " + response);
                        // A null body is handled like a failed request.
                        if (response == null) {
                            setLoadingVisible(false);
                            setNoNetworkVisible(true);
                            ToastUtils.showToast("网络异常，请稍后重试");
                            return;
                        }
                        parseClassify(response);
                    }
                });

    }

    /**
     * 构建TAB和ViewPager
     */
    private void setupTabs() {
        // The response can arrive after onDestroyView has unbound the views and nulled appbar;
        // setup is then skipped entirely.
        if (appbar == null) {
            return;
        }
        tabTitles = new String[classifies.size()];
        for (int i = 0; i < classifies.size(); i++) {
            tabTitles[i] = classifies.get(i).classifyName;
            // A classification with an empty name is labelled "推荐".
            if (TextUtils.isEmpty(tabTitles[i])) {
                tabTitles[i] = "推荐";
            }
        }
        // Clearing both lists lets a refresh rebuild every page; fabVisibleStates gets one false
        // per page, so index i always belongs to page i.
        fragments.clear();
        fabVisibleStates.clear();
        for (int i = 0; i < classifies.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("design_tool_class_id", classifies.get(i).classifyId);
            bundle.putString("design_tool_class_name", classifies.get(i).classifyName);
            bundle.putParcelableArrayList("design_tool_tag", tagList);
            // "which" gives each page its tab index i.
            bundle.putInt("which", i);
            DesignToolListFragment shakeFragment = new DesignToolListFragment();
            shakeFragment.setArguments(bundle);
            fragments.add(shakeFragment);

            fabVisibleStates.add(false);
        }

        if (tabs != null) {
            // Up to three tabs share the width equally, with 40dp side margins added only for
            // exactly three; more tabs switch to unequal spacing with tab padding 20 and indicator
            // width 80.
            if (tabTitles.length <= 3) {
                tabs.setTabSpaceEqual(true);
                if (tabTitles.length == 3) {
                    ((AppBarLayout.LayoutParams) tabs.getLayoutParams()).leftMargin = DisplayUtils.dp2px(getContext(), 40);
                    ((AppBarLayout.LayoutParams) tabs.getLayoutParams()).rightMargin = DisplayUtils.dp2px(getContext(), 40);
                } else {
                    ((AppBarLayout.LayoutParams) tabs.getLayoutParams()).leftMargin = 0;
                    ((AppBarLayout.LayoutParams) tabs.getLayoutParams()).rightMargin = 0;
                }
            } else {
                tabs.setTabSpaceEqual(false);
                tabs.setTabPadding(20);
                tabs.setIndicatorWidth(80);
            }
            tabs.setViewPager(viewPager, tabTitles, getActivity(), fragments);
            // Keeps up to three pages on each side of the current one alive, so with four or fewer
            // classifications every page stays created while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    // On a page switch the button follows that page's stored state, so a page left
                    // scrolled down shows its button again when revisited.
                    if (fabVisibleStates.get(currentPage)) {
                        fabTop.show();
                    } else {
                        fabTop.hide();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Only changed offsets are forwarded, and each one goes to every page, not just
                // the visible one.
                if (lastAppbarOffset != verticalOffset) {
                    for (Fragment fragment : fragments) {
                        ((DesignToolListFragment) fragment).setFilterMargin(verticalOffset);
                    }
                    lastAppbarOffset = verticalOffset;
                }
            }
        });

        //置顶按钮
        fabTop.hide(false);
        // The click hides the button, asks the current page to scroll to top and shows the menu
        // through two EventBus posts, then expands the app bar with animation if it is still
        // bound.
        fabTop.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                fabTop.hide();
                EventBus.getDefault().post(new ScrollToTopDTEvent(currentPage));
                EventBus.getDefault().post(new ShowMenuEvent(true));
                if (appbar != null) {
                    appbar.setExpanded(true, true);
                }
            }
        });


        // Reached only once the tabs are built, so both overlays are cleared.
        setLoadingVisible(false);
        setNoNetworkVisible(false);
    }

    /**
     * 解析 分类和标签
     *
     * @param json
     */

    private void parseClassify(String json) {
        // A parse that yields null or a response without a head is logged and shown as the
        // no-network state.
        DesignToolClassTag response = JsonUtils.fromJson(json, DesignToolClassTag.class);
        if (response != null && response.head != null) {
            // When the server reports failure, head.msg is shown as a toast.
            if (response.head.success) {

                if (response.body != null && response.body.classify != null) {
                    classifies = response.body.classify;
                    tagList = response.body.tagList; //分类每个操作项

                    // Each group's tag list gets a "全部" entry at index 0 carrying that group's
                    // tagGroupId, changing the parsed objects before they are handed to the pages.
                    if (tagList != null && !tagList.isEmpty()) {
                        for (DesignToolClassTag.BodyBean.TagListBean tagListVo : tagList) {
                            tagListVo.tags.add(0, new DesignToolClassTag.BodyBean.TagListBean
                                    .TagsBean("全部", tagListVo.tagGroupId));
                        }
                    }
                    setupTabs();
                } else {
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                }
            } else {
                ToastUtils.showToast(response.head.msg);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }
        } else {
            LogUtils.logLong("first  json to bean 转换错误");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
        }
    }


    @Override
    public void onRefresh() {
        // Both the initial load and later refreshes come through here, so the whole tab set is
        // fetched and rebuilt each time.
        setLoadingVisible(true);
        onStart2();
    }

    @Subscribe
    public void onMessageEvent(ShowTopDTEvent event) {
        // event.position must be a page index from 0 to the page count minus 1, or set throws
        // IndexOutOfBoundsException; the button is shown or hidden at once even if that page is
        // not on screen.
        fabVisibleStates.set(event.position, event.isShow);
        if (event.isShow) {
            fabTop.show();
        } else {
            fabTop.hide();
        }
    }

    //刷新设计亮案列表
    @Subscribe
    public void onMessageEvent(RefreshDesignToolEvent event) {
        ((DesignToolListFragment) fragments.get(tabs.getCurrentTab())).onRefresh();
    }

}
