/*
 * Shows one order that a driver is about to pick up, and drives the pickup flow from loading the
 * order to rating the restaurant. When the view is created, initView binds the widgets and
 * requests the order detail. setDataResponse then stores the payload, fills the item list,
 * earnings and customer section, asks the Directions service for the driver-to-customer distance,
 * and shows the order id and verify pin in the host activity. Tapping pickup opens a confirmation
 * dialog, then the pickup status call, then a feedback dialog whose submit sends the restaurant
 * rating and leaves the screen. The stored payload, the coordinates and the stored phone number
 * are shared state that the click handlers and callbacks read later.
 */
package com.zenderio.drivers.view.PickUpDropOrder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.locationService.GPSTracker;
import com.zenderio.drivers.model.map_poliline.Leg;
import com.zenderio.drivers.model.map_poliline.Result;
import com.zenderio.drivers.model.map_poliline.Route;
import com.zenderio.drivers.model.orderdetailapiresponse.ItemOptionList;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetail;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetailApiReponse;
import com.zenderio.drivers.model.orderdetailapiresponse.Payload_OrderDetailApiReponse;
import com.zenderio.drivers.model.orderstatuschangeapiresponse.OrderStatusChangedApiReponse;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Host-activity widgets (pin badge, toolbar title, back arrow) are reached through mActivity, and
 * the text lookups go through appPrefrence; both come from BaseFragment and are used from every
 * lifecycle method here.
 */
public class PickUpOrderDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up every widget from it, so it must be
     * set before onViewCreated runs.
     */
    View view;
    /**
     * Read back from the arguments in onCreate. Used for the detail, pickup and feedback requests
     * and shown in the host activity's pin badge.
     */
    String orderId;

    /**
     * Filled in initView from the stored language strings and sent with the detail and pickup
     * requests.
     */
    String languagecode = "";
    Toolbar toolbar;
    ImageView imgMenu;
    TextView tvTitle;
    TextView tvOrderDetailsLBL;
    RecyclerView rvOrderDetail;
    TextView tvRestaurantPaymentsLBL, tvRestaurantPayments, tvRestaurantBillCheck;
    ImageView imgRestaurantBillCheck;
    LinearLayout llRestaurantBillCheck;
    TextView tvCustomerDetailsLBL, tvCustomerName, tvCustomerAddress, tvSpecialInstruction;
    TextView tvLandmark, tvCUSDistanceLBL, tvCUSDistance, tvLandmarkLBL, tvCollectFromCustomerLBL, tvCollectFromCustomer;
    LinearLayout llCustomerDetail, llDirectionCustomer;
    CircleImageView imgcallCustomer, imgCustDirections;
    TextView tvCustDirectionsLBL, btOrderPickedUp;

    private TextView tvEarningLBL, tvDeliveryChargeLBL, tvDeliveryCharge, tvBillTotalLBL, tvBillTotal;

    /**
     * Set by setDataResponse and read by OrderListAdapter when it binds rows, so the adapter is
     * only attached after this value exists.
     */
    private String currencyUnit;
    /**
     * Replaced with a new list on each detail response, so a reload shows the new items instead of
     * appending to the old ones.
     */
    private List<OrderDetail> orderDetailitemList = new ArrayList<>();
    private OrderListAdapter orderListAdapter;
    /**
     * One progress dialog is shared by the detail, pickup and feedback calls. Each onSubscribe
     * shows it, and onNext, onError and onComplete each dismiss it, so a successful call dismisses
     * it twice.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Stays null until a detail response with a payload arrives. The call button checks it first,
     * and the feedback submit reads the restaurant id from it.
     */
    private Payload_OrderDetailApiReponse payload_orderDetailApiReponse;
    /**
     * All three are set together, and only when the GPS tracker had a non-zero fix while the
     * detail response was handled. Otherwise customerLatLng stays null and the directions tap does
     * nothing.
     */
    private LatLng driverLatlong, restaurantLatlong, customerLatLng;

    /**
     * Shown as the heading of the feedback dialog.
     */
    private String restaurantName;
    /**
     * The country code and number are kept in fields so that onRequestPermissionsResult can still
     * place the call after the permission prompt returns.
     */
    private String mobileCountryCode;
    private String mobileNumber;

    /**
     * Loaded in initView with infinite repeat and attached to the host's pin background. The two
     * destroy callbacks detach it.
     */
    private Animation fade_out;

    /**
     * Created in onCreateView and stopped in onDestroyView. setDataResponse reads its last fix.
     */
    private GPSTracker gpsTracker;


    /**
     * Empty constructor that the framework uses when it recreates the fragment. The order id then
     * comes only from the saved arguments.
     */
    public PickUpOrderDetailFragment() {
    }

    /**
     * Stores the id in the argument bundle rather than a field, so it survives recreation through
     * the no-argument constructor. The key must match the one onCreate reads.
     */
    @SuppressLint("ValidFragment")
    public PickUpOrderDetailFragment(String orderId) {
        Bundle arguments = new Bundle();
        arguments.putString("orderId", orderId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must have arguments. getArguments() is null for an instance
        // made with the empty constructor and never given arguments, and this line would throw.
        orderId = getArguments().getString("orderId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pick_up_order_detail, container, false);

        // Built here with the activity so that a location fix may already exist when the detail
        // response arrives.
        gpsTracker = new GPSTracker(mActivity);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setLabel writes to the views it looks up. initView also
        // fires the detail request, so the labels are set while that request is in flight.
        initView();
        setLabel();
    }

    /**
     * Puts localized text into the static labels. Prefixing with "" turns a missing lookup (null)
     * into the text "null" rather than throwing.
     */
    private void setLabel() {
        tvEarningLBL.setText("" + appPrefrence.getLanguageString("LBL_EARNINGS"));
        tvBillTotalLBL.setText("" + appPrefrence.getLanguageString("LBL_TOTAL"));

        tvOrderDetailsLBL.setText("" + appPrefrence.getLanguageString("LBL_ORDER_DETAILS"));

        tvCustomerDetailsLBL.setText("" + appPrefrence.getLanguageString("LBL_CUSTOMER_DETAILS"));

        tvLandmarkLBL.setText("" + appPrefrence.getLanguageString("LBL_LANDMARK"));
        tvCollectFromCustomerLBL.setText("" + appPrefrence.getLanguageString("LBL_COLLECT_FROM_CUSTOMER"));
        tvCustDirectionsLBL.setText("" + appPrefrence.getLanguageString("LBL_DIRECTIONS"));

        btOrderPickedUp.setText("" + appPrefrence.getLanguageString("LBL_ORDER_PICKED_UP"));
    }

    private void initView() {
        // Same lookup key that callFeedBackToRestaurantApi reads again for its own request.
        languagecode = "" + appPrefrence.getLanguageString("LANGUAGE_CODE");

        fade_out = AnimationUtils.loadAnimation(mActivity, R.anim.fade_out);
        // Repeats until the animation is detached in onDestroyView or onDestroy.
        fade_out.setRepeatCount(Animation.INFINITE);

        toolbar = view.findViewById(R.id.toolbar);
        imgMenu = view.findViewById(R.id.imgMenu);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvOrderDetailsLBL = view.findViewById(R.id.tvOrderDetailsLBL);
        rvOrderDetail = view.findViewById(R.id.rvOrderDetail);

        /*  Latout Restaurant Payments */
        tvRestaurantPaymentsLBL = view.findViewById(R.id.tvRestaurantPaymentsLBL);
        tvRestaurantPayments = view.findViewById(R.id.tvRestaurantPayments);
        llRestaurantBillCheck = view.findViewById(R.id.llRestaurantBillCheck);
        imgRestaurantBillCheck = view.findViewById(R.id.imgRestaurantBillCheck);
        tvRestaurantBillCheck = view.findViewById(R.id.tvRestaurantBillCheck);

        /* Latout Customer details*/
        llCustomerDetail = view.findViewById(R.id.llCustomerDetail);
        tvCustomerDetailsLBL = view.findViewById(R.id.tvCustomerDetailsLBL);
        tvCustomerName = view.findViewById(R.id.tvCustomerName);
        tvCustomerAddress = view.findViewById(R.id.tvCustomerAddress);
        tvLandmarkLBL = view.findViewById(R.id.tvLandmarkLBL);
        tvLandmark = view.findViewById(R.id.tvLandmark);
        imgcallCustomer = view.findViewById(R.id.imgcallCustomer);
        tvCUSDistanceLBL = view.findViewById(R.id.tvCUSDistanceLBL);
        tvCUSDistance = view.findViewById(R.id.tvCUSDistance);
        tvCollectFromCustomerLBL = view.findViewById(R.id.tvCollectFromCustomerLBL);
        tvCollectFromCustomer = view.findViewById(R.id.tvCollectFromCustomer);
        llDirectionCustomer = view.findViewById(R.id.llDirectionCustomer);
        imgCustDirections = view.findViewById(R.id.imgCustDirections);
        tvCustDirectionsLBL = view.findViewById(R.id.tvCustDirectionsLBL);
        btOrderPickedUp = view.findViewById(R.id.btOrderPickedUp);
        tvSpecialInstruction = view.findViewById(R.id.tvSpecialInstruction);

        /*order rate item view */
        tvEarningLBL = view.findViewById(R.id.tvEarningLBL);
        tvDeliveryChargeLBL = view.findViewById(R.id.tvDeliveryChargeLBL);
        tvDeliveryCharge = view.findViewById(R.id.tvDeliveryCharge);
        tvBillTotalLBL = view.findViewById(R.id.tvBillTotalLBL);
        tvBillTotal = view.findViewById(R.id.tvBillTotal);

        // All five clickable views go to the single onClick switch below, which dispatches on the
        // view id.
        btOrderPickedUp.setOnClickListener(this);
        imgcallCustomer.setOnClickListener(this);
        imgMenu.setOnClickListener(this);
        llDirectionCustomer.setOnClickListener(this);
        llRestaurantBillCheck.setOnClickListener(this);

        // Only the layout manager is set now. The adapter is attached once the detail payload
        // arrives, and until then the list is empty.
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(mActivity));

        // Fired last, so every widget that setDataResponse touches is already bound when the
        // response comes back.
        callOrderDetailApi(orderId, languagecode);
    }

    /**
     * Loads the order detail. With no connection it only shows a dialog and sends nothing. A
     * response counts as usable only when the HTTP code is 200, the body is present, the body
     * status is "200" and the payload is non-null. A body status other than "200" shows nothing,
     * other HTTP codes show the error body, and transport failures show the connection message.
     */
    private void callOrderDetailApi(String orderId, String languageCode) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {

            // A new service proxy is built on every call from NetworkManager's Retrofit setup. The
            // network work runs on the io scheduler and the callbacks are delivered on the main
            // thread.
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // Unlike the pickup call, this request also sends the stored user id.
            apiService.callOrderDetailApi(orderId, "" + languageCode, appPrefrence.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // onSubscribe runs on the thread that subscribes, which is the UI
                            // thread here, so the dialog is shown before any network work happens.
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<OrderDetailApiReponse> response) {
                            // Dismissed before any branching, so every response outcome hides the
                            // spinner.
                            progressBar.getDialog().dismiss();
                            if (response.code() == HttpsURLConnection.HTTP_OK) {
                                if (response.body() != null) {
                                    // The body carries its own status as a string, compared
                                    // ignoring case. An HTTP 200 with any other status is silently
                                    // ignored.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        if (response.body().getPayload() != null)
                                            setDataResponse(response.body().getPayload());
                                    }
                                }
                            } else {
                                // Reading errorBody().string() can throw an IOException. The catch
                                // then falls back to the generic connection message.
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                } catch (Exception e) {
                                    GlobalMethods.errorResponseMsg(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // The dialog is skipped when the fragment is no longer attached,
                            // because the failure may arrive after the user has left.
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

    /**
     * Marks the order as picked up. It follows the same offline check, spinner and error handling
     * as the detail call. Only HTTP 200 with body status "200" and a payload shows the success
     * toast and opens the restaurant feedback dialog.
     */
    private void callOrderPickUpApi(String orderId, String languageCode) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callOrderPickUpApi(orderId, "" + languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderStatusChangedApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<OrderStatusChangedApiReponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == HttpsURLConnection.HTTP_OK) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        if (response.body().getPayload() != null) {
                                            Toast.makeText(mActivity, "" + appPrefrence.getLanguageString("MSG_STATUS_UPDATE_REQUEST_SUCCESS"), Toast.LENGTH_SHORT).show();
                                            // The "customer" argument only appears in a log line
                                            // inside the dialog method.
                                            DialogfeedbackDialog(mActivity, "customer");
                                        }
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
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
    }

    /**
     * Applies a detail payload to the screen and does nothing if it is null. It keeps the payload
     * for later clicks, rebuilds the item list and adapter, formats the money fields, shows or
     * hides the optional parts, and fills the host activity's pin badge.
     */
    private void setDataResponse(Payload_OrderDetailApiReponse payload_orderDetailApiReponse) {
        if (payload_orderDetailApiReponse != null) {
            this.payload_orderDetailApiReponse = payload_orderDetailApiReponse;
            currencyUnit = payload_orderDetailApiReponse.getCurrency();
            restaurantName = payload_orderDetailApiReponse.getRestaurantName();
            // Fresh list and adapter on each response, so a second load replaces the rows instead
            // of doubling them.
            orderDetailitemList = new ArrayList<>();
            orderDetailitemList.addAll(payload_orderDetailApiReponse.getOrderDetails());
            orderListAdapter = new OrderListAdapter(orderDetailitemList);
            rvOrderDetail.setAdapter(orderListAdapter);
            // Always shows the currency followed by 0.0, whatever the payload contains.
            tvRestaurantPayments.setText(currencyUnit + " " + 0.0);

            // Floor and address joined with a comma. A missing floor appears as the text "null".
            tvCustomerAddress.setText(payload_orderDetailApiReponse.getFloor() + ", " + payload_orderDetailApiReponse.getDeliverTo());
            tvLandmark.setText("" + payload_orderDetailApiReponse.getLandmark());

            // price Details
            tvDeliveryChargeLBL.setText(payload_orderDetailApiReponse.getCurrency() + " " +
                    String.format("%.2f", payload_orderDetailApiReponse.getDelivery_boy_earning()) + " " +
                    appPrefrence.getLanguageString("LBL_FOR_DELIVERING_THE_ORDER") + " : ");
            // The driver's earning is formatted with two decimals in the default locale, so 7.456
            // becomes "7.46". The same value fills the label line above and the total below.
            tvDeliveryCharge.setText(payload_orderDetailApiReponse.getCurrency() + " " + String.format("%.2f", payload_orderDetailApiReponse.getDelivery_boy_earning()));

            // total
            tvBillTotal.setText(payload_orderDetailApiReponse.getCurrency() + " " + String.format("%.2f", payload_orderDetailApiReponse.getDelivery_boy_earning()));

            // The net amount is shown only when the payment method is exactly "cash"
            // (case-sensitive). A null or any other method shows the currency followed by "00.00".
            if (payload_orderDetailApiReponse.getPaymentWith() != null && payload_orderDetailApiReponse.getPaymentWith().equals("cash")) {
                tvCollectFromCustomer.setText(currencyUnit + " " + String.format("%.2f", payload_orderDetailApiReponse.getNetAmount()));
            } else {
                tvCollectFromCustomer.setText(currencyUnit + " 00.00");
            }

            // additional instraction text
            if (!TextUtils.isEmpty(payload_orderDetailApiReponse.getSpecial_instruction())) {
                // TextUtils.isEmpty treats null and "" alike, so the note row is hidden in both
                // cases.
                tvSpecialInstruction.setVisibility(View.VISIBLE);
                tvSpecialInstruction.setText(appPrefrence.getLanguageString("LBL_INSTRUCTION_NOTE") + " : " + payload_orderDetailApiReponse.getSpecial_instruction());
            } else {
                tvSpecialInstruction.setVisibility(View.GONE);
            }

            tvCustomerName.setText(payload_orderDetailApiReponse.getConsumerName());
            // Hides the call icon when there is no mobile number, which keeps onClick from dialing
            // an empty number.
            if (TextUtils.isEmpty(payload_orderDetailApiReponse.getConsumerMobile())) {
                imgcallCustomer.setVisibility(View.GONE);
            } else {
                imgcallCustomer.setVisibility(View.VISIBLE);
            }


            // A latitude or longitude of exactly 0.0 is treated as no fix. In that case no
            // coordinates are stored, no distance is requested, and the directions tap stays
            // inert.
            if (gpsTracker.canGetLocation && gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
                driverLatlong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                restaurantLatlong = new LatLng(payload_orderDetailApiReponse.getRestaurantLatitude(), payload_orderDetailApiReponse.getRestaurantLongitude());
                customerLatLng = new LatLng(payload_orderDetailApiReponse.getDeliverToLatitude(), payload_orderDetailApiReponse.getDeliverToLongitude());
                Log.e("onMapReady", payload_orderDetailApiReponse.getRestaurantLatitude() + "," + payload_orderDetailApiReponse.getRestaurantLongitude());
                // The route is requested from the driver straight to the customer. The restaurant
                // coordinates are only built and logged.
                drawpoliline(driverLatlong, customerLatLng, "");
            }

            // The pin badge lives in the host activity, so it outlives this view. onDestroyView
            // and onDestroy hide it again.
            mActivity.llOrderPin.setVisibility(View.VISIBLE);
            mActivity.tvOrderId.setText("" + orderId);
            mActivity.tvOrderVerifyPin.setText("" + payload_orderDetailApiReponse.getVerify_pin());
            mActivity.ivOrderPinBackGround.setVisibility(View.VISIBLE);
            mActivity.ivOrderPinBackGround.setAnimation(fade_out);

        }
    }

    /**
     * Routes clicks by view id for the pickup button, the menu image, the call icon, the customer
     * directions row and the bill-check row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btOrderPickedUp:
                // Picking up is never sent directly; the confirmation dialog's Yes button makes
                // the request.
                confirmationDialog("");
                break;
            case R.id.imgMenu:
                mActivity.onBackPressed();
                break;
            case R.id.imgcallCustomer:
                // The number is the plain concatenation of country code and number, for example
                // "+44" and "7000000" give "+447000000". When isPermissionGranted returns false it
                // has already requested the permission, and onRequestPermissionsResult dials using
                // the fields saved here.
                if (payload_orderDetailApiReponse != null) {
                    mobileCountryCode = payload_orderDetailApiReponse.getConsumerMobileCountryCode();
                    mobileNumber = payload_orderDetailApiReponse.getConsumerMobile();
                    if (isPermissionGranted()) {
                        call_action(mobileCountryCode + mobileNumber);
                    }
                }

                break;
            case R.id.llDirectionCustomer:
                // customer location is only known once a GPS fix was available
                if (customerLatLng == null) {
                    break;
                }
                // Builds a navigation URI of the form "google.navigation:q=lat,lng" to the
                // customer's point. setPackage limits the intent to the Google Maps app.
                String navigate = "google.navigation:q=" + customerLatLng.latitude + "," + customerLatLng.longitude;
                Uri gmmIntentUri = Uri.parse(navigate);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                break;
            case R.id.llRestaurantBillCheck:
                // Opens the bill-entry bottom dialog with fixed English title and hints.
                DialogRestaurantBillCheck("Restaurant", "Restaurant Bill Check", "Enter Bill Amount", "Re-Enter Bill Amount", false);

                break;

        }
    }

    /**
     * Asks the Directions web service for a driving route between two points and puts the first
     * leg's distance text into the customer distance field. It builds its own Retrofit instance
     * because the host differs from the app's API. The base URL comes from a system property, with
     * the public Maps API host as the default. Failures are only logged, and the fare argument is
     * not read here.
     */
    public void drawpoliline(LatLng origin, LatLng destination, String fare) {
        Log.e("DGSdgsdsg", origin.latitude + "," + origin.longitude);
        Log.e("DGSdgsdsg", destination.latitude + "," + destination.longitude);
        // Retrofit built without a client creates its own OkHttp client, so the cancelAll in
        // onDestroy does not reach this request.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("zenderio.maps.url", "https://maps.googleapis.com/"))
                .build();

        ApiService drawLocation = retrofit.create(ApiService.class);
        // Passes the mode "driving", a fixed second option "less_driving", origin and destination
        // as "lat,lng" strings, and the key from the mapkey string resource.
        drawLocation.getDirections("driving", "less_driving", origin.latitude + "," + origin.longitude, destination.latitude + "," + destination.longitude, mActivity.getResources().getString(R.string.mapkey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        List<Route> routeList = result.getRoutes();
                        Log.e("DGsdsgdgsgd", "routeList.size()=>" + routeList.size());

                        // With no routes the distance text keeps its previous value. Otherwise the
                        // first leg of the first route is used, which for a request with no
                        // waypoints is the whole trip.
                        if (routeList.size() > 0) {
                            List<Leg> leglList = result.getRoutes().get(0).getLegs();
                            String distance = leglList.get(0).getDistance().getText();
                            tvCUSDistance.setText(distance);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e("dsgdgdsgdsgdsgg", "" + e.getMessage());
                    }
                });


    }

    /**
     * Both dialogs are kept in fields so a new one can dismiss a previous one that is still
     * showing.
     */
    Dialog dialogConfirmation, feedbackDialog;

    /**
     * Full-screen, non-cancelable feedback sheet about the restaurant just picked up from. The
     * back key cannot close it; a successful submit dismisses it and leaves the screen.
     */
    public void DialogfeedbackDialog(Context context, String billFrom) {
        Log.e("CurrentOprnedDialog", " billFrom==> " + billFrom);
        // Any earlier instance is dismissed first, so repeated pickup successes never stack two
        // sheets.
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }
        feedbackDialog = new Dialog(context, R.style.MaterialDialogSheet);
        feedbackDialog.setContentView(R.layout.dialog_feed_back);
        feedbackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ViewGroup.LayoutParams.MATCH_PARENT));
        feedbackDialog.getWindow().setGravity(Gravity.CENTER);
        feedbackDialog.getWindow().setBackgroundDrawableResource(R.color.background_color);
        feedbackDialog.setCancelable(false);
        final TextView tvOrderStatusLBL = feedbackDialog.findViewById(R.id.tvOrderStatusLBL);
        final TextView tvItemLBL = feedbackDialog.findViewById(R.id.tvItemLBL);
        final TextView tvFeedbackLBL = feedbackDialog.findViewById(R.id.tvFeedbackLBL);
        final TextView tvItemContent = feedbackDialog.findViewById(R.id.tvItemContent);
        final TextView tvRatingLBL = feedbackDialog.findViewById(R.id.tvRatingLBL);
        TextView tvFeedbackSubmit = feedbackDialog.findViewById(R.id.tvFeedbackSubmit);
        final EditText edt_CustomerComment = feedbackDialog.findViewById(R.id.edt_CustomerComment);

        final SimpleRatingBar ratingbarRatings = feedbackDialog.findViewById(R.id.ratingbarRatings);

        ImageView imgFeedBack = feedbackDialog.findViewById(R.id.imgFeedBack);


        tvItemLBL.setText("" + restaurantName);
        tvFeedbackLBL.setText("" + appPrefrence.getLanguageString("LBL_FEEDBACK"));
        tvOrderStatusLBL.setText("" + appPrefrence.getLanguageString("LBL_YOU_JUST_PICKED_UP_ORDER_FROM"));
        tvRatingLBL.setText("" + appPrefrence.getLanguageString("LBL_YOU_HAVE_RATED_RESTAURANT"));
        edt_CustomerComment.setHint("" + appPrefrence.getLanguageString("LBL_WRITE_YOUR_COMMENT"));
        tvFeedbackSubmit.setText("" + appPrefrence.getLanguageString("LBL_SUBMIT"));

        tvFeedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the rating as text, so a float of 4.0 becomes "4.0", along with the
                // comment. The sender type is "delivery_boy", the target type is "restaurant", and
                // the target is the payload's restaurant id.
                callFeedBackToRestaurantApi(orderId, appPrefrence.getUserId(), payload_orderDetailApiReponse.getRestaurantId(), "delivery_boy", "restaurant", ratingbarRatings.getRating() + "", edt_CustomerComment.getText().toString());
            }
        });

        if (!feedbackDialog.isShowing())
            feedbackDialog.show();

    }

    /**
     * Posts the driver's rating of the restaurant. It uses the same offline check, spinner and
     * error pattern as the other calls, and it re-reads the language code from preferences instead
     * of using the field.
     */
    private void callFeedBackToRestaurantApi(String orderId, String fromUserId, String toUserId, String fromUserType, String toUserType, String rating, String comment) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callFeedBackToRestaurantApi(orderId, fromUserId, toUserId, fromUserType, toUserType, rating, comment, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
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
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        if (response.body().getPayload() != null) {
                                            Toast.makeText(mActivity, "" + appPrefrence.getLanguageString("MSG_THANK_YOU_FOR_YOUR_FEEDBACK"), Toast.LENGTH_SHORT).show();
                                            feedbackDialog.dismiss();
                                            // On success the sheet is dismissed and the fragment
                                            // is popped, which ends the pickup flow.
                                            mActivity.onBackPressed();

                                        }
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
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
    }

    /**
     * Bottom-anchored, cancelable dialog with a bill amount field and a re-enter field. Its
     * Confirm and Cancel buttons both just dismiss it.
     */
    public void DialogRestaurantBillCheck(final String billFrom, String title, String amountHint, String reEnterHint, boolean isWaitingTimeDialog) {

        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_restaurant_billcheck);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        /*    TEXTVIEW LBL */
        TextView tvRestaurantBillCheckLBL = dialog.findViewById(R.id.tvRestaurantBillCheckLBL);
        TextView tvResNotprovideBillLBL = dialog.findViewById(R.id.tvResNotprovideBillLBL);

        TextView txtConfirm = dialog.findViewById(R.id.txtConfirm);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);

        LinearLayout llBillView = dialog.findViewById(R.id.llBillView);
        LinearLayout llOrderCompleteView = dialog.findViewById(R.id.llOrderCompleteView);
        LinearLayout llResNotProvideBill = dialog.findViewById(R.id.llResNotProvideBill);

        EditText edtBillAmount = dialog.findViewById(R.id.edtBillAmount);
        EditText edtReEnterAmount = dialog.findViewById(R.id.edtReEnterAmount);

        edtBillAmount.setHint(amountHint);
        edtReEnterAmount.setHint(reEnterHint);

        tvRestaurantBillCheckLBL.setText(title);

        txtConfirm.setText("Confirm");
        btnCancel.setText("Cancel");


        // Shows the bill entry and the no-bill sections and hides the order-complete section of
        // the shared layout.
        llOrderCompleteView.setVisibility(View.GONE);
        llResNotProvideBill.setVisibility(View.VISIBLE);
        llBillView.setVisibility(View.VISIBLE);

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Full width, height wraps the content, pinned to the bottom of the screen.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Request code 1 matches the one isPermissionGranted uses. Only the first result is checked
     * because only CALL_PHONE is requested. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call_action(mobileCountryCode + mobileNumber);
                }
        }
    }

    /**
     * ACTION_CALL dials immediately without the dialer screen. The permission is checked again
     * here, and the method returns silently when it is missing.
     */
    public void call_action(String mobile_number) {
        Intent phoneCallIntent = new Intent(Intent.ACTION_CALL);
        phoneCallIntent.setData(Uri.parse("tel:" + mobile_number));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneCallIntent);
    }

    /**
     * From API 23 on, CALL_PHONE is granted at runtime. A false return means a request was just
     * sent, and the caller must wait for onRequestPermissionsResult. The fragment's own
     * requestPermissions is used so the result comes back to this fragment.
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
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, so the shared toolbar shows this screen's title and back
        // action again after another screen changed it.
        setHeader();
    }

    /**
     * Hides the host's on/off toggle, sets the localized title and points the host's left toolbar
     * icon at back navigation.
     */
    private void setHeader() {
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_PICK_UP_ORDER"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);

        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be torn down while the fragment stays on the back stack. GPS is stopped and
        // the pin badge hidden here, and onDestroy repeats the badge cleanup for the case where
        // the fragment itself goes away.
        gpsTracker.stopUsingGPS();
        mActivity.llOrderPin.setVisibility(View.GONE);
        mActivity.ivOrderPinBackGround.setVisibility(View.GONE);
        mActivity.ivOrderPinBackGround.setAnimation(null);
    }

    /**
     * Asks the driver to confirm the pickup. Any existing confirmation dialog is dismissed and
     * replaced. Yes dismisses the dialog and then calls the pickup API; Cancel only dismisses it.
     */
    private void confirmationDialog(String message) {
        if (dialogConfirmation != null) {
            if (dialogConfirmation.isShowing())
                dialogConfirmation.dismiss();
            dialogConfirmation = null;
        }
        dialogConfirmation = new Dialog(mActivity);
        dialogConfirmation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmation.setContentView(R.layout.dialog_confirmation);
        dialogConfirmation.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView ivConfirmation = dialogConfirmation.findViewById(R.id.ivConfirmation);
        TextView tvDialogTitle = dialogConfirmation.findViewById(R.id.tvDialogTitle);
        TextView tvDialogDescription = dialogConfirmation.findViewById(R.id.tvDialogDescription);
        TextView tvNo = dialogConfirmation.findViewById(R.id.tvNo);
        TextView tvYes = dialogConfirmation.findViewById(R.id.tvYes);

        tvDialogTitle.setText("" + appPrefrence.getLanguageString("LBL_CONFORMATION"));
        tvDialogDescription.setText("" + appPrefrence.getLanguageString("MSG_ARE_YOU_SURE_YOU_PICKED_UP_ORDER"));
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
                dialogConfirmation.dismiss();
                /* pickorder api call */
                callOrderPickUpApi(orderId, languagecode);
            }
        });


        Window windows = dialogConfirmation.getWindow();
        WindowManager.LayoutParams wlpConfirmation = windows.getAttributes();
        windows.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses a window animation style and is centered, unlike the bottom-anchored bill dialog.
        wlpConfirmation.windowAnimations = R.style.DialogAnimation;
        wlpConfirmation.gravity = Gravity.CENTER;
        windows.setAttributes(wlpConfirmation);
        dialogConfirmation.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.llOrderPin.setVisibility(View.GONE);
        mActivity.ivOrderPinBackGround.setVisibility(View.GONE);
        mActivity.ivOrderPinBackGround.setAnimation(null);
        // Cancels every queued and running call on the client that NetworkManager.getClient()
        // returns, not only those started by this fragment.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * Non-static inner class, so row binding can read the fragment's currencyUnit and appPrefrence
     * directly.
     */
    public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
        List<OrderDetail> arrayList = new ArrayList<>();

        public OrderListAdapter(List<OrderDetail> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_order_detail, parent, false);
            return new OrderListViewHolder(itemLayout);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderListViewHolder holder, int position) {
            // The quantity is followed by "X", so 2 shows as "2X".
            holder.tvOrderItemCount.setText(arrayList.get(position).getQty() + "X");
            holder.tvOrderItemTitle.setText("" + arrayList.get(position).getTitle());
            // The last row hides its divider. The else branch is needed because recycled holders
            // keep the state of earlier rows.
            if (position == (arrayList.size() - 1)) {
                holder.ViewDivider.setVisibility(View.GONE);
            } else {
                holder.ViewDivider.setVisibility(View.VISIBLE);
            }

            // Accumulates the prices of every option chosen for this row. They are added once per
            // unit before multiplying by quantity.
            Double optionPrice = 0.0;
            Double orderItemPrice = arrayList.get(position).getItemPrice();

            if (arrayList.size() > 0 && arrayList != null) {
                String optionListTitle = "";

                // Walks every option group and every option in it, adding the price and appending
                // the title plus ", ".
                for (int i = 0; i < arrayList.get(position).getItemOptions().size(); i++) {
                    for (int j = 0; j < arrayList.get(position).getItemOptions().get(i).getItemOptionList().size(); j++) {
                        List<ItemOptionList> optionLists = arrayList.get(position).getItemOptions().get(i).getItemOptionList();
                        if (optionLists.size() > 0 && optionLists != null) {
                            optionPrice = optionPrice + optionLists.get(j).getPrice();
                            optionListTitle = optionListTitle + optionLists.get(j).getTitle() + ", ";
                        }
                    }
                }
                // Reset to visible first, because a recycled holder may have been hidden by a row
                // without options.
                holder.tvOrderItemOption.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(optionListTitle)) {
                    holder.tvOrderItemOption.setVisibility(View.GONE);
                } else {
                    // Drops the trailing ", ", so "Cheese, Olives, " becomes "Cheese, Olives".
                    holder.tvOrderItemOption.setText(optionListTitle.substring(0, optionListTitle.length() - 2));
                }
            } else {
                holder.tvOrderItemOption.setText("" + appPrefrence.getLanguageString("LBL_WITHOUT_INGREDIENTS"));
            }

            /**
             * final Variable addition
             */

            Double itemTotal = arrayList.get(position).getQty() * (orderItemPrice + optionPrice);
            // Row total = qty × (item price + option prices). With qty 2, price 5.00 and options
            // 0.50 and 1.00 it is 2 × 6.50 = 13.00, shown as the currency followed by "13.00".
            holder.tvOrderItemPrice.setText(currencyUnit + " " + String.format("%.2f", itemTotal));

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Caches the row's count, title, price, options text and divider so that binding does no
         * view lookups.
         */
        public class OrderListViewHolder extends RecyclerView.ViewHolder {

            private TextView tvOrderItemCount, tvOrderItemTitle, tvOrderItemPrice, tvOrderItemOption;
            private View ViewDivider;

            public OrderListViewHolder(@NonNull View itemView) {
                super(itemView);

                tvOrderItemCount = itemView.findViewById(R.id.tvOrderItemCount);
                tvOrderItemTitle = itemView.findViewById(R.id.tvOrderItemTitle);
                tvOrderItemPrice = itemView.findViewById(R.id.tvOrderItemPrice);
                tvOrderItemOption = itemView.findViewById(R.id.tvOrderItemOption);
                ViewDivider = itemView.findViewById(R.id.ViewDivider);
            }
        }
    }

}
