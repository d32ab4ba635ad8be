/*
 * Follows room plans from the router to RoomPlanListActivity, then through the three-level
 * classify filter and the name search, and separately from the room-plan home to an empty search.
 * ActivityRouter.openPageWithTabs with 2007000 must start the list, which loads first with an
 * empty classId. Picking a third-level class reloads the list with that class's id. server.clear()
 * before filtering keeps the later await for house/list.action from matching the first request
 * with its empty classId.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Room plans from router code 2007000, narrowed by the three-level classify and searched by name. */
@RunWith(RobolectricTestRunner.class)
public class RoomPlanListActivityTest {
    /**
     * Pops the next intent started on the application's shadow, or null if none was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void plansAreListedFilteredByClassifyAndSearched() throws Exception {
        StandInServer server = Data.server();
        Activity main = App.open(MainActivity.class.getName());
        ActivityRouter.openPageWithTabs(main, 2007000, "", "", "", "", "");
        Intent intent = next();
        assertEquals(RoomPlanListActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = App.open(intent);
        // On first load no class is chosen, so classId is sent as "".
        assertEquals("", server.await("house/list.action", 5000).fields.get("classId"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("方案来源：华东建筑设计研究院"));
        // Tapping a row opens its detail with the row's id, r2.
        Screens.tap("ICU单人病房");
        Intent detail = next();
        assertEquals(RoomPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r2", detail.getStringExtra("id"));

        server.clear();
        // The filter button loads classes from house/getClass.action. The three taps walk 医技科室,
        // then 手术部, then 复合手术室, and only the last level reloads the list, with classId "k112".
        activity.findViewById(R.id.fab_filter).performClick();
        Screens.idle(300);
        assertNotNull(server.await("house/getClass.action", 5000));
        Screens.idle(500);
        Screens.tap("医技科室");
        Screens.idle(300);
        Screens.tap("手术部");
        Screens.idle(300);
        Screens.tap("复合手术室");
        assertEquals("k112", server.await("house/list.action", 5000).fields.get("classId"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("复合手术室"));

        // Tapping the title starts the search screen.
        activity.findViewById(R.id.toolbar_title).performClick();
        Activity search = App.open(next());
        EditText edit = search.findViewById(R.id.edit_search);
        // An empty query only toasts; the null from the 300 ms await shows that no search request
        // was sent.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的专家姓名、专业方向", ShadowToast.getTextOfLatestToast());
        assertNull(server.await("house/search.action", 300));
        edit.setText("ICU");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.Request request = server.await("house/search.action", 5000);
        assertEquals("ICU", request.fields.get("name"));
        // The search sends the text as name, with page "1" as the first page.
        assertEquals("1", request.fields.get("page"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("ICU单人病房"));
    }

    @Test
    public void theRoomPlanHomeOpensPlansAndAnEmptySearchSaysSo() throws Exception {
        // The search reply has no rows, so the search screen must show ll_nodata.
        StandInServer server = Data.server("app/designtool/house/search.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"rows\":[]}}");
        Activity home = App.open(RoomPlanActivity.class.getName());
        // No user is in the prefs here, so the home request carries the token "暂无".
        assertEquals("暂无", server.await("designtool/index.action", 5000).fields.get("token"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("手术室房型设计新规解读"));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Scrolling to the last item lays out 负压隔离病房 before it is tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.idle(300);
        Screens.tap("负压隔离病房");
        assertEquals("r3", next().getStringExtra("id"));

        Activity search = App.open(RoomPlanSearchActivity.class.getName());
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("产房");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(server.await("house/search.action", 5000));
        Screens.idle(500);
        assertTrue(search.findViewById(R.id.ll_nodata).isShown());
    }
}
