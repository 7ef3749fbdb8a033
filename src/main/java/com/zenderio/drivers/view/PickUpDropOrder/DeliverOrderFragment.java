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
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zenderio.drivers.model.orderdetailapiresponse.ItemOption;
import com.zenderio.drivers.model.orderdetailapiresponse.ItemOptionList;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetail;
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

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// The way to the customer: customer, call, directions, distance, reached the customer
public class DeliverOrderFragment extends BaseFragment {
    @BindView(R.id.cordinate_bottomsheetLayout)
    CoordinatorLayout cordinate_bottomsheetLayout;
    @BindView(R.id.bottom_sheets)
    LinearLayout bottomSheet;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustomerAddress)
    TextView tvCustomerAddress;
    @BindView(R.id.tvCustomerLandmarkLBL)
    TextView tvCustomerLandmarkLBL;
    @BindView(R.id.tvCustomerLandmark)
    TextView tvCustomerLandmark;
    @BindView(R.id.imgCallCustomer)
    ImageView imgCallCustomer;
    @BindView(R.id.imgDirections)
    ImageView imgDirections;
    @BindView(R.id.tvCustomerDistanceLBL)
    TextView tvCustomerDistanceLBL;
    @BindView(R.id.tvCustomerDistance)
    TextView tvCustomerDistance;
    @BindView(R.id.tvCollectFromCustomerLBL)
    TextView tvCollectFromCustomerLBL;
    @BindView(R.id.tvCollectFromCustomer)
    TextView tvCollectFromCustomer;
    @BindView(R.id.tvDirectionsLBL)
    TextView tvDirectionsLBL;
    @BindView(R.id.llDirectionCustomer)
    LinearLayout llDirectionCustomer;
    @BindView(R.id.tvOrderDetailsLBL)
    TextView tvOrderDetailsLBL;
    @BindView(R.id.tvRestaurantDetailLBL)
    TextView tvRestaurantDetailLBL;
    @BindView(R.id.tvRestaurantAddress)
    TextView tvRestaurantAddress;
    @BindView(R.id.tvRestaurantName)
    TextView tvRestaurantName;
    @BindView(R.id.btnReachedCustomerLocation)
    TextView btnReachedCustomerLocation;
    @BindView(R.id.rvOrderDetail)
    RecyclerView rvOrderDetail;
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

    private String orderId;
    private CustomProgressBar progressBar = new CustomProgressBar();
    private Payload_OrderDetailApiReponse payload_orderDetailApiReponse;
    private GPSTracker gpsTracker;
    private Animation fade_out;
    private Dialog dialogConfirmation;

    public DeliverOrderFragment() {
    }

    @SuppressLint("ValidFragment")
    public DeliverOrderFragment(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliver_order, container, false);
        gpsTracker = new GPSTracker(mActivity);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        fade_out = AnimationUtils.loadAnimation(mActivity, R.anim.fade_out);
        fade_out.setRepeatCount(Animation.INFINITE);
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        setLabel();
        callOrderDetailApi(orderId);
    }

    private void setLabel() {
        tvCustomerLandmarkLBL.setText("" + appPrefrence.getLanguageString("LBL_LANDMARK"));
        tvCustomerDistanceLBL.setText("" + appPrefrence.getLanguageString("LBL_CUSTOMER_DISTANCE"));
        tvCollectFromCustomerLBL.setText("" + appPrefrence.getLanguageString("LBL_COLLECT_FROM_CUSTOMER"));
        tvDirectionsLBL.setText("" + appPrefrence.getLanguageString("LBL_DIRECTIONS"));
        tvOrderDetailsLBL.setText("" + appPrefrence.getLanguageString("LBL_ORDER_DETAILS"));
        tvRestaurantDetailLBL.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_DETAILS"));
        tvEarningLBL.setText("" + appPrefrence.getLanguageString("LBL_EARNINGS"));
        tvBillTotalLBL.setText("" + appPrefrence.getLanguageString("LBL_TOTAL"));
        btnReachedCustomerLocation.setText("" + appPrefrence.getLanguageString("LBL_ARRIVED"));
    }

    public void onClick(View view) {
        if (payload_orderDetailApiReponse == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgCallCustomer:
                if (isPermissionGranted()) {
                    call_action(customerNumber());
                }
                break;
            case R.id.llDirectionCustomer:
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="
                        + payload_orderDetailApiReponse.getDeliverToLatitude() + "," + payload_orderDetailApiReponse.getDeliverToLongitude()));
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                break;
            case R.id.btnReachedCustomerLocation:
                confirmationDialog();
                break;
        }
    }

    private String customerNumber() {
        return payload_orderDetailApiReponse.getConsumerMobileCountryCode() + payload_orderDetailApiReponse.getConsumerMobile();
    }

    private void setDataResponse(Payload_OrderDetailApiReponse payload) {
        payload_orderDetailApiReponse = payload;
        String currency = payload.getCurrency();

        tvCustomerName.setText("" + payload.getConsumerName());
        tvCustomerAddress.setText(payload.getFloor() + ", " + payload.getDeliverTo());
        tvCustomerLandmark.setText("" + payload.getLandmark());
        if (payload.getPaymentWith() != null && payload.getPaymentWith().equals("cash")) {
            tvCollectFromCustomer.setText(currency + " " + String.format("%.2f", payload.getNetAmount()));
        } else {
            tvCollectFromCustomer.setText(currency + " 00.00");
        }

        rvOrderDetail.setAdapter(new OrderItemAdapter(payload.getOrderDetails(), currency));
        tvRestaurantName.setText("" + payload.getRestaurantName());
        tvRestaurantAddress.setText("" + payload.getRestaurantAddress());

        tvDeliveryChargeLBL.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()) + " " +
                appPrefrence.getLanguageString("LBL_FOR_DELIVERING_THE_ORDER") + " : ");
        tvDeliveryCharge.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));
        tvBillTotal.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));

        if (gpsTracker.canGetLocation && gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            drawpoliline(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()),
                    new LatLng(payload.getDeliverToLatitude(), payload.getDeliverToLongitude()));
        }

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

    private void callOrderArrivedDestinationApi(final String orderId) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callOrderArrivedDestinationApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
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
                                    // the hand-over screen takes this screen's place: back from it is the live tasks list
                                    mActivity.getSupportFragmentManager().popBackStack();
                                    mActivity.setFragment(new DeliverOrderDetailFragment(orderId), true);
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

    // the distance by road from the driver to the customer
    private void drawpoliline(LatLng origin, LatLng destination) {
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
                            tvCustomerDistance.setText(result.getRoutes().get(0).getLegs().get(0).getDistance().getText());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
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
        tvDialogDescription.setText(appPrefrence.getLanguageString("LBL_ARRIVED") + " : " + payload_orderDetailApiReponse.getConsumerName());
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
                callOrderArrivedDestinationApi(orderId);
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
            call_action(customerNumber());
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
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_DELIVER"));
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

    // the order's items: quantity, title, chosen options and price (item and options, times quantity)
    static class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder> {
        private final List<OrderDetail> items;
        private final String currency;

        OrderItemAdapter(List<OrderDetail> items, String currency) {
            this.items = items;
            this.currency = currency;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_order_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            OrderDetail item = items.get(position);
            double price = item.getItemPrice();
            StringBuilder options = new StringBuilder();
            for (ItemOption option : item.getItemOptions()) {
                for (ItemOptionList choice : option.getItemOptionList()) {
                    price += choice.getPrice();
                    options.append(options.length() > 0 ? ", " : "").append(choice.getTitle());
                }
            }
            holder.tvOrderItemCount.setText(item.getQty() + "X");
            holder.tvOrderItemTitle.setText("" + item.getTitle());
            holder.tvOrderItemOption.setText(options);
            holder.tvOrderItemOption.setVisibility(options.length() > 0 ? View.VISIBLE : View.GONE);
            holder.tvOrderItemPrice.setText(currency + " " + String.format("%.2f", item.getQty() * price));
            holder.ViewDivider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvOrderItemCount, tvOrderItemTitle, tvOrderItemPrice, tvOrderItemOption;
            View ViewDivider;

            ViewHolder(View itemView) {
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
