/*
 * Collects a phone number with a country-code picker, checks its length, and asks the server to
 * send a password-reset OTP for a delivery_boy account by mobile. A Continue click runs the
 * validation. callForgotPaswordApi then sends the request on an IO thread and handles the reply on
 * the main thread, with a progress dialog showing meanwhile. On a success status, the listener
 * installed for the confirmation dialog carries the next step: opening ForgotPasswordFragment with
 * the same country code and number. Labels and messages are read from appPrefrence language
 * strings.
 */
package com.zenderio.drivers.view.Login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.forgotpasswordapiresponse.ForgotPasswordApiReponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ForgotMobileFragment extends BaseFragment {
    @BindView(R.id.btnContinue)
    TextView btnContinue;
    @BindView(R.id.tvSignInTitle)
    TextView tvSignInTitle;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    View view;
    /**
     * Holds the picker's current code with a leading plus. It is read at init and refreshed by the
     * country-change listener, while the request itself reads the picker directly.
     */
    private String mMobileCoutryCode="";
    private String type = "delivery_boy";
    private String request_type = "mobile";
    private CustomProgressBar progressBar = new CustomProgressBar();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_forgot_mobile,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initiliase, because initiliase reads and configures the bound
        // picker and text views, which are null until bound.
        ButterKnife.bind(this,view);
        initiliase();
    }

    private void initiliase() {

        mMobileCoutryCode=ccp.getSelectedCountryCodeWithPlus();
        setLabel();

        // getDimension yields a float pixel value; the cast drops its fraction before it is passed
        // as the picker's text size.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
            }
        });
    }

    private void setLabel() {
        ccp.setLabel(appPrefrence.getLanguageString("LBL_SELECT_A_COUNTRY"), appPrefrence.getLanguageString("LBL_SEARCH"), appPrefrence.getLanguageString("LBL_NO_RESULT_FOUND"));

        tvSignInTitle.setText(appPrefrence.getLanguageString("LBL_ENTER_YOUR_PHONE_NUMBER_CHANGE_PASSWORD"));
        edtPhoneNumber.setHint(appPrefrence.getLanguageString("LBL_PHONE_NUMBER"));
        btnContinue.setText(appPrefrence.getLanguageString("LBL_CONTINUE"));
    }
    @OnClick({R.id.btnContinue})
    public void OnClick(View view){
        // Only the Continue button is bound to this handler, so the switch has one case.
        switch (view.getId()){
            case R.id.btnContinue:{
                if (TextUtils.isEmpty(edtPhoneNumber.getText().toString())){
                    GlobalMethods.Dialog(signINContext,""+appPrefrence.getLanguageString("MSG_PLEASE_ENTER_PHONE_NUMBER"),""+appPrefrence.getLanguageString("LBL_OK"));
                    edtPhoneNumber.requestFocus();
                }else if ((edtPhoneNumber.getText().toString().length() < 8) || (edtPhoneNumber.getText().toString().length() > 10)){
                    GlobalMethods.Dialog(signINContext,""+appPrefrence.getLanguageString("MSG_PLEASE_ENTER_VALID_PHONE_NUMBER"),""+appPrefrence.getLanguageString("LBL_OK"));
                    edtPhoneNumber.requestFocus();
                }else {
                    // The picker's code is read at click time, so a country chosen just before the
                    // click is the one sent.
                    callForgotPaswordApi(request_type,type,ccp.getSelectedCountryCodeWithPlus(),edtPhoneNumber.getText().toString());
                }
            }
        }
    }
    /**
     * Without a connection it only shows a dialog and sends nothing. Otherwise the request carries
     * the request type, account type, code, number and the language code from preferences.
     */
    private void callForgotPaswordApi(String requestType, String type, final String selectedCountryCodeWithPlus, final String number) {
        if (!GlobalMethods.isInternetAvailable(signINContext)) {
            GlobalMethods.Dialog(signINContext,""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),""+appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callForgotPasswordApi(requestType, type, selectedCountryCodeWithPlus, number, ""+appPrefrence.getLanguageString("LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ForgotPasswordApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The progress dialog opens when the subscription starts; onNext, onError and
                    // onComplete each dismiss it.
                    CustomProgressBar.show(signINContext, "");
                }

                @Override
                public void onNext(final Response<ForgotPasswordApiReponse> response) {
                    CustomProgressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        // HTTP 200 alone is not enough: the body must exist and its own status
                        // string must equal "200" ignoring case. Otherwise no dialog appears and
                        // the screen stays as it is.
                        if (!(response.body() == null) && response.body().getStatus().equalsIgnoreCase("200")) {
                            GlobalMethods.Dialog(signINContext,""+appPrefrence.getLanguageString("MSG_OTP_SEND_SUCCESSFULLY"),""+appPrefrence.getLanguageString("LBL_OK"));
                            // Its setOkClick clears the phone field and opens
                            // ForgotPasswordFragment through signINContext.setFragment, passing
                            // the code first and then the number, which is the order that
                            // constructor stores them in.
                            GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                @Override
                                public void setOkClick() {
                                    edtPhoneNumber.setText("");
                                    signINContext.setFragment(new ForgotPasswordFragment(selectedCountryCodeWithPlus
                                            , number), true, true);
                                }
                            };
                        }
                    } else {
                        try {
                            // For non-200 codes the raw error body text goes to errorResponseMsg.
                            // Reading it can throw, and any exception there falls back to the
                            // no-internet message.
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(signINContext, response.errorBody().string(),""+appPrefrence.getLanguageString("LBL_OK"));
                            }
                        } catch (Exception e) {
                            GlobalMethods.Dialog(signINContext,""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),""+appPrefrence.getLanguageString("LBL_OK"));
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CustomProgressBar.getDialog().dismiss();
                    // The isAdded check keeps the failure dialog from opening once the fragment is
                    // no longer attached to its activity.
                    if (isAdded()) {
                        GlobalMethods.Dialog(signINContext,""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),""+appPrefrence.getLanguageString("LBL_OK"));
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
        // NetworkManager.getClient returns, not only this screen's request.
        NetworkManager.getClient().dispatcher().cancelAll();

    }
}
