/*
 * Opens the standards list through router code 2002003 and checks the list requests per navigation
 * tab, the filter popup, the search screen with its history and the search results screen. Each
 * list request goes to getStandardList, with navClassifyId from the tab and classifyId, orderBy
 * and carryOutStatus from the filter. The server log is cleared before each step, so the next
 * await sees only that step's request. The other tests load altered replies: an empty list, a
 * failed list, a classify reply with no body and a classify list with a fourth tag.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.appcompat.widget.ActionMenuView;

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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Building standards from router code 2002003, filtered in the popup and searched with a history. */
@RunWith(RobolectricTestRunner.class)
public class StandardListActivityTest {
    /**
     * Takes from the application-wide queue of started intents. It returns null when nothing was
     * started, which the empty-search check relies on.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens through MainActivity and the router rather than directly, so every test that uses it
     * also checks that the router maps to StandardListActivity.
     */
    private static Activity openStandards() {
        Activity main = App.open(MainActivity.class.getName());
        ActivityRouter.openPage(main, 2002003, "", "", "", "");
        Intent intent = next();
        assertEquals(StandardListActivity.class.getName(), intent.getComponent().getClassName());
        return App.open(intent);
    }

    @Test
    public void standardsAreListedFilteredAndSearched() throws Exception {
        StandInServer server = Data.server();
        Activity activity = openStandards();
        Screens.idle(1000);
        StringBuilder tabs = new StringBuilder();
        // Collects navClassifyId from every list request so far, since each tab may load its own
        // list; the first tab, nv1, must be among them.
        for (StandInServer.Request request : server.requests()) {
            if (request.path.endsWith("getStandardList.action")) tabs.append(request.fields.get("navClassifyId"));
        }
        assertTrue(tabs.toString().contains("nv1"));
        String text = Screens.text();
        // The first two tab titles must appear on adjacent lines of the screen text.
        assertTrue(text.contains("国家标准\n行业标准"));
        assertTrue(text.contains("综合医院建筑设计规范"));
        assertTrue(text.contains("GB 51039-2014"));
        Screens.tap("医院洁净手术部建筑技术规范");
        Intent detail = next();
        assertEquals(StandardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("st2", detail.getStringExtra("infoId"));

        server.clear();
        // The filter button opens the popup. The picks below are a classify tag, a sort and a
        // status, followed by confirm.
        activity.findViewById(R.id.fab_filter).performClick();
        Screens.idle(300);
        Screens.tap("暖通");
        Screens.tap("更新时间");
        Screens.idle(100);
        Screens.tap("现行");
        Screens.idle(100);
        Screens.tap("确定");
        Map<String, String> fields = server.await("standard/getStandardList.action", 5000).fields;
        assertEquals("nv1", fields.get("navClassifyId"));
        // Picked tags are joined with a trailing comma, so the single tag sc12 is sent as sc12
        // followed by a comma.
        assertEquals("sc12,", fields.get("classifyId"));
        // The picks map to orderBy 2 and carryOutStatus 1, and the filtered list restarts at page
        // 1.
        assertEquals("2", fields.get("orderBy"));
        assertEquals("1", fields.get("carryOutStatus"));
        assertEquals("1", fields.get("page"));

        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_search, 0);
        Activity search = App.open(next());
        EditText edit = search.findViewById(R.id.et_search);
        // Searching with an empty box only toasts and starts nothing, so next returns null.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入将要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        edit.setText("洁净");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = next();
        assertEquals(StandardSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("洁净", result.getStringExtra("keyWords"));
        // A fresh search screen lists the earlier keyword as history, and tapping it starts the
        // same search.
        App.open(StandardSearchActivity.class.getName());
        Screens.tap("洁净");
        assertEquals("洁净", next().getStringExtra("keyWords"));

        server.clear();
        // Opening the saved result intent sends the keyword through the same list action, starting
        // from page 1.
        App.open(result);
        fields = server.await("standard/getStandardList.action", 5000).fields;
        assertEquals("洁净", fields.get("keyWords"));
        assertEquals("1", fields.get("page"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("医院洁净手术部建筑技术规范"));
    }

    @Test
    public void aFailedListShowsTheServerMessageAndTheEmptyNote() throws Exception {
        // The list reply succeeds with an empty list, so the no-standards note must appear.
        Data.server("app/standard/getStandardList.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"info_count\":0,\"page_size\":10,\"list\":[]}}");
        openStandards();
        Screens.idle(1000);
        assertTrue(Screens.text().contains("暂无相关标准"));

        // The list action now fails with code 500 and its message, which the search results screen
        // shows as a toast.
        Data.server("app/standard/getStandardList.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"标准库维护中\"},\"body\":{}}");
        App.open(StandardSearchResultActivity.class.getName(), "keyWords=洁净");
        Screens.idle(1000);
        assertEquals("标准库维护中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassifyReplyWithoutBodyStillOpensTheStandards() throws Exception {
        // A classify reply with only a head must not leave the loading layout shown.
        Data.server("app/standard/getClassify.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"}}");
        Activity activity = openStandards();
        Screens.idle(1000);
        assertFalse(activity.findViewById(R.id.layout_loading).isShown());
    }

    @Test
    public void aFourthTagOfAClassifyIsShownInASecondRow() throws Exception {
        // Reads the classify reply file and inserts a fourth tag, sc14, right after the matched
        // entry. The path is resolved against the directory the tests run in.
        String classify = new String(Files.readAllBytes(Paths.get("stubs/data/app/standard/getClassify.action.json")), "UTF-8");
        Data.server("app/standard/getClassify.action.json",
                classify.replace("\"给排水\"}", "\"给排水\"},{\"dictId\":\"sc14\",\"dictName\":\"电气\"}"));
        Activity activity = openStandards();
        Screens.idle(1000);
        activity.findViewById(R.id.fab_filter).performClick();
        Screens.idle(300);
        GridLayout tags = (GridLayout) Screens.find(R.id.grid_class);
        // All four tags must be children of grid_class, and the fourth must have a visible rect,
        // which fails if the grid clips it instead of wrapping it to a new row.
        assertEquals(4, tags.getChildCount());
        assertTrue(tags.getChildAt(3).getGlobalVisibleRect(new Rect()));
    }
}
