/*
 * Screen where the logged-in user changes their password. It extends the list base only for its
 * setup: super.onCreate builds the base layout, then onCreate swaps in the password form, and
 * loadData and initAdapter are left empty. Edits to the old-password field recolor the title bar's
 * confirm text and mark it clickable. Tapping the text runs validateInput, and only if that passes
 * does requestChangePassword send the access token, user name, old and new password. The screen
 * closes on result "000".
 */
package com.sylevo.mobileschool.home.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.ChangePwdBean;
import com.sylevo.mobileschool.databinding.ChangePasswordActivityBinding;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseMainRecyclerviewActivity {

    /**
     * Binding for the password form. It replaces the base class's binding as the visible layout.
     */
    private ChangePasswordActivityBinding passwordBinding;

    private void requestChangePassword() {

        // The field texts are read again at send time. validateInput has already ensured both are
        // non-empty and that the new password matches its confirmation.
        Call<ChangePwdBean> call = ServiceGenerator.getPlainService().getChangePwd(Constant.accessToken, Constant.userName, passwordBinding.oldPasswordEt.getText().toString(), passwordBinding.newPasswordEt.getText().toString());
        call.enqueue(new Callback<ChangePwdBean>() {
            @Override
            public void onResponse(Call<ChangePwdBean> call, Response<ChangePwdBean> response) {
                // Retrofit gives a null body for a non-2xx reply. A null body, any result other
                // than "000" and a network failure all show the same failure toast.
                ChangePwdBean changePwdBean = response.body();
                if (changePwdBean != null) {
                    if (changePwdBean.result.equals("000")) {
                        Toast.makeText(ChangePasswordActivity.this, getString(R.string.change_pwd_success), Toast.LENGTH_SHORT).show();
                        // The screen closes only on success, so after a failure the user can edit
                        // the fields and retry.
                        finish();
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, getString(R.string.change_pwd_fail), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this, getString(R.string.change_pwd_fail), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ChangePwdBean> call, Throwable t) {
                Toast.makeText(ChangePasswordActivity.this, getString(R.string.change_pwd_fail), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Checks run in this order and stop at the first failure, so only one toast shows per tap: old
     * password empty, new password empty, old password not equal to Constant.userPassword, new
     * password and confirmation different.
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(passwordBinding.oldPasswordEt.getText().toString())) {
            showToast(getResources().getString(R.string.input_old_pwd));
            return false;
        } else if (TextUtils.isEmpty(passwordBinding.newPasswordEt.getText().toString())) {
            showToast(getResources().getString(R.string.input_new_pwd));
            return false;
        } else if (!passwordBinding.oldPasswordEt.getText().toString().equals(Constant.userPassword)) {

            showToast(getResources().getString(R.string.old_pwd_error));

            return false;
        } else if (!passwordBinding.newPasswordEt.getText().toString().equals(passwordBinding.newSurePasswordEt.getText().toString())) {
            showToast(getResources().getString(R.string.new_pwd_error));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // back_btn closes without saving. right_tv is the confirm text set up in onCreate.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_tv:
                if (validateInput()) {
                    requestChangePassword();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the content view that super.onCreate set. From here on only passwordBinding's
        // views are on screen.
        passwordBinding = DataBindingUtil.setContentView(this, R.layout.change_password_activity);
        passwordBinding.titlebarLayout.titleTextView.setText(getString(R.string.modified_password));
        passwordBinding.titlebarLayout.rightTextView.setVisibility(View.VISIBLE);
        passwordBinding.titlebarLayout.rightTextView.setText(getString(R.string.confirm));
        passwordBinding.titlebarLayout.rightTextView.setClickable(false);
        passwordBinding.titlebarLayout.rightTextView.setTextColor(getResources().getColor(R.color.main_text_black_color));
        passwordBinding.titlebarLayout.rightTextView.setOnClickListener(this);
        passwordBinding.titlebarLayout.backButton.setOnClickListener(this);
        // Only the old-password field is watched. Typing in the new or confirmation fields does
        // not change the confirm button.
        passwordBinding.oldPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordBinding.titlebarLayout.rightTextView.setTextColor(getResources().getColor(R.color.main_text_black_color));
                passwordBinding.titlebarLayout.rightTextView.setClickable(true);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * No list on this screen, so both abstract hooks are empty. The base class still calls
     * initAdapter during super.onCreate.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initAdapter() {

    }

}
