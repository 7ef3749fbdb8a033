/*
 * Shows the summary of a finished delivery: stage times, distances, restaurant, customer location
 * and the driver's earning. The order id travels in the fragment arguments and is read in
 * onCreate. Once the view exists it is bound and the shared activity toolbar is set. If the
 * arguments also carry an OrderJson string, that string is parsed into a delivered-order payload
 * and the order detail API is called. The API response fills currency, earning, restaurant and
 * address, while distances and stage times come from the parsed payload, so the request is made
 * only after that parse. onDestroy cancels network calls, and the home button clears the back
 * stack and opens LiveTasksFragment.
 */
package com.zenderio.drivers.view.PickUpDropOrder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.orderdeliveredapiresponse.Payload_OrderDeliveredApiResponse;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetailApiReponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.view.NewOrder.LiveTasksFragment;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Relies on the inherited mActivity and appPrefrence, which every method here uses for toolbar
 * views and localised strings.
 */
public class OrderSummaryFragment extends BaseFragment {
    /**
     * orderId stays empty until onCreate copies it from the arguments. strPayloadJson holds the
     * raw OrderJson text once initiliase finds it.
     */
    private String orderId = "", strPayloadJson;
    @BindView(R.id.tvAcceptedLBL)
    TextView tvAcceptedLBL;
    @BindView(R.id.tvPickUPLBL)
    TextView tvPickUPLBL;
    @BindView(R.id.tvArrivedLBL)
    TextView tvArrivedLBL;
    @BindView(R.id.tvDeliveredLBL)
    TextView tvDeliveredLBL;
    @BindView(R.id.tvAccpetedTime)
    TextView tvAccpetedTime;
    @BindView(R.id.tvPickUpTime)
    TextView tvPickUpTime;
    @BindView(R.id.tvArrivedTime)
    TextView tvArrivedTime;
    @BindView(R.id.tvDeliveredTime)
    TextView tvDeliveredTime;
    @BindView(R.id.tvMileChargeLBL)
    TextView tvMileChargeLBL;
    @BindView(R.id.tvMileCharge)
    TextView tvMileCharge;
    @BindView(R.id.tvWatingChargeLBL)
    TextView tvWatingChargeLBL;
    @BindView(R.id.tvWatingCharge)
    TextView tvWatingCharge;
    @BindView(R.id.tvDeliveryChargeLBL)
    TextView tvDeliveryChargeLBL;
    @BindView(R.id.tvDeliveryCharge)
    TextView tvDeliveryCharge;
    @BindView(R.id.tvOrderIDLBL)
    TextView tvOrderIDLBL;
    @BindView(R.id.tvOrderID)
    TextView tvOrderID;
    @BindView(R.id.tvRestaurantLBL)
    TextView tvRestaurantLBL;
    @BindView(R.id.tvRestaurant)
    TextView tvRestaurant;
    @BindView(R.id.tvCustomerLocationLBL)
    TextView tvCustomerLocationLBL;
    @BindView(R.id.tvCustomerLocation)
    TextView tvCustomerLocation;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvRestaurantDistance)
    TextView tvRestaurantDistance;
    @BindView(R.id.tvCustomerDistance)
    TextView tvCustomerDistance;
    @BindView(R.id.tvRestaurantDistanceLBL)
    TextView tvRestaurantDistanceLBL;
    @BindView(R.id.tvCustomerDistanceLBL)
    TextView tvCustomerDistanceLBL;
    @BindView(R.id.btnGoToHome)
    TextView btnGoToHome; @BindView(R.id.tvBillTotalLBL)
    TextView tvBillTotalLBL;@BindView(R.id.tvOrderDetailsLBL)
    TextView tvOrderDetailsLBL;
    @BindView(R.id.llPerKmEarning)
    LinearLayout llPerKmEarning;
    @BindView(R.id.tvTripEarningsLBL)
    TextView tvTripEarningsLBL;
    /**
     * Null unless the arguments held OrderJson. onNext reads it without a null check, relying on
     * the API being called only from the branch that sets it.
     */
    Payload_OrderDeliveredApiResponse payload_orderDeliveredApiResponse;
    @BindView(R.id.tvBillTotal)
    TextView tvBillTotal;
    /**
     * One progress dialog per fragment instance: shown in onSubscribe and dismissed in onNext,
     * onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    public OrderSummaryFragment() {

    }

    /**
     * Stores the id in an arguments Bundle rather than a field, so it survives the framework
     * recreating the fragment through the no-argument constructor. The lint check against
     * non-default fragment constructors is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public OrderSummaryFragment(String orderId) {
        Bundle arguments = new Bundle();
        arguments.putString("orderId", orderId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to have been set. The key matches the one written by the id
        // constructor.
        orderId = getArguments().getString("orderId");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_summary, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setHeader, initiliase and setLabel use them; until then the
        // @BindView fields are null.
        ButterKnife.bind(this, view);
        setHeader();
        initiliase();
        setLabel();

    }

    /**
     * Fills the static captions from the localised strings in appPrefrence, looked up by key.
     * Values that come from the API are set later, in onNext.
     */
    private void setLabel() {
        tvBillTotalLBL.setText(""+appPrefrence.getLanguageString("LBL_TOTAL"));
        tvOrderDetailsLBL.setText(""+appPrefrence.getLanguageString("LBL_ORDER_DETAILS"));
        tvAcceptedLBL.setText(""+appPrefrence.getLanguageString("LBL_ACCEPTED_SMALL"));
        tvPickUPLBL.setText(""+appPrefrence.getLanguageString("LBL_PICK_UP_SMALL"));
        tvArrivedLBL.setText(""+appPrefrence.getLanguageString("LBL_ARRIVED"));
        tvDeliveredLBL.setText(""+appPrefrence.getLanguageString("LBL_DELIVERED"));
        tvTripEarningsLBL.setText(""+appPrefrence.getLanguageString("LBL_TRIP_EARNINGS"));
        tvOrderIDLBL.setText(""+appPrefrence.getLanguageString("LBL_ORDER_ID"));
        tvRestaurantLBL.setText(""+appPrefrence.getLanguageString("LBL_RESTAURANT"));
        tvCustomerLocationLBL.setText(""+appPrefrence.getLanguageString("LBL_CUSTOMER_LOCATION"));
        tvRestaurantDistanceLBL.setText(""+appPrefrence.getLanguageString("LBL_RESTAURANT_DETAILS"));
        tvCustomerDistanceLBL.setText(""+appPrefrence.getLanguageString("LBL_CUSTOMER_DISTANCE"));

        btnGoToHome.setText(""+appPrefrence.getLanguageString("LBL_GO_TO_HOME"));


    }

    /**
     * Reconfigures toolbar views owned by the activity, so these changes persist after this
     * fragment leaves unless another screen resets them. The left icon becomes a back arrow that
     * triggers the activity's back handling.
     */
    public void setHeader() {
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        mActivity.tv_toolbar_title.setText(appPrefrence.getLanguageString("LBL_ORDER_SUMMARY")+"");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
    }

    private void initiliase() {
        Bundle bundle = getArguments();
        // Without an OrderJson argument nothing is parsed or requested, and the detail views keep
        // their layout defaults.
        if (bundle != null && bundle.containsKey("OrderJson")) {
            strPayloadJson = bundle.getString("OrderJson");
            Gson gson = new Gson();
            payload_orderDeliveredApiResponse = gson.fromJson(strPayloadJson, Payload_OrderDeliveredApiResponse.class);
            tvOrderID.setText("" + orderId);
            mActivity.tvOnOffBtn.setVisibility(View.GONE);

            // The language code comes from the same string store as the labels and is sent with
            // the order id. The user id is added inside callOrderDetailApi.
            callOrderDetailApi(orderId, appPrefrence.getLanguageString("LANGUAGE_CODE") + "");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands a new LiveTasksFragment to onFragmentBackPress each time the fragment resumes.
        onFragmentBackPress(new LiveTasksFragment());
        // Shown on resume and hidden again in onPause, so the right toolbar item is visible only
        // while this screen is in the foreground.
        mActivity.tvRightToolbar.setVisibility(View.VISIBLE);


    }

    @Override
    public void onPause() {
        super.onPause();
        mActivity.tvRightToolbar.setVisibility(View.GONE);

    }

    @OnClick({R.id.btnGoToHome})
    public void OnClick(View view) {
        // Only btnGoToHome is bound to this handler, so the id check passes for every click it
        // receives.
        if (view.getId() == R.id.btnGoToHome) {

            FragmentManager fm = getActivity().getSupportFragmentManager();

            // popBackStack only queues a pop, so the entry count read by the loop condition does
            // not drop during the loop. One pop is queued per entry present at the start, which
            // empties the stack before drawerFragNav shows LiveTasksFragment.
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }

             mActivity.drawerFragNav(new LiveTasksFragment());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call in the dispatcher of the client that NetworkManager.getClient
        // returns, not only the order detail request started here.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * The parameters are also captured by the retry listener in onError, so a retry resends the
     * same order id and language code.
     */
    public void callOrderDetailApi(String orderRecieveId, String languageCode) {
        // With no connection it shows the internet dialog and returns without subscribing, so no
        // progress dialog appears.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
            return;
        }
        ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
        service.callOrderDetailApi(orderRecieveId, "" + languageCode, appPrefrence.getUserId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<OrderDetailApiReponse>>() {

            @Override
            public void onSubscribe(Disposable d) {
                progressBar.show(mActivity, "");
            }

            @Override
            public void onNext(Response<OrderDetailApiReponse> response) {
                progressBar.getDialog().dismiss();
                // Applies two checks: the HTTP code, then the status string inside the body,
                // compared ignoring case. A 200 HTTP response whose body status differs, or whose
                // payload is null, leaves the screen unchanged and shows no message.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                        if (response.body().getPayload() != null) {
                            mActivity.tvOnOffBtn.setVisibility(View.GONE);

                            // The driver earning is formatted to two decimals in the default
                            // locale and prefixed by the currency. For example, a currency of INR
                            // and 45.5 give "INR 45.50". The same amount fills the caption, the
                            // charge and the total.
                            tvDeliveryChargeLBL.setText(""+response.body().getPayload().getCurrency()+" "+String.format("%.2f", response.body().getPayload().getDelivery_boy_earning())+" "+appPrefrence.getLanguageString("LBL_FOR_DELIVERING_THE_ORDER")+" : ");
                            tvDeliveryCharge.setText(""+response.body().getPayload().getCurrency()+" "+String.format("%.2f", response.body().getPayload().getDelivery_boy_earning()));
                            tvBillTotal.setText(""+response.body().getPayload().getCurrency()+" "+String.format("%.2f", response.body().getPayload().getDelivery_boy_earning()));
                            tvRestaurant.setText("" + response.body().getPayload().getRestaurantName());
                            // Joins floor, landmark and delivery address with commas into one
                            // line.
                            tvCustomerLocation.setText("" + response.body().getPayload().getFloor() + ", " + response.body().getPayload().getLandmark() + ", " + response.body().getPayload().getDeliverTo());
                            // Distances and stage times come from the payload parsed in
                            // initiliase, not from this response.
                            tvRestaurantDistance.setText(payload_orderDeliveredApiResponse.getRestaurantDistance() + "");
                            tvCustomerDistance.setText("" + payload_orderDeliveredApiResponse.getConsumerDistance());
                            // Converts the placement time from the yyyy-MM-dd'T'HH:mm:ss pattern
                            // to day-month-year display form.
                            tvDate.setText(GlobalMethods.changeDateFormat(payload_orderDeliveredApiResponse.getPlace_order_time(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy"));

                            tvAccpetedTime.setText("" + payload_orderDeliveredApiResponse.getDeliveryBoyAcceptTime());
                            tvPickUpTime.setText("" + payload_orderDeliveredApiResponse.getDeliveryBoyPickedup());
                            tvArrivedTime.setText("" + payload_orderDeliveredApiResponse.getDeliveryBoyArrivedAtDestinationTime());
                            tvDeliveredTime.setText("" + payload_orderDeliveredApiResponse.getDeliveryBoyDeliveredTime());
                        }
                    }
                } else {
                    // For non-200 HTTP codes, the raw error body text is passed to
                    // errorResponseMsg. Reading the body can throw, and in that case the generic
                    // internet dialog is shown instead.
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
                // The failure dialog and retry hook are set only while the fragment is still
                // attached to its activity.
                if (isAdded()) {
                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    // listner is a static field of GlobalMethods, so this assignment replaces any
                    // listener set before. Its setOkClick re-runs this same request with the
                    // captured arguments.
                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                        @Override
                        public void setOkClick() {
                            callOrderDetailApi(orderRecieveId, languageCode);
                        }
                    };
                }
            }

            @Override
            public void onComplete() {
                // The dialog was already dismissed in onNext, and this dismisses it again when the
                // stream completes.
                progressBar.getDialog().dismiss();
            }
        });

    }

}
