/*
 * Shows a search filter popup with four tabs, only one selected at a time, each mapped to a
 * searchType string, and hands the chosen string to SearchResultActivity.changeAddrId on confirm.
 * A selected tab is marked by being disabled, and selectTab enables the previous one again. The
 * txtAll tab starts selected with an empty type, and reset returns to it without telling the
 * activity.
 */
package com.zendeza.zhuyitai.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.popup.BasicPopup;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.SearchResultActivity;

public class ScreenSearchResult extends BasicPopup<View> {

    private final LinearLayout contentView;
    private String searchType = "";//搜索类型: "", app_pd_bd_list, app_pd_gh_list, app_pd_wd_list

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.txt_info1)
    TextView txtInfo1;
    @BindView(R.id.txt_info2)
    TextView txtInfo2;
    @BindView(R.id.txt_info3)
    TextView txtInfo3;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private SearchResultActivity activity;
    /**
     * Never null: it starts as txtAll and is replaced only by a bound tab.
     */
    private TextView selectedTab;

    public ScreenSearchResult(SearchResultActivity activity) {
        super(activity);
        this.activity = activity;
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.popup_search_screen, getRootView(), false);
        ButterKnife.bind(this, contentView);
        AutoUtils.auto(contentView);

        // Marks txtAll selected to match the initial empty searchType.
        txtAll.setEnabled(false);
        selectedTab = txtAll;
    }

    /**
     * Does nothing when the tab is already selected; otherwise enables the old tab again and
     * disables the new one.
     */
    private void selectTab(TextView textView) {
        if (selectedTab != textView) {
            selectedTab.setEnabled(true);
            textView.setEnabled(false);
            selectedTab = textView;
        }
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    @OnClick({R.id.image_close, R.id.txt_all, R.id.txt_info1, R.id.txt_info2, R.id.txt_info3, R.id.tv_reset, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                // The dismiss waits 200 ms on a Handler tied to the calling thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200L);
                break;
            case R.id.txt_all:
                searchType = "";
                selectTab(txtAll);
                break;
            case R.id.txt_info1:
                searchType = "app_pd_bd_list";
                selectTab(txtInfo1);
                break;
            case R.id.txt_info2:
                searchType = "app_pd_gh_list";
                selectTab(txtInfo2);
                break;
            case R.id.txt_info3:
                searchType = "app_pd_wd_list";
                selectTab(txtInfo3);
                break;
            // Same as tapping txtAll; the activity sees the change only after confirm.
            case R.id.tv_reset:
                searchType = "";
                selectTab(txtAll);
                break;
            case R.id.tv_confirm:
                // searchType is "" unless one of the three info tabs was chosen.
                activity.changeAddrId(searchType);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200L);
                break;
        }
    }
}
