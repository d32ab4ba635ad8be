/*
 * Shows a member screen for one room plan id passed in through launch. Tapping the member text
 * opens RoomPlanOrderActivity with that id.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

/**
 * 房案会员界面
 */
public class RoomPlanMemberActivity extends BaseActivity {

    @BindView(R.id.sdv)
    SimpleDraweeView mDv;
    @BindView(R.id.ptv_member)
    PFLightTextView mPtvMember;

    private String memberId;

    /**
     * Stores the id under the key "id", which onCreate reads back; memberId is null if the
     * activity is started without it.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, RoomPlanMemberActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_plan_member;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = getIntent().getStringExtra("id");
        // The focus point (0.5, 0.0) keeps the placeholder centred horizontally and anchored to
        // its top edge when it is cropped.
        mDv.getHierarchy().setPlaceholderImageFocusPoint(new PointF(0.5f, 0.0f));
        mPtvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomPlanOrderActivity.start(RoomPlanMemberActivity.this, 1, memberId);
            }
        });
    }

    /**
     * Returns true without adding any menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
