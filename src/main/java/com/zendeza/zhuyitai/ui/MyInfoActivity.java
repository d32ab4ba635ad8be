/*
 * Hosts one of several per-user screens in a single frame, chosen by the "toolbar_title" extra:
 * the user's published list, their comments, the message center, or one of five message
 * categories. onCreate stores the title and calls onHide. onHide sets the toolbar, matches the
 * title against fixed strings and puts in the fragment, passing the user id and token from
 * preferences as arguments. The published-list screen also adds a share action to the toolbar's
 * ActionMenuView, built from preference values and further launch extras.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.fragment.InfoUserListFragment;
import com.zendeza.zhuyitai.fragment.MessageCenterFragment;
import com.zendeza.zhuyitai.fragment.MessageListFragment;
import com.zendeza.zhuyitai.fragment.MyCommentFragment;
import com.zendeza.zhuyitai.util.PrefsUtils;

public class MyInfoActivity extends BaseActivity {

    /**
     * Guards setupShareMenu so that the share item and its listener are built at most once per
     * instance.
     */
    private boolean shareMenuAdded = false;
    private String title;

    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!UserUtils.checkLogin(this)) finish();
        title = getIntent().getStringExtra("toolbar_title");
        onHide();
    }

    /**
     * Replaces whatever is in frame_layout, passing the stored user id and token with the same
     * preference defaults used elsewhere.
     */
    private void replaceFragment(BaseFragment fragment, String tag) {
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");

        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("token", userToken);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, fragment, tag).commit();
    }

    /**
     * Like replaceFragment, but it also passes message_position, the category index for a
     * MessageListFragment: 0 to 4 in the order of the titles in onHide.
     */
    private void replaceMessageFragment(BaseFragment fragment, int position, String tag) {
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");

        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("message_position", position);
        bundle.putString("token", userToken);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, fragment, tag).commit();
    }

    private void setupShareMenu() {
        if (!shareMenuAdded) {
            String nickName = PrefsUtils.getConfigString(context, "nick_name", "");
            String isExpert = PrefsUtils.getConfigString(context, "is_expert", "0");

            Intent intent = getIntent();
            final String sharePath = intent.getStringExtra("share_path");
            String wordSuggest = intent.getStringExtra("word_suggest");
            int publishNum = intent.getIntExtra("publish_num", 0);
            String sketch = intent.getStringExtra("sketch");
            // Clearing first leaves the share action as the only item in the menu.
            actionMenuView.getMenu().clear();
            MenuItem shareItem = actionMenuView.getMenu().add(Menu.NONE, R.id.action_share, Menu.NONE, "分享");
            shareItem.setIcon(R.drawable.info_share);
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            final String shareTitle = nickName + "的个人主页-示例社区资讯";
            String desc = "";
            // Description order: an expert's sketch, then wordSuggest, then a count sentence. E.g.
            // isExpert "0", no wordSuggest and publish_num 5 give "他在示例社区发布了5篇文章，点击查看>>".
            if ("1".equals(isExpert) && !TextUtils.isEmpty(sketch)) desc = sketch;
            else if (!TextUtils.isEmpty(wordSuggest)) desc = wordSuggest;
            if (TextUtils.isEmpty(desc)) desc = "他在示例社区发布了" + publishNum + "篇文章，点击查看>>";
            final String shareDesc = desc;
            shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    AppActionUtils.showShareBoard(activity, sharePath, "", shareTitle, shareDesc);
                    return true;
                }
            });
            shareMenuAdded = true;
        }
    }

    /**
     * The toolbar navigation button goes straight to the default back handling.
     */
    @Override
    protected void onNavigationClick() {
        super.onBackPressed();
    }

    @Override
    public void onHide() {
        // A missing title becomes "我的资讯". That title matches none of the branches below, so no
        // fragment is added for it.
        if (TextUtils.isEmpty(title)) title = "我的资讯";
        setToolbarTitle(title);

        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        // The published list skips replaceFragment: it gets the user id under both get_info_by_id
        // and is_self_info, and no token.
        if ("我的发布".equals(title)) {
            Bundle args = new Bundle();
            args.putString("get_info_by_id", userId);
            args.putString("is_self_info", userId);
            Fragment fragment = new InfoUserListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,
                    fragment,
                    "INFO_FRAGMENT").commit();

            if (!shareMenuAdded) setupShareMenu();
        } else if ("我的评论".equals(title)) {
            replaceFragment(new MyCommentFragment(), "COMMENT_FRAGMENT");
        } else if ("消息中心".equals(title)) {
            BaseFragment fragment = new MessageCenterFragment();
            replaceFragment(fragment, "MESSAGE_CENTER_FRAGMENT");
        } else if ("重要消息".equals(title)) {
            BaseFragment fragment = new MessageListFragment();
            replaceMessageFragment(fragment, 0, "IMPORTANT_FRAGMENT");
        } else if ("蓝山提醒".equals(title)) {
            BaseFragment fragment = new MessageListFragment();
            replaceMessageFragment(fragment, 1, "REMIND_FRAGMENT");
        } else if ("评论你的".equals(title)) {
            BaseFragment fragment = new MessageListFragment();
            replaceMessageFragment(fragment, 2, "COMMENT_FRAGMENT");
        } else if ("订单消息".equals(title)) {
            BaseFragment fragment = new MessageListFragment();
            replaceMessageFragment(fragment, 3, "ORDER_FRAGMENT");
        } else if ("系统通知".equals(title)) {
            BaseFragment fragment = new MessageListFragment();
            replaceMessageFragment(fragment, 4, "SYSTEM_FRAGMENT");
        }
    }

    /**
     * Returning false keeps the activity's options menu from being shown; the share action lives
     * in actionMenuView instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
