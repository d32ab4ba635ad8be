/*
 * Carries the compressed files back to the UI thread and calls submitPublish with the task's
 * truncate flag and wait dialog.
 */
package com.zendeza.zhuyitai.ui;

import java.io.File;

class PublishSubmitRunnable implements Runnable
{
    final PublishImageUploadTask task;

    final File[] files;

    PublishSubmitRunnable(PublishImageUploadTask task, File[] files)
    {
        this.task = task;
        this.files = files;
    }

    @Override
    public void run()
    {
        task.owner.submitPublish(task.truncate, files, task.dialog);
    }
}
