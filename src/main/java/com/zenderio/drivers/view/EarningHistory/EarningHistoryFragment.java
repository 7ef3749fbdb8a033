/*
 * Shows a driver's earnings for a chosen month and year, with two spinners to pick the period.
 * Each selection requests the earning history for the month number, year, user id and language
 * code. onViewCreated binds the views and sets the toolbar, then builds the month and year lists,
 * fills the spinners and makes the first request. The chosen period lives in mMonth and mYear,
 * which both spinner listeners read and write, so changing one spinner reuses the other's last
 * value. Each successful response replaces the total, the list and its adapter, or shows the empty
 * message instead.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.special.ResideMenu.ResideMenu;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.MonthModel;
import com.zenderio.drivers.model.earningapiresponse.EarningApiReponse;
import com.zenderio.drivers.model.earningapiresponse.Log_EarningApiReponse;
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

public class EarningHistoryFragment extends BaseFragment {

    @BindView(R.id.tvTotalEarning)
    TextView tvTotalEarning;
    @BindView(R.id.tvNoEarningHistory)
    TextView tvNoEarningHistory;
    @BindView(R.id.recyclerEarning)
    ShimmerRecyclerView recyclerEarning;
    @BindView(R.id.rlSpMonth)
    RelativeLayout rlSpMonth;
    @BindView(R.id.rlSpYear)
    RelativeLayout rlSpYear;
    @BindView(R.id.spMonth)
    NDSpinner spMonth;
    @BindView(R.id.spYear)
    NDSpinner spYear;
    @BindView(R.id.tvSpMonth)
    TextView tvSpMonth;
    @BindView(R.id.tvSpYear)
    TextView tvSpYear;
    @BindView(R.id.tvTotalEarningsLBL)
    TextView tvTotalEarningsLBL;
    @BindView(R.id.imgSpMonth)
    ImageView imgSpMonth;
    @BindView(R.id.imgSpYear)
    ImageView imgSpYear;

    /**
     * initiliase replaces these lists with new instances, so the values set here are only used
     * until the view is created.
     */
    List<MonthModel> monthModelList = new ArrayList<>();
    List<String> monthNameList = new ArrayList<>();
    List<String> yearList = new ArrayList<>();

    /**
     * Holds the rows of the latest successful response and is swapped for a new list on each
     * response. The row click listener indexes into it, and the adapter is built from the same
     * list at the same time, so positions match that adapter.
     */
    List<Log_EarningApiReponse> earningList =new ArrayList<>();
    private EarningHistoryAdapter adapter;

    private ArrayAdapter<String> adapterMonth, adapterYear;
    /**
     * mMonth is a two-digit month number as in MonthModel ("01" to "12"), and mYear is a string
     * taken from yearList or the calendar; together they are the period sent to the API.
     */
    private String mMonth, mYear, currentdate, currentmonth, currentyear;
    /**
     * Tracks the in-flight request so that a new request can dispose of the previous one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_earning_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initiliase, which sets text on the bound views and fills the
        // spinners.
        ButterKnife.bind(this, view);

        setHeader();
        initiliase();

    }

    public void setHeader() {
        // The toolbar views belong to the host activity, so the title and the left button are set
        // again each time this fragment's view is created.
        mActivity.tv_toolbar_title.setText(""+appPrefrence.getLanguageString("LBL_EARNING_HISTORY"));

        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
    }

    private void initiliase() {

        yearList = new ArrayList<>();
        monthModelList = new ArrayList<>();
        monthNameList = new ArrayList<>();

        // The order of entries matters because spinner position i maps to month i + 1, and both
        // setSelection and onItemSelected rely on that mapping.
        monthModelList.add(new MonthModel( ""+appPrefrence.getLanguageString("LBL_JANUARY"), "01"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_FEBRUARY"), "02"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_MARCH"), "03"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_APRIL"), "04"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_MAY"), "05"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_JUNE"), "06"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_JULY"), "07"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_AUGUST"), "08"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_SEPTEMBER"), "09"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_OCTOBER"), "10"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_NOVEMBER"), "11"));
        monthModelList.add(new MonthModel(""+appPrefrence.getLanguageString("LBL_DECEMBER"), "12"));

        for (int j = 0; j < monthModelList.size(); j++) {
            monthNameList.add(monthModelList.get(j).getmMonthName());
        }

        //Setting Current Month and Year in Spinner
        Calendar c = Calendar.getInstance();
        currentyear = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, which is padded below to "03" to
        // match the MonthModel numbers.
        currentmonth = String.valueOf(c.get(Calendar.MONTH) + 1);
        currentdate = String.valueOf(c.get(Calendar.DATE));

        if (currentmonth.length() == 1){
            currentmonth = "0"+currentmonth;
        }
        // Offers the current year and the four before it, newest first. For year Y the list is Y,
        // Y-1, Y-2, Y-3, Y-4, so position 0 is the current year.
        for (int i = 0; i < 5; i++) {
            yearList.add(String.valueOf(c.get(Calendar.YEAR) - i));
        }
        Log.e("current", "Date " + currentdate);
        Log.e("current", "Month" + currentmonth);
        Log.e("current", "Year " + currentyear);

        // Seeds the period with today's month and year so that the request from setRecyclerView
        // asks for the current month.
        mMonth = currentmonth;
        mYear = currentyear;

        tvNoEarningHistory.setText(""+appPrefrence.getLanguageString("LBL_EARNING_HISTORY_NOT_AVAILAE_FOR_MONTH"));

        tvTotalEarningsLBL.setText(""+appPrefrence.getLanguageString("LBL_TOTAL_EARNINGS"));

        // Both calls can start requests, the spinners through their selection listeners and
        // setRecyclerView directly; disposables.clear in callEarningApiList keeps only the latest
        // one.
        setSpinnerAdapter();
        setRecyclerView();
    }

    private void setSpinnerAdapter() {
        adapterMonth = new ArrayAdapter<String>(mActivity, R.layout.spinner_item_view, monthNameList);
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Position i indexes monthModelList directly because the adapter was built from
                // monthNameList in the same order. The year comes from mYear, so the year
                // spinner's last choice is kept.
                mMonth = monthModelList.get(i).getmMonthNumber();
                tvSpMonth.setText(""+monthModelList.get(i).getmMonthName());
                callEarningApiList(mMonth, mYear,appPrefrence.getUserId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        adapterMonth.setDropDownViewResource(R.layout.spinner_dropdown_view);
        spMonth.setAdapter(adapterMonth);
        // For month "03", parseInt gives 3, so position 2 is selected, which is the third entry.
        spMonth.setSelection(Integer.parseInt(currentmonth) - 1);

        adapterYear = new ArrayAdapter<String>(mActivity, R.layout.spinner_item_view, yearList);
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Reads the year string straight from yearList, where position 0 is the current
                // year.
                mYear = yearList.get(i);
                tvSpYear.setText(yearList.get(i));
                callEarningApiList(mMonth, mYear,appPrefrence.getUserId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapterYear.setDropDownViewResource(R.layout.spinner_dropdown_view);
        spYear.setAdapter(adapterYear);

    }

    public void setRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerEarning.setLayoutManager(linearLayoutManager);
        recyclerEarning.setItemAnimator(new DefaultItemAnimator());
        // Requests the stored period once the layout manager is set, so the shimmer placeholder
        // can be shown in a laid-out list.
        callEarningApiList(mMonth, mYear,appPrefrence.getUserId());

    }

    private void callEarningApiList(String month, String year, String driverId) {
        // Without a connection only a dialog is shown, and the current list and total stay as they
        // were.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), ""+appPrefrence.getLanguageString("LBL_OK"));
        } else {
            // clear disposes the previous subscription, so a response for an older month or year
            // can no longer update the views after a new selection.
            disposables.clear();
            // The call runs on the io scheduler and its result comes back on the main thread,
            // where the views are touched.
            NetworkManager.createRetrofit().create(ApiService.class).callEarningHistoryDateApi(month, year,
                    driverId, ""+appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<EarningApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // onSubscribe runs before any result arrives, so the shimmer
                            // placeholder shows during loading and the empty message is hidden.
                            disposables.add(d);
                            tvNoEarningHistory.setVisibility(View.GONE);
                            recyclerEarning.setVisibility(View.VISIBLE);
                            recyclerEarning.showShimmerAdapter();
                        }

                        @Override
                        public void onNext(Response<EarningApiReponse> value) {
                            recyclerEarning.hideShimmerAdapter();
                            // The list updates only when the HTTP code and the body's own status
                            // string are both 200. With a 200 and a null body, or with any other
                            // status, nothing happens after the shimmer is hidden.
                            if (value.code() == 200) {
                                if (value.body() != null) {
                                    if (value.body().getStatus().equalsIgnoreCase("200")) {
                                        // A new list is built for each response. The total then
                                        // reads the payload currency followed by the amount to two
                                        // decimals, so 12.5 becomes "12.50" after the currency;
                                        // String.format uses the default locale, so the decimal
                                        // separator can vary.
                                        earningList =new ArrayList<>();
                                        /*Set Total Earning*/
                                        tvTotalEarning.setText(value.body().getPayload().getCurrency() + String.format("%.2f", value.body().getPayload().getTotalEaning()));
                                        earningList.addAll(value.body().getPayload().getLogs());
                                        if (earningList.size() > 0 && earningList != null) {
                                            tvNoEarningHistory.setVisibility(View.GONE);
                                            recyclerEarning.setVisibility(View.VISIBLE);
                                            // A new adapter is created for each response instead
                                            // of updating the old one, and the click listener is
                                            // attached to it afterwards.
                                            adapter = new EarningHistoryAdapter( earningList,mActivity);
                                            recyclerEarning.setAdapter(adapter);
                                            adapter.setListener(new EarningHistoryAdapter.onItemClick() {
                                                @Override
                                                public void select(int pos) {
                                                    // Tapping a row with zero or negative earnings does
                                                    // nothing. Otherwise the detail fragment gets that
                                                    // row's start date, end date and weeks.
                                                    if (earningList.get(pos).getEaning() > 0) {
                                                        mActivity.setFragment(new EarningHistoryDetailFragment(earningList.get(pos).getStartDate(), earningList.get(pos).getEndDate(), earningList.get(pos).getWeeks()), true);
                                                    }
                                                }
                                            });
                                        } else {
                                            tvNoEarningHistory.setVisibility(View.VISIBLE);
                                            recyclerEarning.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // A non-200 response shows the server's error body through
                                // errorResponseMsg. Reading the body with string() can throw, and
                                // any exception falls back to the internet dialog.
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, value.errorBody().string(), ""+appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), ""+appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            recyclerEarning.hideShimmerAdapter();
                            // isAdded skips the dialog if the fragment is no longer attached when
                            // the failure arrives.
                            if (isAdded()) {
                                GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), ""+appPrefrence.getLanguageString("LBL_OK"));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all queued and running calls on the dispatcher of the client returned by
        // NetworkManager.getClient.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * The surrounding layouts act as larger tap targets, and a click on either one opens the
     * matching spinner's dropdown through performClick.
     */
    @OnClick({R.id.rlSpMonth, R.id.rlSpYear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSpMonth:
                spMonth.performClick();
                break;
            case R.id.rlSpYear:
                spYear.performClick();
                break;
        }
    }
}
