/*
 * Drives SupplierDetailActivity for supplier s1: it checks the basic-info request, the header text
 * and the contact button, then moves through tabs 1 to 5. tab() switches the ViewPager, waits for
 * that tab's request and returns the supplier id the request carried. This shows every tab loads
 * the same supplier, whichever key its endpoint uses. A second test has the server refuse the
 * supplier and expects the message, with no contact button and no network-error view.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A supplier's detail, its tabs with their own requests, and the way to its contact form. */
@RunWith(RobolectricTestRunner.class)
public class SupplierDetailActivityTest {
    /**
     * Shadow application whose started intents next() reads in order.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Switches to the tab at index, waits for its request on pathEnd, then lets the answer be
     * bound before the caller reads or taps the page.
     */
    private String tab(Activity activity, int index, String pathEnd, StandInServer server) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewpager_tab)).setCurrentItem(index);
        Screens.idle(300);
        StandInServer.Request request = server.await(pathEnd, 5000);
        Screens.idle(500);
        // Some endpoints take supplierId and others supplier_id, so the camel-case key is tried
        // first and the snake-case key is the fallback.
        return request.fields.containsKey("supplierId") ? request.fields.get("supplierId") : request.fields.get("supplier_id");
    }

    /**
     * Takes the oldest unread started intent and fails unless it targets type; each call consumes
     * one intent.
     */
    private Intent next(Class<?> type) {
        Intent intent = app.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsLoadTheSupplierAndContactOpensTheForm() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(SupplierDetailActivity.class.getName(), "supplier_id=s1");
        // The basic-info request must carry the supplier id from the supplier_id extra.
        assertEquals("s1", server.await("supplier/findSupplierBasicInfo.action", 5000).fields.get("supplier_id"));
        Screens.idle(800);
        String text = Screens.text();
        assertTrue(text.contains("服务案例"));
        // The header must show the consult phone and the reason text from the basic-info answer.
        assertTrue(text.contains("咨询电话：400-800-1234"));
        assertTrue(text.contains("良选理由：施工规范，售后及时"));
        Screens.tap("联系供应商");
        // The contact form gets both the supplier id and the name, because its greeting uses the
        // name.
        Intent contact = next(SupplierContactActivity.class);
        assertEquals("s1", contact.getStringExtra("supplier_id"));
        assertEquals("华康净化工程有限公司", contact.getStringExtra("supplier_name"));

        // Product tab; tapping a product passes its HTML description unchanged to the product
        // detail.
        assertEquals("s1", tab(activity, 1, "supplier/getProductList.action", server));
        Screens.tap("层流送风天花");
        assertEquals("<p>不锈钢面板，送风均匀。</p>", next(SupplierDetailProductDetailActivity.class).getStringExtra("supplier_product_detail"));
        assertEquals("s1", tab(activity, 2, "supplier/getServiceCase.action", server));
        assertTrue(Screens.text().contains("市人民医院洁净手术部"));
        // The news tab's endpoint path ends in .action.action, and it must be matched as written.
        assertEquals("s1", tab(activity, 3, "supplier/getVipNews.action.action", server));
        assertEquals("s1", tab(activity, 4, "supplier/findSupplierDetail.action", server));
        assertTrue(Screens.text().contains("浙江省 杭州市"));
        assertEquals("s1", tab(activity, 5, "supplier/findSupplierImage.action", server));
        Screens.tap("建筑业企业资质证书");
        // Tapping the certificate that sits second in the image tab must open ImageActivity at
        // position 1; -1 as the default shows up if the extra is missing.
        assertEquals(1, next(ImageActivity.class).getIntExtra("image_position", -1));
    }

    @Test
    public void aRefusedSupplierShowsTheServerMessageAndNoContact() throws Exception {
        // success false with an empty body marks the supplier as refused, and its msg must reach
        // the toast.
        Data.server("app/supplier/findSupplierBasicInfo.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"该供应商已下架\"},\"body\":{}}");
        Activity activity = App.open(SupplierDetailActivity.class.getName(), "supplier_id=s9");
        Screens.idle(1000);
        assertEquals("该供应商已下架", ShadowToast.getTextOfLatestToast());
        // A refused supplier hides the contact button and is not shown as a network failure.
        assertFalse(activity.findViewById(R.id.ptv_contact_supplier).isShown());
        assertFalse(activity.findViewById(R.id.layout_no_network).isShown());
    }
}
