/*
 * Shows a bottom-anchored dialog that covers the screen below the status bar and lets the user
 * pick a room-plan category from up to three linked vertical lists. The category tree is fetched
 * once from the server and kept in screenData. onViewCreated sets up the lists and then either
 * fetches the tree or rebinds the cached copy, restoring the positions passed to
 * setSelectedPosition. The fragment hands itself to every RoomPlanScreenAdapter it creates. Public
 * methods refresh the second and third lists and report the final choice to the host activity. The
 * close button and the back key both report the choice with a null id and name and the stored
 * positions.
 */
package com.zendeza.zhuyitai.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.RoomPlanScreenAdapter;
import com.zendeza.zhuyitai.bean.RoomPlanScreen;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.ui.RoomPlanListActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RoomPlanScreenFragment extends DialogFragment {

    @BindView (R.id.loading_view)
    ProgressView loading;
    @BindView (R.id.recycler_first)
    RecyclerView recyclerFirst;
    @BindView (R.id.recycler_second)
    RecyclerView recyclerSecond;
    @BindView (R.id.recycler_third)
    RecyclerView recyclerThird;
    @BindView (R.id.iv_line)
    ImageView ivLine;

    /**
     * Set only after a successful response has been bound, so a recreated view rebinds screenData
     * instead of fetching again.
     */
    private boolean dataLoaded = false;

    /**
     * Selected index at each level; a thirdPosition of -1 means bindScreenData builds no
     * third-level list.
     */
    private int firstPosition = 0;
    private int secondPosition = 0;
    private int thirdPosition = -1;

    /**
     * Kept so the update methods can replace their rows later; thirdAdapter stays null until a
     * bind with a third-level selection or the first updateThirdLevel call.
     */
    private RoomPlanScreenAdapter secondAdapter;
    private RoomPlanScreenAdapter thirdAdapter;

    /**
     * The parsed response, held by the fragment instance so it outlives view recreation.
     */
    private RoomPlanScreen screenData;

    /**
     * 加载筛选数据
     */
    private void loadScreenData() {
        // The spinner is shown before the network check, so the no-network branch has to hide it
        // again.
        loading.setVisibility(View.VISIBLE);
        // A network type of 0 is treated as no connection, and no request is sent.
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            loading.setVisibility(View.GONE);
            return;
        }
        // The request is tagged with this.toString() so onDestroyView can cancel it by the same
        // tag; the connect timeout is 5000 ms.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/designtool/house/getClass.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The callback can arrive after the bound views were cleared; the response
                        // is then dropped and dataLoaded stays false, so the next view fetches
                        // again.
                        if (loading == null) {
                            return;
                        }
                        loading.setVisibility(View.GONE);
                        screenData = JsonUtils.fromJson(response, RoomPlanScreen.class);
                        if (screenData != null && screenData.head != null && screenData.body != null) {
                            // A server-side failure shows the server's message and leaves
                            // dataLoaded false.
                            if (!screenData.head.success) {
                                ToastUtils.showToast(screenData.head.msg);
                                return;
                            }
                            bindScreenData();
                            dataLoaded = true;
                        } else {
                            ToastUtils.showToast("网络异常，请检查您的网络后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        if (loading == null) {
                            return;
                        }
                        ToastUtils.showToast("网络异常，请检查您的网络后重试");
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 初始化RecyclerView.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
    }

    /**
     * 绑定筛选数据
     */
    private void bindScreenData() {
        // Returns early when the view is gone, for example after unbinding.
        if (recyclerFirst == null) {
            return;
        }
        // The first list gets the full row list, level 1, and all three stored positions, and is
        // scrolled to the restored selection.
        recyclerFirst.setAdapter(new RoomPlanScreenAdapter(this, screenData.body.rows, 1, firstPosition, secondPosition, thirdPosition));
        recyclerFirst.scrollToPosition(firstPosition);
        if (screenData.body.rows != null && !screenData.body.rows.isEmpty()) {

            // firstPosition must be a valid index into rows.
            RoomPlanScreen.BodyBean.RowsBean firstBean = screenData.body.rows.get(firstPosition);

            // The show-all flag is on only when the selected first-level row is named 推荐分类.
            boolean isShowAllItem = "推荐分类".equals(firstBean.dictName);

            // A row without children gets a fresh empty list, so the second list is still attached
            // but empty.
            List<RoomPlanScreen.BodyBean.RowsBean> childrenList = firstBean.children == null ? new ArrayList<>() : firstBean.children;

            // Prepends an entry that copies the parent's id and name, so the first second-level
            // item stands for the parent itself. Example: parent A with children [B, C] becomes
            // [A, B, C]. The entry goes into the list held by screenData, and the name check stops
            // a later rebind from adding A again.
            if (!childrenList.isEmpty() && !firstBean.dictName.equals(childrenList.get(0).dictName)) {
                RoomPlanScreen.BodyBean.RowsBean bean = new RoomPlanScreen.BodyBean.RowsBean();
                bean.dictId = firstBean.dictId;
                bean.dictName = firstBean.dictName;
                childrenList.add(0, bean);
            }

            secondAdapter = new RoomPlanScreenAdapter(this, childrenList, 2, firstPosition, secondPosition, thirdPosition);

            // The recommendation image and link from the response body go only to the second-level
            // adapter.
            secondAdapter.setImageAndH5Url(screenData.body.remmondImg, screenData.body.remmondUrl);

            secondAdapter.setShowAllItem(isShowAllItem);

            recyclerSecond.setAdapter(secondAdapter);
            recyclerSecond.scrollToPosition(secondPosition);
        }

        // Only a restored third-level selection builds and shows the third list; otherwise
        // recyclerThird's visibility is left unchanged.
        if (thirdPosition != -1) {
            // The parent of the third level is the child at secondPosition of the selected
            // first-level row.
            RoomPlanScreen.BodyBean.RowsBean firstBean = screenData.body.rows.get(firstPosition).children.get(secondPosition);

            List<RoomPlanScreen.BodyBean.RowsBean> childrenList = firstBean.children == null ? new ArrayList<>() : firstBean.children;

            // Same parent-entry rule as for the second level.
            if (!childrenList.isEmpty() && !firstBean.dictName.equals(childrenList.get(0).dictName)) {
                RoomPlanScreen.BodyBean.RowsBean bean = new RoomPlanScreen.BodyBean.RowsBean();
                bean.dictId = firstBean.dictId;
                bean.dictName = firstBean.dictName;
                childrenList.add(0, bean);
            }

            thirdAdapter = new RoomPlanScreenAdapter(this, childrenList, 3, firstPosition, secondPosition, thirdPosition);

            recyclerThird.setAdapter(thirdAdapter);
            recyclerThird.scrollToPosition(thirdPosition);
            recyclerThird.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the choice to the host, which must be a RoomPlanListActivity for the cast to succeed,
     * then closes the dialog.
     */
    public void confirmSelection(String dictId, String dictName, int firstPosition, int secondPosition, int thirdPosition) {
        ((RoomPlanListActivity) getActivity()).applyFilter(dictId, dictName, firstPosition, secondPosition, thirdPosition);
        dismiss();
    }

    @OnClick (R.id.image_close)
    public void onClick() {
        // Closing reports no id or name but keeps the stored positions.
        confirmSelection(null, null, firstPosition, secondPosition, thirdPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title must be turned off before the dialog gets its content, so this runs before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.fragment_roomplan_screen, container);
        ButterKnife.bind(this, view);
        AutoUtils.auto(view);

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width, with height equal to the screen height minus the status bar;
            // together with bottom gravity, the dialog fills everything below the status bar.
            window.setLayout(DisplayUtils.getScreenWidth(getActivity()),
                    DisplayUtils.getScreenHeight(getContext()) - StatusBarUtils.getStatusBarHeight(getContext()));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still running from loadScreenData, using the same tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation brings new RecyclerViews, so their layout managers are set again
        // every time.
        setupRecyclerView(recyclerFirst);
        setupRecyclerView(recyclerSecond);
        setupRecyclerView(recyclerThird);
        if (dataLoaded) {
            bindScreenData();
        } else {
            loadScreenData();
        }

        // Back is consumed (returns true) and goes through confirmSelection like the close button,
        // instead of the dialog's own cancel.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                confirmSelection(null, null, firstPosition, secondPosition, thirdPosition);
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * Call before the view is created so bindScreenData restores these positions; they are also
     * what close and back report.
     */
    public void setSelectedPosition(int firstPosition, int secondPosition, int thirdPosition) {
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
        this.thirdPosition = thirdPosition;
    }

    /**
     * The view must be bound, or recyclerThird is null.
     */
    public void setThirdLevelVisible(boolean isVisible) {
        recyclerThird.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires secondAdapter, which exists only after a bind with a non-empty first level. The new
     * rows replace the second list, which is scrolled back to the top.
     */
    public void updateSecondLevel(List<RoomPlanScreen.BodyBean.RowsBean> rows, boolean isShowAllItem, String dictId, String dictName, int secondPosition) {
        secondAdapter.setShowAllItem(isShowAllItem);

        secondAdapter.updateItems(rows, dictId, dictName, secondPosition, -1);

        secondAdapter.notifyDataSetChanged();

        recyclerSecond.scrollToPosition(0);
    }

    /**
     * The first call builds the third adapter and prepends a parent entry named by dictName
     * (dictName must be non-null when rows are present), with third selection 0. Later calls
     * reattach the existing adapter and pass the new rows to updateItems. Both paths scroll to the
     * top.
     */
    public void updateThirdLevel(List<RoomPlanScreen.BodyBean.RowsBean> rows, String dictId, String dictName, int firstPosition, int secondPosition) {

        if (thirdAdapter == null) {
            List<RoomPlanScreen.BodyBean.RowsBean> thirdList = rows == null ? new ArrayList<>() : rows;

            if (!thirdList.isEmpty() && !dictName.equals(thirdList.get(0).dictName)) {
                RoomPlanScreen.BodyBean.RowsBean bean = new RoomPlanScreen.BodyBean.RowsBean();
                bean.dictId = dictId;
                bean.dictName = dictName;
                thirdList.add(0, bean);
            }

            thirdAdapter = new RoomPlanScreenAdapter(this, thirdList, 3, firstPosition, secondPosition, 0);

            recyclerThird.setAdapter(thirdAdapter);
        } else {
            recyclerThird.setAdapter(thirdAdapter);
            thirdAdapter.updateItems(rows, dictId, dictName, firstPosition, secondPosition);
            thirdAdapter.notifyDataSetChanged();
        }

        recyclerThird.scrollToPosition(0);
    }
}
