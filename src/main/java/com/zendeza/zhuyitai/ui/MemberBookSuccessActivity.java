/*
 * Shows the confirmation after a member book order is saved and sends the user onward. The back
 * key returns to MemberCenterActivity, and the bound back text returns to MainActivity with the me
 * tab selected; both then finish this screen.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;

public class MemberBookSuccessActivity extends BaseActivity {


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, MemberCenterActivity.class);
        // With CLEAR_TOP, if MemberCenterActivity is already in the task, the activities above it
        // are removed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle Bundle) {
        super.onCreate(Bundle);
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
        return R.layout.activity_member_book_success;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @OnClick(R.id.text_back)
    public void onViewClicked() {
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity reads this extra to pick its tab; the value is the tab's view id, not an
        // index.
        intent.putExtra("main_activity_checked", R.id.tab_me);
        // Same CLEAR_TOP behaviour as the back key, but the target is MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
