/*
 * Long-click handler attached to each article row. It gives a short vibration and opens a confirm
 * dialog whose confirm callback is the nested CancelConfirmListener, which later reads this
 * object's fields.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.util.DialogUtils;

/**
 * On long click, asks for confirmation before cancelling the collected article.
 */
 class CollectZskRecyclerAdapter$CollectCancelListener implements View.OnLongClickListener {
    final CollectZskRecyclerAdapter adapter;

    final String articleId;
    /**
     * Adapter position captured when the row was bound; removeItem rebinds the rows after a
     * removed one, so a fresh listener replaces this one with the shifted position.
     */
    final int position;

    CollectZskRecyclerAdapter$CollectCancelListener(CollectZskRecyclerAdapter adapter, String articleId, int position) {
        this.adapter = adapter;

        this.articleId = articleId;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        VibratorUtils.vibrate2(adapter.activityRef.get(), 36L);
        DialogUtils.showOptionalConfirmDialog(adapter.activityRef.get(), "取消收藏", "确认取消收藏？", "确定", "取消",
                new CollectZskRecyclerAdapter$CollectCancelListener$CancelConfirmListener(this));
        // Returning true consumes the long press so the row's ordinary click listener does not
        // also fire.
        return true;
    }
}
