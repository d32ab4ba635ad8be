/*
 * Posted to the UI thread by the upload task when a chosen photo file is gone; it closes that
 * task's wait dialog and shows a toast with the photo's 1-based position.
 */
package com.zendeza.zhuyitai.ui;

import com.zendeza.zhuyitai.util.ToastUtils;

class MissingFileNotifier implements Runnable
{
    final PublishImageUploadTask task;

    /**
     * The photo's 1-based position, so the first photo is reported as 1.
     */
    final int index;

    MissingFileNotifier(PublishImageUploadTask task, int index)
    {
        this.task = task;
        this.index = index;
    }

    @Override
    public void run()
    {
        task.dialog.dismiss();
        ToastUtils.showToast("第" + index + "张发布图片不存在或已被删除，请重新选择");
    }
}
