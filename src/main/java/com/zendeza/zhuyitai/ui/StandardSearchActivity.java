/*
 * Lets the user enter a keyword or tap a saved history tag, records the keyword in the stored
 * history and opens the result screen with it. onCreate calls onHide, which sets the hint and
 * icons, attaches the keyboard, clear-button and search-icon listeners, and loads the history
 * once. onResume reloads the history each time the screen returns. The keyboard action, the search
 * icon and each history tag all lead into startSearch. History tags come from PrefsUtils and are
 * drawn by populateTagLayout, and clearing them goes through a confirmation dialog before the
 * section is reloaded.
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
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.InfoTag;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.List;

public class StandardSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Holds the history tags drawn by populateTagLayout; rlSearchHistory is the section around it
     * that loadSearchHistory shows or hides.
     */
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.tip_hot_tag)
    TextView tipHotTag;
    @BindView(R.id.tfl_hot_tag)
    TagFlowLayout tflHotTag;
    @BindView(R.id.loading_view)
    ProgressView loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Replaces the layout's adapter with a new one over the given list, so each call redraws every
     * tag. getView inflates one item_text_tag row per entity and shows its tag_name.
     */
    private void populateTagLayout(final List<InfoTag.TagsEntity> list, TagFlowLayout tagFlowLayout) {
        TagAdapter adapter = new TagAdapter<InfoTag.TagsEntity>(list) {
            @Override
            public View getView(FlowLayout parent, int position, InfoTag.TagsEntity tag) {
                LinearLayout tagLayout = (LinearLayout) inflater.inflate(R.layout.item_text_tag,
                        parent, false);
                // Scales the inflated row's sizes for the current screen before it is returned to
                // the flow layout.
                AutoUtils.auto(tagLayout);
                PFLightTextView text = (PFLightTextView) tagLayout.findViewById(R.id.text_tag);
                text.setText(tag.tag_name);
                // The name is copied into a final local so the anonymous click listener can
                // capture it and search for exactly this tag.
                final String tagName = tag.tag_name;
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startSearch(tagName);
                    }
                });
                return tagLayout;
            }
        };
        tagFlowLayout.setAdapter(adapter);
    }

    /**
     * Only a null list hides the history section; any non-null list, even an empty one, shows it.
     * The delete icon's listener is attached again on every load.
     */
    private void loadSearchHistory() {
        List<InfoTag.TagsEntity> tags = PrefsUtils.getStandardSearchHistoryTags(this);
        if (tags != null) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            populateTagLayout(tags, tflSearchHistory);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showOptionalConfirmDialog(activity,
                            "删除搜索历史", "确认删除全部搜索历史？", "确定", "取消",
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog,
                                              @NonNull DialogAction dialogAction) {
                                    // Reloading straight after the clear redraws the section from
                                    // whatever PrefsUtils returns now, which decides whether it
                                    // stays visible.
                                    PrefsUtils.clearStandardSearchHistory(StandardSearchActivity.this);
                                    loadSearchHistory();
                                }
                            });
                }
            });
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty argument, as from a tag click, is used unchanged. An empty one falls back to the
     * trimmed field text, so "  pipe " becomes "pipe". If that is blank too, the hint is used, and
     * it is refused with a toast when it equals either placeholder. With the hint set in onHide, a
     * blank field therefore never starts a search.
     */
    public void startSearch(String keyword) {
        String hint = (String) etSearch.getHint();
        if (TextUtils.isEmpty(keyword)) {
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                keyword = hint;
                if (keyword.equals("请输入关键词") || keyword.equals("大家正在搜")) {
                    ToastUtils.showToast("请输入将要搜索的关键字");
                    return;
                }
            } else {
                keyword = etSearch.getText().toString().trim();
            }
        }
        // The keyword is stored before the result screen opens, so the history reloaded in
        // onResume can include it when the user comes back.
        PrefsUtils.addStandardSearchHistory(this, keyword);
        Intent i = new Intent(StandardSearchActivity.this, StandardSearchResultActivity.class);
        i.putExtra("keyWords", keyword);
        startActivity(i);
        // The field is emptied 500 ms after the result screen is started, not at once.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch.setText("");
            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHide runs after super.onCreate, because it uses the bound views straight away.
        onHide();
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any OkHttp request tagged with this activity's toString().
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so that searches made from the result screen appear in the tags.
        loadSearchHistory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    public void onHide() {
        etSearch.setHint("请输入关键词");
        ivSearch.setImageResource(R.drawable.search_standard);
        ivDelete.setImageResource(R.drawable.delete_standard);
        TextViewUtils.bindEditText(etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.logLong("click --- " + actionId);
                // The search key and actionId 0 (IME_ACTION_UNSPECIFIED) both call startSearch
                // with an empty argument, so the field text or hint decides the keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    startSearch("");
                    return true;
                }
                return false;
            }
        });
        ivSearchDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (etSearch != null) {
                    etSearch.setText("");
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field has text, and hides again once
                // the field is emptied.
                if (TextUtils.isEmpty(s)) {
                    ivSearchDel.setVisibility(View.GONE);
                } else {
                    ivSearchDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startSearch("");
            }
        });
        loadSearchHistory();
        // Posting the request defers it until the view has been attached and laid out.
        etSearch.post(new Runnable() {
            @Override
            public void run() {
                etSearch.requestFocus();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }
}
