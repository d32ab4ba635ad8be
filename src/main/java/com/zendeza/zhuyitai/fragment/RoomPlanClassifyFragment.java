/*
 * Shows a dialog anchored to the bottom of the screen with two linked lists for picking a room
 * classification: the top-level rows go in the first list, and the children of the selected row go
 * in the second. The host passes the previous choice through setSelectedPositions before the view
 * is created. onViewCreated configures both lists, then either binds them from the already parsed
 * response or fetches it with loadClassify. refreshSecondList swaps the second list's rows for a
 * new parent. returnSelection hands the choice to the host activity and dismisses, and both the
 * back key and the close icon go through it.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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
import com.zendeza.zhuyitai.adapter.RoomPlanClassifyAdapter;
import com.zendeza.zhuyitai.bean.RoomPlanScreen;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.RoomPlanAddStandardActivity;

import java.util.List;

import okhttp3.Call;

/**
 * 房间模块：分类（标准）选择的DialogFragment
 */
public class RoomPlanClassifyFragment extends DialogFragment {


    @BindView(R.id.recycler_first)
    RecyclerView recyclerFirst;
    @BindView(R.id.recycler_second)
    RecyclerView recyclerSecond;
    @BindView(R.id.loading_view)
    ProgressView loading;

    /**
     * Parsed server response; it outlives the view, so a recreated view can rebind without a new
     * request.
     */
    private RoomPlanScreen screen;

    private RoomPlanClassifyAdapter adapter;

    /**
     * True only after a successful reply has been bound; onViewCreated uses it to skip the network
     * call.
     */
    private boolean dataLoaded = false;
    /**
     * 已经选择的分类，用来显示RecyclerView中的## 选中效果 ##
     */
    private int selectedFirstPosition = 0;
    /**
     * Both start at 0, so without a prior call to setSelectedPositions the first row and its first
     * child are the ones marked.
     */
    private int selectedSecondPosition = 0;

    private void loadClassify() {
        // The spinner is shown before the connectivity check and is hidden again on every exit
        // path.
        loading.setVisibility(View.VISIBLE);
        if (CommonUtils.getNetworkType(getActivity()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            loading.setVisibility(View.GONE);
            return;
        }

        DeviceUtils.buildPostParams()
                .url("http://app2.company.example/app/designtool/house/getStandardClass.action")
                .tag(toString())
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A null loading field means the views were unbound before the reply arrived, so
                // the callback touches nothing.
                if (loading == null) {
                    return;
                }

                ToastUtils.showToast("网络异常，请检查您的网络后重试");
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String json) {
                if (loading == null) {
                    return;
                }

                loading.setVisibility(View.GONE);
                screen = JsonUtils.fromJson(json, RoomPlanScreen.class);
                if (screen == null || screen.head == null || screen.body == null) {
                    ToastUtils.showToast("网络异常，请检查您的网络后重试");
                    return;
                }

                // A reply whose head reports failure shows the server's own message instead of the
                // generic network one.
                if (!screen.head.success) {
                    ToastUtils.showToast(screen.head.msg);
                    return;
                }

                // dataLoaded is set only here, so a failed or rejected reply leaves the next view
                // creation to fetch again.
                bindAdapters();
                dataLoaded = true;
            }
        });
    }


    private void setupRecyclerView(final RecyclerView recyclerView) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
    }

    /**
     * 绑定Adapter
     */
    private void bindAdapters() {
        if (recyclerFirst == null) {
            return;
        }
        // The first list always gets all top-level rows, even when the list is empty, along with
        // both saved positions for marking the selection.
        recyclerFirst.setAdapter(new RoomPlanClassifyAdapter(RoomPlanClassifyFragment.this, screen.body.rows,
                1, selectedFirstPosition, selectedSecondPosition));
        recyclerFirst.scrollToPosition(selectedFirstPosition);


        List<RoomPlanScreen.BodyBean.RowsBean> rows = screen.body.rows;
        // With no rows there is no parent whose children could fill the second list, so it is left
        // without an adapter.
        if (rows == null || rows.isEmpty()) {
            return;
        }

        // The second list shows the children of the row at selectedFirstPosition; e.g. positions 2
        // and 3 show the third row's children, with the fourth child marked and scrolled to.
        RoomPlanScreen.BodyBean.RowsBean row = screen.body.rows.get(selectedFirstPosition);
        adapter = new RoomPlanClassifyAdapter(this, row.children,
                2, selectedFirstPosition, selectedSecondPosition);
        recyclerSecond.setAdapter(adapter);
        recyclerSecond.scrollToPosition(selectedSecondPosition);
    }

    /**
     * 关闭Dialog，并且将选择的名称和Code返回
     */
    public void returnSelection(String className, String code, int selected, int firstPos) {
        // The host must be a RoomPlanAddStandardActivity; any other host makes this cast throw.
        RoomPlanAddStandardActivity activity = (RoomPlanAddStandardActivity) getActivity();
        activity.onClassifySelected(className, code, selected, firstPos);
        dismiss();
    }

    /**
     * 刷新第二个List
     */
    public void refreshSecondList(List<RoomPlanScreen.BodyBean.RowsBean> data, String className,
                                  String classifyCode, int selectedSecondPosition) {
        // The same second-list adapter is reused with new rows and a new selection; the scroll
        // returns to the top because the rows now belong to another parent.
        adapter.setData(data, className, classifyCode, selectedSecondPosition);
        adapter.notifyDataSetChanged();
        recyclerSecond.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request tagged by this fragment when its views go away; the null checks in
        // the callbacks cover replies already under way.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView(recyclerFirst);
        setupRecyclerView(recyclerSecond);

        //已加载过数据时直接绑定，避免重新请求网络
        if (dataLoaded) {
            bindAdapters();
        } else {
            loadClassify();
        }

        // The back key closes through returnSelection with a null name and code, so the host still
        // receives the current positions.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    returnSelection(null, null, selectedSecondPosition, selectedFirstPosition);
                    // Returning true consumes the key, so the dialog's own back handling does not
                    // dismiss it a second way.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so this runs
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.fragment_roomplan_classsify, container);
        // Binding fills the BindView fields and wires the close icon to onClick; onViewCreated
        // relies on these fields being set.
        ButterKnife.bind(this, view);
        AutoUtils.auto(view);

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width, and screen height minus the status bar, e.g. 1920 - 72 = 1848 px
            // tall on a 1080×1920 screen with a 72 px bar.
            window.setLayout(DisplayUtils.getScreenWidth(getActivity()), DisplayUtils.getScreenHeight(getContext()) - StatusBarUtils.getStatusBarHeight(getContext()));
        }
        return view;
    }

    @OnClick(R.id.image_close)
    public void onClick() {
        // The close icon behaves like the back key: no new selection, current positions returned.
        returnSelection(null, null, selectedSecondPosition, selectedFirstPosition);
    }

    /**
     * 已经选择的 方案分类(position),设置选中效果
     */
    public void setSelectedPositions(int selectedFirstPosition, int selectedSecondPosition) {
        // Takes effect only if called before the view is bound, since bindAdapters reads these
        // fields when it builds both adapters.
        this.selectedFirstPosition = selectedFirstPosition;
        this.selectedSecondPosition = selectedSecondPosition;
    }
}
