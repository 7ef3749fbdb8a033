/*
 * Lets the user enter the OTP sent to their phone, checks it with the server, and allows a new
 * code to be requested once a 30-second countdown ends. The country code and number arrive as
 * fragment arguments, are read back in onCreate, and are reused by both requests. A verified
 * result opens NewPasswordFragment with the same code and number. The resendotp flag is cleared on
 * each timer tick and set when the timer finishes, and it gates the resend request. A successful
 * resend restarts the countdown. Both requests show a progress dialog and report failures through
 * localized dialogs.
 */
package com.zenderio.drivers.view.Login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.forgotpasswordapiresponse.ForgotPasswordApiReponse;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomOtpView;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

@SuppressLint("ValidFragment")
public class ForgotPasswordFragment extends BaseFragment {
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.otpView)
    CustomOtpView otpView;
    @BindView(R.id.txt_restore_password)
    TextView txt_restore_password;
    @BindView(R.id.txt_resend_code_LBL)
    TextView txt_resend_code_LBL;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.txt_timer_counter)
    TextView txt_timer_counter;
    View rootView;
    String mobile = "";
    String countryCodeWithPlus = "";
    @BindView(R.id.txt_forgot_desc)
    TextView txt_forgot_desc;
    @BindView(R.id.txt_forgot_title)
    TextView txt_forgot_title;
    private CustomProgressBar progressBar = new CustomProgressBar();
    private String requestType = "mobile";
    private String type = "delivery_boy";

    /**
     * The empty constructor is the one used when the fragment is recreated; its data then comes
     * from the saved arguments rather than from fields.
     */
    public ForgotPasswordFragment() {
    }

    @SuppressLint("ValidFragment")
    public ForgotPasswordFragment(String countryCode, String mobile) {
        // Values are kept in the arguments Bundle so they outlive recreation of the fragment. The
        // parameters take the code first and then the number, and are stored under the keys that
        // onCreate reads.
        Bundle arguments = new Bundle();
        arguments.putString("mobile", mobile);
        arguments.putString("countryCodeWithPlus", countryCode);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by the two-argument constructor; the empty constructor sets
        // none.
        mobile = getArguments().getString("mobile");
        countryCodeWithPlus = getArguments().getString("countryCodeWithPlus");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forgot_password_otp, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The countdown starts as soon as the view exists, so resend stays locked for the first 30
        // seconds on this screen.
        initiliase();
        setLabel();
    }

    private void setLabel() {
        txt_forgot_title.setText(appPrefrence.getLanguageString("LBL_FORGOT_PASSWORD"));
        txt_forgot_desc.setText(appPrefrence.getLanguageString("LBL_ENTER_OTP_SENT_TO_OWNER_PHONE_NUMBER"));
        txt_restore_password.setText(appPrefrence.getLanguageString("LBL_VERIFY_PROCEED"));
        txt_resend_code_LBL.setText(appPrefrence.getLanguageString("LBL_DID_NOT_GET_OTP") + " ");
    }

    private void initiliase() {
        otpCountDownTimer();
    }

    @OnClick({R.id.txt_timer_counter, R.id.txt_restore_password, R.id.imgback})
    public void OnClicke(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                getActivity().onBackPressed();
                break;
            case R.id.txt_restore_password:
                if (TextUtils.isEmpty(otpView.getOTP())) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_ENTER_OTP"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    otpView.requestFocus();
                } else if (otpView.getOTP().length() < CustomOtpView.OTP_LENGTH) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_ENTER_VALID_OTP"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    otpView.requestFocus();
                } else {
                    callVerifyOtpApi(requestType, type, countryCodeWithPlus, mobile, otpView.getOTP());
                }
                break;
            case R.id.txt_timer_counter:
                // Taps on the timer text do nothing while it counts down. Only after onFinish sets
                // resendotp does a tap resend the code with the stored code and number.
                if (resendotp) {
                    callForgotPaswordApi(requestType, type, countryCodeWithPlus, mobile);
                }
        }
    }

    /**
     * Follows the same pattern as the resend request: an offline check, then a request on an IO
     * thread with the reply handled on the main thread and the progress dialog shown meanwhile.
     */
    private void callVerifyOtpApi(String requestType, String type, final String countrycode, final String mobile, String otp) {
        if (!GlobalMethods.isInternetAvailable(signINContext)) {
            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callverifyOtpApi(requestType, type, countrycode, mobile, otp, "" + appPrefrence.getLanguageString("LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<VerifyOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    CustomProgressBar.show(signINContext, "");
                }

                @Override
                public void onNext(Response<VerifyOtpApiResponse> response) {
                    CustomProgressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        // Moving on needs three things: HTTP 200, a body whose status is "200"
                        // ignoring case, and a payload with isVerify true. If isVerify is false,
                        // nothing is shown and the user stays here.
                        if (!(response.body() == null) && response.body().getStatus().equalsIgnoreCase("200")) {
                            if (response.body().getPayload().getIsVerify()) {
                                // Clearing the OTP boxes before leaving means they are empty if
                                // the user returns to this screen.
                                otpView.resetOtp();
                                signINContext.setFragment(new NewPasswordFragment(countrycode, mobile), true, true);
                            }
                        }
                    } else {
                        try {
                            // For non-200 codes the raw error body text goes to errorResponseMsg,
                            // and an exception while reading it falls back to the no-internet
                            // dialog.
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(signINContext, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    CustomProgressBar.getDialog().dismiss();
                    // The isAdded check keeps the failure dialog from opening once the fragment is
                    // no longer attached to its activity.
                    if (isAdded()) {
                        GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    }
                }

                @Override
                public void onComplete() {
                    CustomProgressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Hides the "did not get OTP" label, then runs a 30000 ms timer that ticks every 1000 ms and
     * rewrites the countdown text on each tick.
     */
    public void otpCountDownTimer() {
        txt_resend_code_LBL.setVisibility(View.GONE);
        // 30 second wait before a resend is allowed
        new CountDownTimer(30000, 1000) {

            // Each tick keeps resend locked and hides the divider, so the screen stays in its
            // waiting state until onFinish.
            public void onTick(long millisUntilFinished) {
                resendotp = false;
                // Integer division truncates: 25400 ms left gives 25, and 999 ms gives 0.
                long totSec = millisUntilFinished / 1000;
                viewDivider.setVisibility(View.GONE);
                // Seconds above 9 are printed as they are, so 25 shows "00:25". Lower values get a
                // padding zero, so 7 shows "00:07". The minutes part is fixed at 00, which holds
                // for a 30-second run.
                if (totSec > 9) {
                    txt_timer_counter.setText(appPrefrence.getLanguageString("LBL_OTP_SEND_IN") + " 00:" + totSec);
                } else {
                    txt_timer_counter.setText(appPrefrence.getLanguageString("LBL_OTP_SEND_IN") + " 00:0" + totSec);
                }
            }

            // Unlocks resend, shows the label and divider again, and turns the timer text into the
            // resend prompt that acts as the tap target.
            public void onFinish() {
                resendotp = true;
                txt_resend_code_LBL.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                txt_timer_counter.setText(appPrefrence.getLanguageString("LBL_RESEND_OTP"));
            }
        }.start();
    }

    /**
     * Asks the server for a new OTP for the same stored code and number, the same way the previous
     * screen sent the first request.
     */
    private void callForgotPaswordApi(String requestType, String type, String countryCodeWithPlus, String mobile) {
        if (!GlobalMethods.isInternetAvailable(signINContext)) {
            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callForgotPasswordApi(requestType, type, countryCodeWithPlus, mobile, "" + appPrefrence.getLanguageString("LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ForgotPasswordApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    CustomProgressBar.show(signINContext, "");
                }

                @Override
                public void onNext(final Response<ForgotPasswordApiReponse> response) {
                    CustomProgressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (!(response.body() == null) && response.body().getStatus().equalsIgnoreCase("200")) {
                            // Success clears the OTP boxes, confirms the send, and restarts the
                            // countdown, whose first tick locks resend again.
                            otpView.resetOtp();
                            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_OTP_SEND_SUCCESSFULLY"), "" + appPrefrence.getLanguageString("LBL_OK"));
                            otpCountDownTimer();
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(signINContext, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                            }
                        } catch (Exception e) {
                            // If reading the error body fails, the no-internet message goes
                            // through errorResponseMsg instead of a plain Dialog.
                            GlobalMethods.errorResponseMsg(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CustomProgressBar.getDialog().dismiss();
                    if (isAdded()) {
                        GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    }
                }

                @Override
                public void onComplete() {
                    CustomProgressBar.getDialog().dismiss();

                }
            });
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call held by the dispatcher of the client that
        // NetworkManager.getClient returns, not only this screen's requests.
        NetworkManager.getClient().dispatcher().cancelAll();

    }
    /**
     * Starts false so resend is locked from the outset. Only onFinish sets it true, and each
     * onTick sets it false again.
     */
    boolean resendotp = false;
}
