/*
 * Job on a worker thread, started by PublishImageActivity.startUpload: when hasPhotos is set, it
 * compresses each selected photo into a file array, then posts PublishSubmitRunnable to the UI
 * thread to send the request. If any path no longer exists, it posts MissingFileNotifier instead
 * and returns, so nothing is submitted.
 */
package com.zendeza.zhuyitai.ui;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;

class PublishImageUploadTask implements Runnable
{
    final PublishImageActivity owner;

    final MaterialDialog dialog;

    final boolean truncate;

    PublishImageUploadTask(PublishImageActivity activity, MaterialDialog waitDialog, boolean truncate)
    {
        this.owner = activity;
        this.dialog = waitDialog;
        this.truncate = truncate;
    }

    @Override
    public void run()
    {
        File[] files = null;

        ArrayList<String> photoPaths = owner.photoAdapter.getPhotoPaths();
        if (photoPaths.size() > 0)
        {
            files = new File[photoPaths.size()];
        }

        // With hasPhotos false, files stays null or holds only nulls, and the submit still goes
        // ahead without attachments.
        if (owner.hasPhotos && photoPaths.size() > 0 && files != null)
        {
            for (int i = 0; i < photoPaths.size(); i++)
            {
                File file = new File(photoPaths.get(i));
                if (!file.exists())
                {
                    owner.activity.runOnUiThread(new MissingFileNotifier(this, i + 1));
                    return;
                }
                else
                {
                    /* 大于4M的图片使用较低的压缩质量 */
                    int maxSize = 75;
                    // Files over 4 MiB (4,194,304 bytes) get quality 65 instead of 75; for
                    // example, a 5,000,000-byte photo uses 65.
                    final long SIZE_4M = 1024 * 1024 * 4;
                    if (file.length() > SIZE_4M)
                    {
                        maxSize = 65;
                    }
                    files[i] = owner.createImagePicker(maxSize).compressToFile(file);
                }
            }
        }

        owner.activity.runOnUiThread(new PublishSubmitRunnable(this, files));
    }
}
