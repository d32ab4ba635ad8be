/*
 * Shows an area filter sheet with a spinner until showCities supplies data. It then lists an all
 * item plus hot cities in one grid and the remaining cities in another. Selection is single: a tap
 * enables the tapped item, disables the previous one and records its id and name. The item whose
 * name equals selectedCityName when the grids are built starts selected, and reset returns to it.
 * Confirm hands the selected id to the activity through TextCallback and dismisses 200 ms later.
 */
package com.zendeza.zhuyitai.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierArea;
import com.zendeza.zhuyitai.callback.TextCallback;

public class ScreenSupplierAreaPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    private LinearLayout rootLayout;

    private Activity activity;

    /**
     * The default matches the name of the all item that showCities adds first, so that item starts
     * selected; the two-argument constructor may replace it before the grids are built.
     */
    public String selectedCityName = "全部";

    /**
     * The item currently enabled; null until a name match or a tap.
     */
    private View selectedView;

    /**
     * Null until a name match or a tap; "" for the all item.
     */
    private String selectedCityId;

    /**
     * Set to the item that matched selectedCityName during showCities, whatever its name; reset
     * returns to it, and allCityId holds its id.
     */
    private View allView;

    private String allCityId;

    /**
     * Direction of the next toggleExpand: false means the next call expands.
     */
    private boolean expanded = false;

    /**
     * Natural height of one item, measured once from the first item inflated; 0 until then.
     */
    private int itemHeight;

    @BindView(R.id.grid_hot)
    GridLayout gridHot;

    @BindView(R.id.grid_city)
    GridLayout gridCity;

    @BindView(R.id.loading_view)
    ProgressView loading;

    @BindView(R.id.title)
    TextView textTitle;

    @BindView(R.id.more_city)
    ImageView moreCity;

    public ScreenSupplierAreaPopup(Activity activity) {
        super(activity);

        this.activity = activity;
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_screen_supplier_area, getRootView(), false);
        ButterKnife.bind(this, rootLayout);
        com.zhy.autolayout.utils.AutoUtils.auto(rootLayout);

        setAnimationStyle(R.style.Animation_CustomPopup);
        enableLayoutTransition();

        textTitle.setText("地区筛选");
    }

    /**
     * A null or empty name keeps the default, so the all item is preselected.
     */
    public ScreenSupplierAreaPopup(Activity activity, String selectedCityName) {
        super(activity);

        this.activity = activity;
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_screen_supplier_area, getRootView(), false);
        ButterKnife.bind(this, rootLayout);
        com.zhy.autolayout.utils.AutoUtils.auto(rootLayout);

        setAnimationStyle(R.style.Animation_CustomPopup);
        enableLayoutTransition();

        textTitle.setText("地区筛选");

        if (!TextUtils.isEmpty(selectedCityName)) {
            this.selectedCityName = selectedCityName;
        }
    }

    private void addCityItem(String cityName, final String cityId, final GridLayout gridLayout) {
        // getRootView() is passed only to give root its layout params; root is not attached to it.
        final LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_text_professor_screen_city, getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(root);

        // measure(0, 0) uses UNSPECIFIED specs, giving the item's unconstrained height.
        if (itemHeight == 0) {
            root.measure(0, 0);
            itemHeight = root.getMeasuredHeight();
        }

        final TextView textView = (TextView) root.findViewById(R.id.text_item);
        textView.setText(cityName);

        // Preselects the matching item. When several names match, each later match overwrites the
        // recorded view and id.
        if (selectedCityName.equals(cityName)) {
            textView.setEnabled(true);
            selectedCityId = cityId;
            selectedView = textView;
            allView = textView;
            allCityId = cityId;
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the item that is already selected changes nothing.
                if (selectedView != textView) {
                    textView.setEnabled(true);
                    if (selectedView != null) {
                        selectedView.setEnabled(false);
                    }
                    selectedView = textView;

                    selectedCityId = cityId;
                    selectedCityName = textView.getText().toString();
                }
            }
        });

        gridLayout.addView(root);
    }

    /**
     * One LayoutTransition instance is shared by both grids, so items animate in as they are
     * added.
     */
    private void enableLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, transition.getAnimator(LayoutTransition.APPEARING));
        gridHot.setLayoutTransition(transition);
        gridCity.setLayoutTransition(transition);
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

    @OnClick({R.id.reset, R.id.confirm, R.id.image_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset:
                // If no item matched at build time, allView and allCityId are null, so reset
                // leaves nothing selected and confirm then sends null.
                if (selectedView != null) {
                    selectedView.setEnabled(false);
                }
                if (allView != null) {
                    allView.setEnabled(true);
                    selectedCityName = ((TextView) allView).getText().toString();
                }
                // selectedCityId and selectedCityName return to allView's, so confirming right
                // after reset reports the item shown as selected.
                selectedView = allView;
                selectedCityId = allCityId;
                break;
            // The activity must implement TextCallback, or the cast throws ClassCastException. The
            // id sent is null when no name matched, and "" for the first item.
            case R.id.confirm:
                ((TextCallback)activity).onTextChange(selectedCityId);

                // The callback runs first; the dismiss is posted 200 ms later on this thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
            case R.id.image_close:
                // Closes without calling the activity, so the selection made here is not reported.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
        }
    }

    /**
     * Animates container between 0 and finalHeight over 360 ms while rotating imageView 180° about
     * X; both animations lock its clicks while running, and the flag flips right after start.
     */
    public void toggleExpand(View imageView, final GridLayout container, int finalHeight) {
        com.nineoldandroids.view.ViewPropertyAnimator.animate(imageView)
                .rotationXBy(180)
                .setDuration(360)
                .setListener(new ClickLockAnimatorListener(imageView))
                .start();

        com.nineoldandroids.animation.ValueAnimator animator;
        if (!expanded) {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{0, finalHeight});
            animator.setInterpolator(new AccelerateInterpolator());
        } else {
            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{finalHeight, 0});
            animator.setInterpolator(new DecelerateInterpolator());
        }

        animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                container.getLayoutParams().height = value;
                container.requestLayout();
            }
        });
        animator.addListener(new ClickLockAnimatorListener(imageView));
        animator.setDuration(360);
        animator.start();

        expanded = !expanded;
    }

    /**
     * Call once, after construction. Every call appends another all item and full city lists, and
     * the preselection name match happens while items are added; e.g. three hot cities give
     * gridHot four items.
     */
    public void showCities(SupplierArea.BodyEntity body) {
        loading.setVisibility(View.GONE);

        addCityItem("全部", "", gridHot);
        for (int i = 0; i < body.hotCity.size(); i++) {
            SupplierArea.BodyEntity.ListEntity listEntity = body.hotCity.get(i);
            addCityItem(listEntity.name, listEntity.city_id, gridHot);
        }

        for (int i = 0; i < body.list.size(); i++) {
            SupplierArea.BodyEntity.ListEntity listEntity = body.list.get(i);
            addCityItem(listEntity.name, listEntity.city_id, gridCity);
        }

        // The more_city toggle is hidden once the cities are shown.
        moreCity.setVisibility(View.GONE);
    }

    /**
     * Same click lock as in ScreenStandardPopup: the view is unclickable from an animation's start
     * until its end.
     */
    static class ClickLockAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

        private View view;

        public ClickLockAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

        }

        @Override
        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
        }

        @Override
        public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
            view.setClickable(false);
        }

        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
            view.setClickable(true);
        }
    }
}
