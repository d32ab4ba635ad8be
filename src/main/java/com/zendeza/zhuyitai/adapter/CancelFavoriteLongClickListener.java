/*
 * Long-press handler for a favorited row: it vibrates briefly through VibratorUtils, then opens a
 * confirm dialog whose callback, CancelFavoriteConfirmListener, reads this listener's adapter,
 * info id and position.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;

/**
 * 长按弹出取消收藏确认框
 */
class CancelFavoriteLongClickListener implements View.OnLongClickListener {

    final InfoUserListRecyclerAdapter adapter;
    final String infoId;
    /**
     * List index of the row, captured when the adapter bound it.
     */
    final int position;

    CancelFavoriteLongClickListener(InfoUserListRecyclerAdapter adapter, String infoId, int position) {
        this.adapter = adapter;
        this.infoId = infoId;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        VibratorUtils.vibrate2(adapter.activityRef.get(), 36);
        DialogUtils.showOptionalConfirmDialog(adapter.activityRef.get(),"取消收藏","确认取消收藏？", "确定", "取消", new CancelFavoriteConfirmListener(this));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

}
