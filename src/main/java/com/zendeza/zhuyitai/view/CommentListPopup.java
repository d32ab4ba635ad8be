/*
 * Shows an article's comments in a popup that takes two thirds of the screen height, lets the user
 * post comments and replies, and keeps unsent text as drafts. The constructor inflates and binds
 * the layout, sets up two input dialogs in initViews, then calls loadComments. Each response goes
 * to showComments, which appends top-level rows with their embedded replies and wires their click
 * handlers. A row's reply-count button pages through further replies with loadChildComments and
 * showChildComments, tracking the next page per parent in childPageMap. sendComment posts text
 * under replyCommentId and, on success, resets paging and reloads from page one.
 */
package com.zendeza.zhuyitai.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.CommentChild;
import com.zendeza.zhuyitai.bean.CommentList;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.ui.CheckUserActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.LogInActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.SpanUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.info.CommentPopup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.qqtheme.framework.popup.BasicPopup;
import okhttp3.Call;

/**
 * BasicPopup supplies show/dismiss and the root view. makeContentView hands back the layout
 * inflated in the constructor.
 */
public class CommentListPopup extends BasicPopup<View> {
    /**
     * Created once from the activity and reused for every top-level and reply row.
     */
    private final LayoutInflater inflater;
    private Activity activity;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.title)
    PFLightTextView title;
    @BindView(R.id.text_no_data)
    PFLightTextView textNoData;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.text_more)
    PFLightTextView textMore;
    @BindView(R.id.write_comment)
    PFLightTextView writeComment;
    /**
     * Next page of top-level comments to request. It starts at 1, goes up only when the server
     * reports more pages, and is reset to 1 after a successful send.
     */
    private int page = 1;
    private RelativeLayout contentView;
    private String articleId;
    /**
     * Shown in the title. A value of 0 is replaced by the size of the first page received, and
     * every successful send adds one.
     */
    private int commentCount;
    private CommentPopup commentInputPopup; // 评论输入框，用于输入一级评论内容
    private CommentPopup replyInputPopup; // 评论输入框，用于输入二级评论内容
    private String reportUrlPrefix; // 举报URL前缀
    /**
     * Empty string means a top-level comment. A reply button sets it to the id of the tapped
     * comment, which sendComment then sends as parentId and replyDrafts uses as the draft key.
     */
    private String replyCommentId = ""; // 二级评论父评论ID
    private TextView draftView; // 草稿视图
    /**
     * Set just before the top-level dialog is dismissed, so its dismiss listener does not turn the
     * text into a draft while it is being sent. Only the failure paths in sendComment set it back
     * to false.
     */
    private boolean submitting = false; // 是否正在发送评论
    /**
     * Read on every write or reply tap rather than once, so the six-argument constructor can turn
     * it off after the base constructor has run.
     */
    private boolean commentAllowed = true; // 是否能评论
    /**
     * Loading overlay, toggled only through setLoading.
     */
    @BindView(R.id.layout_load)
    FrameLayout layoutLoad;
    // k - 一级评论ID, v - 页码
    private LinkedHashMap<String, Integer> childPageMap = new LinkedHashMap<>();
    // k - 被回复的评论ID, v - 草稿评论
    private LinkedHashMap<String, String> replyDrafts = new LinkedHashMap<>();

    /**
     * The order matters: ButterKnife.bind must run before initViews and the height change, because
     * both use the bound views. The first page is requested as soon as the popup is built, before
     * it is shown.
     */
    public CommentListPopup(Activity activity, String articleId, int commentCount,
                            String reportUrlPrefix, TextView draftView) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.articleId = articleId;
        this.commentCount = commentCount;
        this.reportUrlPrefix = reportUrlPrefix;
        this.draftView = draftView;
        contentView = (RelativeLayout) inflater.inflate(R.layout.popup_show_comment,
                getRootView(), false);
        ButterKnife.bind(this, contentView);
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).height = DisplayUtils.getScreenHeight(this.activity) * 2 / 3;
        initViews();
        loadComments();
    }

    /**
     * 0. 读取评论
     */
    private void loadComments() {
        // The overlay is shown before the network check, so every early return has to hide it
        // again.
        setLoading(true);
        // A network type of 0 is treated as no connection. No request is made and the current page
        // is left unchanged.
        if (CommonUtils.getNetworkType(BaseApplication.getAppContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoading(false);
            return;
        }
        // POSTs the article id with the current page. The response is handled by showComments,
        // which decides whether page advances.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/article/comment/l1Page")
                .addParams("articleId", articleId)
                .addParams("page", String.valueOf(page))
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // On failure only the overlay is hidden; page stays the same, so tapping
                        // load-more retries the same page.
                        setLoading(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("评论：" + response);
                        // The overlay is hidden before parsing, so a response that showComments
                        // rejects still leaves the list usable.
                        setLoading(false);
                        showComments(response);
                    }
                });
    }

    /**
     * Sets up the header from commentCount, the two input dialogs and the load-more button. It is
     * called once from the constructor.
     */
    private void initViews() {
        // The header starts from the count passed by the caller. showComments corrects a 0 once
        // real rows arrive.
        if (commentCount == 0) {
            title.setText("暂无评论");
            textNoData.setVisibility(View.VISIBLE);
        } else {
            title.setText("共" + commentCount + "条评论");
            textNoData.setVisibility(View.GONE);
        }
        // Hidden until showComments sees pageNum below pages.
        textMore.setVisibility(View.GONE);
        commentInputPopup = new CommentPopup(activity);
        commentInputPopup.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentInputPopup.dismiss();
            }
        });
        // Send handler for top-level comments. Empty text is rejected with a toast and the dialog
        // stays open.
        commentInputPopup.setSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(commentInputPopup.getCommentText())) {
                    ToastUtils.showToast("请先输入内容");
                    return;
                }
                // Must come before dismiss(): the dismiss listener checks submitting, and without
                // this the text would briefly be shown as a draft while the send is in progress.
                submitting = true;
                commentInputPopup.dismiss();
                // The dialog's text is read after dismiss(), so the edit keeps its content until
                // sendComment clears it on success.
                sendComment(commentInputPopup.getCommentText(), 1);
            }
        });
        // 输入对话框
        commentInputPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 非点击发送键
                if (!submitting) {
                    // Closing without sending copies the typed text into the draft views through
                    // restoreDraft.
                    restoreDraft();
                }
            }
        });
        // Separate dialog for replies, so a reply being written does not overwrite the top-level
        // draft.
        replyInputPopup = new CommentPopup(activity);
        replyInputPopup.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyInputPopup.dismiss();
            }
        });
        // Send handler for replies. Unlike the top-level send, it does not set submitting.
        replyInputPopup.setSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(replyInputPopup.getCommentText())) {
                    ToastUtils.showToast("请先输入内容");
                    return;
                }
                // Dismissing first lets the dismiss listener save the text under replyCommentId. A
                // successful send then removes that entry, while a failed one leaves it to refill
                // the dialog on the next tap.
                replyInputPopup.dismiss();
                sendComment(replyInputPopup.getCommentText(), 2);
            }
        });
        // 输入对话框
        replyInputPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 记录并保存草稿
                if (!TextUtils.isEmpty(replyCommentId)) {
                    // Stores whatever text is in the box, including an empty string, under the
                    // comment being replied to. Example: tapping reply on comment "42", typing
                    // "ok" and closing gives replyDrafts {"42" -> "ok"}.
                    replyDrafts.put(replyCommentId, replyInputPopup.getCommentText());
                }
            }
        });
        // Each tap requests the current value of page, which showComments has already advanced,
        // and new rows are appended below the existing ones.
        textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        setAnimationStyle(R.style.Animation_CustomPopup);
        // Must run after binding, because it sets a transition on layoutList.
        setupLayoutAnimation();
    }

    /**
     * 显示二级评论
     *
     * @param body          返回的JSON
     * @param parentId      父评论ID
     * @param commentHolder 一级评论的ViewHolder
     */
    private void showChildComments(String body, final String parentId, final CommentHolder commentHolder) {
        CommentChild childJson = JsonUtils.fromJson(body,
                CommentChild.class);
        // A null parse result or missing head is ignored without any message. A head that reports
        // failure shows the server's msg.
        if (childJson == null || childJson.head == null) {
            return;
        }
        if (!childJson.head.success) {
            ToastUtils.showToast(childJson.head.msg);
            return;
        }
        if (childJson.body == null) {
            return;
        }
        List<CommentChild.BodyBean.ListBean> list = childJson.body.list;
        // No more replies: the button text becomes "收起", so the next tap takes the collapse branch
        // in showComments.
        if (list == null || list.size() == 0) {
            if (commentHolder.textMore != null) {
                commentHolder.textMore.setText("收起");
            }
            return;
        }
        // The holder's views may have been released; in that case nothing is appended and the page
        // counter is not advanced.
        if (commentHolder.layoutChildCommentContent == null) {
            return;
        }
        // 更新按钮文本
        if (childJson.body.pageNum < childJson.body.pages) {
            // loadChildComments always stores a page for parentId before it makes the request, so
            // the unboxing here has a value to read.
            int oldPage = childPageMap.get(parentId);
            childPageMap.put(parentId, oldPage + 1);
            commentHolder.textMore.setText("共" + childJson.body.total + "条回复");
        } else {
            commentHolder.textMore.setText("收起");
        }
        // 构造子评论View
        for (CommentChild.BodyBean.ListBean l : childJson.body.list) {
            final View childView = inflater.inflate(R.layout.item_comment_popup_child,
                    commentHolder.layoutChildCommentContent, false);
            final ChildHolder childHolder = new ChildHolder(childView);
            childHolder.textName.setText(l.createUser.nickName);
            String replyName = "";
            // The "回复 name：" prefix is added only when the reply has a parent author with a
            // non-empty nickname.
            if (l.parentCreator != null && !TextUtils.isEmpty(l.parentCreator.nickName)) {
                replyName = "回复 " + l.parentCreator.nickName + "：";
            }
            if (TextUtils.isEmpty(replyName)) {
                childHolder.textContent.setText(l.commentContent);
            } else {
                // The prefix "回复 " is 3 characters, so the span covers just the nickname. For
                // nickname "Tom" it colours characters 3 to 6 grey and leaves the colon and the
                // body uncoloured.
                SpannableStringBuilder builder = SpanUtils.applyColorSpan(replyName + l.commentContent,
                        3, 3 + l.parentCreator.nickName.length(), Color.parseColor("#ABABAB"));
                childHolder.textContent.setText(builder);
            }
            childHolder.textTime.setText(l.createDateStr);
            // An empty string is set explicitly when there is no city.
            if (!TextUtils.isEmpty(l.fromCity)) {
                childHolder.textArea.setText("来自" + l.fromCity);
            } else {
                childHolder.textArea.setText("");
            }
            // 查看用户
            final String userId = l.createUser.userId;
            final String userNickName = l.createUser.nickName;
            childHolder.textName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent checkIntent = new Intent(CommentListPopup.this.a, CheckUserActivity.class);
                    checkIntent.putExtra("userId", userId);
                    checkIntent.putExtra("toolbar_title", userNickName);
                    CommentListPopup.this.a.startActivity(checkIntent);
                }
            });
            // 举报评论
            final String reportUrl = reportUrlPrefix + l.commentId;
            childHolder.imageReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent reportIntent = new Intent(activity, H5Activity.class);
                    reportIntent.putExtra("h5_url", reportUrl);
                    activity.startActivity(reportIntent);
                }
            });
            // 回复评论
            final String childId = l.commentId;
            final String replyNickName = l.createUser.nickName;
            childHolder.imageComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disallowed commenting is checked before login, so a logged-out user on a
                    // locked article only sees the lock message.
                    if (!commentAllowed) {
                        ToastUtils.showToast("此内容禁止评论");
                        return;
                    }
                    // A missing token defaults to "暂无", and that value is treated as not logged
                    // in. The login screen is then started with FLAG_ACTIVITY_NEW_TASK.
                    String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                    if ("暂无".equals(userToken)) {
                        ToastUtils.showToast("尚未登录，请您先登录");
                        Intent logInIntent = new Intent(activity, LogInActivity.class);
                        logInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(logInIntent);
                        return;
                    }
                    if (replyInputPopup != null) {
                        final EditText editText = replyInputPopup.getCommentEdit();
                        editText.setHint("回复 " + replyNickName + "：");
                        // Refills the dialog with this comment's saved draft. A missing entry
                        // gives null, which an EditText shows as empty. The cursor is then moved
                        // to the end.
                        editText.setText(replyDrafts.get(childId));
                        editText.setSelection(editText.getText().length());
                        // After this, sendComment posts this reply's id as parentId, so answering
                        // a reply attaches to that reply rather than to its top-level comment.
                        if (!childId.equals(replyCommentId)) {
                            replyCommentId = childId;
                        }
                        replyInputPopup.show();
                        // The keyboard is requested 200 ms after show() instead of at once.
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.showKeyboard(activity, editText);
                            }
                        }, 200);
                    }
                }
            });
            // 添加View
            commentHolder.layoutChildCommentContent.addView(childView);
        }
    }

    /**
     * 1. 显示评论
     *
     * @param body 返回的JSON
     */
    private void showComments(String body) {
        CommentList commentJson = JsonUtils.fromJson(body, CommentList.class);
        // Same checks as showChildComments: a null or headless parse is ignored quietly, and a
        // head that reports failure shows its msg.
        if (commentJson == null || commentJson.head == null) {
            return;
        }
        if (!commentJson.head.success) {
            ToastUtils.showToast(commentJson.head.msg);
            return;
        }
        if (commentJson.body == null) {
            return;
        }
        List<CommentList.BodyBean.ListBean> list = commentJson.body.list;
        // An empty page hides load-more and changes nothing else. The title keeps its count.
        if (list == null || list.size() == 0) {
            if (textMore != null) {
                textMore.setVisibility(View.GONE);
            }
            return;
        }
        if (layoutList == null) {
            return;
        }
        // 更新标题
        if (commentCount == 0) {
            commentCount = commentJson.body.list.size();
            title.setText("共" + commentCount + "条评论");
            textNoData.setVisibility(View.GONE);
        }
        // 更新按钮文本
        if (commentJson.body.pageNum < commentJson.body.pages) {
            page++;
            textMore.setVisibility(View.VISIBLE);
        } else {
            textMore.setVisibility(View.GONE);
        }
        // Each server item becomes one inflated row with its own CommentHolder. Rows are appended
        // to layoutList, so earlier pages stay on screen.
        for (CommentList.BodyBean.ListBean l : commentJson.body.list) {
            final View linearView = inflater.inflate(R.layout.item_comment_popup_list, layoutList, false);
            final CommentHolder commentHolder = new CommentHolder(linearView);
            ImageLoader.loadImage(commentHolder.imageHead, l.createUser.imgUrl);
            commentHolder.textName.setText(l.createUser.nickName);
            // Only authors flagged 1 get a clickable avatar and name. For all other top-level
            // authors these views do nothing.
            if (l.createUser.isNewsColumnist == 1) {
                // 查看头像信息
                final String userId = l.createUser.userId;
                final String userNickName = l.createUser.nickName;
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent checkIntent = new Intent(CommentListPopup.this.a, CheckUserActivity.class);
                        checkIntent.putExtra("userId", userId);
                        checkIntent.putExtra("toolbar_title", userNickName);
                        CommentListPopup.this.a.startActivity(checkIntent);
                    }
                };
                commentHolder.imageHead.setOnClickListener(onClickListener);
                commentHolder.textName.setOnClickListener(onClickListener);
            }
            commentHolder.textContent.setText(l.commentContent);
            // 判断是否有二级评论
            if (l.children != null && l.children.size() > 0) {
                commentHolder.layoutChildComment.setVisibility(View.VISIBLE);
                ArrayList<String> ids = new ArrayList<>();
                for (CommentList.BodyBean.ListBean.ChildrenBean c : l.children) {
                    ids.add(c.commentId);
                    final View childView = inflater.inflate(R.layout.item_comment_popup_child,
                            commentHolder.layoutChildCommentContent, false);
                    final ChildHolder childHolder = new ChildHolder(childView);
                    // Each embedded reply row is tagged with its comment id.
                    childView.setTag(c.commentId);
                    childHolder.textName.setText(c.createUser.nickName);
                    String replyName = "";
                    if (c.parentCreator != null && !TextUtils.isEmpty(c.parentCreator.nickName)) {
                        replyName = "回复 " + c.parentCreator.nickName + "：";
                    }
                    if (TextUtils.isEmpty(replyName)) {
                        childHolder.textContent.setText(c.commentContent);
                    } else {
                        // Same span arithmetic as in showChildComments: the colouring starts after
                        // the 3-character "回复 " prefix.
                        SpannableStringBuilder builder = SpanUtils.applyColorSpan(replyName + c.commentContent,
                                3, 3 + c.parentCreator.nickName.length(), Color.parseColor("#ABABAB"));
                        childHolder.textContent.setText(builder);
                    }
                    childHolder.textTime.setText(c.createDateStr);
                    if (!TextUtils.isEmpty(c.fromCity)) {
                        childHolder.textArea.setText("来自" + c.fromCity);
                    } else {
                        childHolder.textArea.setText("");
                    }
                    // 查看用户
                    final String userId = c.createUser.userId;
                    final String userNickName = c.createUser.nickName;
                    childHolder.textName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent checkIntent = new Intent(CommentListPopup.this.a, CheckUserActivity.class);
                            checkIntent.putExtra("userId", userId);
                            checkIntent.putExtra("toolbar_title", userNickName);
                            CommentListPopup.this.a.startActivity(checkIntent);
                        }
                    });
                    // 举报评论
                    final String reportUrl = reportUrlPrefix + c.commentId;
                    childHolder.imageReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                            if ("暂无".equals(userToken)) {
                                ToastUtils.showToast("尚未登录，请您先登录");
                                Intent logInIntent = new Intent(activity, LogInActivity.class);
                                logInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(logInIntent);
                                return;
                            }
                            Intent reportIntent = new Intent(activity, H5Activity.class);
                            reportIntent.putExtra("h5_url", reportUrl);
                            activity.startActivity(reportIntent);
                        }
                    });
                    // 回复评论
                    final String childId = c.commentId;
                    final String replyNickName = c.createUser.nickName;
                    childHolder.imageComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!commentAllowed) {
                                ToastUtils.showToast("此内容禁止评论");
                                return;
                            }
                            String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                            if ("暂无".equals(userToken)) {
                                ToastUtils.showToast("尚未登录，请您先登录");
                                Intent logInIntent = new Intent(activity, LogInActivity.class);
                                logInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(logInIntent);
                                return;
                            }
                            if (replyInputPopup != null) {
                                final EditText editText = replyInputPopup.getCommentEdit();
                                editText.setHint("回复 " + replyNickName + "：");
                                editText.setText(replyDrafts.get(childId));
                                editText.setSelection(editText.getText().length());
                                if (!childId.equals(replyCommentId)) {
                                    replyCommentId = childId;
                                }
                                replyInputPopup.show();
                                editText.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonUtils.showKeyboard(activity, editText);
                                    }
                                }, 200);
                            }
                        }
                    });
                    // 添加View
                    commentHolder.layoutChildCommentContent.addView(childView);
                }
                // The more button appears only when the total number of replies is above 3. For
                // example, a childrenNum of 7 shows "共7条回复", while 3 or fewer hides it.
                if (l.childrenNum > 3) {
                    commentHolder.textMore.setVisibility(View.VISIBLE);
                    commentHolder.textMore.setText("共" + l.childrenNum + "条回复");
                    // 点击查看二级评论
                    final String parentId = l.commentId;
                    commentHolder.textMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button's text is its state: "收起" means everything has been
                            // loaded and the tap collapses, any other text means the tap loads the
                            // next page.
                            if ("收起".equals(commentHolder.textMore.getText().toString())) {
                                // Resets this parent to page 2, so expanding again fetches the
                                // pages after the first three replies once more.
                                childPageMap.put(parentId, 2);
                                // 移除只显示前三条评论以外的二级评论View
                                for (int i = commentHolder.layoutChildCommentContent.getChildCount() - 1;
                                     i >= 3; i--) {
                                    commentHolder.layoutChildCommentContent.removeViewAt(i);
                                }
                                commentHolder.textMore.setText("共" + l.childrenNum + "条回复");
                            } else {
                                // The first tap finds no entry in childPageMap, so
                                // loadChildComments starts at page 2.
                                loadChildComments(parentId, commentHolder);
                            }
                        }
                    });
                } else {
                    commentHolder.textMore.setVisibility(View.GONE);
                }
            } else {
                // Without embedded replies the whole reply area is hidden, including the more
                // button, even when childrenNum is larger.
                commentHolder.layoutChildComment.setVisibility(View.GONE);
            }
            commentHolder.textTime.setText(l.createDateStr);
            if (!TextUtils.isEmpty(l.fromCity)) {
                commentHolder.textArea.setText("来自" + l.fromCity);
            } else {
                commentHolder.textArea.setText("");
            }
            // 举报评论
            final String reportUrl = reportUrlPrefix + l.commentId;
            commentHolder.imageReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                    if ("暂无".equals(userToken)) {
                        ToastUtils.showToast("尚未登录，请您先登录");
                        Intent logInIntent = new Intent(activity, LogInActivity.class);
                        logInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(logInIntent);
                        return;
                    }
                    Intent reportIntent = new Intent(activity, H5Activity.class);
                    reportIntent.putExtra("h5_url", reportUrl);
                    activity.startActivity(reportIntent);
                }
            });
            // 回复评论
            final String parentId = l.commentId;
            final String replyNickName = l.createUser.nickName;
            commentHolder.imageComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!commentAllowed) {
                        ToastUtils.showToast("此内容禁止评论");
                        return;
                    }
                    String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                    if ("暂无".equals(userToken)) {
                        ToastUtils.showToast("尚未登录，请您先登录");
                        Intent logInIntent = new Intent(activity, LogInActivity.class);
                        logInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(logInIntent);
                        return;
                    }
                    if (replyInputPopup != null) {
                        final EditText editText = replyInputPopup.getCommentEdit();
                        editText.setHint("回复 " + replyNickName + "：");
                        editText.setText(replyDrafts.get(parentId));
                        editText.setSelection(editText.getText().length());
                        if (!parentId.equals(replyCommentId)) {
                            replyCommentId = parentId;
                        }
                        replyInputPopup.show();
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.showKeyboard(activity, editText);
                            }
                        }, 200);
                    }
                }
            });
            // 添加View
            layoutList.addView(linearView);
        }
    }

    /**
     * 1. 读取二级评论
     *
     * @param parentId      父评论ID
     * @param commentHolder 一级评论的ViewHolder
     */
    private void loadChildComments(final String parentId, final CommentHolder commentHolder) {
        setLoading(true);
        if (CommonUtils.getNetworkType(BaseApplication.getAppContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoading(false);
            return;
        }
        // Pages after the first come from here; for example, the first tap stores 2 and requests
        // page 2. showChildComments advances the stored value only when more pages remain.
        int tempPage = 2;
        if (childPageMap.containsKey(parentId)) {
            tempPage = childPageMap.get(parentId);
        } else {
            childPageMap.put(parentId, 2);
        }
        // POSTs the parent id and page. The holder is captured, so the response fills that same
        // row.
        DeviceUtils.buildPostParams()
                .url("http://app.example/app/article/comment/kidPage")
                .addParams("parentId", parentId)
                .addParams("page", String.valueOf(tempPage))
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoading(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("二级评论：" + response);
                        setLoading(false);
                        // The row's holder is passed on so the new replies are appended under the
                        // comment that was tapped.
                        showChildComments(response, parentId, commentHolder);
                    }
                });
    }

    /**
     * 加载动画
     */
    private void setupLayoutAnimation() {
        // Rows added to layoutList animate in, using the transition's own default appearing
        // animator.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING,
                transition.getAnimator(LayoutTransition.APPEARING));
        layoutList.setLayoutTransition(transition);
    }

    /**
     * 2.发送评论 sendType : 1 - 一级评论，2 - 二级评论
     *
     * @param sendType 1-发表评论，2-回复评论
     * @param content  评论内容
     */
    private void sendComment(final String content, final int sendType) {
        // Shared by both dialogs. sendType 1 is a top-level comment, whose failures bring the text
        // back as a draft, and 2 is a reply, whose draft is kept in replyDrafts instead.
        setLoading(true);
        if (CommonUtils.getNetworkType(BaseApplication.getAppContext()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoading(false);
            // Clearing submitting before restoreDraft is required, because restoreDraft returns
            // early while the flag is set.
            if (sendType == 1) {
                submitting = false;
                // 显示至草稿箱
                restoreDraft();
            }
            return;
        }
        // Sends as a GET with the content in the parameters. parentId is replyCommentId, which is
        // empty for top-level comments.
        DeviceUtils.buildGetParams()
                .url("http://app.example/app/article/comment/save")
                .addParams("articleId", articleId)
                .addParams("parentId", replyCommentId)
                .addParams("commentContent", content)
                .tag(this.toString())
                .build()
                .connTimeOut(5000L)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        setLoading(false);
                        if (sendType == 1) {
                            submitting = false;
                            // 显示至草稿箱
                            restoreDraft();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong("发送评论：" + response);
                        setLoading(false);
                        // Only the head of the response is read. Without one, nothing is toasted
                        // and a type-1 send returns as a draft.
                        Head head = JsonUtils.fromJson(response, Head.class);
                        if (head == null || head.head == null) {
                            if (sendType == 1) {
                                submitting = false;
                                // 显示至草稿箱
                                restoreDraft();
                            }
                            return;
                        }
                        // The server message is toasted whether the save succeeded or failed.
                        ToastUtils.showToast(head.head.msg);
                        if (!head.head.success) {
                            if (sendType == 1) {
                                submitting = false;
                                // 显示至草稿箱
                                restoreDraft();
                            }
                            return;
                        }
                        // 清空评论内容与刷新列表
                        if (sendType == 1) {
                            if (commentInputPopup != null) {
                                commentInputPopup.getCommentEdit().setText("");
                            }
                            if (draftView != null) {
                                draftView.setText("");
                            }
                            if (writeComment != null) {
                                writeComment.setText("");
                            }
                        } else {
                            // Uses replyCommentId before it is reset below, so the draft of the
                            // comment that was just answered is the one removed.
                            replyDrafts.remove(replyCommentId);
                        }
                        // Both comments and replies add one to the title count.
                        commentCount++;
                        if (title != null) {
                            title.setText("共" + commentCount + "条评论");
                        }
                        // The reload starts from page 1 with an empty list and no reply paging, so
                        // every row is rebuilt and none appear twice.
                        page = 1;
                        replyCommentId = "";
                        childPageMap.clear();
                        layoutList.removeAllViews();
                        loadComments();
                    }
                });
    }

    /**
     * 显示到草稿
     */
    private void restoreDraft() {
        // No draft is written while a top-level send is in progress.
        if (submitting) {
            return;
        }
        if (commentInputPopup != null) {
            String commentText = commentInputPopup.getCommentText();
            if (TextUtils.isEmpty(commentText)) {
                return;
            }
            // The prefix "[草稿]" is 4 characters, so the range 0 to 4 colours just that tag in red.
            // The space and the text stay in their normal colour.
            SpannableStringBuilder builder = SpanUtils.applyColorSpan(
                    "[草稿] " + commentText, 0, 4, DisplayUtils.getColor(R.color.red3));
            if (writeComment != null) {
                writeComment.setText(builder);
            }
            // draftView is the outside view passed in by the caller, so the draft is also visible
            // after the popup is closed.
            if (draftView != null) {
                draftView.setText(builder);
            }
        }
    }

    /**
     * 是否正在读取评论
     *
     * @param loading 是否显示加载视图
     */
    public void setLoading(boolean loading) {
        // layoutLoad can be null once the bindings are gone, so every call checks it first.
        if (layoutLoad != null) {
            layoutLoad.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected View makeContentView() {
        // Returns the layout inflated in the constructor; no new view is created per call.
        return contentView;
    }

    @OnClick({R.id.image_close, R.id.write_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close: // 关闭
                // Dismisses 200 ms after the tap instead of at once.
                imageClose.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
                break;
            case R.id.write_comment: // 评论
                if (!commentAllowed) {
                    ToastUtils.showToast("此内容禁止评论");
                    return;
                }
                String userToken = PrefsUtils.getConfigString(activity, "user_token", "暂无");
                if ("暂无".equals(userToken)) {
                    ToastUtils.showToast("尚未登录，请您先登录");
                    Intent logInIntent = new Intent(activity, LogInActivity.class);
                    logInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(logInIntent);
                    return;
                }
                // replyCommentId is cleared right after show(). Everything sent from this dialog
                // is therefore top-level, even after an earlier reply tap.
                if (commentInputPopup != null) {
                    commentInputPopup.show();
                    replyCommentId = "";
                    final EditText editText = commentInputPopup.getCommentEdit();
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showKeyboard(activity, editText);
                        }
                    }, 200);
                }
                break;
        }
    }

    /**
     * Holds the views of one top-level row. It is filled through the matching _ViewBinding when
     * constructed and then used only while showComments and showChildComments fill that row.
     */
    static class CommentHolder {
        @BindView(R.id.image_head)
        SimpleDraweeView imageHead;
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_content)
        PFLightTextView textContent;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_area)
        PFLightTextView textArea;
        @BindView(R.id.image_report)
        ImageView imageReport;
        @BindView(R.id.image_comment)
        ImageView imageComment;
        @BindView(R.id.layout_child_comment_content)
        LinearLayout layoutChildCommentContent;
        @BindView(R.id.layout_child_comment)
        LinearLayout layoutChildComment;
        @BindView(R.id.text_more)
        PFLightTextView textMore;

        /**
         * Binding happens in the constructor, so every field can be used as soon as new returns.
         */
        public CommentHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of one reply row. It is built for each row by both showComments and
     * showChildComments.
     */
    static class ChildHolder {
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_content)
        PFLightTextView textContent;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_area)
        PFLightTextView textArea;
        @BindView(R.id.image_report)
        ImageView imageReport;
        @BindView(R.id.image_comment)
        ImageView imageComment;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Any allowComment other than 1 disables writing and replying; for example, 0 or 2 makes every
     * write or reply tap show "此内容禁止评论". Loading and reporting still work.
     */
    public CommentListPopup(Activity activity, String articleId, int commentCount,
                            String reportUrlPrefix, TextView draftView, int allowComment) {
        this(activity, articleId, commentCount, reportUrlPrefix, draftView);
        if (allowComment != 1) {
            commentAllowed = false;
        }
    }
}
