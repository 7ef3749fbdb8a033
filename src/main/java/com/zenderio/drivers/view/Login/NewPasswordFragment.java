/*
 * Lets a user who is resetting a password type a new password twice and sends it to the
 * change-password API. The country code and mobile number come from the fragment arguments set by
 * the two-argument constructor and are read in onCreate. onViewCreated binds the views, then fills
 * their texts from language strings. A tap on continue runs the validation chain in OnClicke and
 * then changePasswordApi, whose observer shows a progress dialog and then either a result dialog
 * or an error dialog. On success it replaces the shared GlobalMethods listener with a callback
 * that clears the fields and returns to sign-in.
 */
package com.zenderio.drivers.view.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class NewPasswordFragment extends BaseFragment {

    String comeFrom = "none";
    @BindView(R.id.tv_EnterNewPwd)
    TextView tv_EnterNewPwd;

    @BindView(R.id.btnSigninBtn)
    TextView btnSigninBtn;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.edtNewPassword)
    EditText edtNewPassword;

    @BindView(R.id.edtConfNewPassword)
    EditText edtConfNewPassword;

    @BindView(R.id.img_checkNewPwd)
    ImageView img_checkNewPwd;

    @BindView(R.id.img_checkConfPwd)
    ImageView img_checkConfPwd;

    View rootView;
    /**
     * Shown in onSubscribe and dismissed in onNext, onError and onComplete of the change-password
     * request.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Fixed values sent as the first two arguments of callChangePasswordApi.
     */
    private String request_type = "mobile", type = "delivery_boy";

    /**
     * Whether each password field currently shows plain text; each flag is passed to
     * passwordVisibility and replaced by the value it returns.
     */
    boolean is_new_visible = false, is_Conf_visible = false;

    private String countrycode, mobile;

    public NewPasswordFragment() {
    }

    /**
     * Stores code and phone in the arguments bundle rather than in fields, so they are still there
     * when the framework recreates the fragment through the no-argument constructor and restores
     * its arguments.
     */
    @SuppressLint("ValidFragment")
    public NewPasswordFragment(String code, String phone) {
        Bundle arguments = new Bundle();
        arguments.putString("countrycode", code);
        arguments.putString("mobile", phone);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the keys written by the two-argument constructor.
        countrycode = getArguments().getString("countrycode");
        mobile = getArguments().getString("mobile");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_password, container, false);
        return rootView;
    }

    private void setLabel() {
        // The "" + prefix turns a null language string into the text "null" instead of passing
        // null to the view.
        edtNewPassword.setHint("" + appPrefrence.getLanguageString("LBL_ENTER_NEW_PASSWORD"));
        edtConfNewPassword.setHint("" + appPrefrence.getLanguageString("LBL_CONFIRM_PASSWORD"));
        tv_EnterNewPwd.setText("" + appPrefrence.getLanguageString("LBL_ENTER_NEW_PASSWORD"));
        btnSigninBtn.setText("" + appPrefrence.getLanguageString("LBL_CONTINUE"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because initiliase and setLabel both use the bound views.
        ButterKnife.bind(this, view);
        initiliase();
        setLabel();
    }

    @OnClick({R.id.img_back, R.id.btnSigninBtn, R.id.img_checkNewPwd, R.id.img_checkConfPwd})
    public void OnClicke(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                getActivity().onBackPressed();
                break;


            case R.id.btnSigninBtn:

                // Checks run in order and only the first failure is shown. For example, "abc"
                // gives the too-short message (3 < 6), while "abcdef" with the confirmation
                // "abcdeg" passes the length check and gives the mismatch message.
                if (TextUtils.isEmpty(edtNewPassword.getText().toString())) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_ENTER_NEW_PASSWORD"),
                            "" + appPrefrence.getLanguageString("LBL_OK"));

                } else if (edtNewPassword.getText().toString().length() < 6) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PASSWORD_SHOULD_BE_ATLEAST_CHARACTERS"),
                            "" + appPrefrence.getLanguageString("LBL_OK"));

                } else if (TextUtils.isEmpty(edtConfNewPassword.getText().toString())) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_ENTER_CONFIRM_PASSWORD"),
                            "" + appPrefrence.getLanguageString("LBL_OK"));

                } else if (!edtConfNewPassword.getText().toString().equals(edtNewPassword.getText().toString())) {

                    GlobalMethods.Dialog(signINContext, "" +
                                    appPrefrence.getLanguageString("MSG_CONFIRM_PASSWORD_SHOULD_SAME_AS_PASSWORD"),
                            "" + appPrefrence.getLanguageString("LBL_OK"));
                } else {

                    // The confirmation text is sent; at this point it equals the new password.
                    changePasswordApi(request_type, type, edtConfNewPassword.getText().toString(), countrycode, mobile);
                }
                break;

            case R.id.img_checkNewPwd:
                is_new_visible = passwordVisibility(edtNewPassword, img_checkNewPwd, is_new_visible);

                break;

            case R.id.img_checkConfPwd:
                is_Conf_visible = passwordVisibility(edtConfNewPassword, img_checkConfPwd, is_Conf_visible);
                break;
        }
    }

    /**
     * Switches the field between masked and plain display and returns the new state, so the caller
     * has to store the result. Passing true masks the field and returns false; passing false
     * unmasks it and returns true. The cursor is put back at the end of the text in both branches.
     */
    public boolean passwordVisibility(EditText ets, ImageView imgview, boolean visibletype) {
        if (visibletype == true) {
            visibletype = false;
            imgview.setImageResource(R.drawable.ic_eye);
            ets.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ets.setSelection(ets.getText().toString().length());
        } else {
            imgview.setImageResource(R.drawable.ic_eye_visible);
            ets.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            visibletype = true;
            ets.setSelection(ets.getText().toString().length());
        }
        return visibletype;
    }


    public void changePasswordApi(String request_type, String userType, String newPassword,
                                  String mobileNumberCountryCode, String mobileNumberWithoutCountrycode) {

        // Offline, only a dialog is shown and no request is made.
        if (!GlobalMethods.isInternetAvailable(signINContext)) {
            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {

            // A new Retrofit service is built on each call.
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);

            // The request runs on the io scheduler and its results arrive on the main thread, so
            // the observer can touch views directly.
            apiService.callChangePasswordApi(request_type, userType, newPassword, mobileNumberCountryCode,
                    mobileNumberWithoutCountrycode, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<VerifyOtpApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(signINContext, "");
                        }

                        @Override
                        public void onNext(Response<VerifyOtpApiResponse> response) {

                            progressBar.getDialog().dismiss();

                            // Success needs both HTTP 200 and a body status of "200". An HTTP 200
                            // with any other body status shows the server-problem dialog.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY"),
                                            "" + appPrefrence.getLanguageString("LBL_OK"));

                                    // The static listener is overwritten with a callback that
                                    // empties both fields, starts SignInActivity and calls
                                    // finishAffinity, so this activity and the activities below it
                                    // in the task are finished.
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            edtConfNewPassword.setText("");
                                            edtNewPassword.setText("");

                                            Intent intent = new Intent(signINContext, SignInActivity.class);
                                            signINContext.startActivity(intent);
                                            signINContext.finishAffinity();
                                        }
                                    };
                                } else {
                                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM"),
                                            "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            } else {
                                // For non-200 responses, the raw error body text is handed to
                                // errorResponseMsg. Reading that body can throw, and in that case
                                // the internet dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(signINContext, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                                            "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // The error dialog is skipped when the fragment is no longer attached
                            // to its activity.
                            if (isAdded()) {
                                GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                                        "" + appPrefrence.getLanguageString("LBL_OK"));
                            }
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void initiliase() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll cancels every queued and running call on the shared client, not only the ones
        // started by this fragment.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

}
