/*
 * Static helpers that send a collect-state change for one item to the backend and, on a successful
 * reply, update the caller's list. Every method first stops if UserUtils.checkLogin fails or
 * CommonUtils reports network type 0. It then reads the user id and token from preferences, shows
 * a progress toast and fires an asynchronous request with a 5000 ms connect timeout. Replies
 * arrive in a LoginCheckCallback whose base handlers run, then the JSON is parsed into a bean
 * whose head carries success and msg. On success the item at the given adapter position is
 * removed, except that toggleActiveCollect may instead post a CollectStateEvent on the default
 * EventBus.
 */
package com.zendeza.zhuyitai.common;

import android.app.Activity;

import com.zendeza.zhuyitai.adapter.CollectActiveRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.CollectServiceRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.CollectZskRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.InfoUserListRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.ProfessorListRecyclerAdapter;
import com.zendeza.zhuyitai.adapter.VideoChannelListAdapter;
import com.zendeza.zhuyitai.bean.Collect;
import com.zendeza.zhuyitai.bean.CollectActive;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.eventbus.CollectStateEvent;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Holds no state; each call reads credentials afresh from preferences, so a login or logout
 * between calls is picked up on the next call.
 */
public class CollectHelper {
    /**
     * Sends collectType "1" to the same saveCollect endpoint used by cancelServiceCollect, so the
     * two methods differ only in that value and in the adapter type they update. Parameters used
     * inside the callback are final because the anonymous class captures them.
     */
    public static void cancelProfessorCollect(final Activity activity, String contentId, final String collectId,
                                              final ProfessorListRecyclerAdapter professorAdapter, final int position) {
        // When checkLogin returns false nothing else happens, and this method shows no toast of
        // its own.
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        // A network type of 0 is treated as offline, and the request is skipped after a toast.
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // A missing user id is sent as an empty string; a missing token is sent as the fixed
        // default text instead, so neither parameter is ever null.
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // The progress toast is shown before the request is built, so the user sees feedback while
        // the reply is pending.
        ToastUtils.showToast("正在取消收藏..");
        //取消收藏
        DeviceUtils.buildPostParams()
                .url("https://app.mobile-service.example/app/collect/saveCollect.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("collectType", "1") // 0：供应服务，1：专家
                .addParams("contentId", contentId)
                .addParams("collectId", collectId)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            // This override adds nothing beyond the base callback, so any error feedback comes
            // from LoginCheckCallback and the list is left unchanged.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                // The base callback sees the raw response before this method parses it.
                super.onResponse(response);
                // A null bean or null head, such as from unparsable text, falls through to the
                // busy-server toast in the else branch.
                Collect collect = JsonUtils.fromJson(response, Collect.class);
                if (collect != null && collect.head != null) {
                    Collect.HeadEntity head = collect.head;
                    // When head.success is false the server's own msg is shown and the list is
                    // left untouched.
                    if (!head.success) {
                        ToastUtils.showToast(head.msg);
                    } else {
                        ToastUtils.showToast("已取消收藏");
                        // position is the index captured when the request was sent; a null adapter
                        // lets a caller without a list use this method only for the server call.
                        if (professorAdapter != null) {
                            professorAdapter.removeItem(position);
                        }

                    }
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    /**
     * Posts infoId to cancelInfoCollect.action with no type or collect id; cancelZskCollect sends
     * the identical request and differs only in the adapter it updates.
     */
    public static void cancelInfoCollect(final Activity activity, String infoId, final InfoUserListRecyclerAdapter infoAdapter, final int position) {
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        ToastUtils.showToast("正在取消收藏..");
        //取消收藏

        DeviceUtils.buildPostParams()
                .url("https://app.mobile-service.example/app/infoCollect/cancelInfoCollect.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("infoId", infoId)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Collect collect = JsonUtils.fromJson(response, Collect.class);
                if (collect != null && collect.head != null) {
                    Collect.HeadEntity head = collect.head;
                    if (!head.success) {
                        ToastUtils.showToast(head.msg);
                    } else {
                        ToastUtils.showToast("已取消收藏");
                        if (infoAdapter != null) {
                            infoAdapter.removeItem(position);
                        }

                    }
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    /**
     * Same flow as cancelProfessorCollect with collectType "0", removing the row from a
     * CollectServiceRecyclerAdapter.
     */
    public static void cancelServiceCollect(final Activity activity, String contentId, final String collectId,
                                            final CollectServiceRecyclerAdapter serviceAdapter, final int position) {
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        ToastUtils.showToast("正在取消收藏..");
        //取消收藏
        DeviceUtils.buildPostParams()
                .url("https://app.mobile-service.example/app/collect/saveCollect.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("collectType", "0") // 0：供应服务，1：专家
                .addParams("contentId", contentId)
                .addParams("collectId", collectId)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Collect collect = JsonUtils.fromJson(response, Collect.class);
                if (collect != null && collect.head != null) {
                    Collect.HeadEntity head = collect.head;
                    if (!head.success) {
                        ToastUtils.showToast(head.msg);
                    } else {
                        ToastUtils.showToast("已取消收藏");
                        if (serviceAdapter != null) {
                            serviceAdapter.removeItem(position);
                        }

                    }
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    /**
     * Unlike the other methods this one can both collect and uncollect, and it decides the list
     * update from the state the server echoes back rather than from isCollect.
     */
    public static void toggleActiveCollect(final Activity activity, String activeId, boolean isCollect,
                                           final CollectActiveRecyclerAdapter activeAdapter, final int position) {
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String collect_state;
        String msg;
        // Maps the flag to the wire value and the matching progress toast: true gives "1" with a
        // collecting message, false gives "0" with an uncollecting message.
        if (isCollect) {
            collect_state = "1";
            msg = "正在收藏..";
        } else {
            collect_state = "0";
            msg = "正在取消收藏..";
        }
        ToastUtils.showToast(msg);
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Parameter names here are snake_case (user_id, active_id, collect_state), unlike the
        // camelCase userId used by the collect and infoCollect endpoints.
        DeviceUtils.buildPostParams()
                .url("https://app.mobile-service.example/app/collect/collectActive.action")
                .addParams("user_id", userId)
                .addParams("token", token)
                .addParams("active_id", activeId)
                .addParams("collect_state", collect_state)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                // The response is logged and the progress toast cancelled before the base callback
                // runs.
                LogUtils.logLong(" 收藏    " + response);
                ToastUtils.cancelToast();
                super.onResponse(response);
                CollectActive collectActive = JsonUtils.fromJson(response, CollectActive.class);
                // Also requires a body, since the state below is read from body.collect_state; a
                // reply without a body gives the busy-server toast.
                if (collectActive != null && collectActive.head != null && collectActive.body != null) {
                    CollectActive.HeadEntity head = collectActive.head;
                    if (!head.success) {
                        ToastUtils.showToast(head.msg);
                    } else {
                        // The toast follows the state returned by the server, not the one
                        // requested.
                        if ("0".equals(collectActive.body.collect_state)) {
                            ToastUtils.showToast("已取消收藏");
                        } else {
                            ToastUtils.showToast("收藏成功");
                        }
                    }
                    // Uncollected items are removed from the list; otherwise the new state is broadcast
                    if ("0".equals(collectActive.body.collect_state)) {
                        // Worked cases: a reply with collect_state "0" and a non-null adapter
                        // removes row position; the same reply with a null adapter posts
                        // CollectStateEvent("0"); a reply with "1" posts CollectStateEvent("1").
                        // This branch sits outside the success check, so it runs whenever a head
                        // and body are present.
                        if (activeAdapter != null) {
                            activeAdapter.removeItem(position);
                        } else {
                            EventBus.getDefault().post(new CollectStateEvent(collectActive.body.collect_state));
                        }
                    } else {
                        EventBus.getDefault().post(new CollectStateEvent(collectActive.body.collect_state));
                    }
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    /**
     * Sends the same request as cancelInfoCollect to the infoCollect endpoint and removes the row
     * from a CollectZskRecyclerAdapter on success.
     */
    public static void cancelZskCollect(final Activity activity, String infoId, final CollectZskRecyclerAdapter zskAdapter, final int position) {
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        ToastUtils.showToast("正在取消收藏..");
        //取消收藏

        DeviceUtils.buildPostParams()
                .url("https://app.mobile-service.example/app/infoCollect/cancelInfoCollect.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("infoId", infoId)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Collect collect = JsonUtils.fromJson(response, Collect.class);
                if (collect != null && collect.head != null) {
                    Collect.HeadEntity head = collect.head;
                    if (!head.success) {
                        ToastUtils.showToast(head.msg);
                    } else {
                        ToastUtils.showToast("已取消收藏");
                        if (zskAdapter != null) {
                            zskAdapter.removeItem(position);
                        }

                    }
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }

    /**
     * Differs from the other methods in three ways: it issues a GET, it parses a plain Head bean,
     * and it shows the server's msg whatever the outcome.
     */
    public static void cancelVideoCollect(final Activity activity, String articleId, final VideoChannelListAdapter videoAdapter, final int position) {
        if (!UserUtils.checkLogin(activity)) {
            return;
        }
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        ToastUtils.showToast("正在取消收藏..");
        final String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        final String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");
        // Uses the GET builder against cancelCollect, with user_id in snake_case but articleId in
        // camelCase.
        DeviceUtils.buildGetParams()
                .url("https://app.mobile-service.example/app/video/cancelCollect")
                .addParams("user_id", userId)
                .addParams("token", token)
                .addParams("articleId", articleId)
                .build().connTimeOut(5000L).execute(new LoginCheckCallback() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong(" 收藏    " + response);
                // As in toggleActiveCollect, the progress toast is cancelled and the reply logged
                // before the base callback sees it.
                ToastUtils.cancelToast();
                super.onResponse(response);
                // Head wraps another head object; the outer null check covers unparsable text and
                // the inner one a reply without a head field.
                Head head = JsonUtils.fromJson(response, Head.class);
                if (head != null && head.head != null) {
                    // The server message is toasted for both success and failure, so no fixed text
                    // is shown on success.
                    ToastUtils.showToast(head.head.msg);
                    if (head.head.success) {
                        if (videoAdapter != null) {
                            // Removal goes through removeAt rather than removeItem, and only when
                            // success is true and an adapter was supplied.
                            videoAdapter.removeAt(position);
                        }
                    }
                } else {
                    ToastUtils.showToast("服务器繁忙，请重试");
                }
            }
        });
    }
}
