package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.standin.StandInServer;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Design cases from router code 2002001, as cards and as classify tabs narrowed by tags. */
@RunWith(RobolectricTestRunner.class)
public class DesignToolActivityTest {
    /**
     * Reads from the application's shadow, so it returns starts made by any activity, both the
     * router's start from MainActivity and the design screen's own starts.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity openDesignTool() {
        Activity main = App.open(MainActivity.class.getName());
        // Routes code 2002001 with four empty arguments and checks that it starts
        // DesignToolActivity before opening that intent.
        ActivityRouter.openPage(main, 2002001, "", "", "", "");
        Intent intent = next();
        assertEquals(DesignToolActivity.class.getName(), intent.getComponent().getClassName());
        return App.open(intent);
    }

    @Test
    public void cardsAndTabsShowCasesAndTagsFilterTheList() throws Exception {
        StandInServer server = Data.server();
        Activity activity = openDesignTool();
        // Both list answers must arrive before the page is read, and idling then lets the cards
        // and tabs bind.
        assertNotNull(server.await("article/findLookImgList.action", 5000));
        assertNotNull(server.await("article/findConfigInfo.action", 5000));
        Screens.idle(1000);
        // Collects the classifyId of every findArticleList request as [id]. [] is a request with
        // an empty classify and [dc1] one for tab dc1, so both kinds must have been sent.
        StringBuilder classifies = new StringBuilder();
        for (StandInServer.Request request : server.requests()) {
            if (request.path.endsWith("findArticleList.action")) classifies.append('[').append(request.fields.get("classifyId")).append(']');
        }
        assertTrue(classifies.toString().contains("[]"));
        assertTrue(classifies.toString().contains("[dc1]"));
        String text = Screens.text();
        assertTrue(text.contains("华东建筑设计研究院"));
        assertTrue(text.contains("建筑设计"));

        // Switches to the list view and scrolls position 1 into view so the d3 title can be
        // tapped, then goes back to position 0 for d1.
        activity.findViewById(R.id.image_trans_list).performClick();
        ((RecyclerView) Screens.find(R.id.id_stickynavlayout_innerscrollview)).scrollToPosition(1);
        Screens.idle(300);
        Screens.tap("医院门诊大厅设计要点");
        Intent article = next();
        assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
        // A tapped row opens InfoDetailActivity with its case id as infoId.
        assertEquals("d3", article.getStringExtra("infoId"));
        ((RecyclerView) Screens.find(R.id.id_stickynavlayout_innerscrollview)).scrollToPosition(0);
        Screens.idle(300);
        Screens.tap("某市妇幼保健院新院区方案");
        assertEquals("d1", next().getStringExtra("infoId"));

        // Clears the recorded requests so that the await below gets the filtered request rather
        // than one of the first loads.
        server.clear();
        Screens.find(R.id.fab_filter).performClick();
        Screens.idle(300);
        // Tags 儿童医院 and 住院楼 are sent as t12,t22, with a comma after each id, together with an
        // empty classifyId and page 1.
        Screens.tap("儿童医院");
        Screens.tap("住院楼");
        Screens.tap("确定");
        Map<String, String> fields = server.await("article/findArticleList.action", 5000).fields;
        assertEquals("", fields.get("classifyId"));
        assertEquals("t12,t22,", fields.get("tagId"));
        assertEquals("1", fields.get("page"));
    }

    @Test
    public void aFailedClassifyAnswerShowsTheServerMessage() throws Exception {
        // The classify and tag answer fails, and its msg must appear as the latest toast.
        Data.server("app/article/tag/findClassifyAndTag.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"分类加载失败\"}}");
        openDesignTool();
        Screens.idle(1000);
        assertEquals("分类加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreadableDetailAnswerOffersARetry() throws Exception {
        // The card detail answer is an empty body. Opening the right drawer without animation
        // loads it, after which layout_loading_right is hidden and layout_no_wifi_right is shown.
        Data.server("app/article/findImgDetail.action.json", "");
        Activity activity = openDesignTool();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        Screens.idle(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading_right).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_wifi_right).getVisibility());
    }

    @Test
    public void theMoreMenuOfASecondCardOpensThatCard() throws Exception {
        StandInServer first = Data.server();
        Activity activity = openDesignTool();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The first drawer opening loads the detail of the first card from the default data.
        drawer.openDrawer(GravityCompat.END, false);
        assertNotNull(first.await("article/findImgDetail.action", 5000));
        Screens.idle(1000);
        drawer.closeDrawer(GravityCompat.END, false);
        // A new server answers the detail with card d2 and its share_link. Moving the pager to the
        // second card and reopening the drawer must fetch the detail from this server.
        StandInServer server = Data.server("app/article/findImgDetail.action.json",
                "{\"head\":{\"success\":true},\"body\":{\"info_id\":\"d2\",\"is_putaway\":\"1\",\"info_title\":\"儿童医院门诊楼室内设计\","
                        + "\"share_link\":\"https://m.example/design/d2.html\",\"img4x3\":[{\"file_path\":\"\"}]}}");
        ((VerticalViewPager) activity.findViewById(R.id.view_pager_vertical)).setCurrentItem(1);
        Screens.idle(300);
        drawer.openDrawer(GravityCompat.END, false);
        assertNotNull(server.await("article/findImgDetail.action", 5000));
        Screens.idle(1000);
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view_right)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(300);
        Screens.tap("在浏览器打开");
        Intent chooser = next();
        assertEquals("https://m.example/design/d2.html", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
    }
}
