/*
 * Shows one day's meeting agenda as a paged list, under a drop-down menu with two filter tabs:
 * forum plate and time range. Setup runs from onViewCreated through onStop2 into initDropDownMenu,
 * which builds both popups, the swipe-refresh list and the advert image. Every load goes through
 * onRefresh or loadMore into onStart2, which posts the applied filters and the page number. The
 * first agenda response is held until the advert request finishes; renderSchedule then either
 * replaces the adapter or appends to it, depending on loadingMore. The fields page, hasMore,
 * loadingMore and adPending carry paging state between these callbacks, and filter choices take
 * effect only when a popup's confirm button is pressed.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MeetingScheduleAdapter;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AdInConstruct;
import com.zendeza.zhuyitai.bean.MeetingInfo;
import com.zendeza.zhuyitai.bean.MeetingSchedule;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.DateTimePicker;
import com.zendeza.zhuyitai.view.DropDownMenu;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class MeetingScheduleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.drop_down_menu)
    DropDownMenu dropDownMenu;

    /**
     * Not bound by ButterKnife: these come from the item_schedule layout that initDropDownMenu
     * inflates, so they stay null until that method has run.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private MeetingScheduleAdapter adapter;

    /**
     * Tab titles, in the same order as the popups added to popupViews. The same strings are reused
     * as the default tab text whenever a filter is cleared.
     */
    private String[] filterTitles = {"所属板块", "时间"};

    private List<View> popupViews = new ArrayList<>();

    /**
     * The next page to request. onRefresh resets it to 1, and each successful agenda response
     * raises it by one before rendering.
     */
    private int page = 1;
    /**
     * True from a scroll-triggered load until that page is rendered. renderSchedule uses it to
     * choose between appending rows and replacing the adapter.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when the first page has fewer rows than pageSize or a later page comes back empty.
     * Scrolling requests further pages only while this is true.
     */
    private boolean hasMore = true;

    /**
     * Starts true and is set false once the first agenda response has been handed to loadAdvert,
     * so the advert is requested at most once per fragment instance.
     */
    private boolean adPending = true;
    /**
     * The advert picture from a successful advert response. It stays null otherwise, which keeps
     * the empty-list advert image hidden.
     */
    private String adPicUrl;
    private SimpleDraweeView adImageView;

    private String date;
    /**
     * Plate options from the arguments. When this is null or empty, the plate popup is added
     * without any tags or buttons wired.
     */
    private ArrayList<MeetingInfo.BodyEntity.ForumPlateListEntity> plateList;

    private TextView startTimeText;
    private TextView endTimeText;

    /**
     * Plates toggled on in the popup but not yet confirmed.
     */
    private List<TextView> selectedPlateViews = new ArrayList<>();
    /**
     * Plates applied by the last confirm. Their view tags hold the plate ids that are sent to the
     * server.
     */
    private List<TextView> selectedPlates = new ArrayList<>();

    /**
     * Applied time bounds, kept as the picked text and empty when unset; they are sent to the
     * server unchanged.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Index from the arguments. Only index 0 starts a load by itself after the first layout.
     */
    private int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must be present, because a missing bundle makes the reads below throw.
        // date, plateInfo and position feed every later request and the filter popup.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(MeetingScheduleFragment.this, rootView);
        Bundle args = getArguments();
        date = args.getString("date");
        plateList = args.getParcelableArrayList("plateInfo");
        position = args.getInt("position", 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fetches the advert and only then renders the held agenda response, so the schedule and
     * adPicUrl reach renderSchedule together. If the request fails or the reply cannot be parsed,
     * the held schedule is dropped and the no-network view shows. A reply whose head reports
     * failure still renders the schedule, with adPicUrl left as it was.
     */
    private void loadAdvert(final String responseSchedule) {
        // The request is tagged with this.toString(), the same string onDestroyView passes to
        // OkHttpUtils.getInstance().cancelTag.
        DeviceUtils.buildPostParams().url("http://api.example/app/chccAdvert/getChccAdvert.action")
                .addParams("advertPage", "1")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        setNoNetworkVisible(true);
                        setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("广告 ：" + response);
                        setRefreshing(false);
                        setLoadingVisible(false);

                        AdInConstruct advert = JsonUtils.fromJson(response, AdInConstruct.class);
                        if (advert == null || advert.head == null || advert.body == null) {
                            setNoNetworkVisible(true);
                            ToastUtils.showToast("网络异常，请检查网络后重试");
                            return;
                        }

                        AdInConstruct.HeadBean head = advert.head;
                        if (!head.success) {
                            ToastUtils.showToast(head.msg);
                            renderSchedule(responseSchedule);
                        } else {
                            AdInConstruct.BodyBean body = advert.body;
                            // Stored before rendering because renderSchedule reads adPicUrl when
                            // it builds the new adapter.
                            adPicUrl = body.advert_pic;
                            renderSchedule(responseSchedule);
                        }
                    }
                });
    }

    /**
     * Builds both popups and the list content, then hands them to dropDownMenu. The plate view is
     * added even when it has no tags, so each tab stays at the same position as its popup.
     */
    private void initDropDownMenu(List<MeetingInfo.BodyEntity.ForumPlateListEntity> plateList) {

        View plateView = inflater.inflate(R.layout.item_popup_meeting_plate, dropDownMenu, false);

        TagFlowLayout flowLayout = plateView.findViewById(R.id.flow_layout);
        TextView reset = plateView.findViewById(R.id.reset);
        TextView confirm = plateView.findViewById(R.id.confirm);

        if (plateList != null && plateList.size() > 0) {
            TagAdapter<MeetingInfo.BodyEntity.ForumPlateListEntity> adapter = new TagAdapter<MeetingInfo.BodyEntity.ForumPlateListEntity>(plateList) {
                @Override
                public View getView(FlowLayout parent, int position, final MeetingInfo.BodyEntity.ForumPlateListEntity plate) {
                    LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_text_meeting_filter, parent, false);
                    final TextView nameView = view.findViewById(R.id.text_item);
                    String plateName = plate.plateName;
                    String plateId = plate.plateId;
                    nameView.setText(plateName);
                    // The plate id is carried on the view's tag; onStart2 reads it back from
                    // selectedPlates.
                    nameView.setTag(plateId);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A plate counts as chosen while its text view is enabled. Each tap
                            // flips that state and adds or removes the view, so selectedPlateViews
                            // matches what is on screen.
                            nameView.setEnabled(!nameView.isEnabled());
                            if (nameView.isEnabled()) {
                                selectedPlateViews.add(nameView);
                            } else {
                                selectedPlateViews.remove(nameView);
                            }
                        }
                    });
                    return view;
                }
            };
            flowLayout.setAdapter(adapter);

            // Reset clears only the pending choice. selectedPlates, and therefore the request,
            // keep the last confirmed plates until confirm is pressed.
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (View textView :
                            selectedPlateViews) {
                        textView.setEnabled(false);
                    }
                    selectedPlateViews.clear();
                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "050");
                    // updateMenuLabels copies the pending plates and the time texts into the
                    // applied filters, so it must run before onRefresh sends them.
                    updateMenuLabels();
                    dropDownMenu.closeMenu();
                    onRefresh();
                }
            });
        }

        View timeView = inflater.inflate(R.layout.item_popup_meeting_time, dropDownMenu, false);

        startTimeText = timeView.findViewById(R.id.text_start_time);
        endTimeText = timeView.findViewById(R.id.text_end_time);
        TextView resetTimeView = timeView.findViewById(R.id.reset);
        TextView confirmTimeView = timeView.findViewById(R.id.confirm);

        // Each picker only writes into its own text view. The times take effect when the time
        // popup's confirm calls updateMenuLabels.
        final DateTimePicker startPicker = new DateTimePicker(getActivity(), 7);
        startPicker.setPickListener(new DateTimePicker.HourMinutePickListener() {
            @Override
            public void onHourMinutePicked(String hour, String minute) {
                startTimeText.setText(hour + ":" + minute);
            }
        });
        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPicker.show();
            }
        });

        final DateTimePicker endPicker = new DateTimePicker(getActivity(), 7);
        endPicker.setPickListener(new DateTimePicker.HourMinutePickListener() {
            @Override
            public void onHourMinutePicked(String hour, String minute) {
                endTimeText.setText(hour + ":" + minute);
            }
        });
        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endPicker.show();
            }
        });

        // Clearing both texts means the next confirm sends empty bounds and restores the default
        // time tab title.
        resetTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimeText.setText("");
                endTimeText.setText("");
            }
        });
        confirmTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "051");
                updateMenuLabels();
                dropDownMenu.closeMenu();
                onRefresh();
            }
        });

        // The order must match filterTitles: plate first, then time.
        popupViews.add(plateView);
        popupViews.add(timeView);

        FrameLayout contentView = (FrameLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.item_schedule, dropDownMenu, false);
        // These fields must be assigned before initSwipeRefresh and initRecyclerView, which both
        // use them.
        refreshLayout = contentView.findViewById(R.id.swipe_refresh);
        recyclerView = contentView.findViewById(R.id.recycler);
        adImageView = contentView.findViewById(R.id.image_ad);
        initSwipeRefresh();
        initRecyclerView();

        dropDownMenu.setDropDownMenu(Arrays.asList(filterTitles), popupViews, contentView);

        // page is still 1 on first setup, so the spinner shows until a response or an error calls
        // setRefreshing(false).
        if (page == 1) {
            setRefreshing(true);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        // Loads the next page when the user scrolls down near the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // The state is kept so that onScrolled reacts only to user drags and flings, not
                // to scrolling started by code while the list is idle.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                        || scrollState == RecyclerView.SCROLL_STATE_SETTLING)
                        && dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        // Load more
                        if (hasMore) {
                            if (adapter != null) {
                                adapter.setLoadingVisible(true);
                            }
                            // Fires when the item count is at most the last fully visible position
                            // plus two. For example, 20 items with position 18 fully visible gives
                            // 20 <= 20. The refresh and loadingMore checks stop a second request
                            // while one is already running.
                            if (recyclerView.getAdapter().getItemCount() <= (lastVisiblePosition + 2)
                                    && !refreshLayout.isRefreshing() && !loadingMore) {
                                loadingMore = true;
                                loadMore();
                            }
                        } else if (adapter != null) {
                            // When no pages remain, the footer is hidden on each downward scroll
                            // instead.
                            adapter.hideFooter();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the page number held in page, which the previous response has already advanced.
     */
    public void loadMore() {
        onStart2();
    }

    /**
     * Clears both the pending and the applied filters and restores the default tab titles. The
     * refresh runs only once the menu view is bound; before that, the call just empties the stored
     * filters.
     */
    public void resetFilters() {
        for (View textView :
                selectedPlateViews) {
            textView.setEnabled(false);
        }
        selectedPlateViews.clear();
        selectedPlates.clear();

        if (startTimeText != null) {
            startTimeText.setText("");
        }
        if (startTimeText != null) {
            endTimeText.setText("");
        }
        startTime = "";
        endTime = "";

        if (dropDownMenu != null) {
            dropDownMenu.setTabText(0, "所属板块");
            dropDownMenu.setTabText(1, "时间");
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any agenda or advert request still in flight, since both carry this tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    public void setRefreshing(final boolean refreshing) {
        // refreshLayout exists only after initDropDownMenu has run, so earlier calls do nothing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Sends the agenda request for the applied filters and the current page. When CommonUtils
     * reports network type 0, no request is made and the no-network view shows.
     */
    @Override
    public void onStart2() {
        if (CommonUtils.getNetworkType(getContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setRefreshing(false);
            setNoNetworkVisible(true);
            return;
        }

        // Joins the applied plate ids with commas; for example, tags p1 and p2 give p1,p2, and no
        // plates gives an empty string.
        StringBuilder plateBuilder = new StringBuilder();
        for (int j = 0; j < selectedPlates.size(); j++) {
            if (j > 0) {
                plateBuilder.append(",");
            }
            plateBuilder.append((String) selectedPlates.get(j).getTag());
        }
        LogUtils.logLong("板块：---" + plateBuilder.toString());

        DeviceUtils.buildPostParams().url("http://api.example/app/agenda/getAgendaList.action")
                .addParams("currentDate", date)
                .addParams("plateId", plateBuilder.toString())
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setRefreshing(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(date + ":" + response);
                        setNoNetworkVisible(false);
                        // page moves ahead as soon as any response arrives. renderSchedule steps
                        // it back when a loaded page turns out to be empty.
                        page++;
                        // The first response waits for the advert before it is rendered
                        if (adPending) {
                            loadAdvert(response);
                            // Cleared right after the advert call is issued, so later responses
                            // render directly even if that advert request fails.
                            adPending = false;
                            return;
                        }
                        setRefreshing(false);
                        setLoadingVisible(false);

                        renderSchedule(response);
                    }
                });
    }

    /**
     * Called from onViewCreated to set up the views. It shows the inherited no-network and loading
     * views, hides the first, keeps the second visible, gives both the page background, and then
     * builds the filter menu from plateList.
     */
    @Override
    public void onStop2() {
        showNoNetwork();
        setNoNetworkVisible(false);

        showLoading();
        setLoadingVisible(true);
        loadingView.setBackgroundColor(DisplayUtils.getColor(R.color._F7F7F7));
        noNetworkView.setBackgroundColor(DisplayUtils.getColor(R.color._F7F7F7));

        initDropDownMenu(plateList);
    }

    /**
     * Replaces the list when loadingMore is false and appends to it otherwise. A first page
     * shorter than pageSize ends paging at once. A later page with no rows also ends paging and
     * undoes the page advance: if page 3 comes back empty, page returns to 2. A failed head only
     * shows its message and leaves the paging flags as they were.
     */
    private void renderSchedule(String response) {
        MeetingSchedule schedule = JsonUtils.fromJson(response, MeetingSchedule.class);
        if (schedule == null || schedule.head == null || schedule.body == null) {
            setNoNetworkVisible(true);
            setLoadingVisible(false);
            ToastUtils.showToast("网络异常，请稍后再试");
            return;
        }
        MeetingSchedule.HeadEntity head = schedule.head;
        if (!head.success) {
            ToastUtils.showToast(head.msg);
        } else {
            if (!loadingMore) {
                // A fresh adapter is built for each first page, so a refresh drops the earlier
                // rows; the adapter receives adPicUrl through setKeyword.
                adapter = null;
                adapter = new MeetingScheduleAdapter(getActivity(), schedule.body.rows, false);
                adapter.setKeyword(adPicUrl);
                // The advert image is shown only when the first page has no rows and an advert
                // picture exists; otherwise it is hidden.
                if ((schedule.body.rows == null || schedule.body.rows.isEmpty()) && !TextUtils.isEmpty(adPicUrl)) {
                    ImageLoader.loadImage(adImageView, adPicUrl);
                    adImageView.setVisibility(View.VISIBLE);
                } else {
                    adImageView.setVisibility(View.GONE);
                }
                // A null rows list leaves hasMore true, so scrolling can still request the next
                // page.
                if (schedule.body.rows != null
                        && schedule.body.rows.size() < schedule.body.pageSize) {
                    adapter.setLoadingVisible(false);
                    hasMore = false;
                    adapter.disableAd();
                }
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            } else if (schedule.body.rows == null
                    || schedule.body.rows.size() == 0) {
                page--;
                ToastUtils.showToast("没有更多数据了");
                hasMore = false;
                adapter.stopLoadMore(recyclerView);
                loadingMore = false;
                adapter.disableAd();
                if (!TextUtils.isEmpty(adPicUrl)) {
                    // With an advert present, an insertion is reported two positions before the
                    // item count and the list scrolls to that slot.
                    adapter.notifyItemInserted(adapter.getItemCount() - 2);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 2);
                }
            } else {
                // Appended rows extend the current adapter; clearing loadingMore lets the scroll
                // listener start the next load.
                adapter.appendData(schedule.body.rows);
                loadingMore = false;
            }
        }
    }

    /**
     * Applies the pending choices: selectedPlates becomes a copy of selectedPlateViews, and the
     * time texts become startTime and endTime. It then rewrites both tab labels to match.
     */
    private void updateMenuLabels() {
        selectedPlates.clear();
        selectedPlates.addAll(selectedPlateViews);
        StringBuilder plateBuilder = new StringBuilder();
        for (int i = 0; i < selectedPlateViews.size(); i++) {
            if (i > 0) {
                plateBuilder.append(",");
            }
            // The plate tab shows the chosen names joined by commas, or the default title when
            // nothing is chosen.
            plateBuilder.append(selectedPlateViews.get(i).getText());
        }
        if (TextUtils.isEmpty(plateBuilder.toString())) {
            dropDownMenu.setTabText(0, "所属板块");
        } else {
            dropDownMenu.setTabText(0, plateBuilder.toString());
        }

        startTime = startTimeText.getText().toString();
        endTime = endTimeText.getText().toString();
        if (TextUtils.isEmpty(startTimeText.getText())
                && TextUtils.isEmpty(endTimeText.getText())) {
            dropDownMenu.setTabText(1, "时间");
        } else {
            // A one-sided range is shown with the open end filled in; for example, only an end of
            // 18:30 gives 00:00-18:30. The stored bounds stay as picked, so the request still
            // sends an empty start.
            String start = TextUtils.isEmpty(startTimeText.getText()) ? "00:00" : startTimeText.getText().toString();
            String end = TextUtils.isEmpty(endTimeText.getText()) ? "24:00" : endTimeText.getText().toString();
            dropDownMenu.setTabText(1, start + "-" + end);
        }
    }

    private void initSwipeRefresh() {
        // This fragment is the refresh listener, so pulling the list down runs onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drop_down_menu;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onStop2 builds the menu and the list, so it must run before any load touches
        // refreshLayout or recyclerView.
        onStop2();
        if (position == 0) {
            // Only the fragment at position 0 starts a load here; it waits until the first layout
            // pass has finished.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed at once so the load runs a single time, not on every
                    // later layout pass.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging from the first page. With loadingMore false, the next response replaces
        // the adapter rather than appending to it.
        page = 1;
        hasMore = true;
        loadingMore = false;
        setRefreshing(true);
        onStart2();
    }
}
