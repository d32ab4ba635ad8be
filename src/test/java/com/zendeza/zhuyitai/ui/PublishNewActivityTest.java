/*
 * Tests the article publishing screen reached from the news tab of MainActivity: login checks,
 * field validation, picking a photo and a video, the video upload and the final article request.
 * The Videos provider serves the gallery's video table and answers every query with one row. That
 * row's size comes from the static videoSize, which pickVideo sets before each pick, while the
 * clip file itself is 1 KB in the temp dir. next skips started Intents until it finds the wanted
 * class. Native graphics lets a real PNG be written for the photo.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish an article with a photo, a video and a contact card from the news tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishNewActivityTest {
    /**
     * Static so the provider, which Robolectric creates rather than the test, can read the size
     * the current pick should report.
     */
    static long videoSize;

    /** The gallery's video table: one clip of videoSize bytes. */
    public static class Videos extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * The query arguments are ignored; every query returns the same single row, so the
         * screen's size check sees exactly videoSize.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "_size"});
            cursor.addRow(new Object[]{7, new File(System.getProperty("java.io.tmpdir"), "clip.mp4").getPath(), videoSize});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The next started screen of the given type; MainActivity may start its first-run cover before it. */
    private static Intent next(Class<?> type) {
        Intent intent;
        // Returns null when the queue runs out without a match, which the login tests rely on with
        // assertNull.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    private static void logIn(String nickName) {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "nick_name", nickName);
    }

    /**
     * Opens the news tab first, then taps the publish button. What follows depends on the prefs
     * set beforehand: the publish screen, the login screen or a dialog.
     */
    private static void tapPublishOnNewsTab() {
        Activity main = App.open(MainActivity.class.getName());
        main.findViewById(R.id.bar_2).performClick();
        Screens.idle(300);
        main.findViewById(R.id.img_fabu).performClick();
    }

    private static void pickVideo(Activity activity, long size) throws Exception {
        videoSize = size;
        // The clip file is always 1 KB. The size the screen checks comes from videoSize, so the
        // 500 MB limit can be tested without a large file.
        Files.write(new File(System.getProperty("java.io.tmpdir"), "clip.mp4").toPath(), new byte[1024]);
        // Registers Videos under the media authority, so the gallery URI returned below is
        // answered by it.
        Robolectric.setupContentProvider(Videos.class, "media");
        shadowOf(activity).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        activity.findViewById(R.id.layout_video).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        // The long idle lets the work posted after the pick run before callers check toasts or
        // requests.
        Screens.idle(1000);
    }

    private static String publish(Activity activity) {
        activity.findViewById(R.id.publish).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void articleWithPhotoVideoAndContactIsPublished() throws Exception {
        StandInServer server = Data.server();
        logIn("建筑小王");
        tapPublishOnNewsTab();
        Activity activity = App.open(next(PublishNewActivity.class));
        assertNotNull(server.await("user/getUserInfo.action", 5000));
        Screens.idle(300);
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.edit_phone)).getText().toString());

        // Each publish tap reveals the next problem in order: the title, the title length, the
        // body, the name, then a ten-digit phone number.
        assertEquals("请输入标题", publish(activity));
        type(activity, R.id.edit_title, "a");
        assertEquals("标题最少为2个字", publish(activity));
        type(activity, R.id.edit_title, "手术部净化");
        assertEquals("请输入正文内容", publish(activity));
        type(activity, R.id.edit_text_content, "净化空调设计经验");
        assertEquals("请输入您的姓名", publish(activity));
        type(activity, R.id.edit_name, "王建");
        type(activity, R.id.edit_phone, "1380013800");
        assertEquals("请输入正确的手机号", publish(activity));
        type(activity, R.id.edit_phone, "13800138000");

        File photo = new File(System.getProperty("java.io.tmpdir"), "p1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        shadowOf(activity).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", photos));

        pickVideo(activity, 1024);
        StandInServer.Request upload = server.await("uploadVideo.action", 5000);
        assertEquals("clip.mp4", upload.files.get("file"));
        assertEquals("t0ken", upload.fields.get("token"));
        Screens.idle(300);
        assertEquals("重新选择", ((TextView) activity.findViewById(R.id.text_video_state)).getText().toString());

        // After the first confirm no article arrives within 200 ms; only after a further
        // three-second idle does a second confirm send it.
        activity.findViewById(R.id.publish).performClick();
        Screens.find(R.id.confirm).performClick();
        Screens.idle(500);
        assertNull(server.await("info/addInfo.action", 200));
        Screens.idle(3000);
        Screens.find(R.id.confirm).performClick();
        Screens.idle(1500);
        StandInServer.Request article = server.await("info/addInfo.action", 5000);
        assertEquals("手术部净化", article.fields.get("infoTitle"));
        assertEquals("净化空调设计经验", article.fields.get("infoAbstract"));
        assertEquals("王建", article.fields.get("userName"));
        assertEquals("13800138000", article.fields.get("telphone"));
        // The company name is never typed, so the article is expected to take it from the user
        // info loaded when the screen opened.
        assertEquals("华东建筑设计研究院", article.fields.get("companyName"));
        // No video id is typed either; the article is expected to carry the id tied to the video
        // uploaded above.
        assertEquals("v3001", article.fields.get("videoFileId"));
        assertEquals("p1.png", article.files.get("pic4x3File"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("恭喜您，发布成功！工作人员会在24小时内进行审核上线！"));
    }

    @Test
    public void loginNicknameAndVideoRulesHold() throws Exception {
        // Primes the server with a failing upload reply and with user info whose nick_name is
        // empty.
        StandInServer server = Data.server("app/video/uploadVideo.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"视频格式不支持\"},\"body\":{}}",
                "app/user/getUserInfo.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"user_id\":\"42\",\"nick_name\":\"\"}}");
        // With no user id stored, the publish tap only toasts and starts the login screen.
        tapPublishOnNewsTab();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(next(LogInActivity.class));

        logIn("");
        tapPublishOnNewsTab();
        // Logged in but with an empty nickname, no publish screen starts, and a dialog is shown
        // instead.
        assertNull(next(PublishNewActivity.class));
        assertNotNull(Screens.find(R.id.dialog_title));

        Activity activity = App.open(PublishNewActivity.class.getName());
        // One byte over 500 MB is refused before any upload request is sent. A 1 KB clip then does
        // reach the server, and the server's failure msg becomes the toast.
        pickVideo(activity, 500L * 1024 * 1024 + 1);
        assertEquals("该视频大小超过500MB，请选择其他视频", ShadowToast.getTextOfLatestToast());
        assertNull(server.await("uploadVideo.action", 300));
        pickVideo(activity, 1024);
        assertNotNull(server.await("uploadVideo.action", 5000));
        Screens.idle(300);
        assertEquals("视频格式不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoThatCannotBeOpenedIsRefusedWithoutUpload() throws Exception {
        StandInServer server = Data.server();
        logIn("建筑小王");
        // The metadata retriever throws for this path, so reading the clip fails and the screen
        // refuses it without sending an upload.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(
                new File(System.getProperty("java.io.tmpdir"), "clip.mp4").getPath()), new IllegalArgumentException());
        Activity activity = App.open(PublishNewActivity.class.getName());
        pickVideo(activity, 1024);
        assertEquals("无法读取该视频，请选择其他视频", ShadowToast.getTextOfLatestToast());
        assertNull(server.await("uploadVideo.action", 300));
    }
}
