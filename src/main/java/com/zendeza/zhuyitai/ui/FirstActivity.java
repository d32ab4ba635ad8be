/*
 * Shows a one-time cover screen: tapping the cover image records in preferences that the first
 * start has been seen, then closes the activity with a custom transition. Back presses are ignored
 * and no options menu is shown, so the tap is the only way out.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.PrefsUtils;

public class FirstActivity extends AutoLayoutActivity {
    @BindView(R.id.image_cover)
    ImageView imageCover;
    private Activity activity = FirstActivity.this;

    public void bindCoverClick() {
        imageCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the flag as false before finishing, so code that reads this key can skip
                // the cover next time.
                PrefsUtils.putFirstBoolean(activity, "is_first_start_2", false);
                finish();
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        ButterKnife.bind(this);
        PushAgent.getInstance(activity).onAppStart();
        bindCoverClick();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
