/*
 * Hosts a single RecommendListFragment in a frame container and installs it as soon as the
 * activity is created. Layout and up navigation come from the BaseActivity hooks it overrides.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.fragment.RecommendListFragment;

public class RecommendListActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    private String titleText;
    private String subtitleText;

    /**
     * Uses replace under a fixed tag, so calling this again swaps in a fresh fragment instead of
     * stacking a second one in frame_layout.
     */
    @Override
    public void onHide() {
        Bundle bundle = new Bundle();
        // The position goes in as the string "0", not an int, so the fragment has to read it with
        // getString.
        bundle.putString("recommend_fragment_position", "0");
        // 进入默认第一项推荐列表
        Fragment fragment = new RecommendListFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, fragment, "RECOMMEND_FRAGMENT")
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_list;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

}
