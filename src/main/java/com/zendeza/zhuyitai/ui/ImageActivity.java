/*
 * Shows one or more images full screen in a swipeable pager, starting at a chosen page. onCreate
 * reads the image list and the start index from the intent, then setupViewPager builds an adapter
 * whose instantiateItem inflates a page, shows a placeholder and hands the page to loadImage.
 * loadImage sets up tap to close, a long-press save dialog and tall-image cropping, and hides the
 * page's placeholder once the image loads. The long press stores currentImageUrl and
 * longPressDialog; onRequestPermissionsResult later reads currentImageUrl, and onPageSelected
 * reads longPressDialog.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;
import cn.bingoogolapple.photopicker.util.BGABrowserPhotoViewAttacher;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.eventbus.InfoDetailImageEvent;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看图片
 */
public class ImageActivity extends AutoLayoutActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Never empty once onCreate has run: a one-item fallback list is built when the intent carries
     * no list.
     */
    private ArrayList<String> imageList;
    private Activity activity;
    /**
     * One slot per image index, sized in setupViewPager; a slot stays null until the pager
     * instantiates that page.
     */
    private SimpleDraweeView[] placeHolderViews;
    private int startPosition;
    /**
     * Recorded at long press so that a later storage-permission result saves the image the dialog
     * was opened for, not whichever page is showing then.
     */
    private String currentImageUrl;
    //长按弹出保存框
    private MaterialDialog longPressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate and before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        activity = this;
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // The same extra key is read both as a single string and as a string list, so a caller may
        // pass either form; the read that does not match the stored type returns null.
        String oldUrl = getIntent().getStringExtra("info_large_image");
        imageList = getIntent().getStringArrayListExtra("info_large_image");
        startPosition = getIntent().getIntExtra("image_position", 0);
        // With no list, the single URL becomes a one-item list; if neither form was passed, that
        // one item is null.
        if (imageList == null || imageList.isEmpty()) {
            imageList = new ArrayList<>();
            imageList.add(oldUrl);
        }
        setupViewPager();
    }

    /**
     * 使用BGA加载显示图片
     * 长按弹出保存图片dialog
     */
    private void loadImage(final BGAImageView photoView, final int position) {
        // The attacher adds zoom and gesture handling to the photo view and carries the tap and
        // long-press listeners.
        final BGABrowserPhotoViewAttacher attacher = new BGABrowserPhotoViewAttacher(photoView);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A single tap anywhere on the photo closes the viewer with the same exit
                // animation that back uses.
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            }
        });
        final String url = imageList.get(position);
        attacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                VibratorUtils.vibrate2(activity, 36L);
                // Captured per page from the final url, so each page's long press records its own
                // image.
                currentImageUrl = url;
                //长按弹出保存图片dialog
                longPressDialog = NickNameDialogs.showSavePictureDialog(activity, url);
                // Returning true consumes the long press, so no other click handling runs after
                // the dialog opens.
                return true;
            }
        });
        photoView.setDelegate(new BGAImageView.Delegate() {
            @Override
            public void onDrawableChanged(Drawable drawable) {
                // Only drawables taller than they are wide, and taller than the screen, take this
                // branch. A null drawable falls to the else branch.
                if (drawable != null && drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()
                        && drawable.getIntrinsicHeight() > BGAPhotoPickerUtil.getScreenHeight(activity)) {
                    // Tall images switch the attacher to top crop and rebuild its base matrix.
                    // Example: on a screen 1920 pixels high, a 1080x5000 drawable takes this
                    // branch, while 1080x1500 does not, because it is not taller than the screen.
                    attacher.setIsSetTopCrop(true);
                    attacher.setUpdateBaseMatrix();
                } else {
                    attacher.update();
                }
            }
        });
        BGAImageLoader.DisplayDelegate listener = new BGAImageLoader.DisplayDelegate() {
            @Override
            public void onSuccess(View view, String path) {
                LogUtils.logLong("success ---------------------- ");
                // Hides only this page's placeholder, and only after the full image has loaded
                // successfully.
                if (placeHolderViews != null && placeHolderViews[position] != null) {
                    placeHolderViews[position].setVisibility(View.GONE);
                }
            }
        };
        // The screen width and height are passed as the display size, and the delegate above runs
        // on success.
        cn.bingoogolapple.photopicker.imageloader.BGAImage.displayImage(activity, photoView, url, 0, 0, BGAPhotoPickerUtil.getScreenWidth(activity),
                BGAPhotoPickerUtil.getScreenHeight(activity), listener);
    }

    /**
     * Needs imageList to be set and the views to be bound first, so it is called at the end of
     * onCreate.
     */
    public void setupViewPager() {
        final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(((View) object));
            }

            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated without attaching and then added by hand; the page view
                // itself is returned as the key that isViewFromObject compares.
                View inflate = getLayoutInflater().inflate(R.layout.item_activity_image, container, false);
                BGAImageView iv = (BGAImageView) inflate.findViewById(R.id.image);
                // Stored by position so that loadImage's success callback can hide this page's
                // placeholder.
                placeHolderViews[position] = (SimpleDraweeView) inflate.findViewById(R.id.place_holder);
                ImageLoader.loadImage(placeHolderViews[position], "res:///2131165930");
                loadImage(iv, position);
                container.addView(inflate);
                return inflate;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        // The array is sized before setAdapter, because the pager may create pages, and write into
        // the array, as soon as the adapter is set.
        placeHolderViews = new SimpleDraweeView[imageList.size()];
        // Keeps up to two pages on each side of the current page alive, so nearby images stay
        // loaded while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // One image needs no page dots.
        if (imageList.size() <= 1) {
            indicator.setVisibility(View.GONE);
        }
        // The pager already opens on page 0, so only a nonzero start index is applied.
        if (startPosition != 0) {
            viewPager.setCurrentItem(startPosition);
        }
        // The listener is added after the initial jump, so the starting page does not post a
        // selection event.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换图片的时候，如果当前Dialog还显示着的话，就将之关闭掉
                if (longPressDialog != null && longPressDialog.isShowing()) {
                    longPressDialog.dismiss();
                }
                // Posts the newly selected index, as a string, on the default EventBus.
                org.greenrobot.eventbus.EventBus.getDefault().post(new InfoDetailImageEvent(String.valueOf(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The close uses the same exit animation as tap-to-close.
        overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 203: if granted, saves the image recorded at the last long press;
            // otherwise shows a toast saying the photo cannot be saved.
            case 203: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.saveImage(currentImageUrl);
                } else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                return;
            }
            case 201: {
                // Only a denial reacts here, with an alert that sharing may not work; an empty
                // result array shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题",
                            "确定");
                }
                return;
            }
            default:
                // Any other request code is handed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
