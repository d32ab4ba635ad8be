/*
 * Search screen: a query from the text box, or from its hint when the box is empty, is saved to
 * search history and opens an H5Activity search page for that keyword. Below the box are two tag
 * clouds, one for saved history and one for hot tags. onCreate runs onHide to wire the listeners
 * and show history, paints any cached hot-tag JSON, then calls onShow to post for fresh hot tags.
 * A reply that differs from the cache is stored (unless it contains 失败) and parsed into the
 * hot-tag cloud. History is re-read on every onResume, and onDestroy cancels requests by the tag
 * onShow gives them.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rey.material.widget.ProgressView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

  /**
   * Key of the last accepted hot-tag reply, written in onShow's callback and read back by
   * loadCachedHotTags.
   */
  private final String hotTagCacheKey = "hot_tag_json";
  private boolean cacheLoaded;

  @Override protected int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override protected boolean isHomeAsUpEnabled() {
    return true;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }

  /**
   * An explicit searchText wins. Otherwise the trimmed box text is used, and if that is empty the
   * hint becomes the query. If the hint is one of the two placeholder texts instead, a toast asks
   * for input and nothing is searched.
   */
  public void doSearch(final String searchText) {
    String hint = (String) etSearch.getHint();
    String searchKey;
    if (!TextUtils.isEmpty(searchText)) {
      searchKey = searchText;
    } else {
      searchKey = etSearch.getText().toString().trim();
      if (TextUtils.isEmpty(searchKey)) {
        if (hint.equals("请输入关键词") || hint.equals("大家正在搜")) {
          ToastUtils.showToast("请输入将要搜索的关键字");
          return;
        } else {
          searchKey = hint;
        }
      }
    }
    // The key is saved before the page opens, so refreshSearchHistory, run from onResume on
    // return, lists it.
    PrefsUtils.addSearchHistory(this, searchKey);
    Intent intent = new Intent(SearchActivity.this, H5Activity.class);
    intent.putExtra("h5_url", "http://news.example/search?keyword=" + searchKey);
    intent.putExtra("has_share", "share");
    startActivity(intent);
    // Clears the box 500 ms after launching, posted on the EditText so it runs on the UI thread.
    etSearch.postDelayed(new Runnable() {
      @Override public void run() {
        etSearch.setText("");
      }
    }, 500);
  }

  @Override public void onShow() {
    super.onShow();
    // Hot-tag request with a 5 s connect timeout, tagged with this activity's toString() so
    // onDestroy can cancel it.
    DeviceUtils.buildPostParams()
        .url("http://app.example/app/info/findHotTags.action")
        .tag(toString())
        .build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
          @Override public void onError(Call call, Exception e) {
            super.onError(call, e);
            // Only the spinner is hidden here; the tip and tag cloud keep whatever visibility they
            // had.
            loading.setVisibility(View.GONE);
          }

          @Override public void onResponse(String response) {
            CacheManager cacheManager = CacheManager.getInstance(SearchActivity.this.context);
            String oldJson = cacheManager.getString(hotTagCacheKey);
            // An identical reply stops here because loadCachedHotTags already parsed that same
            // content in onCreate.
            if (response.equals(oldJson)) {
              return;
            } else {
              // Replies containing 失败 are still parsed below but not cached, so the previous
              // cached copy stays for the next launch.
              if (!response.contains("失败")) {
                cacheManager.putString(hotTagCacheKey, response);
              }
            }
            parseHotTags(response);
          }
        });
  }

  /**
   * Called from onCreate before any network work; installs the search box listeners and runs the
   * first history refresh.
   */
  @Override public void onHide() {
    TextViewUtils.bindEditText(etSearch);
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogUtils.logLong("click --- " + actionId);
        // IME_NULL is the id reported for a plain Enter key, so both the keyboard's search action
        // and Enter run doSearch with an empty argument, which falls back to the box text or the
        // hint.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
          doSearch("");
          return true;
        }
        return false;
      }
    });
    ivSearchDel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (etSearch != null) {
          etSearch.setText("");
        }
      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
          ivSearchDel.setVisibility(View.GONE);
        } else {
          ivSearchDel.setVisibility(View.VISIBLE);
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    ivSearch.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        doSearch("");
      }
    });
    // 刷新搜索记录
    refreshSearchHistory();

    // Posted so focus is requested after the current creation pass finishes rather than during it.
    etSearch.post(new Runnable() {
      @Override public void run() {
        etSearch.requestFocus();
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: listeners are bound first, then cached hot tags are painted so the screen has
    // content before onShow's reply arrives.
    onHide();
    loadCachedHotTags();
    onShow();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels any still-running hot-tag request, which onShow tagged with this same toString().
    OkHttpUtils.getInstance().cancelTag(toString());
  }

  /**
   * Assigned by SearchActivity_ViewBinding from the matching ids and set to null again by its
   * unbind.
   */
  @BindView(R.id.et_search) EditText etSearch;
  @BindView(R.id.iv_search) ImageView ivSearch;
  @BindView(R.id.iv_search_del) ImageView ivSearchDel;
  @BindView(R.id.iv_delete) ImageView ivDelete;
  @BindView(R.id.tfl_search_history) TagFlowLayout tflSearchHistory;
  @BindView(R.id.rl_search_history) RelativeLayout rlSearchHistory;
  @BindView(R.id.tip_hot_tag) TextView tipHotTag;
  @BindView(R.id.tfl_hot_tag) TagFlowLayout tflHotTag;
  @BindView(R.id.loading_view) ProgressView loading;

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume so searches made from pages opened here show on return; on first start
    // this repeats the refresh onHide already did.
    refreshSearchHistory();
  }

  /**
   * 刷新搜索历史
   */
  private void refreshSearchHistory() {
    List<InfoTag.TagsEntity> searchHistoryTags = PrefsUtils.getSearchHistoryTags(this);
    // Only a null list hides the section; an empty non-null list keeps it visible with no tags.
    if (searchHistoryTags != null) {
      rlSearchHistory.setVisibility(View.VISIBLE);
      bindTagLayout(searchHistoryTags, tflSearchHistory, "1");
      // The listener is replaced on every refresh. Confirming clears stored history and refreshes,
      // which hides the section if the cleared store then yields null.
      ivDelete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DialogUtils.showOptionalConfirmDialog(SearchActivity.this.activity,
              "删除搜索历史", "确认删除全部搜索历史？",
              "确定", "取消",
              new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                  PrefsUtils.clearSearchHistory(SearchActivity.this);
                  refreshSearchHistory();
                }
              });
        }
      });
    } else {
      rlSearchHistory.setVisibility(View.GONE);
    }
  }

  /**
   * Installs a new TagAdapter over tags in parent; type "1" marks history tags and any other value
   * marks hot tags, which decides what a tap does.
   */
  private void bindTagLayout(final List<InfoTag.TagsEntity> tags, TagFlowLayout parent, final String type) {
    parent.setAdapter(new TagAdapter<InfoTag.TagsEntity>(tags) {
      @Override public View getView(FlowLayout parent, final int position, final InfoTag.TagsEntity s) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_text_tag, parent, false);
        AutoUtils.auto(view);
        final PFLightTextView textTag = (PFLightTextView) view.findViewById(R.id.text_tag);
        textTag.setText(s.tag_name);
        final String name = s.tag_name;
        final String tagId = s.tag_id;
        textTag.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // History tags go through doSearch with the tag's tag_id, which records it in history
            // again. Hot tags open the search page with tag_name directly and are not added to
            // history.
            if ("1".equals(type)) {
              doSearch(tagId);
            } else {
              Intent intent = new Intent(SearchActivity.this, H5Activity.class);
              intent.putExtra("h5_url", "http://news.example/search?keyword=" + name);
              intent.putExtra("has_share", "share");
              SearchActivity.this.startActivity(intent);
            }
          }
        });
        return view;
      }
    });
  }

  @Override public void setLoadingVisible(boolean visible) {
    loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    // INVISIBLE rather than GONE keeps the tip's and tag cloud's space reserved while the spinner
    // shows.
    tipHotTag.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    tflHotTag.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * 加载缓存标签
   */
  private void loadCachedHotTags() {
    CacheManager cacheManager = CacheManager.getInstance(context);
    String oldJson = cacheManager.getString(hotTagCacheKey);
    // An empty or absent cache leaves the views as they are until the network reply fills them.
    if (!TextUtils.isEmpty(oldJson)) {
      // show cache
      parseHotTags(oldJson);
      cacheLoaded = true;
    }
  }

  /**
   * 解析热门标签
   * @param resJson 返回的json内容
   */
  private void parseHotTags(String resJson) {
    InfoTag infoTag;
    infoTag = JsonUtils.fromJson(resJson, InfoTag.class);
    // A null result from JsonUtils, or a missing head, body or tag list, is treated as a network
    // failure.
    if (infoTag != null && infoTag.head != null && infoTag.body != null && infoTag.body.tags != null) {
      InfoTag.HeadEntity head = infoTag.head;
      // A reply with success false shows its message and stops, leaving the previous tags and the
      // loading state unchanged.
      if (!head.success) {
        ToastUtils.showToast(head.msg);
        return;
      }
      bindTagLayout(infoTag.body.tags, tflHotTag, "2");
      setLoadingVisible(false);
    } else {
      setNoNetworkVisible(true);
      ToastUtils.showToast("网络异常，请稍后再试");
    }
  }
}
