package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.list;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.next;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.tap;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit my profile (nickname, area, industry, portrait). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    /**
     * The server from App.server, replaced before each test by logIn. Tests read the requests it
     * has recorded.
     */
    private StandInServer server;

    /**
     * Runs before each test. The stored id, token, phone and nickname are what the screen shows
     * and what its requests send, and the token t0ken is checked in the request fields.
     */
    @Before
    public void logIn() throws Exception {
        server = App.server();
        Context app = RuntimeEnvironment.getApplication();
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        PrefsUtils.putConfigString(app, "user_phone", "13800138000");
        PrefsUtils.putConfigString(app, "nick_name", "筑友小李");
    }

    /**
     * Reads the text shown by the view with this id. It throws if the view is missing or is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, checking the
     * view itself before its children. It returns null when nothing matches, so a caller that
     * clicks the result would then throw.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void nicknameIsCheckedThenSaved() throws Exception {
        Activity center = App.open(UserCenterActivity.class.getName());
        assertEquals("筑友小李", text(center, R.id.text_nick_name));
        // Phone 13800138000 is shown with its first three and last four digits and four asterisks
        // between them.
        assertEquals("138****8000", text(center, R.id.text_phone));
        tap(center, R.id.layout_nick_name);
        Activity edit = next();
        assertEquals("筑友小李", text(edit, R.id.edit_text_area));
        type(edit, R.id.edit_text_area, "李");
        // A single character is refused with the length message. "筑友#1" is refused because '#' is
        // not among Chinese characters, letters, digits, '-' and '_'.
        assertEquals("昵称不能少于2个字符", tap(edit, R.id.confirm));
        type(edit, R.id.edit_text_area, "筑友#1");
        assertEquals("昵称仅支持中文、英文字母、数字、“-”和“_”的组合", tap(edit, R.id.confirm));
        type(edit, R.id.edit_text_area, "筑友小王");
        tap(edit, R.id.confirm);
        // The valid name is sent as nickName together with the stored token.
        StandInServer.Request update = server.await("user/updateUser.action", 5000);
        assertEquals("筑友小王", update.fields.get("nickName"));
        assertEquals("t0ken", update.fields.get("token"));
        // Idling lets the reply arrive. On success the new name is written to nick_name and the
        // editor finishes.
        Screens.idle(800);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("筑友小王", PrefsUtils.getConfigString(edit, "nick_name", ""));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void areaAndIndustryPickersSaveTheChoice() throws Exception {
        Activity center = App.open(UserCenterActivity.class.getName());
        tap(center, R.id.layout_area);
        // The area picker is the latest dialog. Clicking its "确定" text without changing anything
        // sends province 11 and city 1101, which the screen shows as "北京市-北京市" and stores as
        // province_name.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandInServer.Request area = server.await("user/updateUser.action", 5000);
        assertEquals("11", area.fields.get("provinceId"));
        assertEquals("1101", area.fields.get("cityId"));
        Screens.idle(500);
        assertEquals("北京市-北京市", text(center, R.id.text_area));
        assertEquals("北京市", PrefsUtils.getConfigString(center, "province_name", ""));

        // Empties the recorded requests, so the next await cannot return the earlier area update.
        server.clear();
        tap(center, R.id.layout_industry);
        // Clicks position 3 of the list found in the screen's window. This sends industry 3 and
        // stores the name 施工单位.
        list(center.getWindow().getDecorView()).performItemClick(null, 3, 3);
        assertEquals("3", server.await("user/updateUser.action", 5000).fields.get("industry"));
        Screens.idle(500);
        assertEquals("施工单位", PrefsUtils.getConfigString(center, "industry_name", ""));
    }

    @Test
    public void portraitFromTheGalleryIsCroppedAndUploaded() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        Activity center = App.open(UserCenterActivity.class.getName());
        ShadowActivity shadow = shadowOf(center);
        tap(center, R.id.layout_portrait);
        Screens.find(R.id.layout_gallery).performClick();
        Screens.find(R.id.btn_confirm).performClick();
        // Delivers a denied read-storage result for request code 201 straight to the activity, and
        // the screen answers with the refusal toast.
        center.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("抱歉，您未授予应用读取存储空间的权限，无法从相册中选取照片", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, choosing the gallery at once starts an intent for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(center, R.id.layout_portrait);
        Screens.find(R.id.layout_gallery).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Answers the picker with a content URI. The screen then starts the CROP action, whose
        // EXTRA_OUTPUT names the file to read back.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes four bytes to the crop's output path, so a file exists there when the crop result
        // is delivered.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        Screens.idle(300);
        // The upload carries the stored token and a file part user_pic with file name
        // portrait.jpg, followed by the success toast.
        StandInServer.Request upload = server.await("user/changUserPic.action", 5000);
        assertEquals("t0ken", upload.fields.get("token"));
        assertEquals("portrait.jpg", upload.files.get("user_pic"));
        Screens.idle(500);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoIsCroppedWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built through a controller so the activity can be recreated between starting the camera
        // and receiving its result.
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        tap(controller.get(), R.id.layout_portrait);
        Screens.find(R.id.layout_camera).performClick();
        // recreate() replaces the activity instance. Request code 13's result goes to the new
        // instance, which must still start the CROP action.
        ShadowActivity shadow = shadowOf(controller.recreate().get());
        shadow.callOnActivityResult(13, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadow.getNextStartedActivityForResult().intent.getAction());
    }
}
