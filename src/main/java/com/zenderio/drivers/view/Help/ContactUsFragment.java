/*
 * Shows the driver's help contact screen, fills it with support contact details fetched from the
 * server, and sends the text the driver types as feedback. onViewCreated binds the views, starts
 * the details request and sets localized labels, while onResume repoints the shared activity
 * toolbar at this screen. Both network calls share one progress dialog and the same error
 * handling. The support phone number from the first call is kept in supportMobileNo, and the call
 * button uses it only after the CALL_PHONE permission is granted, either at once or through
 * onRequestPermissionsResult.
 */
package com.zenderio.drivers.view.Help;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.special.ResideMenu.ResideMenu;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.supportapiresponse.SupportApiReponse;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ContactUsFragment extends BaseFragment {

    /**
     * View fields are filled by the binding class when ButterKnife.bind runs in onViewCreated and
     * are cleared again on unbind, so they are null before binding and after the view is
     * destroyed.
     */
    @BindView(R.id.edtIssue)
    EditText edtIssue;
    @BindView(R.id.tvChatCount)
    TextView tvChatCount;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.tvEmailOwner)
    TextView tvEmailOwner;
    @BindView(R.id.tvContactNumber)
    TextView tvContactNumber;
    @BindView(R.id.tvEmailId)
    TextView tvEmailId;
    @BindView(R.id.tvCallSupportLBL)
    TextView tvCallSupportLBL;
    @BindView(R.id.tvRestauarantName)
    TextView tvRestauarantName;
    @BindView(R.id.btnSubmitIssue)
    TextView btnSubmitIssue;
    /**
     * Root view inflated in onCreateView and kept for the fragment's life.
     */
    View view;
    /**
     * One dialog instance serves both requests: shown on subscribe and dismissed on each terminal
     * callback.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Action path sent to the support-details endpoint by initView.
     */
    private String action = "common/get-contact-details";
    /**
     * Base value the live counter subtracts the typed length from; initView resets it before the
     * watcher is attached.
     */
    int charCount = 500;
    String CustomerIssue = "";
    /**
     * Sent as the user type with every feedback submission.
     */
    private String userType = "delivery_boy";
    /**
     * Read from preferences in initView before any submit can happen; empty until then.
     */
    private String userId = "";
    /**
     * Stays empty until the details call succeeds, so taps on the call label do nothing before
     * then.
     */
    String supportMobileNo = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initView and setLabel write to the bound views and
        // would hit null fields otherwise.
        ButterKnife.bind(this, view);
        initView();
        setLabel();
    }

    private void setLabel() {
        // Every visible label and the input hint come from the localized strings in appPrefrence
        // rather than from layout resources.
        tvContactName.setText("" + appPrefrence.getLanguageString("LBL_SALES_POC_MOBILE"));
        tvEmailOwner.setText("" + appPrefrence.getLanguageString("LBL_SALES_POC_EMAIL"));
        btnSubmitIssue.setText("" + appPrefrence.getLanguageString("LBL_SUBMIT"));
        tvCallSupportLBL.setText("" + appPrefrence.getLanguageString("LBL_CALL_SUPPORT"));
        edtIssue.setHint("" + appPrefrence.getLanguageString("LBL_TYPE_YOUR_MESSAGE_HERE"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar belongs to the activity and is shared with other screens, so its title and
        // left button are set again each time this fragment resumes.
        setHeader();
    }

    private void setHeader() {
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_CONTACT_US"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left toolbar icon opens the side menu from the left while this screen is
                // shown.
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
    }

    private void initView() {
        userId = appPrefrence.getUserId();
        // Starts the async details request; the number, email, name and call-label visibility are
        // filled in when it returns.
        callGetSupportApi(action);

        CustomerIssue = edtIssue.getText().toString();
        // A freshly inflated box is normally empty, so charCount is 500; if the box already holds
        // text, the base becomes that text's length.
        if (!TextUtils.isEmpty(CustomerIssue)) {
            charCount = CustomerIssue.length();
        } else {
            charCount = 500;
        }

        edtIssue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters remain: with charCount 500 and 120 typed, the counter
                // shows 380.
                int num = charCount - s.length();

                tvChatCount.setText("" + num);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tvCallSupportLBL, R.id.btnSubmitIssue})
    public void OnClick(View view) {
        // Both bound click targets arrive here, told apart by view id.
        switch (view.getId()) {
            case R.id.tvCallSupportLBL:
                if (!TextUtils.isEmpty(supportMobileNo)) {
                    // When permission is missing, this asks for it and returns false, and the call
                    // is placed later from onRequestPermissionsResult.
                    if (isPermissionGranted()) {
                        call_action(supportMobileNo);
                    }
                }
                break;
            case R.id.btnSubmitIssue:
                String edtIssueTxt = edtIssue.getText().toString();
                // Blank input shows a dialog and focuses the box instead of sending a request.
                if (TextUtils.isEmpty(edtIssueTxt)) {
                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_ENTER_MESSAGE"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    edtIssue.requestFocus();
                } else {
                    callPostFeedBackApi(userType, userId, edtIssueTxt);
                }
                break;
        }
    }

    /**
     * Posts the feedback with the current language code and, on success, clears the input and
     * confirms to the driver.
     */
    private void callPostFeedBackApi(String usertype, String userid,String message) {

        // Without connectivity, only a dialog is shown and no request is made.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callPostFeedbackApi(usertype, userid, message, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<VerifyOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Runs before the request is made, so the dialog is up for the whole
                            // call.
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<VerifyOtpApiResponse> responseApi) {
                            progressBar.getDialog().dismiss();
                            // Success needs both an HTTP 200 and a body status of "200"; any other
                            // body status closes the dialog silently.
                            if (responseApi.code() == 200) {
                                if (responseApi.body() != null) {
                                    if (responseApi.body().getStatus().equalsIgnoreCase("200")) {
                                        // Clearing the box also fires the text watcher, which
                                        // resets the counter to the full base.
                                        edtIssue.setText("");
                                        GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_YOUR_MESSAGE_SUBMITTED_SUCCESSFULLY"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                }
                            } else {
                                // For non-200 replies the raw error body goes to the shared error
                                // dialog; if reading it throws, the connectivity message is shown
                                // instead.
                                try {
                                    if (responseApi.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, responseApi.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // The dialog needs a live activity, so it is skipped once the fragment
                            // has been detached.
                            if (isAdded()) {
                                GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Also dismissed here, so every path that started the dialog ends it.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }

    }

    /**
     * Fetches the driver support contact for actionName and fills the contact views; the progress
     * and error handling match the feedback call.
     */
    public void callGetSupportApi(final String actionName) {

        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callgetSupportApi(actionName, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SupportApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<SupportApiReponse> responseApi) {
                            progressBar.getDialog().dismiss();
                            if (responseApi.code() == 200) {
                                if (responseApi.body() != null) {
                                    if (responseApi.body().getStatus().equalsIgnoreCase("200")) {
                                        String supportPhone = responseApi.body().getPayload().getDeliveryBoySupportPhoneNumber();
                                        // A null phone becomes an empty string, so later checks
                                        // only need to test for empty.
                                        supportMobileNo = supportPhone == null ? "" : supportPhone;
                                        // The call label is shown only when there is a number to
                                        // dial.
                                        if (!TextUtils.isEmpty(supportMobileNo)) {
                                            tvCallSupportLBL.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCallSupportLBL.setVisibility(View.GONE);
                                        }
                                        tvContactNumber.setText("" + responseApi.body().getPayload().getDeliveryBoySupportPhoneNumber());
                                        tvEmailId.setText("" + responseApi.body().getPayload().getDeliveryBoySupportEmail());
                                        tvRestauarantName.setText("" + responseApi.body().getPayload().getDeliveryBoySupportName());
                                    }
                                }
                            } else {
                                try {
                                    if (responseApi.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, responseApi.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            if (isAdded()) {
                                GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("onRequest", "onRequestPermissionsResult0");
        // Request code 1 is the one isPermissionGranted uses, so only that request's result leads
        // to a call.
        switch (requestCode) {
            case 1:
                Log.e("onRequest", "onRequestPermissionsResult1");
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("onRequest", "onRequestPermissionsResultGRANTED");
                    // Dials the number saved by the details call once the driver grants the
                    // permission.
                    call_action(supportMobileNo);
                } else {
                    // not asked again at once: the next tap on the call asks again
                    Log.e("onRequest", "onRequestPermissionsResultNOT");
                }
        }
    }

    public void call_action(String mobileNo) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mobileNo));
        // Checks the permission again right before dialing; without it the method returns and
        // places no call.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        mActivity.startActivity(callIntent);
    }

    /**
     * On API 23 and later this checks CALL_PHONE at run time and, when it is missing, asks for it
     * with request code 1 and returns false.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mActivity.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every queued or running call on that client's dispatcher, so a reply does not
        // arrive after the views are gone.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

}
