/*
 * Shows one week's earning history for the signed-in user. The date range arrives in the fragment
 * arguments, and onViewCreated binds the views, sets up the toolbar and starts one earning-log
 * request for that range. While the request runs, the list shows a shimmer placeholder. On success
 * the response refills three lists that the adapters already hold: order logs, incentive logs and
 * the two summary tabs. The fragment then only needs to clear, refill and notify them. A
 * horizontal tab strip swaps the single vertical list between the order and incentive adapters,
 * and tapping an order row opens that order's detail screen.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.EarningTypeModel;
import com.zenderio.drivers.model.earningloghistoryresponse.DatumOrderEarningLog;
import com.zenderio.drivers.model.earningloghistoryresponse.EarningLogHistoryResponse;
import com.zenderio.drivers.model.earningloghistoryresponse.IncentiveEarningLog;
import com.zenderio.drivers.model.earningloghistoryresponse.OrderEarningLog;
import com.zenderio.drivers.utilis.GlobalMethods;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class EarningHistoryDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerEarningDetailList)
    ShimmerRecyclerView recyclerEarningDetailList;
    @BindView(R.id.tvTotalEarning)
    TextView tvTotalEarning;
    @BindView(R.id.tvNoEarningLogHistory)
    TextView tvNoEarningLogHistory;
    @BindView(R.id.tvWeekRange)
    TextView tvWeekRange;
    @BindView(R.id.rvEarningType)
    RecyclerView rvEarningType;
    @BindView(R.id.tvWeekEarnings)
    TextView tvWeekEarnings;
    /**
     * userType is fixed at "delivery_boy" and is passed unchanged as the user type of the earning
     * request; userid is filled from preferences in initiliase.
     */
    String userid, userType = "delivery_boy";
    private View view;
    /**
     * These lists are shared by reference with their adapters, so after setRecyclerView they are
     * only cleared and refilled in place; that is why notifyDataSetChanged is enough to refresh
     * what is shown.
     */
    private List<OrderEarningLog> earningLogList = new ArrayList<>();

    private List<IncentiveEarningLog> incentiveLogList = new ArrayList<>();

    private List<EarningTypeModel> earningTypeList = new ArrayList<>();

    private EarningHistoryDetailAdapter orderEarningAdapter;
    IncentiveHistoryDetailAdapter incentiveHistoryAdapter;
    EarningTypeAdapter earningTypeAdapter;
    /**
     * startDate and endDate are sent to the API as given, while displayDate is only shown in
     * tvWeekRange.
     */
    String startDate,endDate,displayDate;
    public EarningHistoryDetailFragment() {}
    /**
     * The dates go into a Bundle rather than fields so they survive when the system recreates the
     * fragment through the empty constructor; onCreate reads them back, and the lint warning about
     * a non-default constructor is suppressed.
     */
    @SuppressLint("ValidFragment")
    public EarningHistoryDetailFragment(String startDate, String endDate, String displayDate) {
        Bundle bundle = new Bundle();
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("displayDate", displayDate);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments (the empty constructor) the three dates stay null, and those nulls are
        // passed on to the request as they are.
        if (getArguments() != null) {
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
            displayDate = getArguments().getString("displayDate");
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_earning_history_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setHeader and initiliase, because both write to bound fields.
        ButterKnife.bind(this, view);
        setHeader();
        initiliase();

    }


    /**
     * Reuses the host activity's toolbar, so its title and back arrow are reset each time this
     * view is created; the arrow hands the click to the activity's back handling.
     */
    public void setHeader() {
        mActivity.tv_toolbar_title.setText(appPrefrence.getLanguageString("LBL_EARNING_HISTORY") + "");

        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
    }

    private void initiliase() {
        userid = appPrefrence.getUserId();
        tvWeekRange.setText(displayDate);
        // The lists are recreated here, before setRecyclerView hands them to the adapters, so
        // replacing them at this point is still seen by the adapters.
        earningTypeList = new ArrayList<>();
        incentiveLogList = new ArrayList<>();
        tvNoEarningLogHistory.setText(appPrefrence.getLanguageString("LBL_EARNING_LOG_HISTORY_NOT_AVAILABLE") + "");
        tvWeekEarnings.setText(appPrefrence.getLanguageString("LBL_THIS_WEEK_EARNINGS") + "");

        // Seeds the strip with one zero-valued order tab, marked selected, so it has content
        // before the response arrives; onNext replaces it with the real order and incentive tabs.
        earningTypeList.add(new EarningTypeModel("OrderEarning",appPrefrence.getLanguageString("LBL_ORDER_EARNING") + "",appPrefrence.getString("USER_CURRENCYID")+"","0.00",true));
        setRecyclerView();
    }
    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(
                mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerEarningDetailList.setLayoutManager(manager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvEarningType.setLayoutManager(layoutManager);

        recyclerEarningDetailList.setItemAnimator(new DefaultItemAnimator());
        // "$" is only the initial currency symbol; onNext overwrites the currency of both adapters
        // with the one from the response.
        orderEarningAdapter = new EarningHistoryDetailAdapter(earningLogList, mActivity, "$");
        recyclerEarningDetailList.setAdapter(orderEarningAdapter);

        // The incentive adapter is built now but is attached to the list only when tab 1 is
        // picked.
        incentiveHistoryAdapter = new IncentiveHistoryDetailAdapter(incentiveLogList,mActivity, "$");


        // The request starts before earningTypeAdapter exists, but results are delivered on the
        // main thread, which is still running this method, so onNext can only run after the
        // adapter is set.
        callEarningLogDetailApiList(userid, userType, startDate, endDate);

        earningTypeAdapter = new EarningTypeAdapter(earningTypeList);
        rvEarningType.setAdapter(earningTypeAdapter);
        earningTypeAdapter.setListener(new EarningTypeAdapter.OnItemClick() {
            @Override
            public void onPosition(int position) {

                // Position 0 is the order tab and 1 the incentive tab, matching the order in which
                // onNext adds them; each branch shows the empty-state text instead of the list
                // when its log list is empty, and any other position does nothing.
                if (position == 0) {
                    if (earningLogList.size() > 0 && earningLogList != null) {
                        recyclerEarningDetailList.setVisibility(View.VISIBLE);
                        tvNoEarningLogHistory.setVisibility(View.GONE);
                        recyclerEarningDetailList.setAdapter(orderEarningAdapter);
                    } else {
                        recyclerEarningDetailList.setVisibility(View.GONE);
                        tvNoEarningLogHistory.setVisibility(View.VISIBLE);
                    }
                } else if (position == 1) {
                    if (incentiveLogList.size() > 0 && incentiveLogList != null) {
                        Log.e("ince","ince");
                        recyclerEarningDetailList.setVisibility(View.VISIBLE);
                        tvNoEarningLogHistory.setVisibility(View.GONE);
                        recyclerEarningDetailList.setAdapter(incentiveHistoryAdapter);
                    } else {
                        recyclerEarningDetailList.setVisibility(View.GONE);
                        tvNoEarningLogHistory.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    private void callEarningLogDetailApiList(String userId, String userType, String startDate, String endDate) {

        // When offline, only a dialog is shown and no request is made, so the lists and the zero
        // placeholder tab stay as they are.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "",
                    appPrefrence.getLanguageString("LBL_OK") + "");
            return;
        }
        NetworkManager.createRetrofit().create(ApiService.class)
                .callEarningLogHistoryApi(
                        userId,
                        userType,
                        startDate,
                        endDate,
                        appPrefrence.getLanguageString("LANGUAGE_CODE") + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<EarningLogHistoryResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the list with shimmer placeholders while waiting; onNext and
                        // onError both hide them again.
                        tvNoEarningLogHistory.setVisibility(View.GONE);
                        recyclerEarningDetailList.setVisibility(View.VISIBLE);
                        recyclerEarningDetailList.showShimmerAdapter();
                    }

                    @Override
                    public void onNext(Response<EarningLogHistoryResponse> response) {
                        recyclerEarningDetailList.hideShimmerAdapter();
                        // Two checks apply: the HTTP code must be 200 and the body's own status
                        // string must be "200". An HTTP 200 with any other status leaves the
                        // screen unchanged apart from removing the shimmer.
                        if (response.code() == 200) {
                            if (response.body() != null
                                    && response.body().getStatus().equalsIgnoreCase("200")) {
                                earningLogList.clear();
                                earningTypeList.clear();
                                incentiveLogList.clear();
                            // The total is the currency text followed by the amount at two
                            // decimals, e.g. currency "$" and total 12.5 give "$12.50".
                            tvTotalEarning.setText(response.body().getPayload().getCurrency()+String.format("%.2f",response.body().getPayload().getTotalEarning()));
                                orderEarningAdapter.currency = response.body().getPayload().getCurrency();
                                incentiveHistoryAdapter.currency = response.body().getPayload().getCurrency();

                                // Refills in place the lists cleared above, so the adapters
                                // holding these same instances see the new rows.
                                earningLogList.addAll(response.body().getPayload().getOrderEarningLog());
                                // Tabs are rebuilt in the order OrderEarning (selected) then
                                // IncentiveEarning, which gives the positions 0 and 1 that the tab
                                // listener checks.
                                earningTypeList.add(new EarningTypeModel("OrderEarning", appPrefrence.getLanguageString("LBL_ORDER_EARNING") + "",response.body().getPayload().getCurrency()+""
                                        ,String.format("%.2f",response.body().getPayload().getOrderEarning()),true));
                                incentiveLogList.addAll(response.body().getPayload().getIncentiveEarningLog());
                                earningTypeList.add(new EarningTypeModel("IncentiveEarning", appPrefrence.getLanguageString("LBL_INCENTIVE_EARNING") + "", response.body().getPayload().getCurrency() + ""
                                        , String.format("%.2f", response.body().getPayload().getIncentiveEarning()), false));

                                earningTypeAdapter.notifyDataSetChanged();

                                if (incentiveLogList.size() > 0 && incentiveLogList != null) {
                                    Log.e("incentive", "onNext: incentive");
                                    incentiveHistoryAdapter.notifyDataSetChanged();
                                }
                                // List visibility here follows the order logs only, since the
                                // order tab is the one marked selected after loading.
                                if (earningLogList.size() > 0 && earningLogList != null) {
                                    tvNoEarningLogHistory.setVisibility(View.GONE);
                                    recyclerEarningDetailList.setVisibility(View.VISIBLE);
                                    // Sets the clicked flag on the first order group before the
                                    // adapter redraws.
                                    earningLogList.get(0).setClicked(true);
                                    orderEarningAdapter.notifyDataSetChanged();
                                    // groupPosition indexes the group in earningLogList and pos
                                    // the entry inside that group's data; that entry's order id is
                                    // passed to the order-detail fragment.
                                    orderEarningAdapter.setListener(new EarningHistoryDetailAdapter.onItemClick() {
                                        @Override
                                        public void select(int groupPosition, int pos) {
                                            String orderId = earningLogList.get(groupPosition).getData().get(pos).getOrderId();
                                            Log.e("OrderID===>", "orderId==>" + orderId);
                                            mActivity.setFragment(new EarningOrderDetailFragment(orderId), true);
                                        }
                                    });

                                } else {
                                    tvNoEarningLogHistory.setVisibility(View.VISIBLE);
                                    recyclerEarningDetailList.setVisibility(View.GONE);
                                }
                            }

                        } else {

                            // For a non-200 HTTP code, the raw error body is handed to
                            // errorResponseMsg. If reading it throws, a generic server-problem
                            // dialog appears instead, and with no error body nothing is shown.
                            try {
                                if (response.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(),
                                            appPrefrence.getLanguageString("LBL_OK") + "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(mActivity,
                                        appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM") + "",
                                        appPrefrence.getLanguageString("LBL_OK") + ""
                                );
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("e--", "e--" + e.getLocalizedMessage());
                        recyclerEarningDetailList.hideShimmerAdapter();
                        // The dialog is raised only while the fragment is still attached to its
                        // activity.
                        if (isAdded()) {
                            GlobalMethods.Dialog(mActivity,
                                    appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM") + "",
                                    appPrefrence.getLanguageString("LBL_OK") + ""
                            );
                        }
                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }

    @OnClick({})
    public void OnClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the dispatcher of the client from
        // NetworkManager.getClient(), so any call still held there is dropped when the screen is
        // destroyed.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
