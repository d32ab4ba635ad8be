package com.zhy.autolayout;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Replacement of AutoLayout's AutoLayoutActivity: inflates LinearLayout tags as AutoLinearLayout so their XML px sizes are scaled. */
public class AutoLayoutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getLayoutInflater().setFactory2(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Only LinearLayout is swapped; AutoLayout also swaps FrameLayout and RelativeLayout.
        if ("LinearLayout".equals(name)) return new AutoLinearLayout(context, attrs);
        View view = super.onCreateView(parent, name, context, attrs);
        return view != null ? view : getDelegate().createView(parent, name, context, attrs);
    }
}
