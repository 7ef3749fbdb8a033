/*
 * Screen for the trip to the restaurant: once its view exists it loads the order and fills in
 * restaurant, customer, payment and earnings, starts two road-distance lookups and shows the
 * order-PIN banner. Taps go through OnClick, which ignores them until the details have arrived; it
 * then calls either party, opens navigation to the restaurant, shows the bill check dialog or
 * toggles the bottom sheet. The arrived button asks for confirmation, reports arrival to the
 * server and, on success, moves on to PickUpOrderDetailFragment. A GPSTracker is created with the
 * view and gives the driver's position for the first distance.
 */
package com.zenderio.drivers.view.PickUpDropOrder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.zenderio.drivers.R;
import com.zenderio.drivers.locationService.GPSTracker;
import com.zenderio.drivers.model.orderdetailapiresponse.Payload_OrderDetailApiReponse;

// The way to the restaurant: restaurant and customer, calls, directions, bill check, arrived at the restaurant
public class PickUpOrderFragment extends OrderStepFragment {
    /**
     * Views bound by ButterKnife in onViewCreated; they are null before that call.
     */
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
    /**
     * The sheet's behaviour is taken from this view in onViewCreated and toggled through
     * imgvBottomSheetOpen.
     */
    @BindView(R.id.bottom_sheets)
    View bottomSheet;
    @BindView(R.id.cordinate_bottomsheetLayout)
    CoordinatorLayout cordinate_bottomsheetLayout;

    /**
     * Null until setDataResponse runs; OnClick uses this to ignore taps that come before the
     * details are loaded.
     */
    private Payload_OrderDetailApiReponse payload_orderDetailApiReponse;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created with the view and stopped when the view is destroyed.
     */
    private GPSTracker gpsTracker;

    public PickUpOrderFragment() {
    }

    /**
     * The lint check against non-default fragment constructors is suppressed here; the id still
     * survives recreation because the base class stores it in the arguments.
     */
    @SuppressLint("ValidFragment")
    public PickUpOrderFragment(String orderId) {
        super(orderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_up_order, container, false);
        // Created here, before the details request starts in onViewCreated, so it exists by the
        // time setDataResponse reads it.
        gpsTracker = new GPSTracker(mActivity);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the views must be bound before the bottom sheet and the labels use them,
        // and prepareOrderPin must run before the details arrive, because setDataResponse ends
        // with showOrderPin.
        ButterKnife.bind(this, view);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        prepareOrderPin();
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

    /**
     * Handles taps on the bound views by id; until the details have loaded every tap is ignored,
     * since most cases read them.
     */
    public void OnClick(View view) {
        if (payload_orderDetailApiReponse == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgCallRestaurant:
                // Country code and number are joined as they are, e.g. "+1" and "5550100" give
                // "+15550100", which call turns into a tel: URI.
                call(payload_orderDetailApiReponse.getRestaurantMobileCountryCode() + payload_orderDetailApiReponse.getRestaurantMobile());
                break;
            case R.id.imgcallCustomer:
                call(payload_orderDetailApiReponse.getConsumerMobileCountryCode() + payload_orderDetailApiReponse.getConsumerMobile());
                break;
            case R.id.llDirectionRes:
                // Opens turn-by-turn navigation to the restaurant's coordinates, kept to the
                // Google Maps app by setPackage.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="
                        + payload_orderDetailApiReponse.getRestaurantLatitude() + "," + payload_orderDetailApiReponse.getRestaurantLongitude()));
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                break;
            case R.id.llRestaurantBillCheck:
                dialogRestaurantBillCheck();
                break;
            case R.id.imgvBottomSheetOpen:
                // Any state other than expanded, including collapsed or mid-drag, expands the
                // sheet.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.btnArrivedAtRestaurant:
                // Three steps in order: confirm, report arrival with the current language code,
                // and only on a successful answer replace this screen with the pick-up detail
                // screen.
                confirmationDialog(appPrefrence.getLanguageString("LBL_ARRIVED") + " : " + payload_orderDetailApiReponse.getRestaurantName(), new Runnable() {
                    @Override
                    public void run() {
                        callStepApi(api().callOrderArrivedAtRestauarntApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE")),
                                () -> goOn(new PickUpOrderDetailFragment(orderId)));
                    }
                });
                break;
        }
    }

    @Override
    protected void setDataResponse(Payload_OrderDetailApiReponse payload) {
        payload_orderDetailApiReponse = payload;
        String currency = payload.getCurrency();

        tvRestaurantName.setText("" + payload.getRestaurantName());
        tvRestaurantAdd.setText("" + payload.getRestaurantAddress());
        tvPaymentRes.setText(currency + " " + 0.0);

        tvCustomerName.setText("" + payload.getConsumerName());
        tvCustomerAddress.setText(payload.getFloor() + ", " + payload.getDeliverTo());
        tvLandmark.setText("" + payload.getLandmark());
        // Only an exact, case-sensitive "cash" shows the net amount to collect, to two decimals
        // (e.g. 12.5 becomes "12.50"); any other or missing payment method shows zero.
        if (payload.getPaymentWith() != null && payload.getPaymentWith().equals("cash")) {
            tvCollectFromCustomer.setText(currency + " " + String.format("%.2f", payload.getNetAmount()));
        } else {
            tvCollectFromCustomer.setText(currency + " 00.00");
        }

        // The earning appears three times from the same value: inside the label's sentence, as the
        // charge and as the bill total; e.g. 45 shows as "45.00" each time.
        tvDeliveryChargeLBL.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()) + " " +
                appPrefrence.getLanguageString("LBL_FOR_DELIVERING_THE_ORDER") + " : ");
        tvDeliveryCharge.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));
        tvBillTotal.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));

        // TextUtils.isEmpty treats null like the empty string, so a missing instruction hides the
        // line.
        if (!TextUtils.isEmpty(payload.getSpecial_instruction())) {
            tvSpecialInstruction.setVisibility(View.VISIBLE);
            tvSpecialInstruction.setText(appPrefrence.getLanguageString("LBL_INSTRUCTION_NOTE") + " : " + payload.getSpecial_instruction());
        } else {
            tvSpecialInstruction.setVisibility(View.GONE);
        }

        LatLng restaurantLatLng = new LatLng(payload.getRestaurantLatitude(), payload.getRestaurantLongitude());
        LatLng customerLatLng = new LatLng(payload.getDeliverToLatitude(), payload.getDeliverToLongitude());
        // The driver-to-restaurant distance needs a position: the tracker must be able to locate,
        // and neither coordinate may be exactly 0.0, which is taken to mean no fix. Otherwise
        // tvDistance keeps its text.
        if (gpsTracker.canGetLocation && gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            drawpoliline(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), restaurantLatLng, tvDistance);
        }
        // The restaurant-to-customer distance needs no GPS and is requested every time; both
        // lookups fill their views when their answers arrive, in either order.
        drawpoliline(restaurantLatLng, customerLatLng, tvCUSDistance);

        // Relies on prepareOrderPin having run in onViewCreated.
        showOrderPin(payload.getVerify_pin());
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

    /**
     * Runs each time the screen comes back to the front, so the shared toolbar is set again after
     * another screen has changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHeader("LBL_PICK_UP_ORDER");
    }

    /**
     * Stops the location tracking started with the view; the base class's onDestroyView, called
     * first, hides the order-PIN banner.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gpsTracker.stopUsingGPS();
    }
}
