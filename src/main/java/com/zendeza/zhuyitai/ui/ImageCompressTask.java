/*
 * Compresses the selected photos on a worker thread before the article is posted. A missing photo
 * file sends MissingImageToast to the UI thread and stops the task. Otherwise the compressed files
 * go to PostArticleRunnable, and the array is null when no photos were picked.
 */
package com.zendeza.zhuyitai.ui;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;

class ImageCompressTask implements Runnable {

    final PublishNewActivity owner;
    final MaterialDialog dialog;

    ImageCompressTask(PublishNewActivity owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ArrayList<String> photos = owner.photoAdapter.getPhotoPaths();
        File[] file = null;
        if (photos.size() > 0) {
            file = new File[photos.size()];
        }
        if (owner.hasPhotoAttachments && photos.size() > 0 && file != null) {
            for (int i = 0; i < photos.size(); i++) {
                File f = new File(photos.get(i));
                if (!f.exists()) {
                    // Returning here means postArticle never runs for this submit.
                    owner.activity.runOnUiThread(new MissingImageToast(this, i + 1));
                    return;
                }
                // 大于4MB的图片使用更低的压缩质量
                int quality = 75;
                // 4194304 bytes is 4 × 1024 × 1024, so a 5,000,000-byte photo is compressed at
                // quality 65.
                if (f.length() > 4194304L) {
                    quality = 65;
                }
                file[i] = owner.buildImageCompressor(quality)
                        .compressToFile(f);
            }
        }
        owner.activity.runOnUiThread(new PostArticleRunnable(this, file));
    }
}
