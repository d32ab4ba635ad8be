/*
 * Shows member ticket options in a list and preselects the most expensive one. It reuses the
 * inspect picker's layout and then changes the tip text, a divider margin and the confirm label.
 * The constructor binds the views, sizes the content and builds the adapter with the preselected
 * index. updateTickets swaps in a new list and recomputes the preselection the same way.
 * Confirming only records the adapter's selection and dismisses; nothing else is notified here.
 */
package com.zendeza.zhuyitai.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SelectMemberRecyclerAdapter;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.ui.ActOrderActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

import java.util.List;

/**
 * 选择票种的对话框
 */
public class SelectMemberPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.text_tip)
    PFLightTextView textTip;
    @BindView(R.id.line_horizontal)
    View lineHorizontal;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_certain)
    PFLightTextView textCertain;
    /**
     * Inflated once; its layout params set the popup height.
     */
    private final LinearLayout contentView;
    private SelectMemberRecyclerAdapter adapter;
    private ActOrderActivity activity;
    private List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets;
    /**
     * 选中的位置
     */
    private int selectedIndex;


    public SelectMemberPopup(ActOrderActivity activity, List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets) {
        super(activity);
        this.activity = activity;
        this.tickets = tickets;
        // Same layout resource as SelectInspectPopup, so the same view ids are bound here.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_active_select_inspect, getRootView(), false);
        ButterKnife.bind(this, contentView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        int toolBarHeight = DisplayUtils.dp2px(this.activity, 115.0F);
        // Same height rule as the inspect picker: screen height less the status bar and 115dp.
        params.height = DisplayUtils.getScreenHeight(this.activity) - StatusBarUtils.getStatusBarHeight(this.activity) -
                toolBarHeight;
        setAnimationStyle(R.style.Animation_CustomPopup);
        setupContent();
    }

    private void setupRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void setupContent() {
        textTip.setText("超级会员优惠");
        // The divider's params are cast to FrameLayout.LayoutParams, so in that layout it must sit
        // directly inside a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lineHorizontal.getLayoutParams();
        layoutParams.bottomMargin = DisplayUtils.dp2px(activity, 6.0F);
        textCertain.setText("完成");
        // The list's layout manager is set up before the adapter is created below.
        setupRecyclerView();
        selectedIndex = 0;
        // Picks the first ticket with the strictly highest price; for example, prices 30, 50, 50
        // give index 1. Because max starts at 0, the index stays 0 when no price is above 0, and
        // also for a null or empty list.
        if (tickets != null && !tickets.isEmpty()) {
            double max = 0;
            for (int i = 0; i < tickets.size(); i++) {
                double price = CommonUtils.parseDoubleSafe(tickets.get(i).ticket_price);
                if (price > max) {
                    max = price;
                    selectedIndex = i;
                }
            }
        }
        // The adapter gets this popup and the preselected index, and from then on holds the live
        // selection.
        adapter = new SelectMemberRecyclerAdapter(activity, tickets, this, selectedIndex);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    @OnClick({R.id.image_close, R.id.text_certain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                // Close dismisses after 200 ms and leaves selectedIndex unchanged.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SelectMemberPopup.this.dismiss();
                    }
                }, 200L);
                break;
            case R.id.text_certain:
                // Reads the choice back from the adapter before dismissing.
                selectedIndex = adapter.getSelectedPosition();
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Repeats setupContent's max-price preselection on the new list, then passes both to the
     * adapter; with null or empty tickets the index is 0.
     */
    public void updateTickets(List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets) {
        this.tickets = tickets;
        selectedIndex = 0;
        if (tickets != null && !tickets.isEmpty()) {
            double max = 0;
            for (int i = 0; i < this.tickets.size(); i++) {
                double price = CommonUtils.parseDoubleSafe(this.tickets.get(i).ticket_price);
                if (price > max) {
                    max = price;
                    selectedIndex = i;
                }
            }
        }
        if (adapter != null) {
            adapter.updateTickets(tickets, selectedIndex);
        }
    }
}
