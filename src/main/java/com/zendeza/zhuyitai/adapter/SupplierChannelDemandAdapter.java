/*
 * Supplies the swipeable demand cards of a ViewPager from a list of SupplierDemand entries.
 * instantiateItem gets a card view, reusing one from cachedViews when present, and bindItem fills
 * it. Name and phone are masked unless the stored token matches the creator. The status gets a
 * label and a background, and the consultation text gets a colored prefix. A tap on the card opens
 * the detail screen, while the contact button goes through ContactClickListener.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierDemand;
import com.zendeza.zhuyitai.ui.SupplierDemandDetailActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

class SupplierChannelDemandAdapter extends PagerAdapter {
    /**
     * Package-visible so that ContactClickListener and ContactCheckCallback can start dialogs and
     * activities from it.
     */
    Activity activity;
    private List<SupplierDemand.BodyBean.ListBean> demands;
    /**
     * Indexed by page position; a non-null entry at a position is reused instead of inflating a
     * new card.
     */
    private List<View> cachedViews;

    public SupplierChannelDemandAdapter(Activity activity, List<SupplierDemand.BodyBean.ListBean> listBeans) {
        this.activity = activity;
        this.demands = listBeans;
        cachedViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return demands.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Page width is a fraction of the pager: 280 dp over the screen width less 30 dp. On a
        // screen 360 dp wide that is 280 / 330 ≈ 0.85, so part of the next card stays visible.
        return DisplayUtils.dp2px(activity, 280) / (float) (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        ViewHolder holder;
        // The bounds check keeps get from throwing when the cache is shorter than the position. A
        // reused view carries its holder in its tag.
        if (position < cachedViews.size() && cachedViews.get(position) != null) {
            view = cachedViews.get(position);
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_supplier_channel_demand_item, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // Binding also runs for reused views, so every field is rewritten rather than assumed
        // current.
        bindItem(holder, position, view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    private void bindItem(ViewHolder holder, int position, View view) {
        final SupplierDemand.BodyBean.ListBean bean = demands.get(position);
        String oldUserToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Mask the contact's name and phone unless the current user created the demand
        if (!oldUserToken.equals(bean.createUser)) {
            StringBuilder nameSB = new StringBuilder();
            if (!TextUtils.isEmpty(bean.consultName)) {
                // Keeps the first character and replaces each remaining one with an asterisk, so a
                // three-character name becomes its first character plus two asterisks. A missing
                // or empty name shows a single asterisk.
                nameSB = new StringBuilder(bean.consultName.substring(0, 1));
                for (int i = 1; i < bean.consultName.length(); i++) {
                    nameSB.append("*");
                }
            } else {
                nameSB.append("*");
            }
            holder.textName.setText(nameSB.toString());
            String phone;
            // Only an 11-character number is partly shown: 13812345678 becomes 138 **** 5678,
            // keeping the first three and last four. Any other length, or an empty value, shows
            // four asterisks.
            if (TextUtils.isEmpty(bean.consultPhone) || bean.consultPhone.length() != 11) {
                phone = "****";
            } else {
                phone = bean.consultPhone.substring(0, 3) + " **** " + bean.consultPhone.substring(7, 11);
            }
            holder.textPhone.setText(phone);
        } else {
            holder.textName.setText(bean.consultName);
            holder.textPhone.setText(bean.consultPhone);
        }
        holder.textTime.setText(bean.createDay);
        // Visibility is reset first because a reused card may have been hidden for an unknown
        // status. Statuses outside 0 to 3 hide the label.
        holder.textState.setVisibility(View.VISIBLE);
        if (bean.demandStatus == 1) {
            holder.textState.setText("进行中");
            holder.textState.setBackgroundResource(R.drawable.supplier_demand_state_jxz);
        } else if (bean.demandStatus == 2) {
            holder.textState.setText("已完成");
            holder.textState.setBackgroundResource(R.drawable.supplier_demand_state_ywc);
        } else if (bean.demandStatus == 0) {
            holder.textState.setText("待审核");
            holder.textState.setBackgroundResource(R.drawable.supplier_demand_state_dsh);
        } else if (bean.demandStatus == 3) {
            holder.textState.setText("未通过");
            holder.textState.setBackgroundResource(R.drawable.supplier_demand_state_wtg);
        } else {
            holder.textState.setVisibility(View.GONE);
        }
        String content;
        // The edited text takes precedence over the raw text; if both are empty, a placeholder is
        // shown.
        if (!TextUtils.isEmpty(bean.consultContentEdit)) {
            content = bean.consultContentEdit;
        } else if (!TextUtils.isEmpty(bean.consultContent)) {
            content = bean.consultContent;
        } else {
            content = "无";
        }
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder("咨询内容：" + content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.textCyan));
        // The span covers characters 0 to 5, the length of the fixed five-character prefix, so
        // only that label is colored and the content is not.
        contentBuilder.setSpan(colorSpan, 0, 5, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.textContent.setText(contentBuilder);
        final String consultId = bean.consultId;
        holder.layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierDemandDetailActivity.start(activity, consultId);
            }
        });
        // A new listener on each bind captures this card's consultId and replaces any listener
        // left on a reused view.
        holder.btnContact.setOnClickListener(new ContactClickListener(this, consultId));
    }

    class ViewHolder {
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_phone)
        PFLightTextView textPhone;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_content)
        PFLightTextView textContent;
        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;
        @BindView(R.id.text_state)
        PFLightTextView textState;
        @BindView(R.id.layout_top)
        LinearLayout layoutTop;
        @BindView(R.id.btn_contact)
        PFLightTextView btnContact;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
