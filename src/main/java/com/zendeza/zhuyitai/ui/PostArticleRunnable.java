/*
 * Passes ImageCompressTask's compressed files and wait dialog to postArticle on the UI thread.
 */
package com.zendeza.zhuyitai.ui;

import java.io.File;

class PostArticleRunnable implements Runnable {
    final ImageCompressTask task;
    final File[] files;

    PostArticleRunnable(ImageCompressTask task, File[] files) {
        this.task = task;
        this.files = files;
    }

    @Override
    public void run() {
        task.owner.postArticle(files, task.dialog);
    }
}
