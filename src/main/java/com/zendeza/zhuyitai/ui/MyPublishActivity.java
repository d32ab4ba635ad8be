/*
 * Shows the user's published items in two tabs and puts a share action in the toolbar. onCreate
 * builds the tabs through onHide, which then installs the share menu once. The share title and
 * description come from stored profile values and from extras on the launching intent.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.fragment.InfoUserListFragment;
import com.zendeza.zhuyitai.fragment.SupplierDemandPublishFragment;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

public class MyPublishActivity extends BaseActivity {
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.tabs_publish)
    SlidingTabLayout tabsPublish;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    private String[] tabTitles = {"资讯", "需求"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set by setupShareMenu so the share item is built at most once per activity instance.
     */
    private boolean menuInitialized = false;

    @Override
    public void onHide() {
        String ownerI = PrefsUtils.getConfigString(context, "user_id", "");
        Bundle bundle = new Bundle();
        // Both arguments get the stored user id, or an empty string when none is stored.
        bundle.putString("get_info_by_id", ownerI);
        bundle.putString("is_self_info", ownerI);
        Fragment fragProgress = new InfoUserListFragment();
        fragProgress.setArguments(bundle);
        fragments.add(fragProgress);

        Fragment fragment = new SupplierDemandPublishFragment();
        fragments.add(fragment);
        // Keeps one page on each side of the current one alive, so with two tabs both fragments
        // stay in memory.
        viewpagerTab.setOffscreenPageLimit(1);
        tabsPublish.setViewPager(viewpagerTab, tabTitles, this, fragments);

        if (!menuInitialized) {
            setupShareMenu();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onNavigationClick() {
        // The toolbar navigation button acts like the back key.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserUtils.checkLogin(this)) {
            finish();
        }
        onHide();
    }

    private void setupShareMenu() {
        if (!menuInitialized) {
            String nickName = PrefsUtils.getConfigString(context, "nick_name", "");
            String expert = PrefsUtils.getConfigString(context, "is_expert", "0");

            Intent intent = getIntent();
            String sharePath = intent.getStringExtra("share_path");
            String sketch = intent.getStringExtra("sketch");
            String wordSuggest = intent.getStringExtra("word_suggest");
            int publishNum = intent.getIntExtra("publish_num", 0);

            // Clearing first makes the share item the only menu entry.
            actionMenuView.getMenu().clear();
            MenuItem shareItem = actionMenuView.getMenu().add(Menu.NONE, R.id.action_share, Menu.NONE, "分享");
            shareItem.setIcon(R.drawable.info_share);
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Title and description are captured into finals for the click listener, so they stay
            // fixed at the values read during setup.
            final String shareTitle = nickName + "的个人主页-示例平台资讯";
            String desc;
            // An expert (is_expert "1") with a non-empty sketch shares the sketch; otherwise a
            // non-empty word_suggest is used; otherwise a generated line with publish_num, which
            // shows 0 when the extra is missing.
            if ("1".equals(expert) && !TextUtils.isEmpty(sketch)) {
                desc = sketch;
            } else if (!TextUtils.isEmpty(wordSuggest)) {
                desc = wordSuggest;
            } else {
                desc = "他在示例平台发布了" + publishNum + "篇文章，点击查看>>";
            }
            final String shareDesc = desc;
            shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    AppActionUtils.showShareBoard(activity, sharePath, "", shareTitle, shareDesc);
                    // Returning true marks the click as handled.
                    return true;

                }
            });
            menuInitialized = true;
        }
    }
}
