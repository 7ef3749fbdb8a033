/*
 * Base for the screens that take a driver through one order. It keeps the order id in the fragment
 * arguments, loads the order's details and hands them to the subclass through setDataResponse. It
 * also sends each step to the server through callStepApi and then moves to the next screen with
 * goOn. Both server calls follow one pattern: with no connection a dialog appears at once, the
 * progress bar opens on subscribe, and success means HTTP 200 with a body status of "200".
 * Alongside sit helpers for road distance, a confirmation dialog, phone calls that wait for the
 * call permission, the toolbar and the activity's order-PIN banner, which prepareOrderPin must set
 * up before showOrderPin.
 */
package com.zenderio.drivers.view.PickUpDropOrder;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.map_poliline.Result;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetailApiReponse;
import com.zenderio.drivers.model.orderdetailapiresponse.Payload_OrderDetailApiReponse;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.view.NewOrder.LiveTasksFragment;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// What the screens of one order's steps share: its details loaded, errors, road distances, the confirmation
// dialog, calls, the toolbar and the order-PIN banner
public abstract class OrderStepFragment extends BaseFragment {
    /**
     * Read from the arguments in onCreate, so it is set only from that point on; subclasses use it
     * for their requests and the base class shows it in the PIN banner.
     */
    protected String orderId;
    /**
     * One progress dialog per screen, shared by both server calls; it is shown on subscribe and
     * dismissed in the callbacks that follow.
     */
    protected CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Loaded by prepareOrderPin; while it is null onDestroyView leaves the banner alone, so only
     * screens that prepared the banner hide it again.
     */
    private Animation fade_out;
    /**
     * Kept so that a new confirmation replaces, rather than stacks on, one that is still showing.
     */
    private Dialog dialogConfirmation;
    /**
     * Holds the number between asking for the call permission and the answer arriving in
     * onRequestPermissionsResult.
     */
    private String numberToCall;

    /**
     * Used by the framework when it recreates the fragment and restores its saved arguments;
     * onCreate needs those arguments to hold "orderId".
     */
    protected OrderStepFragment() {
    }

    /**
     * The id goes into the arguments rather than straight into the field, so it survives the
     * fragment being destroyed and recreated, for example on rotation.
     */
    protected OrderStepFragment(String orderId) {
        Bundle arguments = new Bundle();
        arguments.putString("orderId", orderId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: arguments exist, and the key matches the one written by the orderId
        // constructor.
        orderId = getArguments().getString("orderId");
    }

    // the loaded order's details, shown by the screen
    protected abstract void setDataResponse(Payload_OrderDetailApiReponse payload);

    /**
     * Fetches the order with the current language code and user id. Success needs three checks:
     * HTTP 200, a body status equal to "200" ignoring case, and a non-null payload; only then is
     * setDataResponse called, on the main thread. Any other HTTP code goes to showError, while a
     * 200 that fails the body checks shows nothing. A network or parsing failure shows the
     * no-internet message, but only while the fragment is still added.
     */
    protected void callOrderDetailApi(String orderId) {
        // Checked first so that no request is made offline; the user sees the no-internet message
        // and the screen keeps what it already shows.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callOrderDetailApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"), appPrefrence.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<OrderDetailApiReponse> response) {
                            // Closed before the result is handled; after a successful emission
                            // onComplete closes it again.
                            progressBar.getDialog().dismiss();
                            if (response.code() == HttpsURLConnection.HTTP_OK) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                        && response.body().getPayload() != null) {
                                    setDataResponse(response.body().getPayload());
                                }
                            } else {
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // isAdded keeps a dialog from being opened after the screen has left
                            // its activity.
                            if (isAdded())
                                GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /** A step of the order sent to the server; on success the screen goes on with onDone. */
    protected void callStepApi(Observable<Response<VerifyOtpApiResponse>> call, final Runnable onDone) {
        // Returning early offline means call is never subscribed, so the request never goes out.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
            return;
        }
        // Subscribing here is what sends the request: the caller only builds the Observable, and
        // nothing reaches the server until this line.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<VerifyOtpApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(mActivity, "");
                    }

                    @Override
                    public void onNext(Response<VerifyOtpApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        if (response.code() == HttpsURLConnection.HTTP_OK) {
                            // Success needs HTTP 200 and a body status of "200" ignoring case;
                            // unlike the details call, the payload is not checked.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                // Runs on the main thread because of observeOn, so onDone may
                                // change fragments or views directly.
                                onDone.run();
                            }
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.getDialog().dismiss();
                        if (isAdded())
                            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        progressBar.getDialog().dismiss();
                    }
                });
    }

    /** The next step's screen takes this one's place, the list staying closed between them: back from it is the live tasks list. */
    protected void goOn(Fragment next) {
        mActivity.setFragment(next, false);
        onFragmentBackPress(new LiveTasksFragment());
    }

    /**
     * A new service from NetworkManager's Retrofit on each call; subclasses use it to build the
     * Observable passed to callStepApi.
     */
    protected ApiService api() {
        return NetworkManager.createRetrofit().create(ApiService.class);
    }

    /**
     * Passes the raw error body text to GlobalMethods.errorResponseMsg to turn into a message;
     * with no error body nothing is shown, and if reading the body throws, the no-internet message
     * appears instead.
     */
    protected void showError(Response<?> response) {
        try {
            if (response.errorBody() != null)
                GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
        } catch (Exception e) {
            e.printStackTrace();
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        }
    }

    // the distance by road from origin to destination, written into the given view
    protected void drawpoliline(LatLng origin, LatLng destination, final TextView tvTarget) {
        // A separate Retrofit because the directions service is on another host than the app's
        // API; the host comes from a system property and defaults to the Google Maps API host.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("zenderio.maps.url", "https://maps.googleapis.com/"))
                .build();

        retrofit.create(ApiService.class)
                .getDirections("driving", "less_driving", origin.latitude + "," + origin.longitude, destination.latitude + "," + destination.longitude, mActivity.getResources().getString(R.string.mapkey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // With no route the view keeps its text; otherwise the first leg of the
                        // first route supplies the distance text, already formatted by the
                        // service, such as "3.4 km".
                        if (result.getRoutes().size() > 0) {
                            tvTarget.setText(result.getRoutes().get(0).getLegs().get(0).getDistance().getText());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the target view keeps its previous text.
                        e.printStackTrace();
                    }
                });
    }

    // asks to confirm the step in the description; yes runs onYes
    protected void confirmationDialog(String description, final Runnable onYes) {
        // Only one confirmation at a time: one that is still showing is closed before the field is
        // replaced.
        if (dialogConfirmation != null && dialogConfirmation.isShowing()) {
            dialogConfirmation.dismiss();
        }
        dialogConfirmation = new Dialog(mActivity);
        dialogConfirmation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmation.setContentView(R.layout.dialog_confirmation);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogConfirmation.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvDialogTitle = dialogConfirmation.findViewById(R.id.tvDialogTitle);
        TextView tvDialogDescription = dialogConfirmation.findViewById(R.id.tvDialogDescription);
        TextView tvNo = dialogConfirmation.findViewById(R.id.tvNo);
        TextView tvYes = dialogConfirmation.findViewById(R.id.tvYes);

        tvDialogTitle.setText("" + appPrefrence.getLanguageString("LBL_CONFORMATION"));
        tvDialogDescription.setText(description);
        tvNo.setText("" + appPrefrence.getLanguageString("LBL_CANCEL"));
        tvYes.setText("" + appPrefrence.getLanguageString("LBL_CONFIRM"));

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmation.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before onYes runs; the cancel button closes it without running
                // anything.
                dialogConfirmation.dismiss();
                onYes.run();
            }
        });

        Window window = dialogConfirmation.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width and only as tall as its content, centred, with the DialogAnimation style; the
        // changed params are written back through setAttributes.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogConfirmation.show();
    }

    // calls the number now, or once the call permission is granted
    protected void call(String number) {
        // Stored before the permission check, because on a first request the call is made later,
        // from onRequestPermissionsResult.
        numberToCall = number;
        if (isPermissionGranted()) {
            call_action(number);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one used in isPermissionGranted; a denial or an empty result,
        // which is what a cancelled request gives, leaves the call unmade.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call_action(numberToCall);
        }
    }

    public void call_action(String mobile_number) {
        Intent phoneCallIntent = new Intent(Intent.ACTION_CALL);
        phoneCallIntent.setData(Uri.parse("tel:" + mobile_number));
        // Checked again because this method is public and may be reached without going through
        // call; without the permission it returns quietly instead of letting startActivity throw a
        // SecurityException.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneCallIntent);
    }

    // true when calls may be made now; otherwise asks for the permission and the call follows its grant
    public boolean isPermissionGranted() {
        // Below Android 6.0 permissions are granted at install, so true comes back at once; from
        // 6.0 on, a missing CALL_PHONE grant starts the system request and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mActivity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            return false;
        }
        return true;
    }

    // the toolbar: the title under the label key, back arrow, no on/off switch
    protected void setHeader(String labelKey) {
        // Step screens hide the activity's on/off switch, and the back arrow passes taps to the
        // activity's own back handling.
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString(labelKey));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    // a screen with the order-PIN banner prepares its blinking here; the banner goes when the screen's view goes
    protected void prepareOrderPin() {
        // Must run before showOrderPin, which attaches this animation; INFINITE makes the
        // background fade repeat for as long as the banner is shown.
        fade_out = AnimationUtils.loadAnimation(mActivity, R.anim.fade_out);
        fade_out.setRepeatCount(Animation.INFINITE);
    }

    protected void showOrderPin(int verifyPin) {
        mActivity.llOrderPin.setVisibility(View.VISIBLE);
        // The banner pairs the id from the arguments with the PIN from the loaded details.
        mActivity.tvOrderId.setText("" + orderId);
        mActivity.tvOrderVerifyPin.setText("" + verifyPin);
        mActivity.ivOrderPinBackGround.setVisibility(View.VISIBLE);
        mActivity.ivOrderPinBackGround.setAnimation(fade_out);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only screens that called prepareOrderPin own the banner; for them the banner and its
        // background are hidden and the animation is detached, so the blinking ends with the view.
        if (fade_out != null) {
            mActivity.llOrderPin.setVisibility(View.GONE);
            mActivity.ivOrderPinBackGround.setVisibility(View.GONE);
            mActivity.ivOrderPinBackGround.setAnimation(null);
        }
    }
}
