/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, address and
 * payment account. Each time the screen resumes, it fetches the profile through UserCenterDao,
 * stores it in model and fills the text views. Clicks do nothing useful until that first fetch
 * succeeds. Edits go through dialogs that are built once and then reused; each dialog calls an
 * edit method, and a successful edit refetches the profile so the views show what the server
 * holds. An avatar change runs through a chain of activity results: camera or gallery, then a
 * system crop into a temp file named by a timestamp, then decode, cache and upload.
 */
package com.garvebex.app.ui.user;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.TextHttpResponseHandler;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.PersonalInfo;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.Utils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;

public class PersonalInfoActivity extends BasePullToRefreshActivity implements View.OnClickListener {

    private static final String TAG = "PersonalInfoActivity";

    protected RoundedImageView headImg;
    protected LinearLayout headArea;
    protected LinearLayout tagsArea;
    protected LinearLayout nickNameArea;
    protected TextView nickName;
    protected LinearLayout sexArea;
    protected TextView sex;
    protected LinearLayout birthdayArea;
    protected TextView birthday;
    protected LinearLayout addressArea;
    protected LinearLayout alipayArea;
    protected TextView address;
    protected TextView alipayAccount;
    /**
     * Last profile returned by the server. It is null until the first successful fetch, and
     * onClick and the sex and nickname dialogs read it.
     */
    private PersonalInfo model;
    /**
     * Timestamp that names the crop's temp file. It is set before the crop starts and read again
     * when the crop result arrives, so both steps resolve to the same file.
     */
    private String timescap;
    private Dialog picDialog;
    private Dialog nicknameDialog;
    private Dialog sexDialog;
    /**
     * Parts of the stored birthday split on "-", in year, month, day order. It stays null when the
     * profile has no birthday, and the date picker then opens on its defaults.
     */
    private String[] birthdays;
    /**
     * MediaStore entry the camera writes the full photo into. It is a field because it is needed
     * again when the camera result comes back under request code 114.
     */
    private Uri imageFileUri = null;
    private Dialog alipayDialog;

    //系统权限管理页面的参数
    private final static int MY_PERMISSION_REQUEST_CODE = 321;
    //获取权限 需要的 权限组
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because every later fetch result writes into the views it looks
        // up. The profile itself is not loaded here; onResume always runs after onCreate and does
        // the first load.
        initView();
        initData();
    }

    private void initData() {
        setActionBar("个人资料");
    }

    /**
     * Fetches the profile and copies it into the views. Empty fields get placeholder labels. For
     * sex, "1" shows the female label, any other non-empty value shows the male label, and an
     * empty value shows the unknown label. A non-success status only logs the server message and
     * leaves model and the views unchanged.
     */
    private void getUserInfo() {
        UserCenterDao.getPersonInfo(new RestHttpUtils.RestHttpHandler<CommonJson>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommonJson json) {
                if (json.getStatus() == 1) {
                    model = (PersonalInfo) json.getData();
                    imageLoader.displayImage(model.getAvatar(), headImg, AppConfigs.AVATAR_OPTIONS);
                    nickName.setText(model.getNickname() == null ? "" : model.getNickname());
                    sex.setText(TextUtils.isEmpty(model.getSex()) ? "未知" : "1".equals(model.getSex()) ? "女" : "男");
                    birthday.setText(TextUtils.isEmpty(model.getBirth_day()) ? "" : model.getBirth_day());
                    address.setText(TextUtils.isEmpty(model.getAddress()) ? "未设置" : model.getAddress());
                    alipayAccount.setText(TextUtils.isEmpty(model.getAlipay()) ? "未设置" : model.getAlipay());
                    if (!TextUtils.isEmpty(model.getBirth_day())) {
                        // For example, "1988-07-15" becomes {"1988","07","15"}, which showBirthDay
                        // turns into year 1988, month index 6 and day 15.
                        birthdays = model.getBirth_day().split("-");
                    }
                } else {
                    AppLogger.e(json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                XApplication.ShowToast(xContext, R.string.common_network_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch below either reads model or opens a dialog seeded from it, so a click
        // before the first successful fetch only shows a loading toast.
        if (model == null) {
            XApplication.ShowToast(xContext, "数据加载中……");
            return;
        }
        if (v.getId() == R.id.head_img) {

        } else if (v.getId() == R.id.head_area) {
            showPicSelect();
        } else if (v.getId() == R.id.nick_name_area) {
            showNickname();
        } else if (v.getId() == R.id.sex_area) {
            showSex();
        } else if (v.getId() == R.id.birthday_area) {
            showBirthDay();
        } else if (v.getId() == R.id.address_area) {
            // The address is edited on another screen; the label here updates because onResume
            // refetches the profile on return.
            IntentUtil.start_activity(this, AddressListActivity.class);
        } else if (v.getId() == R.id.tags_area) {

        } else if (v.getId() == R.id.alipay_area) {
            // The account dialog opens only while no account is set; once the server holds one,
            // taps on this row do nothing.
            if (TextUtils.isEmpty(model.getAlipay()))
                showAlipay();
        }
    }

    /**
     * Looks up the views and makes this activity the single click listener for each row area. The
     * avatar image itself gets no listener, so a tap on it reaches onClick only through its parent
     * row, if at all.
     */
    private void initView() {
        headImg = (RoundedImageView) findViewById(R.id.head_img);
        headArea = (LinearLayout) findViewById(R.id.head_area);
        headArea.setOnClickListener(this);
        nickName = (TextView) findViewById(R.id.nick_name);
        nickNameArea = (LinearLayout) findViewById(R.id.nick_name_area);
        nickNameArea.setOnClickListener(this);
        sex = (TextView) findViewById(R.id.sex);
        sexArea = (LinearLayout) findViewById(R.id.sex_area);
        sexArea.setOnClickListener(this);
        birthday = (TextView) findViewById(R.id.birthday);
        birthdayArea = (LinearLayout) findViewById(R.id.birthday_area);
        birthdayArea.setOnClickListener(this);
        address = (TextView) findViewById(R.id.address);
        addressArea = (LinearLayout) findViewById(R.id.address_area);
        addressArea.setOnClickListener(this);
        tagsArea = (LinearLayout) findViewById(R.id.tags_area);
        tagsArea.setOnClickListener(this);
        alipayAccount = (TextView) findViewById(R.id.alipay_account);
        alipayArea = (LinearLayout) findViewById(R.id.alipay_area);
        alipayArea.setOnClickListener(this);
    }

    /**
     * Builds the account dialog on first use and reuses it afterwards. Confirm accepts only text
     * that Utility treats as a mobile number or an email. Anything else keeps the dialog open and
     * shows an inline error.
     */
    private void showAlipay() {
        if (alipayDialog == null) {
            alipayDialog = new Dialog(this, R.style.comment_dialog);
            alipayDialog.setContentView(R.layout.dialog_alipay);
            final EditText accountEdt = (EditText) alipayDialog.findViewById(R.id.alipay_edt);
            final View sureBtn = alipayDialog.findViewById(R.id.sure);
            View cancelBtn = alipayDialog.findViewById(R.id.cancel);
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String account = accountEdt.getText().toString();
                    if (!Utility.isMobile(account) && !Utility.isEmail(account)) {
                        accountEdt.setError("请输入正确的支付宝账号");
                    } else {
                        editAlipay(account);
                        alipayDialog.cancel();
                    }
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alipayDialog.cancel();
                }
            });
            WindowManager.LayoutParams lp = alipayDialog.getWindow().getAttributes();
            // The dialog is 80% of the screen width; for example, a 1080 px wide screen gives 864
            // px.
            lp.width = (int) (Utility.getScreenWidth(this) * 0.8);
            alipayDialog.getWindow().setAttributes(lp);
            alipayDialog.getWindow().setGravity(Gravity.CENTER);
        }
        alipayDialog.show();
    }

    /**
     * Shows the sex dialog. Its two options are mutually exclusive: each click selects one option
     * and deselects the other.
     */
    private void showSex() {
        if (sexDialog == null) {
            sexDialog = new Dialog(this, R.style.comment_dialog);
            sexDialog.setContentView(R.layout.dialog_sex);
            final View boy = sexDialog.findViewById(R.id.boy);
            final View girl = sexDialog.findViewById(R.id.girl);
            boy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    girl.setSelected(false);
                    boy.setSelected(true);
                }
            });
            girl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boy.setSelected(false);
                    girl.setSelected(true);
                }
            });
            final View cancelBtn = sexDialog.findViewById(R.id.cancel);
            final View sureBtn = sexDialog.findViewById(R.id.sure);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexDialog.cancel();
                }
            });
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm does nothing until an option is selected. Female sends 1 and male
                    // sends 2, which matches the "1" check used when the value is displayed.
                    if (girl.isSelected() || boy.isSelected()) {
                        if (girl.isSelected()) {
                            editUserSex(1);
                        } else {
                            editUserSex(2);
                        }
                        sexDialog.cancel();
                    }
                }
            });
            WindowManager.LayoutParams lp = sexDialog.getWindow().getAttributes();
            lp.width = (int) (Utility.getScreenWidth(this) * 0.8);
            sexDialog.getWindow().setAttributes(lp);
            sexDialog.getWindow().setGravity(Gravity.CENTER);
        }
        // The dialog object is reused, so the selection is reset from the current profile on each
        // opening. When the profile value is empty, the previous selection state is left as it
        // was.
        if (!TextUtils.isEmpty(model.getSex())) {
            if ("1".equals(model.getSex())) {
                sexDialog.findViewById(R.id.girl).setSelected(true);
                sexDialog.findViewById(R.id.boy).setSelected(false);
            } else {
                sexDialog.findViewById(R.id.girl).setSelected(false);
                sexDialog.findViewById(R.id.boy).setSelected(true);
            }
        }
        sexDialog.show();
    }

    /**
     * The field is filled from the profile only when the dialog is first built. Later openings
     * show whatever text the field last held.
     */
    private void showNickname() {
        if (nicknameDialog == null) {
            nicknameDialog = new Dialog(this, R.style.comment_dialog);
            nicknameDialog.setContentView(R.layout.dialog_nickname);
            final EditText nickEdt = (EditText) nicknameDialog.findViewById(R.id.nick_name_edt);
            nickEdt.setText(model.getNickname());
            nicknameDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String nickname = nickEdt.getText().toString();
                    // Text made only of whitespace is rejected, but accepted input is sent
                    // untrimmed.
                    if (TextUtils.isEmpty(nickname.trim())) {
                        nickEdt.setError("昵称不能为空");
                    } else {
                        editNickName(nickname);
                        nicknameDialog.cancel();
                    }
                }
            });
            nicknameDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nicknameDialog.cancel();
                }
            });
            WindowManager.LayoutParams lp = nicknameDialog.getWindow().getAttributes();
            lp.width = (int) (Utility.getScreenWidth(this) * 0.8);
            nicknameDialog.getWindow().setAttributes(lp);
            nicknameDialog.getWindow().setGravity(Gravity.CENTER);
        }
        nicknameDialog.show();
    }

    /**
     * Builds the picture-source dialog. Both the camera and the gallery option lead to the crop
     * handled in onActivityResult.
     */
    private void showPicSelect() {
        if (picDialog == null) {
            picDialog = new Dialog(this, R.style.comment_dialog);
            picDialog.setContentView(R.layout.dialog_pic);
            picDialog.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // From API 23 some permissions must be granted at runtime. The camera launch
                    // is therefore left to checkPermisions or to onRequestPermissionsResult, while
                    // older versions launch the camera at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Log.d(TAG, "onClick: ===开始检查权限");
                        checkPermisions(permissions);
                        picDialog.cancel();
                    } else {
                        Log.d(TAG, "onClick: ===直接拍照");
                        /*使用创建存储文件的方式来获取原图*/
                        imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                        // insert returns null when the media store cannot create the entry; in
                        // that case the error toast is shown instead of opening the camera.
                        if (imageFileUri != null) {
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //照相
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                            startActivityForResult(intent1, 114);
                        } else
                            Toast.makeText(xContext, getString(R.string.upload_avatar_err), Toast.LENGTH_SHORT).show();
                        picDialog.cancel();
                    }


                }
            });
            picDialog.findViewById(R.id.select_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The gallery result comes back as 113, with the chosen image's URI in the
                    // intent data.
                    startActivityForResult(intent, 113);
                    picDialog.cancel();
                }
            });
            picDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picDialog.cancel();
                }
            });
            WindowManager.LayoutParams lp = picDialog.getWindow().getAttributes();
            lp.width = (int) (Utility.getScreenWidth(this) * 0.8);
            picDialog.getWindow().setAttributes(lp);
            picDialog.getWindow().setGravity(Gravity.CENTER);
        }
        picDialog.show();
    }

    /**
     * Walks the permissions in order. The first one not yet granted triggers a request for the
     * whole array and stops the loop, and the answer arrives in onRequestPermissionsResult.
     * Reaching the last index without a break means every permission is granted, so the camera
     * starts directly. An empty array does neither.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermisions(final String[] permisions) {

        for (int i = 0; i < permisions.length; i++) {
            // Check whether each permission has been granted
            if (checkSelfPermission(permisions[i]) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                Log.d(TAG, "checkPermisions: ====没有权限，进行申请");
                //申请权限
                ActivityCompat.requestPermissions(this,
                        permisions,
                        MY_PERMISSION_REQUEST_CODE);

                break;

            } else if (i == permisions.length - 1) {
                // Permission is granted
                imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (imageFileUri != null) {
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //照相
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                    startActivityForResult(intent1, 114);
                } else
                    Toast.makeText(xContext, getString(R.string.upload_avatar_err), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Handles the answer to the request made in checkPermisions. An empty result array, as when
     * the request is interrupted, counts as not granted. The first denied entry shows a toast and
     * stops the check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permisions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permisions, grantResults);

        if (requestCode == MY_PERMISSION_REQUEST_CODE) {

            Log.d(TAG, "onRequestPermissionsResult: ====权限申请结果");

            boolean isAllGrant = grantResults.length > 0;
            //判断是否所有的权限都已经授予了
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onRequestPermissionsResult: =======" + g);
                    Utils.showToast("权限不足，无法拍照");
                    isAllGrant = false;
                    break;
                }
            }
            if (isAllGrant) {
                // This is the same camera launch as in the other two paths, so the result also
                // returns as 114.
                imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (imageFileUri != null) {
                    Log.d(TAG, "onRequestPermissionsResult: ====权限通过，开始拍照");
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //照相
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                    startActivityForResult(intent1, 114);
                } else
                    Toast.makeText(xContext, getString(R.string.upload_avatar_err), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Opens a date picker seeded from birthdays, or 1 January 1990 when there is none. The
     * picker's month is zero-based, so the seed subtracts 1 and the callback adds 1 back.
     */
    private void showBirthDay() {
        DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // Pads month and day to two digits. Month index 8 becomes "09", index 9 becomes
                // "10", and day 5 becomes "05". The result has no separators; for example, 1990,
                // 0, 5 gives "19900105".
                String monStr = i1 < 9 ? "0" + (i1 + 1) : "" + (i1 + 1);
                String dayStr = i2 < 10 ? "0" + i2 : "" + i2;
                editBirthDay(i + monStr + dayStr);
            }
        }, birthdays == null ? 1990 : Integer.parseInt(birthdays[0]),
                birthdays == null ? 0 : Integer.parseInt(birthdays[1]) - 1, birthdays == null ? 1 : Integer.parseInt(birthdays[2]));
        dateDialog.show();
    }

    /**
     * Sends the sex code and refetches the profile on any successful callback; the response body
     * is not checked.
     */
    private void editUserSex(int type) {
        UserCenterDao.editSex(type, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean model) {
                getUserInfo();
            }

            @Override
            public void onFailed() {
                XApplication.ShowToast(xContext, R.string.common_network_error);
            }
        });
    }

    /**
     * Sends the validated account and refetches the profile on any successful callback.
     */
    private void editAlipay(String content) {
        UserCenterDao.editAlipay(content, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean model) {
                getUserInfo();
            }

            @Override
            public void onFailed() {
                XApplication.ShowToast(xContext, R.string.common_network_error);
            }
        });
    }

    /**
     * Unlike the other edits, this handler receives the raw body and parses it as CommonJson
     * itself. The profile is refetched only when the status is true, and the server message is
     * shown as a toast either way.
     */
    private void editNickName(String nickname) {
        UserCenterDao.requestNickName(nickname, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String arg0) {
                CommonJson json = JSONObject.parseObject(arg0, new TypeReference<CommonJson<Object>>() {
                });
                if (json.isStatus()) {
                    getUserInfo();
                }
                Utils.showToast(json.getInfo());
            }

            @Override
            public void onFailed() {
                Utils.showToast(R.string.common_network_error);
            }
        });
    }

    /**
     * Sends the separator-free date built by showBirthDay, then refetches the profile on any
     * successful callback.
     */
    private void editBirthDay(String birthday) {
        UserCenterDao.editBirthday(birthday, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean model) {
                getUserInfo();
            }

            @Override
            public void onFailed() {
                XApplication.ShowToast(xContext, R.string.common_network_error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, shots and crops do nothing. Flow: 113
        // (gallery) or 114 (camera) opens the crop, and the crop returns as 112, which falls
        // through to the decode and upload below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 112:
                    break;
                case 113:
                    // A fresh timescap is taken before the crop starts, so each crop writes a
                    // newly named temp file.
                    Uri uri = data.getData();
                    timescap = Utility.getTimesamp();
                    JumpToCrop(uri);
                    break;
                case 114:
                    timescap = Utility.getTimesamp();
                    JumpToCrop(imageFileUri);
                    // Returns without decoding, because the crop has not written its output yet;
                    // that happens when the 112 result arrives.
                    return;
                default:
                    // Other request codes have already gone to the superclass call above.
                    return;
            }

            // Read the image from the temp file and upload it
            Bitmap bitmap = null;
            // If opening or decoding fails, bitmap stays null and the error toast below is shown.
            InputStream in = null;
            try {
                in = getContentResolver()
                        .openInputStream(getTempUri(timescap));
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (bitmap != null) {
                try {
                    // The cropped bitmap is saved under a fixed key in the image loader's disk
                    // cache, and the upload starts only when the save reports success.
                    boolean isOk = ImageLoader.getInstance().getDiskCache()
                            .save("avantar.jpg", bitmap);
                    if (isOk) {
                        new Md5FileNameGenerator();
                        uploadUserPhoto();
                    }
                    // The bitmap is recycled once the save has been attempted, so it must not be
                    // used after this point.
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(xContext, getString(R.string.upload_avatar_err), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Starts the system crop action for a square 1:1 image scaled to 300x300. The result is
     * written to the temp file named by timescap and not returned in the intent, because
     * return-data is false. A null URI, for example from a gallery result without data, skips the
     * crop.
     */
    private void JumpToCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("output", getTempUri(timescap));

        intent.putExtra("return-data", false);
        startActivityForResult(intent, 112);
    }

    private Uri getTempUri(String fileName) {
        // Wraps the temp file in a file URI, so the crop's output and the later decode point at
        // the same path.
        return Uri.fromFile(getTempFile(fileName));
    }

    /**
     * Resolves to "<fileName>_temp.jpg" in the external storage root; for example, "abc" gives
     * "abc_temp.jpg". The file is created empty if it does not exist. Returns null when external
     * storage is not mounted.
     */
    private File getTempFile(String fileName) {
        if (isSDCARDMounted()) {
            File f = new File(Environment.getExternalStorageDirectory(),
                    fileName + "_temp.jpg");
            try {
                f.createNewFile();
            } catch (IOException e) {
            }
            return f;
        } else {
            return null;
        }
    }

    /**
     * Only the fully mounted state counts, so storage mounted read-only is treated as unavailable.
     */
    private boolean isSDCARDMounted() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Uploads the avatar. onStart shows a loading dialog, and both success and failure dismiss it.
     * On success the body is parsed as FastBean, and a parse error leaves model null. The success
     * toast appears only for status 1, but the returned data goes to changeAvantar whatever the
     * status.
     */
    public void uploadUserPhoto() {
        UserCenterDao.uploadAvantar(new TextHttpResponseHandler() {
                                        @Override
                                        public void onFailure(int arg0, Header[] arg1,
                                                              String arg2, Throwable arg3) {
                                            dissmissDialog();
                                            Toast.makeText(xContext, "修改失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onSuccess(int arg0, Header[] arg1,
                                                              String arg2) {
                                            AppLogger.e(arg0 + arg2);
                                            FastBean model = null;
                                            try {
                                                model = JSON.parseObject(arg2, FastBean.class);
                                                if (model.getStatus() == 1) {
                                                    Toast.makeText(xContext, "修改成功", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                            }

                                            dissmissDialog();
                                            changeAvantar(model == null ? null : model.getData());

                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            showLoading("正在上传头像");

                                        }

                                    }

        );
    }

    /**
     * The new avatar may share the old URL, so its cached copies are evicted first; displayImage
     * then fetches the image again. A null URL does nothing.
     */
    public void changeAvantar(String url) {
        if (url != null) {
            MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
            ImageLoader.getInstance().displayImage(url, headImg);
        }
    }

    @Override
    protected void onResume() {
        // Refetching on every resume gives the first load after onCreate and refreshes the profile
        // on return from the address list or other screens.
        super.onResume();
        getUserInfo();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal_info;
    }

}
