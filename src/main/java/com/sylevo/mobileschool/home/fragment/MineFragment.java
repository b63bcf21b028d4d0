/*
 * Shows the user's profile and avatar and routes the settings rows to their screens. Teachers and
 * students differ by Constant.userType: it picks the base-info request and the screens opened from
 * the base-info and contact rows. Changing the avatar runs through activity results. A camera shot
 * or a picked picture goes to ClipImageActivity, and the cropped path is uploaded. The returned
 * address is then saved as the avatar with a second request, and the local file is shown. Every
 * network reply checks that the fragment is still attached before touching views.
 */
package com.sylevo.mobileschool.home.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylevo.mobileschool.databinding.MineFragmentBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.BaseInfoBean;
import com.sylevo.mobileschool.common.communication.model.GetUserAvatarBean;
import com.sylevo.mobileschool.common.communication.model.StuBaseInfoBean;
import com.sylevo.mobileschool.common.communication.model.UpdateAvatarBean;
import com.sylevo.mobileschool.common.communication.model.UploadImageResponse;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.common.view.ClipImageActivity;
import com.sylevo.mobileschool.home.DetectUpdateActivity;
import com.sylevo.mobileschool.home.mine.ChangePasswordActivity;
import com.sylevo.mobileschool.home.mine.ContactActivity;
import com.sylevo.mobileschool.home.mine.FeedBackActivity;
import com.sylevo.mobileschool.home.mine.StuBaseInfoActivity;
import com.sylevo.mobileschool.home.mine.StuContactActivity;
import com.sylevo.mobileschool.home.mine.TeaBaseInfoActivity;
import com.sylevo.mobileschool.login.LoginActivity;
import com.sylevo.mobileschool.util.Constant;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的: the user's name, number, office, birthday and avatar, the base-info row, and the rows for
 * change password, feedback, contact, update check and switch account. Tapping the avatar takes a
 * photo or picks one, crops it and uploads it as the new avatar.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These codes tell the three results apart in onActivityResult: camera or album, then clip,
     * then upload.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CLIP = 3;

    private MineFragmentBinding binding;
    /**
     * The camera is told to write here, so its result is read from this file and not from the
     * returned intent.
     */
    private File cameraFile;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mine_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // With attachToRoot true, inflate returns mineContentsView itself, so the lookups below
        // search the rows just added.
        View rows = LayoutInflater.from(getContext()).inflate(R.layout.mine_content_rows, (ViewGroup) binding.mineContentsView, true);
        rows.findViewById(R.id.mine_change_pwd_rl).setOnClickListener(this);
        rows.findViewById(R.id.mine_feedback_rl).setOnClickListener(this);
        rows.findViewById(R.id.mine_contact_rl).setOnClickListener(this);
        rows.findViewById(R.id.mine_update_rl).setOnClickListener(this);
        rows.findViewById(R.id.mine_switch_account_rl).setOnClickListener(this);
        // onClick matches this view by the id base_info_ll.
        binding.baseInfoLayout.setOnClickListener(this);
        binding.avatarImageView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The two requests run independently; the progress bar tracks only the profile request.
        loadProfile();
        loadAvatar();
    }

    private boolean isTeacher() {
        // Only "1" means teacher; any other value, including null, takes the student paths.
        return "1".equals(Constant.userType);
    }

    @Override
    public void onClick(View v) {
        // The avatar is matched by reference before the switch because it opens a dialog instead
        // of a screen.
        if (v == binding.avatarImageView) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.mine_change_avatar)
                    .setItems(Constant.choiceItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 of Constant.choiceItems starts the camera; any other item
                            // opens the picker over external images.
                            if (which == 0) {
                                takePhoto();
                            } else {
                                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                            }
                        }
                    }).show();
            return;
        }
        switch (v.getId()) {
            case R.id.base_info_ll:
                startActivity(new Intent(getContext(), isTeacher() ? TeaBaseInfoActivity.class : StuBaseInfoActivity.class));
                break;
            case R.id.mine_change_pwd_rl:
                startActivity(new Intent(getContext(), ChangePasswordActivity.class));
                break;
            case R.id.mine_feedback_rl:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.mine_contact_rl:
                startActivity(new Intent(getContext(), isTeacher() ? ContactActivity.class : StuContactActivity.class));
                break;
            case R.id.mine_update_rl:
                startActivity(new Intent(getContext(), DetectUpdateActivity.class));
                break;
            case R.id.mine_switch_account_rl:
                // back to the login screen, which does not log in by itself when switching
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("switchAccount", true);
                // NEW_TASK with CLEAR_TASK empties the back stack, so the login screen is left as
                // the only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    private void takePhoto() {
        File dir = new File(Constant.cameraDir);
        dir.mkdirs();
        // The current millisecond time names each shot, so a new photo does not overwrite an older
        // one.
        cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", cameraFile);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the uri it was given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no crop or upload starts.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A camera result crops the saved file, an album result crops the file behind the picked
        // uri, and a clip result uploads the cropped file named in the "path" extra.
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            clipImage(cameraFile.getPath());
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            clipImage(pathOf(data.getData()));
        } else if (requestCode == REQUEST_CLIP && data != null) {
            uploadAvatar(data.getStringExtra("path"));
        }
    }

    /**
     * File path of a picked picture: the path of a file uri, else the media store's DATA column.
     */
    private String pathOf(Uri uri) {
        // A file uri already holds the path. Otherwise the media store's DATA column is read,
        // falling back to the uri's own path when the query gives no cursor or no row.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            // Runs on every return from the try, so the cursor is always closed.
            cursor.close();
        }
    }

    private void clipImage(String path) {
        Intent intent = new Intent(getContext(), ClipImageActivity.class);
        intent.putExtra("path", path);
        // The output name is fixed, so each crop asks for the same avatar.jpg under
        // Constant.avatarPath.
        intent.putExtra("outputPath", Constant.avatarPath + "avatar.jpg");
        startActivityForResult(intent, REQUEST_CLIP);
    }

    /**
     * Uploads the cropped picture, then makes its address the user's avatar and shows it.
     */
    private void uploadAvatar(final String path) {
        // Stays visible until updateAvatar succeeds or avatarFailed hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        Map<String, RequestBody> params = new HashMap<>();
        // The key's embedded quotes close the part name and add a filename, so a multipart part
        // named by this key also carries filename avatar.jpg.
        params.put("photos0\"; filename=\"avatar.jpg", RequestBody.create(MediaType.parse("image/*"), new File(path)));
        // Success here is result "1" with a non-empty data address, unlike the code "0" the
        // profile requests check.
        ServiceGenerator.getPlainService().uploadImg(Constant.accessToken, "avatar", params).enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {
                UploadImageResponse body = response.body();
                if (body != null && "1".equals(body.result) && !TextUtils.isEmpty(body.data)) {
                    // The uploaded address only becomes the avatar through this second request;
                    // the local path is passed along for display.
                    updateAvatar(body.data, path);
                } else {
                    avatarFailed();
                }
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable t) {
                avatarFailed();
            }
        });
    }

    private void updateAvatar(String avatarUrl, final String path) {
        ServiceGenerator.getPlainService().getUpdateAvatar(Constant.accessToken, Constant.userName, avatarUrl).enqueue(new Callback<UpdateAvatarBean>() {
            @Override
            public void onResponse(Call<UpdateAvatarBean> call, Response<UpdateAvatarBean> response) {
                UpdateAvatarBean body = response.body();
                // Failure paths go through avatarFailed, which checks isAdded itself.
                if (body == null || !"1".equals(body.result)) {
                    avatarFailed();
                } else if (isAdded()) {
                    binding.progressBar.setVisibility(View.GONE);
                    // Shows the local cropped file instead of downloading the new address.
                    binding.avatarImageView.setBitmap(BitmapFactory.decodeFile(path));
                    showToast(getResources().getString(R.string.mine_avatar_success));
                }
            }

            @Override
            public void onFailure(Call<UpdateAvatarBean> call, Throwable t) {
                avatarFailed();
            }
        });
    }

    private void avatarFailed() {
        if (isAdded()) {
            binding.progressBar.setVisibility(View.GONE);
            showToast(getResources().getString(R.string.mine_avatar_fail));
        }
    }

    private void loadAvatar() {
        ServiceGenerator.getPlainService().getGetUserAvatar(Constant.accessToken, Constant.userName).enqueue(new Callback<GetUserAvatarBean>() {
            @Override
            public void onResponse(Call<GetUserAvatarBean> call, Response<GetUserAvatarBean> response) {
                GetUserAvatarBean body = response.body();
                // The fragment is checked as attached before Glide loads through it; any failure
                // keeps the current avatar silently.
                if (isAdded() && body != null && "1".equals(body.result) && !TextUtils.isEmpty(body.data)) {
                    // The view takes a Bitmap through setBitmap, so the image is loaded as a
                    // Bitmap into a custom target.
                    Glide.with(MineFragment.this).load(body.data).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            binding.avatarImageView.setBitmap(resource);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GetUserAvatarBean> call, Throwable t) {
            }
        });
    }

    /**
     * Name, number, office and birthday from the teacher or the student base info; the bean is
     * kept in Constant.baseInfo / Constant.stuBaseInfo.
     */
    private void loadProfile() {
        // Hidden again by showProfile or profileFailed, whichever the reply reaches.
        binding.progressBar.setVisibility(View.VISIBLE);
        if (isTeacher()) {
            // The teacher bean's XM, JGH, DWMC and CSRQ fields fill showProfile's name, number,
            // office and birthday in that order.
            ServiceBaseGenerator.getService().getGetBaseInfo(Constant.mdKeys, Constant.userName, "baseinfo").enqueue(new Callback<BaseInfoBean>() {
                @Override
                public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                    BaseInfoBean bean = response.body();
                    if (bean != null && "0".equals(bean.code) && bean.data != null) {
                        // Cached in Constant before display, even when the fragment is no longer
                        // attached to show it.
                        Constant.baseInfo = bean;
                        showProfile(bean.data.XM, bean.data.JGH, bean.data.DWMC, bean.data.CSRQ);
                    } else {
                        profileFailed();
                    }
                }

                @Override
                public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                    profileFailed();
                }
            });
        } else {
            // The student bean supplies XH and YX in place of the teacher's JGH and DWMC.
            ServiceBaseGenerator.getService().getGetStuBaseInfo(Constant.mdKeys, Constant.userName, "baseinfo").enqueue(new Callback<StuBaseInfoBean>() {
                @Override
                public void onResponse(Call<StuBaseInfoBean> call, Response<StuBaseInfoBean> response) {
                    StuBaseInfoBean bean = response.body();
                    if (bean != null && "0".equals(bean.code) && bean.data != null) {
                        Constant.stuBaseInfo = bean;
                        showProfile(bean.data.XM, bean.data.XH, bean.data.YX, bean.data.CSRQ);
                    } else {
                        profileFailed();
                    }
                }

                @Override
                public void onFailure(Call<StuBaseInfoBean> call, Throwable t) {
                    profileFailed();
                }
            });
        }
    }

    private void showProfile(String name, String number, String office, String birthday) {
        // Replies can outlive the fragment's view, so nothing is shown once the fragment is
        // detached.
        if (!isAdded()) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.usernameTextView.setText(name);
        binding.numberTextView.setText(number);
        binding.officeTextView.setText(office);
        // yyyyMMdd is shown as yyyy-MM-dd; other text as it came
        if (birthday != null && birthday.length() == 8) {
            try {
                birthday = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyyMMdd").parse(birthday));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        binding.birthdayTextView.setText(birthday);
    }

    private void profileFailed() {
        // The progress bar is hidden and the load_fail toast shown only while the fragment is
        // attached.
        if (isAdded()) {
            binding.progressBar.setVisibility(View.GONE);
            showToast(getResources().getString(R.string.load_fail));
        }
    }
}
