/*
 * A tall popup that lists training tickets so the user can pick one. The constructor binds views
 * through ButterKnife and sizes the panel, then setupViews builds the list with an adapter seeded
 * with the starting selection. The adapter holds the live choice. On confirm the popup reads that
 * choice back and posts a SelectTrainingEvent on the default EventBus, carrying the position plus
 * the activeType and maxCount it was last given, so a subscriber rather than this class applies
 * it. updateSelection lets the same popup be reused with new values.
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

import cn.qqtheme.framework.popup.BasicPopup;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SelectTrainingRecyclerAdapter;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.bean.eventbus.SelectTrainingEvent;
import com.zendeza.zhuyitai.ui.ActOrderActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SelectTrainingPopup extends BasicPopup<View> {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.title)
    PFLightTextView title;
    @BindView(R.id.text_certain)
    PFLightTextView textCertain;
    @BindView(R.id.text_tip)
    PFLightTextView textTip;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private final LinearLayout contentView;
    private List<ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity> tickets;
    private SelectTrainingRecyclerAdapter adapter;
    private ActOrderActivity activity;
    /**
     * selectedPosition seeds the adapter and is overwritten on confirm. activeType and maxCount
     * are only carried through into the posted event.
     */
    private int selectedPosition, activeType, maxCount;

    public SelectTrainingPopup(ActOrderActivity activity, List<ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity> tickets,
                               int position, int activeType, int maxCount) {
        super(activity);
        this.activity = activity;
        this.tickets = tickets;
        this.selectedPosition = position;
        this.activeType = activeType;
        this.maxCount = maxCount;
        contentView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.popup_active_select_inspect, getRootView(), false);
        // Binding has to come before setupViews, which reads textTip and mRecyclerView.
        ButterKnife.bind(this, contentView);
        // Inflating with getRootView() as parent and attach false is what gives contentView layout
        // params at all. The cast requires those params to be FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Height is screen height minus status bar height minus 115 dp. For example, a 1920 px
        // screen with a 72 px status bar, where 115 dp comes to 345 px, leaves 1920 − 72 − 345 =
        // 1503 px.
        params.height = DisplayUtils.getScreenHeight(this.activity) - StatusBarUtils.getStatusBarHeight(this.activity) - DisplayUtils.dp2px(this.activity, 115.0F);

        setAnimationStyle(R.style.Animation_CustomPopup);
        setupViews();
    }

    private void setupRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells RecyclerView that adapter content changes do not change its own size,
        // so it can skip relayout of itself on item updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);
    }

    private void setupViews() {
        textTip.setText("选择会前培训");
        setupRecycler();
        // The adapter receives this popup and the initial position. Its own selection, not
        // selectedPosition, is what confirm reads.
        adapter = new SelectTrainingRecyclerAdapter(this.activity, tickets, this, selectedPosition);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    @OnClick({R.id.image_close, R.id.text_certain})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_certain:
                // Picks up whatever row the user last chose in the list before the event is built.
                selectedPosition = adapter.getSelectedPosition();
                EventBus.getDefault().post(new SelectTrainingEvent(selectedPosition, activeType, maxCount));
                dismiss();
                break;
            case R.id.image_close:
                // Close runs dismiss() 200 ms after the tap, on the thread that created this Handler.
                // Confirm runs it at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
            default:
                break;
        }
    }

    /**
     * 更新选中状态
     */
    public void updateSelection(int position, int activeType, int maxCount) {
        this.activeType = activeType;
        this.maxCount = maxCount;
        this.selectedPosition = position;
        if (adapter != null) {
            adapter.updateSelectedPosition(position);
        }
    }
}
