/*
 * Horizontal pager of recommended users, where each page is a card with an avatar, name,
 * certification badges, an intro padded to three lines and a follow toggle. instantiateItem
 * inflates or reuses a card view and hands it to bindItem. bindItem fills the views from the list
 * entry and wires two clicks: the card opens CheckUserActivity for that user, and the follow icon
 * calls toggleConcern. On success, toggleConcern updates both the icon and the entry's
 * concernState, so the list stays the source of state for later binds and clicks.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Attention;
import com.zendeza.zhuyitai.bean.UserRecommend;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.CheckUserActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserRecommendPagerAdapter extends PagerAdapter {
    /**
     * Shared with the caller; the follow response writes concernState back into these entries.
     */
    private List<UserRecommend.BodyEntity> items;
    private Activity activity;
    private String source;
    private List<View> cachedViews;

    public UserRecommendPagerAdapter(Activity activity, List<UserRecommend.BodyEntity> items) {
        this.activity = activity;
        this.items = items;
        cachedViews = new ArrayList<>(items.size());
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 215 dp as a fraction of the screen width, so several cards show at once.
        // With density 3 on a 1080 px screen, 645 / 1080 ≈ 0.6 per page.
        return (float) DisplayUtils.dp2px(activity, 215.0F) / DisplayUtils.getScreenWidth(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, which is what instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ViewHolder holder = null;
        // A non-null entry in cachedViews at this position is reused together with the holder
        // stored in its tag. Otherwise a fresh card is inflated and its holder is tagged onto it,
        // so both paths end with a holder to bind.
        if (position < cachedViews.size() && cachedViews.get(position) != null) {
            view = cachedViews.get(position);
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_user_recommend, container, false);
            holder = new ViewHolder((view));
            view.setTag(holder);
        }
        // Binding runs on every instantiation, cached or new, so the card reflects the entry's
        // current fields such as concernState.
        bindItem(holder, position);
        container.addView(view);
        return view;
    }

    private void bindItem(final ViewHolder holder, final int position) {
        // The divider is hidden on the last card only; INVISIBLE keeps the space it takes up.
        if (position == this.getCount() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        final UserRecommend.BodyEntity item = items.get(position);
        // Falls back to user_pic when user_head_pic is null or empty.
        if (!TextUtils.isEmpty(item.user_head_pic)) {
            ImageLoader.loadImage(holder.imageHead, item.user_head_pic);
        } else {
            ImageLoader.loadImage(holder.imageHead, item.user_pic);
        }
        holder.textName.setText(item.nick_name);
        setCertifyIcon(holder.imageCertify, item.authen_name);
        // Experts show expert_sketch and others show word_suggest. A null value or the literal
        // text "null" is replaced by an empty string in the entry itself, so later binds see the
        // cleaned value.
        if ("1".equals(item.is_expert)) {
            String expert_sketch = item.expert_sketch;
            if (expert_sketch == null || "null".equals(expert_sketch)) {
                item.expert_sketch = "";
            }
            holder.textIntro.setText(item.expert_sketch);
            // The setText above shows the text at once; setIntroText then sets it again with
            // padding after layout.
            setIntroText(holder.textIntro, item.expert_sketch);
        } else {
            String word_suggest = item.word_suggest;
            if (word_suggest == null || "null".equals(word_suggest)) {
                item.word_suggest = "";
            }
            holder.textIntro.setText(item.word_suggest);
            setIntroText(holder.textIntro, item.word_suggest);

        }

        // All three V badges are reset first, because a reused view may still show one from an
        // earlier bind.
        holder.imageVBlue.setVisibility(View.GONE);
        holder.imageVYellow.setVisibility(View.GONE);
        holder.imageVRed.setVisibility(View.GONE);
        // Expert or VIP status gets the blue badge. Otherwise hospital certification shows red and
        // company certification shows yellow, and any other value shows none.
        if ("1".equals(item.is_expert) || "1".equals(item.is_vip)) {
            holder.imageVBlue.setVisibility(View.VISIBLE);
        } else {
            if ("医院认证".equals(item.authen_name)) {
                holder.imageVRed.setVisibility(View.VISIBLE);
            } else if ("企业认证".equals(item.authen_name)) {
                holder.imageVYellow.setVisibility(View.VISIBLE);
            }
        }

        // The follow icon is hidden, though it keeps its space, on the card of the logged-in user,
        // whose id is read from preferences with an empty default.
        if (!PrefsUtils.getConfigString(activity, "user_id",
                "").equals(item.user_id)) {
            // The drawable id is also stored as the view's tag. A concernState other than "1" or
            // "0" leaves the icon as it was.
            if ("1".equals(item.concernState)) {
                holder.ivAttention.setImageResource(R.drawable.followed6);
                holder.ivAttention.setTag(R.drawable.followed6);
            } else if ("0".equals(item.concernState)) {
                holder.ivAttention.setImageResource(R.drawable.attention6);
                holder.ivAttention.setTag(R.drawable.attention6);
            }
            holder.ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item.concernState is read when the icon is clicked, not when it is bound, so
                    // it reflects any update written by an earlier successful toggle.
                    toggleConcern(holder.ivAttention, position, item.user_id, item.concernState);
                }
            });

            holder.ivAttention.setVisibility(View.VISIBLE);
        } else {
            holder.ivAttention.setVisibility(View.INVISIBLE);
        }
        final String user_id = item.user_id;
        final String nick_name = item.nick_name;
        holder.layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CheckUserActivity.class);
                intent.putExtra("userId", user_id);
                intent.putExtra("toolbar_title", nick_name);
                intent.putExtra("from", source);
                activity.startActivity(intent);
            }
        });
    }

    private void setIntroText(final PFLightTextView textView, final String text) {
        // Runs after the next layout pass, when getLineCount reflects the wrapped text; before
        // layout it reports 0.
        textView.post(new Runnable() {
            @Override
            public void run() {
                String result = text;
                //空一行
                int lineCount = textView.getLineCount();
                // Pads the intro to three lines: one line gets two newlines, two lines get one,
                // and three or more are left as they are.
                if (lineCount == 1) {
                    result += ("\n\n");
                } else if (lineCount == 2) {
                    result += ("\n");
                }
                textView.setText(result);
            }
        });
    }

    private void setCertifyIcon(ImageView imageView, String name) {
        // Known certification names pick a badge background; an empty, null or unknown name hides
        // the badge.
        if (!TextUtils.isEmpty(name)) {
            imageView.setVisibility(View.VISIBLE);
            switch (name) {
                case "个人认证":
                    imageView.setBackgroundResource(R.drawable.certify_self);
                    break;
                case "媒体认证":
                    imageView.setBackgroundResource(R.drawable.certify_media);
                    break;
                case "企业认证":
                    imageView.setBackgroundResource(R.drawable.certify_company);
                    break;
                case "医院认证":
                    imageView.setBackgroundResource(R.drawable.certify_hospital);
                    break;
                default:
                    imageView.setVisibility(View.GONE);
                    break;
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 关注，取关
     */
    private void toggleConcern(final ImageView view, final int position, String followUserId, String
            followState) {
        // Stops when UserUtils.checkLogin reports no login, or when CommonUtils.getNetworkType
        // returns 0; the second case also shows a toast.
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // The endpoint is chosen from the state passed in: a followed user ("1") gets the cancel
        // endpoint, and any other value gets the follow endpoint.
        boolean isFollowed = "1".equals(followState);
        final String loginId = PrefsUtils.getConfigString(activity, "user_id", "");
        final String loginToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        final String loginName = PrefsUtils.getConfigString(activity, "nick_name",
                "");
        LogUtils.logLong("UserId:" + loginId);
        final String url;
        if (isFollowed) {
            url = "https://api.example/app/news/cancelConcernUser.action";
        } else {
            url = "https://api.example/app/news/concernUser.action";
        }
        // Sends the login id, target user id, login name and token as POST parameters with a 5000
        // ms connect timeout. Both callbacks call the LoginCheckCallback base first.
        DeviceUtils.buildPostParams().url(url).addParams("login_id", loginId)
                .addParams("user_id", followUserId).addParams("login_name", loginName)
                .addParams("token", loginToken)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast("网络异常，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtils.logLong("关注作者：=====" + response);
                Attention attention = JsonUtils.fromJson(response, Attention.class);
                // A body that fails to parse, or one without a head, shows a busy toast. A head
                // with success false shows the server's msg and changes nothing.
                if (attention == null || attention.head == null) {
                    ToastUtils.showToast("服务器繁忙，请重试");
                } else {
                    if (!attention.head.success) {
                        ToastUtils.showToast(attention.head.msg);
                        return;
                    }
                    // The icon and the stored entry follow the state the server returns, not the
                    // one requested. Any other value changes nothing.
                    if ("1".equals(attention.body.concernState)) {
                        view.setImageResource(R.drawable.followed6);
                        // items.get(position) is the same object the click listener reads, so the
                        // next click sends the opposite request.
                        items.get(position).concernState = ("1");
                        ToastUtils.showToast("关注成功");
                    } else if ("0".equals(attention.body.concernState)) {
                        view.setImageResource(R.drawable.attention6);
                        items.get(position).concernState = ("0");
                        ToastUtils.showToast("取消关注成功");
                    }
                }
            }
        });
    }


    /**
     * Holds one card's views; ButterKnife.bind fills these fields through the matching ViewBinding
     * class.
     */
    class ViewHolder {
        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;
        @BindView(R.id.image_head)
        SimpleDraweeView imageHead;
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.image_v_blue)
        ImageView imageVBlue;
        @BindView(R.id.image_v_yellow)
        ImageView imageVYellow;
        @BindView(R.id.image_v_red)
        ImageView imageVRed;
        @BindView(R.id.image_certify)
        ImageView imageCertify;
        @BindView(R.id.text_intro)
        PFLightTextView textIntro;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.iv_attention)
        ImageView ivAttention;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
