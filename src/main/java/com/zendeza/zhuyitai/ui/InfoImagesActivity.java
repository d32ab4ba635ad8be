/*
 * Shows one picture-gallery news item as swipeable pages, with a trailing recommendation page when
 * recommendations load. onCreate reads the item id and starts two requests at once: the detail
 * request through onShow and the recommendation request through loadRecommend. Each parse step
 * sets its own ready flag and calls onHide, which builds the pager only after both flags are set,
 * so the two replies may arrive in either order. A shared barsVisible flag, flipped by taps on an
 * image, drives the fade animations and gates the bottom buttons. onStart and onStop time each
 * visible session, and reportStats sends that time with the deepest page reached.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGABrowserPhotoViewAttacher;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.umeng.socialize.UMShareAPI;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.InfoImageNews;
import com.zendeza.zhuyitai.bean.InfoImageRecommend;
import com.zendeza.zhuyitai.bean.eventbus.InfoCollectEvent;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.view.CommentListPopup;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.ImageDetailPopupWindow;
import com.zendeza.zhuyitai.view.info.CommentPopup;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Pages come from news.img4x3; an empty entry appended to that list stands for the recommendation
 * page, so list size and real image count can differ by one.
 */
public class InfoImagesActivity extends BaseActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.view_pager) TouchViewPager viewPager;
  @BindView(R.id.action_menu_view) ActionMenuView actionMenuView;
  @BindView(R.id.layout_no_wifi) FrameLayout layoutNoWifi;
  @BindView(R.id.layout_loading) FrameLayout layoutLoading;
  @BindView(R.id.button_like) ImageView buttonLike;
  @BindView(R.id.button_comment) ImageView buttonComment;
  @BindView(R.id.button_share) ImageView buttonShare;
  @BindView(R.id.add_one) PFLightTextView addOne;
  @BindView(R.id.text_add_comment) PFLightTextView textAddComment;
  @BindView(R.id.text_now_page) PFLightTextView textNowPage;
  @BindView(R.id.text_now_page_2) PFLightTextView textNowPage2;
  @BindView(R.id.text_all_page) PFLightTextView textAllPage;
  @BindView(R.id.text_all_page_2) PFLightTextView textAllPage2;
  @BindView(R.id.text_next) PFLightTextView textNext;
  @BindView(R.id.text_title) PFLightTextView textTitle;
  @BindView(R.id.text_intro) PFLightTextView textIntro;
  @BindView(R.id.layout_info) LinearLayout layoutInfo;
  @BindView(R.id.layout_bottom) LinearLayout layoutBottom;
  @BindView(R.id.progress) ProgressWheel progress;
  @BindView(R.id.layout_delete) FrameLayout layoutDelete;
  @BindView(R.id.layout_next) LinearLayout layoutNext;
  @BindView(R.id.layout_page) RelativeLayout layoutPage;
  @BindView(R.id.scroll_intro) ScrollView scrollIntro;

  /**
   * Built on the first like tap and replayed on every later like.
   */
  private AnimatorSet likeHelper;
  /**
   * Shared by textAddComment and button_comment; whichever creates it first fixes the comment
   * count and flags it was built with.
   */
  private CommentListPopup commentPopup;
  private CommentPopup commentInputPopup;

  /**
   * Created once by setupShareMenu; later calls only push a new collect id into it.
   */
  private ImageDetailPopupWindow sharePopup;
  private String infoId;
  private String menuBack;
  private boolean isInStack;

  /**
   * Guards setupShareMenu so onHide builds the share menu only once; onResume clears it after a
   * login so refreshShareInfo rebuilds the menu.
   */
  private boolean shareReady;
  /**
   * Set only by parseDetail when the item exists and is published; onHide needs this flag and
   * recommendReady together.
   */
  private boolean contentReady;
  private boolean recommendReady;

  /**
   * Starts as an empty bean rather than null, and is replaced by each detail reply.
   */
  private InfoImageNews.BodyEntity news = new InfoImageNews.BodyEntity();
  /**
   * Null means no recommendation page; if the request errors, the initial empty bean stays in
   * place.
   */
  private InfoImageRecommend.BodyEntity recommend = new InfoImageRecommend.BodyEntity();
  /**
   * Save-picture dialog from the last long press, kept so a page change can dismiss it.
   */
  private MaterialDialog imageDialog;

  /**
   * Token seen at creation, compared in onResume to detect a login that happened while this screen
   * was open.
   */
  private String userToken;

  /**
   * Indexed by pager position so each image's load callback can hide its own placeholder.
   */
  private SimpleDraweeView[] placeHolders;

  private long startTime, stopTime;
  /**
   * Set in onHide to the list size minus one, taken after the optional recommendation entry is
   * appended.
   */
  private int imageCount;
  /**
   * Starts at 1 because the first page is visible on open; it is a double so the ratio in
   * reportStats is not truncated.
   */
  private double maxPageReached = 1;
  /**
   * Unconstrained height of the intro text measured in onCreate, reused as the scroll box cap when
   * an intro runs past three lines.
   */
  private int introMeasuredHeight;
  /**
   * Read by the permission callback for request 203 to save the picture after access is granted.
   */
  private String longPressImagePath;

  @Override protected boolean isHomeAsUpEnabled() {
    return true;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_info_image_layout;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Assigned ahead of super.onCreate so the flag is already in place when base-class setup runs.
    statusBarTint = false;
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarColor2(this, 0xff000000);
    // Paired with the unregister in onDestroy, so collect events reach this screen for its whole
    // lifetime.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left_grey);
    }
    Intent i = getIntent();
    infoId = i.getStringExtra("infoId");
    menuBack = i.getStringExtra("menu_back");
    isInStack = i.getBooleanExtra("is_in_stack", false);

    // A tap on the no-network layer repeats both requests through onRefresh.
    layoutNoWifi.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onRefresh();
      }
    });

    // Two zero measure specs mean UNSPECIFIED, so the view reports the natural height of its
    // current layout.
    textIntro.measure(0, 0);
    introMeasuredHeight = textIntro.getMeasuredHeight();

    // Both requests start here and run concurrently; onHide waits for both before showing
    // anything.
    setLoadingVisible(true);
    onShow();
    loadRecommend();

    userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
  }

  /**
   * Returning false keeps the standard options menu empty; the actions live in actionMenuView.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return false;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }

  /**
   * Runs when any screen posts a collect change; only an event for the shown item updates
   * collect_id, and that value also goes into an open share popup so its collect state matches.
   */
  @Subscribe
  public void onMessageEvent(InfoCollectEvent event) {
    if (news != null && news.info_id.equals(event.infoId)) {
      news.collect_id = event.collectId;
      //刷新收藏条目
      if (sharePopup != null) {
        sharePopup.setCollectId(news.collect_id);
      }
    }
  }

  /**
   * Clears both ready flags first so onHide waits for the fresh replies instead of rebuilding from
   * stale state.
   */
  @Override public void onRefresh() {
    contentReady = false;
    recommendReady = false;
    setLoadingVisible(true);
    setNoNetworkVisible(false);
    onShow();
    loadRecommend();
  }

  @Override public void setNoNetworkVisible(boolean visible) {
    if (layoutNoWifi != null) {
      layoutNoWifi.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  @Override public void setLoadingVisible(boolean visible) {
    if (layoutLoading != null) {
      layoutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * A network type of 0 counts as offline, and no request is sent. On a request error the
   * no-network layer replaces the loading layer. The tag of this instance's toString groups the
   * request with the recommendation request.
   */
  @Override public void onShow() {
    super.onShow();
    if (CommonUtils.getNetworkType(context) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      setNoNetworkVisible(true);
      setLoadingVisible(false);
      return;
    }

    String userId = PrefsUtils.getConfigString(activity, "user_id", "");
    DeviceUtils.buildPostParams().url("http://app2.infoapp.example/app/info/img/findImgDetail.action")
        .addParams("infoId", infoId)
        .addParams("userId", userId).tag(toString()).build()
        .connTimeOut(5000L).execute(new LoginCheckCallback() {
      @Override public void onError(Call call, Exception e) {
        setNoNetworkVisible(true);
        setLoadingVisible(false);
        super.onError(call, e);
      }

      @Override public void onResponse(String response) {
        LogUtils.logLong("图片新闻：" + response);
        parseDetail(response);
      }
    });
  }

  /**
   * A reply that fails to parse or has no body only gets logged, which leaves the loading layer
   * showing. news is replaced before the success check, so a failed head still overwrites the
   * bean. A deleted item, or one whose is_putaway is not "1", shows layoutDelete and returns
   * without setting contentReady, so the pager is never built.
   */
  private void parseDetail(String response) {
    InfoImageNews newsBody = JsonUtils.fromJson(response, InfoImageNews.class);
    if (newsBody != null && newsBody.body != null) {
      news = newsBody.body;
      if (!newsBody.head.success) {
        ToastUtils.showToast(newsBody.head.msg);
        setNoNetworkVisible(true);
        setLoadingVisible(false);
        return;
      }
      if ("1".equals(newsBody.body.is_delete) || !"1".equals(newsBody.body.is_putaway)) {
        layoutDelete.setVisibility(View.VISIBLE);
        LogUtils.logLong("delete " + newsBody.body.is_delete + " put away "
            + newsBody.body.is_putaway);
        setNoNetworkVisible(false);
        setLoadingVisible(false);
        return;
      }
      // Reached only for a live, published item; this is the single place contentReady becomes
      // true.
      layoutDelete.setVisibility(View.GONE);
      contentReady = true;
      onHide();
    } else {
      LogUtils.logLong("接口返回空，或者json to bean 转换错误");
    }
  }

  /**
   * Follows the same offline rule as onShow. On error, recommendReady is still set and onHide is
   * called, so a failed recommendation request never blocks the gallery.
   */
  private void loadRecommend() {
    if (CommonUtils.getNetworkType(context) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      setNoNetworkVisible(true);
      setLoadingVisible(false);
      return;
    }
    DeviceUtils.buildPostParams()
        .url("http://app2.infoapp.example/app/info/img/findEndViewRecommendImg.action")
        .addParams("id", infoId)
        .tag(toString())
        .build()
        .connTimeOut(5000L).execute(new LoginCheckCallback() {
      @Override public void onError(Call call, Exception e) {
        super.onError(call, e);
        recommendReady = true;
        onHide();
      }

      @Override public void onResponse(String res) {
        LogUtils.logLong("图片新闻推荐：" + res);
        parseRecommend(res);
      }
    });
  }

  /**
   * A failed head or an unparseable reply sets recommend to null, which drops the recommendation
   * page. Every path sets the ready flag and calls onHide.
   */
  private void parseRecommend(String res) {
    InfoImageRecommend recommendBean = JsonUtils.fromJson(res, InfoImageRecommend.class);
    if (recommendBean != null && recommendBean.body != null) {
      recommend = recommendBean.body;
      if (!recommendBean.head.success) {
        ToastUtils.showToast(recommendBean.head.msg);
        recommend = null;
      }
    } else {
      LogUtils.logLong("接口返回空，或者json to bean 转换错误");
      recommend = null;
    }
    recommendReady = true;
    onHide();
  }

  /**
   * Does nothing until both replies are in. An item with no images shows a toast and closes the
   * screen. Example: 5 images plus recommendations shows "5" as the total, because the text is set
   * before the extra entry is appended. After the append the list has 6 entries, imageCount
   * becomes 5, the placeholder array holds 6 slots and the pager has 6 pages, the last being the
   * recommendation grid.
   */
  @Override public void onHide() {
    if (contentReady && recommendReady) {
      if (news.img4x3 == null || news.img4x3.isEmpty()) {
        ToastUtils.showToast("找不到图片");
        finish();
        return;
      }
      textAllPage.setText(String.valueOf(news.img4x3.size()));
      textAllPage2.setText(String.valueOf(news.img4x3.size()));
      textTitle.setText(news.info_title);

      String desc;
      // When desc_flag is "1", one shared description news_desc belongs to the whole item;
      // otherwise each image carries its own img_desc.
      if ("1".equals(news.desc_flag)) {
        desc = news.news_desc;
      } else {
        desc = news.img4x3.get(0).img_desc;
      }
      textIntro.setText(desc);
      if (TextUtils.isEmpty(desc)) {
        textIntro.setVisibility(View.GONE);
      } else {
        textIntro.setVisibility(View.VISIBLE);
      }

      // An intro longer than three lines caps the scroll box at the measured height so it scrolls;
      // a shorter one lets the box wrap its text.
      if (textIntro.getLineCount() > 3) {
        ViewGroup.LayoutParams params = scrollIntro.getLayoutParams();
        params.height = introMeasuredHeight;
      } else {
        ViewGroup.LayoutParams params = scrollIntro.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      }

      // This entry must be appended before imageCount, the placeholder array and the adapter read
      // the list size.
      if (recommend != null) {
        news.img4x3.add(new InfoImageNews.BodyEntity.Img4x3Entity());
      }

      setupCommentButton();

      imageCount = news.img4x3.size() - 1;
      placeHolders = new SimpleDraweeView[news.img4x3.size()];
      PagerAdapter adapter = new PagerAdapter() {
        @Override public int getCount() {
          return news.img4x3.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
          return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
          container.removeView((View) object);
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
          // Only the last position, and only with a recommendation list present, gets the grid;
          // every other position is an image page.
          if (position == getCount() - 1 && recommend != null
              && recommend.recommendImg != null) {
            View v =
                inflater.inflate(R.layout.item_info_image_recommend_layout, container, false);
            com.zhy.autolayout.utils.AutoUtils.auto(v);
            GridLayout layout = v.findViewById(R.id.layout_grid);
            // Each recommended gallery becomes one grid cell, and a tap opens a new instance of
            // this screen for that item's info_id.
            for (int i = 0; i < recommend.recommendImg.size(); i++) {
              View item = getLayoutInflater().inflate(R.layout.item_info_image_recommend, layout,
                  false);
              com.zhy.autolayout.utils.AutoUtils.auto(item);
              SimpleDraweeView placeHolder = item.findViewById(R.id.place_holder);
              SimpleDraweeView pic = item.findViewById(R.id.image);
              TextView title = item.findViewById(R.id.title);
              TextView groupNumb = item.findViewById(R.id.text_image_count);

              // The placeholder drawable shows under the picture until the network image has
              // loaded.
              ImageLoader.loadImage(placeHolder, "res:///2131165930");
              InfoImageRecommend.BodyEntity.RecommendImgEntity bean = recommend.recommendImg.get(i);
              ImageLoader.showImageWithPlaceHolder(pic, bean.file_path, placeHolder);
              groupNumb.setText(String.valueOf(bean.img_num));
              title.setText(bean.info_title);

              final String id = bean.info_id;
              item.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                  Intent i = new Intent(activity, InfoImagesActivity.class);
                  i.putExtra("infoId", id);
                  startActivity(i);
                }
              });
              layout.addView(item);
            }
            container.addView(v);
            return v;
          } else {
            View v =
                inflater.inflate(R.layout.item_activity_image, container, false);
            ((RelativeLayout) v.findViewById(R.id.layout_back)).setBackgroundColor(
                DisplayUtils.getColor(android.R.color.black));
            BGAImageView image = v.findViewById(R.id.image);
            // Stored by position so loadPhoto's success callback can hide exactly this page's
            // placeholder.
            placeHolders[position] = v.findViewById(R.id.place_holder);
            ImageLoader.loadImage(placeHolders[position],
                "res:///2131165930");
            loadPhoto(image, position);
            container.addView(v);
            return v;
          }
        }
      };
      // Keeps two pages on each side of the current one attached, so nearby images are not
      // reloaded while swiping.
      viewPager.setOffscreenPageLimit(2);
      viewPager.setAdapter(adapter);
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

        }

        // Tracks the deepest 1-based page seen; for example, selecting position 3 raises
        // maxPageReached to 4, and swiping back never lowers it. A page change also dismisses any
        // open save-picture dialog.
        @Override public void onPageSelected(int pos) {
          int nowPage = pos + 1;
          if (nowPage > maxPageReached && pos < news.img4x3.size()) {
            maxPageReached = nowPage;
          }
          if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
          }
          // The recommendation page hides the info, bottom and page-counter bars. If the bars were
          // faded out by a tap, it forces the toolbar back, and toolbarShown records that
          // override.
          if (pos == news.img4x3.size() - 1 && recommend != null) {
            //最后一个推荐的时候，隐藏上下bar
            setToolbarTitle("推荐图集");
            layoutNext.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            layoutPage.setVisibility(View.GONE);
            if (!barsVisible) {
              toolbar.setAlpha(1);
              toolbar.setVisibility(View.VISIBLE);
              toolbarShown = true;
            }
          } else {
            // Leaving the recommendation page undoes the forced toolbar by alpha alone. The other
            // bars return only when barsVisible says they should be shown.
            setToolbarTitle("图片");
            if (toolbarShown) {
              toolbar.setAlpha(0);
              toolbarShown = false;
            }
            layoutNext.setVisibility(View.GONE);
            if (barsVisible) {
              layoutInfo.setVisibility(View.VISIBLE);
              layoutBottom.setVisibility(View.VISIBLE);
              layoutPage.setVisibility(View.VISIBLE);
            }

            textNowPage.setText(nowPage + "/");
            textNowPage2.setText(nowPage + "/");
            // Only the first page shows the title. With a shared description (desc_flag "1"), the
            // intro appears on the first page and is hidden on every later page.
            if (pos == 0) {
              textTitle.setVisibility(View.VISIBLE);
              String desc;
              if ("1".equals(news.desc_flag)) {
                desc = news.news_desc;
              } else {
                desc = news.img4x3.get(pos).img_desc;
              }
              textIntro.setText(desc);
              if (TextUtils.isEmpty(desc)) {
                textIntro.setVisibility(View.GONE);
              } else {
                textIntro.setVisibility(View.VISIBLE);
              }
            } else {
              textTitle.setVisibility(View.GONE);
              if ("1".equals(news.desc_flag)) {
                textIntro.setText("");
                textIntro.setVisibility(View.GONE);
              } else {
                String desc = news.img4x3.get(pos).img_desc;
                textIntro.setText(desc);
                if (TextUtils.isEmpty(desc)) {
                  textIntro.setVisibility(View.GONE);
                } else {
                  textIntro.setVisibility(View.VISIBLE);
                }
              }
            }
            if (textIntro.getLineCount() > 3) {
              ViewGroup.LayoutParams params = scrollIntro.getLayoutParams();
              params.height = introMeasuredHeight;
            } else {
              ViewGroup.LayoutParams params = scrollIntro.getLayoutParams();
              params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Resets the scroll so each page's text starts at its top.
            scrollIntro.scrollTo(0, 0);
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });

      // Builds the share menu with the same content rules the share button uses: an empty
      // description becomes a single space, and a missing square image becomes an empty picture
      // path.
      if (!shareReady) {
        String text;
        if ("1".equals(news.desc_flag)) {
          text = news.news_desc;
        } else {
          text = news.img4x3.get(0).img_desc;
        }
        String shareContent = TextUtils.isEmpty(text) ? " " : text;
        String pic =
            news.img1x1 == null || TextUtils.isEmpty(news.img1x1.filePath) ? ""
                : news.img1x1.filePath;
        setupShareMenu(news.share_link, pic, news.info_title + "-示例平台资讯",
            shareContent, news.collect_id, news.create_user);
        shareReady = true;
      }
      setNoNetworkVisible(false);
      setLoadingVisible(false);
    }
  }

  /**
   * Captures the count, report URL and comment flag from news at setup time; the popup is created
   * lazily on first tap and then reused.
   */
  private void setupCommentButton() {
    // 评论列表
    final int commentNum = news.comment_num;
    final String reportCommentUrl = news.reportCommentUrl;
    final int isComment = news.is_comment;
    textAddComment.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (commentPopup == null) {
          commentPopup =
              new CommentListPopup(activity, infoId, commentNum, reportCommentUrl,
                  textAddComment, isComment);
        }
        commentPopup.show();
      }
    });
  }

  /**
   * Rebuilds the action menu from scratch, clearing it first so a second call after login leaves
   * one item, not two. An existing popup keeps its original link, title and text; only its collect
   * id changes. The back flag is true when the menu_back extra was a non-empty string.
   */
  private void setupShareMenu(final String url, final String picUrl, final String title,
      final String content, final String collectId, final String creator) {
    boolean back = !TextUtils.isEmpty(menuBack);
    actionMenuView.setVisibility(View.VISIBLE);
    actionMenuView.getMenu().clear();

    String desc = TextUtils.isEmpty(content) ? " " : content;

    MenuItem item = actionMenuView.getMenu().add(0, R.id.action_more, 0, "更多");
    item.setIcon(R.drawable.menu_white);
    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    if (sharePopup == null) {
      sharePopup =
          new ImageDetailPopupWindow(activity, infoId, url, url, picUrl, title, desc, collectId,
              back, creator);
    } else {
      sharePopup.setCollectId(collectId);
    }

    final String finalDesc = desc;
    // Index 0 is the item added above, since the menu was cleared just before.
    MenuItem menuItem = actionMenuView.getMenu().getItem(0);
    if (menuItem != null) {
      menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
        @Override public boolean onMenuItemClick(MenuItem menuItem) {
          boolean back = !TextUtils.isEmpty(menuBack);
          if (sharePopup == null) {
            sharePopup = new ImageDetailPopupWindow(activity, infoId, url, url, picUrl, title,
                finalDesc, collectId, back, creator);
          }
          sharePopup.showPopupWindow(actionMenuView);
          return true;
        }
      });
    }
  }

  /**
   * True while the bars are shown; each tap on an image passes the current value to toggleBars and
   * then flips it.
   */
  private boolean barsVisible = true;

  /**
   * A true argument means the bars are showing now and should fade out.
   */
  private void toggleBars(boolean barsVisible) {
    animateFade(toolbar, barsVisible);
    animateFade(layoutInfo, barsVisible);
    animateFade(layoutBottom, barsVisible);
  }

  /**
   * True only while the recommendation page has forced the toolbar visible over hidden bars.
   */
  private boolean toolbarShown;

  /**
   * A true barsVisible fades the view from 1 to 0 over 300 ms and marks it INVISIBLE at the end. A
   * false value makes the view VISIBLE at the start and fades it from 0 to 1.
   */
  private void animateFade(final View view, final boolean barsVisible) {
    ObjectAnimator alphaAnim = null;
    if (barsVisible) {
      alphaAnim = alphaAnim.ofFloat(view, "alpha", 1, 0);
    } else {
      alphaAnim = alphaAnim.ofFloat(view, "alpha", 0, 1);
    }
    alphaAnim.setDuration(300);
    alphaAnim.setInterpolator(new DecelerateInterpolator());
    alphaAnim.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }

      @Override public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationEnd(Animator animation) {
        if (barsVisible) {
          view.setVisibility(View.INVISIBLE);
        }
      }
    });
    alphaAnim.start();
  }

  /**
   * Forwards results to the share SDK so share flows started from this screen can finish.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * The up action only works while the bars are shown or on the recommendation page, where the
   * toolbar is forced visible; a tap on the faded-out toolbar does nothing.
   */
  @Override protected void onNavigationClick() {
    if (barsVisible) {
      super.onNavigationClick();
    } else if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
      super.onNavigationClick();
    }
  }

  /**
   * Wires one image page. A tap toggles the bars. A long press vibrates for 36 ms, remembers the
   * path for the permission callback and keeps the dialog so a page change can dismiss it. The
   * image is decoded at most at screen size, and a successful load hides this page's placeholder.
   */
  private void loadPhoto(BGAImageView bgaImageView, final int pos) {
    final BGABrowserPhotoViewAttacher photoViewAttacher = new BGABrowserPhotoViewAttacher(bgaImageView);
    photoViewAttacher.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
      @Override public void onViewTap(View view, float x, float y) {
        toggleBars(barsVisible);
        barsVisible = !barsVisible;
      }
    });

    final String imagePath = news.img4x3.get(pos).file_path;
    photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View view) {
        VibratorUtils.vibrate2(activity, 36L);
        longPressImagePath = imagePath;
        imageDialog =NickNameDialogs.showSavePictureDialog(activity, imagePath);
        return true;
      }
    });
    bgaImageView.setDelegate(new BGAImageView.Delegate() {
      // A tall image taller than the screen is top-cropped so it opens at its top; for example,
      // 1080x4000 on a 1920-pixel-high screen takes this branch. Any other drawable just refreshes
      // the attacher.
      @Override public void onDrawableChanged(Drawable drawable) {
        if (drawable != null && drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()
            && drawable.getIntrinsicHeight() > BGAPhotoPickerUtil.getScreenHeight(activity)) {

          photoViewAttacher.setIsSetTopCrop(true);
          photoViewAttacher.setUpdateBaseMatrix();
        } else {
          photoViewAttacher.update();
        }
      }
    });
    cn.bingoogolapple.photopicker.imageloader.BGAImageLoader.DisplayDelegate listener =
        new cn.bingoogolapple.photopicker.imageloader.BGAImageLoader.DisplayDelegate() {

          @Override public void onSuccess(View view, String s) {
            LogUtils.logLong("success ---------------------- ");
            if (placeHolders != null && placeHolders[pos] != null) {
              placeHolders[pos].setVisibility(View.GONE);
            }
          }
        };
    cn.bingoogolapple.photopicker.imageloader.BGAImage.displayImage(activity, bgaImageView, imagePath, 0, 0,
        BGAPhotoPickerUtil.getScreenWidth(activity), BGAPhotoPickerUtil.getScreenHeight(activity), listener);
  }

  /**
   * Comment, like and share are ignored while the bars are faded out, so taps on the invisible bar
   * do nothing.
   */
  @OnClick({
      R.id.button_comment, R.id.button_like, R.id.button_share, R.id.text_next
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.button_comment:
        if (!barsVisible) {
          return;
        }
        final int commentNum = news.comment_num;
        final String reportCommentUrl = news.reportCommentUrl;
        final int isComment = news.is_comment;
        //评论
        if (commentPopup == null) {
          commentPopup =
              new CommentListPopup(activity, infoId, commentNum, reportCommentUrl,
                  textAddComment, isComment);
        }
        commentPopup.show();
        break;
      case R.id.button_like:
        if (!barsVisible) {
          return;
        }
        // A logged-in user without a nickname must set one before liking; a user with the default
        // token skips this check.
        if (!"暂无".equals(
            PrefsUtils.getConfigString(context, "user_token", "暂无"))
            && !UserUtils.hasNickName(context)) {
          NickNameDialogs.showSetNameDialog(activity, null);
          return;
        }
        if (CommonUtils.getNetworkType(context) == 0) {
          ToastUtils.showToast("网络不可用，请检查您的网络设置");
          return;
        }
        //点赞
        if (likeHelper == null) {
          likeHelper = new AnimatorSet();
          AppActionUtils.animateViews(likeHelper, buttonLike, addOne, null);
        }
        likeHelper.start();
        AppActionUtils.likeInfo(context, infoId);
        break;
      case R.id.button_share:
        // Share needs the detail reply, because it reads the description and images from news; it
        // opens the share board directly rather than the popup.
        if (!barsVisible || !contentReady) {
          return;
        }
        String text;
        if ("1".equals(news.desc_flag)) {
          text = news.news_desc;
        } else {
          text = news.img4x3.get(0).img_desc;
        }
        String shareContent = TextUtils.isEmpty(text) ? " " : text;
        String pic =
            news.img1x1 == null || TextUtils.isEmpty(news.img1x1.filePath) ? ""
                : news.img1x1.filePath;
        AppActionUtils.showShareBoard(activity, news.share_link, pic,
            news.info_title + "-示例平台资讯", shareContent);
        break;
      case R.id.text_next:
        // Waits for the recommendation reply, whose nextImgId names the gallery to open next.
        if (!recommendReady) {
          return;
        }
        Intent i = new Intent(activity, InfoImagesActivity.class);
        i.putExtra("infoId", recommend.nextImgId);
        startActivity(i);
        break;
    }
  }

  /**
   * Sends session seconds, percentage viewed, image count and deepest page as path segments.
   * Example: 30 s with maxPageReached 4 and imageCount 8 gives round(0.5 × 100) = 50, so the
   * segments are 30/50/8/4. Both callbacks are empty, so the reply and any error are ignored.
   */
  private void reportStats() {
    long time = (stopTime - startTime) / 1000;
    long partGet = Math.round((maxPageReached / imageCount) * 100);
    String url = "http://app2.infoapp.example/app/".substring(0, 28) + "tongji/";
    url += time + "/";
    url += partGet + "/";
    url += imageCount + "/";
    url += (int) maxPageReached;
    LogUtils.logLong("百分比：" + partGet + "max:" + maxPageReached
        + ", count:" + imageCount + ", chushu:" + (maxPageReached / imageCount));
    DeviceUtils.buildRefererPostParams(infoId).url(url).tag("tongJi").build()
        .connTimeOut(5000L).execute(new com.zhy.http.okhttp.callback.StringCallback() {
      @Override public void onError(Call call, Exception e) {

      }

      @Override public void onResponse(String res) {

      }
    });
  }

  /**
   * Every start opens a new timing window; maxPageReached is not reset, so later reports carry the
   * deepest page from the whole visit.
   */
  @Override protected void onStart() {
    super.onStart();
    startTime = System.currentTimeMillis();
  }

  /**
   * Each stop reports, so one visit interrupted by the background sends one report per visible
   * session.
   */
  @Override protected void onStop() {
    super.onStop();
    stopTime = System.currentTimeMillis();
    reportStats();
  }

  /**
   * Request 203 comes from the save-picture path and saves the last long-pressed image once access
   * is granted. A refusal for 201 only shows a warning that sharing may fail.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case 203:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          ImageLoader.saveImage(longPressImagePath);
        } else {
          ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
        }
        break;
      case 201:
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          DialogUtils.showSimpleDialog(activity, "提示",
              "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  /**
   * Acts only on a change from the default token to a real one, meaning the user logged in
   * elsewhere while this screen was open; the detail is then refetched to rebuild share info.
   */
  @Override public void onResume() {
    super.onResume();
    String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
    if ("暂无".equals(userToken) && !"暂无".equals(token)) {
      userToken = token;
      shareReady = false;
      refreshShareInfo();
    }
  }

  /**
   * Repeats the detail request only to refresh share and collect data for the new user. When the
   * gallery is built, the new bean takes over the old image list, because the adapter reads
   * news.img4x3 for its count and that list may already hold the appended recommendation entry.
   */
  private void refreshShareInfo() {
    if (CommonUtils.getNetworkType(context) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      return;
    }
    String userId = PrefsUtils.getConfigString(activity, "user_id", "");
    DeviceUtils.buildPostParams().url("http://app2.infoapp.example/app/info/img/findImgDetail.action")
        .addParams("infoId", infoId)
        .addParams("userId", userId).tag(toString()).build()
        .connTimeOut(5000L).execute(new LoginCheckCallback() {
      @Override public void onError(Call call, Exception e) {
        super.onError(call, e);
      }

      @Override public void onResponse(String response) {
        InfoImageNews newsBody = JsonUtils.fromJson(response, InfoImageNews.class);
        if (newsBody != null && newsBody.body != null) {
          if (contentReady) {
            newsBody.body.img4x3 = news.img4x3;
          }
          news = newsBody.body;
          if (!newsBody.head.success) {
            ToastUtils.showToast(newsBody.head.msg);
            return;
          }
          String text;
          if ("1".equals(news.desc_flag)) {
            text = news.news_desc;
          } else {
            text = news.img4x3.get(0).img_desc;
          }
          String shareContent = TextUtils.isEmpty(text) ? " " : text;
          String pic = news.img1x1 == null || TextUtils.isEmpty(news.img1x1.filePath) ?
              "" : news.img1x1.filePath;
          setupShareMenu(news.share_link, pic, news.info_title + "-示例平台资讯", shareContent,
              news.collect_id, news.create_user);
          shareReady = true;
        } else {
          LogUtils.logLong("接口返回空，或者json to bean 转换错误");
        }
      }
    });
  }
}
