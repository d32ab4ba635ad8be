/*
 * Walks a photo set through to the PDF reader it links to, checking each screen's server request
 * along the way. The test opens the photo activity with an info id and waits for its detail
 * request. It then taps the linked article title and takes the intent that tap started. It opens
 * that intent itself, so the reader's own detail request and its page total can be checked.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product photo set links to a PDF article, which opens in the PDF reader. */
@RunWith(RobolectricTestRunner.class)
public class H5ImagesActivityTest {
    @Test
    public void photoSetLinksToAPdf() throws Exception {
        StandInServer server = Data.server();
        App.open(H5ImagesActivity.class.getName(), "infoId=a1");
        // The photo screen sends its launch extra infoId on to the server as articleId.
        assertEquals("a1", server.await("lx/article/imgDetail.action", 5000).fields.get("articleId"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("某医疗净化工程公司"));
        Screens.tap("医用气体系统技术手册");
        // Robolectric records started activities instead of running them, so the reader's intent
        // is taken from the application shadow and opened by hand.
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5PdfActivity.class.getName(), pdf.getComponent().getClassName());
        Activity reader = App.open(pdf);
        assertEquals("a3", server.await("lx/article/pdfDetail.action", 5000).fields.get("articleId"));
        Screens.idle(500);
        // The page-total label is read only after the PDF detail request and an idle, so it shows
        // the loaded document rather than the layout's initial text.
        assertEquals("2", ((TextView) reader.findViewById(R.id.text_all_page)).getText().toString());
    }
}
