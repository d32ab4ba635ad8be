/*
 * Gathers static helpers that screens call for shared user actions: visit and analytics reporting,
 * following topics, users or labels, bookmarking and liking articles, reporting content, posting
 * comments, opening ad or content targets, animating a view and showing a share board. Most
 * network helpers follow one order. They check login where required, return with a toast when
 * there is no network, read user_id and user_token from preferences, and build a form POST with a
 * 5000 ms connect timeout. The JSON reply is then parsed in the callback to show a toast, update
 * an ImageView and its tag, or post an EventBus event. The class holds no state besides the
 * constant report reason list; the shared state lives in the caller's views and their tags, the
 * stored preferences, and EventBus subscribers.
 */
package com.zendeza.zhuyitai.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.Attention;
import com.zendeza.zhuyitai.bean.AttentionConference;
import com.zendeza.zhuyitai.bean.Collect;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.InfoDetail;
import com.zendeza.zhuyitai.bean.SendComment;
import com.zendeza.zhuyitai.bean.eventbus.InfoCollectEvent;
import com.zendeza.zhuyitai.bean.eventbus.UpdateCurrentPageData;
import com.zendeza.zhuyitai.bean.eventbus.UpdatePrePageData;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ADActivity;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.ui.CourseWareActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.MemberIntroActivity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.ui.ProfessorLibraryActivity;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.ui.ServiceListActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.ui.SupplierListActivity;
import com.zendeza.zhuyitai.view.info.CommentPopup;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Has no instance state; every member is static and is called directly on the class.
 */
public class AppActionUtils {

    /**
     * Report reason labels shown in the report dialog, in this order. The chosen row index plus
     * one is sent as reportReasonId, so reordering or inserting entries changes the ids sent; for
     * example the third entry is sent as 3.
     */
    static String[] reportReasons = {"虚假信息", "广告/SPAM", "违规内容"};

    /**
     * 记录广告的点击情况，以便统计
     *
     * @param id 广告id
     */
    public static void recordAdVisit(String id) {
        // Sends the ad id and the device's local IP address without checking login or network.
        // Success and failure are both ignored, so callers get no feedback and a failed request
        // simply goes uncounted.
        String accessIp = CommonUtils.getLocalIpAddress(true);
        DeviceUtils.buildPostParams().url("http://ad.medsite.example/app/adver/saveAdVisitInfo.action")
                .addParams("ad_id", id)
                .addParams("access_ip", accessIp)
                .build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    /**
     * 上报话题关注的统计事件
     *
     * @param id    话题id
     * @param title 话题名称
     */
    public static void reportTopicEvent(String id, String title) {
        // Builds the attribute map for a custom analytics event from the topic id and name. In
        // this class it is called only from toggleTopicConcern after the server confirms a new
        // follow, never on unfollow.
        HashMap<String, String> map = new HashMap<>();
        map.put("TopicId", id);
        map.put("TopicName", title);
        // The event id string and the map are passed to the analytics SDK as they are, against the
        // application context rather than a screen.
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "052", map);
    }

    /**
     * 上传接口 用以统计 宝岛 干货 m like 三个页面的访问次数
     *
     * @param context
     * @param index   0 宝岛  1 干货  2 m like
     */
    public static void recordColumnVisit(Context context, int index) {
        // 无网时先不进行统计
        String loginId = PrefsUtils.getConfigString(context, "user_id", "");
        // Every column path carries the stored login id, which is an empty string when no user is
        // stored. index picks one entry, so it must be 0, 1 or 2 as the javadoc lists.
        String[] urls = {"/app/news/baodaoList.action?loginId=" + loginId,
                "/app/news/ganhuoList.action?loginId=" + loginId,
                "/app/news/mlike.action?loginId=" + loginId};
        // Network type 0 is treated as offline here and throughout this class, so the visit is
        // dropped rather than queued.
        if (CommonUtils.getNetworkType(context) == 0) {
            return;
        }
        // Uses a fixed request tag, so this request can be cancelled together with the other
        // requests that carry the same tag.
        DeviceUtils.buildPostParams().url("http://app2.medsite.example/app/visit/addVisit.action")
                .addParams("columnUrl", urls[index])
                .tag("Info_Http_Request")
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            // Both outcomes are only logged. The LoginCheckCallback base methods are not called
            // here, so any base handling of the response is skipped.
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.logLong("统计资讯次数访问失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong("统计资讯次数： " + response);
            }
        });
    }

    /**
     * Follows or unfollows a topic. isConcern is the current state ("0" not followed, "1"
     * followed) and is sent as is; the server's body.isConcern is the new state. The icon changes
     * only for the two expected pairs: "0" sent with "1" returned, or "1" sent with "0" returned.
     * Any other pair leaves the icon as it is and shows no result toast. isConferenceFragment
     * picks the large or small icon set, and the drawable id is also stored as the view tag.
     */
    public static void toggleTopicConcern(final Activity activity,
                                          final ImageView imageView,
                                          String userId,
                                          final String topicId,
                                          final String topicName,
                                          final String isConcern,
                                          final boolean isConferenceFragment) {

        // Checked before the in-progress toast, so an offline tap shows only the network toast and
        // sends nothing.
        if (CommonUtils.getNetworkType(activity) == 0) {
            // 请检查网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // 0 未关注 1 已关注
        ToastUtils.showToast("0".equals(isConcern) ? "正在关注" : "正在取消关注");
        // The request tag is the activity's toString, so requests can be cancelled per screen.
        DeviceUtils.buildPostParams().url("http://app2.medsite.example/app/agenda/concernTopic.action")
                .addParams("isConcern", isConcern)
                .addParams("topicId", topicId)
                .addParams("userId", userId)
                .tag(activity.toString())
                .build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // 请检查网络
                ToastUtils.showToast("网络不可用，请检查您的网络设置");
            }

            @Override
            public void onResponse(String response) {
                // A null parse result, a missing head or a missing body all fall to the same
                // network-error toast.
                AttentionConference attention = JsonUtils.fromJson(response, AttentionConference.class);
                if (attention != null && attention.head != null && attention.body != null) {
                    AttentionConference.HeadEntity headEntity = attention.head;
                    // When success is false, the server's msg is shown as the toast text.
                    if (headEntity.success) {
                        // 关注和取消关注的提示
                        if ("1".equals(attention.body.isConcern)) {
                            // 1已关注 0未关注
                            if ("0".equals(isConcern)) {
                                // The analytics event is sent only for a confirmed new follow.
                                reportTopicEvent(topicId, topicName);
                                ToastUtils.showToast("关注成功");
                                if (isConferenceFragment) {
                                    imageView.setImageResource(R.drawable.followed7);
                                    // The tag gets the same id as the image, so later code can
                                    // read the state from the tag instead of the drawable.
                                    imageView.setTag(R.drawable.followed7);
                                } else {
                                    imageView.setImageResource(R.drawable.followed7_small);
                                    imageView.setTag(R.drawable.followed7_small);
                                }

                            }
                        } else if ("0".equals(attention.body.isConcern)) {
                            // 已取消关注
                            if ("1".equals(isConcern)) {
                                ToastUtils.showToast("取消关注成功");
                                if (isConferenceFragment) {
                                    imageView.setImageResource(R.drawable.attention2);
                                    // Unfollow mirrors the follow branch and uses the not-followed
                                    // icon, large or small.
                                    imageView.setTag(R.drawable.attention2);
                                } else {
                                    imageView.setImageResource(R.drawable.attention2_small);
                                    imageView.setTag(R.drawable.attention2_small);
                                }

                            }
                        }
                    } else {
                        ToastUtils.showToast(headEntity.msg);
                    }
                } else {
                    // 请检查网络
                    ToastUtils.showToast("网络异常，请检查网络后重试");
                }
            }
        });
    }

    /**
     * Follows or unfollows a user (assType "0") or a label (assType "1") from an icon. The icon's
     * current state is read from its tag, which must hold one of the twelve attention or followed
     * drawable ids. Each state has six variants; position, from 1 to 6, picks the variant, and
     * when position is empty the variant comes from the current tag. On success the new variant is
     * shown. Depending on updateCurrent and updatePre, events carrying the new state, index,
     * currentPage and assId are posted so other pages can sync.
     */
    public static void toggleConcern(Activity activity,
                                     final String position,
                                     final String assType,
                                     final String assId,
                                     ImageView imageView,
                                     final boolean updateCurrent,
                                     final boolean updatePre,
                                     final int index,
                                     final String currentPage) {

        // 未关注状态的图片
        final int[] attentions = {R.drawable.attention1, R.drawable.attention2,
                R.drawable.attention3, R.drawable.attention4, R.drawable.attention5, R.drawable.attention6};

        // 已关注状态的图片
        final int[] followeds = {R.drawable.followed1, R.drawable.followed2,
                R.drawable.followed3, R.drawable.followed4, R.drawable.followed5, R.drawable.followed6};

        // A view with no tag is ignored, so callers must set the drawable id as the tag when they
        // first set the image.
        Object currentTag = imageView.getTag();
        if (currentTag == null) {
            // 没有记录当前图片时不处理
            return;
        }

        LogUtils.logLong("currentPic:====" + imageView.getTag().toString());

        // 检查当前是否为已关注
        boolean isFocused = false; // 当前状态是否为关注
        // The tag is unboxed to int, so it must be an Integer drawable id.
        int currentResId = (int) imageView.getTag();
        int currentImg = 0;
        // Walks both arrays together. A followed match sets isFocused and stops the loop; an
        // attention match only records the index and keeps looping. For example, a tag equal to
        // attention3 gives currentImg 2 and isFocused false. A tag that matches neither array
        // leaves currentImg at 0, the first variant.
        for (int i = 0; i < 6; i++) {
            if (currentResId == followeds[i]) {
                isFocused = true;
                currentImg = i;
                break;
            }
            if (currentResId == attentions[i]) {
                currentImg = i;
            }
        }

        // Turns the 0-based variant into a 1-based position so it shares a scale with the position
        // argument; imgPos then turns it back to 0-based. For example, position "4" gives imgPos
        // 3, the fourth variant, whatever the tag held.
        int tabPos = currentImg + 1;
        if (!TextUtils.isEmpty(position)) {
            tabPos = Integer.parseInt(position);
        }
        // 关注图片的位置
        final int imgPos = tabPos - 1;

        // Login is checked before the network, so a logged-out user gets the login flow even when
        // offline.
        if (!UserUtils.checkLogin(activity)) {
            return;
        }

        if (CommonUtils.getNetworkType(activity) == 0) {
            // 请检查网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // Identity fields come from preferences. A missing token falls back to a placeholder
        // string rather than an empty one.
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        LogUtils.logLong("UserId:" + userId);

        // nickName is read for every call but sent only on the user branch.
        String nickName = PrefsUtils.getConfigString(activity, "nick_name", "");
        String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");

        // The builder is held as its base type, so each chained call is cast back to
        // PostFormBuilder to reach addParams and tag.
        com.zhy.http.okhttp.builder.OkHttpRequestBuilder postRequestBuilder = DeviceUtils.buildPostParams();

        // isFocused selects the cancel endpoint, so the request always asks for the opposite of
        // the state read from the tag. The user branch keys the target as user_id, while the label
        // branch uses lable_id.
        if ("0".equals(assType)) {
            ((PostFormBuilder) postRequestBuilder.url(isFocused ? "http://app2.medsite.example/app/news/cancelConcernUser.action"
                    : "http://app2.medsite.example/app/news/concernUser.action"))
                    .addParams("login_id", userId)
                    .addParams("user_id", assId)
                    .addParams("login_name", nickName)
                    .addParams("token", userToken);
        } else if ("1".equals(assType)) {
            ((PostFormBuilder) postRequestBuilder.url(isFocused ? "http://app2.medsite.example/app/news/cancelConcernLable.action"
                    : "http://app2.medsite.example/app/news/concernLable.action"))
                    .addParams("login_id", userId)
                    .addParams("lable_id", assId)
                    .addParams("token", userToken);
        }

        ((PostFormBuilder) postRequestBuilder.tag(activity.toString()))
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            // Runs the base LoginCheckCallback error handling first, then shows its own network
            // toast.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // 请检查网络
                ToastUtils.showToast("网络异常，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                // The base class sees the raw response before it is parsed here.
                super.onResponse(response);
                LogUtils.logLong("关注：=============" + response);
                Attention attention = JsonUtils.fromJson(response, Attention.class);
                if (attention != null && attention.head != null) {
                    Attention.HeadEntity headEntity = attention.head;
                    // The new icon follows concernState from the server, not a local flip. A value
                    // other than "1" or "0" changes nothing and shows no toast.
                    if (headEntity.success) {
                        // 关注和取消关注的提示
                        if ("1".equals(attention.body.concernState)) {
                            // 1已关注 0未关注
                            imageView.setImageResource(followeds[imgPos]);
                            // The tag must change along with the image so that the next tap reads
                            // the new state and calls the opposite endpoint.
                            imageView.setTag(followeds[imgPos]);
                            // updateCurrent and updatePre are checked separately, so both events
                            // can be posted for one change.
                            if (updateCurrent) {
                                // 当前的关注改变
                                UpdateCurrentPageData currentPageData = new UpdateCurrentPageData(true, index, currentPage, assId);
                                LogUtils.logLong("发送更改当前页" + currentPage);
                                EventBus.getDefault().post(currentPageData);
                            }
                            if (updatePre) {
                                // 上一页的关注改变
                                UpdatePrePageData prePageData = new UpdatePrePageData(true, index, currentPage, assId);
                                LogUtils.logLong("发送更改上一页" + currentPage);
                                EventBus.getDefault().post(prePageData);
                            }
                            ToastUtils.showToast("关注成功");
                        } else if ("0".equals(attention.body.concernState)) {
                            // 已取消关注
                            imageView.setImageResource(attentions[imgPos]);
                            // Unfollow mirrors the follow branch: it uses the attention variant at
                            // the same imgPos and sends false in both events.
                            imageView.setTag(attentions[imgPos]);
                            if (updateCurrent) {
                                // 当前的关注改变
                                UpdateCurrentPageData currentPageData = new UpdateCurrentPageData(false, index, currentPage, assId);
                                LogUtils.logLong("发送更改当前页" + currentPage);
                                EventBus.getDefault().post(currentPageData);
                            }
                            if (updatePre) {
                                // 上一页的关注改变
                                UpdatePrePageData prePageData = new UpdatePrePageData(false, index, currentPage, assId);
                                LogUtils.logLong("发送更改上一页" + currentPage);
                                EventBus.getDefault().post(prePageData);
                            }
                            ToastUtils.showToast("取消关注成功");
                        }
                    } else {
                        ToastUtils.showToast(headEntity.msg);
                    }
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    /**
     * 点击广告后处理 打开目标页
     *
     * @param activity
     * @param type     1 打开模块列表 2 打开详情页
     * @param pageCode 模块代码
     * @param adType   详情页类型
     * @param adId     详情页id
     */
    public static void openAdTarget(Activity activity, String type, String pageCode, String adType, String adId) {
        // Type "1" opens a module list chosen by pageCode. Type "2" opens a detail page chosen by
        // adType, with adId as the extra. Any other type, or a null code, does nothing. Each
        // branch first maps the code to a mark and then the mark to a target, so an unknown code
        // yields mark -1 and no navigation. When the caller is ADActivity, it finishes after
        // starting the target, so back does not return to it.
        if ("1".equals(type)) {
            // 打开模块大类
            if (pageCode == null) {
                return;
            }
            Class<?> target = null;
            int mark = -1;
            // The codes skip "2", so module code "3" maps to mark 2 and "4" to mark 3. The mark is
            // only an internal index, not the code.
            switch (pageCode) {
                // 专家库
                case "0":
                    mark = 0;
                    break;
                // 服务
                case "1":
                    mark = 1;
                    break;
                // 活动
                case "3":
                    mark = 2;
                    break;
                // 资讯
                case "4":
                    mark = 3;
                    break;
                // 供应商
                case "5":
                    mark = 4;
                    break;
                // 课件
                case "6":
                    mark = 5;
                    break;
                // This longer page code is matched as an exact string, like the others.
                case "2009101":
                    mark = 6;
                    break;
                default:
                    break;
            }
            switch (mark) {
                case 0:
                    target = ProfessorLibraryActivity.class;
                    break;
                case 1:
                    target = ServiceListActivity.class;
                    break;
                case 2:
                    target = ActiveListActivity.class;
                    break;
                case 3:
                    target = MainActivity.class;
                    break;
                case 4:
                    target = SupplierListActivity.class;
                    break;
                case 5:
                    target = CourseWareActivity.class;
                    break;
                case 6:
                    target = MemberIntroActivity.class;
                    break;
                default:
                    break;
            }
            if (target != null) {
                Intent i = new Intent(activity, target);
                // The main screen is started with FLAG_ACTIVITY_CLEAR_TOP, which removes the
                // activities above an existing instance. An extra tells it which tab to select.
                if (target == MainActivity.class) {
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("main_activity_checked", R.id.tab_info);
                }
                activity.startActivity(i);
                if (activity instanceof ADActivity) {
                    activity.finish();
                }
            }

        } else {
            if ("2".equals(type) && adType != null) {
                Intent i = null;
                // 打开广告
                int mark = -1;
                // Detail codes differ from the module codes above: here "4" opens the supplier
                // detail and no code opens an article. Each detail activity reads its id under a
                // different extra key.
                switch (adType) {
                    // 专家库
                    case "0":
                        mark = 0;
                        break;
                    // 服务
                    case "1":
                        mark = 1;
                        break;
                    // 活动
                    case "3":
                        mark = 2;
                        break;
                    // 供应商
                    case "4":
                        mark = 3;
                        break;
                    default:
                        break;
                }
                switch (mark) {
                    case 0:
                        i = new Intent(activity, ProfessorDetailActivity.class);
                        i.putExtra("expertId", adId);
                        break;
                    case 1:
                        i = new Intent(activity, ServiceDetailActivity.class);
                        i.putExtra("service_id", adId);
                        break;
                    case 2:
                        i = new Intent(activity, ActiveDetailActivity.class);
                        i.putExtra("activeId", adId);
                        break;
                    case 3:
                        i = new Intent(activity, SupplierDetailActivity.class);
                        i.putExtra("supplier_id", adId);
                        break;
                    default:
                        break;
                }
                if (i != null) {
                    activity.startActivity(i);
                    if (activity instanceof ADActivity) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Opens the web page screen with an empty toolbar title. The URL is passed unchanged, without
     * any scheme check.
     */
    public static void openH5Page(Activity activity, String url) {
        Intent i = new Intent(activity, H5Activity.class);
        i.putExtra("h5_url", url);
        i.putExtra("toolbar_title", "");
        activity.startActivity(i);
    }

    /**
     * 收藏
     *
     * @param activity
     * @param infoId   资讯id
     */
    public static void collectInfo(Activity activity, String infoId) {
        // Always calls the add endpoint and shows whatever message the server returns, without
        // posting an event. toggleInfoCollect also handles cancel and notifies listeners.
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (CommonUtils.getNetworkType(activity) == 0) {
            // 请检查网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // The in-progress toast is shown only after the login and network checks pass.
        ToastUtils.showToast("正在收藏..");
        DeviceUtils.buildPostParams().url("http://app2.medsite.example/app/infoCollect/addInfoCollect.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .addParams("infoId", infoId)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are passed to the base callback only; no toast of its own is shown.
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Head head = JsonUtils.fromJson(response, Head.class);
                if (head != null && head.head != null) {
                    ToastUtils.showToast(head.head.msg);
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    /**
     * 收藏或取消收藏 收藏接口和取消收藏接口使用不同的url
     *
     * @param activity  环境
     * @param infoId    资讯id
     * @param collectId 收藏id 若有 则用取消收藏接口 若无 则用收藏接口
     */
    public static void toggleInfoCollect(final Activity activity, final String infoId, final String collectId) {
        // An empty or null collectId means not yet bookmarked and selects the add endpoint; a
        // non-empty one selects cancel. Either way only infoId is sent, never collectId.
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (CommonUtils.getNetworkType(activity) == 0) {
            // 请检查网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        LogUtils.logLong("UserId:" + userId);
        String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // The progress toast and the success toast pick their text from the same collectId test,
        // so the two always describe the same action.
        ToastUtils.showToast(TextUtils.isEmpty(collectId) ? "正在收藏.."
                : "正在取消收藏..");

        DeviceUtils.buildPostParams().url(TextUtils.isEmpty(collectId) ?
                "http://app2.medsite.example/app/infoCollect/addInfoCollect.action"
                : "http://app2.medsite.example/app/infoCollect/cancelInfoCollect.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .addParams("infoId", infoId)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtils.logLong(response);
                Collect collect = JsonUtils.fromJson(response, Collect.class);
                if (collect != null && collect.head != null) {
                    Collect.HeadEntity headEntity = collect.head;
                    if (headEntity.success) {
                        ToastUtils.showToast(TextUtils.isEmpty(collectId) ? "收藏成功"
                                : "已取消收藏");
                    } else {
                        ToastUtils.showToast(headEntity.msg);
                    }
                    // Posted outside the success check, so listeners get an InfoCollectEvent with
                    // the server's body as the new collect id even after a failed toggle. The
                    // event is skipped only when the parse fails or head is missing.
                    String newCollectId = collect.body;
                    EventBus.getDefault().post(new InfoCollectEvent(infoId, newCollectId));
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    /**
     * 从SendComment复制属性到CommentsEntity
     *
     * @param sendComment 发送评论的返回结果
     * @param newComment  要填充的评论
     */
    public static void copyCommentFields(SendComment sendComment, InfoDetail.BodyEntity.CommentsEntity newComment) {
        // 将新评论的属性复制给CommentsEntity
        newComment.createUser = sendComment.body.createUser;
        // Copies fields one by one from the send response body into the list entity;
        // sendComment.body must not be null. A field added to either class has to be copied here
        // too.
        newComment.grade = sendComment.body.grade;
        newComment.commentContent = sendComment.body.commentContent;
        newComment.createDate = sendComment.body.createDate;
        newComment.nickName = sendComment.body.nickName;
        newComment.user_pic = sendComment.body.user_pic;
        newComment.isInviteExpert = sendComment.body.isInviteExpert;
        newComment.isExpert = newComment.isExpert = sendComment.body.isExpert;
        newComment.auditStatus = sendComment.body.auditStatus;
        newComment.commentId = sendComment.body.commentId;
        newComment.infoId = sendComment.body.infoId;
        newComment.phoneCall = sendComment.body.phoneCall;
        newComment.pId = sendComment.body.pId;
        newComment.authen_name = sendComment.body.authen_name;
    }

    /**
     * 执行动画
     *
     * @param animatorAgent 动画集合
     * @param rootLayout    动画期间不可点击的视图
     * @param viewParent    执行动画的视图
     * @param adapter       动画结束后刷新的适配器，可为null
     */
    public static void animateViews(final com.nineoldandroids.animation.AnimatorSet animatorAgent, final View rootLayout,
                                    final View viewParent, final RecyclerView.Adapter adapter) {
        // Builds a 1200 ms fade in and out and a 600 ms upward slide, plays them together with a
        // decelerate interpolator, and adds them to the caller's AnimatorSet. It never starts the
        // set, so the caller must call start. Because the alpha animator runs twice as long, the
        // view keeps fading after it has stopped moving, and the set ends at 1200 ms.
        com.nineoldandroids.animation.ObjectAnimator duration1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(viewParent, "alpha", 0.0f, 1.0f, 0.0f);
        duration1.setDuration(1200);

        // dp2px converts 25 dp to pixels for the screen density. The value is negated so the view
        // moves up from its resting position.
        final com.nineoldandroids.animation.ObjectAnimator duration2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(viewParent, "translationY", 0.0f, -DisplayUtils.dp2px(BaseApplication.getAppContext(), 25.0f));
        duration2.setDuration(600);
        animatorAgent.play(duration2).with(duration1);
        animatorAgent.setInterpolator(new DecelerateInterpolator());
        // Each call adds another listener to the set, so the caller owns the set and decides
        // whether to reuse it.
        animatorAgent.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                // The root stays unclickable until the end callback, so a tap cannot start a
                // second run over the first.
                rootLayout.setClickable(false);
                viewParent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                rootLayout.setClickable(true);
                // INVISIBLE rather than GONE keeps the view's space in the layout between runs.
                viewParent.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    // The refresh happens only at the end, after the view has faded out; a null
                    // adapter skips it.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 打开资讯目标页
     *
     * @param activity
     * @param type      0 专家 1 服务 3 活动 4 资讯(H5) 5 资讯 其它不处理
     * @param unionCode 目标页id 比如服务id
     * @return 是否打开了目标页
     */
    public static boolean openInfoTarget(Activity activity, String type, String unionCode) {
        // Returns false for an empty type and for codes other than 0, 1, 3, 4 and 5, so callers
        // can fall back to other handling. Codes "4" and "5" both pass the id as infoId with the
        // same title; "4" opens the H5 article screen and "5" the native one.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        Intent intent = null;
        switch (type) {
            case "0":
                intent = new Intent(activity,
                        ProfessorDetailActivity.class);
                intent.putExtra("expertId", unionCode);
                break;
            case "1":
                intent = new Intent(activity,
                        ServiceDetailActivity.class);
                intent.putExtra("service_id", unionCode);
                break;
            case "3":
                intent = new Intent(activity,
                        ActiveDetailActivity.class);
                intent.putExtra("activeId", unionCode);
                break;
            case "4":
                intent = new Intent(activity,
                        InfoH5Activity.class);
                intent.putExtra("toolbar_title", "资讯");
                intent.putExtra("infoId", unionCode);
                break;
            case "5":
                intent = new Intent(activity,
                        InfoDetailActivity.class);
                intent.putExtra("toolbar_title", "资讯");
                intent.putExtra("infoId", unionCode);
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示举报信息对话框
     *
     * @param classifyId 举报的分类id
     * @param reportedId 被举报的信息的ID
     */
    public static void showReportDialog(final Activity activity, final int classifyId, final String reportedId) {
        // The checks run in this order: network, then login, then nickname. A user without a
        // nickname gets the set-name dialog instead of the report dialog, and must tap again after
        // setting one.
        if (CommonUtils.getNetworkType(activity) == 0) {
            // 请检查网络
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (!UserUtils.hasNickName(activity)) {
            NickNameDialogs.showSetNameDialog(activity, null);
            return;
        }

        new MaterialDialog.Builder(activity)
                .title("举报理由")
                .items(reportReasons)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Credentials are read when a reason is chosen, not when the dialog opens.
                        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
                        String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                        ToastUtils.showToast("正在举报..");
                        // which is the 0-based row, so the reason id sent is 1 to 3 in the order
                        // of reportReasons. classifyId is sent as its decimal string.
                        DeviceUtils.buildPostParams().url("http://app2.medsite.example/app/report/saveReportFromApp.action")
                                .addParams("userId", userId)
                                .addParams("token", userToken)
                                .addParams("reportReasonId", String.valueOf(which + 1))
                                .addParams("classifyId", String.valueOf(classifyId))
                                .addParams("reportedId", reportedId)
                                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                            }

                            @Override
                            public void onResponse(String response) {
                                super.onResponse(response);
                                // Only the server's msg is shown, whether the report succeeded or
                                // not.
                                Head head = JsonUtils.fromJson(response, Head.class);
                                if (head != null && head.head != null) {
                                    ToastUtils.showToast(head.head.msg);
                                } else {
                                    ToastUtils.showToast("服务器繁忙，请重试");
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 发送评论
     *
     * @param context
     * @param infoId         资讯id
     * @param commentContent 评论内容
     * @param pId            上级评论id
     * @param itemId         评分
     * @param callback       请求回调
     */
    public static void sendComment(Context context, String infoId, String commentContent, String pId, int itemId, StringCallback callback) {
        // 获取默认发送的参数
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        // Unlike the other senders, it checks neither login nor network, and leaves all response
        // handling, including parsing, to the caller's callback. itemId is sent as grade in
        // decimal form; for example 5 becomes "5".
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        DeviceUtils.buildPostParams().url("http://app2.medsite.example/app/comment/saveCommentsInfoFromApp.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("infoId", infoId)
                .addParams("commentContent", commentContent)
                .addParams("pId", pId)
                .addParams("grade", String.valueOf(itemId))
                .build().connTimeOut(5000L).execute(callback);
    }

    /**
     * 点赞资讯
     *
     * @param context
     * @param infoId  资讯id
     */
    public static void likeInfo(Context context, String infoId) {
        // Likes can be sent without a user. Only infoId is always sent, and the result is only
        // logged.
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
        PostFormBuilder postRequestBuilder = DeviceUtils.buildPostParams().url("http://app2.medsite.example/app/infoLike/addInfoLike.action")
                .addParams("infoId", infoId);
        // User id and token are added only when a user id is stored and the token differs from the
        // placeholder used as the default above; that comparison is how a missing token is
        // detected.
        if (!TextUtils.isEmpty(userId) && !"暂无".equals(token)) {
            postRequestBuilder.addParams("userId", userId)
                    .addParams("token", token);
        }
        postRequestBuilder.build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.logLong("点赞接口 网络连接失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong(response);
                LogUtils.logLong("点赞接口 发送成功");
            }
        });
    }

    /**
     * 绑定评论组件
     *
     * @param popup        评论弹窗
     * @param canComment   是否允许评论
     * @param activity
     * @param popupTrigger 打开评论弹窗的视图
     */
    public static void bindCommentEntry(final CommentPopup popup,
                                        boolean canComment,
                                        final Activity activity,
                                        View popupTrigger) {
        // Binds the trigger view. When comments are allowed, a tap checks login and nickname, then
        // shows the popup and opens the keyboard; otherwise every tap only shows a toast. The
        // cancel and outside listeners are set only in the allowed branch, and both just dismiss
        // the popup.
        if (canComment) {
            // 允许评论
            popup.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            popup.setOnOutsideClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            popupTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Login and nickname are checked on every tap, so a user who logs in after
                    // binding can comment without rebinding.
                    if (!UserUtils.checkLogin(activity)) {
                        return;
                    }
                    if (!UserUtils.hasNickName(activity)) {
                        NickNameDialogs.showSetNameDialog(activity, null);
                        return;
                    }

                    popup.show();
                    final EditText editText = popup.getCommentEdit();
                    // Posting to the EditText's message queue delays the keyboard request until
                    // after the popup has been shown.
                    editText.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showKeyboard(activity, editText);
                        }
                    });
                }
            });
        } else {
            // 不允许评论
            popupTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ToastUtils.showToast("此内容禁止评论");
                }
            });
        }
    }

    /**
     * 分享
     *
     * @param activity    context
     * @param linksUrl    link, maybe null
     * @param shareImgUrl image url, maybe null
     * @param mTitle      main message, maybe null
     * @param mDesc       auxiliary message, maybe null
     */
    public static void showShareBoard(Activity activity, String linksUrl, final String shareImgUrl, final String mTitle, final String mDesc) {
        SHARE_MEDIA[] shareDisplayList = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        };
        // Only errors are logged; start, result and cancel callbacks do nothing.
        final UMShareListener mShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.e("justTest", "错误：----- " + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
        String sharedLinksForWeChat;
        String sharedTitleForWeChat;
        UMImage imgForWeChat;
        if (!TextUtils.isEmpty(linksUrl)) {
            if (!linksUrl.startsWith("http")) {
                sharedLinksForWeChat = "http://" + linksUrl;
            } else {
                sharedLinksForWeChat = linksUrl;
            }
        } else {
            // when linkUrl is null
            sharedLinksForWeChat = "http://www.medsite.example";
        }
        if (!TextUtils.isEmpty(shareImgUrl)) {
            // shareImgUrl doubles as a key: these two exact strings select bundled drawables
            // instead of being loaded as a URL.
            if ("人物专访".equals(shareImgUrl)) {
                imgForWeChat = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                        com.zendeza.zhuyitai.R.drawable.share_interview));
            } else if ("筑医良选".equals(shareImgUrl)) {
                imgForWeChat = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                        com.zendeza.zhuyitai.R.drawable.logo_good_selection));
            } else {
                imgForWeChat = new UMImage(activity, shareImgUrl);// 网络图片
            }
        } else {
            imgForWeChat = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),
                    com.zendeza.zhuyitai.R.drawable.logo_share));// App Logo
        }
        if (!TextUtils.isEmpty(mTitle)) {
            sharedTitleForWeChat = mTitle;
        } else {
            // when title is null
            sharedTitleForWeChat = " ";
        }
        // A missing description becomes one space, like the title, so neither is passed on as
        // empty or null.
        final String myDesc = TextUtils.isEmpty(mDesc) ? " " : mDesc;
        // Copies the values into final locals so the anonymous click listener can capture them.
        final String mainMsg = sharedTitleForWeChat;
        final String mLinks = sharedLinksForWeChat;
        final UMImage finalImg = imgForWeChat;

        // The click listener reads the activity through this weak reference when a platform is
        // tapped, and skips sharing if the reference has been cleared.
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        final Activity mActivity = weakReference.get();
        if (mActivity != null) {
            ShareAction shareAction = new ShareAction(mActivity)
                    .setDisplayList(shareDisplayList)
                    .setCallback(mShareListener);

            // Styles the board: title and indicator hidden, a visible close button, circular item
            // backgrounds, and placement at the bottom of the screen.
            ShareBoardConfig config = new ShareBoardConfig();
            config.setTitleVisibility(false);
            config.setMenuItemTextColor(0xFF212121);
            config.setMenuItemBackgroundColor(0xFFF4F4F4, 0xFFD2D2D2);
            // 关闭按钮的背景色
            config.setCancelButtonBackground(Color.WHITE, 0xFFEEEEEE);

            config.setCancelButtonText("关闭");
            config.setCancelButtonTextColor(0xFF212121);
            config.setShareboardBackgroundColor(Color.WHITE);
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);

            // 隐藏进度横条
            config.setIndicatorVisibility(false);
            // 显示关闭按钮
            config.setCancelButtonVisibility(true);
            shareAction.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    // The card's title, link, thumbnail and description are the values fixed when
                    // the board was built, so a later tap on the same board shares the same
                    // content.
                    StringBuilder finalMainMsg = new StringBuilder(mainMsg);
                    String finalDesc = myDesc;
                    String finalLinks = mLinks;

                    Activity weakRefActivity = weakReference.get();
                    if (weakRefActivity != null) {
                        UMWeb web = new UMWeb(finalLinks);
                        web.setTitle(finalMainMsg.toString());//标题
                        web.setThumb(finalImg);  //缩略图
                        web.setDescription(finalDesc);//描述
                        // A new ShareAction targets only the tapped platform and reuses the same
                        // listener, so share errors from any platform are logged alike.
                        new ShareAction(weakRefActivity).setPlatform(share_media).setCallback(mShareListener)
                                .withMedia(web)
                                .share();
                    }
                }
            });
            // Opens the board with the config; nothing is shared until a platform is tapped.
            shareAction.open(config);
        }
    }

}
