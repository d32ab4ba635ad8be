/*
 * Shows a screen with an image banner at the top and one tab per navigation category, each tab
 * holding a StandardListFragment. onCreate sends two independent POST requests, one for banner
 * items and one for the classification. Each successful reply sets its own loaded flag and calls
 * onAllDataLoaded, which builds the banner and tabs only once both flags are true, whichever reply
 * arrives first. onRefresh clears both flags and repeats the two requests. Requests are tagged
 * with the activity's toString so onDestroy can cancel them, and banner auto-turning follows
 * onStart and onStop.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.StandardBanner;
import com.zendeza.zhuyitai.bean.StandardClassify;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.StandardListFragment;
import com.zendeza.zhuyitai.view.ScreenStandardPopup;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StandardListActivity extends BaseActivity {

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.layout_collapse)
    CollapsingToolbarLayout layoutCollapse;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.fab_filter)
    ImageView fabFilter;
    /**
     * Holds the banner items from the last accepted banner reply and is null until then. The click
     * listener in setupBanner indexes into this list.
     */
    private List<StandardBanner.BodyBean> banners;
    /**
     * Holds the body of the last accepted classification reply. onHide reads it to build the tabs,
     * and the filter button reads it to size and create popups.
     */
    private StandardClassify.BodyBean classify;
    private String[] tabTitles;
    /**
     * Holds one filter popup per tab, created lazily on the first click for that tab and reused
     * afterwards. The array length is fixed at the tab count seen on the first click.
     */
    private ScreenStandardPopup[] filterPopups;

    private void setupBanner() {
        // When there is no banner data, the banner is hidden and none of the paging setup runs.
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        } else {
            banner.setVisibility(View.VISIBLE);
        }

        // Collects image paths in the same order as banners. The banner height is then set to
        // screen width divided by 4.17: a 1080 px wide screen gives 1080 / 4.17 ≈ 258.99, which
        // the int cast truncates to 258 px.
        List<String> picPaths = new ArrayList<>();
        for (StandardBanner.BodyBean bodyBean : banners) {
            picPaths.add(bodyBean.pic_path);
        }

        //  1:0.24
        banner.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth(activity) / 4.17);

        // The holder creator builds a new ImageBannerHolder2 whenever the banner needs a page
        // view, and the page contents come from picPaths.
        banner.setPages(new CBViewHolderCreator<ImageBannerHolder2>() {
                   @Override
                   public ImageBannerHolder2 createHolder() {
                       return new ImageBannerHolder2();
                   }
               }
                , picPaths)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes banners directly, which works because picPaths was
                        // built from the same list in the same order.
                        StandardBanner.BodyBean item = banners.get(position);
                        ActivityRouter.openPageSimple(activity,
                                item.link_type, item.link_id, item.news_type, item.info_type, item.link_url);
                    }
                });

        // With two or more items the dot indicator is shown. A single item gets no indicator and
        // looping is turned off, so that item stays in place.
        if (banners.size() > 1) {
            //设置指示器图标
            banner.setPageIndicator(new int[]{R.drawable.ic_dot_transparent
                    , R.drawable.ic_dot_cyan});
        } else {
            //不循环
            banner.setCanLoop(false);
        }

        DepthPageTransformer depthPageTransformer = new DepthPageTransformer();
        // Passing true asks the ViewPager to draw its pages in reverse drawing order while
        // DepthPageTransformer animates page changes.
        banner.getViewPager().setPageTransformer(true, depthPageTransformer);

        // The guard keeps the timer from being started twice if setupBanner runs again, for
        // example after onRefresh. Pages turn every 4000 ms.
        if (!banner.isTurning()) {
            //开始自动翻页
            banner.startTurning(4000);
        }
    }

    /**
     * Both success callbacks call this method, and it acts only when both flags are true. For
     * example, if the banner reply arrives first, bannerLoaded becomes true while classifyLoaded
     * is still false, so nothing happens. When the classify reply arrives, both flags are true, so
     * the banner and tabs are built and the loading view is hidden.
     */
    private void onAllDataLoaded() {
        if (bannerLoaded && classifyLoaded) {
            //加载所有数据后
            setupBanner();
            // onHide is reused here to build the tabs from classify.
            onHide();

            setLoadingVisible(false);
        }
    }

    /**
     * Holds the fragments handed to the tab layout. onHide clears and refills the list, so
     * repeated loads do not append duplicate fragments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * A successful banner reply sets this flag, and onRefresh resets it.
     */
    private boolean bannerLoaded = false;
    public void requestBanner() {
        // A network type of 0 is treated as no connection: a toast is shown and the no-network
        // view replaces the loading view without any request being sent.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // Sends a POST with a 5000 ms connect timeout. The tag is what onDestroy uses to cancel
        // the call.
        DeviceUtils.buildPostParams()
                .url("http://app2.portal.example/app/standard/getBanner.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // super.onError runs LoginCheckCallback's own error handling before this
                        // screen shows the no-network view.
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("banner: " + response);
                        StandardBanner bean = JsonUtils.fromJson(response, StandardBanner.class);
                        // A reply is accepted when it parses and has a head. Its body may still be
                        // null or empty, and setupBanner handles that by hiding the banner. When
                        // the reply is rejected, bannerLoaded stays false, so onAllDataLoaded does
                        // not complete in this cycle.
                        if (bean != null && bean.head != null) {
                            banners = bean.body;
                            bannerLoaded = true;
                            onAllDataLoaded();
                        } else {
                            setNoNetworkVisible(true);
                        }
                    }
                });
    }


    /**
     * A successful classification reply sets this flag, and onRefresh resets it.
     */
    private boolean classifyLoaded = false;
    /**
     * Follows the same steps as requestBanner for the classification data, and the two requests
     * run in parallel.
     */
    public void requestClassify() {
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://app2.portal.example/app/standard/getClassify.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("分类" + response);
                        StandardClassify bean = JsonUtils.fromJson(response, StandardClassify.class);
                        // Uses the same acceptance rule as the banner reply, parsing plus a head.
                        // navClassifys may still be empty, in which case onHide builds no tabs.
                        if (bean != null && bean.head != null) {
                            classify = bean.body;
                            classifyLoaded = true;
                            onAllDataLoaded();
                        } else {
                            setNoNetworkVisible(true);
                        }
                    }
                });
    }

    @Override
    public void onHide() {
        if (classify != null && classify.navClassifys != null && !classify.navClassifys.isEmpty()) {
            String[] tabTitles =  new String[classify.navClassifys.size()];
            fragments.clear();
            for (int i = 0; i < classify.navClassifys.size(); i++) {
                tabTitles[i] = classify.navClassifys.get(i).dictName;
                Bundle bundle = new Bundle();
                // Each fragment receives its tab index, its category's dictId and, when present,
                // the whole standardClassifys list. For example, three categories give fragments
                // at positions 0, 1 and 2 that share the same list.
                bundle.putInt("standard_tab_position", i);
                bundle.putString("standard_tab_id", classify.navClassifys.get(i).dictId);
                if (classify.standardClassifys != null && !classify.standardClassifys.isEmpty()) {
                    bundle.putParcelableArrayList("standard_tab_classify",
                            classify.standardClassifys);
                }
                StandardListFragment fragment = new StandardListFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            // Titles and fragments are passed in matching order, so tab i shows fragment i.
            tabs.setViewPager(viewpagerTab, tabTitles, getSupportFragmentManager(), fragments);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_standard_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustTitleMargin();

        // showNoNetwork and showLoading are called before their visibility setters. The screen
        // then starts in the loading state with the no-network view hidden.
        showNoNetwork();
        showLoading();
        setNoNetworkVisible(false);
        setLoadingVisible(true);

        // Both requests are sent one after the other without waiting, and onAllDataLoaded joins
        // their results.
        requestBanner();
        requestClassify();
        setupMenu();

        fabFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before the classification has loaded, or when there are no
                // categories, are ignored.
                if (classify != null && viewpagerTab != null
                        && classify.navClassifys != null && !classify.navClassifys.isEmpty()) {
                    if (filterPopups == null) {
                        filterPopups = new ScreenStandardPopup[classify.navClassifys.size()];
                    }

                    // The popup for the current tab is created on first use with that tab's index
                    // and reused on later clicks, so each tab keeps its own filter popup.
                    int currentIndex = viewpagerTab.getCurrentItem();
                    if (filterPopups[currentIndex] == null) {
                        filterPopups[currentIndex] = new ScreenStandardPopup(activity,
                                classify.standardClassifys, currentIndex);
                    }
                    filterPopups[currentIndex].show();
                }
            }
        });
    }

    private void setupMenu() {
        // Adds the search entry to the toolbar's own ActionMenuView. Clearing the menu first stops
        // repeated calls from adding a second item.
        actionMenuView.getMenu().clear();
        MenuItem menuItem = actionMenuView.getMenu().add(0, R.id.action_search,
                Menu.NONE, "搜索");
        menuItem.setIcon(R.drawable.search_standard_bold);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(context, StandardSearchActivity.class));
                return true;
            }
        });
    }

    /**
     * Sets the title's left margin to (screen width minus title width) / 2 minus 56 dp. For
     * example, a 1080 px screen, a 300 px title and 56 dp at density 3 (168 px) give (1080 - 300)
     * / 2 - 168 = 222 px.
     */
    private void adjustTitleMargin() {
        // measure(0, 0) passes UNSPECIFIED measure specs, so the text reports its natural width
        // before layout has run.
        toolbarTitle.measure(0, 0);
        int measuredWidth = toolbarTitle.getMeasuredWidth();
        int width = (DisplayUtils.getScreenWidth(context) - measuredWidth) / 2 - DisplayUtils.dp2px(context, 56.0F);

        ((ViewGroup.MarginLayoutParams) toolbarTitle.getLayoutParams()).leftMargin = width;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests still in flight that carry this activity's tag, which both request
        // methods set.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onRefresh() {
        bannerLoaded = false;
        classifyLoaded = false;

        setNoNetworkVisible(false);
        setLoadingVisible(true);

        requestBanner();
        requestClassify();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes auto-turning only while the banner is visible. setupBanner hides the banner when
        // there are no items.
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            banner.startTurning(4000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the page timer while the screen is not visible, and onStart restarts it.
        if (banner != null && banner.isTurning()) {
            //停止翻页
            banner.stopTurning();
        }
    }


}
