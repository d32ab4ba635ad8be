/*
 * Runs on the UI thread after ImageCompressTask finds a missing photo. It closes the submit wait
 * dialog and shows a toast with the photo's 1-based position.
 */
package com.zendeza.zhuyitai.ui;

import com.zendeza.zhuyitai.util.ToastUtils;

class MissingImageToast implements Runnable {
    final ImageCompressTask task;
    final int index;

    MissingImageToast(ImageCompressTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
        ToastUtils.showToast("第" + index + "张发布图片不存在或已被删除，请重新选择");
    }
}
