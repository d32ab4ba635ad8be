/*
 * Screen with a single back button that starts ConstructActivity, clears the activities above it,
 * and then closes itself.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.util.AppManager;

public class CourseSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_success;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        Intent intent = new Intent(activity, ConstructActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//将要启动的activity上面的activity全清除掉
        startActivity(intent);
        // Runs after the new start is requested and before this screen finishes itself, passing
        // CourseWareActivity.class to AppManager.
        AppManager.getInstance().finishActivitiesByClass(CourseWareActivity.class);
        finish();
    }
}
