package com.zenderio.drivers.view.PickUpDropOrder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.locationService.GPSTracker;
import com.zenderio.drivers.model.map_poliline.Result;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetailApiReponse;
import com.zenderio.drivers.model.orderdetailapiresponse.Payload_OrderDetailApiReponse;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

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

// The way to the restaurant: restaurant and customer, calls, directions, bill check, arrived at the restaurant
public class PickUpOrderFragment extends BaseFragment {
    @BindView(R.id.imgCallRestaurant)
    ImageView imgCallRestaurant;
    @BindView(R.id.llRestaurantBillCheck)
    LinearLayout llRestaurantBillCheck;
    @BindView(R.id.llNewOrderLayout)
    LinearLayout llNewOrderLayout;
    @BindView(R.id.llResDetailTop)
    LinearLayout llResDetailTop;
    @BindView(R.id.llCustomerDetail)
    LinearLayout llCustomerDetail;
    @BindView(R.id.llOrderBottom)
    LinearLayout llOrderBottom;
    @BindView(R.id.llArrivedLayout)
    LinearLayout llArrivedLayout;
    @BindView(R.id.llDirectionRes)
    LinearLayout llDirectionRes;
    @BindView(R.id.llDirectionCust)
    LinearLayout llDirectionCust;
    @BindView(R.id.imgvBottomSheetOpen)
    ImageView imgvBottomSheetOpen;
    @BindView(R.id.imgcallCustomer)
    ImageView imgcallCustomer;
    @BindView(R.id.tvCustomerDetailsLBL)
    TextView tvCustomerDetailsLBL;
    @BindView(R.id.tvPaymentRes)
    TextView tvPaymentRes;
    @BindView(R.id.tvRestaurantName)
    TextView tvRestaurantName;
    @BindView(R.id.tvRestaurantAdd)
    TextView tvRestaurantAdd;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvDistanceLBL)
    TextView tvDistanceLBL;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustomerAddress)
    TextView tvCustomerAddress;
    @BindView(R.id.tvLandmark)
    TextView tvLandmark;
    @BindView(R.id.tvCUSDistanceLBL)
    TextView tvCUSDistanceLBL;
    @BindView(R.id.tvCUSDistance)
    TextView tvCUSDistance;
    @BindView(R.id.tvCollectFromCustomerLBL)
    TextView tvCollectFromCustomerLBL;
    @BindView(R.id.tvCollectFromCustomer)
    TextView tvCollectFromCustomer;
    @BindView(R.id.viewResDetailTop)
    View viewResDetailTop;
    @BindView(R.id.btnArrivedAtRestaurant)
    TextView btnArrivedAtRestaurant;
    @BindView(R.id.tvSpecialInstruction)
    TextView tvSpecialInstruction;
    @BindView(R.id.tvDirectionsLBL)
    TextView tvDirectionsLBL;
    @BindView(R.id.tvLandmarkLBL)
    TextView tvLandmarkLBL;
    @BindView(R.id.tvEarningLBL)
    TextView tvEarningLBL;
    @BindView(R.id.tvDeliveryChargeLBL)
    TextView tvDeliveryChargeLBL;
    @BindView(R.id.tvDeliveryCharge)
    TextView tvDeliveryCharge;
    @BindView(R.id.tvBillTotalLBL)
    TextView tvBillTotalLBL;
    @BindView(R.id.tvBillTotal)
    TextView tvBillTotal;
    @BindView(R.id.bottom_sheets)
    View bottomSheet;
    @BindView(R.id.cordinate_bottomsheetLayout)
    CoordinatorLayout cordinate_bottomsheetLayout;

    private String orderId;
    private CustomProgressBar progressBar = new CustomProgressBar();
    private Payload_OrderDetailApiReponse payload_orderDetailApiReponse;
    private BottomSheetBehavior bottomSheetBehavior;
    private GPSTracker gpsTracker;
    private Animation fade_out;
    private Dialog dialogConfirmation;
    private String mobileCountryCode;
    private String mobileNumber;

    public PickUpOrderFragment() {
    }

    @SuppressLint("ValidFragment")
    public PickUpOrderFragment(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_up_order, container, false);
        gpsTracker = new GPSTracker(mActivity);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        fade_out = AnimationUtils.loadAnimation(mActivity, R.anim.fade_out);
        fade_out.setRepeatCount(Animation.INFINITE);
        setLabel();
        callOrderDetailApi(orderId);
    }

    private void setLabel() {
        tvDistanceLBL.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_DISTANCE"));
        tvDirectionsLBL.setText("" + appPrefrence.getLanguageString("LBL_DIRECTIONS"));
        tvCustomerDetailsLBL.setText("" + appPrefrence.getLanguageString("LBL_CUSTOMER_DETAILS"));
        tvLandmarkLBL.setText("" + appPrefrence.getLanguageString("LBL_LANDMARK"));
        tvCUSDistanceLBL.setText("" + appPrefrence.getLanguageString("LBL_CUSTOMER_DISTANCE"));
        tvCollectFromCustomerLBL.setText("" + appPrefrence.getLanguageString("LBL_COLLECT_FROM_CUSTOMER"));
        tvEarningLBL.setText("" + appPrefrence.getLanguageString("LBL_EARNINGS"));
        tvBillTotalLBL.setText("" + appPrefrence.getLanguageString("LBL_TOTAL"));
        btnArrivedAtRestaurant.setText("" + appPrefrence.getLanguageString("LBL_ARRIVED"));
    }

    public void OnClick(View view) {
        if (payload_orderDetailApiReponse == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgCallRestaurant:
                mobileCountryCode = payload_orderDetailApiReponse.getRestaurantMobileCountryCode();
                mobileNumber = payload_orderDetailApiReponse.getRestaurantMobile();
                if (isPermissionGranted()) {
                    call_action(mobileCountryCode + mobileNumber);
                }
                break;
            case R.id.imgcallCustomer:
                mobileCountryCode = payload_orderDetailApiReponse.getConsumerMobileCountryCode();
                mobileNumber = payload_orderDetailApiReponse.getConsumerMobile();
                if (isPermissionGranted()) {
                    call_action(mobileCountryCode + mobileNumber);
                }
                break;
            case R.id.llDirectionRes:
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="
                        + payload_orderDetailApiReponse.getRestaurantLatitude() + "," + payload_orderDetailApiReponse.getRestaurantLongitude()));
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                break;
            case R.id.llRestaurantBillCheck:
                dialogRestaurantBillCheck();
                break;
            case R.id.imgvBottomSheetOpen:
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.btnArrivedAtRestaurant:
                confirmationDialog();
                break;
        }
    }

    private void setDataResponse(Payload_OrderDetailApiReponse payload) {
        payload_orderDetailApiReponse = payload;
        String currency = payload.getCurrency();

        tvRestaurantName.setText("" + payload.getRestaurantName());
        tvRestaurantAdd.setText("" + payload.getRestaurantAddress());
        tvPaymentRes.setText(currency + " " + 0.0);

        tvCustomerName.setText("" + payload.getConsumerName());
        tvCustomerAddress.setText(payload.getFloor() + ", " + payload.getDeliverTo());
        tvLandmark.setText("" + payload.getLandmark());
        if (payload.getPaymentWith() != null && payload.getPaymentWith().equals("cash")) {
            tvCollectFromCustomer.setText(currency + " " + String.format("%.2f", payload.getNetAmount()));
        } else {
            tvCollectFromCustomer.setText(currency + " 00.00");
        }

        tvDeliveryChargeLBL.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()) + " " +
                appPrefrence.getLanguageString("LBL_FOR_DELIVERING_THE_ORDER") + " : ");
        tvDeliveryCharge.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));
        tvBillTotal.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));

        if (!TextUtils.isEmpty(payload.getSpecial_instruction())) {
            tvSpecialInstruction.setVisibility(View.VISIBLE);
            tvSpecialInstruction.setText(appPrefrence.getLanguageString("LBL_INSTRUCTION_NOTE") + " : " + payload.getSpecial_instruction());
        } else {
            tvSpecialInstruction.setVisibility(View.GONE);
        }

        LatLng restaurantLatLng = new LatLng(payload.getRestaurantLatitude(), payload.getRestaurantLongitude());
        LatLng customerLatLng = new LatLng(payload.getDeliverToLatitude(), payload.getDeliverToLongitude());
        if (gpsTracker.canGetLocation && gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            drawpoliline(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), restaurantLatLng, tvDistance);
        }
        drawpoliline(restaurantLatLng, customerLatLng, tvCUSDistance);

        mActivity.llOrderPin.setVisibility(View.VISIBLE);
        mActivity.tvOrderId.setText("" + orderId);
        mActivity.tvOrderVerifyPin.setText("" + payload.getVerify_pin());
        mActivity.ivOrderPinBackGround.setVisibility(View.VISIBLE);
        mActivity.ivOrderPinBackGround.setAnimation(fade_out);
    }

    private void callOrderDetailApi(String orderId) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callOrderDetailApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"), appPrefrence.getUserId_2())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<OrderDetailApiReponse> response) {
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
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void callOrderArrivedAtRestauarntApi(final String orderId) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callOrderArrivedAtRestauarntApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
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
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // the pick-up screen takes this screen's place: back from it is the live tasks list
                                    mActivity.getSupportFragmentManager().popBackStack();
                                    mActivity.setFragment(new PickUpOrderDetailFragment(orderId), true);
                                }
                            } else {
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void showError(Response<?> response) {
        try {
            if (response.errorBody() != null)
                GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
        } catch (Exception e) {
            e.printStackTrace();
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        }
    }

    // the distance by road from origin to destination, written into the given view
    private void drawpoliline(LatLng origin, LatLng destination, final TextView tvTarget) {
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
                        if (result.getRoutes().size() > 0) {
                            tvTarget.setText(result.getRoutes().get(0).getLegs().get(0).getDistance().getText());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    // the restaurant bill check dialog, as the pick-up screen shows it
    private void dialogRestaurantBillCheck() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_restaurant_billcheck);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);

        TextView tvRestaurantBillCheckLBL = dialog.findViewById(R.id.tvRestaurantBillCheckLBL);
        EditText edtBillAmount = dialog.findViewById(R.id.edtBillAmount);
        EditText edtReEnterAmount = dialog.findViewById(R.id.edtReEnterAmount);
        LinearLayout llOrderCompleteView = dialog.findViewById(R.id.llOrderCompleteView);
        TextView txtConfirm = dialog.findViewById(R.id.txtConfirm);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);

        tvRestaurantBillCheckLBL.setText("Restaurant Bill Check");
        edtBillAmount.setHint("Enter Bill Amount");
        edtReEnterAmount.setHint("Re-Enter Bill Amount");
        txtConfirm.setText("" + appPrefrence.getLanguageString("LBL_CONFIRM"));
        btnCancel.setText("" + appPrefrence.getLanguageString("LBL_CANCEL"));
        llOrderCompleteView.setVisibility(View.GONE);

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        txtConfirm.setOnClickListener(dismiss);
        btnCancel.setOnClickListener(dismiss);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialog.show();
    }

    private void confirmationDialog() {
        if (dialogConfirmation != null && dialogConfirmation.isShowing()) {
            dialogConfirmation.dismiss();
        }
        dialogConfirmation = new Dialog(mActivity);
        dialogConfirmation.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogConfirmation.setContentView(R.layout.dialog_confirmation);
        dialogConfirmation.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvDialogTitle = dialogConfirmation.findViewById(R.id.tvDialogTitle);
        TextView tvDialogDescription = dialogConfirmation.findViewById(R.id.tvDialogDescription);
        TextView tvNo = dialogConfirmation.findViewById(R.id.tvNo);
        TextView tvYes = dialogConfirmation.findViewById(R.id.tvYes);

        tvDialogTitle.setText("" + appPrefrence.getLanguageString("LBL_CONFORMATION"));
        tvDialogDescription.setText(appPrefrence.getLanguageString("LBL_ARRIVED") + " : " + payload_orderDetailApiReponse.getRestaurantName());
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
                callOrderArrivedAtRestauarntApi(orderId);
            }
        });

        Window window = dialogConfirmation.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogConfirmation.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call_action(mobileCountryCode + mobileNumber);
        }
    }

    public void call_action(String mobile_number) {
        Intent phoneCallIntent = new Intent(Intent.ACTION_CALL);
        phoneCallIntent.setData(Uri.parse("tel:" + mobile_number));
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneCallIntent);
    }

    // true when calls may be made now; otherwise asks for the permission and the call follows its grant
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23 && mActivity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }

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
        mActivity.llOrderPin.setVisibility(View.GONE);
        mActivity.ivOrderPinBackGround.setVisibility(View.GONE);
        mActivity.ivOrderPinBackGround.setAnimation(null);
    }
}
