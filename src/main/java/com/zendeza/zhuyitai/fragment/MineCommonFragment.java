/*
 * Shows the common-functions panel of the "me" page from a MeInfo body passed in the fragment
 * arguments under "me_info", together with an "is_member" flag. onViewCreated reads the arguments
 * and calls onStop2, which sets the become-expert banner from the "is_expert" preference, hands
 * the order list to an auto-scrolling MarqueeView and fills the room-plan expiry text. The marquee
 * is started and stopped from the lifecycle callbacks, from setUserVisibleHint and from
 * MeFragmentIsVisible events on EventBus; the events act only while the fragment is marked visible
 * to the user. Every bound item sends its tap through onClick, which opens a screen chosen by the
 * view id.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.MeInfo;
import com.zendeza.zhuyitai.bean.eventbus.MeFragmentIsVisible;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.ui.AccountSettingActivity;
import com.zendeza.zhuyitai.ui.ActOrderDetailActivity;
import com.zendeza.zhuyitai.ui.BecomeProImageActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.MyAttentionActivity;
import com.zendeza.zhuyitai.ui.MyCollectActivity;
import com.zendeza.zhuyitai.ui.MyCouponNewActivity;
import com.zendeza.zhuyitai.ui.MyInfoActivity;
import com.zendeza.zhuyitai.ui.MyOrderActivity;
import com.zendeza.zhuyitai.ui.MyPublishActivity;
import com.zendeza.zhuyitai.ui.MyRoomPlanActivity;
import com.zendeza.zhuyitai.view.CustomItem_Mine;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.ObservableScrollView;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @des 我的主页常用功能
 */
public class MineCommonFragment extends BaseFragment {

    @BindView(R.id.ll_order)
    MarqueeView mMarqueeView;
    @BindView(R.id.image_become_pro)
    ImageView imageBecomePro;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;

    @BindView(R.id.item_roomplan)
    CustomItem_Mine itemRoomPlan;
    @BindView(R.id.item_my_member)
    CustomItem_Mine itemMyMember;

    /**
     * Profile data from the arguments, replaced by the saved copy on restore; its order_list backs
     * orders.
     */
    private MeInfo.BodyEntity meInfo;
    /**
     * The same list object as meInfo.order_list; the marquee loader indexes it by position, so it
     * must match the list handed to setupThreeItems.
     */
    private List<MeInfo.BodyEntity.OrderEntity> orders;
    private boolean isMember;
    /**
     * Last value given to setUserVisibleHint; onMessageEvent checks it so that a page the user
     * cannot see does not restart its marquee.
     */
    private boolean visibleHint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        meInfo = bundle.getParcelable("me_info");
        isMember = bundle.getBoolean("is_member");
        // order_list is taken only when a body arrived; otherwise orders stays null.
        if (meInfo != null) {
            orders = meInfo.order_list;
        }
        onStop2();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On first creation there is no saved state, so the body read from the arguments is kept.
        if (savedInstanceState != null) {
            meInfo = savedInstanceState.getParcelable("me_info");
        }
        // orders is pointed again at the list of whichever body is now held, so the two never
        // drift apart.
        if (meInfo != null) {
            orders = meInfo.order_list;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated fragment can read it back in onViewStateRestored.
        outState.putParcelable("me_info", meInfo);
    }

    /**
     * Redraws the panel from meInfo and preferences; each call sets up the marquee again and
     * restarts its scrolling.
     */
    @Override
    public void onStop2() {
        PrefsUtils.getConfigString(getContext(), "user_identity", "0");
        String isExpert = PrefsUtils.getConfigString(getContext(), "is_expert", "0");
        // Only the exact string "1" counts as expert: the default "0" or any other value keeps the
        // banner and sets its image.
        if (isExpert.equals("1")) {
            imageBecomePro.setVisibility(View.GONE);
        } else {
            imageBecomePro.setImageResource(R.drawable.become_pro);
        }
        // The loader builds and attaches one order row for the position the marquee asks for;
        // startAutoScroll below then begins cycling the rows.
        mMarqueeView.setupThreeItems(50, 30, orders, new MarqueeView.PageLoader() {
            @Override
            public void loadItem(final int position) {
                View view = inflater.inflate(R.layout.item_order_mine, mMarqueeView, false);
                PFLightTextView ptvOrderName = view.findViewById(R.id.ptv_order_name);
                ptvOrderName.setText(orders.get(position).order_name);
                PFLightTextView ptvOrderStatus = view.findViewById(R.id.ptv_order_status);
                // Status "1" shows pending payment and "2" shows in progress; any other status
                // leaves the layout's default text in place.
                if ("1".equals(orders.get(position).order_status)) {
                    ptvOrderStatus.setText("待付款");
                } else if ("2".equals(orders.get(position).order_status)) {
                    ptvOrderStatus.setText("进行中");
                }
                PrefsUtils.getConfigString(getContext(), "is_expert", "0");

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only orders of type "4" open the order detail screen, keyed by order_id;
                        // taps on rows of other types do nothing.
                        if ("4".equals(orders.get(position).order_type)) {
                            android.content.Intent intent = new Intent(getActivity(), ActOrderDetailActivity.class);
                            intent.putExtra("orderId", orders.get(position).order_id);
                            startActivity(intent);
                        }
                    }
                });

                // The row is attached only while the marquee field is still bound.
                if (mMarqueeView != null) {
                    mMarqueeView.addView(view);
                }
            }
        });
        mMarqueeView.startAutoScroll();

        // A null or empty end date leaves the room-plan to-do text as it was; otherwise the date
        // string is shown followed by 到期 (expires).
        if (!TextUtils.isEmpty(meInfo.sjsEndDate)) {
            itemRoomPlan.setTodoText(meInfo.sjsEndDate + "到期");
        }
        // The member item is hidden on every call, whatever isMember holds.
        itemMyMember.setVisibility(View.GONE);
    }


    /**
     * This can arrive before the views are bound, which is why startMarquee and stopMarquee check
     * for null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.logLong("setUserVisibleHint========");
        this.visibleHint = isVisibleToUser;
        if (isVisibleToUser) {
            startMarquee();
        } else {
            stopMarquee();
        }
    }

    @Override
    @OnClick({R.id.image_become_pro, R.id.item_my_member, R.id.item_attention, R.id.item_buy, R.id.item_publish, R.id.item_collect, R.id.item_setting, R.id.item_coupon, R.id.item_common, R.id.item_feedback, R.id.item_roomplan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_become_pro:
                startActivity(new Intent(getActivity(), BecomeProImageActivity.class));
                break;
            case R.id.item_my_member:
                // Opens the member page URL in H5Activity with the "share" flag set.
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("h5_url", meInfo.member_url);
                intent.putExtra("has_share", "share");
                startActivity(intent);
                break;
            case R.id.item_feedback:
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.item_attention:
                startActivity(new Intent(getActivity(), MyAttentionActivity.class));
                break;
            case R.id.item_buy:
                // AppManager receives a title (all orders) along with the target screen; the
                // comments and coupons items below work the same way.
                AppManager.startActivityWithTitle(getActivity(), "全部订单", MyOrderActivity.class);
                break;
            case R.id.item_common:
                AppManager.startActivityWithTitle(getActivity(), "我的评论", MyInfoActivity.class);
                break;
            case R.id.item_publish:
                getActivity().startActivity(new Intent(getActivity(), MyPublishActivity.class));
                break;
            case R.id.item_collect:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.item_coupon:
                AppManager.startActivityWithTitle(getActivity(), "我的优惠券", MyCouponNewActivity.class);
                break;
            case R.id.item_setting:
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;
            case R.id.item_roomplan:
                startActivity(new Intent(getActivity(), MyRoomPlanActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so the pair must stay tied to the view lifecycle.
        EventBus.getDefault().register(this);
        LogUtils.logLong("onCreateView========");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logLong("onPause========");
        // Scrolling stops whenever the fragment leaves the foreground and resumes in onResume.
        stopMarquee();
    }

    @Override
    public void onResume() {
        super.onResume();
        startMarquee();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopMarquee();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.logLong("onDestroyView========");
        // The marquee is stopped before unregistering, so no event can restart it afterwards.
        stopMarquee();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The null check covers calls that arrive before binding or after unbind has cleared the
     * field.
     */
    private void startMarquee() {
        if (mMarqueeView != null)
            mMarqueeView.startAutoScroll();
    }

    private void stopMarquee() {
        if (mMarqueeView != null)
            mMarqueeView.stopAutoScroll();
    }

    /**
     * Events take effect only while visibleHint is true: for example, visibleHint false with
     * isVisible true leaves the marquee as it is.
     */
    @Subscribe
    public void onMessageEvent(MeFragmentIsVisible isVisible) {
        if (visibleHint) {
            if (isVisible.isVisible) {
                startMarquee();
            } else {
                stopMarquee();
            }
        }
    }

}
