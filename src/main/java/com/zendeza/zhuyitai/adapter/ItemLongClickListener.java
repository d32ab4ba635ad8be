/*
 * Long-press handler on a video row. It vibrates for 100 ms, then shows a confirm dialog. The
 * dialog's callback is a ConfirmDialogListener built from this listener, so it receives the stored
 * adapter, article id and position.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.util.DialogUtils;

class ItemLongClickListener implements View.OnLongClickListener {
    final VideoChannelListAdapter adapter;
    final String articleId;
    final int position;

    ItemLongClickListener(VideoChannelListAdapter adapter, String articleId, int position) {
        this.adapter = adapter;
        this.articleId = articleId;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        VibratorUtils.vibrate2(adapter.activity, 100L);
        DialogUtils.showOptionalConfirmDialog(adapter.activity, "取消收藏", "确认取消收藏？", "确定", "取消",
                new ConfirmDialogListener(ItemLongClickListener.this));
        // Returning true consumes the long press, so the row's normal click does not also fire.
        return true;
    }

}
