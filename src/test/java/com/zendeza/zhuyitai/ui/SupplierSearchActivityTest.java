/*
 * Drives SupplierSearchActivity. A keyword that is blank after trimming must only show a toast. A
 * real keyword is sent as company_name on page "1", and the total found is shown. A city picked
 * afterwards is sent together with the same keyword. server.clear() separates the search request
 * from the city request.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.widget.EditText;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Suppliers found by keyword, then narrowed by city; an empty keyword sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class SupplierSearchActivityTest {
    @Test
    public void keywordIsRequiredAndReachesTheServerWithTheCity() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(SupplierSearchActivity.class.getName());
        EditText search = activity.findViewById(R.id.et_search);
        // Spaces alone count as no keyword, so the keyword is trimmed before it is checked.
        search.setText("   ");
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入搜索的关键词", ShadowToast.getTextOfLatestToast());
        // The blank keyword must not produce any list request within 500 ms.
        assertNull(server.await("supplier/findSupplierList.action", 500));

        search.setText("净化");
        activity.findViewById(R.id.iv_search).performClick();
        Map<String, String> fields = server.await("supplier/findSupplierList.action", 5000).fields;
        assertEquals("净化", fields.get("company_name"));
        // Every new search starts at page "1".
        assertEquals("1", fields.get("page"));
        Screens.idle(800);
        String text = Screens.text();
        assertTrue(text.contains("华康净化工程有限公司"));
        // The total is read from the server answer and shown as its own text between the two
        // labels, here 2.
        assertTrue(text.contains("共找到\n2\n家供应商"));

        // Clearing here means the await below matches the city request, not the keyword search.
        server.clear();
        Screens.tap("地区筛选");
        Screens.idle(300);
        Screens.tap("杭州");
        Screens.tap("确定");
        fields = server.await("supplier/findSupplierList.action", 5000).fields;
        assertEquals("330100", fields.get("city_id"));
        // Filtering by city must keep the keyword from the search already made.
        assertEquals("净化", fields.get("company_name"));
    }
}
