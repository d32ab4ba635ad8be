/*
 * Tests the expert library reached through ActivityRouter code 4: the first page load, the sort
 * and screen filters, the tag shortcuts, opening an expert from the list and the search screen.
 * listAfter and started wrap a repeated pattern: idle, act, then read what the action produced.
 * That result is either the next findExpertList request or the next started Intent. A second test
 * opens the library with an empty expert list and expects the no-data view.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find experts: the library (router code 4) with sort, screen, tag entries, classify and search. */
@RunWith(RobolectricTestRunner.class)
public class ProfessorLibraryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles so work from the previous step can finish, then clears the server so await returns the
     * list request caused by this action rather than one recorded earlier.
     */
    private StandInServer.Request listAfter(StandInServer server, Runnable action) throws InterruptedException {
        Screens.idle(300);
        server.clear();
        action.run();
        return server.await("expert/findExpertList.action", 5000);
    }

    /**
     * Each call consumes one Intent from the application's queue, so calls must follow the clicks
     * one for one.
     */
    private Intent started() {
        Screens.idle(300);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void libraryFiltersAndLeadsToSearchAndDetail() throws Exception {
        StandInServer server = App.server();
        // Opening through the router rather than by class checks that code 4 leads to the library;
        // the started Intent is then opened as the activity.
        ActivityRouter.openPage(App.launch(), 4, null, null, null, null);
        Activity library = App.open(shadowOf(app).getNextStartedActivity());
        assertEquals("1", server.await("expert/findExpertList.action", 5000).fields.get("page"));
        // The banner request is awaited too, so both first loads have arrived before the list text
        // is checked.
        server.await("expert/getBanner.action", 5000);
        Screens.idle(500);
        assertTrue(Screens.text().contains("李慧敏"));

        assertEquals("4", listAfter(server, () -> {
            library.findViewById(R.id.text_sort).performClick();
            Screens.idle(100);
            Screens.find(R.id.layout_year).performClick();
        }).fields.get("orderByType"));
        // Picking a service type and a city, then confirming, sends both filters in one list
        // request.
        StandInServer.Request screened = listAfter(server, () -> {
            library.findViewById(R.id.text_screen).performClick();
            Screens.idle(100);
            Screens.tap("方案评审");
            Screens.tap("上海");
            Screens.idle(100);
            Screens.find(R.id.confirm).performClick();
        });
        assertEquals("2", screened.fields.get("serviceTypeId"));
        assertEquals("310100", screened.fields.get("cityId"));

        library.findViewById(R.id.image_right_top).performClick();
        Intent tag = started();
        assertEquals("2", tag.getStringExtra("tagGroupId"));
        assertEquals("t21", tag.getStringExtra("tagId"));
        library.findViewById(R.id.fab_filter).performClick();
        Screens.idle(300);
        Screens.tap("建筑设计");
        assertEquals("t12", started().getStringExtra("tagId"));
        ((RecyclerView) library.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("e101", started().getStringExtra("expertId"));

        library.findViewById(R.id.toolbar_title).performClick();
        Activity search = App.open(started());
        EditText keyword = search.findViewById(R.id.edit_search);
        // Searching with an empty box only toasts; once the keyword is filled in, the same action
        // is expected to reload the list with it.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的专家姓名或专业方向", ShadowToast.getTextOfLatestToast());
        keyword.setText("王建华");
        assertEquals("王建华", listAfter(server, () -> keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)).fields.get("keyword"));
    }

    @Test
    public void emptyListShowsNoData() throws Exception {
        Data.server("app/expert/findExpertList.action.json", "{\"head\":{\"success\":true},\"body\":{\"page_size\":10,\"experts\":[]}}");
        Activity library = App.open(ProfessorLibraryActivity.class.getName());
        Screens.idle(500);
        assertEquals(View.VISIBLE, library.findViewById(R.id.text_no_data).getVisibility());
    }
}
