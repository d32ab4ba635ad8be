package com.zendeza.zhuyitai.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.bean.MeInfo;
import com.zendeza.zhuyitai.bean.Portrait;
import com.zendeza.zhuyitai.bean.UnReadMessage;
import com.zendeza.zhuyitai.bean.eventbus.UnReadMessageEvent;
import com.zendeza.zhuyitai.bean.eventbus.UserIdentityEvent;
import com.zendeza.zhuyitai.ui.CompleteInfoActivity;
import com.zendeza.zhuyitai.ui.LogInActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UserUtils {
  public static void setPushAlias(Context applicationContext, String id, String expertId) {
    if ("暂无".equals(PrefsUtils.getConfigString(applicationContext, "user_token",
        "暂无"))) {
      return;
    }
    PushAgent mPushAgent = PushAgent.getInstance(applicationContext);
    mPushAgent.setAlias(id, "ZYT_CUSTOM", new UTrack.ICallBack() {
      @Override public void onMessage(boolean b, String s) {

      }
    });
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override public void onMessage(boolean b, ITagManager.Result result) {

            }
          }, "ZYT_USER", "ZYT_EXPERT");

          if (TextUtils.isEmpty(expertId)) {
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
              @Override public void onMessage(boolean b, ITagManager.Result result) {

              }
            }, "ZYT_USER");
          } else {
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
              @Override public void onMessage(boolean b, ITagManager.Result result) {

              }
            }, "ZYT_EXPERT");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  public static boolean checkLogin(Activity activity) {
    return checkLoginAndRedirect(activity, 0);
  }

  public static boolean checkLoginAndRedirect(Activity activity, int type) {
    if ("暂无".equals(PrefsUtils.getConfigString(activity, "user_token", "暂无"))) {
      ToastUtils.showToast("尚未登录，请您先登录");
      Intent intent = new Intent(activity, LogInActivity.class);
      intent.putExtra("log_in_type", type);
      if (type == 3) {
        activity.startActivityForResult(intent, 25);
      } else {
        activity.startActivity(intent);
      }

      return false;
    }

    return true;
  }

  public static void clearUserData(Context context) {
    PrefsUtils.clearConfig(context);
    PrefsUtils.putConfigBoolean(context, "is_first_set_nick_name", true);
    //清除 user和grade缓存数据
    CacheManager cacheManager = CacheManager.getInstance(context);
    cacheManager.put("me_json", "");
    cacheManager.put("user_grade_json", "");
  }

  public static void unbindPushAlias(Context appContext) {
    final PushAgent mPushAgent = PushAgent.getInstance(appContext);
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override public void onMessage(boolean b, ITagManager.Result result) {

            }
          }, "ZYT_USER", "ZYT_EXPERT");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();

    try {
      mPushAgent.deleteAlias(PrefsUtils.getConfigString(appContext,
          "user_id", ""), "ZYT_CUSTOM", new UTrack.ICallBack() {
        @Override public void onMessage(boolean b, String s) {

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void fetchUnreadMessages() {
    Context applicationContext = BaseApplication.getAppContext();
    String userId = PrefsUtils.getConfigString(applicationContext,
        "user_id", "");
    String token = PrefsUtils.getConfigString(applicationContext, "user_token",
        "暂无");
    if (TextUtils.isEmpty(userId) || "暂无".equals(token)) {
      EventBus.getDefault().post(new UnReadMessageEvent("0"));
      return;
    }

    DeviceUtils.buildPostParams()
        .url("http://api.example/app/msg/getUnreadMsgNum.action")
        .addParams("userId", String.valueOf(userId))
        .addParams("token", token)
        .build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
          @Override public void onResponse(String s) {

            isLoginValid(s);

            UnReadMessage unReadMessage = JsonUtils.fromJson(s, UnReadMessage.class);
            if (unReadMessage == null || unReadMessage.head == null) {

              EventBus.getDefault().post(new UnReadMessageEvent("0"));
            } else {
              EventBus.getDefault().post(new UnReadMessageEvent(unReadMessage.body));
            }
          }

          @Override public void onError(Call call, Exception e) {
          }
        });
  }

  public static void fetchUserInfo(final Context context) {
    if (CommonUtils.getNetworkType(context) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      return;
    }

    String token = PrefsUtils.getConfigString(context, "user_token", "暂无");
    String userId = PrefsUtils.getConfigString(context, "user_id", "");

    DeviceUtils.buildPostParams()
        .url("http://api.example/app/user/getUserInfo.action")
        .addParams("userId", userId)
        .addParams("token", token)
        .build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
          @Override public void onResponse(String response) {

            if (!isLoginValid(response)) return;

            MeInfo userInfo = JsonUtils.fromJson(response, MeInfo.class);
            if (userInfo != null
                && userInfo.head != null
                && userInfo.body != null) {

              if (!userInfo.head.success) {
                ToastUtils.showToast(userInfo.head.msg);
              } else {
                saveUserInfo(context, userInfo.body);
                saveExpertInfo(context, userInfo.body);

                fetchUnreadMessages();

                EventBus.getDefault().post(new UserIdentityEvent());
              }
            }
          }
        });
  }

  public static boolean hasNickName(Context context) {
    String nickName = PrefsUtils.getConfigString(context,
        "nick_name", "");
    return !TextUtils.isEmpty(nickName);
  }

  public static boolean hasExpertId(Context context) {
    String expertId = PrefsUtils.getConfigString(context,
        "expert_id", "");
    return !TextUtils.isEmpty(expertId);
  }

  public static boolean isCurrentExpert(String expertId) {
    String id = PrefsUtils.getConfigString(BaseApplication.getAppContext(),
        "expert_id", "");
    return id.equals(expertId);
  }

  public static void saveExpertInfo(Context context, MeInfo.BodyEntity body) {
    if (body == null) return;

    if (body.expert_id != null) {
      PrefsUtils.putConfigString(context,
          "expert_id", body.expert_id);
    }

    if (body.is_expert != null) {
      PrefsUtils.putConfigString(context,
          "is_expert", body.is_expert);
    }

    if (body.user_identity != null) {
      PrefsUtils.putConfigString(context,
          "user_identity", body.user_identity);
    }
  }

  public static void saveLocation(Context context, String provinceName, String cityName) {
    provinceName = provinceName == null ? "" : provinceName;
    cityName = cityName == null ? "" : cityName;
    PrefsUtils.putConfigString(context, "province_name", provinceName);
    PrefsUtils.putConfigString(context, "city_name", cityName);
  }

  public static void saveLoginInfo(Context context, LogIn.BodyEntity body) {
    PrefsUtils.putConfigString(context, "user_id", body.user_id);
    PrefsUtils.putConfigString(context, "user_name", body.user_name);
    PrefsUtils.putConfigString(context, "user_token", body.token);
    PrefsUtils.putConfigString(context, "nick_name", body.nick_name);

    LogUtils.logLong("id:" + body.user_id);
    setPushAlias(context, String.valueOf(body.user_id), body.expert_id);
  }

  public static void saveUserInfo(Context context, MeInfo.BodyEntity body) {
    if (body == null) return;

    saveUserFields(context,
        body.user_id,
        body.user_pic,
        body.telphone,
        body.user_name,
        body.nick_name,
        body.industry,
        body.industry_name,
        body.company_name,
        body.wx_nick_name,
        body.wb_nick_name,
        body.wx_sys_id,
        body.wb_sys_id,
        body.provinceName,
        body.cityName);
  }

  public static void saveUserFields(Context context, String userId, String userPic, String userPhone,
      String userName,
      String nickName, String industry, String industryName, String userCompany,
      String weiXinNickName, String weiboNickName,
      String weiXinId, String weiboId, String provinceName, String cityName) {

    if (userId != null) {
      PrefsUtils.putConfigString(context, "user_id", userId);
    }

    if (userPic != null) {
      PrefsUtils.putConfigString(context, "user_pic", userPic);
    }

    if (userPhone != null) {
      PrefsUtils.putConfigString(context, "user_phone", userPhone);
    }

    if (userName != null) {
      PrefsUtils.putConfigString(context, "user_name", userName);
    }

    if (nickName != null) {
      PrefsUtils.putConfigString(context, "nick_name", nickName);
    }

    if (industry != null) {
      PrefsUtils.putConfigString(context, "industry", industry);
    }

    if (industryName != null) {
      PrefsUtils.putConfigString(context, "industry_name", industryName);
    }
    if (userCompany != null) {
      PrefsUtils.putConfigString(context, "user_company", userCompany);
    }

    if (weiXinNickName != null) {
      PrefsUtils.putConfigString(context, "user_weixin_nick",
          weiXinNickName);
    }

    if (weiboNickName != null) {
      PrefsUtils.putConfigString(context, "user_weibo_nick",
          weiboNickName);
    }

    if (weiXinId != null) {
      PrefsUtils.putConfigString(context, "user_weixin_id",
          weiXinId);
    }

    if (weiboId != null) {
      PrefsUtils.putConfigString(context, "user_weibo_id",
          weiboId);
    }

    saveLocation(context, provinceName, cityName);
  }

  public static void uploadPortrait(final Activity activity, String imagePath,
      final SimpleDraweeView draweeView) {
    if (!checkLoginAndRedirect(activity, 2)) {
      return;
    }

    final File file = new File(imagePath);
    if (!file.exists()) {
      ToastUtils.showToast("所选图片不存在或已被删除，请重新选择");
      return;
    }

    new Thread(new Runnable() {
      @Override public void run() {
        final MaterialDialog[] dialogs = new MaterialDialog[1];
        activity.runOnUiThread(new Runnable() {
          @Override public void run() {
            dialogs[0] = DialogUtils.showTitledWaitDialog(activity, "正在优化图片");
          }
        });

        // wait until the image file has content
        while (true) {
          if (file.length() > 0) {
            break;
          }
        }

        if (file.length() > 0) {
          activity.runOnUiThread(new Runnable() {
            @Override public void run() {
              String token = PrefsUtils.getConfigString(activity,
                  "user_token", "暂无");
              dialogs[0].setTitle("正在上传");
              DeviceUtils.buildGetParams()
                  .url("http://api.example/app/user/changUserPic.action")
                  .addParams("token", token)
                  .addFile("user_pic", "portrait.jpg", file)
                  .build()
                  .connTimeOut(5000L)
                  .execute(new LoginCheckCallback() {
                    @Override public void onError(Call call, Exception e) {
                      dialogs[0].dismiss();
                      super.onError(call, e);
                    }

                    @Override public void onResponse(String s) {
                      dialogs[0].dismiss();
                      super.onResponse(s);

                      Portrait portrait = JsonUtils.fromJson(s, Portrait.class);
                      if (portrait == null
                          || portrait.head == null) {

                        ToastUtils.showToast("服务器繁忙，请重试");
                        LogUtils.logLong("头像bean转换错误");
                      } else {
                        ToastUtils.showToast(portrait.head.msg);

                        if (draweeView != null && !TextUtils.isEmpty(portrait.body)) {
                          draweeView.setImageURI(Uri.parse(portrait.body));

                          LogUtils.logLong(portrait.body);

                          PrefsUtils.putConfigString(activity,
                              "user_pic", portrait.body);
                        }
                      }
                    }
                  });
            }
          });
        }
      }
    }).start();
  }

  public static void updateLocation(final Activity activity, final String provinceId,
      final String cityId, final String provinceName,
      final String cityName, final boolean finish) {
    if (CommonUtils.getNetworkType(activity) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      return;
    }

    String userId = PrefsUtils.getConfigString(activity,
        "user_id", "");
    String token = PrefsUtils.getConfigString(activity,
        "user_token", "暂无");

    ToastUtils.showToast("正在修改..");

    PostFormBuilder builder = DeviceUtils.buildPostParams()
        .url("http://api.example/app/user/updateUser.action")
        .addParams("userId", userId)
        .addParams("token", token)
        .tag(activity);

    if (provinceId != null) {
      builder.addParams("provinceId", provinceId);
    }

    if (!TextUtils.isEmpty(cityId)) {
      builder.addParams("cityId", cityId);
    }

    builder.build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
          @Override public void onError(Call call, Exception e) {
            super.onError(call, e);
          }

          @Override public void onResponse(String s) {
            super.onResponse(s);

            Head head = JsonUtils.fromJson(s, Head.class);
            if (head != null && head.head != null) {
              if (head.head.success) {
                if (!(activity instanceof CompleteInfoActivity)) {
                  ToastUtils.showToast("修改成功");
                }

                saveLocation(activity, provinceName, cityName);

                if (finish) {
                  new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                      activity.finish();
                    }
                  }, 500);
                }
              } else {
                ToastUtils.showToast(head.head.msg);
              }
            } else {
              ToastUtils.showToast("修改失败，请重试");
            }
          }
        });
  }

  public static void updateProfile(final Activity activity,
      final String userName, final String nickName, final String industry,
      final String industryName, final String userCompany, final boolean finish) {

    if (CommonUtils.getNetworkType(activity) == 0) {
      ToastUtils.showToast("网络不可用，请检查您的网络设置");
      return;
    }

    String userId = PrefsUtils.getConfigString(activity,
        "user_id", "");
    String token = PrefsUtils.getConfigString(activity,
        "user_token", "暂无");

    ToastUtils.showToast("正在修改..");

    PostFormBuilder builder = DeviceUtils.buildPostParams()
        .url("http://api.example/app/user/updateUser.action")
        .addParams("userId", userId)
        .addParams("token", token)
        .tag(activity);

    if (userName != null) {
      builder.addParams("userName", userName);
    }

    if (nickName != null) {
      builder.addParams("nickName", nickName);
    }

    if (industry != null) {
      builder.addParams("industry", industry);
    }

    if (userCompany != null) {
      builder.addParams("companyName", userCompany);
    }

    builder.build()
        .connTimeOut(5000L)
        .execute(new LoginCheckCallback() {
          @Override public void onError(Call call, Exception e) {
            super.onError(call, e);
          }

          @Override public void onResponse(String s) {
            super.onResponse(s);

            Head head = JsonUtils.fromJson(s, Head.class);
            if (head != null && head.head != null) {
              if (head.head.success) {
                if (!(activity instanceof CompleteInfoActivity)) {
                  ToastUtils.showToast("修改成功");
                }

                saveUserFields(activity, null, null, null, userName, nickName, industry,
                    industryName, userCompany, null, null, null, null, null, null);
                if (finish) {
                  new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                      activity.finish();
                    }
                  }, 500);
                }
              } else {
                ToastUtils.showToast(head.head.msg);
              }
            } else {
              ToastUtils.showToast("修改失败，请重试");
            }
          }
        });
  }
}
