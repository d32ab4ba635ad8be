/*
 * Lists the user's saved invoice titles in a popup and hands the chosen one back to
 * InvoiceInfoActivity. The constructor inflates the layout, wires the views and at once posts a
 * request with the stored token and user id. bindInvoiceList parses the response into a new
 * InvoiceHistoryRecyclerAdapter. lastResponse is shared by the request callback and show(): show()
 * requests again only while no response has been stored, and a later identical response is not
 * bound a second time. Confirm passes the selection to applyHistoryTitle and does not dismiss the
 * popup itself.
 */
package com.zendeza.zhuyitai.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.popup.BasicPopup;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.InvoiceHistoryRecyclerAdapter;
import com.zendeza.zhuyitai.bean.InvoiceHistory;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.ui.InvoiceInfoActivity;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

public class InvoiceHistoryPopup extends BasicPopup<View> {

    private final RelativeLayout contentView;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private TextView confirmButton;
    private InvoiceHistoryRecyclerAdapter adapter;
    private InvoiceInfoActivity activity;
    private ProgressWheel loadingView;
    /**
     * Empty until the first response arrives. After that it is replaced only when a response
     * differs from the stored one.
     */
    private String lastResponse = "";

    public InvoiceHistoryPopup(InvoiceInfoActivity context) {
        super(context);
        this.activity = context;

        // This must run before the findViewById calls and setupViews, which all read from this
        // inflated view.
        contentView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_invoice_history, getRootView(), false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        loadingView = contentView.findViewById(R.id.loading);
        closeButton = contentView.findViewById(R.id.image_close);
        confirmButton = contentView.findViewById(R.id.text_confirm);
        setAnimationStyle(R.style.Animation_CustomPopup);
        setupViews();
        fetchInvoiceTitles();
    }

    private void setupViews() {
        int width = DisplayUtils.getScreenWidth(activity);
        // The height is the screen width less 120 dp. On a 1080 px wide screen where 120 dp is 360
        // px, the popup is 720 px tall.
        setHeight(width - DisplayUtils.dp2px(activity, 120.0F));
        setupRecyclerView();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stays null while no successful response has built an adapter, and
                // applyHistoryTitle then receives null.
                InvoiceHistory.BodyEntity.InvoiceTitleEntity entity = null;
                if (adapter != null) {
                    entity = adapter.getSelectedEntity();
                }
                activity.applyHistoryTitle(entity);
            }
        });
    }

    /**
     * A null parse or a missing head returns with no message. A head with success false shows its
     * msg and keeps any earlier adapter. Only a successful head swaps in a new adapter.
     */
    private void bindInvoiceList(String response) {
        InvoiceHistory history = JsonUtils.fromJson(response, InvoiceHistory.class);
        if (history != null) {
            InvoiceHistory.HeadEntity head = history.head;
            if (head == null) {
                return;
            }
            if (!head.success) {
                ToastUtils.showToast(head.msg);
                return;
            }
            adapter = new InvoiceHistoryRecyclerAdapter(activity, history.body.invoice_titles);
            recyclerView.setAdapter(adapter);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so item
        // changes need not resize the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    @Override
    public void show() {
        // This is true while the constructor's request is still pending or has failed. A show() at
        // that moment starts a second request alongside the first.
        if (TextUtils.isEmpty(lastResponse)) {
            fetchInvoiceTitles();
        }

        super.show();
    }

    public void fetchInvoiceTitles() {
        loadingView.setVisibility(View.VISIBLE);
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");

        // The connection timeout is 5000 ms. On failure, onError hides the spinner and
        // lastResponse stays empty, so the next show() tries again.
        DeviceUtils.buildPostParams()
                .url("https://api.example/app/comm/order/listInvoiceTitle" +
                        ".action")
                .addParams("token", token)
                .addParams("userId", userId)
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadingView.setVisibility(View.GONE);
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The base callback handles the response first, and the spinner is then
                        // hidden whatever the content is.
                        super.onResponse(response);
                        loadingView.setVisibility(View.GONE);

                        // Skipping an unchanged response keeps the current adapter, and with it
                        // the user's selection, instead of rebuilding the list.
                        if (!lastResponse.equals(response)) {
                            lastResponse = response;
                            bindInvoiceList(response);
                        }
                    }
                });
    }
}
