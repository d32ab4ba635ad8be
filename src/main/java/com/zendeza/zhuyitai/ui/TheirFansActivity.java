/*
 * Android screen that only shows the activity_their_fans layout, with no logic of its own.
 */
package com.zendeza.zhuyitai.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.zendeza.zhuyitai.R;

public class TheirFansActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the AppCompat base setup is done.
        setContentView(R.layout.activity_their_fans);
    }
}
