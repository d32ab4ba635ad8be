/*
 * Builds the home screen from a JSON feed and keeps it current: a cached copy is drawn right after
 * the view is created, then a network fetch replaces it and re-renders only when the body has
 * changed. renderHome parses the feed, keeps the supported column types and hands them, with
 * entrances and banners, to a new HomeRecyclerAdapter. Two more requests, membership and
 * year-report URL, run side by side and share the flags memberChecked, isMember, billUrl and
 * showBillDialog, so that whichever answers last can show the year-report popup or its floating
 * entry. EventBus events drive the unread-message dot and the adapter's user-info state.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.HomeRecyclerAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.GetYearReport;
import com.zendeza.zhuyitai.bean.Home;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.bean.eventbus.UnReadMessageEvent;
import com.zendeza.zhuyitai.bean.eventbus.UserIdentityEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.MyInfoActivity;
import com.zendeza.zhuyitai.view.YearReportPopup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Replaced by a new instance on every render; onPause and onResume null-check it because
     * nothing is rendered until the cache or network delivers a usable feed.
     */
    private HomeRecyclerAdapter adapter;
    /**
     * Cache key under which the last home feed body is stored and later compared against fresh
     * responses.
     */
    private static final String HOME_JSON_KEY = "home_json";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.layout_no_network)
    FrameLayout layoutNoNetWork;

    @BindView(R.id.red_point)
    ImageView redPoint;

    @BindView(R.id.layout_year_report)
    FrameLayout layoutYearReport;

    @BindView(R.id.image_report)
    ImageView imageReport;

    @BindView(R.id.image_close)
    ImageView imageClose;

    @BindView(R.id.image_message)
    ImageView imageMessage;

    /**
     * cacheLoaded keeps the no-network layout hidden once cached content is on screen;
     * memberChecked and isMember are written by the membership response and read by
     * showYearReport.
     */
    private boolean cacheLoaded = false, memberChecked = false, isMember = false;
    /**
     * billUrl and showBillDialog come from the year-report response; userToken is compared with
     * the stored token in setUserVisibleHint.
     */
    private String billUrl, showBillDialog, userToken;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void renderHome(String body) {
        // A null result, or a feed without head, body or columns, falls to the else branch and is
        // treated like a network failure.
        Home home = JsonUtils.fromJson(body, Home.class);

        if (home != null && home.head != null && home.body != null && home.body.columns != null){
            // A parsed but unsuccessful feed only shows the server message and leaves any current
            // adapter untouched.
            if (!home.head.success) {
                ToastUtils.showToast(home.head.msg);
                return;
            }

            List columnsEntities = new ArrayList<>();

            // 只保留支持的栏目类型
            for (int i=0;i<home.body.columns.size();i++){
                // Column types 1 and 4 to 13 are kept and any other is dropped; for types 1, 2, 5,
                // 14 only the columns of type 1 and 5 reach the adapter.
                int type = home.body.columns.get(i).prc_content_type;

                switch (type){
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        columnsEntities.add(home.body.columns.get(i));
                        break;
                }
            }

            // A fresh adapter is built each time, so callers stop the old adapter's marquee before
            // calling this.
            adapter = new HomeRecyclerAdapter(getActivity(),
                    home.body.entrance_list,
                    home.body.banners,
                    columnsEntities,
                    mRefreshLayout);

            mRecyclerView.setAdapter(adapter);

            UserUtils.fetchUserInfo(getContext());
        }else {
            ToastUtils.showToast("网络异常，请稍后再试");

            // The no-network layout stays hidden if a cached feed was already rendered.
            setNoNetworkVisible(true);
        }
    }

    private void loadCachedHome(){
        String cachedHome = CacheManager.get(getContext()).getAsString(HOME_JSON_KEY);

        // With no cached body, nothing is drawn and cacheLoaded stays false, so a later failure
        // can show the no-network layout.
        if (!TextUtils.isEmpty(cachedHome)) {
            renderHome(cachedHome);

            cacheLoaded = true;
        }
    }

    private void checkMembership() {
        // A network type of 0 is the case onStart2 treats as offline; the check is then skipped
        // without touching memberChecked.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            return;
        }

        // The stored token equal to the default value passed here means no logged-in user, so
        // membership is not asked for.
        if ("暂无".equals(PrefsUtils.getConfigString(getActivity(), "user_token", "暂无"))){
            return;
        }

        String userId = PrefsUtils.getConfigString(getContext(), "user_id", "");

        DeviceUtils.buildPostParams()
                .url("http://app2.backend.example/app/knowledgeMemberOrder/ifMember.action")
                .addParams("userId", userId)

                .tag(HomeFragment.this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body) {
                        LogUtils.logLong(body);

                        // Set before parsing, so a malformed reply still counts as checked and
                        // lets a later year-report reply call showYearReport.
                        memberChecked = true;

                        MemberInfo memberInfo = JsonUtils.fromJson(body, MemberInfo.class);

                        if (memberInfo == null || memberInfo.head == null || memberInfo.body == null) {
                            return;
                        }

                        isMember = memberInfo.body.isMember;

                        // If the year-report reply has not arrived yet, billUrl is still empty and
                        // showYearReport returns at once; the other callback then triggers it.
                        showYearReport();
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    private void checkYearReport() {
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            return;
        }

        DeviceUtils.buildPostParams()
                .url("https://app2.backend.example/app/index/getBillUrl.action")
                .tag(HomeFragment.this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String body) {
                        LogUtils.logLong(body);

                        GetYearReport getYearReport = JsonUtils.fromJson(body, GetYearReport.class);

                        // An empty URL leaves billUrl as it was, which resetAndRefresh has
                        // cleared, so nothing is shown.
                        if (getYearReport == null || getYearReport.head == null
                                || getYearReport.body == null || TextUtils.isEmpty(getYearReport.body.bill_H5_Url)) {
                            return;
                        }

                        billUrl = getYearReport.body.bill_H5_Url;

                        showBillDialog = getYearReport.body.show_bill_dialog;

                        // Only shows once the membership reply has been handled; otherwise the
                        // membership callback shows it later, so arrival order does not matter.
                        if (memberChecked){
                            showYearReport();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Needs a URL, the show flag equal to "1" and a member; non-members see nothing.
     */
    private void showYearReport(){
        if (TextUtils.isEmpty(billUrl)){
            return;
        }

        if (!"1".equals(showBillDialog)) return;

        if (isMember){
            // The first qualifying display is a popup and the flag is then cleared, so every later
            // display uses the floating entry on the home layout instead.
            if (PrefsUtils.getFirstBoolean(getActivity(), "is_first_show_year_report", true)){
                new YearReportPopup(getActivity(), billUrl).show();

                PrefsUtils.putFirstBoolean(getActivity(), "is_first_show_year_report", false);
            }else {
                layoutYearReport.setVisibility(View.VISIBLE);
                imageClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutYearReport.setVisibility(View.GONE);
                    }
                });

                imageReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("h5_url", billUrl);
                        intent.putExtra("has_share", "yearReport");
                        getActivity().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Clears memberChecked and billUrl so a stale result cannot show the report, then starts both
     * checks again; isMember and showBillDialog keep old values until replies overwrite them.
     */
    public void resetAndRefresh(){
        layoutYearReport.setVisibility(View.GONE);

        memberChecked = false;
        billUrl = "";

        checkYearReport();
        checkMembership();
    }

    @Override
    public void onStart2() {
        // Also called by onRefresh, so pull-to-refresh and the no-network retry both run this full
        // fetch.
        super.onStart2();

        int netWorkType = CommonUtils.getNetworkType(getContext());

        if (netWorkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");

            // Stops the refresh spinner that onViewCreated or the retry click turned on.
            setLoadingVisible(false);

            setNoNetworkVisible(true);

            return;
        }

        DeviceUtils.buildPostParams()
                .url("https://app2.backend.example/app/index/getIndexInfo.action")
                .tag(HomeFragment.this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    // LoginCheckCallback's own error handling runs first, then the spinner stops
                    // and the no-network layout may appear.
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);

                        setLoadingVisible(false);

                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String body) {

                        LogUtils.logLong(body);

                        setNoNetworkVisible(false);

                        setLoadingVisible(false);

                        CacheManager cache = CacheManager.get(getContext());

                        // An unchanged body skips re-rendering so the current adapter, banner and
                        // marquee keep running; only the unread count is refreshed.
                        if (body.equals(cache.getAsString(HOME_JSON_KEY))){
                            UserUtils.fetchUnreadMessages();
                            return;
                        }

                        // A body containing that literal text is still rendered but not cached, so
                        // the previous cached feed is kept.
                        if (!body.contains("失败")){
                            cache.put(HOME_JSON_KEY, body);
                        }

                        // The old adapter's marquee is stopped before renderHome replaces the
                        // adapter.
                        if (adapter != null){
                            adapter.stopMarquee();
                        }

                        renderHome(body);
                    }
                });
    }

    @Override
    public void onStop2() {
        initRefreshLayout();
        initRecyclerView();

        showNoNetwork();

        setNoNetworkVisible(false);

        imageMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.startActivityWithTitle(getActivity(), "消息中心", MyInfoActivity.class);
            }
        });
    }

    @Override
    public void showNoNetwork() {

        // Only installs the retry handler; visibility is controlled by setNoNetworkVisible.
        layoutNoNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoNetworkVisible(false);

                setLoadingVisible(true);

                onRefresh();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Guarded because it can be reached from a network callback after the views are gone.
        if (mRefreshLayout != null){
            mRefreshLayout.setRefreshing(visible);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending requests are cancelled by the shared tag so their callbacks do not touch unbound
        // views.
        EventBus.getDefault().unregister(this);

        OkHttpUtils.getInstance().cancelTag(HomeFragment.this.toString());
    }

    /**收到未读消息数*/
    @Subscribe
    public void onMessageEvent(UnReadMessageEvent event){
        // An empty count or "0" hides the dot; any other string shows it.
        if (TextUtils.isEmpty(event.unReadNum)
                || "0".equals(event.unReadNum)){
            redPoint.setVisibility(View.GONE);
        }else {
            redPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null){
            // The banner turning and marquee are stopped while paused and restarted in onResume.
            if (adapter.getBanner() != null){
                adapter.getBanner().stopTurning();
            }

            adapter.stopMarquee();
        }
    }

    @Override
    public void onRefresh() {
        onStart2();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null){
            if (adapter.getBanner() != null){
                // Restarts the banner turning with 4000 passed as its interval.
                adapter.getBanner().startTurning(4000);
            }

            adapter.startMarquee();
        }

        // Each resume asks for the unread count, which comes back as an UnReadMessageEvent.
        UserUtils.fetchUnreadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onStop2();
        // The cache is drawn before any network call so content appears at once and later failures
        // keep it visible.
        loadCachedHome();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the initial fetch runs only after the first layout pass, not
                // on every one.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setLoadingVisible(true);

                onRefresh();

                // The year-report and membership checks run beside the home feed fetch rather than
                // after it.
                resetAndRefresh();
            }
        });
    }

    @Override
    public void setNoNetworkVisible(boolean visible){
        if (layoutNoNetWork == null) return;

        // Visible only when asked and no cached feed was drawn; otherwise cached content stays on
        // screen.
        if (visible && !cacheLoaded){
            layoutNoNetWork.setVisibility(View.VISIBLE);
        }else {
            layoutNoNetWork.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Skipped until the base class marks the view as created, since resetAndRefresh touches
        // bound views.
        if (!created) return;

        if (isVisibleToUser) {
            String userToken1 = PrefsUtils.getConfigString(getActivity(), "user_token", "暂无");

            // A stored token that differs from the remembered one, such as after logging in or
            // out, restarts the year-report and membership checks.
            if (!userToken1.equals(userToken)){
                resetAndRefresh();
            }

            // When the remembered token is the default value and a real one is now stored, the new
            // token is kept and the checks run again.
            if ("暂无".equals(userToken) && !"暂无".equals(userToken1)){
                userToken = userToken1;

                resetAndRefresh();
            }
        }
    }

    @Subscribe
    public void onMessageEvent(UserIdentityEvent event){
        // Passes the user identity change to the adapter, if one has been built.
        if (adapter != null){
            adapter.markInfoLoaded();
        }
    }
}
