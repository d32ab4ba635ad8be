/*
 * Lets the user search meetings by keyword and shows the results in three tabs: forums, topics and
 * guests. A search can start from the search text or the keyboard's search key. The first search
 * calls setupViewPager, which creates the three fragments with the keyword as an argument and sets
 * tabsInitialized. Later searches pass the new keyword to the existing fragments through
 * MessageCallback.showMessage. Every fragment must implement MessageCallback, because the pager
 * listener and performSearch cast to it and call dismiss on the visible page.
 */
package com.zendeza.zhuyitai.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.callback.MessageCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.fragment.MeetingSearchForumFragment;
import com.zendeza.zhuyitai.fragment.MeetingSearchGuestFragment;
import com.zendeza.zhuyitai.fragment.MeetingSearchTopicFragment;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 会议搜索界面
 */

public class MeetingSearchActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;

    @BindView(R.id.image_delete)
    ImageView imageDelete;

    @BindView(R.id.layout_edit)
    RelativeLayout layoutEdit;

    @BindView(R.id.ptv_search)
    PFLightTextView ptvSearch;

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * 用来判断Tab是否被初始化了
     */
    private boolean tabsInitialized;

    /**
     * Tab对应的名称
     */
    private String[] tabTitles = new String[]{"论坛", "议题", "嘉宾"};

    /**
     * Tab对应的每个页面的Fragment
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 用户输入的搜索内容
     */
    private String searchKeyword;

    /**
     * Runs once, on the first search. A single Bundle holding the keyword is shared by all three
     * fragments. The tab strip first becomes visible here; until then it stays invisible from
     * onHide.
     */
    private void setupViewPager() {
        // 存放论坛，议题，嘉宾Fragment
        Bundle arguments = new Bundle();
        arguments.putString("search_content", searchKeyword);

        Fragment meetingSearchForumFragment = new MeetingSearchForumFragment();
        meetingSearchForumFragment.setArguments(arguments);
        fragments.add(meetingSearchForumFragment);
        Fragment meetingSearchTopicFragment = new MeetingSearchTopicFragment();
        meetingSearchTopicFragment.setArguments(arguments);
        fragments.add(meetingSearchTopicFragment);
        Fragment meetingSearchGuestFragment = new MeetingSearchGuestFragment();
        meetingSearchGuestFragment.setArguments(arguments);
        fragments.add(meetingSearchGuestFragment);

        tabs.setVisibility(View.VISIBLE);
        // Tab order matches tabTitles and the order the fragments were added, so index 0 is
        // forums, 1 is topics and 2 is guests.
        tabs.setViewPager(viewPager, tabTitles, this, fragments);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MessageCallback messageCallback = (MessageCallback) fragments.get(position);
                messageCallback.dismiss();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 标志着关于Tab和ViewPager已经被初始化了
        tabsInitialized = true;
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        // The keyboard is hidden and the keyword read before either branch. An empty keyword is
        // not rejected and is passed on as is.
        CommonUtils.hideSoftInput(decorView);
        searchKeyword = editSearch.getText().toString();
        if (!tabsInitialized) {
            setupViewPager();
        } else {
            // The Bundle from setupViewPager is never updated, so later keywords reach the
            // fragments only through showMessage.
            for (Fragment fragment : fragments) {
                MessageCallback messageCallback = (MessageCallback) fragment;
                messageCallback.showMessage(searchKeyword);
            }
        }

        // Runs after both branches, so the page currently in view gets dismiss after every search.
        MessageCallback messageCallback = (MessageCallback) fragments.get(viewPager.getCurrentItem());
        messageCallback.dismiss();
    }

    @Override
    public void onHide() {
        super.onHide();
        // The tab strip stays invisible until the first search builds the pages.
        tabs.setVisibility(View.INVISIBLE);
        ptvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        TextViewUtils.bindEditText(editSearch);

        // 设置键盘上的搜索按钮的回调
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's search action and IME_NULL, which is sent for the Enter key,
                // start a search. Any other action returns false and is left to default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_NULL:
                        performSearch();
                        return true;
                    default:
                        return false;
                }
            }
        });

        // 删除按钮
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空输入框内容
                if (editSearch != null) {
                    editSearch.setText("");
                }
            }
        });

        // 根据输入内容显示或隐藏删除按钮
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete icon shows only while the field has text, so it hides again once it
                // has emptied the field.
                if (TextUtils.isEmpty(charSequence)) {
                    imageDelete.setVisibility(View.GONE);
                } else {
                    imageDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only onHide is called; nothing loads until the user searches.
        onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
