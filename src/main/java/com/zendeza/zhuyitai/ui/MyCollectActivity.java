/*
 * Shows the signed-in user's collected items as six swipeable tabs, one fragment per item kind.
 * onCreate checks the login and then calls onHide. onHide fills the fragment list in the same
 * order as the tab titles and hands both to the tab strip together with the pager. Activity
 * results are also passed to the Umeng share SDK. A denied storage permission under request code
 * 201 leads to a warning dialog saying that sharing may not work.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.fragment.ActiveCollectFragment;
import com.zendeza.zhuyitai.fragment.InfoCollectFragment;
import com.zendeza.zhuyitai.fragment.ProCollectFragment;
import com.zendeza.zhuyitai.fragment.ServiceCollectFragment;
import com.zendeza.zhuyitai.fragment.VideoCollectFragment;
import com.zendeza.zhuyitai.fragment.ZskCollectFragment;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.tabs_collect)
    SlidingTabLayout tabsCollect;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    /**
     * Title i labels fragments.get(i), so these six strings must stay in step with the six adds in
     * onHide.
     */
    private String[] titles = {"资讯", "视频", "活动", "帮你建医院", "专家", "知识库"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows started from the fragments return here, and the Umeng SDK needs the result
        // to finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not return, so onHide below still runs and builds the tabs before the
        // activity closes.
        if (!UserUtils.checkLogin(this)) {
            finish();
        }

        onHide();
    }

    @Override
    public void onHide() {
        InfoCollectFragment infoCollectFragment = new InfoCollectFragment();
        fragments.add(infoCollectFragment);
        VideoCollectFragment videoCollectFragment = new VideoCollectFragment();
        fragments.add(videoCollectFragment);
        ActiveCollectFragment activeCollectFragment = new ActiveCollectFragment();
        fragments.add(activeCollectFragment);
        ServiceCollectFragment serviceFragment = new ServiceCollectFragment();
        fragments.add(serviceFragment);
        ProCollectFragment proCollectFragment = new ProCollectFragment();
        fragments.add(proCollectFragment);
        ZskCollectFragment zskCollectFragment = new ZskCollectFragment();
        fragments.add(zskCollectFragment);

        // A limit of 5 keeps the current page plus five others alive, which for six tabs means no
        // page is ever destroyed while swiping.
        viewpagerTab.setOffscreenPageLimit(5);
        // The tab strip gets the titles and the fragments together and uses this activity to host
        // the pages.
        tabsCollect.setViewPager(viewpagerTab, titles, this, fragments);
    }

    @Override
    protected void onNavigationClick() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Only the first result is checked. An empty array, which can come from a
                // cancelled request, shows no dialog.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            default:
                // Request codes other than 201 go to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
