/*
 * Shows a bottom-anchored dialog, as wide as the screen and as tall as the screen minus the status
 * bar, for filtering suppliers by classification. It pairs a left list of first-level
 * classifications with a pager of right-hand pages for the deeper levels. Data can come through
 * setData or setDataWithIds before or after the view exists. The isViewCreated flag makes
 * refreshViews wait for onViewCreated when the view is not ready yet. While its view exists the
 * fragment listens on the default EventBus and stores the first-level position and id and the
 * second and third ids reported by events, so the next refreshViews rebuilds the pager with the
 * latest selection. On dismiss, the host activity must implement RefreshCallback, and its
 * onRefresh2 is called.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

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
import com.zendeza.zhuyitai.adapter.SupplierClassifyLeftRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.SupplierClassifyRightPagerAdapter;
import com.zendeza.zhuyitai.bean.SupplierClassify;
import com.zendeza.zhuyitai.bean.eventbus.SupplierAllClassifyIdEvent;
import com.zendeza.zhuyitai.bean.eventbus.SupplierFirstClassifyEvent;
import com.zendeza.zhuyitai.callback.RefreshCallback;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.view.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierClassifyDialogFragment extends DialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.loading_view)
    ProgressView loading;

    private SupplierClassifyLeftRecyclerAdapter leftAdapter;

    /**
     * Classification tree being shown; refreshViews dereferences it, so it must be set before
     * refreshViews runs.
     */
    private SupplierClassify.BodyEntity body;

    private String firstClassifyId;
    private boolean isViewCreated = false; //view是否已被创建

    /**
     * Second and third ids start as empty strings, not null, and setDataWithIds ignores empty or
     * null arguments, so a previous selection survives a call that passes no ids.
     */
    private String secondClassifyId = "";
    private String thirdClassifyId = "";
    /**
     * Pager page holding the selection; it is also passed into the right pager adapter so the
     * pages can tell which one is selected.
     */
    public int selectedPosition; //rightFragment选中的位置
    public ArrayList<String> selectedIds = new ArrayList<>();
    public int firstPosition = 0;//当前选中的一级分类

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is installed before the flag flips, so a refreshViews triggered here
        // or later always finds the RecyclerView configured.
        setupRecyclerView();
        isViewCreated = true;
        if (body != null) {
            refreshViews();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
    }


    /**
     * Requires body to be non-null. It rebuilds both sides from scratch: a fresh pager adapter
     * built from body and the current selection, then a left adapter that gets the ViewPager so
     * taps on the left can switch pages.
     */
    public void refreshViews() {
        loading.setVisibility(View.GONE);
        ArrayList<SupplierClassify.BodyEntity.ClassifyEntity> classifyTree = body.classifyTree;
        if (classifyTree != null && classifyTree.size() > 0) {
            // The placeholder goes in only when it is missing, so repeated refreshes do not stack
            // entries. For example, a tree [A, B] becomes ["全部", A, B] on the first call and stays
            // that way afterwards, so left rows and pager pages stay aligned.
            if (!"全部".equals(body.classifyTree.get(0).classify_name)) {
                body.classifyTree.add(0, new SupplierClassify.BodyEntity.ClassifyEntity("", "全部"));
            }
        }
        SupplierClassifyRightPagerAdapter rightPagerAdapter = new SupplierClassifyRightPagerAdapter(getChildFragmentManager(), body, selectedPosition, firstClassifyId, secondClassifyId, thirdClassifyId,
                selectedIds);
        viewPager.setAdapter(rightPagerAdapter);
        // selectedPosition counts the "全部" page, because the placeholder was added before the
        // adapter was built.
        viewPager.setCurrentItem(selectedPosition);
        leftAdapter = new SupplierClassifyLeftRecyclerAdapter(getActivity(), body.classifyTree, viewPager, firstPosition);
        recyclerView.setAdapter(leftAdapter);

    }


    /**
     * Leaves the stored classification ids untouched; only the tree and the two positions change.
     */
    public void setData(SupplierClassify.BodyEntity body, int firstPosition, int selectedPosition) {
        this.body = body;
        this.firstPosition = firstPosition;
        this.selectedPosition = selectedPosition;
        if (isViewCreated) {
            refreshViews();
        }
    }

    public void setDataWithIds(SupplierClassify.BodyEntity body, int firstPosition, int selectedPosition,
                               String firstClassifyId, String secondClassifyId, String thirdClassifyId) {
        this.body = body;
        this.firstPosition = firstPosition;
        this.selectedPosition = selectedPosition;
        if (!TextUtils.isEmpty(firstClassifyId)) {
            this.firstClassifyId = firstClassifyId;
        }
        if (!TextUtils.isEmpty(secondClassifyId)) {
            this.secondClassifyId = secondClassifyId;
        }
        if (!TextUtils.isEmpty(thirdClassifyId)) {
            this.thirdClassifyId = thirdClassifyId;
        }
        if (isViewCreated) {
            refreshViews();
        }
    }

    @OnClick(R.id.image_close)
    public void onClick() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens here and is undone in onDestroyView, so each view lifetime has
        // exactly one subscription.
        EventBus.getDefault().register(this);
        // The window feature has to be requested before the dialog's content is set, which happens
        // after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window bottomSheetDialogWindow = getDialog().getWindow();
        View view = inflater.inflate(R.layout.popup_classify_professor, container);
        TextView title = view.findViewById(R.id.title);
        title.setText("供应商分类筛选");
        ButterKnife.bind(this, view);
        AutoUtils.auto(view);
        if (bottomSheetDialogWindow != null) {
            bottomSheetDialogWindow.setGravity(Gravity.BOTTOM);
            bottomSheetDialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Example: a 1920-pixel-high screen with a 60-pixel status bar gives a dialog 1860
            // pixels tall, as wide as the screen.
            bottomSheetDialogWindow.setLayout(DisplayUtils.getScreenWidth(getActivity()), DisplayUtils.getScreenHeight(getContext()) - StatusBarUtils.getStatusBarHeight(getContext()));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that setData calls made while no view exists only store values, and the
        // refresh waits for the next onViewCreated.
        isViewCreated = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The cast throws ClassCastException if the host activity does not implement
            // RefreshCallback.
            RefreshCallback refreshCallback = (RefreshCallback) activity;
            refreshCallback.onRefresh2();
        }
    }

    @Subscribe
    public void onMessageEvent(SupplierFirstClassifyEvent event) {
        // Only fields change here; nothing visible updates until refreshViews runs again.
        firstPosition = event.position;
        firstClassifyId = event.classifyId;
    }

    @Subscribe
    public void onMessageEvent(SupplierAllClassifyIdEvent event) {
        // Stores the second and third ids and the page position reported by an event, for use by
        // the next pager rebuild.
        secondClassifyId = event.secondId;
        thirdClassifyId = event.thirdId;
        selectedPosition = event.position;
    }
}
