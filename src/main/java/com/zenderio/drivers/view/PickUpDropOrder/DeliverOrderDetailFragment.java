package com.zenderio.drivers.view.PickUpDropOrder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.orderdeliveredapiresponse.OrderDeliveredApiResponse;
import com.zenderio.drivers.model.orderdeliveredapiresponse.Payload_OrderDeliveredApiResponse;
import com.zenderio.drivers.model.orderdetailapiresponse.Payload_OrderDetailApiReponse;
import com.zenderio.drivers.utilis.GlobalMethods;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Response;

// The hand-over: items, amount to collect, customer; delivered, the customer rated, then the order summary
public class DeliverOrderDetailFragment extends OrderStepFragment {
    /**
     * These views are looked up with findViewById, not ButterKnife, so each one stays null until
     * onViewCreated assigns it
     */
    private TextView tvOrderDetailsLBL, tvCollectFromCustomerLBL, tvCollectFromCustomer;
    private TextView tvCustomerDetailsLBL, tvCustomerName, tvCustomerAddress, btnDelivered;
    private RecyclerView rvOrderDetail;

    /**
     * Stays null until the detail response arrives; the Delivered button and the feedback dialog
     * both read the customer from it
     */
    private Payload_OrderDetailApiReponse payload_orderDetailApiReponse;
    /**
     * Set only after a delivered call succeeds, then handed to the summary as JSON
     */
    private Payload_OrderDeliveredApiResponse payload_orderDeliveredApiResponse;
    /**
     * Kept in a field so that a second delivered response closes the old dialog instead of
     * stacking another
     */
    private Dialog feedbackDialog;

    public DeliverOrderDetailFragment() {
    }

    @SuppressLint("ValidFragment")
    public DeliverOrderDetailFragment(String orderId) {
        super(orderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deliver_order_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvOrderDetailsLBL = view.findViewById(R.id.tvOrderDetailsLBL);
        rvOrderDetail = view.findViewById(R.id.rvOrderDetail);
        tvCollectFromCustomerLBL = view.findViewById(R.id.tvCollectFromCustomerLBL);
        tvCollectFromCustomer = view.findViewById(R.id.tvCollectFromCustomer);
        tvCustomerDetailsLBL = view.findViewById(R.id.tvCustomerDetailsLBL);
        tvCustomerName = view.findViewById(R.id.tvCustomerName);
        tvCustomerAddress = view.findViewById(R.id.tvCustomerAddress);
        btnDelivered = view.findViewById(R.id.btnDelivered);

        // The pin is prepared before the detail call, whose response ends in showOrderPin
        prepareOrderPin();
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        btnDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail response arrives do nothing, so the delivered call cannot
                // go out without a known customer
                if (payload_orderDetailApiReponse != null) {
                    confirmationDialog(appPrefrence.getLanguageString("LBL_DELIVERED") + " : " + payload_orderDetailApiReponse.getConsumerName(), new Runnable() {
                        @Override
                        public void run() {
                            callOrderDeliveredApi(orderId);
                        }
                    });
                }
            }
        });

        tvOrderDetailsLBL.setText("" + appPrefrence.getLanguageString("LBL_ORDER_DETAILS"));
        tvCollectFromCustomerLBL.setText("" + appPrefrence.getLanguageString("LBL_COLLECT_FROM_CUSTOMER"));
        tvCustomerDetailsLBL.setText("" + appPrefrence.getLanguageString("LBL_CUSTOMER_DETAILS"));
        btnDelivered.setText("" + appPrefrence.getLanguageString("LBL_DELIVERED"));

        callOrderDetailApi(orderId);
    }

    @Override
    protected void setDataResponse(Payload_OrderDetailApiReponse payload) {
        payload_orderDetailApiReponse = payload;
        String currency = payload.getCurrency();

        // Reuses the item list adapter from the way-to-customer screen, so both screens price
        // items the same way
        rvOrderDetail.setAdapter(new DeliverOrderFragment.OrderItemAdapter(payload.getOrderDetails(), currency));
        // Only an exact, case-sensitive "cash" means money to collect; a null or any other value
        // shows zero
        if (payload.getPaymentWith() != null && payload.getPaymentWith().equals("cash")) {
            tvCollectFromCustomer.setText(currency + " " + String.format("%.2f", payload.getNetAmount()));
        } else {
            // A fixed string, so unlike %.2f it is the same in every locale
            tvCollectFromCustomer.setText(currency + " 00.00");
        }
        tvCustomerName.setText("" + payload.getConsumerName());
        tvCustomerAddress.setText(payload.getFloor() + ", " + payload.getDeliverTo());

        showOrderPin(payload.getVerify_pin());
    }

    private void callOrderDeliveredApi(String orderId) {
        // Without a network connection only the message is shown, and no request is sent
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callOrderDeliveredApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderDeliveredApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The progress dialog is closed in onNext, onError and onComplete.
                            // After onNext, onComplete closes it again, and closing a dialog that
                            // is already closed does nothing
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<OrderDeliveredApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Feedback opens only when HTTP 200, the body status "200" and a
                            // payload all hold. On HTTP 200 with any other body, the progress
                            // closes and nothing else is shown
                            if (response.code() == HttpsURLConnection.HTTP_OK) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                        && response.body().getPayload() != null) {
                                    payload_orderDeliveredApiResponse = response.body().getPayload();
                                    feedbackDialog();
                                }
                            } else {
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // The error can arrive after the fragment has left its activity; in
                            // that case no dialog is shown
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

    // the order summary takes this screen's place, with the delivered order's times and distances
    private void openOrderSummary() {
        OrderSummaryFragment summary = new OrderSummaryFragment(orderId);
        // The bundle is used as returned, so the arguments must already exist; the JSON is added
        // next to what the constructor put there
        Bundle bundle = summary.getArguments();
        // Stored under the key "OrderJson"; the summary has to read the same key
        bundle.putString("OrderJson", new Gson().toJson(payload_orderDeliveredApiResponse));
        summary.setArguments(bundle);
        goOn(summary);
    }

    // the driver rates the customer the order went to
    private void feedbackDialog() {
        // Closing any earlier dialog first means only one feedback dialog is ever on screen
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }
        feedbackDialog = new Dialog(mActivity, R.style.MaterialDialogSheet);
        feedbackDialog.setContentView(R.layout.dialog_feed_back);
        feedbackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        feedbackDialog.getWindow().setGravity(Gravity.CENTER);
        feedbackDialog.getWindow().setBackgroundDrawableResource(R.color.background_color);
        // Back cannot close it, so only a successful submit leaves this step and opens the summary
        feedbackDialog.setCancelable(false);

        TextView tvOrderStatusLBL = feedbackDialog.findViewById(R.id.tvOrderStatusLBL);
        TextView tvItemLBL = feedbackDialog.findViewById(R.id.tvItemLBL);
        TextView tvFeedbackLBL = feedbackDialog.findViewById(R.id.tvFeedbackLBL);
        TextView tvRatingLBL = feedbackDialog.findViewById(R.id.tvRatingLBL);
        TextView tvFeedbackSubmit = feedbackDialog.findViewById(R.id.tvFeedbackSubmit);
        final EditText edt_CustomerComment = feedbackDialog.findViewById(R.id.edt_CustomerComment);
        final SimpleRatingBar ratingbarRatings = feedbackDialog.findViewById(R.id.ratingbarRatings);

        tvOrderStatusLBL.setText("" + appPrefrence.getLanguageString("LBL_DELIVERED"));
        // Not null here, because the delivered call that leads to this dialog can only start once
        // the detail payload is set
        tvItemLBL.setText("" + payload_orderDetailApiReponse.getConsumerName());
        tvFeedbackLBL.setText("" + appPrefrence.getLanguageString("LBL_FEEDBACK"));
        tvRatingLBL.setText("" + appPrefrence.getLanguageString("LBL_YOU_HAVE_RATED_CUSTOMER"));
        edt_CustomerComment.setHint("" + appPrefrence.getLanguageString("LBL_WRITE_YOUR_COMMENT"));
        tvFeedbackSubmit.setText("" + appPrefrence.getLanguageString("LBL_SUBMIT"));

        tvFeedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The driver rates the consumer. A float rating of 4.5 goes out as the string
                // "4.5", and an empty comment goes out as ""
                callStepApi(api().callFeedBackToCustomerApi(orderId, appPrefrence.getUserId(), payload_orderDetailApiReponse.getConsumerId(),
                        "delivery_boy", "consumer", ratingbarRatings.getRating() + "", edt_CustomerComment.getText().toString(), "" + appPrefrence.getLanguageString("LANGUAGE_CODE")), () -> {
                    Toast.makeText(mActivity, "" + appPrefrence.getLanguageString("MSG_THANK_YOU_FOR_YOUR_FEEDBACK"), Toast.LENGTH_SHORT).show();
                    // The dialog closes before the summary replaces this screen, so it does not
                    // stay above the summary
                    feedbackDialog.dismiss();
                    openOrderSummary();
                });
            }
        });

        feedbackDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader("LBL_DELIVER");
    }
}
