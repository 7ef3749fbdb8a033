/*
 * Shows one week of login log entries for the signed-in user. The week's start and end dates
 * arrive as fragment arguments, are read back in onCreate, and are shown as a dd-MM-yyyy range
 * once the view exists. After binding, initiliase sets the labels, and setRecyclerView attaches an
 * adapter over an initially empty list. callLoginLogApi then fetches the week's entries on the io
 * scheduler and hands them back on the main thread. setLoginLogResponse switches between the list
 * and an empty-state label, and onDestroy cancels calls still running on the network client.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zenderio.drivers.model.loginlogdetailapiresponse.LoginLogDetail;
import com.zenderio.drivers.model.loginlogdetailapiresponse.PayloadLoginLogDetail;
import com.zenderio.drivers.utilis.GlobalMethods;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class LoginHistoryDetailFragment extends BaseFragment {
    /**
     * Built in setRecyclerView over payload_loginLogDetailApiList; later results reach it through
     * updateData.
     */
    LoginHistoryDetailAdapter adapter;
        @BindView(R.id.rvLoginDetail)
        ShimmerRecyclerView rvLoginDetail;
        @BindView(R.id.tvWeekRange)
        TextView tvWeekRange;
        @BindView(R.id.tvNoLogiDetails)
        TextView tvNoLogiDetails;
        String weekRange;
        /**
         * Starts empty so the adapter has a list before the response arrives; the parameter of the
         * same name in setLoginLogResponse hides this field.
         */
        List<PayloadLoginLogDetail>payload_loginLogDetailApiList =new ArrayList<>();
        /**
         * Sent as the userType argument of every detail request from this screen.
         */
        String user_type="delivery_boy";
        /**
         * The framework uses this no-argument constructor when it recreates the fragment; the
         * dates then come back from the saved arguments, not from constructor parameters.
         */
        public  LoginHistoryDetailFragment(){

        }
    private String startDate,endDate;
    /**
     * The dates go into the arguments Bundle rather than only into fields, because the framework
     * keeps arguments across recreation; onCreate copies them into startDate and endDate. Both are
     * expected as yyyy-MM-dd, the input format that initiliase converts from.
     */
    @SuppressLint("ValidFragment")
    public  LoginHistoryDetailFragment(String startDate,String endDate){
     Bundle bundle = new Bundle();
     bundle.putString("startDate", startDate);
     bundle.putString("endDate", endDate);
     setArguments(bundle);
    }
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Arguments are null when the no-argument constructor was used without setArguments;
            // the dates then stay null.
            if (getArguments() != null) {
                startDate = getArguments().getString("startDate");
                endDate = getArguments().getString("endDate");
            }
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_login_history_detail, container, false);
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
         * Replaces the toolbar title with the localized label and turns the left icon into a back
         * arrow that leaves this screen through the activity's back handling.
         */
        public void setHeader() {
            mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_LOGIN_DETAILS"));
            mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
            mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onBackPressed();
                }
            });

        }

            private void initiliase() {
            tvNoLogiDetails.setText(""+appPrefrence.getLanguageString("LBL_LOGIN_DETAILS_NOT_AVAILABLE"));
            // Reformats both dates from yyyy-MM-dd to dd-MM-yyyy, so the day and year parts swap
            // ends, and joins them with " - ".
            tvWeekRange.setText(GlobalMethods.changeDateFormat(startDate, "yyyy-MM-dd",
                    "dd-MM-yyyy")+" - "+GlobalMethods.changeDateFormat(endDate, "yyyy-MM-dd", "dd-MM-yyyy"));
            // Runs last so the empty-state text and the week range are set before the request
            // starts.
            setRecyclerView();

        }
        private void setRecyclerView(){
            //set the layoutManger of the recyclerView
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            rvLoginDetail.setLayoutManager(linearLayoutManager);

            //set the itemAnimator
            rvLoginDetail.setItemAnimator(new DefaultItemAnimator());
            // now set the adapter to recyclerView
            adapter = new LoginHistoryDetailAdapter(payload_loginLogDetailApiList,mActivity);
            // Attached before the request starts, so the list widget already has its adapter when
            // results arrive.
            rvLoginDetail.setAdapter(adapter);
            //here I am calling Login Log History Detail API
            callLoginLogApi(appPrefrence.getUserId(),user_type,startDate,endDate);
        }

        @OnClick({})
        public void OnClick(View v){
            switch (v.getId()) {
            }
        }
        /**
         * this method calls the login log detail api
         */
        public void callLoginLogApi(String userId,String userType,String startDate,String endDate){
            // Without a connection only a dialog is shown: no request is made and the current list
            // stays as it is.
            if (!GlobalMethods.isInternetAvailable(mActivity)) {
                GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                        "" + appPrefrence.getLanguageString("LBL_OK"));
            }else {
                ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
                api.callLoginHistoryDetailApi(userId,userType,startDate,endDate,""+
                        appPrefrence.getLanguageString("LANGUAGE_CODE"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<LoginLogDetail>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The shimmer placeholder shows from subscription until onNext,
                                // onError or onComplete hides it.
                                rvLoginDetail.showShimmerAdapter();
                            }
                            @Override
                            public void onNext(Response<LoginLogDetail> response) {
                                rvLoginDetail.hideShimmerAdapter();
                                // Data is applied only when the HTTP code is 200, the body's
                                // status string equals "200" ignoring case, and the payload is
                                // non-null. A 200 with any other status leaves the screen
                                // unchanged.
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")){
                                   if (response.body().getPayload() != null){
                                       setLoginLogResponse(response.body().getPayload());
                                   }

                                    }

                                }else {
                                    // Any error body is passed as text to errorResponseMsg; if
                                    // reading or handling it throws, the connection dialog is
                                    // shown instead.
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
                                Log.e("ExceptionHERE","ExceptionHERE==>"+e.getLocalizedMessage());
                                rvLoginDetail.hideShimmerAdapter();
                                // The dialog is skipped once the fragment is no longer attached to
                                // its activity.
                                if (isAdded()) {
                                    GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                                            ""+appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                            @Override
                            public void onComplete() {
                                // Hides the shimmer here too, since onComplete follows onNext on
                                // success.
                                rvLoginDetail.hideShimmerAdapter();
                            }
                        });
            }
        }
        private void setLoginLogResponse(List<PayloadLoginLogDetail>payload_loginLogDetailApiList){
            // A null or empty list shows the not-available label in place of the list; otherwise
            // the adapter receives the new entries.
            if (payload_loginLogDetailApiList != null && payload_loginLogDetailApiList.size() > 0) {
                tvNoLogiDetails.setVisibility(View.GONE);
                rvLoginDetail.setVisibility(View.VISIBLE);
                adapter.updateData(payload_loginLogDetailApiList);
            }else {
                rvLoginDetail.setVisibility(View.GONE);
                tvNoLogiDetails.setVisibility(View.VISIBLE);

            }
        }
        @Override
        public void onDestroy() {
            super.onDestroy();

            // Cancels every queued and running call on the dispatcher of the client returned by
            // NetworkManager.getClient(), so fetching stops once this screen is destroyed.
            NetworkManager.getClient().dispatcher().cancelAll();
                }

        }
