/*
 * A bottom-anchored dialog that pairs a left list of top-level tags with a right pager, both fed
 * from the same `ProClassify` tags. The data can arrive before or after the view exists: the
 * setters store it, `viewReady` says whether the view is built, and `onViewCreated` builds the
 * adapters from whatever was stored. While the view exists the dialog listens on EventBus.
 * Left-tab events flip the pager. Right-item events remember the chosen item and drop any stored
 * tags. On dismiss, the host activity is cast to `StatusCallback` and reset.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ClassifyLeftRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.ClassifyRightPagerAdapter;
import com.zendeza.zhuyitai.bean.ProClassify;
import com.zendeza.zhuyitai.bean.eventbus.LeftPositionEvent;
import com.zendeza.zhuyitai.bean.eventbus.RightPositionEvent;
import com.zendeza.zhuyitai.callback.StatusCallback;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 专家分类弹窗
 */
public class ClassifyDialogFragment extends DialogFragment {

    /**
     * Bound by ButterKnife in `onCreateView`, so these three views are null until then.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.loading_view)
    ProgressView loading;

    private ClassifyLeftRecyclerAdapter leftAdapter;

    /**
     * True from the end of `onViewCreated` until `onDestroyView`; while false, the setters only
     * store data.
     */
    private boolean viewReady = false;

    /**
     * Last left index received from `LeftPositionEvent`, handed to the left adapter when adapters
     * are rebuilt.
     */
    private int leftPosition = 0;

    /**
     * Last right-side selection from `RightPositionEvent`, passed to the right pager adapter so a
     * rebuilt dialog starts on it.
     */
    private int rightWhich = 0;
    private int rightPosition = 0;
    /**
     * Set by `setClassifyWithTags`; if either is non-empty, `onViewCreated` takes the tag-based
     * setup path.
     */
    private String firstTag;
    private String secondTag;

    /**
     * Only layout configuration here; adapters are attached later, once `classify` is known.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);

    }


    /**
     * Requires `classify` and the bound views; it passes an empty string where the tag variant
     * passes `classify.body.pic`.
     */
    public void setupAdapters() {
        loading.setVisibility(View.GONE);
        // The pager adapter is set first because the left adapter receives `viewPager` itself.
        ClassifyRightPagerAdapter rightPagerAdapter = new ClassifyRightPagerAdapter(getChildFragmentManager(), classify.body.tags, "",rightWhich, rightPosition);
        viewPager.setAdapter(rightPagerAdapter);

        leftAdapter = new ClassifyLeftRecyclerAdapter(getActivity(), classify.body.tags, viewPager, leftPosition);
        recyclerView.setAdapter(leftAdapter);
    }

    /**
     * 传入了tag时，按tag设置左右两侧的选中项
     */
    public void setupAdaptersWithTags(String first, String second) {
        if (loading != null)
            loading.setVisibility(View.GONE);
        // Unlike `setupAdapters`, this selects the right item by the `second` tag rather than by
        // `rightPosition`.
        ClassifyRightPagerAdapter rightPagerAdapter = new ClassifyRightPagerAdapter(getChildFragmentManager(), classify.body.tags, classify.body.pic,rightWhich, second);
        viewPager.setAdapter(rightPagerAdapter);
        leftAdapter = new ClassifyLeftRecyclerAdapter(getActivity(), classify.body.tags, viewPager, first);
        recyclerView.setAdapter(leftAdapter);
    }

    private ProClassify classify;

    /**
     * Called before the view exists, this only stores the data, and `onViewCreated` applies it
     * later.
     */
    public void setClassify(ProClassify classify) {
        this.classify = classify;
        if (viewReady)
            setupAdapters();
    }

    public void setClassifyWithTags(ProClassify classify, String first, String second) {
        this.classify = classify;
        this.firstTag = first;
        this.secondTag = second;
        if (viewReady)
            setupAdaptersWithTags(first, second);
    }

    @OnClick(R.id.image_close)
    public void onClick() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on every view creation and paired with the unregister in `onDestroyView`, so
        // a dialog re-shown after its view was destroyed listens again.
        EventBus.getDefault().register(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.popup_classify_professor, container);
        ButterKnife.bind(this, view);
        AutoUtils.auto(view);

        // Bottom-anchored, transparent background, full screen width, and screen height minus the
        // status bar.
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(DisplayUtils.getScreenWidth(getActivity()), DisplayUtils.getScreenHeight(getContext()) - StatusBarUtils.getStatusBarHeight(getContext()));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cleared so later setter calls only store data until the next `onViewCreated`.
        viewReady = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cast throws `ClassCastException` if the host activity does not implement
        // `StatusCallback`.
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (null != activity) {
            ((StatusCallback) activity).reset();
        }
    }

    //切换左侧tab时右侧翻到对应的页
    @Subscribe
    public void onMessageEvent(LeftPositionEvent event) {
        // Stored as well as applied, so a later `setupAdapters` restores this tab; `false` turns
        // the page without animation.
        leftPosition = event.position;
        if (viewPager != null)
            viewPager.setCurrentItem(leftPosition, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        // Set after `setupRecycler` so any adapter built below lands on a configured list.
        this.viewReady = true;
        if (classify != null) {
            // For example, `firstTag` "a" with `secondTag` null still counts as tagged; only both
            // empty falls back to the stored positions.
            if (!TextUtils.isEmpty(firstTag) || !TextUtils.isEmpty(secondTag)) {
                setupAdaptersWithTags(firstTag, secondTag);
            } else {
                setupAdapters();
            }
        }
    }

    @Subscribe
    public void onMessageEvent(RightPositionEvent event)
    {
        // The tags are nulled so that the next `onViewCreated` uses `setupAdapters`, which
        // restores this `rightWhich` and `rightPosition` instead of the original tags.
        rightWhich = event.which;
        rightPosition = event.position;
        this.firstTag = null;
        this.secondTag =null;
    }
}
