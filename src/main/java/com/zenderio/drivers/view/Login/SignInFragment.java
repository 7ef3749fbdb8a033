/*
 * Shows the phone-number sign-in screen: a country-code picker, a phone field and a continue
 * button. When the view is created it binds the views, asks for runtime permissions, then sets up
 * the picker and the localized texts. A tap on continue checks the number's length and calls the
 * check-sign-in API with the picker's country code. On a successful response it clears the field
 * and moves to SignInPasswordFragment, passing the delivery pin from the payload. The view
 * bindings are released in onDestroyView, and all network calls are cancelled in onDestroy.
 */
package com.zenderio.drivers.view.Login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hbb20.CountryCodePicker;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.checksigninresponse.CheckSignInApiReponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.utilis.Permission_Runtime;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class SignInFragment extends BaseFragment {

    @BindView(R.id.tvSignInTitle)
    TextView tvSignInTitle;

    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;

    @BindView(R.id.btnContinue)
    TextView btnContinue;

    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    View rootView;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    /**
     * Kept in step with the picker by the change listener, but callCheckSignInApi gets the
     * picker's current value directly, not this field.
     */
    private String mMobileCoutryCode = "";
    private String type = "delivery_boy";

    /**
     * Shown when the request subscribes and dismissed in onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    String url = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come before initiliase, which uses ccp and, through setLabel, the other
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        // Runs each time the view is created, with request code 101 and the hosting activity as
        // context.
        Permission_Runtime.askForPermission(101, signINContext);

        initiliase();
    }

    private void initiliase() {
        // Takes the picker's default code with its leading plus, for example "+1".
        mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();

        // getDimension returns pixels as a float, and the cast drops the fraction before the value
        // is passed as the text size.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));

        setLabel();

        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
            }
        });
    }

    private void setLabel() {
        Log.e("SetFont", "setFont: " + appPrefrence.getLanguageString("LBL_SELECT_A_COUNTRY"));

        // Localizes the title, search hint and empty-result text of the picker's country dialog.
        ccp.setLabel(appPrefrence.getLanguageString("LBL_SELECT_A_COUNTRY"),
                appPrefrence.getLanguageString("LBL_SEARCH"),
                appPrefrence.getLanguageString("LBL_NO_RESULT_FOUND"));

        tvSignInTitle.setText("" + appPrefrence.getLanguageString("LBL_ENTER_PHONE_NUMBER_TO_START"));
        edtPhoneNumber.setHint("" + appPrefrence.getLanguageString("LBL_PHONE_NUMBER"));
        btnContinue.setText("" + appPrefrence.getLanguageString("LBL_CONTINUE"));

    }

    @OnClick({R.id.btnContinue})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.btnContinue:

                // The validation counts characters, not digits: empty input shows a dialog, a
                // length of 7 or 11 is rejected, and "12345678" (8) through 10 characters is
                // accepted. In both error cases focus goes back to the field.
                String mPhoneNumber = edtPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_ENTER_PHONE_NUMBER"),
                            "" + appPrefrence.getLanguageString("LBL_OK"));
                    edtPhoneNumber.requestFocus();
                } else if (edtPhoneNumber.getText().toString().length() < 8 || edtPhoneNumber.getText().toString().length() > 10) {
                    GlobalMethods.Dialog(signINContext, appPrefrence.getLanguageString("MSG_PLEASE_ENTER_VALID_PHONE_NUMBER"),
                            "" + appPrefrence.getLanguageString("LBL_OK"));
                    edtPhoneNumber.requestFocus();
                } else {
                    // The country code is read from the picker at the moment of the tap.
                    callCheckSignInApi(type, ccp.getSelectedCountryCodeWithPlus(), mPhoneNumber);
                }


                break;
        }
    }


    private void callCheckSignInApi(String type, String mobileNumberCountryCode,
                                    String mobileNumberWithoutCountrycode) {

        // Offline, only a dialog is shown and no request is made.
        if (!GlobalMethods.isInternetAvailable(signINContext)) {
            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);

            // The request runs on the io scheduler and its results are delivered on the main
            // thread, where the views are updated.
            apiService.callCheckSignInApi(type, mobileNumberCountryCode,
                    mobileNumberWithoutCountrycode, appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<CheckSignInApiReponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(signINContext, "");
                        }

                        @Override
                        public void onNext(Response<CheckSignInApiReponse> response) {

                            progressBar.getDialog().dismiss();

                            if (response.code() == 200) {
                                // Navigation needs both HTTP 200 and a body status of "200". With
                                // HTTP 200 and any other status, the progress dialog is dismissed
                                // and nothing else happens.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                                    edtPhoneNumber.setText("");
                                    // The "" + prefix turns a null pin into the text "null". The
                                    // phone field is cleared before the new fragment is set.
                                    signINContext.setFragment(new SignInPasswordFragment("" + response.body().getPayload().getDeliveryPin()), true);

                                }
                            } else {
                                // For non-200 responses, the error body text goes to
                                // errorResponseMsg. If reading it throws, the internet dialog is
                                // shown instead.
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
                            // The dialog is skipped when the fragment is no longer attached.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so they must not be used once the view
        // is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels every queued and running call on the shared client, including requests started
        // by other screens.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
