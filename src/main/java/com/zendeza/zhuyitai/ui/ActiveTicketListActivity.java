/*
 * Shows the ticket types of one activity, received as a parcelable, and sends the user's choice on
 * to the order screen. onCreate reads the activity data and a member state, then onHide fills the
 * header and builds the ticket adapter. A member state of 0 starts a network check that decides
 * whether the member badge is shown. updateApplyButton recounts selected tickets and restyles the
 * apply button, and the click handler acts on the count it leaves behind. Tapping apply requires a
 * selection and a login before ActOrderActivity opens with the ticket lists.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ActiveTicketListRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.MemberInfo;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class ActiveTicketListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.button_apply)
    PFLightTextView buttonApply;
    @BindView(R.id.image_active)
    SimpleDraweeView imageActive;
    @BindView(R.id.text_active_name)
    PFLightTextView textActiveName;
    @BindView(R.id.text_spot)
    PFLightTextView textSpot;
    @BindView(R.id.text_time)
    PFLightTextView textTime;
    @BindView(R.id.text_price_top)
    PFLightTextView textPriceTop;
    @BindView(R.id.image_member)
    SimpleDraweeView imageMember;
    private ActiveTicketListRecyclerAdapter ticketAdapter;

    /**
     * Required: onHide closes the screen when it is missing from the intent.
     */
    private ActiveDetail.BodyEntity.ActiveEntity activeEntity;
    /**
     * Number of selected tickets as of the last updateApplyButton call; zero makes the apply
     * button do nothing.
     */
    private int selectedCount;
    private boolean memberLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_ticket;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeEntity = getIntent().getParcelableExtra("active_data");
        // 0 means unknown and starts a network check, 1 shows the member badge at once, and any
        // other value hides it.
        int memberId = getIntent().getIntExtra("member_state", 0);
        onHide();
        if (memberId == 0) {
            loadMemberStatus();
        } else if (memberId == 1) {
            imageMember.setVisibility(View.VISIBLE);
        } else {
            imageMember.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    /**
     * Shows the badge only when status is "1" and isMember is false, and hides it in every other
     * parsed case. An error, an unparsable response or no network leaves the layout's default
     * visibility.
     */
    private void loadMemberStatus() {
        if (CommonUtils.getNetworkType(activity) == 0) {
            return;
        }
        DeviceUtils.buildPostParams()
                .url("http://app2.backend.example/app/knowledgeMemberOrder/getStatus.action")
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        MemberInfo memberInfo = JsonUtils.fromJson(response, MemberInfo.class);
                        if (memberInfo == null || memberInfo.head == null || memberInfo.body == null) {
                            return;
                        }
                        if ("1".equals(memberInfo.body.status) && !memberInfo.body.isMember) {
                            imageMember.setVisibility(View.VISIBLE);
                        } else {
                            imageMember.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Counts isSelected tickets in active_tickets only. For example, two of three selected gives 2
     * and the yellow selector background; zero gives the grey one.
     */
    public void updateApplyButton() {
        selectedCount = 0;
        for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket : activeEntity.active_tickets) {
            if (ticket.isSelected) {
                selectedCount++;
            }
        }
        if (selectedCount == 0) {
            buttonApply.setBackgroundColor(DisplayUtils.getColor(R.color.BDBDBD));
        } else {
            buttonApply.setBackgroundResource(R.drawable.button_buy_yellow_background_selector);
        }
    }

    @Override
    public void onHide() {
        initRecyclerView();
        // finish() does not stop this method, so the return is needed to skip the setup below,
        // which reads activeEntity.
        if (activeEntity == null) {
            ToastUtils.showToast("活动信息为空，请重试");
            finish();
            return;
        }
        // Counts the ticket types whose sale window includes the current time; the adapter
        // receives this count along with all three ticket lists.
        int validTicketTypeCount = 0;
        for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket :
                activeEntity.active_tickets) {
            boolean isValid = DateUtils2.isNowBetween(
                    ticket.ticket_start_time, ticket.ticket_end_time);
            if (isValid) {
                validTicketTypeCount++;
            }
        }
        ticketAdapter = new ActiveTicketListRecyclerAdapter(this, activeEntity.active_tickets,
                activeEntity.visit_tickets, activeEntity.training_tickets, validTicketTypeCount);
        mRecyclerView.setAdapter(ticketAdapter);

        // Only the first banner's banner_type is used as the image source, and only when the list
        // is non-empty.
        if (activeEntity.banners != null && !activeEntity.banners.isEmpty()) {
            ImageLoader.loadImage(imageActive, activeEntity.banners.get(0).banner_type);
        }
        textActiveName.setText(activeEntity.active_name);
        textSpot.setText(activeEntity.hold_city);
        textTime.setText(DateUtils2.formatDate(activeEntity.hold_start_time)
                + "-" + DateUtils2.formatDate(activeEntity.hold_end_time));
        String maxPrice = CommonUtils.formatTwoDecimalsFromString(activeEntity.max_ticket_price);
        // An empty max price, or one that formats to "0.00", shows the free label; otherwise the
        // formatted minimum price is shown followed by 起.
        if (TextUtils.isEmpty(activeEntity.max_ticket_price) || "0.00".equals(maxPrice)) {
            textPriceTop.setText("免费");
        } else {
            String minPrice = CommonUtils.formatTwoDecimalsFromString(activeEntity.min_ticket_price);
            textPriceTop.setText(minPrice + "起");
        }
        imageMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, MemberIntroActivity.class));
            }
        });
        updateApplyButton();
        buttonApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until at least one ticket is selected.
                if (selectedCount == 0) {
                    return;
                }
                LogUtils.logLong("门票种类  " + selectedCount);

                // If checkLogin returns false, the flow stops before the order screen opens.
                if (!UserUtils.checkLogin(activity)) {
                    return;
                }
                buttonApply.setBackgroundResource(R.drawable.button_buy_yellow_background_selector);
                // The full lists are passed, unselected tickets included, together with the
                // selected count.
                Intent intent = new Intent(activity, ActOrderActivity.class);
                intent.putExtra("activeId", activeEntity.active_id);
                intent.putExtra("actName", activeEntity.active_name);
                intent.putExtra("isOnlineAct", activeEntity.online_type);
                intent.putExtra("ticketTotalNum", selectedCount);
                intent.putExtra("provide_live", activeEntity.provide_live);
                intent.putParcelableArrayListExtra("ticketlist", activeEntity.active_tickets);
                intent.putParcelableArrayListExtra("inspect_ticket_list", activeEntity.visit_tickets);
                intent.putParcelableArrayListExtra("training_ticket_list", activeEntity.training_tickets);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
