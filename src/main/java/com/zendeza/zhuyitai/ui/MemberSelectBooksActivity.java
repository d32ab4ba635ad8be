/*
 * Loads a list of books from the server and lets the user pick exactly four before moving on to
 * the address screen. onCreate calls onHide first, which sets up the list, the status views and
 * the submit listener, and then onShow, which checks the network and posts the stored token. The
 * response goes through showBooks, which parses it and installs a new adapter. The submit listener
 * reads that same adapter field, so it does nothing until a list has loaded. Requests are tagged
 * with toString() so that onDestroy can cancel any still pending.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.MemberSelectBooksRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.MemberBooks;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

import okhttp3.Call;

/**
 * 会员选书
 */
public class MemberSelectBooksActivity extends BaseActivity {

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.tip_sum) PFLightTextView tipSum;
  @BindView(R.id.text_sum_price) PFLightTextView textSumPrice;
  @BindView(R.id.text_submit) PFLightTextView textSubmit;

  private MemberSelectBooksRecyclerAdapter adapter;
  /**
   * Index 0 holds the time of the last accepted submit and index 1 the time of the current tap.
   * Both start at 0, so the first tap always passes the 2000 ms check.
   */
  long[] lastSubmitTimes = {0, 0};

  @Override
  protected boolean isHomeAsUpEnabled() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_member_select_book;
  }

  private void initRecyclerView() {
    LinearLayoutManager llm = new LinearLayoutManager(context);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(llm);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setVerticalScrollBarEnabled(true);
  }

  private void showBooks(String json) {
    MemberBooks mb = JsonUtils.fromJson(json, MemberBooks.class);
    // A null parse, or a missing head or body, is shown as the no-network state rather than as a
    // message.
    if (mb == null || mb.head == null || mb.body == null) {
      setNoNetworkVisible(true);
      return;
    }
    MemberBooks.HeadBean head = mb.head;
    List<MemberBooks.BodyBean> body = mb.body;
    // A failed head shows the server's message and leaves any earlier adapter in place.
    if (!head.success) {
      ToastUtils.showToast(head.msg);
      return;
    }
    adapter = null;
    adapter = new MemberSelectBooksRecyclerAdapter(this, body);
    mRecyclerView.setAdapter(adapter);
  }

  public void showSumPrice(double sumPrice) {
    textSumPrice.setText(CommonUtils.formatTwoDecimals(sumPrice));
  }

  @Override public void onShow() {
    super.onShow();

    // Network type 0 counts as offline: no request is sent, and the loading view gives way to the
    // no-network view.
    if (CommonUtils.getNetworkType(context) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      setLoadingVisible(false);
      setNoNetworkVisible(true);
      return;
    }
    // If no token is stored, the literal "暂无" is sent as the token.
    final String strToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
    String url = "https://app2.vendor.example/app/api/books/findBook.action";
    // The tag links this request to the cancel in onDestroy; the connect timeout is 5000 ms.
    DeviceUtils.buildPostParams().url(url).addParams("token", strToken).tag(toString()).build().connTimeOut(5000).execute(new LoginCheckCallback() {
      @Override public void onError(Call call, Exception e) {
        super.onError(call, e);
        setLoadingVisible(false);
        setNoNetworkVisible(true);
      }

      @Override public void onResponse(String encryptBody) {
        LogUtils.logLong(encryptBody);
        setNoNetworkVisible(false); setLoadingVisible(false);
        showBooks(encryptBody);
      }
    });
  }

  /**
   * Runs once from onCreate before onShow: the no-network view starts hidden and the loading view
   * visible until the request ends.
   */
  @Override public void onHide() {

    initRecyclerView();
    showNoNetwork();
    setNoNetworkVisible(false);
    showLoading();
    setLoadingVisible(true);

    textSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (adapter == null) return;
        int selectedCount = adapter.getSelectedCount();
        // Exactly four books are required; with 3 selected the toast asks for 4 - 3 = 1 more.
        if (selectedCount > 4) {
          ToastUtils.showToast("最多只能选择4本书");
          return;
        }
        if (selectedCount < 4) {
          ToastUtils.showToast("您还需要再选择" + (4 - selectedCount) + "本书");
          return;
        }
        // Taps within 2000 ms of the last accepted submit are dropped. For example, a submit
        // accepted at t=10000 and a tap at t=11500 give a gap of 1500, so the tap is ignored, and
        // only accepted taps move index 0 forward.
        lastSubmitTimes[1] = System.currentTimeMillis();
        if (lastSubmitTimes[1] - lastSubmitTimes[0] > 2000) {
          MemberBooksAddressActivity.startWithBooks(activity, adapter.getPickedBooks());
          lastSubmitTimes[0] = lastSubmitTimes[1];
        }
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The order matters: views and the listener must exist before the request can deliver a list
    // to showBooks.
    onHide();
    onShow();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    OkHttpUtils.getInstance().cancelTag(toString());
  }

  /**
   * Returning false shows no options menu.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }
}
