package com.zenderio.drivers.view.PickUpDropOrder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.zenderio.drivers.R;
import com.zenderio.drivers.locationService.GPSTracker;
import com.zenderio.drivers.model.orderdetailapiresponse.ItemOption;
import com.zenderio.drivers.model.orderdetailapiresponse.ItemOptionList;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetail;
import com.zenderio.drivers.model.orderdetailapiresponse.Payload_OrderDetailApiReponse;

import java.util.List;

// The way to the customer: customer, call, directions, distance, reached the customer
public class DeliverOrderFragment extends OrderStepFragment {
    /**
     * Every field below is null until ButterKnife.bind runs in onViewCreated
     */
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

    /**
     * Stays null until the detail response arrives; onClick ignores every tap until then
     */
    private Payload_OrderDetailApiReponse payload_orderDetailApiReponse;
    private GPSTracker gpsTracker;

    public DeliverOrderFragment() {
    }

    @SuppressLint("ValidFragment")
    public DeliverOrderFragment(String orderId) {
        super(orderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliver_order, container, false);
        // A new tracker is made with each view and stopped in onDestroyView, so each one lives
        // only as long as its view
        gpsTracker = new GPSTracker(mActivity);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The pin is prepared before the detail call, whose response ends in showOrderPin
        prepareOrderPin();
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
        // Until the detail payload is in, calling, directions and arrival have no customer data to
        // use
        if (payload_orderDetailApiReponse == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgCallCustomer:
                // Country code and number are joined with nothing between them
                call(payload_orderDetailApiReponse.getConsumerMobileCountryCode() + payload_orderDetailApiReponse.getConsumerMobile());
                break;
            case R.id.llDirectionCustomer:
                // google.navigation:q=lat,lng opens turn-by-turn navigation to the delivery point.
                // setPackage limits it to Google Maps, and startActivity throws
                // ActivityNotFoundException when that app is missing
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="
                        + payload_orderDetailApiReponse.getDeliverToLatitude() + "," + payload_orderDetailApiReponse.getDeliverToLongitude()));
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                break;
            case R.id.btnReachedCustomerLocation:
                // The arrived call goes out only after the driver confirms; on success the
                // hand-over screen replaces this one
                confirmationDialog(appPrefrence.getLanguageString("LBL_ARRIVED") + " : " + payload_orderDetailApiReponse.getConsumerName(), new Runnable() {
                    @Override
                    public void run() {
                        callStepApi(api().callOrderArrivedDestinationApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE")),
                                () -> goOn(new DeliverOrderDetailFragment(orderId)));
                    }
                });
                break;
        }
    }

    @Override
    protected void setDataResponse(Payload_OrderDetailApiReponse payload) {
        payload_orderDetailApiReponse = payload;
        String currency = payload.getCurrency();

        tvCustomerName.setText("" + payload.getConsumerName());
        tvCustomerAddress.setText(payload.getFloor() + ", " + payload.getDeliverTo());
        tvCustomerLandmark.setText("" + payload.getLandmark());
        // Only an exact, case-sensitive "cash" means money to collect; a null or any other value
        // shows the fixed "00.00"
        if (payload.getPaymentWith() != null && payload.getPaymentWith().equals("cash")) {
            tvCollectFromCustomer.setText(currency + " " + String.format("%.2f", payload.getNetAmount()));
        } else {
            tvCollectFromCustomer.setText(currency + " 00.00");
        }

        // Options are priced in the adapter; getOrderDetails must not be null, and an empty list
        // shows no rows
        rvOrderDetail.setAdapter(new OrderItemAdapter(payload.getOrderDetails(), currency));
        tvRestaurantName.setText("" + payload.getRestaurantName());
        tvRestaurantAddress.setText("" + payload.getRestaurantAddress());

        // All three lines show the driver's earning, so the total here equals the earning
        tvDeliveryChargeLBL.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()) + " " +
                appPrefrence.getLanguageString("LBL_FOR_DELIVERING_THE_ORDER") + " : ");
        tvDeliveryCharge.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));
        tvBillTotal.setText(currency + " " + String.format("%.2f", payload.getDelivery_boy_earning()));

        // A 0.0 coordinate counts as no fix. Without a fix no route is drawn, and the distance
        // keeps whatever the layout shows
        if (gpsTracker.canGetLocation && gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            drawpoliline(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()),
                    new LatLng(payload.getDeliverToLatitude(), payload.getDeliverToLongitude()), tvCustomerDistance);
        }

        showOrderPin(payload.getVerify_pin());
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader("LBL_DELIVER");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the tracker made in onCreateView, so location updates end together with the view
        gpsTracker.stopUsingGPS();
    }

    // the order's items: quantity, title, chosen options and price (item and options, times quantity)
    static class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHolder> {
        private final List<OrderDetail> items;
        private final String currency;

        /**
         * Keeps the given list itself, not a copy; later changes to it reach the rows only after a
         * notify call
         */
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
            // The row price is the item price plus every chosen option, all times the quantity.
            // For example, an item at 5.00 with options at 1.50 and 0.50 and qty 2 gives (5.00 +
            // 1.50 + 0.50) × 2 = 14.00
            OrderDetail item = items.get(position);
            double price = item.getItemPrice();
            StringBuilder options = new StringBuilder();
            // Every item needs a non-null options list, and every option a non-null choice list;
            // empty lists add nothing
            for (ItemOption option : item.getItemOptions()) {
                for (ItemOptionList choice : option.getItemOptionList()) {
                    price += choice.getPrice();
                    // A separator goes only between titles, e.g. "Cheese, Bacon", never first or
                    // last
                    options.append(options.length() > 0 ? ", " : "").append(choice.getTitle());
                }
            }
            holder.tvOrderItemCount.setText(item.getQty() + "X");
            holder.tvOrderItemTitle.setText("" + item.getTitle());
            holder.tvOrderItemOption.setText(options);
            // The option line collapses when nothing was chosen, so plain items take no extra
            // space
            holder.tvOrderItemOption.setVisibility(options.length() > 0 ? View.VISIBLE : View.GONE);
            holder.tvOrderItemPrice.setText(currency + " " + String.format("%.2f", item.getQty() * price));
            // The divider is hidden under the last row only; the visibility is set on every bind
            // because holders are reused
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
