/*
 * Signs a user in against a server address that the user can edit in a dialog and that is kept in
 * LoginConfig. A login tap validates the fields and the address, and login() then sends the
 * credentials. A response carrying an access_token header starts fetchUserType with that token and
 * records credentials, checkbox states and token in config and in Constant, then saves them.
 * fetchUserType stores the returned user type, saves again, and only then opens MainActivity and
 * closes this screen. config is loaded in onCreate, and every callback writes into that same
 * object.
 */
package com.sylevo.mobileschool.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.GetUserTypeBean;
import com.sylevo.mobileschool.common.ui.ActivitySupport;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.databinding.LoginActivityBinding;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.util.CommonUtils;
import com.sylevo.mobileschool.util.Constant;
import com.sylevo.mobileschool.util.StringUtil;

import java.lang.reflect.Field;
import java.net.URL;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 描述：登录页
 */
public class LoginActivity extends ActivitySupport implements View.OnClickListener {

    private LoginActivityBinding binding;

    /**
     * Read from the "switchAccount" intent extra; when true, the auto-login box starts unchecked
     * whatever the saved setting is.
     */
    private boolean switchAccount;

    private LoginConfig config ;

    /**
     * Hash of the username joined with Constant.orgCode, computed after a successful login and
     * stored both in config and in Constant.mdKeys.
     */
    private String mdKey;

    /**
     * 检测输入框
     */
    private boolean checkInputs() {
        // Short-circuits, so the password field is checked only when the username passes.
        return !CommonUtils.isEmptyInput(this.binding.usernameEditText, this.getString(R.string.login_name))
                && !CommonUtils.isEmptyInput(this.binding.passwordEditText, this.getString(R.string.login_password));
    }


    private void initCheckBoxes() {
        // The initial states are set before the listeners are attached, so loading them triggers
        // no cross-updates.
        binding.autoLoginCheckBox.setChecked(!this.switchAccount && this.config.isAutoLogin());
        binding.rememberPwdCheckBox.setChecked(this.config.isRemember());
        // The two listeners keep auto-login true only while remember-password is true. setChecked
        // fires a listener only on a real change, so the chain stops: checking auto-login checks
        // remember, and that listener ignores a true value.
        binding.rememberPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    binding.autoLoginCheckBox.setChecked(false);
                }
            }
        });

        binding.autoLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.rememberPwdCheckBox.setChecked(true);
                }
            }
        });
    }

    /**
     * 显示设置服务器ip的对话框
     */
    private void showServerIpDialog() {

        // Prepare the dialog box content
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alert_dialog, null);

        final EditText hostIpEditText = (EditText) view.findViewById(R.id.host_ip);
        // Prefilled with the saved address so the user edits it rather than retyping it.
        hostIpEditText.setText(this.config.getHostIp());

        // 弹出对话框输入地址
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.setting_server_address)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(view)
                .setMessage(R.string.setting_server_ip)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String hostIp = hostIpEditText.getText().toString();
                                hostIp = StringUtil.nonEmptyOrDefault(hostIp);

                                // Keeps the dialog open while the address is saved; see
                                // setDialogShowing.
                                LoginActivity.this.setDialogShowing(dialog, false);//保存前对话框不消失

                                LoginActivity.this.config.setHostIp(hostIp);
                                // The new address takes effect in Constant.serverUrl at once, as
                                // well as in the saved config.
                                Constant.serverUrl = hostIp;
                                saveLoginConfig(config);

                                // Restores the showing flag so the button's own dismiss, or the
                                // one inside setDialogShowing, closes the dialog.
                                LoginActivity.this.setDialogShowing(dialog, true);//保存后对话框消失
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Undoes any earlier false flag so cancel() can actually close the
                                // dialog.
                                LoginActivity.this.setDialogShowing(dialog, true);//点击取消按钮对话框消失

                                dialog.cancel();
                            }
                        })
                .create()
                .show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_setting_ip_imgBtn:
                this.showServerIpDialog();
                break;
            case R.id.login_btn:
                if (checkInputs()) {
                    try {
                        // The URL is built only to check the saved address; any exception in this
                        // block shows the invalid-address toast instead of logging in.
                        new URL(this.config.getHostIp());
                        binding.loadProgressBar.setVisibility(View.VISIBLE);
                        // The button stays unclickable until one of the login callbacks turns it
                        // back on, which blocks double submission.
                        binding.loginButton.setClickable(false);

                        this.login(binding.usernameEditText.getText().toString(), binding.passwordEditText.getText().toString());
                    } catch (Exception e) {
                        this.showToast(this.getString(R.string.ip_address_not_corret));
                    }
                }
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        binding.titleBarBinding.titleTextView.setText(R.string.login);
        // Must load before the fields, checkboxes and dialog read from config.
        config = getLoginConfig();
        binding.usernameEditText.setText(config.getUsername());
        binding.passwordEditText.setText(config.getPassword());

        binding.settingIpButton.setOnClickListener(this);
        binding.titleBarBinding.backButton.setVisibility(View.GONE);
        binding.loginButton.setOnClickListener(this);

        // Read before initCheckBoxes, which uses it for the auto-login box.
        this.switchAccount = getIntent().getBooleanExtra("switchAccount", false);

        this.initCheckBoxes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                this.showServerIpDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void login(final String username,final String password){
        binding.loadProgressBar.setVisibility(View.VISIBLE);
        // Points ServiceGenerator at the configured host on each attempt, so an address changed in
        // the dialog is used without restarting.
        ServiceGenerator.setPlainBaseUrl(config.getHostIp());
        ServiceGenerator.getPlainService().login(username,password).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                binding.loadProgressBar.setVisibility(View.GONE);
                binding.loginButton.setClickable(true);
                Toast.makeText(LoginActivity.this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                binding.loadProgressBar.setVisibility(View.GONE);
                binding.loginButton.setClickable(true);
                Headers headers = response.headers();
                // Success is decided by a non-empty access_token header, not by the status code. A
                // 400 without it means wrong credentials, and anything else is a generic failure.
                if (headers != null && !TextUtils.isEmpty(headers.get("access_token"))){
                    mdKey = Util.MD5(username + Constant.orgCode);
                    // Started before config is filled. Retrofit on Android delivers callbacks on
                    // the main thread, so this method finishes filling and saving config before
                    // fetchUserType's callback can run.
                    fetchUserType(headers.get("access_token"),username);
                    config.username = username;
                    config.password = password;
                    config.setMdKeys(mdKey);
                    config.setUsername(username);
                    config.setPassword(password);
                    // Overrides the earlier assignments: the password is kept only when remember
                    // is checked and is otherwise saved as an empty string.
                    if (binding.rememberPwdCheckBox.isChecked()) {
                        config.setPassword(password);
                    } else {
                        config.setPassword("");
                    }
                    config.setRemember(binding.rememberPwdCheckBox.isChecked());
                    config.setAutoLogin(binding.autoLoginCheckBox.isChecked());
                    config.token = headers.get("access_token");
                    config.setHostIp(config.getHostIp());
                    //写入sharepreference文件
                    saveLoginConfig(config);
                    //常用变量设置
                    Constant.userPassword = password.trim();
                    Constant.userName = config.username.trim();
                    Constant.accessToken = config.token;
                    Constant.timestamp = System.currentTimeMillis();
                    Constant.serverUrl = config.getHostIp();
                    // mdKeys cannot be null here because it was set a few lines above.
                    Constant.mdKeys = config.getMdKeys().trim();
                } else if (response != null && response.raw() != null && response.raw().code() == 400){
                    binding.loadProgressBar.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, getString(R.string.use_pwd_error), Toast.LENGTH_SHORT).show();
                } else {
                    binding.loadProgressBar.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void fetchUserType(final String token, final String username){
        ServiceGenerator.getPlainService().getGetUserType(token, username).enqueue(new Callback<GetUserTypeBean>() {
            @Override
            public void onFailure(Call<GetUserTypeBean> call, Throwable t) {
                Toast.makeText(LoginActivity.this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<GetUserTypeBean> call, Response<GetUserTypeBean> response) {
                GetUserTypeBean bean = response.body();
                // A missing body or any result other than "1" counts as a failed login, even
                // though the token was already saved.
                if (bean == null || !bean.result.equals("1")) {
                    Toast.makeText(LoginActivity.this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
                } else {
                    // When data is null nothing further happens, and the screen stays open with no
                    // message.
                    if (bean != null && bean.data != null){
                        config.userTypes = bean.data.userType;
                        config.setUserTypes(bean.data.userType);
                        saveLoginConfig(config);
                        Constant.userType = config.userTypes;
                        // Only this path leaves the login screen, after the user type is saved and
                        // copied to Constant.userType.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        LoginActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * 设置dialog是否消失
     * @param dialogInterface
     * @param isShowing  false--不消失   true--消失
     */
    private void setDialogShowing(DialogInterface dialogInterface,boolean isShowing){
        try {
            // Reads mShowing, declared on the dialog's superclass. Dialog.dismiss returns early
            // while it is false, so false keeps the dialog open and true lets dismiss close it.
            // Any reflection failure is swallowed, and the dialog then behaves normally.
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            //   设置mShowing变量
            field.set(dialogInterface, isShowing);//false表示操作无效，dialog不会消失
            dialogInterface.dismiss();
        } catch (Exception e) {
        }
    }
}
