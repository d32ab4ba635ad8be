/*
 * Checks that UPushActivity, started with a push payload in its "body" extra, finishes at once and
 * starts MainActivity. The payload's extra fields are carried over under the intent keys asserted
 * below. The main screen, once opened, starts the target picked by type_id. tapNotification holds
 * the shared steps and returns MainActivity's intent, and next() reads started intents oldest
 * first.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped notification opens the main screen, which opens what the push names. */
@RunWith(RobolectricTestRunner.class)
public class UPushActivityTest {
    @Test
    public void notificationOpensItsArticleOverTheMainScreen() throws Exception {
        App.server();
        // Sets the is_first_start_2 flag to false before MainActivity is opened from the push.
        PrefsUtils.putFirstBoolean(RuntimeEnvironment.getApplication(), "is_first_start_2", false);
        // info_id becomes infoId, type_id becomes typeId and news_type becomes newsType, while
        // service_id and page_id keep their names.
        Intent main = tapNotification("{\"extra\":{\"info_id\":\"1001\",\"type_id\":\"5\",\"service_id\":\"s1\",\"page_id\":\"p1\",\"news_type\":\"3\"}}");
        assertEquals("1001", main.getStringExtra("infoId"));
        assertEquals("5", main.getStringExtra("typeId"));
        assertEquals("s1", main.getStringExtra("service_id"));
        assertEquals("p1", main.getStringExtra("page_id"));
        assertEquals("3", main.getStringExtra("newsType"));
        App.open(main);
        // With type_id 5, the main screen opens InfoDetailActivity for info 1001.
        Intent article = next();
        assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("infoId"));

        // The same info id with type_id 2 opens ADActivity instead, and no further activity is
        // started after it.
        App.open(tapNotification("{\"extra\":{\"info_id\":\"1001\",\"type_id\":\"2\"}}"));
        assertEquals(ADActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    @Test
    public void notificationWithoutExtraFieldsOpensTheMainScreen() throws Exception {
        App.server();
        // A payload without an extra object still starts the main screen, only without an infoId.
        Intent main = tapNotification("{\"display_type\":\"notification\",\"body\":{\"title\":\"筑医台\",\"text\":\"新的资讯\"}}");
        assertNull(main.getStringExtra("infoId"));
    }

    private static Intent tapNotification(String body) {
        Activity push = App.open(new Intent(RuntimeEnvironment.getApplication(), UPushActivity.class).putExtra("body", body));
        assertTrue(push.isFinishing());
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
