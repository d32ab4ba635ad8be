/*
 * Loads design-tool categories and tag groups from the server, then builds one
 * DesignToolListFragment page per category and shows the pages in a ViewPager with a
 * SlidingTabLayout. Loading starts after the first layout pass and follows onRefresh, then
 * onStart2 with its network check and POST request, then parseClassTag, then setupTabs.
 * pageTopFlags keeps, for each page position, whether the scroll-to-top button should show. Pages
 * update it through ShowTopDTEvent, and it is read again whenever another page is selected. The
 * fragment is subscribed to EventBus from onCreate until onDestroy, and its requests are tagged
 * with this.toString() so they can be cancelled by that tag.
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
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DesignToolHomeFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fab_top)
    FloatingActionButton fabTop;
    /**
     * These are only the starting titles; setupTabs replaces them with one title per loaded
     * category.
     */
    private String[] titles = {"推荐", "建筑设计", "室内设计"};
    private ArrayList<Fragment> pages = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * Holds one entry per page, indexed by page position and starting as false; it must stay the
     * same length as pages.
     */
    private ArrayList<Boolean> pageTopFlags = new ArrayList<>();
    private int currentPage;
    private List<DesignToolClassTag.BodyBean.ClassifyBean> classifyList;
    private ArrayList<DesignToolClassTag.BodyBean.TagListBean> tagList;

    /**
     * Expects classifyList to be non-null, which parseClassTag checks before calling it; titles,
     * pages and pageTopFlags are all built with the same length.
     */
    private void setupTabs() {
        titles = new String[classifyList.size()];
        for (int i = 0; i < classifyList.size(); i++) {
            titles[i] = classifyList.get(i).classifyName;
            // A null or empty category name falls back to the default title for the tab, but the
            // bundle below still receives the raw name.
            if (TextUtils.isEmpty(titles[i])) {
                titles[i] = "推荐";
            }
        }

        // Clearing first means a refresh rebuilds the lists instead of appending a second set of
        // pages and flags.
        pages.clear();
        pageTopFlags.clear();
        for (int i = 0; i < classifyList.size(); i++) {
            Bundle data = new Bundle();

            data.putString("design_tool_class_id", classifyList.get(i).classifyId);
            data.putString("design_tool_class_name", classifyList.get(i).classifyName);
            // Every page receives the whole tag list, including the extra leading entries that
            // parseClassTag inserted.
            data.putParcelableArrayList("design_tool_tag", tagList);
            data.putInt("which", i);


            DesignToolListFragment fragment = new DesignToolListFragment();
            fragment.setArguments(data);
            pages.add(fragment);
            pageTopFlags.add(false);
        }
        // tabs is null once the view has been unbound, and in that case the pager and tab wiring
        // is skipped.
        if (tabs != null) {
            tabs.setViewPager(viewPager, titles, getActivity(), pages);
            tabs.updateTabBackground(R.drawable.bg_grey_radius, 0);// 设置用于指示当前页的样式
            // Keeps up to three pages on each side of the current one alive, so with three
            // categories no page is destroyed while the user swipes between them.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    //记录当前fragment的位置
                    DesignToolHomeFragment.this.currentPage = position;

                    // Restores the button state that the newly selected page last reported, so
                    // each page keeps its own visibility.
                    if (pageTopFlags.get(currentPage)) {
                        fabTop.show();
                    } else {
                        fabTop.hide();
                    }


                    tabs.updateTabBackground(R.drawable.bg_grey_radius, position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        // The button starts hidden, with no animation, until a page reports through ShowTopDTEvent
        // that it should show.
        fabTop.hide(false);
        fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabTop.hide();
                // The event carries the current page index so that subscribers can tell which page
                // should scroll to the top.
                EventBus.getDefault().post(new ScrollToTopDTEvent(currentPage));
                EventBus.getDefault().post(new ShowMenuEvent(true));
            }
        });

        setLoadingVisible(false);
        setNoNetworkVisible(false);
    }

    /**
     * If parsing fails or the head is missing, only a log line is written; if the head reports
     * failure, the server's msg is shown; if the body or classify is missing, nothing is done.
     */
    private void parseClassTag(String response) {
        DesignToolClassTag designToolClassTag = JsonUtils.fromJson(response, DesignToolClassTag.class);
        if (null != designToolClassTag && designToolClassTag.head != null) {
            if (!designToolClassTag.head.success) {
                ToastUtils.showToast(designToolClassTag.head.msg);
                return;
            }
            if (designToolClassTag.body != null && designToolClassTag.body.classify != null) {
                classifyList = designToolClassTag.body.classify;

                tagList = designToolClassTag.body.tagList;
                if (tagList != null && !tagList.isEmpty()) {
                    // 每个标签组前插入“全部”选项
                    for (DesignToolClassTag.BodyBean.TagListBean tagsBeanList : tagList) {

                        // Adds an "all" entry at index 0 of each group, carrying that group's id;
                        // a group with tags [A, B] becomes [all, A, B]. Each response is parsed
                        // into new objects, so a refresh does not add the entry twice.
                        tagsBeanList.tags.add(0, new DesignToolClassTag.BodyBean.TagListBean.TagsBean("全部", tagsBeanList.tagGroupId));
                    }
                }

                setupTabs();
            }
        } else {
            LogUtils.logLong("first  json to bean 转换错误");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_design_tool_home;
    }

    /**
     * Sends the request with a 5-second connect timeout, tagged with this.toString() to match the
     * cancelTag calls in onDestroy and onDestroyView.
     */
    @Override
    public void onStart2() {
        setLoadingVisible(true);
        // A network type of 0 is treated as having no connection, so the request is skipped and
        // the no-network view is shown.
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        //GET设计工具分类标签(页卡前)
        DeviceUtils.buildPostParams().url("http://app2.example/app/article/tag/findClassifyAndTag.action").tag(this.toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {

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
                // A null body is handled the same way as a network error.
                if (null == response) {
                    setLoadingVisible(false);
                    setNoNetworkVisible(true);
                    ToastUtils.showToast("网络异常，请稍后重试");
                    return;
                }

                parseClassTag(response);
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here and unsubscribing in onDestroy keeps the subscription in place across
        // view recreation.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the unbinder so that onDestroyView can null out the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this.toString());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still in flight when only the view is torn down, so a late response
        // does not arrive to rebuild tabs for a view that no longer exists.
        OkHttpUtils.getInstance().cancelTag(this.toString());
        unbinder.unbind();
    }

    @Subscribe
    public void onMessageEvent(ShowTopDTEvent event) {
        // event.position indexes pageTopFlags, so it must be a page position created by setupTabs.
        pageTopFlags.set(event.position, event.isShow);
        if (event.isShow) {
            fabTop.show();
        } else {
            fabTop.hide();
        }
    }

    @Override
    public void onRefresh() {
        // Sends the request again, and a successful response rebuilds every tab and page from
        // scratch.
        setLoadingVisible(true);
        onStart2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 在onViewCreated 里显示  loading中页面
        showLoading();
        showNoNetwork();
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes onRefresh run once per view creation
                        // rather than on every layout pass.
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        onRefresh();
                    }
                });

    }

    @Subscribe
    public void onMessageEvent(RefreshDesignToolEvent event) {

        // Refreshes only the page under the selected tab; the cast holds because setupTabs adds
        // only DesignToolListFragment instances.
        DesignToolListFragment designToolListFragment = (DesignToolListFragment) pages.get(tabs.getCurrentTab());
        designToolListFragment.onRefresh();
    }
}
