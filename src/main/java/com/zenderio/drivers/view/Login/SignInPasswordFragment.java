/*
 * Signs a delivery driver in with an ID and password, but only once a GPS fix and a geocoded
 * address are available, because both are sent with the credentials. When the view is created, it
 * reads device details and localized labels. It then walks the location chain: permission request,
 * then the GPS settings dialog, then a polling loop in iniMap that fills latitude, longitude and
 * address. The sign-in button validates the fields and the location, then callSignInApi posts
 * everything; on success it saves the profile to preferences, writes an availability record to
 * Firebase and chains callGetAccessTokenApi. Only a non-empty access token opens
 * DashboardActivity, and one progress bar spans both network calls.
 */
package com.zenderio.drivers.view.Login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.locationService.GPSTracker;
import com.zenderio.drivers.model.UserModel;
import com.zenderio.drivers.model.getaccesstokenresponse.GetAceessTokenResponse;
import com.zenderio.drivers.model.signinapiresponse.SignInApiReponse;
import com.zenderio.drivers.utilis.AppPrefrence;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.view.HomeScreen.DashboardActivity;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * signINContext and appPrefrence are not declared here and come from BaseFragment; signINContext
 * serves both as a Context and as the activity that switches fragments, starts the dashboard and
 * is finished.
 */
public class SignInPasswordFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.tv_EnterNewPwd)
    TextView tv_EnterNewPwd;

    @BindView(R.id.edt_email)
    EditText edt_email;

    @BindView(R.id.edt_password)
    EditText edt_password;

    @BindView(R.id.txt_forgot_password)
    TextView txt_forgot_password;

    @BindView(R.id.txt_signin_btn)
    TextView txt_signin_btn;

    @BindView(R.id.img_pass_visible)
    ImageView img_pass_visible;

    @BindView(R.id.img_check)
    ImageView img_check;
    /**
     * Latest ID text, refreshed on every edit by the watcher in initiliase; it only drives the
     * check icon, while sign-in reads the field directly.
     */
    String getedText = "";
    /**
     * passwordVisibility flips this flag together with the eye icon and the transformation method,
     * so the three stay in step.
     */
    boolean is_password_visible = false;
    /**
     * Request code passed to startResolutionForResult; onActivityResult calls iniMap only when a
     * RESULT_OK result carries this code.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    Context context;
    /**
     * code is the language code read in initiliase; request_type and type are fixed values sent
     * unchanged as the first and fourth sign-in parameters.
     */
    private String code = "", request_type = "pin", type = "delivery_boy";

    /**
     * Filled once by getDeviceInfo and sent with every sign-in request; mDeviceType is only ever
     * set to "android".
     */
    private String mDeviceId, mDeviceType, mDeviceName;
    String mDeviceToken = "";
    View rootView;
    /**
     * One progress bar for both network calls: shown when sign-in subscribes and, after a
     * successful sign-in, left open until the access-token call finishes.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Firebase path under which updateFirebasedata writes one child per user id.
     */
    String userdata = "userdata";
    String delivery_boy_status = "delivery_boy_status";

    String username = "user_name";
    /**
     * Keys inside each Firebase user record; note that user_status maps to the key "status".
     */
    String user_status = "status";
    String userdeviceID = "user_deviceID";

    /**
     * Map reused for the Firebase record; each call overwrites the same three keys before
     * setValue.
     */
    HashMap<String, Object> updates = new HashMap<>();
    HashMap<String, Object> updatesOrderStatus = new HashMap<>();
    private String status = "status";

    /**
     * ID handed in by the constructor and shown in the ID field.
     */
    String number;


    /**
     * The number lives only in this field; when the system recreates the fragment it uses the
     * no-argument constructor, so number is null and the ID field starts empty.
     */
    @SuppressLint("ValidFragment")
    public SignInPasswordFragment(String number) {
        this.number = number;
    }

    public SignInPasswordFragment() {
    }

    /**
     * Request code for the fine-location permission; onRequestPermissionsResult ignores any other
     * code.
     */
    public int LOCATION_PERMISSION_CODE = 40;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_sign_in_password, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initiliase, which writes to the bound views; the tracker is
        // created here so that iniMap and onDestroyView have one to stop.
        ButterKnife.bind(this, view);
        gpsTracker = new GPSTracker(signINContext);
        initiliase();
    }

    private void initiliase() {
        // Appending "" turns a null language string into the text "null" rather than a null
        // reference; the result is sent as the sign-in language parameter.
        code = appPrefrence.getLanguageString("LANGUAGE_CODE") + "";
        // Device info is read here, before any sign-in, because callSignInApi sends these fields
        // without reading them again.
        getDeviceInfo();

        setLabel();

        // The watcher is attached after this prefill, so the prefilled ID does not toggle the
        // check icon.
        edt_email.setText(number);


        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the check icon whenever the ID field holds any text and hides it when the
                // field is emptied, for example when the last character is deleted.
                getedText = edt_email.getText().toString();
                if (getedText.length() != 0) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Starts the location chain as soon as the screen opens; the sign-in button refuses to
        // proceed until this chain has set latitude, longitude and address.
        checkLocationPemisison();

    }

    private void setLabel() {
        // Every visible label and hint comes from the localized strings in appPrefrence, looked up
        // by key.
        tv_EnterNewPwd.setText(appPrefrence.getLanguageString("LBL_ENTER_YOUR_PASSWORD"));
        txt_forgot_password.setText(appPrefrence.getLanguageString("LBL_FORGOT_PASSWORD"));
        edt_email.setHint(appPrefrence.getLanguageString("LBL_YOUR_ID"));
        edt_password.setHint(appPrefrence.getLanguageString("LBL_PASSWORD"));
        txt_signin_btn.setText(appPrefrence.getLanguageString("LBL_SIGN_IN"));
    }

    private void getDeviceInfo() {
        mDeviceType = "android";
        // ANDROID_ID is saved as DEVICE_ID so that updateFirebasedata can read it back as the
        // record's device id.
        mDeviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        appPrefrence.putString("DEVICE_ID", mDeviceId);

        mDeviceName = GlobalMethods.getDeviceName();
        mDeviceToken = AppPrefrence.getDeviceToken(getActivity());
    }

    /**
     * Three outcomes: without permission, the system request is shown; with permission but the GPS
     * provider off, the settings dialog is shown; with both, iniMap runs. On M and above the grant
     * is checked again through GlobalMethods.isPermissionGranted, and a failed check sends the
     * request.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
                if (!GlobalMethods.isPermissionGranted(signINContext, PERMISSIONS)) {
                    requestPermissions(PERMISSIONS, LOCATION_PERMISSION_CODE);
                } else if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTime");
                    iniMap();
                } else {

                    displayLocationSettingsRequest(signINContext);
                }
            } else {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeSecondTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(signINContext);
                }
            }
        } else {

            requestLocationPermission();
        }
    }

    /**
     * Looks only at the GPS provider, so a device with network location on but GPS off still goes
     * to the settings dialog.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager = (LocationManager) signINContext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @OnClick({R.id.img_back, R.id.img_pass_visible, R.id.txt_forgot_password, R.id.txt_signin_btn})
    public void OnClicke(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.img_pass_visible:
                passwordVisibility();
                break;
            case R.id.txt_forgot_password:
                // Both fields are cleared before moving to ForgotMobileFragment, so typed
                // credentials are not left in this view.
                edt_password.setText("");
                edt_email.setText("");
                signINContext.setFragment(new ForgotMobileFragment(), true, true);
                break;
            case R.id.txt_signin_btn:
                // Checks run in order and stop at the first failure: empty ID, then empty
                // password, then missing location.
                if (TextUtils.isEmpty(edt_email.getText().toString())) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_ENTER_PIN"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    edt_email.requestFocus();
                } else if (TextUtils.isEmpty(edt_password.getText().toString())) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_ENTER_PASSWORD"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    edt_password.requestFocus();
                } else if (latitude == 0.0 || longitude == 0.0 || TextUtils.isEmpty(address)) {
                    GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + appPrefrence.getLanguageString("LBL_OK"));
                } else {
                    // Sign-in starts only here, with the fixed request_type and type and the
                    // language code from initiliase.
                    callSignInApi(request_type, edt_email.getText().toString(), edt_password.getText().toString(), type, code);
                }

                break;
        }
    }

    public void passwordVisibility() {
        // Switching the transformation method moves the cursor, so each branch puts it back at the
        // end, for example at index 6 for a six-character password.
        if (is_password_visible) {
            is_password_visible = false;
            // The hidden state shows ic_eye and the visible state shows ic_eye_visible.
            img_pass_visible.setImageResource(R.drawable.ic_eye);
            edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edt_password.setSelection(edt_password.getText().toString().length());
        } else {
            img_pass_visible.setImageResource(R.drawable.ic_eye_visible);
            edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            is_password_visible = true;
            edt_password.setSelection(edt_password.getText().toString().length());
        }
    }

    /**
     * Logs each parameter with the password masked, then, when online, posts credentials, device
     * fields and location as strings; the coordinates are concatenated with "", so 12.5 is sent as
     * "12.5".
     */
    public void callSignInApi(String request_type, String pin, String password, String type, String code) {
        Log.e("callSignInApi", "callSignInApirequest_type="
                + request_type);
        Log.e("callSignInApi", "callSignInApipin="
                + pin);
        Log.e("callSignInApi", "callSignInApipassword="
                + "***");
        Log.e("callSignInApi", "callSignInApitype="
                + type);
        Log.e("callSignInApi", "callSignInApicode="
                + code);
        Log.e("callSignInApi", "callSignInApimDeviceId="
                + mDeviceId);
        Log.e("callSignInApi", "callSignInApimDeviceToken="
                + mDeviceToken);
        Log.e("callSignInApi", "callSignInApimDeviceType="
                + mDeviceType);
        Log.e("callSignInApi", "callSignInApimDeviceName="
                + mDeviceName);

        // Offline, it only shows a dialog; no request is made and the progress bar is not shown.
        if (!GlobalMethods.isInternetAvailable(signINContext)) {
            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {

            // The call runs on the io scheduler and its callbacks run on the main thread, so the
            // handlers below can touch views and dialogs directly.
            NetworkManager.createRetrofit().create(ApiService.class).callSignInApi(request_type, pin, password, type, code, mDeviceId, mDeviceToken, mDeviceType, mDeviceName, latitude + "", longitude + "", address + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SignInApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Shown on subscribe; closed by the failure branches below or, after success,
                    // by callGetAccessTokenApi.
                    progressBar.show(signINContext, "");
                }

                @Override
                public void onNext(Response<SignInApiReponse> response) {
                    // Success needs both HTTP 200 and a body status equal to "200", ignoring case;
                    // a 200 response with any other status gets the generic server-problem dialog.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // Each payload value is stored as a string; because of the appended
                            // "", a null value is stored as the text "null".
                            appPrefrence.putString("USER_ID", response.body().getPayload().getDeliveryBoyId() + "");
                            appPrefrence.putString("USER_PIN", response.body().getPayload().getDeliveryPin() + "");
                            appPrefrence.putString("USER_NAME", response.body().getPayload().getName() + "");
                            appPrefrence.putString("USER_EMAIL", response.body().getPayload().getEmail() + "");
                            appPrefrence.putString("USER_MOBILE", response.body().getPayload().getMobile() + "");
                            appPrefrence.putString("USER_MOBILECOUNTRYCODE", response.body().getPayload().getMobileCountryCode() + "");
                            appPrefrence.putString("USER_PROFILEPHOTO", response.body().getPayload().getProfilePhoto() + "");
                            appPrefrence.putString("USER_LANGUAGEID", response.body().getPayload().getAppSettings().getLanguageId() + "");
                            appPrefrence.putString("USER_CURRENCYID", response.body().getPayload().getAppSettings().getCurrencyId() + "");
                            appPrefrence.putString("USER_INCOMINGORDERNOTIFICATION", response.body().getPayload().getAppSettings().getNotifications().getIncomingOrdersNotification() + "");
                            appPrefrence.putString("USER_PENDINGORDERNOTIFICATION", response.body().getPayload().getAppSettings().getNotifications().getPendingOrderNotification() + "");
                            appPrefrence.putString("USER_LOGINLOGID", response.body().getPayload().getMlogin_log_id() + "");
                            appPrefrence.putString("USER_AVAILABILITYSTATUS", response.body().getPayload().getMavailability_status() + "");

                            // IS_LOGIN, the Firebase record and DRIVER_STATUS "On" are all written
                            // before the token is fetched, so they stay set even if that fetch
                            // does not succeed.
                            appPrefrence.putString("IS_LOGIN", "true");
                            updateFirebasedata(response.body().getPayload().getMavailability_status());
                            appPrefrence.putString("DRIVER_STATUS", "On");
                            // The progress bar is left open here; callGetAccessTokenApi closes it.
                            callGetAccessTokenApi(signINContext, appPrefrence.getUserId());
                        } else {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            // A non-200 response shows the server's error text via
                            // errorResponseMsg. If reading the body throws, the internet dialog is
                            // shown instead. With no error body, the bar just closes.
                            if (response.errorBody() != null)
                                GlobalMethods.errorResponseMsg(signINContext, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(signINContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure only closes the progress bar; no message is shown.
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Builds a UserModel from DEVICE_ID, the fixed status "active" and the server's availability,
     * then writes the three values with setValue, which replaces the whole node at userdata/<user
     * id> rather than merging.
     */
    public void updateFirebasedata(String availability_status) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(userdata);
        // availability_status + "" turns a null availability into the text "null".
        UserModel userModel = new UserModel(appPrefrence.getString("DEVICE_ID"), "active", availability_status + "");
        updates.put(userdeviceID, userModel.getUser_deviceID());
        updates.put(user_status, userModel.getStatus());
        updates.put("availability_status", userModel.getAvailability_status());
        databaseReference.child(appPrefrence.getUserId()).setValue(updates);
    }

    public void callGetAccessTokenApi(Context context, String delivery_boy_id) {
        // Runs only when online; otherwise it returns at once without making a call.
        if (GlobalMethods.isInternetAvailable(context)) {
            NetworkManager.createRetrofit().create(ApiService.class).callGetAccessToken(delivery_boy_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<GetAceessTokenResponse> response) {
                    // Closes the bar kept open since the sign-in call, before the response is
                    // inspected.
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // Navigation needs HTTP 200, a body status of "200" and a non-empty
                            // token; any other response closes the bar and leaves the driver on
                            // this screen.
                            if (!TextUtils.isEmpty(response.body().getPayload())) {
                                appPrefrence.putString("ACCESSTOKEN", response.body().getPayload());

                                edt_password.setText("");
                                edt_email.setText("");

                                Intent intent = new Intent(signINContext, DashboardActivity.class);
                                signINContext.startActivity(intent);
                                // Finishing the host activity takes the sign-in screens off the
                                // back stack, so pressing back on the dashboard does not return
                                // here.
                                signINContext.finish();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                }

                @Override
                public void onComplete() {
                    // onComplete follows onNext, so the bar is dismissed a second time here.
                    progressBar.getDialog().dismiss();
                }
            });
        }

    }

    private boolean isLocationAllowed() {
        // True only when ACCESS_FINE_LOCATION is granted; coarse location alone does not count.
        if (ContextCompat.checkSelfPermission(signINContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        // The answer arrives in onRequestPermissionsResult under LOCATION_PERMISSION_CODE.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }

    public void displayLocationSettingsRequest(Context context) {
        // The context must be an Activity because the resolution branch casts it to one; a new
        // client is built and connected on every call.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // A high-accuracy request with a 10000 ms interval and a 5000 ms fastest interval is what
        // the device settings are checked against.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // setAlwaysShow(true) drops the dialog's "never" choice, so the driver can only accept or
        // decline.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS goes straight to iniMap; the other two codes leave location unset, so
                // sign-in stays blocked until a later fix.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location  requests here.
                        Log.i("ContentValues", "All location settings are satisfied.");
                        Log.e("FirstTime", "FirstTimeThirdTime");
                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("ContentValues",
                                "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Opens the system dialog for turning location on; its outcome comes
                            // back as an activity result with REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("ContentValues", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Nothing more is tried here, so latitude and longitude keep 0.0.
                        Log.i("ContentValues", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // Only the first result is read, since the request asks for one permission; an empty
            // result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // With permission granted, the same GPS check as in checkLocationPemisison decides
                // between iniMap and the settings dialog.
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeFourTime");
                    iniMap();
                } else {

                    displayLocationSettingsRequest(signINContext);
                }
            } else {
                Toast.makeText(signINContext, "" + appPrefrence.getLanguageString("MSG_LOCATION_PERMISSION_REQUIRED"), Toast.LENGTH_SHORT).show();
                // asked again only while the rider may still allow it (not after "don't ask again")
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    checkLocationPemisison();
                }
            }
        }
    }


    /**
     * Filled by iniMap's delayed reads and sent with sign-in; 0.0 and "" mean no fix yet.
     */
    private String address = "";
    private double latitude = 0.0, longitude = 0.0;
    private GPSTracker gpsTracker;
    /**
     * countDownTimer polls for a fix while gpsPrg blocks the screen; both are created only when
     * polling starts.
     */
    private CountDownTimer countDownTimer;
    private ProgressDialog gpsPrg;

    public void iniMap() {
        // iniMap is reached from the permission result, the settings callback and the activity
        // result, so the previous tracker is stopped before a new one takes the field.
        gpsTracker.stopUsingGPS();
        gpsTracker = new GPSTracker(signINContext);
        // without a fix yet, poll the tracker for up to a minute
        if (gpsTracker.getLatitude() == 0.0 || gpsTracker.getLongitude() == 0.0) {
            gpsPrg = new ProgressDialog(signINContext);
            gpsPrg.setMessage("" + appPrefrence.getLanguageString("LBL_GETTING_LOCATION"));
            gpsPrg.setCancelable(false);
            gpsPrg.show();
            // 60000 ms in 1000 ms steps gives roughly one check per second, about sixty in all,
            // before onFinish.
            countDownTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Each tick builds its own tracker and stops it at the end of the tick,
                    // whether or not a fix was found.
                    GPSTracker mTracker = new GPSTracker(signINContext);
                    // A fix needs canGetLocation and both coordinates non-zero; latitude 48.1 with
                    // longitude 0.0, for example, keeps polling.
                    if (mTracker.canGetLocation() && mTracker.getLatitude() != 0.0 && mTracker.getLongitude() != 0.0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            // Coordinates are read 500 ms later from yet another new tracker
                            // stored in gpsTracker, the one onDestroyView later stops; the dialog
                            // closes right away, before that read.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    gpsTracker = new GPSTracker(signINContext);
                                    if (gpsTracker != null) {
                                        latitude = gpsTracker.getLatitude();
                                        longitude = gpsTracker.getLongitude();
                                        // A failed lookup returns "", so address stays empty and
                                        // sign-in remains blocked even with coordinates set.
                                        address = getAddreeByLatLong(signINContext, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                        Log.e("ContentValues", "run: " + latitude + "==" + longitude + "==" + address);
                                    }
                                }
                            }, 500);
                            gpsPrg.dismiss();
                        }
                    }
                    mTracker.stopUsingGPS();
                }

                public void onFinish() {
                    Log.e("Fail", "ok");
                    // After a minute without a fix only the dialog closes; location stays unset,
                    // so the sign-in button reports it cannot fetch the location.
                    gpsPrg.dismiss();
                }
            }.start();

        } else {
            // Permission is checked again before reading; if it is no longer granted, the request
            // is shown instead.
            if (isLocationAllowed()) {
                // Same 500 ms delayed read as the polling path, here using the tracker created at
                // the top of this method.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (gpsTracker != null) {
                            latitude = gpsTracker.getLatitude();
                            longitude = gpsTracker.getLongitude();
                            address = getAddreeByLatLong(signINContext, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            Log.e("ContentValues", "run: " + latitude + "==" + longitude + "==" + address);
                        }
                    }
                }, 500);
            } else {
                requestLocationPermission();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, whatever its request code, reopens the location
        // settings dialog; RESULT_OK only acts on REQUEST_CHECK_SETTINGS.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CHECK_SETTINGS:
                        iniMap();
                        break;
                }
                break;
            default:
                displayLocationSettingsRequest(signINContext);
        }

    }

    private static String getAddreeByLatLong(Context mContext, double lat, double lng) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            // Asks for at most one address; any exception, including get(0) on an empty list, is
            // caught and leaves the result as "".
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return strAdd;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops whichever tracker gpsTracker holds last, either the one from onViewCreated or a
        // later one set by iniMap.
        gpsTracker.stopUsingGPS();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call queued or running on the dispatcher of the client from
        // NetworkManager.getClient().
        NetworkManager.getClient().dispatcher().cancelAll();
    }

}
