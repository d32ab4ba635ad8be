/*
 * Collects an expert application (name, phone, area, employer, job title, start year, specialty,
 * self-introduction and an optional business-card image), validates it and sends it to the server
 * as a GET request, adding the card image as a file part when one was picked. The stored user
 * identity picks the mode: "0" adds a new application, while "2" first loads the existing one in
 * onShow, fills the form through fillForm, and then submits an update that carries expertApplyId.
 * The area picker, the year picker and the text editor screen write into the
 * country/province/city, entryYear and text fields, and buildRequestParams reads them at submit
 * time. Taking a photo runs through a chain of permission checks (camera, then storage and
 * directory creation, then openCamera), and onRequestPermissionsResult resumes the chain at the
 * step that was blocked. onActivityResult receives gallery (8), camera (9) and editor (23, 24)
 * results.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.BecomeProfessor;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.AppManager;
import com.zendeza.zhuyitai.util.AreaDataUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.AreaPickerDialog;
import com.zendeza.zhuyitai.view.ExpertAdvantageDialog;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.PermissionDialog;
import com.zendeza.zhuyitai.view.DateTimePicker;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;

// 用户身份为0时新增专家申请；身份为2时先加载已有的申请信息，提交时更新该申请。
public class BecomeProfessorActivity extends BaseActivity
{
    private static final int REQUEST_CAMERA = 1;
    /**
     * Permission request codes matched in onRequestPermissionsResult. REQUEST_STORAGE_MKDIRS means
     * the picture directory still has to be created before openCamera runs, and REQUEST_STORAGE
     * means it already exists. The camera request and its handler use the literal 1, which equals
     * REQUEST_CAMERA.
     */
    private static final int REQUEST_STORAGE_MKDIRS = 2;
    private static final int REQUEST_STORAGE = 3;
    @BindView(R.id.text_speciality)
    PFLightTextView textSpeciality;
    @BindView(R.id.text_self_brief)
    PFLightTextView textSelfBrief;
    @BindView(R.id.image_publish_net)
    SimpleDraweeView imagePublishNet;
    @BindView(R.id.image_publish_native)
    ImageView imagePublishNative;
    @BindView(R.id.text_name)
    EditText textName;
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.text_city)
    PFLightTextView textCity;
    @BindView(R.id.text_company)
    EditText textCompany;
    @BindView(R.id.text_job)
    EditText textJob;
    @BindView(R.id.text_start_time)
    PFLightTextView textStartTime;
    /**
     * Holds the last argument passed to showImageView: true while the local ImageView is the
     * visible one, false while the network view is.
     */
    private boolean nativeImageShown;
    /**
     * Created on first use by showStartTimePicker and reused afterwards, so it keeps the last
     * picked year between openings.
     */
    private DateTimePicker datePicker;
    /**
     * The year string sent as entryYear. It is set only together with textStartTime, by the picker
     * or by fillForm, so passing validateInput's start-time check means this is set too.
     */
    private String entryYear;
    private MaterialDialog pickerDialog;
    private AreaPickerDialog cityPicker;
    /**
     * Set only by fillForm from the loaded application. When it is non-empty, buildRequestParams
     * adds it, which the update request needs.
     */
    private String expertApplyId;
    /**
     * 相机转来的图片存储目录
     */
    private File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment
            .DIRECTORY_PICTURES);
    /**
     * 名片图片临时文件前缀
     */
    private String cardFilePrefix = "name_card";
    /**
     * 是否从相机或是手相册有选取了一张图片？
     * false：未选
     * true：已选
     */
    private boolean hasPickedImage = false;
    /**
     * The path of the file uploaded as the card image. It comes from a gallery Uri, or from
     * cameraImagePath once the captured file has passed the validity check.
     */
    private String imagePath;
    /**
     * Saved by openCamera before the camera app starts, because that app writes into this file and
     * the path is needed again when result 9 arrives.
     */
    private String cameraImagePath;
    /**
     * Area display names, not codes; an empty string means that level is unset. refreshCityDisplay
     * shows them and buildRequestParams converts them to codes.
     */
    private String country = "", province = "", city = "";

    /**
     * Checks the fields in screen order and stops at the first failure, so only one toast appears
     * at a time. The card image is not required.
     */
    private boolean validateInput()
    {
        if (TextUtils.isEmpty(textName.getText()))
        {
            ToastUtils.showToast("真实姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(textPhone.getText()))
        {
            ToastUtils.showToast("联系电话不能为空");
            return false;
        }
        // Runs only after the emptiness check above, so the regex never sees an empty phone
        // number.
        if (!RegexUtils.isPhoneNumber(textPhone.getText().toString()))
        {
            ToastUtils.showToast("请输入正确的联系方式");
            return false;
        }
        if (TextUtils.isEmpty(textCity.getText()))
        {
            ToastUtils.showToast("请选择您的现居住城市");
            return false;
        }
        if (TextUtils.isEmpty(textCompany.getText()))
        {
            ToastUtils.showToast("工作单位不能为空");
            return false;
        }
        if (TextUtils.isEmpty(textJob.getText()))
        {
            ToastUtils.showToast("工作职位不能为空");
            return false;
        }
        if (TextUtils.isEmpty(textStartTime.getText()))
        {
            ToastUtils.showToast("请选择您的起始从业时间");
            return false;
        }
        if (TextUtils.isEmpty(textSpeciality.getText()))
        {
            ToastUtils.showToast("专业特长不能为空");
            return false;
        }
        if (TextUtils.isEmpty(textSelfBrief.getText()))
        {
            ToastUtils.showToast("个人简介不能为空");
            return false;
        }
        return true;
    }

    /**
     * 收起已打开的选择器和对话框
     */
    private void dismissPopups()
    {
        // Each popup is created lazily, so any of these fields can still be null. onClick calls
        // this first so that a new picker never opens on top of another one.
        if (cityPicker != null && cityPicker.isShowing())
        {
            cityPicker.dismiss();
        }
        if (datePicker != null && datePicker.isShowing())
        {
            datePicker.dismiss();
        }
        if (pickerDialog != null && pickerDialog.isShowing())
        {
            pickerDialog.dismiss();
        }
    }

    /**
     * Validates, checks the network, shows a wait dialog, builds the parameters and optional file
     * part, and sends the request. On success it closes the reason screen and then this one.
     */
    private void submitApplication()
    {
        //检查输入框的内容
        if (!validateInput())
        {
            return;
        }
        // A network type of 0 is treated as no connection, and nothing is sent.
        if (CommonUtils.getNetworkType(context) == 0)
        {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // From here on, every exit must dismiss this dialog: the missing-file branch, onError and
        // onResponse each do so.
        final MaterialDialog waitDialog = DialogUtils.showTitledWaitDialog(context, "正在提交信息");
        // A missing preference defaults to "0" and is treated as a new application. Only "0" and
        // "2" assign a URL here; onCreate finishes the activity for any other identity.
        String identity = PrefsUtils.getConfigString(context, "user_identity", "0");
        String url = "";
        // 新增申请
        if ("0".equals(identity))
        {
            url = "http://app2.service.example/app/userExpert/addExpertApply.action";
        }
        // 更新已有申请
        else if ("2".equals(identity))
        {
            url = "http://app2.service.example"
                    + "/app/userExpert/updateExpertApply.action";
        }
        //创建请求的参数
        HashMap<String, String> params = buildRequestParams();
        GetBuilder requestBuilder = DeviceUtils.buildGetParams()
                .url(url)
                .params(params);
        // hasPickedImage becomes true only after a gallery or camera result, so a form filled from
        // the server with no newly picked image sends no card part.
        if (hasPickedImage)
        {
            // The file is checked again here because it can be deleted between picking and
            // submitting. In that case the request is abandoned and the user is asked to pick
            // again.
            File cardFile = new File(imagePath);
            if (cardFile.exists())
            {
                requestBuilder.addFile("card", "card.jpg", cardFile);
            } else
            {
                waitDialog.dismiss();
                ToastUtils.showToast("图片不存在或已被删除，请重新选择");
                return;
            }
        }
        // Tagging the request with this instance's toString lets onDestroy cancel it. The
        // connection timeout is 5 × 1000 = 5000 ms.
        requestBuilder
                .tag(toString())
                .build()
                .connTimeOut(5 * 1000)
                .execute(new LoginCheckCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        super.onError(call, e);
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        waitDialog.dismiss();
                        // A response that cannot be parsed, or that has no head, is only logged;
                        // the user sees no toast.
                        Head applyFeedBack = JsonUtils.fromJson(response, Head.class);
                        if (applyFeedBack == null || applyFeedBack.head == null)
                        {
                            LogUtils.logLong("服务器没有返回数据 或接口转换错误");
                            return;
                        }
                        // The server message is shown for both success and failure. Only success
                        // closes any screen.
                        ToastUtils.showToast(applyFeedBack.head.msg);
                        if (applyFeedBack.head.success)
                        {
                            // 关闭申请理由页面，稍后关闭本页面
                            AppManager.getInstance().finishActivitiesByClass(BecomeProReasonActivity.class);
                            new Handler().postDelayed(new Runnable()
                            {
                                public void run()
                                {
                                    finish();
                                }
                            }, 500);
                        }
                    }
                });
    }

    /**
     * Opens the system picker for any image type inside a chooser. The result returns under
     * request code 8, with the content Uri in the data intent.
     */
    private void openGallery()
    {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(albumIntent, "请选择图片"), 8);
    }

    /**
     * Joins the non-empty area names with "-". For example, country "A", province "" and city "C"
     * give "A-C", and country "" with province "B" gives "-B". If all three are empty, the text is
     * empty and validateInput rejects the city.
     */
    private void refreshCityDisplay()
    {
        StringBuilder cityStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(country))
        {
            cityStringBuilder.append(country);
        }
        if (!TextUtils.isEmpty(province))
        {

            cityStringBuilder.append("-");
            cityStringBuilder.append(province);
        }
        if (!TextUtils.isEmpty(city))
        {
            cityStringBuilder.append("-");
            cityStringBuilder.append(city);
        }
        textCity.setText(cityStringBuilder.toString());
    }

    /**
     * Collects the user id, the token (a fixed placeholder when none is stored) and the form
     * values. Area names are mapped back to codes, and a level whose code comes back empty is left
     * out of the map.
     */
    private HashMap<String, String> buildRequestParams()
    {
        HashMap<String, String> params = new HashMap<>();
        String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        String code = AreaDataUtils.getAreaCode(context, country);
        String provinceCode = AreaDataUtils.getAreaCode(context, this.province);
        String cityCode = AreaDataUtils.getAreaCode(context, this.city);
        if (!TextUtils.isEmpty(code))
        {
            params.put("country", code);
        }
        if (!TextUtils.isEmpty(provinceCode))
        {
            params.put("province", provinceCode);
        }
        if (!TextUtils.isEmpty(cityCode))
        {
            params.put("city", cityCode);
        }
        params.put("userId", userId);
        params.put("token", userToken);
        params.put("expertName", textName.getText().toString());
        params.put("phone", textPhone.getText().toString());
        params.put("workUnit", textCompany.getText().toString());
        params.put("post", textJob.getText().toString());
        // Set whenever the start-time text is set, so validation guarantees a value here.
        params.put("entryYear", entryYear);
        params.put("profExpertise", textSpeciality.getText().toString());
        params.put("profileInfo", textSelfBrief.getText().toString());
        if (!TextUtils.isEmpty(expertApplyId))
        {
            params.put("expertApplyId", expertApplyId);
        }
        return params;
    }

    /**
     * The dialog is built once and shown again on later calls. On API 23 and above, a missing
     * permission shows an explanation dialog whose button requests it, and the flow then continues
     * in onRequestPermissionsResult. Below API 23 there is no runtime check, and the chosen action
     * starts at once.
     */
    private void showImageSourceDialog()
    {
        if (pickerDialog == null)
        {
            pickerDialog = new MaterialDialog.Builder(activity)
                    .title("选择图片")
                    .items("拍照", "在相册中选取")
                    .itemsCallback(new MaterialDialog.ListCallback()
                    {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text)
                        {
                            switch (position)
                            {
                                case 0:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    {
                                        if (ContextCompat.checkSelfPermission(context, Manifest.permission
                                                .CAMERA) != PackageManager.PERMISSION_GRANTED)
                                        {
                                            new PermissionDialog(activity, "相机", "拍摄图片的功能", new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    // Request code 1 is handled in
                                                    // onRequestPermissionsResult, which moves on to the
                                                    // storage checks in ensureStorageAndCapture.
                                                    ActivityCompat.requestPermissions(BecomeProfessorActivity.this, new
                                                            String[]{Manifest.permission.CAMERA}, 1);
                                                }
                                            }).show();
                                            return;
                                        }
                                        ensureStorageAndCapture();
                                    } else
                                    {
                                        ensureStorageAndCapture();
                                    }
                                    break;
                                case 1:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    {
                                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission
                                                .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                        {
                                            new PermissionDialog(activity, "存储", "读取相册图片的功能",
                                                    new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            // Request code 201 is handled in
                                                            // onRequestPermissionsResult, which opens the
                                                            // gallery once the permission is granted.
                                                            ActivityCompat.requestPermissions
                                                                    (activity, new
                                                                            String[]{Manifest
                                                                            .permission
                                                                            .READ_EXTERNAL_STORAGE}, 201);
                                                        }
                                                    }).show();
                                            return;
                                        }
                                        openGallery();
                                    } else
                                    {
                                        openGallery();
                                    }
                                    break;
                            }
                        }
                    })
                    .build();
        }
        pickerDialog.show();
    }

    /**
     * Copies a loaded application into the form and fields. Area codes are turned back into names
     * so that the fields match what the area picker produces. The start year is shown with the
     * same suffix the year picker adds.
     */
    private void fillForm(BecomeProfessor.BodyEntity bodyEntity)
    {
        //填充表单
        expertApplyId = bodyEntity.expert_apply_id;
        textName.setText(bodyEntity.expert_name);
        textPhone.setText(bodyEntity.phone);
        country = AreaDataUtils.getAreaName(context, bodyEntity.country);
        province = AreaDataUtils.getAreaName(context, bodyEntity.province);
        city = AreaDataUtils.getAreaName(context, bodyEntity.city);
        refreshCityDisplay();
        textCompany.setText(bodyEntity.work_unit);
        textJob.setText(bodyEntity.post);
        textStartTime.setText(bodyEntity.entry_year + "年");
        entryYear = bodyEntity.entry_year;
        textSpeciality.setText(bodyEntity.prof_expertise);
        textSelfBrief.setText(bodyEntity.profile_info);
        // A stored card is shown from its remote path in the network view. hasPickedImage stays
        // false, so submitting without picking a new image uploads no card.
        if (!TextUtils.isEmpty(bodyEntity.card_path))
        {
            showImageView(false);
            ImageLoader.loadImage(imagePublishNet, bodyEntity.card_path);
        } else
        {
            showImageView(true);
        }
    }

    /**
     * Creates a uniquely named .jpg with the card prefix in the public Pictures directory, then
     * launches the camera to write into it. If the file cannot be created, picture stays null, a
     * toast suggests the gallery, and no intent is started.
     */
    private void openCamera()
    {
        //创建图片的存放文件
        File picture = null;
        try
        {
            picture = File.createTempFile(cardFilePrefix, ".jpg", pictureDirectory);
            cameraImagePath = picture.getAbsolutePath();
        } catch (IOException e)
        {
            e.printStackTrace();
            ToastUtils.showToast("创建图片保存路径失败，请重试，或者您可以从相册中选择图片");
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //确保有相机存在
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null && picture != null)
        {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The file is handed over as a FileProvider content Uri under this authority, which
            // must match the provider declared for the app. The result returns under request code
            // 9.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                    "com.zendeza.zhuyitai.fileProvider", picture));
            startActivityForResult(cameraIntent, 9);
        }
    }

    /**
     * Switches between the two image views. true shows the local ImageView with the plus
     * placeholder and clears and hides the network view. false shows an emptied network view and
     * hides and resets the local view. Callers load an image only after calling this, because it
     * resets the view contents.
     */
    private void showImageView(boolean show)
    {
        nativeImageShown = show;
        if (show)
        {
            if (imagePublishNet.getVisibility() == View.VISIBLE)
            {
                imagePublishNet.setImageURI(Uri.EMPTY);
                imagePublishNet.setVisibility(View.GONE);
            }
            if (imagePublishNative.getVisibility() != View.VISIBLE)
            {
                imagePublishNative.setVisibility(View.VISIBLE);
            }
            imagePublishNative.setImageResource(R.drawable.icon_jiahao);
        } else
        {
            if (imagePublishNet.getVisibility() != View.VISIBLE)
            {
                imagePublishNet.setImageURI(Uri.EMPTY);
                imagePublishNet.setVisibility(View.VISIBLE);
            }
            if (imagePublishNative.getVisibility() == View.VISIBLE)
            {
                imagePublishNative.setVisibility(View.GONE);
                imagePublishNative.setImageResource(R.drawable.icon_jiahao);
            }
        }
    }

    /**
     * If the Pictures directory is missing, on API 23 and above creating it needs write permission
     * first, so the request uses REQUEST_STORAGE_MKDIRS and the handler creates the directory
     * before opening the camera. Once the directory exists, write permission is checked again
     * under REQUEST_STORAGE before openCamera.
     */
    private void ensureStorageAndCapture()
    {
        if (!pictureDirectory.exists())
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    new PermissionDialog(activity, "存储", "保存拍摄图片的功能", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            ActivityCompat.requestPermissions(BecomeProfessorActivity.this, new
                                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_MKDIRS);
                        }
                    }).show();
                    return;
                }
                pictureDirectory.mkdirs();
            } else
            {
                pictureDirectory.mkdirs();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                new PermissionDialog(activity, "存储", "保存拍摄图片的功能", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ActivityCompat.requestPermissions(BecomeProfessorActivity.this, new
                                String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                    }
                }).show();
            } else
            {
                openCamera();
            }
        } else
        {
            openCamera();
        }
    }

    /**
     * The picker is created once, and its initial selection comes from the fields at that moment,
     * so an earlier fillForm preselects the loaded area. Later openings reuse the same picker. A
     * selection stores the three names and refreshes the text.
     */
    public void showCityPicker()
    {
        if (cityPicker == null)
        {
            cityPicker = new AreaPickerDialog(activity, AreaDataUtils.getCountries(activity));
            cityPicker.setSelectedArea(country, province, city);
            cityPicker.setAreaSelectListener(new AreaPickerDialog.AreaSelectListener()
            {
                @Override
                public void onAreaSelected(String country, String province, String city)
                {
                    BecomeProfessorActivity.this.country = country;
                    BecomeProfessorActivity.this.province = province;
                    BecomeProfessorActivity.this.city = city;
                    refreshCityDisplay();
                }
            });
        }
        cityPicker.show();
    }

    /**
     * Offers years from 1949 up to the current year, starting at 2000. A picked year updates
     * entryYear and the displayed text, which has the year suffix added.
     */
    public void showStartTimePicker()
    {
        //选择年份
        if (datePicker == null)
        {
            datePicker = new DateTimePicker(activity, 5);
            datePicker.setYearRange(1949, Calendar.getInstance().get(Calendar.YEAR));
            datePicker.setSelectedYear(2000);
            datePicker.setPickListener(new DateTimePicker.YearPickListener()
            {
                @Override
                public void onYearPicked(String year)
                {
                    entryYear = year;
                    textStartTime.setText(year + "年");
                }
            });
        }
        datePicker.show();
    }

    // 打开多行文本编辑页面，编辑结果在onActivityResult中按responseCode返回
    public void openTextEditor(Context context, String title, int maxCount, CharSequence
            initialText, int responseCode)
    {
        // EditTextAreaActivity reads these extras. It returns the edited text under the same key
        // used here for the initial text, and onActivityResult reads it back under that key.
        Intent editTextAreaIntent = new Intent(context, EditTextAreaActivity.class);
        editTextAreaIntent.putExtra("toolbar_title", title);
        editTextAreaIntent.putExtra("text_count_limit", maxCount);
        editTextAreaIntent.putExtra("demand_describe_content", initialText);
        startActivityForResult(editTextAreaIntent, responseCode);
    }

    /**
     * Loads the user's existing application. onCreate calls this only for identity "2". With no
     * network it hides the loading view and shows the no-network view instead of sending anything.
     */
    @Override
    public void onShow()
    {
        if (CommonUtils.getNetworkType(context) == 0)
        {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }
        String userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
        String userId = PrefsUtils.getConfigString(context, "user_id", "");
        // A POST with the user id and token. It uses the same tag as the submit request, so
        // onDestroy cancels both.
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example"
                        + "/app/userExpert/findExpertApplyByUserId.action")
                .addParams("userId", userId)
                .addParams("token", userToken)
                .tag(toString())
                .build()
                .connTimeOut(5 * 1000)
                .execute(new LoginCheckCallback()
                {
                    @Override
                    public void onError(Call call, Exception e)
                    {
                        super.onError(call, e);
                        setLoadingVisible(false);
                        setNoNetworkVisible(true);
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        setLoadingVisible(false);
                        BecomeProfessor bogEntity = JsonUtils.fromJson(response,
                                BecomeProfessor.class);
                        // If the response is missing a head or body, the result is only logged,
                        // and the form stays empty with the loading view already hidden.
                        if (bogEntity == null || bogEntity.head == null || bogEntity.body ==
                                null)
                        {
                            LogUtils.logLong("服务器没有返回数据 或接口转换错误");
                            return;
                        }
                        if (!bogEntity.head.success)
                        {
                            ToastUtils.showToast(bogEntity.head.msg);
                        } else
                        {
                            fillForm(bogEntity.body);
                        }
                    }
                });
    }

    @Override
    public void onHide()
    {
        // Resets the screen to the loading state (loading visible, no-network hidden). onCreate
        // calls this before onShow so the loading view is up while the request is in flight.
        showLoading();
        showNoNetwork();
        setLoadingVisible(true);
        setNoNetworkVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results without data are handed to super and ignored, except for the camera (9). The
        // camera writes to the file given as EXTRA_OUTPUT and can return no data intent.
        if (!(data != null || requestCode == 9))
        {
            super.onActivityResult(requestCode, resultCode, null);
            return;
        }
        switch (requestCode)
        {
            case 8:
                if (resultCode == RESULT_OK)
                {
                    hasPickedImage = true;
                    Uri uri = data.getData();
                    //保存图片路径以便上传
                    imagePath = ImageLoader.getImagePath(context, uri);
                    showImageView(true);
                    ImageLoader.loadLocalImage(imagePublishNative, imagePath);
                }
                break;
            case 9:
                if (resultCode == RESULT_OK)
                {
                    // The new file is scanned first. If it fails the validity check, imagePath and
                    // hasPickedImage keep their earlier values, so an earlier pick stays in
                    // effect.
                    ImageLoader.scanFile(context, cameraImagePath);
                    if (!ImageLoader.isImageValid(cameraImagePath, "拍摄一张图片"))
                    {
                        return;
                    }
                    imagePath = cameraImagePath;
                    hasPickedImage = true;
                    showImageView(true);
                    ImageLoader.loadLocalImage(imagePublishNative, imagePath);
                }
                break;
            // The editor results are applied regardless of resultCode; any returned text replaces
            // the field, including an empty one.
            case 23:
                String professDescribe = data.getStringExtra("demand_describe_content");
                textSpeciality.setText(professDescribe);
                if (TextUtils.isEmpty(professDescribe))
                {
                    // Once set, this flag stays true for the rest of the activity and makes
                    // onBackPressed ask for confirmation.
                    textEmptied = true;
                }
                break;
            case 24:
                String describeContent = data.getStringExtra("demand_describe_content");
                textSelfBrief.setText(describeContent);
                if (TextUtils.isEmpty(describeContent))
                {
                    textEmptied = true;
                }
                break;
        }
    }

    /**
     * Every click closes open popups first, then dispatches on the view id.
     */
    @OnClick(value = {R.id.layout_start_time, R.id.layout_self_brief, R.id.layout_city, R
            .id.layout_pic, R.id.layout_speciality, R.id.confirm, R.id.ll_expert_advantage})
    public void onClick(View view)
    {
        dismissPopups();
        switch (view.getId())
        {
            case R.id.ll_expert_advantage:
                new ExpertAdvantageDialog(this).show();
                break;
            case R.id.layout_start_time:
                showStartTimePicker();
                break;
            case R.id.layout_city:
                showCityPicker();
                break;
            case R.id.layout_pic:
                showImageSourceDialog();
                break;
            case R.id.layout_speciality:
                // Specialty and self-introduction both allow 500 characters. Their results return
                // under request codes 23 and 24.
                openTextEditor(context, "专业特长", 500, textSpeciality.getText(), 23);
                break;
            case R.id.layout_self_brief:
                openTextEditor(context, "个人简介", 500, textSelfBrief.getText(), 24);
                break;
            case R.id.confirm:
                submitApplication();
                break;
        }
    }

    /**
     * Set when an editor returned empty text. Together with hasPickedImage, it decides whether
     * leaving the screen needs confirmation.
     */
    private boolean textEmptied = false;

    @Override
    public void onBackPressed()
    {
        // The confirm button calls super.onBackPressed directly. Calling this override again would
        // show the same dialog again instead of leaving.
        if (textEmptied || hasPickedImage)
        {
            DialogUtils.showOptionalConfirmDialog(context, "提示", "确认要退出？", "确认退出", "继续编辑",
                    new MaterialDialog.SingleButtonCallback()
                    {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                        {
                            dialog.dismiss();
                            BecomeProfessorActivity.super.onBackPressed();
                        }
                    });
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Identities other than "0" and "2" show a toast and finish. finish does not stop this
        // method, but the "2" check below does not match them. Identity "0" starts with a blank
        // form and sends no load request.
        String userIdentity = PrefsUtils.getConfigString(context, "user_identity", "0");
        if (!"0".equals(userIdentity) && !"2".equals(userIdentity))
        {
            //其他情况不应打开该Activity，直接关闭，不执行onShow()操作
            ToastUtils.showToast("穿越了");
            finish();
        }
        if ("2".equals(userIdentity))
        {
            onHide();
            onShow();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_become_pro;
    }

    @Override
    protected boolean isHomeAsUpEnabled()
    {
        return true;
    }

    /**
     * 导航返回时直接退出，不弹出退出确认对话框。
     */
    @Override
    protected void onNavigationClick()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false means no options menu is displayed for this screen.
        return false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels both the load and the submit requests, which share this tag, so their callbacks
        // do not run against a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    /**
     * Each code resumes the step that asked for it. An empty grantResults array counts as a
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    openCamera();
                } else
                {
                    ToastUtils.showToast("抱歉，您未允许我们获得读写存储权限，拍照将无法保存照片");
                }
                break;
            case REQUEST_STORAGE_MKDIRS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // The directory is created here, after the grant, because
                    // ensureStorageAndCapture returned before its own mkdirs.
                    pictureDirectory.mkdirs();
                    openCamera();
                } else
                {
                    ToastUtils.showToast("抱歉，您未允许我们获得读写存储权限，拍照将无法保存照片");
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // After the camera permission is granted, the storage checks still have to
                    // pass before the camera opens.
                    ensureStorageAndCapture();
                } else
                {
                    ToastUtils.showToast("抱歉，您未允许我们获得拍照权限，请从相册中选取照片");
                }
                break;
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    openGallery();
                } else
                {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法从相册中选取照片");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
