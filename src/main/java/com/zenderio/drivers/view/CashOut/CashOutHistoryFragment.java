/*
 * Shows the withdrawal history of the delivery user for one chosen month and year, with the
 * cash-out balance above the list. Once the views are bound, initView builds the month and year
 * choices, wires both spinners and starts a first request through callWithDrawHistoryApiList. Each
 * request clears the previous subscription, shows shimmer placeholders while loading, then fills
 * the balance and either a fresh list adapter or the empty message. The chosen month and year live
 * in mMonth and mYear, and both spinner listeners send the pair, so changing one keeps the other.
 * When the view is destroyed, the subscription is disposed and network calls are cancelled before
 * the views are unbound.
 */
package com.zenderio.drivers.view.CashOut;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.MonthModel;
import com.zenderio.drivers.model.withdrahistoryapiresponse.WithDrawHistoryApiResponse;
import com.zenderio.drivers.model.withdrawrequestapiresponse.DataWithDrawHistoryApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.widgets.NDSpinner;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

public class CashOutHistoryFragment extends BaseFragment {
    @BindView(R.id.tvCreditBalanceLBL)
    TextView tvCreditBalanceLBL;
    @BindView(R.id.tvCreditBalance)
    TextView tvCreditBalance;
    @BindView(R.id.spMonth)
    NDSpinner spMonth;
    @BindView(R.id.tvSpMonth)
    TextView tvSpMonth;
    @BindView(R.id.imgSpMonth)
    ImageView imgSpMonth;
    @BindView(R.id.rlSpMonth)
    RelativeLayout rlSpMonth;
    @BindView(R.id.spYear)
    NDSpinner spYear;
    @BindView(R.id.tvSpYear)
    TextView tvSpYear;
    @BindView(R.id.imgSpYear)
    ImageView imgSpYear;
    @BindView(R.id.rlSpYear)
    RelativeLayout rlSpYear;
    @BindView(R.id.rvCashout)
    ShimmerRecyclerView rvCashout;
    @BindView(R.id.tvNoCreditBalance)
    TextView tvNoCreditBalance;
    Unbinder unbinder;
    private View view;
    private ArrayAdapter<String> adapterMonth, adapterYear;
    /**
     * Order matters: position i holds month number i + 1, and the month spinner's positions map
     * straight onto this list.
     */
    private List<MonthModel> monthModelList = new ArrayList<>();
    private List<String> yearList = new ArrayList<>(), monthNameList = new ArrayList<>();
    /**
     * mMonth is a two-digit string from "01" to "12" and mYear a four-digit year string; these are
     * the values sent to the API.
     */
    private String currentyear, currentmonth, currentdate, mMonth, mYear;
    private CashOutAdapter cashoutAdapter;
    private List<DataWithDrawHistoryApiResponse> withDrawHistoryList = new ArrayList<>();
    String userType = "delivery_boy";
    private double totalAmount = 0;
    /**
     * Each request clears this before subscribing and adds its own Disposable in onSubscribe, so
     * it holds at most the latest request.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cash_out_history, container, false);
        // The Unbinder is kept so onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls touch bound views, so they must come after onCreateView has run the binding.
        initView();
        setLabel();
    }

    private void setLabel() {
        tvCreditBalanceLBL.setText("" + appPrefrence.getLanguageString("LBL_TOATAL_CREDIT_BALANCE"));
        tvNoCreditBalance.setText("" + appPrefrence.getLanguageString("LBL_NO_CREDIT_HISTORY_AVAILABLE_FOR_MONTH"));
    }

    /**
     * The three lists are created again here so that a recreated view does not append a second set
     * of months and years to the old lists.
     */
    private void initView() {
        yearList = new ArrayList<>();
        monthModelList = new ArrayList<>();
        monthNameList = new ArrayList<>();
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_JANUARY"), "01"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_FEBRUARY"), "02"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_MARCH"), "03"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_APRIL"), "04"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_MAY"), "05"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_JUNE"), "06"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_JULY"), "07"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_AUGUST"), "08"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_SEPTEMBER"), "09"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_OCTOBER"), "10"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_NOVEMBER"), "11"));
        monthModelList.add(new MonthModel("" + appPrefrence.getLanguageString("LBL_DECEMBER"), "12"));

        // monthNameList holds only the display names, in the same order as monthModelList, because
        // the ArrayAdapter needs plain strings.
        for (int i = 0; i < monthModelList.size(); i++) {
            monthNameList.add(monthModelList.get(i).getmMonthName());
        }
        final Calendar c = Calendar.getInstance();
        currentyear = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so March gives 2 + 1 = 3, and the padding below turns
        // it into "03" to match the MonthModel numbers.
        currentmonth = String.valueOf(c.get(Calendar.MONTH) + 1);
        currentdate = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

        if (currentmonth.length() == 1) {
            currentmonth = "0" + currentmonth;
        }

        // Current year and the four before it
        for (int i = 0; i < 5; i++) {
            // Index 0 is the current year, and the year spinner's default first position therefore
            // already agrees with mYear.
            yearList.add(String.valueOf(c.get(Calendar.YEAR) - i));
        }

        Log.e("current", "Date " + currentdate);
        Log.e("current", "Month" + currentmonth);
        Log.e("current", "Year " + currentyear);

        // Both filters start at the current month and year, so the first request asks for this
        // month's history.
        mMonth = currentmonth;
        mYear = currentyear;

        setSpinnerAdapter();
        setRecyclerView();

    }


    /**
     * The listeners are set before the adapters and the month selection, so a selection made by
     * setSelection also reaches the listener and can start a request.
     */
    private void setSpinnerAdapter() {
        adapterMonth = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item_view, monthNameList);
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The number, not the display name, is sent to the API. The label beside the
                // spinner is updated by hand because that label is a separate TextView.
                mMonth = monthModelList.get(position).getmMonthNumber();
                tvSpMonth.setText("" + monthModelList.get(position).getmMonthName());
                callWithDrawHistoryApiList(userType, appPrefrence.getUserId(), mMonth, mYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do Nothing
            }
        });
        adapterMonth.setDropDownViewResource(R.layout.spinner_dropdown_view);
        spMonth.setAdapter(adapterMonth);
        // For month "03", this selects position 3 - 1 = 2, the March entry.
        spMonth.setSelection(Integer.parseInt(currentmonth) - 1);

        adapterYear = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item_view, yearList);

        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // mMonth keeps its current value, so picking a year refetches the same month in
                // the new year.
                mYear = yearList.get(position);
                tvSpYear.setText("" + yearList.get(position));

                callWithDrawHistoryApiList(userType, appPrefrence.getUserId(), mMonth, mYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        adapterYear.setDropDownViewResource(R.layout.spinner_dropdown_view);
        spYear.setAdapter(adapterYear);
    }

    /**
     * Sets a vertical layout and shows the stored currency with a zero balance until a response
     * arrives, then starts a request for the current month and year.
     */
    public void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvCashout.setLayoutManager(linearLayoutManager);
        tvCreditBalance.setText(appPrefrence.getString("USER_CURRENCYID")+"0.00");
        callWithDrawHistoryApiList(userType, appPrefrence.getUserId(), mMonth, mYear);
    }

    /**
     * When offline, the method returns before clearing the disposables, so any request already in
     * flight stays subscribed and can still update the screen.
     */
    private void callWithDrawHistoryApiList(String userType, String userId, String month, String year) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
            return;
        }
        // Clearing disposes the previous subscription, so a late response for an older month or
        // year cannot overwrite the newly selected one.
        disposables.clear();
        // The call runs on the io scheduler and the callbacks run on the main thread, because
        // every callback updates views.
        NetworkManager.createRetrofit().create(ApiService.class).callWithDrawHistoryApi(userType, userId, month, year,
                "" + appPrefrence.getLanguageString("LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<WithDrawHistoryApiResponse>>() {
            @Override
            public void onComplete() {
                // The shimmer check in each callback lets hideShimmerAdapter run only when a
                // placeholder adapter is present.
                if (rvCashout.getShimmerAdapter() != null) {

                    rvCashout.hideShimmerAdapter();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (rvCashout.getShimmerAdapter() != null) {

                    rvCashout.hideShimmerAdapter();
                }
                // Any failure, including a parse error, shows the same turn-on-internet dialog.
                GlobalMethods.Dialog(mActivity, "" + appPrefrence
                        .getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
            }

            @Override
            public void onNext(Response<WithDrawHistoryApiResponse> withDrawHistoryApiCallBackResult) {
                if (rvCashout.getShimmerAdapter() != null) {

                    rvCashout.hideShimmerAdapter();
                }
                totalAmount = 0;
                // Two levels must agree: the HTTP code must be 200, and the body's own status
                // string must equal "200" (case ignored). If the body status differs, the view
                // stays as onSubscribe left it: a zero balance and an empty list area.
                if (withDrawHistoryApiCallBackResult.code() == 200) {
                    if (withDrawHistoryApiCallBackResult.body() != null && withDrawHistoryApiCallBackResult.body().getStatus().equalsIgnoreCase("200")) {
                        // A new list is built for each response so the new adapter never shares
                        // its backing list with the adapter it replaces.
                        withDrawHistoryList = new ArrayList<>();
                        withDrawHistoryList.addAll(withDrawHistoryApiCallBackResult.body().getPayload().getData());
                        // With currency "C" and a balance of 5, this shows "C5.00". %.2f uses the
                        // default locale, so the decimal separator follows the device.
                        tvCreditBalance.setText(withDrawHistoryApiCallBackResult.body().getPayload().getCurrency() + String.format("%.2f", withDrawHistoryApiCallBackResult.body().getPayload().getCashout_balance()));

                        if (withDrawHistoryList.size() > 0 && withDrawHistoryList != null) {
                            tvNoCreditBalance.setVisibility(View.GONE);
                            rvCashout.setVisibility(View.VISIBLE);
                            // A new adapter is built for every successful response, and it carries
                            // that response's currency for the row amounts.
                            cashoutAdapter = new CashOutAdapter(withDrawHistoryList, withDrawHistoryApiCallBackResult.body().getPayload().getCurrency());
                            rvCashout.setAdapter(cashoutAdapter);
                        } else {
                            tvNoCreditBalance.setVisibility(View.VISIBLE);
                            rvCashout.setVisibility(View.GONE);

                        }
                    }
                    // This return keeps the error-body handling below for non-200 HTTP codes only.
                    return;
                }
                try {
                    if (withDrawHistoryApiCallBackResult.errorBody() != null) {
                        // Reading the error body can throw an IOException. The catch below turns
                        // that into the generic dialog instead of a crash.
                        GlobalMethods.errorResponseMsg(mActivity, withDrawHistoryApiCallBackResult.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GlobalMethods.Dialog(mActivity, "" + appPrefrence
                            .getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering here lets the next request or onDestroyView dispose this one. The
                // view is then reset to a zero balance with the shimmer list showing while the
                // request runs.
                disposables.add(d);
                tvCreditBalance.setText(appPrefrence.getString("USER_CURRENCYID") + "0.00");
                tvNoCreditBalance.setVisibility(View.GONE);
                rvCashout.setVisibility(View.VISIBLE);
                rvCashout.showShimmerAdapter();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar belongs to the host activity, so its title and back action are set again
        // each time this fragment resumes.
        setHeader();
    }

    private void setHeader() {
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_WITHDRAWAL_HISTORY"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is disposed and calls are cancelled before unbind nulls the views, so
        // no callback can reach a cleared field afterwards.
        disposables.clear();
        NetworkManager.getClient().dispatcher().cancelAll();
        unbinder.unbind();
    }

    /**
     * A tap anywhere on the row around a spinner opens that spinner's dropdown through
     * performClick.
     */
    @OnClick({R.id.rlSpMonth, R.id.rlSpYear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSpMonth:
                spMonth.performClick();
                break;
            case R.id.rlSpYear:
                spYear.performClick();
                break;
        }
    }

    /**
     * Binds one withdrawal per row, reusing the earning row layout with the restaurant name
     * hidden.
     */
    public class CashOutAdapter extends RecyclerView.Adapter<CashOutAdapter.CashOutViewHolder> {
        List<DataWithDrawHistoryApiResponse> arrayList = new ArrayList<>();
        String currency;

        public CashOutAdapter(List<DataWithDrawHistoryApiResponse> arrayList, String currency) {
            this.arrayList = arrayList;
            this.currency = currency;
        }

        @NonNull
        @Override
        public CashOutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_earning, parent, false);
            return new CashOutViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CashOutViewHolder holder, int position) {
            holder.tvRestauarntName.setVisibility(View.GONE);
            holder.tvOrderId.setText(arrayList.get(position).getWithdrawId());
            // Only status "paid" shows a plain amount. Any other status gets a leading minus, so
            // an amount of 12.5 in currency C shows "-C12.50".
            if (arrayList.get(position).getStatus().equals("paid")) {
                holder.tvOrderPrice.setText("" + currency + String.format("%.2f", arrayList.get(position).getAmount()));
            } else {
                holder.tvOrderPrice.setText("-" + currency + String.format("%.2f", arrayList.get(position).getAmount()));
            }
            // Turns a server timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss into a day/month/year
            // form with 12-hour time and an AM/PM marker.
            holder.tvDateTime.setText(GlobalMethods.changeDateFormat(arrayList.get(position).getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a"));
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class CashOutViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvOrderId)
            TextView tvOrderId;
            @BindView(R.id.tvRestauarntName)
            TextView tvRestauarntName;
            @BindView(R.id.tvDateTime)
            TextView tvDateTime;
            @BindView(R.id.tvOrderPrice)
            TextView tvOrderPrice;

            public CashOutViewHolder(@NonNull View itemView) {
                super(itemView);
                // The four row fields must be bound here, before onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
