/*
 * A popup for choosing one of three sort orders, where the chosen row shows a check mark. Tapping
 * a row moves the check to that row and reports its index to the StatusCallback. Any tap then
 * closes the popup after a short delay. The choice lives in selectedIndex, which starts at 0.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.callback.StatusCallback;

/**
 * 专家排序
 */

public class SortProfessorPopup extends BasicPopup<View> {

    /**
     * Indexed by sort position 0..2, matching the values passed to select and on to the callback.
     */
    ImageView[] checkImages;
    @BindView(R.id.check_1)
    ImageView check1;
    @BindView(R.id.check_2)
    ImageView check2;
    @BindView(R.id.check_3)
    ImageView check3;
    private StatusCallback listener;
    private int selectedIndex = 0;
    private LinearLayout root;

    public SortProfessorPopup(Activity activity, StatusCallback listener) {
        super(activity);
        this.listener = listener;
        root = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.popup_sort_professor, getRootView(), false);
        ButterKnife.bind(this, root);
        AutoUtils.auto(root);

        // Built after binding, because before that check1 to check3 are still null.
        checkImages = new ImageView[]{check1, check2, check3};
        setAnimationStyle(R.style.Animation_CustomPopup);
    }

    /**
     * Hides the old check and shows the new one; picking the current row again just keeps its
     * check visible. The callback fires in both cases, so a repeated choice is still reported.
     * position must be 0..2.
     */
    private void select(int position) {
        if (selectedIndex != position) {
            checkImages[selectedIndex].setVisibility(View.INVISIBLE);
            checkImages[position].setVisibility(View.VISIBLE);
            selectedIndex = position;
        } else {
            checkImages[selectedIndex].setVisibility(View.VISIBLE);
        }

        // Reports the requested position, which after the branch above always equals
        // selectedIndex.
        listener.setStatus(position);
    }

    @Override
    protected View makeContentView() {
        return root;
    }

    @OnClick({R.id.image_close, R.id.layout_time, R.id.layout_year, R.id.layout_spell})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close: {
                break;
            }
            // Rows map to indexes as time 0, spell 1, year 2.
            case R.id.layout_time: {
                select(0);
                break;
            }
            case R.id.layout_spell: {
                select(1);
                break;
            }
            case R.id.layout_year: {
                select(2);
                break;
            }
            default:
                break;
        }

        // Every click, close included, runs dismiss() 200 ms later. Close changes no selection.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
