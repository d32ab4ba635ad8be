/*
 * Shows a single-choice filter popup. Its grid lists a leading "全部" item followed by one item per
 * nav entry, and on confirm it posts the chosen id, param and name over EventBus. The enabled
 * state of an item marks the selection: the click handler from addNavItem moves it from
 * selectedView to the clicked item and copies that item's id, param and name into fields.
 * updateNavItems rebuilds the grid when a different list arrives, which also returns the selection
 * to "全部".
 */
package com.zendeza.zhuyitai.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InfoScreen;
import com.zendeza.zhuyitai.bean.eventbus.InfoScreenIdEvent;
import com.zendeza.zhuyitai.bean.eventbus.InfoShareEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ScreenInfoPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {

    @BindView(R.id.grid_layout)
    GridLayout gridLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.title)
    PFLightTextView title;

    /**
     * Height of one item, measured once; the scroll area is sized to four of these.
     */
    private int itemHeight;
    private String selectedId;

    /**
     * Reported on confirm; choosing "全部" leaves selectedName empty.
     */
    private String selectedParam = "";
    private String selectedName = "";

    private LinearLayout contentView;

    private Activity activity;
    private List<InfoScreen.BodyEntity.NavEntity> navList;

    private int type;
    /**
     * Indexed by type, so type must be 0 or 1.
     */
    String[] titles = {"报道筛选", "干货筛选"};

    public ScreenInfoPopup(Activity activity, int type, List<InfoScreen.BodyEntity.NavEntity> genres) {
        super(activity);
        this.activity = activity;
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_screen_info,
                getRootView(), false);
        // Binding must come first because setText and updateNavItems use title, gridLayout and
        // scrollView.
        ButterKnife.bind(this, contentView);
        com.zhy.autolayout.utils.AutoUtils.auto(contentView);
        this.type = type;
        title.setText(titles[type]);
        updateNavItems(genres);
        setAnimationStyle(R.style.Animation_CustomPopup);

        // The transition is installed after the first items are added, so those items appear
        // without animation and only later rebuilds animate.
        initLayoutTransition();
    }

    /**
     * selectedView is the item currently enabled; allView is the "全部" item, replaced on every
     * rebuild.
     */
    private View selectedView;
    private View allView;

    private void addNavItem(final String navName, final String id, final String param) {
        final LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout
                .item_text_professor_screen, getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(itemLayout);
        if (itemHeight == 0) {
            itemLayout.measure(0, 0);
            itemHeight = itemLayout.getMeasuredHeight();
        }

        final TextView textView = (TextView) itemLayout.findViewById(R.id.text_item);
        textView.setText(navName);
        // "全部" starts enabled and selected, so a freshly built grid always has exactly one
        // selection.
        if ("全部".equals(navName)) {
            textView.setEnabled(true);
            selectedView = textView;
            allView = textView;
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the item already selected does nothing, so a tap cannot clear the
                // selection; any other item takes over the enabled state and the stored id, param
                // and name.
                if (selectedView != textView) {
                    textView.setEnabled(true);
                    if (selectedView != null) {
                        selectedView.setEnabled(false);
                    }
                    selectedView = textView;
                    selectedId = id;
                    selectedParam = param;
                    selectedName = navName;
                    if ("全部".equals(navName)) {
                        selectedName = "";
                    }
                }

            }
        });

        gridLayout.addView(itemLayout);
    }

    private void initLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, transition.getAnimator(LayoutTransition.APPEARING));
        gridLayout.setLayoutTransition(transition);
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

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
            case R.id.reset:
                if (selectedView != null) {
                    selectedView.setEnabled(false);
                }
                // After reset selectedId is null, so a confirm that follows posts null, whereas
                // after a rebuild it is empty.
                if (allView != null) allView.setEnabled(true);
                selectedView = allView;
                selectedId = null;
                selectedParam = "";
                selectedName = "";
                break;
            case R.id.confirm:
                // Two events go out with the same type: one carries the id, the other the param
                // and the display name.
                EventBus.getDefault().post(new InfoScreenIdEvent(type, selectedId));
                EventBus.getDefault().post(new InfoShareEvent(type, selectedParam, selectedName));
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
     * navList must not be null; an equal list, judged by List.equals, leaves both the grid and the
     * selection untouched.
     */
    public void updateNavItems(List<InfoScreen.BodyEntity.NavEntity> navList) {
        if (!navList.equals(this.navList)) {
            // A rebuild clears the id and re-adds "全部", which becomes the new selectedView.
            selectedId = "";
            this.navList = navList;
            gridLayout.removeAllViews();

            addNavItem("全部", "", "");

            for (int i = 0; i < navList.size(); i++) {
                InfoScreen.BodyEntity.NavEntity nav = navList.get(i);
                addNavItem(nav.nav_name, nav.nav_id, nav.nav_param);
            }

            // Four item rows show before scrolling; for example an itemHeight of 50 gives 200.
            scrollView.getLayoutParams().height = itemHeight * 4;
        }

    }
}
