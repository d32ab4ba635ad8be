/*
 * Tests another user's page. Opening it for user 77 while logged in as 42 fetches the profile,
 * posts and expert services, and the follow button alternates between follow and cancel requests.
 * The fans and follows counters open their list screens, and the follows screen loads followed
 * tags and users and can unfollow a tag from its first row. Other tests show that a follow made on
 * a page opened from the recommended authors list updates that list's row, that the fans link
 * works when the profile fails, that one's own page has no follow button, and that a logged-out
 * follow goes to login.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's page with posts, follows and fans; following the author and a tag. */
@RunWith(RobolectricTestRunner.class)
public class CheckUserActivityTest {
    /**
     * Reads intents from the application's shadow, so activities started from any screen in the
     * test are seen in order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Stores a user id, a token and a nick name; the page compares the stored id with its userId
     * extra, as the own-page test shows.
     */
    private static void logIn(String userId) {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", userId);
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "nick_name", "建筑小王");
    }

    @Test
    public void userPageShowsPostsFollowsAndFans() throws Exception {
        StandInServer server = Data.server();
        logIn("42");
        Activity activity = App.open(CheckUserActivity.class.getName(), "userId=77");
        // The profile request sends both the viewed user and the logged-in user, the latter as
        // loginId.
        StandInServer.Request user = server.await("comm/getUserInfo.action", 5000);
        assertEquals("77", user.fields.get("userId"));
        assertEquals("42", user.fields.get("loginId"));
        assertEquals("77", server.await("info/getInfosByUserId.action", 5000).fields.get("userId"));
        assertEquals("77", server.await("expert/getExpertService.action", 5000).fields.get("expertId"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("医院建筑设计师，专注洁净手术部与医疗工艺设计。"));
        // The counts 8 and 36 are only checked as present somewhere in the screen text, not tied
        // to a label.
        assertTrue(text.contains("8") && text.contains("36"));
        assertTrue(text.contains("新建综合医院的洁净手术部设计要点"));

        // Clearing the recorded requests keeps the follow awaits from matching requests sent when
        // the page opened.
        server.clear();
        activity.findViewById(R.id.iv_attention).performClick();
        assertEquals("77", server.await("news/concernUser.action", 5000).fields.get("user_id"));
        Screens.idle(300);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The same button sends the cancel request on the second click, so it follows the follow
        // state set by the first response.
        activity.findViewById(R.id.iv_attention).performClick();
        assertEquals("77", server.await("news/cancelConcernUser.action", 5000).fields.get("user_id"));
        Screens.idle(300);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());

        // The fans list opens through next(), and the new screen requests the fans of user 77.
        activity.findViewById(R.id.ll_fans).performClick();
        App.open(next());
        assertEquals("77", server.await("news/getConcernUserFansListAll.action", 5000).fields.get("user_id"));
        Screens.idle(300);
        assertTrue(Screens.text().contains("设计院小李"));

        // The follows screen loads two lists, tags and users, both for user 77.
        activity.findViewById(R.id.ll_attention).performClick();
        Activity follows = App.open(next());
        assertEquals("77", server.await("news/getConcernLableListAll.action", 5000).fields.get("user_id"));
        assertEquals("77", server.await("news/getConcernUserListAll.action", 5000).fields.get("user_id"));
        Screens.idle(300);
        assertTrue(Screens.text().contains("医建观察"));
        // The first row of the follows recycler is the followed tag t1, and its follow icon sends
        // the tag cancel request.
        RecyclerView topics = follows.findViewById(R.id.recycler);
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_attention).performClick();
        assertEquals("t1", server.await("news/cancelConcernLable.action", 5000).fields.get("lable_id"));
        Screens.idle(300);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followFromTheAuthorsPageShowsInTheCertifiedAuthorList() throws Exception {
        // Two authors are served; the second is user 77 with concernState 0, and the row at
        // adapter position 2 is the one that opens that author's page.
        StandInServer server = Data.server("app/news/userNewsList.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"page_size\":10,\"listNum\":2,\"user_newsList\":["
                        + "{\"user_id\":\"78\",\"nick_name\":\"医建观察\",\"authen_name\":\"媒体认证\",\"is_expert\":\"0\",\"word_suggest\":\"关注医院建设行业动态\",\"concernState\":\"1\",\"newsList\":[]},"
                        + "{\"user_id\":\"77\",\"nick_name\":\"建筑小王\",\"authen_name\":\"个人认证\",\"is_expert\":\"1\",\"expert_sketch\":\"医院建筑设计师\",\"concernState\":\"0\",\"newsList\":[]}]}}");
        logIn("42");
        Activity authors = App.open(RecommendListActivity.class.getName());
        server.await("news/userNewsList.action", 5000);
        Screens.idle(500);
        RecyclerView list = authors.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Screens.click is used on the row's layout_all to open the author's page, which is then
        // launched from the recorded intent.
        Screens.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout_all));
        Activity page = App.open(next());
        page.findViewById(R.id.iv_attention).performClick();
        assertEquals("77", server.await("news/concernUser.action", 5000).fields.get("user_id"));
        Screens.idle(300);
        // After following on the opened page, the list row at position 2 carries the followed1
        // drawable as its icon tag, so the follow shows in the list the test is still holding.
        assertEquals(R.drawable.followed1, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_attention).getTag());
    }

    @Test
    public void fansOpenWhenTheProfileIsRefused() throws Exception {
        // Only the profile fails; awaiting getConcernNum shows the counts are fetched separately,
        // and the fans link still starts TheirAttentionActivity with userId 77.
        StandInServer server = Data.server("app/comm/getUserInfo.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"用户不存在\"}}");
        logIn("42");
        Activity activity = App.open(CheckUserActivity.class.getName(), "userId=77");
        server.await("news/getConcernNum.action", 5000);
        Screens.idle(500);
        activity.findViewById(R.id.ll_fans).performClick();
        Intent fans = next();
        assertEquals(TheirAttentionActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("77", fans.getStringExtra("userId"));
    }

    @Test
    public void ownPageHasNoFollowButtonAndLoggedOutFollowGoesToLogin() throws Exception {
        Data.server();
        logIn("77");
        Activity own = App.open(CheckUserActivity.class.getName(), "userId=77");
        Screens.idle(500);
        // When the stored user id equals the viewed userId, the follow button is hidden.
        assertEquals(View.GONE, own.findViewById(R.id.iv_attention).getVisibility());

        // That token value together with an empty user id puts the app in the logged-out state;
        // the follow click then toasts and starts LogInActivity.
        PrefsUtils.putConfigString(own, "user_token", "暂无");
        PrefsUtils.putConfigString(own, "user_id", "");
        Activity other = App.open(CheckUserActivity.class.getName(), "userId=77");
        Screens.idle(500);
        other.findViewById(R.id.iv_attention).performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
    }
}
