/*
 * Drives the approval-process screens under Robolectric against the server from Data.server(),
 * checking both the requests each screen sends and the text it renders. The path runs from
 * ReportProcessActivity's phase list to a phase's steps, then to ReportDetailActivity's node tree
 * and the H5Activity procedure page, and separately from ReportSearchActivity to the procedure
 * search results. Each step opens a screen with App.open, waits for the matching request with
 * server.await, and only then calls Screens.idle before reading Screens.text(), so the reply has
 * been rendered when the text is read. Started activities are not run by themselves: next() takes
 * the queued intent and the test opens it.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.cache.CacheManager;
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

/** The filing process by phases, a step's nodes and their procedure page, and the procedure search. */
@RunWith(RobolectricTestRunner.class)
public class ReportProcessActivityTest {
    /**
     * Pops the next intent queued on the application's shadow; each call consumes one, so it is
     * read right after the click that should start an activity, and null means nothing was
     * started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void phasesOpenTheirStepsAndAStepsNodeOpensItsProcedure() throws Exception {
        // With no arguments Data.server() serves the default reply files; the overloads used below
        // replace one reply body, keyed by its path.
        StandInServer server = Data.server();
        App.open(ReportProcessActivity.class.getName());
        // Awaiting the process request before idling makes sure the text read below comes from the
        // reply and not from a list that is still empty.
        server.await("aprovalProcess/getAprovalProcess.action", 5000);
        Screens.idle(500);
        String text = Screens.text();
        // Screens.text() joins view texts with "\n", so this checks that the title and subtitle
        // appear next to each other and in this order.
        assertTrue(text.contains("医院报批报建全流程\n从立项到竣工验收的四个阶段"));
        assertTrue(text.contains("立项阶段"));

        Screens.tap("立项阶段");
        // A tapped phase sends its phaseId; "ph1" is the id the default reply gives to 立项阶段.
        assertEquals("ph1", server.await("findPhaseProcesses.action", 5000).fields.get("phaseId"));
        Screens.idle(500);
        text = Screens.text();
        assertTrue(text.contains("行政审批\n技术审查"));
        Screens.tap("1.项目建议书审批");
        // The step intent must carry the step's phaseProcessId and its colour; the second step
        // gets "yellow", so the colour differs from step to step.
        Intent step = next();
        assertEquals(ReportDetailActivity.class.getName(), step.getComponent().getClassName());
        assertEquals("pp1", step.getStringExtra("phaseProcessId"));
        assertEquals("blue", step.getStringExtra("color"));
        // Scrolling lays out the second step so that it can be tapped.
        Screens.find(R.id.recycler_view).scrollBy(0, 300);
        Screens.idle(300);
        Screens.tap("2.节能评估审查");
        assertEquals("yellow", next().getStringExtra("color"));

        // The captured intent is opened as is, so ReportDetailActivity receives exactly the extras
        // checked above.
        App.open(step);
        assertEquals("pp1", server.await("findNodes.action", 5000).fields.get("phaseProcessId"));
        Screens.idle(500);
        // Step number, step name, the first-level node and its children in order, which shows that
        // nodes start expanded.
        assertTrue(Screens.text().contains("1\n项目建议书审批\n申报材料准备\n编制项目建议书\n发改委审批"));
        Screens.tap("编制项目建议书");
        assertEquals("nd11", server.await("getProcedure.action", 5000).fields.get("nodeId"));
        Screens.idle(500);
        // The procedure page is started only after the getProcedure reply arrives, hence the idle
        // before next(); the URL ends with the tapped node's id, nd11.
        Intent page = next();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.example/report/procedure/nd11.html", page.getStringExtra("h5_url"));
        // Tapping a first-level node collapses it, so its child row disappears.
        Screens.tap("申报材料准备");
        Screens.idle(300);
        assertTrue(!Screens.text().contains("编制项目建议书"));
    }

    @Test
    public void closingASecondLevelNodeKeepsTheNodesAfterIt() throws Exception {
        StandInServer server = Data.server("app/aprovalProcess/findNodes.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"nodes\":["
                        + "{\"nodeId\":\"nd1\",\"nodeName\":\"申报材料准备\",\"numName\":\"1.1\",\"childNode\":["
                        + "{\"nodeId\":\"nd11\",\"nodeName\":\"编制项目建议书\",\"numName\":\"1.1.1\",\"childNode\":["
                        + "{\"nodeId\":\"nd111\",\"nodeName\":\"委托咨询机构\",\"numName\":\"1.1.1.1\",\"childNode\":[]}]}]},"
                        + "{\"nodeId\":\"nd2\",\"nodeName\":\"发改委审批\",\"numName\":\"1.2\",\"childNode\":[]}]}}");
        // Extras are passed as "key=value" strings, which opens the detail screen directly without
        // going through the phase list.
        App.open(ReportDetailActivity.class.getName(), "phaseProcessId=pp1", "stepNum=1", "stepName=项目建议书审批", "color=blue");
        server.await("findNodes.action", 5000);
        Screens.idle(500);
        assertTrue(Screens.text().contains("编制项目建议书\n委托咨询机构\n发改委审批"));
        Screens.tap("编制项目建议书");
        Screens.idle(300);
        String text = Screens.text();
        assertTrue(!text.contains("委托咨询机构"));
        assertTrue(text.contains("申报材料准备\n编制项目建议书\n发改委审批"));
    }

    @Test
    public void proceduresAreSearchedByTypeAndAFailedPageShowsTheServerMessage() throws Exception {
        // The getProcedure reply fails with success false and a msg, which the search test expects
        // to see as a toast with no page started.
        StandInServer server = Data.server("app/aprovalProcess/getProcedure.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"办事指南更新中\"},\"body\":{}}");
        Activity search = App.open(ReportSearchActivity.class.getName());
        EditText byDept = search.findViewById(R.id.edit_search2);
        // Searching with the department field empty starts nothing.
        byDept.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(next());
        byDept.setText("发展和改革委员会");
        byDept.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = next();
        // A search from edit_search2 is tagged searchType "2"; the results page then sends that
        // type with the text as searchContent and page "1".
        assertEquals("2", result.getStringExtra("searchType"));
        App.open(result);
        Map<String, String> fields = server.await("searchProcedures.action", 5000).fields;
        assertEquals("2", fields.get("searchType"));
        assertEquals("发展和改革委员会", fields.get("searchContent"));
        assertEquals("1", fields.get("page"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("项目建议书审批"));
        // 查看全文 asks for node nd11's procedure, and the failing reply ends in a toast of its msg
        // instead of an H5Activity.
        Screens.tap("查看全文");
        assertEquals("nd11", server.await("getProcedure.action", 5000).fields.get("nodeId"));
        Screens.idle(500);
        assertEquals("办事指南更新中", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void aChangedProcessReplacesTheCachedListInsteadOfAddingAnother() throws Exception {
        StandInServer server = Data.server();
        String process = new String(Files.readAllBytes(Paths.get("stubs/data/app/aprovalProcess/getAprovalProcess.action.json")), "UTF-8");
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).putString("report_process_json", process.replace("四个阶段", "三个阶段"));
        App.open(ReportProcessActivity.class.getName());
        server.await("aprovalProcess/getAprovalProcess.action", 5000);
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("从立项到竣工验收的四个阶段"));
        assertFalse(text.contains("三个阶段"));
        assertEquals(text.indexOf("立项阶段"), text.lastIndexOf("立项阶段"));
    }
}
