/*
 * Builds a filter popup for choosing one service type and one city from a ProScreen result, then
 * reports the chosen ids through the StatusCallback on confirm. The constructor inflates and binds
 * the layout, but the grids stay empty and the spinner stays visible until populate fills them.
 * Taps on service and city cells update single selections held in selectedService and selectedCity
 * and in their ids. The two more arrows call toggleExpand, which animates a grid between two rows
 * and its full height and blocks taps on the arrow while it runs.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ProScreen;
import com.zendeza.zhuyitai.callback.StatusCallback;

public class ScreenProfessorPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    @BindView(R.id.grid_service)
    GridLayout gridService;
    @BindView(R.id.grid_city)
    GridLayout gridCity;

    @BindView(R.id.more_service)
    ImageView moreService;
    @BindView(R.id.more_city)
    ImageView moreCity;
    @BindView(R.id.loading_view)
    ProgressView loading;

    /**
     * Whether each grid is at its full height; toggleExpand reads one flag to pick the animation
     * direction and then flips it.
     */
    private boolean serviceExpanded = false;
    private boolean cityExpanded = false;

    private Activity activity;

    private LinearLayout contentView;

    /**
     * Height of one cell in pixels, measured once from the first service cell and reused for both
     * grids, including the city grid; it stays 0 if populate gets no services.
     */
    private int itemHeight;
    /**
     * The selected cell's text view is the one set enabled; picking another cell disables the
     * previous one.
     */
    private View selectedService;
    private View selectedCity;
    /**
     * The city cell labelled "全部", which starts selected and is selected again by reset.
     */
    private View defaultCity;
    private StatusCallback filterListener;

    /**
     * Ids passed to the callback on confirm; null means nothing was picked by a tap or reset ran,
     * and the "全部" city gives "" only once it is tapped after another city.
     */
    private String selectedServiceId, selectedCityId;

    public ScreenProfessorPopup(Activity activity, StatusCallback filterListener) {
        super(activity);
        this.activity = activity;
        this.filterListener = filterListener;
        // Inflated against the popup root so its layout params resolve, but not attached;
        // makeContentView hands it to the base popup.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.popup_screen_professor, getRootView(), false);
        // Binding must come before setupLayoutTransition, which uses gridService.
        ButterKnife.bind(this, contentView);
        com.zhy.autolayout.utils.AutoUtils.auto(contentView);

        setAnimationStyle(R.style.Animation_CustomPopup);
        setupLayoutTransition();
    }

    /**
     * Inflates one service cell, appends it to gridService and wires its tap: tapping the selected
     * cell clears the choice, tapping another moves the selection and records its service_type_id.
     */
    private void addServiceItem(ProScreen.BodyEntity.ServicesEntity serviceEntity) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.item_text_professor_screen, getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(layout);

        // measure(0, 0) passes UNSPECIFIED specs, so the cell reports its natural height; a 90 px
        // cell sets itemHeight to 90 and later cells skip this.
        if (0 == itemHeight) {
            layout.measure(0, 0);
            itemHeight = layout.getMeasuredHeight();
        }
        TextView textView = layout.findViewById(R.id.text_item);
        textView.setText(serviceEntity.service_type_name);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the current choice deselects it, so the service filter is
                // optional.
                if (selectedService == textView) {
                    textView.setEnabled(false);
                    selectedService = null;
                    selectedServiceId = null;
                } else {
                    textView.setEnabled(true);
                    // Null on the first pick and after a deselect or reset.
                    if (null != selectedService) {
                        selectedService.setEnabled(false);
                    }
                    selectedService = textView;
                    selectedServiceId = serviceEntity.service_type_id;
                }
            }
        });
        gridService.addView(layout);
    }

    /**
     * Gives gridService a default LayoutTransition so each service cell added by addServiceItem
     * animates in; gridCity gets none.
     */
    private void setupLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        Animator animator = transition.getAnimator(LayoutTransition.APPEARING);
        transition.setAnimator(LayoutTransition.APPEARING, animator);
        gridService.setLayoutTransition(transition);
    }

    /**
     * Inflates one city cell into gridCity; the "全部" cell starts enabled and becomes both the
     * current and the default selection.
     */
    private void addCityItem(String cityName, String cityId) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.item_text_professor_screen_city, getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(layout);

        TextView textView = layout.findViewById(R.id.text_item);
        textView.setText(cityName);
        if ("全部".equals(cityName)) {
            textView.setEnabled(true);
            selectedCity = defaultCity = textView;
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike services, tapping the selected city does nothing, so once populate has
                // run some city cell stays selected.
                if (selectedCity != textView) {
                    textView.setEnabled(true);
                    if (null != selectedCity) {
                        selectedCity.setEnabled(false);
                    }
                    selectedCity = textView;
                    selectedCityId = cityId;
                }
            }
        });
        gridCity.addView(layout);
    }


    /**
     * Animates gridLayout's height between two rows and bigHeight over 360 ms while flipping the
     * arrow about its X axis. The direction comes from the arrow's flag before it is flipped, so
     * with itemHeight 90 and bigHeight 270 a collapsed grid grows 180 to 270 and the next call
     * shrinks it 270 to 180.
     */
    public void toggleExpand(View view, GridLayout gridLayout, int bigHeight) {
        // Both this rotation and the height animation attach a ClickLockListener to the arrow, so
        // it cannot be tapped until they end; both last 360 ms.
        ViewPropertyAnimator.animate(view).rotationXBy(180.0F).setDuration(360L).setListener(new
                ClickLockListener(view)).start();

        ValueAnimator valueAnimator;
        // Any view other than moreService is treated as the city arrow.
        if (view == moreService ? !serviceExpanded : !cityExpanded) {
            // Expanding accelerates; collapsing, below, decelerates.
            valueAnimator = ValueAnimator.ofInt(itemHeight * 2, bigHeight);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
        } else {
            valueAnimator = ValueAnimator.ofInt(bigHeight, itemHeight * 2);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The grid's params are changed in place, and requestLayout applies the new height
                // on each frame.
                ViewGroup.LayoutParams layoutParams = gridLayout.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                gridLayout.requestLayout();
            }
        });

        valueAnimator.addListener(new ClickLockListener(view));
        valueAnimator.setDuration(360L);
        valueAnimator.start();
        // Flipped right after start rather than on animation end; the click lock keeps taps on the
        // arrow from starting a second toggle mid-animation.
        if (view == moreService) {
            serviceExpanded = !serviceExpanded;
        } else {
            cityExpanded = !cityExpanded;
        }
    }

    /**
     * Hides the spinner, fills the service grid and then the city grid with "全部" first, and
     * collapses both to two rows. Services go first because adding them measures itemHeight, which
     * the heights below use.
     */
    public void populate(final ProScreen screen) {
        loading.setVisibility(View.GONE);
        for (int i = 0; i < screen.body.services.size(); i++) {
            addServiceItem(screen.body.services.get(i));
        }

        addCityItem("全部", "");
        for (int i = 0; i < screen.body.citys.size(); i++) {
            ProScreen.BodyEntity.CitysEntity cityEntity = screen.body.citys.get(i);
            addCityItem(cityEntity.name, cityEntity.city_id);
        }

        // Two rows of itemHeight; toggleExpand animates from and back to this same value.
        gridService.getLayoutParams().height = itemHeight * 2;
        gridCity.getLayoutParams().height = itemHeight * 2;

        // Service rows hold two cells, so two rows fit four and the arrow appears from five
        // services on.
        if (screen.body.services.size() > 4) {
            moreService.setVisibility(View.VISIBLE);
            moreService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With 5 services and itemHeight 90: 90 * 6 / 2 = 270, three rows.
                    int bigHeight = itemHeight * (screen.body.services.size() + 1) / 2;
                    toggleExpand(moreService, gridService, bigHeight);
                }
            });
        }

        // Two rows of three fit six cells, the "全部" cell plus five cities, so the arrow appears
        // from six cities on.
        if (screen.body.citys.size() > 5) {
            moreCity.setVisibility(View.VISIBLE);
            moreCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rows of three, counting the extra "全部" item
                    int bigHeight = itemHeight * (screen.body.citys.size() + 3) / 3;
                    // With 6 cities and itemHeight 90: 90 * 9 / 3 = 270, three rows for the seven
                    // cells.
                    toggleExpand(moreCity, gridCity, bigHeight);
                }
            });
        }
    }


    @Override
    protected View makeContentView() {
        // Returns the view built in the constructor, so the base popup shows the one inflated
        // layout whose views are bound to the fields.
        return contentView;
    }


    /**
     * Close and confirm dismiss after 200 ms on a Handler bound to the calling thread's Looper;
     * confirm reports the ids first.
     */
    @OnClick({R.id.image_close, R.id.reset, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200L);
                break;
            // Reset only restores local state, meaning no service, the "全部" city and null ids;
            // nothing is reported until confirm.
            case R.id.reset:
                if (null != selectedService) {
                    selectedService.setEnabled(false);
                    selectedService = null;
                }
                if (null != selectedCity) {
                    selectedCity.setEnabled(false);
                }
                if (null != defaultCity) {
                    defaultCity.setEnabled(true);
                }
                selectedCity = defaultCity;
                selectedServiceId = null;
                selectedCityId = null;
                break;
            case R.id.confirm:
                // Either id may be null here; the city id is "" if "全部" was tapped after another
                // city.
                filterListener.update(selectedServiceId, selectedCityId);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200L);
                break;
        }
    }

    /**
     * Makes the target view unclickable from animation start to end; cancel and repeat change
     * nothing.
     */
    static class ClickLockListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

        private View target;

        public ClickLockListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

        }

        @Override
        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

        }

        @Override
        public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
            target.setClickable(false);
        }

        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
            target.setClickable(true);
        }
    }
}
