/*
 * Shows the driver's settings screen, with one switch for app notifications and one for location
 * tracking, and the logout action in the host activity's toolbar. Once the view is created, the
 * fragment binds its views, sets up the shared toolbar, sets the tracking switch from the stored
 * "DRIVER_STATUS" value and asks the profile API for the stored notification status. The tracking
 * switch only writes a local preference. The notification switch goes through the server, and the
 * new value is saved only after a successful reply; on every failure the switch is reset from the
 * saved value. Logout asks for confirmation in a dialog, calls the logout API, clears preferences
 * and starts sign-in in a fresh task. Each Rx subscription is kept in one CompositeDisposable that
 * is cleared with the view, and onDestroy cancels the shared HTTP client's calls.
 */
package com.zenderio.drivers.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.special.ResideMenu.ResideMenu;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.changenotificationapiresponse.ChangeNotificationApiResponse;
import com.zenderio.drivers.model.profileapiresponse.Payload_ProfileApiResponse;
import com.zenderio.drivers.model.profileapiresponse.ProfileApiResponse;
import com.zenderio.drivers.model.setavilabiltystatusapiresponse.AvailabiltyStatusApiResponse;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.utilis.AppPrefrence;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.utilis.SetFontTypeFace;
import com.zenderio.drivers.view.Login.SignInActivity;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class SettingFragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * Set in setHeader only when the stored token is non-empty; otherwise it stays null and is
     * sent to the logout API as it is.
     */
    String device_token;
    /**
     * User type sent with both the profile request and the logout request.
     */
    String type = "delivery_boy";
    Dialog dialoglogout;
    /**
     * callDisplayProfileApi has a parameter with the same name, so inside that method user_id
     * means the argument and not this field.
     */
    String user_id = "";
    @BindView(R.id.switchAppNotifications)
    SwitchCompat switchAppNotifications;
    @BindView(R.id.switchLocationTracking)
    SwitchCompat switchLocationTracking;
    /*+----------------------------------------------------+*/
    /*|                      Variables                     |*/
    /*+----------------------------------------------------+*/
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every API subscription so that onDestroyView can dispose of them together. clear()
     * leaves the container usable, so a recreated view can add new subscriptions to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /*+-->Override Method<--+*/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before setHeader and initView, because initView reads
        // switchLocationTracking, which is null until binding fills it. The returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setHeader();
        initView();
    }

    private void initView() {

        // Only the exact, case-sensitive string "On" shows tracking as on. Any other stored value
        // gets the off track and thumb drawables.
        if (appPrefrence.getString("DRIVER_STATUS").equals("On")) {
            switchLocationTracking.setChecked(true);
            switchLocationTracking.setTrackDrawable(ContextCompat.getDrawable(mActivity, R.drawable.switch_track_path_on));
            switchLocationTracking.setThumbDrawable(getResources().getDrawable(R.drawable.switch_green_on_thumb));
        } else {
            switchLocationTracking.setChecked(false);
            switchLocationTracking.setTrackDrawable(ContextCompat.getDrawable(mActivity, R.drawable.switch_off_track));
            switchLocationTracking.setThumbDrawable(getResources().getDrawable(R.drawable.switch_off_default_thumb));
        }

        // The notification switch is not set here. It is set later in setProfileData, once the
        // profile reply arrives, and until then it keeps the state from the layout.
        callDisplayProfileApi(appPrefrence.getUserId(), type);

    }

    @Override
    public void onPause() {
        super.onPause();

        // The toolbar belongs to the host activity, so the logout icon is hidden whenever this
        // fragment pauses and shown again in onResume; it is visible only while this screen is
        // resumed.
        mActivity.imgvToolbarRight.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        mActivity.imgvToolbarRight.setVisibility(View.VISIBLE);
    }

    public void setHeader() {
        // If the stored token is empty, device_token is left unchanged and is not overwritten with
        // the empty value.
        if (!TextUtils.isEmpty(AppPrefrence.getDeviceToken(mActivity))) {
            device_token = AppPrefrence.getDeviceToken(mActivity);
        }
        mActivity.tv_toolbar_title.setText("Settings");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        // Both toolbar icons get new click listeners here, replacing whatever listeners the
        // activity had set on them before.
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
        //right icon set data
        mActivity.imgvToolbarRight.setImageResource(R.drawable.ic_logout);
        mActivity.imgvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logOut();
            }
        });

    }

    /*+----------------------------------------------------+*/
    /*|                      Click Event                   |*/
    /*+----------------------------------------------------+*/
    @OnClick({R.id.switchAppNotifications, R.id.switchLocationTracking})
    public void onViewClicked(View view) {
        // SwitchCompat toggles its checked state before the click reaches this method. isChecked
        // therefore already reports the new state, and the notification switch already shows the
        // flipped value before any server reply.
        switch (view.getId()) {
            case R.id.switchAppNotifications:
                // The requested value is the opposite of the stored preference, not the switch
                // state. Stored "yes" sends "no"; any other stored value sends "yes".
                if (appPrefrence.getString("APPNOTIFICATIONSTATUS").equals("yes")) {
                    callChangeNotificationStatusApi("no");
                } else {
                    callChangeNotificationStatusApi("yes");
                }
                break;
            case R.id.switchLocationTracking:

                // Example: the switch was on and the user taps it. The toggle makes isChecked
                // false, so "Off" is stored and the off drawables are applied. setChecked only
                // repeats the state the toggle already set, and no server call is made.
                if (!switchLocationTracking.isChecked()) {
                    appPrefrence.putString("DRIVER_STATUS", "Off");
                    switchLocationTracking.setChecked(false);
                    switchLocationTracking.setTrackDrawable(ContextCompat.getDrawable(mActivity, R.drawable.switch_off_track));
                    switchLocationTracking.setThumbDrawable(getResources().getDrawable(R.drawable.switch_off_default_thumb));
                } else {
                    appPrefrence.putString("DRIVER_STATUS", "On");
                    switchLocationTracking.setChecked(true);
                    switchLocationTracking.setTrackDrawable(ContextCompat.getDrawable(mActivity, R.drawable.switch_track_path_on));
                    switchLocationTracking.setThumbDrawable(getResources().getDrawable(R.drawable.switch_green_on_thumb));

                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending subscriptions before unbinding keeps late replies from reaching
        // callbacks that use the switch fields, which unbind sets to null.
        disposables.clear();
        /*+----------------    Unbinder    ----------------+*/
        unbinder.unbind();

    }

    /*+----------------------------------------------------+*/
    /*|                   Use Defined Method               |*/
    /*+----------------------------------------------------+*/
    private void logOut() {
        // An earlier dialog is dismissed and dropped, so repeated taps on the logout icon replace
        // the dialog instead of stacking several.
        if (dialoglogout != null) {
            if (dialoglogout.isShowing())
                dialoglogout.dismiss();
            dialoglogout = null;
        }
        dialoglogout = new Dialog(mActivity);
        dialoglogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoglogout.setContentView(R.layout.dialog_common_message);
        // A transparent window background leaves only the layout's own background visible.
        dialoglogout.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_dialog_msg = dialoglogout.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_msg2 = dialoglogout.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = dialoglogout.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = dialoglogout.findViewById(R.id.txt_btn1);
        txt_dialog_msg.setText( appPrefrence.getLanguageString("LBL_LOGOUT"));
        // The title text is set but then hidden, so only the confirmation question in
        // txt_dialog_msg2 is shown above the two buttons.
        txt_dialog_msg.setVisibility(View.GONE);
        txt_dialog_msg2.setText( appPrefrence.getLanguageString("MSG_ARE_YOU_SURE_YOU_WANT_LOGOUT"));
        txt_btn1.setText( appPrefrence.getLanguageString("LBL_YES"));
        txt_cancel.setText( appPrefrence.getLanguageString("LBL_NO"));
        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextMedium(mActivity));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextMedium(mActivity));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(mActivity));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(mActivity));
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoglogout.dismiss();
            }
        });
        // "Yes" closes the dialog and then starts the logout request. "No" (txt_cancel) only
        // closes it.
        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoglogout.dismiss();
                callLogOutUser();
            }
        });

        Window window = dialoglogout.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width fills the screen and height wraps the content. The animation style and centred
        // gravity are written into the same attributes object and applied before show().
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialoglogout.show();
    }

    //Application Logout Api
    private void callLogOutUser() {
        // With no connection, only the internet dialog appears and nothing is sent, so the user
        // stays logged in.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService request = NetworkManager.createRetrofit().create(ApiService.class);
            // Every argument except type is read from preferences when the call is made, including
            // the login and availability log ids, and status is always "offline". This has to
            // happen before appPrefrence.clear() empties those values.
            request.callLogOutApi(type, device_token, appPrefrence.getString("USER_LOGINLOGID"), appPrefrence.getUserId(), "offline", appPrefrence.getString("AVAILABILTYLOGID"),
                    "" + appPrefrence.getLanguageString("LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<VerifyOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<VerifyOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Logout needs both HTTP 200 and a body status of "200", compared
                            // ignoring case. An HTTP 200 reply with any other body status shows
                            // nothing and leaves the session in place.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mActivity, "Logout successfully", Toast.LENGTH_SHORT).show();
                                    // Stored preferences are cleared before sign-in starts, so the
                                    // next screen begins without this session's values.
                                    appPrefrence.clear();
                                    Intent intent = new Intent(getActivity(), SignInActivity.class);
                                    // NEW_TASK together with CLEAR_TASK removes the current task's
                                    // activities, so Back from sign-in cannot return to the
                                    // logged-in screens.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        // For a non-200 code, the raw error body is handed to
                                        // errorResponseMsg. Reading the body can throw, and in
                                        // that case the internet dialog is shown instead.
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport failure, such as no route or a timeout, hides the
                            // progress dialog and shows the generic internet message.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext has already dismissed the dialog. Dismissing an
                            // Android Dialog that is already hidden has no effect.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    //Set Delivery Boy Offline from available
    private void callSetOfflineStatusApi() {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService request = NetworkManager.createRetrofit().create(ApiService.class);
            request.callSetOfflineStatusApi(appPrefrence.getUserId(), "offline", appPrefrence.getString("AVAILABILTYLOGID"),
                    "" + appPrefrence.getLanguageString("LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AvailabiltyStatusApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mActivity, "");

                        }

                        @Override
                        public void onNext(Response<AvailabiltyStatusApiResponse> response) {
                            // Logs only the HTTP code of the availability reply.
                            Log.e("CodeHere", "DashBoard===>" + response.code());
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    callLogOutUser();
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only hides the progress dialog; no message is shown
                            // and logout is not attempted.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * The "APPNOTIFICATIONSTATUS" preference is the source of truth. It changes only when the
     * server confirms, and every failure path calls setChecked with the stored value to undo the
     * tap's toggle.
     */
    private void callChangeNotificationStatusApi(String notificationstatus) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            // Example: stored "yes" while the tap turned the switch off. With no connection,
            // setChecked(true) puts it back on before the dialog appears.
            switchAppNotifications.setChecked(appPrefrence.getString("APPNOTIFICATIONSTATUS").equals("yes"));
            GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
        } else {

            ApiService request = NetworkManager.createRetrofit().create(ApiService.class);
            request.callChangeNotificationStatusApi(appPrefrence.getUserId(), notificationstatus, "" + appPrefrence.getLanguageString("LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ChangeNotificationApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<ChangeNotificationApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // This is the only place the new status is saved, and it
                                    // happens only after HTTP 200 with body status "200".
                                    appPrefrence.putString("APPNOTIFICATIONSTATUS", notificationstatus);
                                    // Only this success path changes the track and thumb
                                    // drawables. The failure paths below call setChecked alone.
                                    if (notificationstatus.equals("yes")) {
                                        switchAppNotifications.setChecked(true);
                                        switchAppNotifications.setTrackDrawable(ContextCompat.getDrawable(mActivity, R.drawable.switch_track_path_on));
                                        switchAppNotifications.setThumbDrawable(getResources().getDrawable(R.drawable.switch_green_on_thumb));
                                    } else {
                                        switchAppNotifications.setChecked(false);
                                        switchAppNotifications.setTrackDrawable(ContextCompat.getDrawable(mActivity, R.drawable.switch_off_track));
                                        switchAppNotifications.setThumbDrawable(getResources().getDrawable(R.drawable.switch_off_default_thumb));
                                    }

                                } else {
                                    // HTTP 200 with any other body status: the switch returns to
                                    // the stored value and a server-problem message is shown.
                                    switchAppNotifications.setChecked(appPrefrence.getString("APPNOTIFICATIONSTATUS").equals("yes"));
                                    GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM"), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                }
                            } else {
                                // Non-200 code: the switch is reset first, and then the server's
                                // error body is shown if there is one.
                                switchAppNotifications.setChecked(appPrefrence.getString("APPNOTIFICATIONSTATUS").equals("yes"));
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // The switch is reset to the stored value here as well, since the tap
                            // had already flipped it.
                            switchAppNotifications.setChecked(appPrefrence.getString("APPNOTIFICATIONSTATUS").equals("yes"));
                            GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Fetches the profile for the given id and type. Of the reply, only the notification status is
     * used, through setProfileData.
     */
    public void callDisplayProfileApi(String user_id, String user_type) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService request = NetworkManager.createRetrofit().create(ApiService.class);
            request.callProfileDataApi(user_id, user_type, "" +  appPrefrence.getLanguageString("LANGUAGE_CODE")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ProfileApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<ProfileApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // setProfileData runs only when the code is 200, the body status
                                // is "200" and the payload is present; otherwise the notification
                                // switch keeps its layout state.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Log.e("egetlocal", "200200");
                                    if (response.body().getPayload() != null) {
                                        Log.e("egetlocal", "not null");
                                        setProfileData(response.body().getPayload());
                                    }
                                }
                            } else {
                                // Hides the progress dialog on the non-200 path; onNext already
                                // did this once at its start.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" +  appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" +  appPrefrence.getLanguageString("LBL_OK"));
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // Failures are only logged here, with no dialog, so the screen stays
                            // usable without the profile data.
                            Log.e("callDisplayProfileApi", "onError: " + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    private void setProfileData(Payload_ProfileApiResponse payload) {
        // "" + turns the payload value into a string, so a null value is stored as "null". That
        // does not equal "yes", so the switch shows off.
        appPrefrence.putString("APPNOTIFICATIONSTATUS", "" + payload.getIs_notification_status());

        if (appPrefrence.getString("APPNOTIFICATIONSTATUS").equals("yes")) {
            switchAppNotifications.setChecked(true);
            switchAppNotifications.setTrackDrawable(ContextCompat.getDrawable(mActivity, R.drawable.switch_track_path_on));
            switchAppNotifications.setThumbDrawable(getResources().getDrawable(R.drawable.switch_green_on_thumb));
        } else {
            switchAppNotifications.setChecked(false);
            switchAppNotifications.setTrackDrawable(ContextCompat.getDrawable(mActivity, R.drawable.switch_off_track));
            switchAppNotifications.setThumbDrawable(getResources().getDrawable(R.drawable.switch_off_default_thumb));
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll stops every queued or running call on the client that
        // NetworkManager.getClient() returns, not only the requests this fragment started.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
