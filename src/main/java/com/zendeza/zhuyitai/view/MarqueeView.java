/*
 * Vertical LinearLayout that scrolls a list of rows upward one row at a time, loading a window of
 * two, three or four list positions that wraps back to the start of the list. One of the setup
 * methods must run first: it stores the list, the row height and a PageLoader, asks the loader for
 * the first window and enables auto-play only when the list fills that window. startAutoScroll
 * then sends a message every three seconds from a Timer thread to the Handler, which runs the
 * scroll method for the chosen mode. When that animation ends, all children are removed,
 * currentIndex advances and the window is loaded again from the new index, until stopAutoScroll
 * ends the timer and drops queued messages.
 */
package com.zendeza.zhuyitai.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendeza.zhuyitai.util.DisplayUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MarqueeView extends LinearLayout {

    /**
     * Created in the constructor and tied to the constructing thread's Looper, so ticks from the
     * background Timer thread become animations on that thread.
     */
    private Handler handler;
    /**
     * Timer and task are kept as fields so stopAutoScroll can cancel both; a cancelled TimerTask
     * cannot be scheduled again, which is why both are nulled there and rebuilt on the next start.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Row height in dp; each scroll step moves every child up by its pixel value from
     * DisplayUtils.dp2px.
     */
    private int itemHeight;
    /**
     * Positions passed to PageLoader.loadItem are indexes into this list; only its size is read
     * here.
     */
    private List<?> items;
    private PageLoader pageLoader;
    /**
     * Set to true by a setup method only when the list holds at least as many items as that mode
     * loads at once (two, three or four), and never set back to false; startAutoScroll does
     * nothing while it is false.
     */
    private boolean autoPlay = false;
    /**
     * Index of the first item in the current window; it advances by one per finished animation and
     * wraps to 0 at items.size(), so it stays in [0, size).
     */
    private int currentIndex = 0;
    /**
     * Mode flags read by the Handler; with neither set the three-item scroll runs, and
     * setupThreeItems leaves them as they are.
     */
    private boolean twoItemMode = false;
    private boolean fourItemMode = false;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // twoItemMode is tested first, so if both the two- and four-item setups were
                // called on this view, the two-item scroll runs.
                if (twoItemMode) {
                    scrollTwoItems();
                } else if (fourItemMode) {
                    scrollFourItems();
                } else {
                    scrollThreeItems();
                }
            }
        };
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * With one item the container height may be changed and nothing scrolls; with two or more,
     * positions 0 and 1 are loaded and auto-play is turned on. A null or empty list only stores
     * the arguments and leaves the visibility unchanged.
     */
    public void setupTwoItems(int height, int itemHeight, List<?> items, @NonNull PageLoader pageLoader) {
        twoItemMode = true;
        this.itemHeight = itemHeight;
        this.pageLoader = pageLoader;
        this.items = items;
        if (items == null || items.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        if (this.items.size() == 1) {
            // The height changes only when it differs from the row height; the cast needs the
            // parent to supply LinearLayout.LayoutParams.
            if (height != itemHeight) {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(getContext(), height);
            }
            this.pageLoader.loadItem(0);
        } else {
            this.pageLoader.loadItem(0);
            if (this.items.size() > 1) {
                this.pageLoader.loadItem(1);
                autoPlay = true;
            }
        }
    }

    /**
     * Sizes the container to one, two or three rows of height dp for one, two, or three and more
     * items, so at most three rows show; with four or more items a fourth position is loaded below
     * the visible rows and auto-play is enabled. Example: height 40 and six items give a container
     * of 3 × dp2px(40) with positions 0 to 3 loaded.
     */
    public void setupFourItems(int height, int itemHeight, List<?> items, @NonNull PageLoader pageLoader) {
        fourItemMode = true;
        this.itemHeight = itemHeight;
        this.pageLoader = pageLoader;
        this.items = items;
        if (items == null || items.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        if (this.items.size() == 1) {
            this.pageLoader.loadItem(0);
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.height = DisplayUtils.dp2px(getContext(), height);
        } else if (this.items.size() == 2) {
            this.pageLoader.loadItem(0);
            this.pageLoader.loadItem(1);
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.height = DisplayUtils.dp2px(getContext(), height) * 2;
        } else {
            this.pageLoader.loadItem(0);
            this.pageLoader.loadItem(1);
            this.pageLoader.loadItem(2);
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            layoutParams.height = DisplayUtils.dp2px(getContext(), height) * 3;
            if (this.items.size() > 3) {
                this.pageLoader.loadItem(3);
                autoPlay = true;
            }
        }
    }

    /**
     * Changes the height only for a single item, loads positions 0 and 1 without auto-play for two
     * items, and loads 0 to 2 with auto-play for three or more.
     */
    public void setupThreeItems(int height, int itemHeight, List<?> items, @NonNull PageLoader pageLoader) {
        this.itemHeight = itemHeight;
        this.pageLoader = pageLoader;
        this.items = items;
        if (items == null || items.size() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        if (this.items.size() == 1) {
            if (height != itemHeight) {
                LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(getContext(), height);
            }
            this.pageLoader.loadItem(0);
        } else {
            this.pageLoader.loadItem(0);
            this.pageLoader.loadItem(1);
            if (this.items.size() > 2) {
                this.pageLoader.loadItem(2);
                autoPlay = true;
            }
        }
    }

    /**
     * Reloads two positions from currentIndex, wrapping once to 0; because currentIndex stays
     * below items.size(), the loop index reaches at most size, so one wrap case is enough.
     * Example: size 3, index 2 loads 2 then 0.
     */
    public void loadTwoItems(int currentIndex) {
        for (int i = currentIndex; i < currentIndex + 2; i++) {
            if (i < items.size()) {
                pageLoader.loadItem(i);
            } else if (i == items.size()) {
                pageLoader.loadItem(0);
            }
        }
    }

    /**
     * Wraps by subtracting the list size, which stays in range because auto-play needs at least
     * four items and the start index is below size. Example: size 5, index 3 loads 3, 4, 0, 1.
     */
    public void loadFourItems(int currentIndex) {
        for (int i = currentIndex; i < currentIndex + 4; i++) {
            if (i < items.size()) {
                pageLoader.loadItem(i);
            } else {
                pageLoader.loadItem(i - items.size());
            }
        }
    }

    /**
     * Handles the two overflow positions one by one. Example: size 3, index 2 loads 2, 0, 1; size
     * 4, index 3 loads 3, 0, 1.
     */
    public void loadThreeItems(int currentIndex) {
        for (int i = currentIndex; i < currentIndex + 3; i++) {
            if (i < items.size()) {
                pageLoader.loadItem(i);
            } else if (i == items.size()) {
                pageLoader.loadItem(0);
            } else if (i == items.size() + 1) {
                pageLoader.loadItem(1);
            }
        }
    }

    public void scrollFourItems() {
        // Moves children 0 to 3 together from their current translationY to minus one row height
        // over 800 ms, so the top row slides out and the fourth slides into view.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(getChildAt(0), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(getChildAt(1), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(getChildAt(2), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(getChildAt(3), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3).with(objectAnimator4);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation alone does not change which items are shown; discarding the
                // translated children and reloading the window from the next index makes the old
                // second row the new first one. The child-count check skips this when the view was
                // emptied before the animation ended.
                if (getChildCount() != 0) {
                    removeAllViews();
                    currentIndex++;
                    if (currentIndex >= items.size()) {
                        currentIndex = 0;
                    }
                    loadFourItems(currentIndex);
                    invalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public void scrollThreeItems() {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(getChildAt(0), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(getChildAt(1), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(getChildAt(2), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getChildCount() != 0) {
                    removeAllViews();
                    currentIndex++;
                    if (currentIndex >= items.size()) {
                        currentIndex = 0;
                    }
                    loadThreeItems(currentIndex);
                    invalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public void scrollTwoItems() {
        // Two-child version with a 600 ms animation; both durations stay under the 3000 ms timer
        // period, so a step normally finishes and reloads before the next tick.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(getChildAt(0), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(getChildAt(1), "translationY", new float[]{-DisplayUtils.dp2px(getContext(), itemHeight)});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2);
        animatorSet.setDuration(600);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getChildCount() != 0) {
                    removeAllViews();
                    currentIndex++;
                    if (currentIndex >= items.size()) {
                        currentIndex = 0;
                    }
                    loadTwoItems(currentIndex);
                    invalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Does nothing unless a setup method enabled auto-play, so call it after setup. The first
     * scroll comes 3000 ms after the call and then every 3000 ms; calling again while a timer
     * exists keeps the existing schedule.
     */
    public void startAutoScroll() {
        if (autoPlay) {
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's background thread, so it only sends a message; the
                        // Handler does the view work on its own thread.
                        handler.sendEmptyMessage(0);
                    }
                };

            }
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 3000, 3000);
            }
        }

    }

    /**
     * Cancels and forgets the timer and task, then removes every pending message (a null token
     * matches all), so a tick already queued does not scroll after stopping. An animation already
     * running still finishes and reloads the window.
     */
    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Callback the view uses to fill a row for a list position; this class calls it only with
     * indexes in [0, items.size()).
     */
    public interface PageLoader {
        public void loadItem(int position);
    }
}
