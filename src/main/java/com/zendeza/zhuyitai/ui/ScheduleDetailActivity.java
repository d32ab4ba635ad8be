/*
 * Shows one forum's schedule: a header with the forum details and guests, then one row per topic.
 * onCreate reads the forum id and date from the intent. onHide prepares the list and the loading
 * view, and onShow posts the forum id to the server. The JSON reply goes to bindForumData, which
 * either shows an error or empty state or builds a ScheduleDetailAdapter over the reply body. The
 * adapter shares the activity's scheduleDate and its added flag, so the guest rows in the header
 * are built at most once for each activity.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActiveForum;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.ProfessorDialog;

import java.util.List;

import okhttp3.Call;

public class ScheduleDetailActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_no_data)
    TextView textNoData;

    /**
     * Read from the launching intent and sent as the only request parameter.
     */
    private String forumId;
    /**
     * Date text shown in the header. If it is missing, it becomes an empty string at bind time.
     */
    private String scheduleDate;
    // Guest rows are appended to the header only once
    private boolean added = false;
    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forumId = getIntent().getStringExtra("forumId");
        scheduleDate = getIntent().getStringExtra("date");
        // onHide must run first so that the list has its layout manager and the loading view is up
        // before any reply can arrive.
        onHide();
        onShow();
    }

    private void initRecyclerView() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that its own size does not depend on its content.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }
    private void bindForumData(String res) {
        // A null parse result or a missing head is treated as a network failure: the no-network
        // view comes back and nothing is bound.
        ActiveForum mActive = JsonUtils.fromJson(res, ActiveForum.class);
        if (mActive == null || mActive.head == null) {
            setNoNetworkVisible(true);
            ToastUtils.showToast("网络异常，请检查您的网络连接后重试");
            return;
        }
        // A reply that parsed but reports failure only shows the server's message. The loading
        // view was already hidden by onResponse.
        if (!mActive.head.success) {
            ToastUtils.showToast(mActive.head.msg);
            return;
        }
        if (mActive.body == null) {
            textNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            // Rows are built when a forum or at least one topic exists. With a forum but no
            // topics, the adapter still has the header and the footer, which then shows its own
            // no-data text.
            if (mActive.body.forum == null && (mActive.body.forum_topics == null || mActive.body.forum_topics.isEmpty())) {
                textNoData.setVisibility(View.VISIBLE);
                return;
            } else {
                textNoData.setVisibility(View.GONE);
                // A fresh adapter is set on every successful load. The old one is not updated.
                ScheduleDetailAdapter mAdapter = new ScheduleDetailAdapter(this, mActive.body);
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onShow() {
        // A network type of 0 is treated as offline: no request is made, and the no-network view
        // replaces the loading view.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // POST to the schedule endpoint with forumId. The request is tagged with this activity's
        // toString() value and has a 5000 ms connect timeout.
        DeviceUtils.buildPostParams().url("http://app.example/app/active/listActiveForumTopic.action").tag(toString())
                .addParams("forumId", forumId)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The superclass runs its error handling before the loading view is swapped for
                // the no-network view.
                super.onError(call, e);
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String res) {
                LogUtils.logLong(res);
                // Both overlays are hidden before parsing, so bindForumData only has to show the
                // no-network view again when the reply is bad.
                setNoNetworkVisible(false);
                setLoadingVisible(false);
                bindForumData(res);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_schedule_detail;
    }

    @Override
    public void onHide() {
        // Despite its name, this prepares a load. It sets the layout manager, raises the loading
        // view, and sets up the no-network view hidden.
        initRecyclerView();
        showLoading();
        setLoadingVisible(true);
        showNoNetwork();
        setNoNetworkVisible(false);
    }

    /**
     * Lays out one header, then the topics, then one footer. With 3 topics, getItemCount is 5:
     * position 0 is the header, positions 1 to 3 map to topics 0 to 2, and position 4 is the
     * footer.
     */
    class ScheduleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 1;
        private static final int TYPE_ITEM = 2;
        private static final int TYPE_NO_DATA = 3;
        /**
         * The activity's inflater, used for the row layouts and for the guest and speaker views
         * added inside rows.
         */
        LayoutInflater inflater;

        /**
         * Parsed reply body. bindForumData ensures it is not null and that it has a forum or a
         * non-empty topic list.
         */
        private ActiveForum.BodyEntity body;
        private ScheduleDetailActivity activity;

        public ScheduleDetailAdapter(ScheduleDetailActivity activity, ActiveForum.BodyEntity body) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
            this.body = body;
        }

        // Pairs the "$"-separated entries of both values, one pair per line
        private String checkGuestTitle(String val, String valOther, boolean lessTwo) {
            StringBuilder result = new StringBuilder();
            // A null or empty value on either side gives an empty string, so the caller's text
            // view is cleared.
            if (TextUtils.isEmpty(val) || TextUtils.isEmpty(valOther)) {
                return "";
            }
            String[] arr = val.split("\\$");
            String[] otherArr = valOther.split("\\$");
            // Pairs only up to the shorter list. For example, val "U1$U2$U3" and valOther "P1$P2"
            // give length 2 and the result "U1  P1\nU2  P2". With lessTwo, at most two pairs are
            // kept.
            int length = arr.length < otherArr.length ? arr.length : otherArr.length;
            if (lessTwo && length > 2) {
                length = 2;
            }
            for (int i = 0; i < length; i++) {
                result.append(arr[i]).append("  ").append(otherArr[i]).append("\n");
            }
            // Drops the newline that follows the last pair.
            result.deleteCharAt(result.length() - 1);
            return result.toString();
        }

        private boolean isLastItem(int position) {
            // The final position always holds the footer row.
            return position == this.getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // The two extra slots are the header and the footer, so an empty topic list still
            // yields 2 rows.
            if (body.forum_topics == null || body.forum_topics.isEmpty()) {
                return 1 + 1;
            } else {
                return body.forum_topics.size() + 1 + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The position alone picks the row type: 0 is the header, the last position is the
            // footer, and everything between is a topic.
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (isLastItem(position)) {
                return TYPE_NO_DATA;
            }
            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            if (viewHolder instanceof NoDataHolder) {
                NoDataHolder holder = (NoDataHolder) viewHolder;
                // The footer text shows only when there are no topics, so a forum without topics
                // shows the header plus this message.
                if (body.forum_topics == null || body.forum_topics.size() == 0) {
                    holder.textNoData.setVisibility(View.VISIBLE);
                } else {
                    holder.textNoData.setVisibility(View.GONE);
                }
                return;
            }

            if (viewHolder instanceof HeadViewHolder) {
                HeadViewHolder holder = (HeadViewHolder) viewHolder;
                // Without a forum, only the place block is hidden and binding stops. Title, intro
                // and date keep the layout's defaults, and no guest rows are added.
                if (body.forum == null) {
                    holder.layoutMeeting.setVisibility(View.GONE);
                    return;
                }
                holder.ptvMeetingTitle.setText(body.forum.forum_name);

                if (!TextUtils.isEmpty(body.forum.forum_plate_name)) {
                    holder.textBelong.setText("[ 所属板块：" + body.forum.forum_plate_name + " ]");
                    holder.textBelong.setVisibility(View.VISIBLE);
                } else {
                    holder.textBelong.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(body.forum.forum_profile)) {
                    body.forum.forum_profile = "";
                    holder.ptvMeetingInfo.setVisibility(View.GONE);
                } else {
                    String meetingInfo = "简介：" + body.forum.forum_profile;
                    // The label is counted in the length. A 600-character profile gives 603
                    // characters, which is cut to the first 500 plus "...".
                    if (meetingInfo.length() > 500) {
                        meetingInfo = meetingInfo.substring(0, 500) + "...";
                    }
                    holder.ptvMeetingInfo.setText(meetingInfo);
                    holder.ptvMeetingInfo.setVisibility(View.VISIBLE);
                }

                // Only active_type "6" shows the download block.
                if ("6".equals(body.forum.active_type)) {
                    holder.layoutDownload.setVisibility(View.VISIBLE);
                } else {
                    holder.layoutDownload.setVisibility(View.GONE);
                }

                // The spacer is kept only when something sits beside it, meaning the intro or the
                // download block.
                if (holder.ptvMeetingInfo.getVisibility() == View.GONE && holder.layoutDownload.getVisibility() == View.GONE) {
                    holder.space.setVisibility(View.GONE);
                } else {
                    holder.space.setVisibility(View.VISIBLE);
                }

                // The place block is shown if either the place name or the place picture path is
                // present. Each of its two lines is then shown or hidden on its own.
                if (TextUtils.isEmpty(body.forum.forum_place) && TextUtils.isEmpty(body.forum.forum_place_pic_path)) {
                    holder.layoutMeeting.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(body.forum.forum_place)) {
                        holder.textMeetingSite.setText(body.forum.forum_place);
                        holder.textMeetingSite.setVisibility(View.VISIBLE);
                    } else {
                        holder.textMeetingSite.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(body.forum.forum_place_pic_path)) {
                        // Tapping opens ImageActivity with the picture path under the
                        // "info_large_image" extra.
                        holder.textMeetingPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ImageActivity.class);
                                intent.putExtra("info_large_image", body.forum.forum_place_pic_path);

                                activity.startActivity(intent);
                            }
                        });
                        holder.textMeetingPic.setVisibility(View.VISIBLE);
                    } else {
                        holder.textMeetingPic.setVisibility(View.GONE);
                    }
                    holder.layoutMeeting.setVisibility(View.VISIBLE);
                }



                // Stops a null date from being printed as "null" after the label.
                if (TextUtils.isEmpty(scheduleDate)) {
                    scheduleDate = "";
                }
                holder.ptvScheduleDate.setText("会议日程：" + scheduleDate);

                // layoutAll is appended to, not rebuilt, so binding the header again would
                // duplicate every guest row. The activity-level flag lets this block run only on
                // the first bind that has a forum.
                if (body.forum != null && !added){
                    added = true;
                    boolean hasGuest = false;
                    if (body.forum.host_guest_list != null && body.forum.host_guest_list.size() > 0) {
                        for (int i = 0; i < body.forum.host_guest_list.size(); i++) {
                            ActiveForum.BodyEntity.ForumEntity.HostGuestEntity guest = body.forum.host_guest_list.get(i);
                            View view = inflater.inflate(R.layout.item_active_topic_host_guest, holder.layoutAll, false);

                            if (i == 0) {
                                // Only the first row of each guest group shows its icon. Later
                                // rows use INVISIBLE rather than GONE, so they keep the icon's
                                // space and their names line up.
                                view.findViewById(R.id.image).setVisibility(View.VISIBLE);

                                // Top padding of 20 dp, converted to pixels, separates the host
                                // group from the content above it.
                                view.setPadding(0, DisplayUtils.dp2px(context, 20.0F), 0, 0);
                            } else {
                                view.findViewById(R.id.image).setVisibility(View.INVISIBLE);
                            }
                            ((TextView) view.findViewById(R.id.text_name)).setText(guest.guest_name);

                            TextView postView = view.findViewById(R.id.text_post);
                            postView.setText(checkGuestTitle(guest.guest_work_unit, guest.guest_post, false));
                            holder.layoutAll.addView(view);

                            hasGuest = true;
                        }

                    }

                    if (body.forum.comment_guest_list != null && body.forum.comment_guest_list.size() > 0) {

                        for (int i = 0; i < body.forum.comment_guest_list.size(); i++) {
                            ActiveForum.BodyEntity.ForumEntity.HostGuestEntity guest2 = body.forum.comment_guest_list.get(i);

                            View view = inflater.inflate(R.layout.item_active_topic_host_guest, holder.layoutAll, false);
                            if (i == 0) {
                                ((ImageView)view.findViewById(R.id.image)).setImageResource(R.drawable.comment_guest);
                                view.findViewById(R.id.image).setVisibility(View.VISIBLE);
                                view.setPadding(0, DisplayUtils.dp2px(context, 25.0F), 0, 0);
                            } else {
                                view.findViewById(R.id.image).setVisibility(View.INVISIBLE);
                            }
                            ((TextView) view.findViewById(R.id.text_name)).setText(guest2.guest_name);

                            TextView postView = view.findViewById(R.id.text_post);
                            postView.setText(checkGuestTitle(guest2.guest_work_unit, guest2.guest_post, false));

                            holder.layoutAll.addView(view);
                            hasGuest = true;
                        }
                    }

                    // A closing view follows the guest rows, but only if at least one host or
                    // comment guest was added.
                    if (hasGuest) {
                        View view = inflater.inflate(R.layout.item_active_topic_host_bottom, holder.layoutAll, false);

                        holder.layoutAll.addView(view);
                    }
                }

                return;
            }


            if (viewHolder instanceof MeetViewHolder) {
                // Topic index is pos - 1 because position 0 is the header.
                ActiveForum.BodyEntity.ForumTopicsEntity item = body.forum_topics.get(pos - 1);
                MeetViewHolder holder = (MeetViewHolder) viewHolder;
                holder.ptvTitle.setText(item.topic_name);


                // Without structured guests, the plain topic_guest text follows the label and the
                // speaker list is hidden.
                if (item.guest_list == null || item.guest_list.isEmpty()) {
                    String meetingGuest = item.topic_guest;
                    holder.textGuest.setText("演讲嘉宾：" + meetingGuest);
                    holder.layoutPro.setVisibility(View.GONE);
                } else {
                    holder.textGuest.setText("演讲嘉宾：");
                    holder.layoutPro.setVisibility(View.VISIBLE);
                    // A recycled holder may still carry speaker views from another topic, so they
                    // are cleared before new ones are added.
                    holder.layoutPro.removeAllViews();
                    if (item.guest_list != null && item.guest_list.size() > 0) {
                        for (int i = 0; i < item.guest_list.size(); i++) {
                            final ActiveForum.BodyEntity.ForumTopicsEntity.GuestListEntity guest = item.guest_list.get(i);
                            View view = inflater.inflate(R.layout.item_active_forum_pro, holder.layoutPro, false);

                            ((TextView)view.findViewById(R.id.text_pro_name)).setText(guest.guest_name);

                            ((TextView)view.findViewById(R.id.text_unit_job)).setText(checkGuestTitle(guest.work_unit, guest.post, true));

                            // The row above shows at most two unit and post pairs. The dialog
                            // opened by a tap gets every pair, computed here.
                            final String unitJob = checkGuestTitle(guest.work_unit, guest.post, false);

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ProfessorDialog professorDialog = new ProfessorDialog(activity, guest.guest_id,
                                            guest.guest_pic, guest.guest_name, unitJob, guest.guest_profile, guest.guest_type);
                                    professorDialog.show();
                                }
                            });

                            holder.layoutPro.addView(view);
                        }

                    }
                }

                String startTime = item.topic_start_time;
                // Times longer than 5 characters keep only their first five, so "09:30:00" shows
                // as "09:30". Shorter or empty values are shown unchanged.
                if (TextUtils.isEmpty(startTime) || item.topic_start_time.length() <= 5) {

                } else {
                    startTime = item.topic_start_time.substring(0, 5);
                }
                String endTime = item.topic_end_time;
                if (TextUtils.isEmpty(endTime) || item.topic_end_time.length() <= 5) {

                } else {
                    endTime = item.topic_end_time.substring(0, 5);
                }
                holder.ptvStartTime.setText(startTime);
                holder.ptvEndTime.setText(endTime);
                return;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each type from getItemViewType maps to its own layout and holder, so the final null
            // is never reached for those three types.
            if (viewType == TYPE_HEADER) {
                View view = inflater.inflate(R.layout.item_active_schedule_detail_header, parent, false);
                return new HeadViewHolder(view);
            } else if (viewType == TYPE_NO_DATA) {
                View view = inflater.inflate(R.layout.item_active_schedule_no_data, parent, false);
                return new NoDataHolder(view);
            } else if (viewType == TYPE_ITEM) {
                View view = inflater.inflate(R.layout.item_active_schedule_detail, parent, false);
                return new MeetViewHolder(view);
            }
            return null;
        }


        /**
         * Header holder. The binding class fills its fields, and onBindViewHolder fills them with
         * the forum details and guests.
         */
        class HeadViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.layout_all)
            LinearLayout layoutAll;
            @BindView(R.id.ptv_meeting_title)
            PFLightTextView ptvMeetingTitle;

            @BindView(R.id.ptv_meeting_info)
            PFLightTextView ptvMeetingInfo;
            @BindView(R.id.ptv_schedule_date)
            PFLightTextView ptvScheduleDate;
            @BindView(R.id.layout_download)
            FrameLayout layoutDownload;

            @BindView(R.id.space)
            Space space;
            @BindView(R.id.text_belong)
            PFLightTextView textBelong;
            @BindView(R.id.layout_meeting)
            RelativeLayout layoutMeeting;
            @BindView(R.id.text_meeting_site)
            PFLightTextView textMeetingSite;
            @BindView(R.id.text_meeting_pic)
            PFLightTextView textMeetingPic;


            public HeadViewHolder(View view) {
                super(view);
                // Fills the annotated fields from view. A missing id throws here.
                ButterKnife.bind(this, view);


            }
        }

        /**
         * Topic row holder. Its speaker container is cleared and refilled on every bind.
         */
        class MeetViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ptv_title)
            PFLightTextView ptvTitle;
            @BindView(R.id.text_guest)
            PFLightTextView textGuest;
            @BindView(R.id.layout_pro)
            LinearLayout layoutPro;
            @BindView(R.id.ll_right)
            LinearLayout llRight;
            @BindView(R.id.rl_center)
            RelativeLayout rlCenter;
            @BindView(R.id.ll_root)
            RelativeLayout llRoot;
            @BindView(R.id.ptv_start_time)
            PFLightTextView ptvStartTime;
            @BindView(R.id.ptv_end_time)
            PFLightTextView ptvEndTime;
            @BindView(R.id.ll_left)
            LinearLayout llLeft;

            public MeetViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);


            }
        }

        /**
         * Footer holder with the no-data text that onBindViewHolder shows or hides.
         */
        class NoDataHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text_no_data)
            TextView textNoData;

            public NoDataHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
