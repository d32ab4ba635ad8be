package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.MessageAllList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.MyInfoActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * 消息中心fragment
 */

public class MessageCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String REQUEST_TAG = "Message_Center_Http_Request";
    private static final String JSON_CACHE_KEY = "message_center_json";
    @BindView(R.id.layout_important)
    FrameLayout layoutImportant;
    @BindView(R.id.layout_remind)
    FrameLayout layoutRemind;
    @BindView(R.id.layout_comment)
    FrameLayout layoutComment;
    @BindView(R.id.layout_order)
    FrameLayout layoutOrder;
    @BindView(R.id.layout_system)
    FrameLayout layoutSystem;
    @BindView(R.id.red_imp)
    ImageView redImp;
    @BindView(R.id.red_remind)
    ImageView redRemind;
    @BindView(R.id.red_comment)
    ImageView redComment;
    @BindView(R.id.red_order)
    ImageView redOrder;
    @BindView(R.id.red_system)
    ImageView redSystem;
    @BindView(R.id.text_important)
    PFLightTextView textImportant;
    @BindView(R.id.text_remind)
    PFLightTextView textRemind;
    @BindView(R.id.text_comment)
    PFLightTextView textComment;
    @BindView(R.id.text_order)
    PFLightTextView textOrder;
    @BindView(R.id.text_system)
    PFLightTextView textSystem;
    @BindView(R.id.image_important)
    ImageView imageImportant;
    @BindView(R.id.image_remind)
    ImageView imageRemind;
    @BindView(R.id.image_comment)
    ImageView imageComment;
    @BindView(R.id.image_order)
    ImageView imageOrder;
    @BindView(R.id.image_system)
    ImageView imageSystem;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;

    private String userId;
    private String token;


    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }


    private void showMessages(String json) {
        MessageAllList bean = JsonUtils.fromJson(json, MessageAllList.class);
        if (null == bean || null == bean.head || null == bean.body) {
            ToastUtils.showToast("网络出错了，请重试");
            return;
        }
        if (!bean.head.success) {
            ToastUtils.showToast(bean.head.msg);
            return;
        }

        bindMessageItem(bean.body.importantMsg, redImp, textImportant);
        bindMessageItem(bean.body.remindMsg, redRemind, textRemind);
        bindMessageItem(bean.body.commentMsg, redComment, textComment);
        bindMessageItem(bean.body.orderMsg, redOrder, textOrder);
        bindMessageItem(bean.body.sysMsg, redSystem, textSystem);
    }

    private void loadCachedMessages() {
        String json = CacheManager.get(getContext()).getAsString(JSON_CACHE_KEY);
        if (!TextUtils.isEmpty(json)) {
            showMessages(json);
        }
    }

    private void bindMessageItem(MessageAllList.BodyEntity.BaseMsgEntity msgImp, ImageView redImp, TextView textImp) {
        if (null == msgImp) {
            return;
        }

        if (TextUtils.isEmpty(msgImp.unread_num) || "0".equals(msgImp.unread_num)) {
            redImp.setVisibility(View.GONE);
        } else {
            redImp.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(msgImp.msg_content)) {
            textImp.setVisibility(View.GONE);
        } else {
            textImp.setText(msgImp.msg_content);
            textImp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart2() {
        super.onStart2();
        int networkType = CommonUtils.getNetworkType(getContext());
        if (networkType == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            return;
        }
        DeviceUtils
                .buildPostParams()
                .url("http://app2.lanshan.example/app/msg/getMsgByUserId.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .tag(REQUEST_TAG)
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(String json) {
                        setLoadingVisible(false);

                        if (!checkLoginAndRedirect(json)) {
                            return;
                        }

                        // 获取缓存的json
                        CacheManager manager = CacheManager.get(getContext());
                        // 获取当前请求到的json
                        String currentJson = json;
                        // 已经获取到了缓存与当前获取的json
                        if (currentJson.equals(manager.getAsString(JSON_CACHE_KEY))) {
                            return;
                        }
                        if (!currentJson.contains("失败")) {
                            manager.put(JSON_CACHE_KEY, currentJson);
                        }
                        showMessages(json);
                    }
                });

    }

    @Override
    public void onStop2() {
        super.onStop2();
        initRefreshLayout();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(visible);
        }
    }


    @OnClick({R.id.layout_important, R.id.layout_remind, R.id.layout_comment, R.id.layout_order, R.id.layout_system})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_important: {
                // 重要信息
                redImp.setVisibility(View.GONE);
                AppManager.startActivityWithTitle(getActivity(), "重要消息", MyInfoActivity.class);
                break;
            }
            case R.id.layout_remind: {
                redRemind.setVisibility(View.GONE);
                AppManager.startActivityWithTitle(getActivity(), "蓝山提醒", MyInfoActivity.class);
                break;
            }
            case R.id.layout_comment: {
                redComment.setVisibility(View.GONE);
                AppManager.startActivityWithTitle(getActivity(), "评论你的", MyInfoActivity.class);
                break;
            }
            case R.id.layout_order: {
                redOrder.setVisibility(View.GONE);
                AppManager.startActivityWithTitle(getActivity(), "订单消息", MyInfoActivity.class);
                break;
            }
            case R.id.layout_system: {
                redSystem.setVisibility(View.GONE);
                AppManager.startActivityWithTitle(getActivity(), "系统通知", MyInfoActivity.class);
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // 手动取消请求
        OkHttpUtils.getInstance().cancelTag(REQUEST_TAG);
    }

    @Override
    public void onRefresh() {
        onStart2();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        userId = bundle.getString("userId");
        token = bundle.getString("token");

        onStop2();

        //加载缓存
        loadCachedMessages();

        // 第一次进来，发起一次请求
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoadingVisible(true);
                onRefresh();
            }
        });
    }
}
