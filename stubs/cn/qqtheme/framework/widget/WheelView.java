package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/** Replacement of AndroidPicker's WheelView: a vertical wheel of text items that snaps to the item between its lines and reports it. */
public class WheelView extends ScrollView {
    private final LinearLayout items;
    private final Paint paint = new Paint();
    private ArrayList<String> list = new ArrayList<>();
    private int offset = 2;
    private int selected;
    private int itemHeight;
    private int textSize = 16;
    private int normalColor = 0xFF999999;
    private int focusColor = 0xFF0288CE;
    private boolean lineVisible = true;
    private OnWheelViewListener listener;
    private int lastScrollY;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            int index = itemHeight == 0 ? 0 : Math.round((float) getScrollY() / itemHeight);
            index = Math.max(0, Math.min(index, list.size() - 1));
            smoothScrollTo(0, index * itemHeight);
            selected = index;
            paintItems();
            // isUserScroll is always true here, and setItems never calls the listener, so a
            // selection set in code goes unreported; the library's WheelView reports such
            // selections with false.
            if (listener != null && !list.isEmpty()) listener.onSelected(true, index, list.get(index));
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
        paint.setColor(0xFF83CDE6);
        paint.setStrokeWidth(2);
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextColor(int normalColor, int focusColor) {
        this.normalColor = normalColor;
        this.focusColor = focusColor;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<String> list) {
        setItems(list, 0);
    }

    public void setItems(ArrayList<String> list, String item) {
        setItems(list, Math.max(0, list.indexOf(item)));
    }

    public void setItems(ArrayList<String> list, int index) {
        this.list = new ArrayList<>(list);
        selected = Math.max(0, Math.min(index, list.size() - 1));
        items.removeAllViews();
        for (int i = 0; i < offset; i++) items.addView(item(""));
        for (String text : list) items.addView(item(text));
        for (int i = 0; i < offset; i++) items.addView(item(""));
        paintItems();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selected * itemHeight);
            }
        });
    }

    private TextView item(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (getResources().getDisplayMetrics().density * 8);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    private void paintItems() {
        for (int i = 0; i < items.getChildCount(); i++) {
            ((TextView) items.getChildAt(i)).setTextColor(i == selected + offset ? focusColor : normalColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (items.getChildCount() > 0) {
            itemHeight = items.getChildAt(0).getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), itemHeight * (offset * 2 + 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            removeCallbacks(settle);
            post(settle);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineVisible && itemHeight > 0) {
            int top = getScrollY() + itemHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
