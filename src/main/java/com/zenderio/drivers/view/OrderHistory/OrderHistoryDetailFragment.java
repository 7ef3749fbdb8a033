/*
 * Shows one past order in detail: it reads an ORDERID argument, fetches that order through
 * Retrofit and RxJava, and fills restaurant, price, date and status views from the returned
 * payload. onViewCreated fixes the order of work: views are bound, then the toolbar and static
 * labels are set, then the request starts only for a non-empty id. callOrderDetailApi shows a
 * progress dialog while the request runs and hands a successful payload to setOrderDetailResponse.
 * onDestroy cancels outstanding calls on the client from NetworkManager.getClient().
 */
package com.zenderio.drivers.view.OrderHistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.pastorderdetailapiresponse.PastOrderDetailApiResponse;
import com.zenderio.drivers.model.pastorderdetailapiresponse.Payload_PastOrderDetailApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class OrderHistoryDetailFragment extends BaseFragment {
    @BindView(R.id.fHistoryDetail_ivOrderImage)
    ImageView ivOrderImage;

    @BindView(R.id.fOrderDetail_txtName)
    TextView tvRestauarntName;
    @BindView(R.id.fOrderDetail_txtDateTime)
    TextView tvOrderDateTime;
    @BindView(R.id.fOrderDetail_txtPrice)
    TextView tvOrderPrice;
    @BindView(R.id.fOrderDetail_txtStatus)
    TextView tvOrderStatus;

    @BindView(R.id.fOrderDetail_txtId)
    TextView tvOrderId;
    @BindView(R.id.fOrderDetail_txtAddress)
    TextView tvRestaurantAddress;
    @BindView(R.id.fOrderDetail_txtDistance)
    TextView tvRestaurantDistance;
    @BindView(R.id.fOrderDetail_txtContact)
    TextView tvRestaurantContactNumber;

    @BindView(R.id.fOrderDetail_txtCustomer_Name_address)
    TextView tvCustomer_Name_addressLBL;
    @BindView(R.id.fOrderDetail_txtCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.fOrderDetail_txtCustomerAddress)
    TextView tvCustomerAddress;
    @BindView(R.id.fOrderDetail_txtCoustomerDistanceLable)
    TextView tvCustomerDistanceLBL;
    @BindView(R.id.fOrderDetail_txtCoustomerDistance)
    TextView tvCustomerDistance;
    @BindView(R.id.fOrderDetail_txtCustomerContactLable)
    TextView tvCustomerContactLBL;
    @BindView(R.id.fOrderDetail_txtCustomerContactNumber)
    TextView tvCustomerContact;

    /**
     * Id from the ORDERID argument; it stays empty when the argument is absent, and then no
     * request is made.
     */
    String orderId = "";
    private View mRootView;
    /**
     * One progress dialog per fragment, shown in onSubscribe and dismissed by whichever of onNext,
     * onError or onComplete runs.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Language code read in onViewCreated and sent with the detail request.
     */
    private String languagecode = "";
    //Label
    @BindView(R.id.fOrderDetail_txtOrderId)
    TextView fOrderDetail_txtOrderId;
    @BindView(R.id.fOrderDetail_txtDistanceLable)
    TextView fOrderDetail_txtDistanceLable;
    @BindView(R.id.fOrderDetail_txtStatusLable)
    TextView fOrderDetail_txtStatusLable;
    @BindView(R.id.fOrderDetail_txtIdLable)
    TextView fOrderDetail_txtIdLable;
    @BindView(R.id.fOrderDetail_txtAddressLable)
    TextView fOrderDetail_txtAddressLable;
    @BindView(R.id.fOrderDetail_txtContactLable)
    TextView fOrderDetail_txtContactLable;
    @BindView(R.id.llCustomerContactNumber)
    LinearLayout llCustomerContactNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_order_history_detail, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setLabel and the id text below, since those write to the bound
        // views.
        ButterKnife.bind(this, view);
        // Prefixing with "" makes the stored value a non-null String even if the lookup returns
        // null.
        languagecode = "" + appPrefrence.getLanguageString("LANGUAGE_CODE");
        setHeader();
        setLabel();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("ORDERID")) {
                this.orderId = bundle.getString("ORDERID");
                // The id shown at the top comes from the argument, not from the response, so it
                // appears even if the request fails.
                if (!TextUtils.isEmpty(orderId)) {
                    tvOrderId.setText("" + orderId);
                    callOrderDetailApi(orderId, languagecode);
                }

            }
        }
    }

    /**
     * Fills the five fixed captions from localized strings.
     */
    private void setLabel() {
        fOrderDetail_txtStatusLable.setText("" + appPrefrence.getLanguageString("LBL_ORDER_STATUS"));
        fOrderDetail_txtIdLable.setText("" + appPrefrence.getLanguageString("LBL_ORDER_ID"));
        fOrderDetail_txtAddressLable.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_ADDRESS"));
        fOrderDetail_txtDistanceLable.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_DISTANCE"));
        fOrderDetail_txtContactLable.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_CONTACT_NUMBER"));
    }

    /**
     * Replaces the host activity's left toolbar icon with a back arrow that calls the activity's
     * onBackPressed.
     */
    public void setHeader() {
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    public void callOrderDetailApi(String orderId, String languageCode) {
        // When offline, only a dialog is shown; neither the request nor the progress dialog is
        // started.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            // A new service is built from NetworkManager.createRetrofit() on every call.
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on the IO scheduler and its callbacks run on the main thread, so
            // the callbacks can touch views directly.
            service.callPastOrderDetailApi(orderId, languageCode).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<PastOrderDetailApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The Disposable passed in is not kept, so this fragment cannot
                            // dispose the subscription itself.
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<PastOrderDetailApiResponse> response) {
                            // A Retrofit Response observable delivers one item and then completes,
                            // so the dialog is dismissed here and again in onComplete.
                            progressBar.getDialog().dismiss();
                            // Views are filled only when the HTTP code is 200, the body's own
                            // status string equals "200" ignoring case, and a payload is present;
                            // a 200 reply with any other body status leaves the screen unchanged
                            // and shows no message.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    if (response.body().getPayload() != null) {
                                        setOrderDetailResponse(response.body().getPayload());
                                    }
                                }
                            } else {
                                // For non-200 HTTP codes the raw error body text goes to
                                // GlobalMethods.errorResponseMsg; if reading it throws, the
                                // generic no-internet dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        Log.e("ExceptionHERE", "Exce");
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ExceptionHERE", "ExceptionHERE==>" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures and cancelled calls arrive here; they are only
                            // logged and the dialog closed, with no message to the user.
                            Log.e("ExceptionHERE", "ExceptionHERE==>" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Copies payload fields into the views; status follows the same rule as the list rows (exact
     * "delivered" versus any other value shown as rejected), but the text color is left unchanged.
     */
    private void setOrderDetailResponse(Payload_PastOrderDetailApiResponse payloadOrderDetailApi) {
        GlobalMethods.loadImage(mActivity, payloadOrderDetailApi.getRestaurantPhoto(), ivOrderImage, R.drawable.placeholder, R.drawable.placeholder);
        tvRestauarntName.setText("" + payloadOrderDetailApi.getRestaurantName());
        // This view shows the order id from the payload, while tvOrderId shows the one from the
        // arguments.
        fOrderDetail_txtOrderId.setText("" + payloadOrderDetailApi.getOrderId());
        tvOrderDateTime.setText("" + GlobalMethods.changeDateFormat(payloadOrderDetailApi.getPlaceOrderTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a"));
        // Two decimals in the default locale, e.g. currency "USD" and 7.0 give "USD 7.00".
        tvOrderPrice.setText(payloadOrderDetailApi.getCurrency() + " " +
                String.format("%.2f", payloadOrderDetailApi.getDeliveryBoyEarning()));
        if (payloadOrderDetailApi.getStatus().equals("delivered")) {
            tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_DELIVERED"));
        }else {
            tvOrderStatus.setText(""+appPrefrence.getLanguageString("LBL_REJECTED"));
        }
        tvRestaurantAddress.setText("" + payloadOrderDetailApi.getRestaurantAddress());
        tvRestaurantDistance.setText("" + payloadOrderDetailApi.getRestaurantDistance());
        tvRestaurantContactNumber.setText(payloadOrderDetailApi.getRestaurantMobileCountryCode() + " " + payloadOrderDetailApi.getRestaurantMobile());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll stops every queued and running call on that client's dispatcher, not only this
        // fragment's request.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
