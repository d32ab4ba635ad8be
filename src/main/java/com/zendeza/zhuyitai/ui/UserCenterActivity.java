/*
 * Edit-profile screen. On resume it fills the portrait, names, masked phone, area, industry and
 * company from stored preferences, and each row's click opens an editor, a picker or a dialog. A
 * portrait change passes runtime permission checks, then a gallery pick (request 12) or a camera
 * capture (request 13). Both lead to a crop (request 14), whose output file is uploaded. photoPath
 * links these steps: takePhoto and cropImage each point it at a fresh temp file, and the saved
 * instance state keeps it. The industry list is read from the cache first and then fetched, and
 * pendingIndustryShow lets a tap that comes before the list loads open the dialog once the
 * response is handled.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.rey.material.widget.ProgressView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.IndustryAdapter;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.GetIndustry;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.AreaDataUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.AreaPickerDialog;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.PermissionDialog;
import com.zendeza.zhuyitai.view.SelectHeadPopup;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//编辑资料页面
public class UserCenterActivity extends BaseActivity {

    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult: 1 for
     * camera, 2 for storage while the pictures folder is missing, and 3 for storage once it
     * exists. The gallery flow uses the literal 201 instead.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    private static final int REQUEST_CAPTURE_STORAGE_PERMISSION = 2;

    private static final int REQUEST_SAVE_STORAGE_PERMISSION = 3;

    @BindView(R.id.image_portrait)
    SimpleDraweeView imagePortrait;

    @BindView(R.id.text_user_name)
    PFLightTextView textUserName;

    @BindView(R.id.icon_arrow2)
    ImageView arrowUserName;

    @BindView(R.id.text_nick_name)
    PFLightTextView textNickName;

    @BindView(R.id.text_phone)
    PFLightTextView textPhone;

    @BindView(R.id.text_area)
    PFLightTextView textArea;

    @BindView(R.id.text_industry)
    PFLightTextView textIndustry;

    @BindView(R.id.text_company)
    PFLightTextView textCompany;

    @BindView(R.id.loading)
    ProgressView loading;

    /**
     * Null until a cached or fetched response succeeds. onClick uses null to decide whether to
     * fetch before showing the dialog.
     */
    private List<GetIndustry.BodyEntity.IndustryTypeEntity> industryTypes;// 行业列表

    /**
     * This dialog and the two below are created on first use and then reused.
     */
    private DialogPlus industryDialog;//行业选择列表

    private SelectHeadPopup portraitDialog;//相机相册选择

    private AreaPickerDialog areaDialog;//省市区选择器

    /**
     * Provinces of the first country plus an appended overseas entry. The area click listener
     * indexes this list by the provinceId it receives.
     */
    private ArrayList<AreaPickerDialog.Province> provinces;

    /**
     * Public pictures directory where the capture and crop temp files are created. It may not
     * exist yet, which checkCameraStoragePermission handles.
     */
    private File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /**
     * Absolute path of the newest temp file. takePhoto sets it and cropImage overwrites it, so
     * request 14 reads the cropped output. onSaveInstanceState keeps it across recreation.
     */
    private String photoPath;

    private String photoFilePrefix = "head_portrait";

    /**
     * Set when the user taps the industry row. handleIndustryResponse opens the dialog and clears
     * the flag after a successful load.
     */
    private boolean pendingIndustryShow = false;

    /**
     * Current area selection handed to the area picker. onHide reloads province and city from
     * preferences, and the picker's selection listener replaces them.
     */
    private String country = "中国";

    private String province = "";

    private String city = "";



    /***
     * 剪切头像，是图片显示效果更好
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent();

        // Each crop gets a fresh temp file and photoPath is repointed at it. If creation fails a
        // toast is shown, portraitFile stays null and no crop is started.
        File portraitFile = null;
        try {
            picturesDir.mkdirs();
            portraitFile = File.createTempFile(photoFilePrefix, ".jpg", picturesDir);
            photoPath = portraitFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("创建图片保存路径失败，请重试");
        }
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);

        // 是否返回缩放后的图像数据
        intent.putExtra("scale", true);

        //图片较小时允许放大
        intent.putExtra("scaleUpIfNeeded", true);

        // Lets the crop activity read the source URI, which for camera shots is a FileProvider
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (portraitFile != null) {
            // The result comes back as request 14. There photoPath, now naming this output file,
            // is validated and uploaded.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(portraitFile));
            startActivityForResult(intent, 14);
        }
    }

    /***
     * 从服务器获取行业列表
     */
    private void fetchIndustries(final boolean silent) {
        // A network type of 0 is handled as offline. Silent calls (from onCreate) return quietly,
        // while user-triggered ones show a toast.
        if (CommonUtils.getNetworkType(context) == 0) {
            if (!silent) {
                ToastUtils.showToast("网络不可用，请检查您的网络设置");
            }
            return;
        }
        if (!silent) {
            loading.setVisibility(View.VISIBLE);
        }
        // The tag lets onDestroy cancel this request. The connection timeout is 5000 ms.
        DeviceUtils.buildPostParams()
                .url("http://app2.example/app/user/getUserIndustry.action")
                .tag(this.toString())
                .build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Cancelled calls and silent fetches make no UI change. For a
                        // user-triggered fetch the spinner is hidden and a toast shown.
                        if (!call.isCanceled() && !silent) {
                            loading.setVisibility(View.GONE);
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        CacheManager manager = CacheManager.getInstance(context);
                        // Responses containing the failure text are not cached, so
                        // loadCachedIndustries only replays responses without it. The response is
                        // parsed either way.
                        if (!response.contains("失败")) {
                            manager.put("get_industry_json", response);
                        }
                        handleIndustryResponse(response, silent);
                    }
                });
    }

    /***
     * 处理行业列表
     */
    private void handleIndustryResponse(String response, boolean silent) {
        // A null result, head or body counts as no data. Only a successful head replaces
        // industryTypes and hides the spinner, and silent mode suppresses the toasts in the
        // failure cases.
        GetIndustry result = JsonUtils.fromJson(response, GetIndustry.class);
        if (result != null && result.head != null && result.body != null) {
            if (result.head.success) {
                industryTypes = result.body.industry_type;
                loading.setVisibility(View.GONE);
                // Completes an industry-row tap that arrived before the list was loaded. The flag
                // is cleared first so the dialog opens once.
                if (pendingIndustryShow) {
                    pendingIndustryShow = false;
                    showIndustryDialog();
                }
            } else {
                if (!silent) {
                    ToastUtils.showToast(result.head.msg);
                }
            }
        } else {
            if (!silent) {
                ToastUtils.showToast("服务器没有返回数据，请重试");
            }
        }

    }


    /**
     * Replays the last cached response silently, so the list can be used before the fetch from
     * onCreate returns. An empty or missing cache entry is skipped.
     */
    private void loadCachedIndustries() {
        CacheManager manager = CacheManager.getInstance(context);
        String cachedJson = manager.get("get_industry_json");
        if (!TextUtils.isEmpty(cachedJson)) {
            handleIndustryResponse(cachedJson, true);
        }
    }

    /**
     * The chosen image's URI returns as request 12 and is passed to cropImage.
     */
    private void pickImageFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(pickIntent, "请选择图片"), 12);
    }

    /***
     * 更新省份城市
     */
    private void updateAreaText() {
        // Example: province A and city B give "A-B", province only gives "A", and city only gives
        // "-B". If both are empty the previous text stays in place.
        StringBuilder areaBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            areaBuilder.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            areaBuilder.append("-");
            areaBuilder.append(city);
        }
        if (!TextUtils.isEmpty(areaBuilder)) {
            textArea.setText(areaBuilder.toString());
        }
    }

    /***
     * 通过反射将对话框内部的布尔字段 d 置为 false
     */
    private void clearDialogFlag(DialogPlus dialog) {
        // Writes false into DialogPlus's private isDismissing field by reflection. It runs 500 ms
        // after an item click dismissed the industry dialog. Any failure, such as the field not
        // existing, only prints a stack trace.
        try {
            Field field = DialogPlus.class.getDeclaredField("isDismissing");
            field.setAccessible(true);
            field.setBoolean(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 显示用户行业类型
     */
    private void showIndustryDialog() {
        // The first call builds a bottom-anchored list dialog expanded to half the screen height.
        // Its adapter gets industryTypes as it is at that moment, and later calls only show the
        // same dialog again.
        if (industryDialog == null) {
            industryDialog = DialogPlus.newDialog(activity)
                    .setContentHolder(new ListHolder())
                    .setHeader(R.layout.item_industry_header)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(new IndustryAdapter(activity, industryTypes))
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            // Dismisses the dialog and shows the chosen name. It then sends the
                            // industry code and name through UserUtils.updateProfile, with null in
                            // the other argument slots.
                            dialog.dismiss();
                            GetIndustry.BodyEntity.IndustryTypeEntity industry = (GetIndustry.BodyEntity.IndustryTypeEntity) item;
                            if (item == null) {
                                return;
                            }
                            textIndustry.setText(industry.industry_name);
                            UserUtils.updateProfile(activity, null, null, industry.industry_code, industry.industry_name, null, false);
                            textIndustry.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    clearDialogFlag(industryDialog);
                                }
                            }, 500);
                        }
                    }).setExpanded(true, DisplayUtils.getScreenHeight(context) / 2)
                    .setCancelable(true)
                    .create();
            // The header's close icon dismisses the dialog without a selection.
            industryDialog.getHeaderView().findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    industryDialog.dismiss();
                }
            });
        }
        industryDialog.show();
    }

    /***
     * 显示选择照片对话框
     */
    private void showPortraitDialog() {
        if (portraitDialog == null) {
            portraitDialog = new SelectHeadPopup(activity);
            portraitDialog.setGalleryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    portraitDialog.dismiss();
                    // From API 23, reading storage is a runtime permission. Without it, an
                    // explanation dialog requests it with code 201 and onRequestPermissionsResult
                    // resumes the pick. Older versions pick directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readPermission != PackageManager.PERMISSION_GRANTED) {
                            PermissionDialog permissionDialog = new PermissionDialog(activity, "存储", "选择相册图片的功能",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    201);
                                        }
                                    });
                            permissionDialog.show();
                        } else {
                            pickImageFromGallery();
                        }
                    } else {
                        pickImageFromGallery();
                    }
                }
            });
            portraitDialog.setCameraClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    portraitDialog.dismiss();
                    // Camera permission comes first (code 1). Once it is granted, here or in
                    // onRequestPermissionsResult, checkCameraStoragePermission handles storage
                    // before the capture.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                            PermissionDialog permissionDialog = new PermissionDialog(activity, "相机", "拍摄头像的功能",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityCompat.requestPermissions(UserCenterActivity.this, new String[]{Manifest.permission.CAMERA},
                                                    REQUEST_CAMERA_PERMISSION);
                                        }
                                    });
                            permissionDialog.show();
                        } else {
                            checkCameraStoragePermission();
                        }
                    } else {
                        checkCameraStoragePermission();
                    }
                }
            });
        }
        portraitDialog.show();
    }

    /***
     * 开始拍照
     */
    private void takePhoto() {

        // If the file cannot be created, a toast suggests the gallery and no capture starts. The
        // authority "com.zendeza.zhuyitai.fileProvider" must match the one used when request 13 is
        // handled.
        File portraitFile = null;
        try {
            portraitFile = File.createTempFile(photoFilePrefix, ".jpg", picturesDir);
            photoPath = portraitFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("创建图片保存路径失败，请重试，或者您可以从相册中选择图片");
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture. In that case nothing
        // starts and no message is shown.
        if (captureIntent.resolveActivity(context.getPackageManager()) != null) {
            if (portraitFile != null) {
                // Grants the camera app read access to the FileProvider URI. The photo is written
                // to the temp file and returns as request 13.
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                        "com.zendeza.zhuyitai.fileProvider", portraitFile));
                startActivityForResult(captureIntent, 13);
            }
        }
    }

    /**
     * 检查写入存储空间和照片权限
     */

    private void checkCameraStoragePermission() {
        // Works in two stages. First, a missing pictures folder is created, which on API 23+ needs
        // write permission (code 2, whose grant creates the folder and captures). Then write
        // permission is checked again for saving the photo (code 3). Below API 23 permissions come
        // with the install, so the folder is created and the capture starts directly.
        if (!picturesDir.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog permissionDialog = new PermissionDialog(activity, "存储", "保存拍摄图片的功能",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityCompat.requestPermissions(UserCenterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            REQUEST_CAPTURE_STORAGE_PERMISSION);
                                }
                            });
                    permissionDialog.show();
                    // Stops here. The grant handler for code 2 creates the folder and starts the
                    // capture.
                    return;
                } else {
                    picturesDir.mkdirs();
                }
            } else {
                picturesDir.mkdirs();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                PermissionDialog permissionDialog = new PermissionDialog(activity, "存储", "将拍摄的头像图片保存的功能",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(UserCenterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_SAVE_STORAGE_PERMISSION);
                            }
                        });
                permissionDialog.show();
            } else {
                takePhoto();
            }
        } else {
            takePhoto();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the temp file path, since the activity may be recreated while the camera or
        // crop app is in front.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
        // Loads the cached list for immediate use, then runs a silent refresh that replaces the
        // cache on success.
        loadCachedIndustries();
        fetchIndustries(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so a later result can still find the file.
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged by fetchIndustries so their callbacks do not touch views after
        // destruction.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onNavigationClick() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case treats an empty results array or a non-granted first result as a denial, which
        // shows a toast and stops. Grants continue as follows: camera goes to the storage check,
        // code 2 creates the folder and captures, code 3 captures, and 201 opens the gallery.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkCameraStoragePermission();
                } else {
                    ToastUtils.showToast("抱歉，您未允许我们获得拍照权限，请从相册中选取照片");
                }
                break;
            case REQUEST_CAPTURE_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    picturesDir.mkdirs();
                    takePhoto();
                } else {
                    ToastUtils.showToast("抱歉，您未允许我们获得读写存储权限，拍照将无法保存照片");
                }
                break;
            case REQUEST_SAVE_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ToastUtils.showToast("抱歉，您未允许我们获得读写存储权限，拍照将无法保存照片");
                }
                break;
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                } else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法从相册中选取照片");
                }
                break;
            default:
                // Unknown codes go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick (12) or a capture (13) leads to a crop, and the crop result (14) is
        // uploaded. A result other than RESULT_OK ends the chain without a message.
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    //如果是直接从相册获取
                    cropImage(data.getData());
                }
                break;
            case 13:
                if (resultCode == RESULT_OK) {
                    // Registers the new photo with the media scanner. It then wraps the file in a
                    // FileProvider URI, with the same authority as takePhoto, for the crop
                    // activity.
                    ImageLoader.scanFile(this, photoPath);
                    File portraitFile = new File(photoPath);
                    Uri photoUri = FileProvider.getUriForFile(context, "com.zendeza.zhuyitai.fileProvider", portraitFile);
                    cropImage(photoUri);
                }
                break;
            case 14:
                if (resultCode == RESULT_OK) {
                    // An invalid image returns early and skips the super call below. Otherwise
                    // UserUtils uploads the cropped file and updates the portrait view.
                    if (!ImageLoader.isImageValid(photoPath, "拍摄一张图片")) {
                        return;
                    }
                    UserUtils.uploadPortrait(this, photoPath, imagePortrait);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 省份城市选择
     */
    public void showAreaDialog() {
        // The dialog is built once, so the overseas entry is appended only on the first call. That
        // entry is a province named 海外 with code 84 and one city with an empty name and code.
        if (areaDialog == null) {
            ArrayList<AreaPickerDialog.Country> countries = AreaDataUtils.getCountries(activity);
            provinces = countries.get(0).getProvinces();
            AreaPickerDialog.Province overseasFake = new AreaPickerDialog.Province("海外", "84");
            ArrayList<AreaPickerDialog.City> cities = new ArrayList<>();
            cities.add(new AreaPickerDialog.City("", ""));
            overseasFake.setCities(cities);
            provinces.add(overseasFake);
            areaDialog = new AreaPickerDialog(activity, countries);
            // Preselects the country, province and city held when the dialog is built, which
            // onHide loaded from preferences.
            areaDialog.setSelectedArea(country, province, city);
            areaDialog.setAreaSelectListener(new AreaPickerDialog.AreaSelectListener() {
                @Override
                public void onAreaSelected(String selectedCountry, String selectedProvince, String selectedCity) {
                    country = selectedCountry;
                    province = selectedProvince;
                    city = selectedCity;
                    updateAreaText();
                }
            });
            areaDialog.setAreaClickListener(new AreaPickerDialog.AreaClickListener() {

                @Override
                public void onAreaClick(int countryId, int provinceId, int cityId) {
                    // provinceId and cityId index into provinces and its city list, and a province
                    // without cities yields an empty city code. For the overseas entry, city index
                    // 0 also yields an empty code.
                    AreaPickerDialog.Province selectProvince = provinces.get(provinceId);
                    String cityCode = "";
                    if (selectProvince.getCities() != null && selectProvince.getCities().size() > 0) {
                        AreaPickerDialog.City selectCity = selectProvince.getCities().get(cityId);
                        cityCode = selectCity.code;
                    }
                    LogUtils.logLong("选择的省份城市 id: " + selectProvince.code + " , " + cityCode + "   ====   省份城市名：" + province + city);
                    // The names sent are the province and city fields, which the selection
                    // listener above updates.
                    UserUtils.updateLocation(activity, selectProvince.code, cityCode, province, city, false);
                }
            });
            areaDialog.setCancelable(true);
        }
        areaDialog.show();
    }

    /**
     * Refreshes the fields from stored preferences. onResume calls it, so it runs each time the
     * screen returns to the foreground.
     */
    @Override
    public void onHide() {
        //头像
        String picUrl = PrefsUtils.getConfigString(context, "user_pic", "");
        if (!TextUtils.isEmpty(picUrl)) {
            imagePortrait.setImageURI(Uri.parse(picUrl));
        }
        //用户名
        String userName = PrefsUtils.getConfigString(context, "user_name", "");
        textUserName.setText(userName);
        //昵称
        String nickName = PrefsUtils.getConfigString(context, "nick_name", "");
        textNickName.setText(nickName);
        //手机号
        String mobile = PrefsUtils.getConfigString(context, "user_phone", "");
        // Masks an 11-character number, for example 12345678901 becomes 123****8901. Any other
        // length leaves the phone text untouched.
        if (mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            textPhone.setText(mobile);
        }
        //所属行业
        String industryName = PrefsUtils.getConfigString(context, "industry_name", "");
        textIndustry.setText(industryName);
        //所在单位
        String company = PrefsUtils.getConfigString(context, "user_company", "");
        textCompany.setText(company);
        //省
        province = PrefsUtils.getConfigString(context, "province_name", "");
        //市
        city = PrefsUtils.getConfigString(context, "city_name", "");
        updateAreaText();
        // The user name can be edited only while it is empty, and then the row opens the editor
        // with a limit of 24. Once a name is set, the arrow is hidden and clicks are removed.
        if (TextUtils.isEmpty(userName)) {
            textUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EditTextAreaActivity.class);
                    intent.putExtra("toolbar_title", "设置用户名");
                    intent.putExtra("text_count_limit", 24);
                    intent.putExtra("demand_describe_content", textUserName.getText().toString());
                    startActivity(intent);
                }
            });
        } else {
            arrowUserName.setVisibility(View.INVISIBLE);
            textUserName.setOnClickListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onHide();
    }

    /**
     * Reached through the generated binder, which wraps each listed row in a debouncing click
     * listener.
     */
    @OnClick({R.id.layout_portrait, R.id.layout_nick_name, R.id.layout_area, R.id.layout_industry, R.id.layout_company})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_portrait: {
                showPortraitDialog();
                break;
            }
            case R.id.layout_nick_name: {//修改昵称
                Intent intent = new Intent(context, EditTextAreaActivity.class);
                intent.putExtra("toolbar_title", "修改昵称");
                intent.putExtra("text_count_limit", 24);//这里限制了字符数
                intent.putExtra("demand_describe_content", textNickName.getText().toString());
                startActivity(intent);
                break;
            }
            case R.id.layout_area: {
                showAreaDialog();
                break;
            }
            case R.id.layout_industry: {
                // The flag is set before the branch so a fetch started here opens the dialog when
                // it succeeds. If the list already exists, the dialog opens at once.
                pendingIndustryShow = true;
                if (industryTypes == null) {
                    fetchIndustries(false);
                } else {
                    showIndustryDialog();
                }
                break;
            }
            case R.id.layout_company: {
                Intent intent = new Intent(context, EditTextAreaActivity.class);
                intent.putExtra("toolbar_title", "单位名称");
                intent.putExtra("text_count_limit", 50);
                intent.putExtra("demand_describe_content", textCompany.getText().toString());
                startActivity(intent);
                break;
            }
        }
    }
}
