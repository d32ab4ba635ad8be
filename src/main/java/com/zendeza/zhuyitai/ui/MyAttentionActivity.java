/*
 * Shows three tabs, for followed topics, followed authors and fans, in a ViewPager under a sliding
 * tab strip. onCreate requests the follower count for the stored user id. On success,
 * parseConcernNum puts the count into the third title, and setupViewPager builds the three
 * fragments. The author and fan tabs share one fragment class and differ only in their "guestType"
 * argument. When offline, the titles show a count of 0 and the pager is built without a request.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AttentionNum;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.fragment.MyAttentionAuthorAndFansFragment;
import com.zendeza.zhuyitai.fragment.MyAttentionTopicFragment;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

import okhttp3.Call;

/** 我的关注 */
public class MyAttentionActivity extends BaseActivity {

  @BindView(R.id.sliding_tab) SlidingTabLayout mSlidingTab;
  @BindView(R.id.vp) ViewPager mVp;

  private String[] tabTitles = {"关注话题", "关注作者", "我的粉丝"};
  private String[] defaultTabTitles = {"关注话题", "关注作者", "我的粉丝"};

  @Override
  protected boolean isHomeAsUpEnabled() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_attention;
  }

  /**
   * Reads tabTitles at call time, so the titles must be set before this runs.
   */
  private void setupViewPager() {
    ArrayList<Fragment> fragments = new ArrayList<>();
    fragments.add(new MyAttentionTopicFragment());

    Bundle bundleAuthor = new Bundle();
    bundleAuthor.putString("guestType", "我的关注作者");
    Fragment fragmentAuthor = new MyAttentionAuthorAndFansFragment();
    fragmentAuthor.setArguments(bundleAuthor);
    fragments.add(fragmentAuthor);

    Bundle bundleFans = new Bundle();
    bundleFans.putString("guestType", "我的粉丝");
    Fragment fragmentFan = new MyAttentionAuthorAndFansFragment();
    fragmentFan.setArguments(bundleFans);
    fragments.add(fragmentFan);
    mSlidingTab.setViewPager(mVp, tabTitles, getSupportFragmentManager(), fragments);
    // With three pages, a limit of 2 keeps every page alive whichever one is showing.
    mVp.setOffscreenPageLimit(2);
  }

  private void parseConcernNum(String encryptBody) {
    AttentionNum attentionNum = JsonUtils.fromJson(encryptBody, AttentionNum.class);
    // A null parse or a missing body gives a generic server-error toast, and the pager is not
    // built.
    if (attentionNum == null || attentionNum.body == null) {
      ToastUtils.showToast("服务器异常，请稍后重试");
      return;
    }
    AttentionNum.HeadEntity head = attentionNum.head;
    if (!head.success) {
      ToastUtils.showToast(head.msg);
      return;
    }
    tabTitles[0] = "关注话题";
    tabTitles[1] = "关注作者";
    // For example, a concernNum of 12 gives the title "我的粉丝(12)".
    tabTitles[2] = "我的粉丝(" + attentionNum.body.concernNum + ")";
    setupViewPager();
  }

  private void requestConcernNum() {
    if (CommonUtils.getNetworkType(context) == 0) {
      tabTitles[0] = "关注话题";
      tabTitles[1] = "关注作者";
      tabTitles[2] = "我的粉丝(0)";
      setupViewPager();
      return;
    }
    String userId;
    // Falls back to an empty string when no user id is stored.
    userId = PrefsUtils.getConfigString(this, "user_id", "");
    // 请求获取粉丝数量
    DeviceUtils.buildPostParams()
        .url("https://app2.vendor.example/app/news/getConcernNum.action")
        .tag(toString())
        .addParams("user_id", userId)
        .build()
        .connTimeOut(5000)
        .execute(new LoginCheckCallback() {
          // Here the views are updated before the super call runs.
          @Override public void onError(Call call, Exception e) {
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            super.onError(call, e);
          }

          @Override public void onResponse(String encryptBody) {
            LogUtils.logLong("我关注数量：====" + encryptBody);
            setLoadingVisible(false);
            setNoNetworkVisible(false);
            parseConcernNum(encryptBody);
          }
        });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestConcernNum();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels any request still pending under this activity's tag.
    OkHttpUtils.getInstance().cancelTag(toString());
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Returns true without adding any items.
    return true;
  }
}
