/*
 * Shows a list of visit tickets in a RecyclerView so the user can pick one, and reports the pick
 * through EventBus. The constructor stores the tickets, the starting selection and the ticket type
 * and status. It then inflates and binds the layout, sizes it and builds the adapter, which holds
 * the live selection. Confirming reads the adapter's selected position, posts a SelectInspectEvent
 * with it and the stored type and status, then dismisses. Closing only dismisses, after a short
 * delay.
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
import com.zendeza.zhuyitai.adapter.SelectInspectRecyclerAdapter;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.eventbus.SelectInspectEvent;
import com.zendeza.zhuyitai.ui.ActOrderActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

import java.util.List;

public class SelectInspectPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.title)
    PFLightTextView title;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_certain)
    PFLightTextView textCertain;
    private final LinearLayout contentView;
    private SelectInspectRecyclerAdapter adapter;
    private ActOrderActivity activity;
    private List<ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity> tickets;
    /**
     * 选中的位置
     */
    private int selectedPosition;
    /**
     * Not used by the list; carried unchanged into the SelectInspectEvent on confirm, together
     * with ticketStatus.
     */
    private int ticketType;
    private int ticketStatus;

    public SelectInspectPopup(ActOrderActivity activity, List<ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity> tickets, int selectedPosition,
                              int ticketType, int ticketStatus) {
        super(activity);
        this.activity = activity;
        this.tickets = tickets;
        this.selectedPosition = selectedPosition;
        this.ticketType = ticketType;
        this.ticketStatus = ticketStatus;
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_active_select_inspect, getRootView(), false);
        ButterKnife.bind(this, contentView);
        // The cast to FrameLayout.LayoutParams works because the view was inflated against
        // getRootView(), whose type decides the params class.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        int toolBarHeight = DisplayUtils.dp2px(this.activity, 115.0F);
        // Height is the screen height minus the status bar and 115dp. For example, 1920 - 60 - 345
        // (115dp at 3x density) = 1515 px.
        params.height = DisplayUtils.getScreenHeight(this.activity) - StatusBarUtils.getStatusBarHeight(this.activity) -
                toolBarHeight;
        setAnimationStyle(R.style.Animation_CustomPopup);
        setupAdapter();
    }

    private void setupRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void setupAdapter() {
        // The layout manager is set before the adapter is attached.
        setupRecyclerView();
        // The adapter gets this popup and the initial position; after this, confirm reads the
        // selection from the adapter, not from selectedPosition.
        adapter = new SelectInspectRecyclerAdapter(activity, tickets, this, selectedPosition);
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
                // Dismissal runs 200 ms later on a Handler tied to the calling thread's looper; no
                // event is posted on close.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SelectInspectPopup.this.dismiss();
                    }
                }, 200L);
                break;
            case R.id.text_certain:
                selectedPosition = adapter.getSelectedPosition();
                // The event is posted before dismiss; type and status come from the constructor or
                // the latest refresh.
                org.greenrobot.eventbus.EventBus.getDefault().post(new SelectInspectEvent(selectedPosition, ticketType, ticketStatus));
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the type and status used by the next confirm and moves the adapter's selection to
     * selectPos; the ticket list itself is not replaced.
     */
    public void refresh(int selectPos, int ticketType, int ticketStatus) {
        this.ticketType = ticketType;
        this.ticketStatus = ticketStatus;
        this.selectedPosition = selectPos;
        if (adapter != null) {
            adapter.setSelectedPosition(selectPos);
        }
    }
}
