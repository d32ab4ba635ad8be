/*
 * Lets a member review the chosen books, enter delivery details and submit the order. onCreate
 * reads the list passed by startWithBooks, then onHide draws one row per book, shows the total and
 * attaches the click handlers. The address areas open a MemberAddressPopup, and fillAddress is the
 * public entry that shows the filled contact card. The submit button checks name, phone and
 * address in that order before submitOrder posts them with the book list. The submitting flag is
 * shared between the button path and the network callbacks, so repeated taps are turned away while
 * a post is pending.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.MemberBooks;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.MemberAddressPopup;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 填写地址Activity
 *
 */

public class MemberBooksAddressActivity extends BaseActivity {

    /**
     * Filled in onCreate from the extra member_selected_books. It is null if the extra is absent;
     * then no rows are drawn, the total text is left unchanged and the books parameter is sent
     * empty.
     */
    private ArrayList<MemberBooks.BodyBean> selectedBooks;
    @BindView(R.id.layout_add_address)
    LinearLayout layoutAddAddress;
    @BindView(R.id.text_name)
    PFLightTextView textName;
    @BindView(R.id.text_phone)
    PFLightTextView textPhone;
    @BindView(R.id.text_address)
    PFLightTextView textAddress;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.layout_selected)
    LinearLayout layoutSelected;
    @BindView(R.id.text_sum_price)
    PFLightTextView textSumPrice;
    @BindView(R.id.text_submit)
    PFLightTextView textSubmit;
    /**
     * Set just before posting and cleared on a request error or a failed or unparsable response;
     * while it is true, submit only shows a toast.
     */
    private boolean submitting = false;
    /**
     * Created on the first tap of either address area, then reused for later taps.
     */
    private MemberAddressPopup addressPopup;

    /**
     * The extra key must match the one read in onCreate, or selectedBooks will be null.
     */
    public static void startWithBooks(Activity activity, ArrayList<MemberBooks.BodyBean> selectedBooks) {
        Intent intent = new Intent(activity, MemberBooksAddressActivity.class);
        intent.putParcelableArrayListExtra("member_selected_books", selectedBooks);
        activity.startActivity(intent);
    }

    /**
     * Guards against a pending post and no network, then sends user credentials, the encoded book
     * list and the three text fields. The result is handled in the callback below.
     */
    private void submitOrder() {
        if (submitting) {
            ToastUtils.showToast("正在提交中..");
            return;
        }
        int network = CommonUtils.getNetworkType(context);
        // The existing comment treats network type 0 as no connection; the post is skipped and the
        // flag stays false.
        if (network == 0) {
            //没有网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // Set only after both early returns, so a refused tap never leaves the flag stuck.
        submitting = true;
        final String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        // Unlike userId, the token falls back to a non-empty placeholder when none is stored.
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Each book becomes bookId-count followed by a comma. For example, book 12 ×2 and book 7
        // ×1 give "12-2,7-1,", with the trailing comma kept.
        StringBuilder booksParam = new StringBuilder();
        if (selectedBooks != null) {
            for (MemberBooks.BodyBean bookBean : selectedBooks) {

                booksParam
                        .append(bookBean.bookId)
                        .append("-")
                        .append(bookBean.selectCount)
                        .append(",");

            }
        }
        // The request is tagged with this activity's toString, which lets it be cancelled by tag,
        // and it uses a 5000 ms connect timeout.
        DeviceUtils.buildPostParams()
                .url("https://app2.vendor.example/app/api/member/book/saveMemberBook.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("books", booksParam.toString())
                .addParams("name", textName.getText().toString())
                .addParams("phone", textPhone.getText().toString())
                .addParams("address", textAddress.getText().toString())
                .tag(this.toString())
                .build().connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // Clears the flag so the user can tap submit again after a failed request.
                        submitting = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        Head head = JsonUtils.fromJson(response, Head.class);
                        // A missing or unparsable head is treated like a network failure; a head
                        // whose success is false shows the server's own message.
                        if (head != null && head.head != null) {
                            if (!head.head.success) {
                                ToastUtils.showToast(head.head.msg);
                                submitting = false;
                                return;
                            }

                            // On success the flag is left set and this screen stays under the
                            // success screen.
                            Intent intent = new Intent(activity, MemberBookSuccessActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast("网络异常，请稍后再试");
                            submitting = false;
                        }
                    }
                });

    }

    /**
     * Hides the add-address prompt and shows the filled card, so exactly one of the two layouts is
     * visible afterwards.
     */
    public void fillAddress(String name, String phone, String address) {
        layoutAddAddress.setVisibility(View.GONE);
        layoutAddress.setVisibility(View.VISIBLE);
        textName.setText(name);
        textPhone.setText(phone);
        textAddress.setText(address);
    }


    @Override
    public void onHide() {
        // One listener serves both the empty prompt and the filled card, so the same popup can be
        // used to enter or change the address.
        View.OnClickListener addressClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressPopup == null) {
                    addressPopup = new MemberAddressPopup(MemberBooksAddressActivity.this);
                }
                addressPopup.show();
            }
        };
        layoutAddAddress.setOnClickListener(addressClickListener);
        layoutAddress.setOnClickListener(addressClickListener);
        if (selectedBooks != null) {
            // Fill BookInfo to Layout //
            double sumPrice = 0.0;

            for (MemberBooks.BodyBean bookBean : selectedBooks) {
                // Each row adds its price times its count. For example, a price of "19.90" with
                // count 3 adds 59.7, and a total of 59.7 is shown as ¥59.70.
                sumPrice += CommonUtils.parseDoubleSafe(bookBean.bookPrice) * bookBean.selectCount;

                // Inflated against layoutSelected without attaching, so the row gets that parent's
                // layout params; addView below then attaches it.
                View itemView = inflater.inflate(R.layout.item_member_confirm_book, layoutSelected, false);
                SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
                TextView nameView = (TextView) itemView.findViewById(R.id.text_name);
                TextView numView = (TextView) itemView.findViewById(R.id.text_num);
                TextView editorView = (TextView) itemView.findViewById(R.id.text_author);
                TextView priceView = (TextView) itemView.findViewById(R.id.text_price);

                ImageLoader.loadImage(imageView, bookBean.bookCover);
                nameView.setText(bookBean.bookName);
                numView.setText("×" + bookBean.selectCount);
                editorView.setText("主编：" + bookBean.editor);
                priceView.setText(CommonUtils.formatTwoDecimalsFromString(bookBean.bookPrice));

                layoutSelected.addView(itemView);
            }
            textSumPrice.setText("¥" + CommonUtils.formatTwoDecimals(sumPrice));
        }

        textSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, phone, address, and only the first empty field is
                // reported per tap.
                if (TextUtils.isEmpty(textName.getText())) {
                    ToastUtils.showToast("请填写收货人姓名");
                } else if (TextUtils.isEmpty(textPhone.getText())) {
                    ToastUtils.showToast("请填写收货人手机号");
                } else if (TextUtils.isEmpty(textAddress.getText())) {
                    ToastUtils.showToast("请填写收货人详细地址");
                } else {
                    submitOrder();
                }

            }
        });
    }

    @Override
    protected void onCreate(final Bundle Bundle) {
        super.onCreate(Bundle);

        Intent extraIntent = getIntent();
        // Must be read before onHide, which builds the rows and the total from this list.
        selectedBooks = extraIntent.getParcelableArrayListExtra("member_selected_books");
        onHide();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 本界面不显示Menu
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_write_address;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }


}
