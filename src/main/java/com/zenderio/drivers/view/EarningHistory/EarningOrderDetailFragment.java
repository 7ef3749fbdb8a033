/*
 * Shows the earning, item list, restaurant and customer details of one order, fetched from the
 * order detail API. The order id travels in the fragment arguments and is read in onCreate.
 * initView then uses it, after ButterKnife binds the views in onViewCreated, so that order of
 * calls must hold. The request runs on an io thread and its result comes back on the main thread.
 * There setDataResponse fills the text views and attaches the inner adapter, which reads the
 * fragment's currencyUnit; setDataResponse sets that value before it creates the adapter. The
 * subscription stays in disposables until onDestroyView clears it.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.orderdetailapiresponse.ItemOptionList;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetail;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetailApiReponse;
import com.zenderio.drivers.model.orderdetailapiresponse.Payload_OrderDetailApiReponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class EarningOrderDetailFragment extends BaseFragment {
    /**
     * Root view inflated in onCreateView and handed back to the framework.
     */
    View view;
    @BindView(R.id.tvOrderIDLBL)
    TextView tvOrderIDLBL;
    @BindView(R.id.tvOrderID)
    TextView tvOrderID;
    @BindView(R.id.tvEarningDetailLBL)
    TextView tvEarningDetailLBL;
    @BindView(R.id.llEarningOrder)
    LinearLayout llEarningOrder;
    @BindView(R.id.tvEarningOrderLBL)
    TextView tvEarningOrderLBL;
    @BindView(R.id.tvEarningOrderPrice)
    TextView tvEarningOrderPrice;
    @BindView(R.id.llTotalEarning)
    LinearLayout llTotalEarning;
    @BindView(R.id.tvTotalEarningLBL)
    TextView tvTotalEarningLBL;
    @BindView(R.id.tvTotalEarning)
    TextView tvTotalEarning;
    @BindView(R.id.tvOrderDetailLBL)
    TextView tvOrderDetailLBL;
    @BindView(R.id.rvOrderDetail)
    RecyclerView rvOrderDetail;
    @BindView(R.id.tvRestaurantDetailLBL)
    TextView tvRestaurantDetailLBL;
    @BindView(R.id.tvRestauarntNameLBL)
    TextView tvRestauarntNameLBL;
    @BindView(R.id.tvRestauarntName)
    TextView tvRestauarntName;
    @BindView(R.id.tvRestauarntAddressLBL)
    TextView tvRestauarntAddressLBL;
    @BindView(R.id.tvRestauarntAddress)
    TextView tvRestauarntAddress;
    @BindView(R.id.tvRestauarntMobileLBL)
    TextView tvRestauarntMobileLBL;
    @BindView(R.id.tvRestauarntMobile)
    TextView tvRestauarntMobile;
    @BindView(R.id.tvCustomerDetailLBL)
    TextView tvCustomerDetailLBL;
    @BindView(R.id.tvCustomerNameLBL)
    TextView tvCustomerNameLBL;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;

    /**
     * Shown when the request subscribes and dismissed in onNext, onError and onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private OrderListAdapter orderListAdapter;
    /**
     * Replaced with a new list on every response, so a second response never appends to rows from
     * the first.
     */
    private List<OrderDetail> orderDetailitemList = new ArrayList<>();
    /**
     * Currency prefix for each row price in the adapter; setDataResponse fills it before the
     * adapter exists, so rows never bind with the empty default.
     */
    private String currencyUnit = "";
    /**
     * Stays null if the fragment is built with no arguments; then the header shows the text "null"
     * and the request is sent with a null id.
     */
    String orderId;
    /**
     * Holds the API subscription so onDestroyView can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The id goes into the arguments Bundle rather than a field, because the system recreates
     * fragments with the no-argument constructor and restores only the arguments.
     */
    @SuppressLint("ValidFragment")
    public EarningOrderDetailFragment(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        setArguments(bundle);
    }

    /**
     * Needed by the system to recreate the fragment; orderId is then read back from the restored
     * arguments in onCreate.
     */
    public EarningOrderDetailFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_earning_order_detail, container, false);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView and setLabel, since both write to the bound fields, which are
        // null until bound.
        ButterKnife.bind(this, view);
        initView();
        setLabel();
    }

    /**
     * Each label comes from the stored language strings; the "" + prefix turns a missing string
     * into the text "null" instead of passing null to setText.
     */
    private void setLabel() {
        tvEarningDetailLBL.setText("" + appPrefrence.getLanguageString("LBL_EARNING_DETAILS"));
        tvEarningOrderLBL.setText("" + appPrefrence.getLanguageString("LBL_EARNING_FROM_ORDER"));
        tvTotalEarningLBL.setText("" + appPrefrence.getLanguageString("LBL_TOTAL_EARNINGS"));
        tvOrderDetailLBL.setText("" + appPrefrence.getLanguageString("LBL_ORDER_DETAILS"));
        tvRestaurantDetailLBL.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_DETAILS"));
        tvRestauarntNameLBL.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_NAME"));
        tvRestauarntAddressLBL.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_ADDRESS"));
        tvRestauarntMobileLBL.setText("" + appPrefrence.getLanguageString("LBL_RESTAURANT_MOBILE_NO"));
        tvCustomerDetailLBL.setText("" + appPrefrence.getLanguageString("LBL_CUSTOMER_DETAILS"));
        tvCustomerNameLBL.setText("" + appPrefrence.getLanguageString("LBL_CUSTOMER_NAME_ADDRES"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume because the toolbar belongs to the host activity and is shared
        // with other screens.
        setHeader();
    }

    private void setHeader() {
        // Clears the title and makes the left toolbar icon a back arrow that runs the activity's
        // back handling.
        mActivity.tv_toolbar_title.setText("");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
    }

    private void initView() {
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        // The id is shown at once, before the response arrives.
        tvOrderID.setText("" + orderId);
        callOrderdetailApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"));
    }

    private void callOrderdetailApi(String orderId, String languageCode) {
        // When offline, only a dialog is shown: no request is made and no progress dialog opens.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            // Sends the order id, language code and stored user id; the work runs on the io
            // scheduler and the callbacks run on the main thread so they can touch views.
            NetworkManager.createRetrofit().create(ApiService.class).callOrderDetailApi(orderId, "" + languageCode, appPrefrence.getUserId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Registered before the request runs, so clearing disposables cancels it; the
                    // progress dialog opens at the same point.
                    disposables.add(disposable);
                    progressBar.show(mActivity, "");
                }

                @Override
                public void onNext(Response<OrderDetailApiReponse> response) {
                    progressBar.getDialog().dismiss();
                    // Data is shown only when the HTTP code is 200, the body's status string
                    // equals "200" ignoring case, and a payload exists; any other 200 reply leaves
                    // the screen unfilled with no message.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            if (response.body().getPayload() != null) {
                                setDataResponse(response.body().getPayload());
                            }
                        }
                    } else {
                        // For a non-200 code the raw error body text goes to errorResponseMsg; if
                        // reading it throws, the generic internet dialog is shown instead.
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any stream error, such as a failed connection, closes the progress dialog
                    // and shows the generic internet message.
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    private void setDataResponse(Payload_OrderDetailApiReponse payloadOrderDetailApiReponse) {
        orderDetailitemList = new ArrayList<>();
        // Stored before the adapter is created below, because every row reads it while binding.
        currencyUnit = payloadOrderDetailApiReponse.getCurrency();
        tvRestauarntName.setText("" + payloadOrderDetailApiReponse.getRestaurantName());
        tvRestauarntAddress.setText("" + payloadOrderDetailApiReponse.getRestaurantAddress());
        // The per-order charge is formatted to two decimals with the currency placed before it and
        // no space, e.g. currency "$" and 3.5 give "$3.50". The next line shows the same value, so
        // the total always equals the order earning.
        tvTotalEarning.setText(payloadOrderDetailApiReponse.getCurrency()+String.format("%.2f",payloadOrderDetailApiReponse.getDeliveryBoyPerOrderCharge()));
        tvEarningOrderPrice.setText(payloadOrderDetailApiReponse.getCurrency()+String.format("%.2f",payloadOrderDetailApiReponse.getDeliveryBoyPerOrderCharge()));
        // Country code and number are joined with no separator.
        tvRestauarntMobile.setText(payloadOrderDetailApiReponse.getRestaurantMobileCountryCode() + payloadOrderDetailApiReponse.getRestaurantMobile());
        // Customer name on the first line, then floor and delivery address, as "Name\nFloor,
        // Address".
        tvCustomerName.setText(payloadOrderDetailApiReponse.getConsumerName() + "\n" + payloadOrderDetailApiReponse.getFloor() + ", " + payloadOrderDetailApiReponse.getDeliverTo());
        orderDetailitemList.addAll(payloadOrderDetailApiReponse.getOrderDetails());
        // A new adapter is built on each response; it keeps this list itself, not a copy.
        orderListAdapter = new OrderListAdapter(orderDetailitemList);
        rvOrderDetail.setAdapter(orderListAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the running request so its callbacks stop touching views that are gone,
        // yet leaves the container usable for a request made when the view is created again.
        disposables.clear();
    }

    /**
     * Inner, not static, so rows can read the fragment's currencyUnit and appPrefrence.
     */
    public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
        List<OrderDetail> arrayList = new ArrayList<>();

        public OrderListAdapter(List<OrderDetail> orderDetailitemList) {
            arrayList = orderDetailitemList;
        }

        @NonNull
        @Override
        public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_order_detail, viewGroup, false);
            return new OrderListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderListViewHolder orderListViewHolder, int i) {
            // Quantity followed by "X", e.g. 2 gives "2X".
            orderListViewHolder.tvOrderItemCount.setText(arrayList.get(i).getQty() + "X");
            orderListViewHolder.tvOrderItemTitle.setText("" + arrayList.get(i).getTitle());
            // Hides the divider under the last row only, e.g. with 3 items at index 2; both
            // branches set it because a recycled holder keeps its old visibility.
            if (i == arrayList.size() - 1) {
                orderListViewHolder.ViewDivider.setVisibility(View.GONE);
            } else {
                orderListViewHolder.ViewDivider.setVisibility(View.VISIBLE);
            }
            // Sum of the prices of every chosen option across all option groups of this item.
            Double optionPrice = 0.0;
            Double itemPrice = 0.0;
            itemPrice = arrayList.get(i).getItemPrice();

            String optionTitle = "";
            if (arrayList.size() > 0 && arrayList != null) {
                // Walks each option group (j) and each option in it (k), adding prices and joining
                // titles with ", ".
                for (int j = 0; j < arrayList.get(i).getItemOptions().size(); j++) {

                    for (int k = 0; k < arrayList.get(i).getItemOptions().get(j).getItemOptionList().size(); k++) {
                        List<ItemOptionList> optionList = arrayList.get(i).getItemOptions().get(j).getItemOptionList();
                        if (optionList.size() > 0 && optionList != null) {
                            optionPrice = optionPrice + optionList.get(k).getPrice();
                            optionTitle = optionTitle + optionList.get(k).getTitle() + ", ";
                        }

                    }
                }


                // Reset to visible first, since a recycled holder may have been hidden by an
                // earlier item with no options.
                orderListViewHolder.tvOrderItemOption.setVisibility(View.VISIBLE);

                // With no options the title stays empty and the line is hidden; options "Cheese"
                // and "Bacon" build "Cheese, Bacon, " and show "Cheese, Bacon".
                if (TextUtils.isEmpty(optionTitle)) {
                    orderListViewHolder.tvOrderItemOption.setVisibility(View.GONE);
                } else {
                    // drop the trailing ", "
                    orderListViewHolder.tvOrderItemOption.setText(optionTitle.substring(0, optionTitle.length() - 2));
                }
            } else {
                orderListViewHolder.tvOrderItemOption.setText("" + appPrefrence.getLanguageString("LBL_WITHOUT_INGREDIENTS"));
            }

            // Row price is (item price + option sum) times quantity: 5.00 + (1.50 + 0.50) = 7.00,
            // times quantity 2 = 14.00, shown as currency, a space, then "14.00".
            Double totalPrice = 0.0;
            totalPrice=itemPrice+optionPrice;
            Double totalitemPrice= arrayList.get(i).getQty()*totalPrice;
            orderListViewHolder.tvOrderItemPrice.setText(currencyUnit+" "+String.format("%.2f", totalitemPrice));
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Looks up the row's views once per inflated row so binding can reuse them.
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
