/*
 * Tests the collections screen, whose tabs each load their own kind of item. Login state comes
 * from user_id and user_token stored in preferences, and a placeholder token makes the screen show
 * a toast, start login and finish. The tests check the request fields, the rows shown and
 * cancelling by long press. One test also checks that a failed knowledge page is asked for again
 * after the server's answer file is rewritten.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.fragment.ZskCollectFragment;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections, one tab a kind; only a logged-in user may see them. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {
    @Test
    public void eachTabShowsItsCollectedItems() throws Exception {
        StandInServer server = App.server();
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        App.open(MyCollectActivity.class.getName());
        // The info tab sends the token and the activity tab sends user_id; the video and knowledge
        // requests are only awaited, so these requests have gone out before the text check.
        assertEquals("t0ken", server.await("infoCollect/getInfoCollectsByUserId.action", 5000).fields.get("token"));
        assertEquals("42", server.await("collect/getCollectActiveList.action", 5000).fields.get("user_id"));
        server.await("userCollect/videoPage", 5000);
        server.await("infoCollect/zkDataList.action", 5000);
        // findCollectList is requested with differing collectType fields, and two distinct values
        // must be seen among the recorded requests.
        Set<String> types = new HashSet<>();
        for (StandInServer.Request request : server.requests()) {
            if (request.path.endsWith("userCollect/findCollectList.action")) types.add(request.fields.get("collectType"));
        }
        assertEquals(2, types.size());
        Screens.idle(1000);
        String text = Screens.text();
        for (String item : new String[]{"新建综合医院的洁净手术部设计要点", "医院物流系统实景讲解", "洁净手术部建设培训班",
                "医院净化工程咨询", "王建国", "综合医院建筑设计规范"}) {
            assertTrue(item, text.contains(item));
        }
    }

    @Test
    public void cancellingTheOnlyCollectedInfoLeavesAnEmptyList() throws Exception {
        StandInServer server = App.server();
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        App.open(MyCollectActivity.class.getName());
        server.await("infoCollect/getInfoCollectsByUserId.action", 5000);
        Screens.idle(1000);
        // The row is read from the list's first child right after loading, where the one collected
        // info sits.
        RecyclerView list = (RecyclerView) Screens.find(R.id.id_stickynavlayout_innerscrollview);
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.text_info)).getText().toString().contains("新建综合医院的洁净手术部设计要点"));
        // Cancelling takes a long press followed by the confirm button of a dialog.
        row.performLongClick();
        Screens.idle(300);
        Screens.tap("确定");
        assertEquals("1001", server.await("infoCollect/cancelInfoCollect.action", 5000).fields.get("infoId"));
        Screens.idle(1000);
        // After cancelling, both the adapter and the laid-out rows are empty, and the no-info
        // layout two levels above the list becomes visible.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        assertFalse(Screens.text().contains("新建综合医院的洁净手术部设计要点"));
        assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.layout_no_info).getVisibility());
    }

    @Test
    public void loggedOutUserIsSentToLogIn() throws Exception {
        App.server();
        // This placeholder token counts as logged out even though the key is set.
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "暂无");
        Activity collect = App.open(MyCollectActivity.class.getName());
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The collections screen finishes itself after sending the user to login.
        assertTrue(collect.isFinishing());
    }

    @Test
    public void aFailedNextPageOfKnowledgeIsAskedForAgain() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Ten rows with hasNextPage true make the knowledge tab ask for page 2 once it is scrolled
        // to the end.
        for (int i = 0; i < 10; i++) rows.append(i > 0 ? "," : "").append("{\"articleId\":\"50").append(i).append("\",\"title\":\"规范").append(i).append("\"}");
        StandInServer server = Data.server("app/infoCollect/zkDataList.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"hasNextPage\":true,\"list\":[" + rows + "]}}");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        FragmentActivity collect = (FragmentActivity) App.open(MyCollectActivity.class.getName());
        // The knowledge tab is selected first so that its fragment creates its list view.
        Screens.tap("知识库");
        Screens.idle(1000);
        RecyclerView list = null;
        for (Fragment fragment : collect.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZskCollectFragment) list = fragment.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        }
        // The file the server answers from for this path is overwritten with a failure before
        // scrolling.
        File answer = new File((File) ReflectionHelpers.getField(server, "dataDir"), "app/infoCollect/zkDataList.action.json");
        Files.write(answer.toPath(), "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"系统繁忙\"}}".getBytes(StandardCharsets.UTF_8));
        list.smoothScrollBy(0, 3000);
        Screens.idle(1000);
        assertEquals("2", server.await("infoCollect/zkDataList.action", 5000).fields.get("page"));
        // After the failure, the no-info layout stays hidden while the first page is still listed.
        assertEquals(View.GONE, ((View) list.getParent().getParent()).findViewById(R.id.layout_no_info).getVisibility());
        // After clearing, scrolling up and back down asks again, and the request still names page
        // 2.
        server.clear();
        list.smoothScrollBy(0, -300);
        Screens.idle(500);
        list.smoothScrollBy(0, 3000);
        Screens.idle(1000);
        assertEquals("2", server.await("infoCollect/zkDataList.action", 5000).fields.get("page"));
    }
}
