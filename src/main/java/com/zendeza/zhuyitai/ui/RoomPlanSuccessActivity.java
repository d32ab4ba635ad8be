/*
 * Confirmation screen whose text, image and next-step button depend on the integer type passed in
 * the intent. onCreate reads type, tip, imgUrl and id from the intent before calling onHide, which
 * sets up the views from those fields. It also finishes any open order or member activities. The
 * button and back press post EventBus events so other screens can refresh or close, using whether
 * id is empty to decide which event to send.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Space;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.eventbus.CloseRoomPlanDetail;
import com.zendeza.zhuyitai.bean.eventbus.UpdateMyRoomPlan;
import com.zendeza.zhuyitai.bean.eventbus.UpdateRoomPlanDetail;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

import org.greenrobot.eventbus.EventBus;

public class RoomPlanSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    PFLightTextView toolbarTitle;
    @BindView(R.id.ptv_next_step)
    PFLightTextView ptvNextStep;
    @BindView(R.id.ptv_desc)
    PFLightTextView ptvDesc;
    @BindView(R.id.sdv_member)
    SimpleDraweeView sdvMember;
    @BindView(R.id.space_14)
    Space space14;
    @BindView(R.id.space_52)
    Space space52;

    /**
     * Chooses the layout branch in onHide; values 1, 2 and 3 are handled, and any other value,
     * including the default 0, only sets the tip text.
     */
    private int type;
    private String tip;
    private String imgUrl;

    /**
     * Room plan id passed to the events; an empty or null id changes what the buttons and back
     * press do.
     */
    private String id;

    /**
     * Sets up the views from the fields read in onCreate, so it must run after those fields are
     * assigned.
     */
    @Override
    public void onHide() {
        ptvDesc.setText(tip);
        if (type == 2) {
            space14.setVisibility(View.GONE);
            sdvMember.setVisibility(View.GONE);
            ptvNextStep.setText("查看房型图");
            ptvNextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the detail screen for this id to refresh, then closes this screen.
                    EventBus.getDefault().post(new UpdateRoomPlanDetail(id));
                    finish();
                }
            });
        } else if (type == 1) {
            space52.setVisibility(View.GONE);
            ptvNextStep.setText("下载标准房型图");
            ImageLoader.loadImage(sdvMember, imgUrl);
            ptvNextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an id, the matching detail screen is asked to close before the list
                    // opens. Without one, the list opens and any open MyRoomPlanActivity instances
                    // are finished instead.
                    if (!TextUtils.isEmpty(id)) {//有id时关闭详情
                        EventBus.getDefault().post(new CloseRoomPlanDetail(id));
                        startActivity(new Intent(context, RoomPlanListActivity.class));
                        finish();
                    } else {//无id时关闭我的房型图
                        startActivity(new Intent(context, RoomPlanListActivity.class));
                        if (AppManager.getInstance().hasActivity(MyRoomPlanActivity.class)) {
                            AppManager.getInstance().finishActivitiesByClass(MyRoomPlanActivity.class);
                        }
                        finish();
                    }
                }
            });
        } else if (type == 3) {
            space14.setVisibility(View.GONE);
            sdvMember.setVisibility(View.GONE);
            toolbarTitle.setText("反馈成功");
            ptvNextStep.setText("继续查看规范");
            ptvNextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes this screen; type 3 posts no events.
                    finish();
                }
            });
        }
    }

    /**
     * Builds the intent that onCreate reads; the extra keys must match the ones read there.
     */
    public static void start6(Context from, int type, String tip, String imgUrl, String id) {
        Intent intent = new Intent(from, RoomPlanSuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tip", tip);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("id", id);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type extra defaults to 0, which matches no branch in onHide.
        type = getIntent().getIntExtra("type", 0);
        tip = getIntent().getStringExtra("tip");
        imgUrl = getIntent().getStringExtra("imgUrl");
        id = getIntent().getStringExtra("id");
        onHide();

        AppManager appManager = AppManager.getInstance();
        // Finishes any open order and member screens, so going back from here skips them.
        if (appManager.hasActivity(RoomPlanOrderActivity.class)) {
            appManager.finishActivitiesByClass(RoomPlanOrderActivity.class);
        }

        if (appManager.hasActivity(RoomPlanMemberActivity.class)) {
            appManager.finishActivitiesByClass(RoomPlanMemberActivity.class);
        }
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back from type 1 or 2 with an id asks the detail screen to refresh. Type 1 without an id
        // refreshes the user's room plans instead. Type 2 without an id and every other type post
        // nothing.
        if (type == 2 || type == 1) {
            if (!TextUtils.isEmpty(id)) {//有id时刷新详情
                EventBus.getDefault().post(new UpdateRoomPlanDetail(id));
            } else {
                if (TextUtils.isEmpty(id) && type == 1) {//刷新我的房型图
                    EventBus.getDefault().post(new UpdateMyRoomPlan());
                }
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests tagged with this activity's toString().
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }
}
