/*
 * Draws grey section headers above RecyclerView items that start a new group, using a
 * SectionCallback to get each adapter position's group id and title. getItemOffsets reserves
 * headerHeight pixels above an item that starts a group. onDraw paints a filled band with the
 * upper-cased title into that space for each visible child that starts a group. Items whose group
 * id is negative get neither space nor header.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.util.DisplayUtils;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height in pixels of a header band, read from the sectioned_top dimension; both the offset
     * and the drawn band use it, so they line up.
     */
    private int headerHeight;
    private Paint backgroundPaint;
    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;
    /**
     * Gives group ids and titles per adapter position; both overridden methods call it without a
     * null check.
     */
    private SectionCallback callback;
    private static final String TAG = "SectionDecoration";

    /**
     * SectionDecoration
     *
     * @param context  上下文
     * @param callback 回调
     */
    public SectionDecoration(Context context, SectionCallback callback) {

        Resources res = context.getResources();
        this.callback = callback;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(res.getColor(R.color.EEEEEE));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DisplayUtils.sp2px(context, 12.0F));
        textPaint.setColor(DisplayUtils.getColor(R.color.textGrey2));
        textPaint.getFontMetrics(fontMetrics);
        textPaint.setTextAlign(Paint.Align.LEFT);

        fontMetrics = new Paint.FontMetrics();
        headerHeight = res.getDimensionPixelSize(R.dimen.sectioned_top);
    }

    /**
     * 当前位置是否需要开始一个新的分组
     */
    private boolean isSectionStart(int position) {
        // Position 1 counts as a group start without looking back; otherwise its id is compared
        // with the previous position's. For example, with ids 3, 3, 4 at positions 1, 2, 3,
        // positions 1 and 3 start groups and position 2 does not.
        if (position == 1) {
            return true;
        } else if (callback.getSectionId(position - 1) != callback.getSectionId(position)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置section的距离
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        Log.i(TAG, "getItemOffsets：" + pos);
        // With a negative id, outRect stays as super left it, so no header space is added.
        if (callback.getSectionId(pos) < 0) {//该条目不需要分组
            return;
        }
        if (pos == 1 || (pos != 1 && isSectionStart(pos))) {
            // This top offset pushes the child down by headerHeight, leaving the empty strip that
            // onDraw fills.
            outRect.top = headerHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Headers span the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (callback.getSectionId(position) < 0) {//该条目不需要分组
                continue;
            }
            // The title is fetched and upper-cased for every grouped child, before the group-start
            // check.
            String sectionTitle = callback.getSectionTitle(position).toUpperCase();
            if (position == 0 || isSectionStart(position)) {
                // The band fills the offset space directly above the child, from its top minus
                // headerHeight down to its top. For example, a child top of 200 and a headerHeight
                // of 40 give a band from 160 to 200.
                float top = view.getTop() - headerHeight;
                float bottom = view.getTop();
                c.drawRect(left, top, right, bottom, backgroundPaint);
                // Text starts 15dp to the right of the left padding, with its baseline 6dp above
                // the band's bottom edge.
                c.drawText(sectionTitle, DisplayUtils.dp2px(BaseApplication.getAppContext(), 15.0F) + left, bottom - DisplayUtils.dp2px(BaseApplication.getAppContext(), 6.0F), textPaint);

            }
        }
    }

    /**
     * Maps an adapter position to its group: consecutive positions with the same id form one
     * group, and a negative id means the item gets no header.
     */
    public interface SectionCallback {
        String getSectionTitle(int position);

        long getSectionId(int position);
    }

}
