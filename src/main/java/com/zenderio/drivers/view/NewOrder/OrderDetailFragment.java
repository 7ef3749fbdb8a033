package com.zenderio.drivers.view.NewOrder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.orderdetailapiresponse.Payload_OrderDetailApiReponse;
import com.zenderio.drivers.view.PickUpDropOrder.OrderStepFragment;
import com.zenderio.drivers.view.PickUpDropOrder.PickUpOrderFragment;

// A new order request: its details, accepted (on to the way to the restaurant) or rejected
public class OrderDetailFragment extends OrderStepFragment {
    @BindView(R.id.btnConfirmOrder)
    TextView btnConfirmOrder;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvRestaurantLBL)
    TextView tvRestaurantLBL;
    @BindView(R.id.tvCustomerLBL)
    TextView tvCustomerLBL;
    @BindView(R.id.tvEarningLBL)
    TextView tvEarningLBL;
    @BindView(R.id.tvBillTotalLBL)
    TextView tvBillTotalLBL;
    @BindView(R.id.tvDeliveryChargeLBL)
    TextView tvDeliveryChargeLBL;
    @BindView(R.id.tvDeliveryCharge)
    TextView tvDeliveryCharge;
    @BindView(R.id.tvWatingChargeLBL)
    TextView tvWatingChargeLBL;
    @BindView(R.id.tvWatingCharge)
    TextView tvWatingCharge;
    @BindView(R.id.tvMileChargeLBL)
    TextView tvMileChargeLBL;
    @BindView(R.id.tvMileCharge)
    TextView tvMileCharge;
    @BindView(R.id.tvRestaurantName)
    TextView tvRestaurantName;
    @BindView(R.id.tvRestaurantAdd)
    TextView tvRestaurantAdd;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvCustomerAdd)
    TextView tvCustomerAdd;
    @BindView(R.id.tvSetLocOnMap)
    TextView tvSetLocOnMap;
    @BindView(R.id.tvBillTotal)
    TextView tvBillTotal;
    @BindView(R.id.llPerKmEarning)
    LinearLayout llPerKmEarning;
    @BindView(R.id.tvSpecialInstruction)
    TextView tvSpecialInstruction;
    @BindView(R.id.btnReject)
    TextView btnReject;

    /**
     * The framework re-creates fragments through the no-argument constructor, so it has to stay
     * public and empty
     */
    public OrderDetailFragment() {
    }

    /**
     * Lint flags fragments with non-default constructors; this one hands the order id to
     * OrderStepFragment
     */
    @SuppressLint("ValidFragment")
    public OrderDetailFragment(String orderId) {
        super(orderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setLabel, because every @BindView field is null until then
        ButterKnife.bind(this, view);
        setLabel();
        // Labels are set first; the order fields are filled later in setDataResponse, once the
        // detail response arrives
        callOrderDetailApi(orderId);
    }

    private void setLabel() {
        tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_NEW_ORDER_REQUEST"));
        tvRestaurantLBL.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_DETAILS"));
        tvCustomerLBL.setText("" + appPrefrence.getLanguageString("LBL_CUSTOMER_DETAILS"));
        tvEarningLBL.setText("" + appPrefrence.getLanguageString("LBL_EARNINGS"));
        tvBillTotalLBL.setText("" + appPrefrence.getLanguageString("LBL_TOTAL"));
        btnConfirmOrder.setText("" + appPrefrence.getLanguageString("LBL_CONFIRM"));
        btnReject.setText("" + appPrefrence.getLanguageString("LBL_CANCEL"));
    }

    /**
     * Accepting moves on to the pick-up step; rejecting leaves through the activity's back
     * handling
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirmOrder:
                // The language code comes from the same preference store as the labels, so the
                // server answers in the screen's language
                callStepApi(api().callOrderAcceptApi(orderId, appPrefrence.getUserId(), "" + appPrefrence.getLanguageString("LANGUAGE_CODE")),
                        () -> goOn(new PickUpOrderFragment(orderId)));
                break;
            case R.id.btnReject:
                callStepApi(api().callOrderRejectApi(orderId, appPrefrence.getUserId(), "" + appPrefrence.getLanguageString("LANGUAGE_CODE")),
                        () -> mActivity.onBackPressed());
                break;
        }
    }

    @Override
    protected void setDataResponse(Payload_OrderDetailApiReponse payload) {
        String currency = payload.getCurrency();
        // For example, order id 1042 shows as "<LBL_ORDER_ID> : 1042"
        tvOrderId.setText(appPrefrence.getLanguageString("LBL_ORDER_ID") + " : " + payload.getOrderId());
        tvRestaurantName.setText("" + payload.getRestaurantName());
        tvRestaurantAdd.setText("" + payload.getRestaurantAddress());
        tvCustomerName.setText("" + payload.getConsumerName());
        // Floor and address are joined with ", ", e.g. "3, Main Street"; a null floor prints as
        // "null"
        tvCustomerAdd.setText(payload.getFloor() + ", " + payload.getDeliverTo());

        // All three lines show the driver's earning, so here the total equals the earning. %.2f
        // uses the default locale: 12.5 becomes "12.50", or "12,50" in comma-decimal locales
        tvDeliveryChargeLBL.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()) + " " +
                appPrefrence.getLanguageString("LBL_FOR_DELIVERING_THE_ORDER") + " : ");
        tvDeliveryCharge.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));
        tvBillTotal.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));

        // TextUtils.isEmpty treats null and "" alike, so the note shows only when there is real
        // text
        if (!TextUtils.isEmpty(payload.getSpecial_instruction())) {
            tvSpecialInstruction.setVisibility(View.VISIBLE);
            tvSpecialInstruction.setText(appPrefrence.getLanguageString("LBL_INSTRUCTION_NOTE") + " : " + payload.getSpecial_instruction());
        } else {
            tvSpecialInstruction.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume so the header comes back each time this screen returns to the front
        setHeader("LBL_ORDER_DETAILS");
    }
}
