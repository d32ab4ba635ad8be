/*
 * Shows the schedule of one calendar of an activity, or only report text when the activity has no
 * calendars. onViewCreated reads the activity id, the calendar list and the report description and
 * times, then calls onStop2, which sets up the list and picks the first calendar as
 * selectedCalendar. With no calendars an adapter is built at once from the report fields and no
 * request is sent. Otherwise onRefresh runs after the first layout pass and onStart2 requests the
 * selected calendar's schedule. Responses pass through showSchedule, which creates the adapter
 * once and afterwards replaces its data, and selectCalendar switches the calendar and requests
 * again.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ActiveScheduleRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.ActiveScheduleList;
import com.zendeza.zhuyitai.bean.eventbus.GoTop;
import com.zendeza.zhuyitai.bean.eventbus.ShowActTop;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActiveScheduleFragment extends BaseFragment {
    /**
     * Vertical scroll in pixels counted during drags and flings since the last GoTop reset; here
     * it drives only ShowActTop events, with no paging.
     */
    private int scrollOffset;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    private String activeId;
    /**
     * Calendars passed in the arguments; the first becomes the default selection, and the whole
     * list is handed to the adapter.
     */
    private List<ActiveDetail.BodyEntity.ActiveEntity.CalendarsScheduleEntity> scheduleList;
    private ActiveScheduleRecyclerAdapter scheduleAdapter;
    /**
     * Calendar whose id and order are sent with each request; onStart2 dereferences it, so it must
     * be set before a request.
     */
    private ActiveDetail.BodyEntity.ActiveEntity.CalendarsScheduleEntity selectedCalendar;
    private boolean cacheLoaded = false;
    private String reportDescription;
    private String reportTime;

    private void initRecyclerView() {
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                    if (scrollOffset >= DisplayUtils.getScreenHeight(getContext()) * 2){
                        // Past twice the screen height, e.g. 3840 px on a 1920 px screen, each
                        // counted scroll posts true, and below it false, tagged 2 for this list.
                        EventBus.getDefault().post(new ShowActTop(true, 2));
                    }else {
                        EventBus.getDefault().post(new ShowActTop(false, 2));
                    }
                }

            }
        });
    }

    /**
     * The local scheduleList shadows the field; this.scheduleList below is the calendar list from
     * the arguments. Unparsable JSON or a missing head or body returns without changing the views.
     */
    private void showSchedule(String json) {
        ActiveScheduleList scheduleList = JsonUtils.fromJson(json, ActiveScheduleList.class);
        if (scheduleList == null || scheduleList.head == null || scheduleList.body == null)
            return;

        if (scheduleList.head.success) {
            // An empty body clears the adapter's data; the no-data text is only hidden for a
            // non-empty body and is not shown here.
            if (scheduleList.body.size() == 0) {
                if (scheduleAdapter != null) {
                    scheduleAdapter.replaceData(null);
                }
            } else {
                textNoData.setVisibility(View.GONE);
            }
            // The first response creates the adapter with this fragment, the rows, the calendar
            // list and the report fields; later ones, e.g. after selectCalendar, just swap the
            // rows.
            if (scheduleAdapter == null) {
                scheduleAdapter = new ActiveScheduleRecyclerAdapter(this, scheduleList.body, this.scheduleList, reportTime, reportDescription);
                recyclerView.setAdapter(scheduleAdapter);
            } else {
                scheduleAdapter.replaceData(scheduleList.body);
            }

        } else {
            ToastUtils.showToast(scheduleList.head.msg);
        }
    }

    @Override
    public void onStart2() {
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://api.example/app/active/listActiveCalendarBig.action")
                .addParams("activeId", activeId)
                .addParams("calendarId", selectedCalendar.calendar_id)
                .addParams("calendarOrder", selectedCalendar.calendar_order)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        setNoNetworkVisible(false);
                        setLoadingVisible(false);
                        LogUtils.logLong("活动日程：" + response);
                        showSchedule(response);
                    }
                });
    }

    @Override
    public void setNoNetworkVisible(boolean visible) {
        if (noNetworkView != null) {
            // Shows the view only when asked and no cache has been drawn; a null noNetworkView is
            // ignored.
            if (visible && !cacheLoaded) {
                noNetworkView.setVisibility(View.VISIBLE);
            } else {
                noNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_active_schedule_list;
    }

    @Override
    public void onStop2() {
        super.onStop2();
        initRecyclerView();

        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);

        // 获取到selectedCalendar
        if (scheduleList != null && !scheduleList.isEmpty()) {
            selectedCalendar = scheduleList.get(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            activeId = extras.getString("activeId");
            scheduleList = extras.getParcelableArrayList("active_schedule_list");
            reportDescription = extras.getString("report_description");
            // Start and end default to 0 when missing; reportTime is built only when both are
            // non-zero, as the two formatted times joined by " - ".
            long reportStartTime = extras.getLong("report_start_time", 0L);
            long reportEndTime = extras.getLong("report_end_time", 0L);
            if (reportStartTime != 0 && reportEndTime != 0) {
                reportTime = DateUtils2.formatDotDateTime(reportStartTime) + " - " + DateUtils2.formatDotDateTime(reportEndTime);
                LogUtils.logLong("fragment time  " + reportTime);
            }
            LogUtils.logLong("fragment  des " + reportDescription);
        }

        onStop2();
        // 然后打开网络请求
        if (scheduleList == null || scheduleList.isEmpty()) {
            // 没有多个日程列表，要么有报告文档，要么没数据
            if (TextUtils.isEmpty(reportTime) && TextUtils.isEmpty(reportDescription)) {
                textNoData.setVisibility(View.VISIBLE);
            } else {
                textNoData.setVisibility(View.GONE);
            }
            // Without calendars the adapter gets null rows and shows only the report fields; no
            // request follows, so the loading view is hidden here.
            scheduleAdapter = new ActiveScheduleRecyclerAdapter(this, null, this.scheduleList, reportTime, reportDescription);
            recyclerView.setAdapter(scheduleAdapter);
            setLoadingVisible(false);

        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first keeps this to a single request, after the first
                    // layout pass.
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
        // Unregisters from EventBus to match onCreate and cancels requests tagged with this
        // fragment, so no callback reaches released views.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(ActiveScheduleFragment.this.toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(GoTop event) {
        // Position 2 addresses this list; resetting scrollOffset returns the ShowActTop state to
        // below the threshold.
        if (event.position == 2) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                scrollOffset = 0;
            }
        }
    }

    /**
     * Stores the new calendar and sends a request for it; the response replaces the rows through
     * showSchedule.
     */
    public void selectCalendar(ActiveDetail.BodyEntity.ActiveEntity.CalendarsScheduleEntity selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
        onRefresh();
    }

}
