/*
 * Lists the signed-in user's login history for a month and year chosen with two spinners, and
 * opens the weekly detail screen when a row is tapped. initiliase builds the twelve localized
 * month entries and a five-year list ending at the current year, and sets mMonth and mYear to
 * today's month and year. It then wires up the spinners and the list. The initial setRecyclerView
 * call and each spinner selection go through callLoginHistoryApi with mMonth and mYear, and the
 * CompositeDisposable lets only the newest request deliver results. Results pass through
 * setLoginHistoryResponse, which switches between the list and an empty-state label.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.zenderio.drivers.model.loginhistoryapiresponse.Log_LoginHistoryApiResponse;
import com.zenderio.drivers.model.loginhistoryapiresponse.LoginHistoryApiResponse;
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

public class LoginHistoryFragment extends BaseFragment {
    /**
     * Created in setRecyclerView over loginHistoryList; the row-click listener reads that same
     * field by position.
     */
    LoginHistoryAdapter adapter;
        @BindView(R.id.tvSpMonth)
        TextView tvSpMonth;
        @BindView(R.id.tvSpYear)
        TextView tvSpYear;
        @BindView(R.id.spMonth)
        NDSpinner spMonth;
        @BindView(R.id.spYear)
        NDSpinner spYear;
        @BindView(R.id.rlSpMonth)
        RelativeLayout rlSpMonth;
        @BindView(R.id.rlSpYear)
        RelativeLayout rlSpYear;
        @BindView(R.id.imgSpMonth)
        ImageView imgSpMonth;
        @BindView(R.id.imgSpYear)
        ImageView imgSpYear;
        @BindView(R.id.recyclerLoginHostory)
        ShimmerRecyclerView recyclerLoginHostory;
        @BindView(R.id.tvNoLoginHistory)
        TextView tvNoLoginHistory;
        /**
         * Backed by monthNameList and yearList, whose positions line up with monthModelList and
         * yearList in the selection listeners.
         */
        private ArrayAdapter<String> adapterMonth, adapterYear;
        List<Log_LoginHistoryApiResponse> loginHistoryList = new ArrayList<>();
        /**
         * Month names paired with two-digit numbers "01" to "12"; position i holds month i+1,
         * which both the selection listener and setSelection rely on.
         */
        List<MonthModel> monthModelList = new ArrayList<>();
        /**
         * currentmonth is kept at two digits so it can be compared with the month numbers sent to
         * the API.
         */
        private String currentdate, currentmonth, currentyear;
        List<String> monthNameList = new ArrayList<>(), yearList = new ArrayList<>();
        /**
         * The month and year of the next request; each spinner updates only its own value and
         * sends the other one unchanged.
         */
        String mMonth, mYear;
        /**
         * Holds the subscription of the request in flight; callLoginHistoryApi clears it before
         * each new call.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_login_history, container, false);
        }
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Binding must come before setHeader and initiliase, because both read the bound
            // views.
            ButterKnife.bind(this, view);
            setHeader();
            initiliase();
        }

        /**
         * Sets the localized title and makes the left toolbar icon a menu button that opens the
         * side menu from the left.
         */
        public void setHeader() {
            mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_LOGIN_HISTORY"));
            mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
            mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                }
            });

        }

        private void initiliase() {
            // The lists are rebuilt each time the view is created, so returning to this screen
            // does not append a second set of months and years.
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
            for (int i = 0; i < monthModelList.size(); i++) {
                monthNameList.add(monthModelList.get(i).getmMonthName());
            }
            Calendar cal = Calendar.getInstance();
            currentyear = String.valueOf(cal.get(Calendar.YEAR));
            // Calendar.MONTH counts from zero, so one is added: a MONTH of 2 gives "3", which the
            // check below pads to "03".
            currentmonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
            currentdate = String.valueOf(cal.get(Calendar.DATE));
            if (currentmonth.length() ==1){
                currentmonth ="0"+currentmonth;
            }
            // Five years, newest first: a current year Y gives Y, Y-1, Y-2, Y-3, Y-4, so position
            // 0 is the current year.
            for (int i = 0; i < 5; i++) {
                yearList.add(String.valueOf(cal.get(Calendar.YEAR) - i));
            }
            Log.e("current", "Date " + currentdate);
            Log.e("current", "Month" + currentmonth);
            Log.e("current", "Year " + currentyear);
            // Until a spinner reports a choice, requests use the current month and year.
            mMonth=currentmonth;
            mYear=currentyear;
            tvNoLoginHistory.setText(""+appPrefrence.getLanguageString("LBL_LOGIN_HISTORY_NOT_AVAILABLE_FOR_MONTH"));
            // this method sets up adapter for spinners
            setSpinnerAdapter();
            // this method sets up recyclerView
            setRecyclerView();
        }

        /**
         * this method sets adapters to spinner
         */
        private void setSpinnerAdapter() {
            adapterMonth = new ArrayAdapter<>(getActivity(),R.layout.spinner_item_view, monthNameList);
            spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions map straight into monthModelList because the adapter shows
                    // monthNameList, which was built from it in the same order.
                    mMonth  = monthModelList.get(position).getmMonthNumber();
                    tvSpMonth.setText(""+monthModelList.get(position).getmMonthName());
                    // Every month choice triggers a fresh request, including any callback fired
                    // for the initial setSelection.
                    callLoginHistoryApi(appPrefrence.getUserId(),mMonth, mYear);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            adapterMonth.setDropDownViewResource(R.layout.spinner_dropdown_view);
            spMonth.setAdapter(adapterMonth);
            // Selects the current month: "03" parses to 3 and becomes index 2, the third entry.
            // The year spinner gets no setSelection, so it stays on position 0, which is already
            // the current year.
            spMonth.setSelection(Integer.parseInt(currentmonth)-1);

            adapterYear = new ArrayAdapter<>(getActivity(),R.layout.spinner_item_view, yearList);
            spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // mYear takes the displayed string directly, since yearList holds plain year
                    // numbers.
                    mYear= yearList.get(position);
                    tvSpYear.setText(yearList.get(position));
                    callLoginHistoryApi(appPrefrence.getUserId(),mMonth, mYear);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            adapterYear.setDropDownViewResource(R.layout.spinner_dropdown_view);
            spYear.setAdapter(adapterYear);
        }
        /**
         * Sets up the list, its row-click handling and the first request for mMonth and mYear.
         */
        public void setRecyclerView(){

            //set the layoutManger of the recyclerView
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            recyclerLoginHostory.setLayoutManager(linearLayoutManager);
            // now set the adapter to recyclerView
            adapter = new LoginHistoryAdapter(loginHistoryList, mActivity);
            recyclerLoginHostory.setAdapter(adapter);
            adapter.setListener(new LoginHistoryAdapter.onItemClick() {
                @Override
                public void select(int position) {
                    // Tapping a row marks only that row as clicked, clears the mark on every other
                    // row, and then redraws the list.
                    if (loginHistoryList.size() > 0 && loginHistoryList != null) {
                        for (int i = 0; i < loginHistoryList.size(); i++) {
                            if (position == i){
                                if (!loginHistoryList.get(position).isClicked()){
                                    loginHistoryList.get(position).setClicked(true);
                                }
                            }else {
                                loginHistoryList.get(i).setClicked(false);
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // The tapped row's start and end dates become the detail screen's week and
                        // are passed through its two-argument constructor.
                        String strWeekStartDate = loginHistoryList.get(position).getStartDate();
                        String strWeekEndDate = loginHistoryList.get(position).getEndDate();
                        mActivity.setFragment(new LoginHistoryDetailFragment(strWeekStartDate,strWeekEndDate),true);
                    }
                }
            });
            // This first request runs once from here; later requests come from the spinner
            // listeners.
            callLoginHistoryApi(appPrefrence.getUserId(),mMonth,mYear);

        }
        /**
         * The wrapping layouts forward taps to their spinners, so tapping anywhere in the area
         * opens the dropdown.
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

        /**
         * this method calls the login history list api
         */
        public void callLoginHistoryApi(String user_id,String month,String year){
            // Without a connection only a dialog is shown, no request is sent, and the list keeps
            // its previous content.
            if (!GlobalMethods.isInternetAvailable(mActivity)) {
                GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                        "" + appPrefrence.getLanguageString("LBL_OK"));
            }else {
                // Disposing the previous subscription first means a slower response for an earlier
                // month or year can no longer reach onNext and overwrite the newer one.
                disposables.clear();
                ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
                api.callLoginHistoryListApi(month,year,user_id,""+ appPrefrence.getLanguageString("LANGUAGE_CODE"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<LoginHistoryApiResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The empty-state label is hidden and the list is shown while
                                // loading, so the shimmer placeholder stays visible even after an
                                // earlier empty result.
                                disposables.add(d);
                                tvNoLoginHistory.setVisibility(View.GONE);
                                recyclerLoginHostory.setVisibility(View.VISIBLE);
                                recyclerLoginHostory.showShimmerAdapter();
                            }
                            @Override
                            public void onNext(Response<LoginHistoryApiResponse> response) {
                                recyclerLoginHostory.hideShimmerAdapter();
                                // Results are applied only for HTTP 200 with a body status of
                                // "200" ignoring case and a non-null payload. The month passed on
                                // is the value captured for this request, not mMonth.
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")){
                                        if (response.body().getPayload() != null){
                                            setLoginHistoryResponse(response.body().getPayload().getLogs(),month);
                                            }
                                    }
                                }else {
                                    // The error body is read as text and handed to
                                    // errorResponseMsg; if that throws, the connection dialog
                                    // appears instead.
                                    try{
                                        if (response.errorBody() != null) {
                                            Log.e("ExceptionHERE","Exce");
                                            GlobalMethods.errorResponseMsg(mActivity,response.errorBody().string(),
                                                    ""+appPrefrence.getLanguageString("LBL_OK"));
                                        }
                                    }catch (Exception e){
                                        Log.e("ExceptionHERE","ExceptionHERE==>"+e.getLocalizedMessage());
                                        e.printStackTrace();
                                        GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                                                ""+appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Only logs the error and hides the shimmer; unlike the detail
                                // screen, no dialog is shown here.
                                Log.e("ExceptionHERE","ExceptionHERE==>"+e.getLocalizedMessage());
                                recyclerLoginHostory.hideShimmerAdapter();
                            }
                            @Override
                            public void onComplete() {
                                recyclerLoginHostory.hideShimmerAdapter();
                            }
                        });
            }
        }
        /**
         * The parameter hides the field of the same name, so the list passed here goes to the
         * adapter rather than straight into the field.
         */
        private void setLoginHistoryResponse(List<Log_LoginHistoryApiResponse>loginHistoryList,String month){
            if (loginHistoryList != null && loginHistoryList.size() > 0) {
                recyclerLoginHostory.setVisibility(View.VISIBLE);
                tvNoLoginHistory.setVisibility(View.GONE);
                // Only the month strings are compared, for example "03" against "03"; on a match
                // the first row is marked as clicked before the adapter receives the list.
                if (currentmonth.equals(month)){
                    loginHistoryList.get(0).setClicked(true);
                }
                adapter.updateList(loginHistoryList);
            }else {
                recyclerLoginHostory.setVisibility(View.GONE);
                tvNoLoginHistory.setVisibility(View.VISIBLE);

            }
        }
        @Override
        public void onDestroy() {
            super.onDestroy();

            // Cancels every queued and running call on the dispatcher of the client returned by
            // NetworkManager.getClient() once this screen is destroyed.
            NetworkManager.getClient().dispatcher().cancelAll();
                }

        }
