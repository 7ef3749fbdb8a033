/*
 * Shows a driver's past orders for one day, starting with today and changing when a date is
 * picked. onViewCreated builds today's date as a yyyy-MM-dd string, sets up the toolbar and list,
 * and requests that day's orders. onDateSet builds the same kind of string from the picker and
 * requests again. callPastOrderListApi fetches on an IO thread and updates the count label, list
 * and empty-state label on the main thread. The fragment field pastOrderList is shared between the
 * response handler and the item-click listener. The CompositeDisposable holds the one live request
 * and is cleared before each new fetch and when the view is destroyed.
 */
package com.zenderio.drivers.view.OrderHistory;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.special.ResideMenu.ResideMenu;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.pastorderhistoryapiresponse.PastOrderHistory;
import com.zenderio.drivers.model.pastorderhistoryapiresponse.Payload_PastOrderHistory;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Receives the picked date through onDateSet, because the fragment itself is passed as the
 * picker's listener.
 */
public class OrderHistoryFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    private View mRootView;
    Unbinder unbinder;
    @BindView(R.id.fMenuItem_rv)
    ShimmerRecyclerView mRecyclerView;
    OrderHistoryAdapter adapter;
    @BindView(R.id.fOrderHistory_txtNoOfOrder)
    TextView mTxtNoOfOrder;
    @BindView(R.id.fOrderHistory_txtChangeDate)
    TextView mTxtChangeDate;
    @BindView(R.id.fOrderHistory_txtNoOrder)
    TextView mTxtNoOrder;


    /**
     * Zero-padded parts of the starting date, so that currentApidate always has the two-digit
     * yyyy-MM-dd form.
     */
    private String mYear, mMonth, mDate;
    /**
     * Replaced with a fresh list on each non-empty response. The item-click listener reads
     * positions from whichever list this field holds at click time.
     */
    List<Payload_PastOrderHistory> pastOrderList = new ArrayList<>();
    private CustomProgressBar progressBar = new CustomProgressBar();
    private String currentyear;
    private String currentmonth;
    private String currentdate;
    /**
     * Today's request date, compared with each response's date to choose between the "today" and
     * plain order-count labels.
     */
    String currentApidate="";
    private String languagecode = "";
    /**
     * Holds the subscription of the running request so it can be cut off when a new date is
     * requested or the view goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_order_history, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Concatenating with "" turns a null preference value into the text "null" instead of
        // passing null to the API.
        languagecode = "" + appPrefrence.getLanguageString("LANGUAGE_CODE");
        Calendar now = Calendar.getInstance();
        currentyear = String.valueOf(now.get(Calendar.YEAR));
        currentmonth = String.valueOf(now.get(Calendar.MONTH) + 1);
        currentdate = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
        // Calendar months are zero-based, so 1 was added above, and single digits get a leading
        // zero. For example, month 3 becomes "03" and day 7 becomes "07".
        if (currentmonth.length()==1){
            currentmonth="0"+currentmonth;
        }
        if (currentdate.length()==1){
            currentdate="0"+currentdate;
        }
        mYear = currentyear;
        mMonth = currentmonth;
        mDate = currentdate;

        // Gives the API date string, then the same string reformatted for display on the
        // change-date label.
        currentApidate=mYear+"-"+mMonth+"-"+mDate;
        mTxtChangeDate.setText(GlobalMethods.changeDateForDateFormat(currentApidate));

        setLabel();
        setHeader();
        setRecyclerView();
        // Requires setRecyclerView to have run first, because the response handler calls
        // adapter.addOrderList.
        callPastOrderListApi(appPrefrence.getUserId(), currentApidate, languagecode);

    }

    private void setLabel() {
        mTxtNoOrder.setText(appPrefrence.getLanguageString("LBL_NO_ORDER_FOR_THIS_DATE"));

    }

    /**
     * Changes the host activity's shared toolbar: it hides the on/off button and makes the left
     * icon open the side menu.
     */
    public void setHeader() {
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_ORDER_HISTORY"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });

    }


    /**
     * The adapter starts out with the empty pastOrderList, and responses give it new lists through
     * addOrderList.
     */
    public void setRecyclerView() {
        adapter = new OrderHistoryAdapter(getContext(), pastOrderList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setListener(new OrderHistoryAdapter.onItemClick() {
            @Override
            public void select(int position) {
                // Only orders whose status is exactly "delivered" open the detail screen, which
                // gets the order id as the "ORDERID" string argument. Taps on other rows do
                // nothing.
                if (pastOrderList.get(position).getStatus().equals("delivered")){
                    Fragment fragment = new OrderHistoryDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("ORDERID", "" + pastOrderList.get(position).getOrderId());
                    fragment.setArguments(bundle);
                    mActivity.setFragment(fragment,true);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbinding stops a late response from touching view fields that unbind is
        // about to set to null.
        disposables.clear();
        unbinder.unbind();

    }

    /**
     * Reached through the binding class's click listener on the change-date label.
     */
    @OnClick({R.id.fOrderHistory_txtChangeDate})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.fOrderHistory_txtChangeDate:
                openDatePicker();
                break;
        }
    }

    public void openDatePicker() {

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                OrderHistoryFragment.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Stops the picker from offering dates after the current moment.
        dpd.setMaxDate(now);

        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("DatePicker", "Dialog was cancelled");

            }
        });
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");

    }

    /**
     * Holds the last picked date in API form and is set only by onDateSet.
     */
    String apidate = "";

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = "";
        // monthOfYear is zero-based, so 9, 10 and 11 become months 10, 11 and 12, which already
        // have two digits. Other months and any day below 10 get a leading "0". For example,
        // monthOfYear 2 with dayOfMonth 5 gives "-03-05".
        if (monthOfYear == 10 || monthOfYear == 11 || monthOfYear == 9) {
            if (dayOfMonth < 10) {
                date = "" + year + "-" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
            } else {
                date = "" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        } else {
            if (dayOfMonth < 10) {
                date = "" + year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
            } else {
                date = "" + year + "-" + "0" + (monthOfYear + 1) + "-" + dayOfMonth;
            }
        }
        apidate = date;
        date=GlobalMethods.changeDateForDateFormat(date);
        mTxtChangeDate.setText(""+date);
        Log.e("date_selected ", "date_selected===" + date);

        // Hides the old count and empty-state label, and shows the list again, before the new
        // request's shimmer appears.
        mTxtNoOfOrder.setVisibility(View.INVISIBLE);
        mTxtNoOrder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        callPastOrderListApi("" + appPrefrence.getUserId(), "" + apidate, languagecode); // API call of past order list
    }

    private void callPastOrderListApi(String mUserId, final String mApidate, String languageCode) {
        // Drops any request still running so that an older date's response cannot overwrite the
        // newly requested date.
        disposables.clear();
        // With no connection, only a dialog is shown and the list is left as it was.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else
            NetworkManager.createRetrofit().create(ApiService.class).callPastOrderListApi(mUserId, mApidate, languageCode).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<PastOrderHistory>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription here, before any result arrives, lets a
                            // later clear() cancel it.
                            disposables.add(d);
                            mRecyclerView.showShimmerAdapter();
                        }

                        @Override
                        public void onNext(Response<PastOrderHistory> responseBody) {
                            Log.e("CodeHere", "OrderHistory===>" + responseBody.code());
                            mRecyclerView.hideShimmerAdapter();
                            if (responseBody.code() == 200) {
                                if (responseBody.body() != null) {
                                    // Besides the HTTP code, the body's own status field must be
                                    // the string "200". If it is not, or the body or payload is
                                    // null, the views stay as they were apart from the hidden
                                    // shimmer.
                                    if (responseBody.body().getStatus().equalsIgnoreCase("200")) {
                                        if (responseBody.body().getPayload() != null) {
                                            // A new list is used instead of reusing the old one,
                                            // so the adapter and click listener both move to the
                                            // new data.
                                            pastOrderList = new ArrayList<>();
                                            pastOrderList.addAll(responseBody.body().getPayload());
                                            if (pastOrderList.size() > 0 && pastOrderList != null) {
                                                // The "today" label is chosen only when the
                                                // requested date string equals the one built in
                                                // onViewCreated.
                                                if (mApidate.equalsIgnoreCase(currentApidate)) {
                                                    mTxtNoOfOrder.setText(pastOrderList.size()+" "+appPrefrence.getLanguageString("LBL_ORDER_TODAY"));

                                                } else {
                                                    mTxtNoOfOrder.setText(pastOrderList.size()+" "+appPrefrence.getLanguageString("LBL_ORDER"));
                                                }
                                                mTxtNoOfOrder.setVisibility(View.VISIBLE);
                                                mRecyclerView.setVisibility(View.VISIBLE);
                                                mTxtNoOrder.setVisibility(View.GONE);

                                                adapter.addOrderList(pastOrderList);
                                            } else {
                                                // An empty payload hides the list and shows the
                                                // no-order label. The adapter keeps its previous
                                                // list.
                                                mRecyclerView.setVisibility(View.GONE);
                                                mTxtNoOrder.setVisibility(View.VISIBLE);
                                                mTxtNoOfOrder.setText("");
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Any HTTP code other than 200 shows the server's error body. If
                                // reading that body throws, the no-internet dialog is shown
                                // instead.
                                try {
                                    if (responseBody.errorBody() != null) {
                                        Log.e("ExceptionHERE", "Exce");
                                        GlobalMethods.errorResponseMsg(mActivity, responseBody.errorBody().string() ,""+ appPrefrence.getLanguageString("LBL_OK"));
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
                            Log.e("ExceptionHERE", "ExceptionHERE==>" + e.getLocalizedMessage());
                            // A transport failure hides the list and shows the same no-internet
                            // dialog used for a missing connection.
                            mRecyclerView.hideShimmerAdapter();
                            mRecyclerView.setVisibility(View.GONE);
                            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            mRecyclerView.hideShimmerAdapter();
                        }
                    });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every queued and running call on the client returned by
        // NetworkManager.getClient(), not only this fragment's request.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
