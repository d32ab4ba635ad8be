/*
 * Shows a ticket-choosing popup for an activity on an ActiveDetailActivity. When at least one
 * ticket is selected and the user is logged in, it opens ActOrderActivity with the activity and
 * ticket data. The constructor inflates and binds the layout, sizes it, then hands both ticket
 * lists to an ActiveTicketBuyRecyclerAdapter along with this popup. refreshSelection recounts the
 * selected tickets into selectedCount and recolours the buy button. onClick reads that count, so
 * the buy button does nothing until refreshSelection has seen a selection.
 */
package com.zendeza.zhuyitai.view;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ActiveTicketBuyRecyclerAdapter;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.ActOrderActivity;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

public class BuyActivePopup extends BasicPopup<View> {
    private final LinearLayout contentView;
    private ActiveDetail.BodyEntity.ActiveEntity activeEntity;
    private ActiveTicketBuyRecyclerAdapter adapter;
    private ActiveDetailActivity activity;
    /**
     * Number of active_tickets entries that were flagged isSelected at the last refreshSelection;
     * it starts at 0.
     */
    private int selectedCount;

    @BindView(R.id.active_name)
    PFLightTextView activeName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_buy)
    TextView textBuy;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    public BuyActivePopup(ActiveDetailActivity activity, ActiveDetail.BodyEntity.ActiveEntity activeEntity) {
        super(activity);
        this.activity = activity;
        this.activeEntity = activeEntity;
        // Inflated against the popup root without attaching it, so the layout parameters come from
        // that root, which the FrameLayout.LayoutParams cast below relies on.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_buy_active, getRootView(), false);
        ButterKnife.bind(this, contentView);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Height is screen height minus status bar height minus 115 dp. For example, a 2000 px
        // screen with an 80 px status bar, where 115 dp converts to 300 px, leaves 1620 px.
        int i = DisplayUtils.dp2px(this.activity, 115.0F);
        layoutParams.height = DisplayUtils.getScreenHeight(this.activity) - StatusBarUtils.getStatusBarHeight(this.activity) - i;
        setAnimationStyle(R.style.Animation_CustomPopup);
        // initViews has to run after binding because it uses activeName, mRecyclerView and
        // textBuy.
        initViews();
    }

    private void setupRecyclerView() {
        // Sets up a vertical list; setHasFixedSize tells RecyclerView that adapter changes do not
        // change the list view's own size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }
    private void initViews() {

        setupRecyclerView();
        activeName.setText(activeEntity.active_name);
        final ActiveDetail.BodyEntity.ActiveEntity entity = activeEntity;
        // The adapter gets this popup as well as the very list objects held by activeEntity, so
        // any isSelected flag changed on these entries is visible to refreshSelection.
        adapter = new ActiveTicketBuyRecyclerAdapter(activity,entity.active_tickets, entity.visit_tickets,this);
        mRecyclerView.setAdapter(adapter);
        // Starts in the grey colour that marks an empty selection, matching the initial
        // selectedCount of 0.
        textBuy.setBackgroundColor(DisplayUtils.getColor(R.color.BDBDBD));
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    @OnClick({R.id.image_close, R.id.text_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                // Dismissal is delayed by 200 ms through a Handler on the current thread's looper,
                // while the click handler itself returns at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
            case R.id.text_buy:
                // With nothing selected, the tap is ignored and the popup stays open.
                if(selectedCount==0){
                    return;
                }
                LogUtils.logLong("门票种类  "+selectedCount);
                // If checkLogin reports no login, handling stops here: the popup stays open and no
                // order screen starts.
                if (!UserUtils.checkLogin(activity)) {
                    return;
                }
                textBuy.setBackgroundResource(R.drawable.button_buy_yellow_background_selector);
                Intent intent = new Intent(activity, ActOrderActivity.class);
                // The key names of these extras are what the receiving activity reads.
                // ticketTotalNum carries selectedCount, which is the number of selected active
                // ticket entries.
                intent.putExtra("activeId", activeEntity.active_id);
                intent.putExtra("actName", activeEntity.active_name);
                intent.putExtra("isOnlineAct",activeEntity.online_type);

                intent.putExtra("ticketTotalNum",selectedCount);
                intent.putExtra("provide_live",activeEntity.provide_live);
                // Both full ticket lists are passed, selected and unselected entries alike, so the
                // selection travels as each entry's isSelected flag rather than as the list
                // contents.
                intent.putParcelableArrayListExtra("ticketlist", activeEntity.active_tickets);
                intent.putParcelableArrayListExtra("inspect_ticket_list", activeEntity.visit_tickets);
                activity.startActivity(intent);
                // The popup is dismissed after startActivity so it does not remain over the detail
                // screen.
                dismiss();
                break;
        }
    }

    /**
     * Recounts only the isSelected entries of active_tickets; visit_tickets are not counted, and
     * active_tickets must not be null because the loop dereferences it. For example, with three
     * tickets of which two are selected, selectedCount becomes 2 and the buy button gets the
     * yellow selector; with none selected it goes back to grey.
     */
    public void refreshSelection() {
        selectedCount=0;
        List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> active_tickets = activeEntity.active_tickets;
        for (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity entity : active_tickets) {
            if (entity.isSelected) {
                selectedCount++;
            }
        }
        if (selectedCount==0) {
            textBuy.setBackgroundColor(DisplayUtils.getColor(R.color.BDBDBD));
        } else {
            textBuy.setBackgroundResource(R.drawable.button_buy_yellow_background_selector);
        }
    }
}
