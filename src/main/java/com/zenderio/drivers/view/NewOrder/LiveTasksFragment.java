/*
 * Shows a delivery driver's live tasks and keeps the screen in step with the driver's availability
 * status. Each onResume resets two flags, attaches two Firebase listeners and calls three server
 * APIs; onPause detaches the listeners. The status is shared through the preference key
 * USER_AVAILABILITYSTATUS, which the profile API, the user-data listener and the set-status call
 * all write, and which setViewByStatus, the start-duty button and the order listener read. When
 * the status is "online", the order listing API fills the shimmer list. Tapping a row reads that
 * order's Firebase node once and opens the screen for its delivery stage, clearing the flags so
 * the running listeners detach on their next event.
 */
package com.zenderio.drivers.view.NewOrder;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.special.ResideMenu.ResideMenu;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.LiveTrackModel;
import com.zenderio.drivers.model.UserModel;
import com.zenderio.drivers.model.generaldataapiresponse.GeneralDataApiResponse;
import com.zenderio.drivers.model.orderlistingapiresponse.OrderListApiReponse;
import com.zenderio.drivers.model.orderlistingapiresponse.Payload_OrderListApiReponse;
import com.zenderio.drivers.model.profileapiresponse.ProfileApiResponse;
import com.zenderio.drivers.model.setavilabiltystatusapiresponse.AvailabiltyStatusApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.view.HomeScreen.DashboardActivity;
import com.zenderio.drivers.view.PickUpDropOrder.DeliverOrderDetailFragment;
import com.zenderio.drivers.view.PickUpDropOrder.DeliverOrderFragment;
import com.zenderio.drivers.view.PickUpDropOrder.PickUpOrderDetailFragment;
import com.zenderio.drivers.view.PickUpDropOrder.PickUpOrderFragment;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Fragment for the live task list. It only works inside the host activity that BaseFragment
 * exposes as mActivity, because it changes that activity's toolbar and its shared on/off button.
 */
public class LiveTasksFragment extends BaseFragment {
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Replaced by a new list on each successful order listing. The adapter and any tap listener
     * keep whichever list was current when they were created.
     */
    List<Payload_OrderListApiReponse> orderListApiReponseList = new ArrayList<Payload_OrderListApiReponse>();
    @BindView(R.id.recyclerNewOrder)
    ShimmerRecyclerView recyclerNewOrder;
    /**
     * Firebase node and one-shot listener for the most recently tapped order; each tap overwrites
     * both.
     */
    DatabaseReference refCurrentOrder;
    ValueEventListener eventListener;
    /**
     * Set true in onResume and set false once a stage screen is opened. The two long-lived
     * listeners in getFireBaseEvent check it and detach themselves on their next event.
     */
    boolean isrunning = true;
    /**
     * Same role as isrunning, but checked by the one-shot order listener in livestatuschecking.
     */
    boolean isrunningorderdetail = true;
    /**
     * Role value sent with the profile request in callDisplayProfileApi.
     */
    String type = "delivery_boy";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_live_tasks, container, false);
    }

    /**
     * after main view created
     **/
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding views here is what lets onResume, which runs after this, use the @BindView
        // fields through initliase, setHeader and setLabel.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

    }

    /**
     * UI Initialization.
     **/
    private void initliase() {
        // Hidden until callDisplayProfileApi gets a profile payload and shows it again with the
        // right ON or OFF look.
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        // Lays out the screen from the cached status first, so something is shown before the
        // Firebase and server answers arrive.
        setViewByStatus();
        // Called on every resume; onPause removes the listeners that this call stores in fields,
        // so each registration is paired with one removal.
        getFireBaseEvent();
        callGeneralDataApiReponse();
        callDisplayProfileApi(appPrefrence.getUserId(), type);

        // The tap only opens the confirmation dialog when the cached status is exactly "offline";
        // any other stored value, "online" included, leaves the tap with no effect.
        txt_start_duty.setOnClickListener(v -> {
            Log.e("AvailableStatus", "AvailableStatus=>" + appPrefrence.getString("USER_AVAILABILITYSTATUS"));
            if (appPrefrence.getString("USER_AVAILABILITYSTATUS").equals("offline")) {
                dialogStartDuty();
            }
        });


    }

    /**
     * Only the exact string "online" shows the list. Any other value, such as "offline" or an
     * empty string, shows the offline panel and hides both the list and the start-duty request
     * text.
     */
    public void setViewByStatus() {
        if (appPrefrence.getString("USER_AVAILABILITYSTATUS").equals("online")) {
            llOffline.setVisibility(View.GONE);
            recyclerNewOrder.setVisibility(View.VISIBLE);
            // Only sets up the layout manager; the list gets its rows later from
            // callOrderListingApi.
            setRecyclerView();
            Log.e("LIVETASK", "setRecyclerViewcallGeneralDataApiReponse");


        } else {
            llOffline.setVisibility(View.VISIBLE);
            txt_start_duty_resquest.setVisibility(View.GONE);
            recyclerNewOrder.setVisibility(View.GONE);


        }
    }


    /**
     * Gives the list a fresh vertical, non-reversed LinearLayoutManager and the default item
     * animator. Several online paths call it again, each time replacing the previous manager.
     */
    private void setRecyclerView() {
        LinearLayoutManager layoutManagerMy = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,
                false);
        recyclerNewOrder.setLayoutManager(layoutManagerMy);
        recyclerNewOrder.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void onPause() {
        super.onPause();
        mActivity.imgvToolbarRight.setVisibility(View.GONE);
        // Both references and listeners are assigned in getFireBaseEvent, reached from onResume,
        // so the lifecycle order ensures they are set before this runs.
        refNewOrder.removeEventListener(valueEventListener);
        onlineRef.removeEventListener(onlinevalueEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are reset before initliase re-registers the listeners, so the new listeners
        // do not detach themselves on their first event.
        isrunning = true;
        isrunningorderdetail = true;
        mActivity.imgvToolbarRight.setVisibility(View.VISIBLE);
        initliase();
        setHeader();
        setLabel();
    }

    @BindView(R.id.txt_start_duty)
    TextView txt_start_duty;
    @BindView(R.id.txt_start_duty_resquest)
    TextView txt_start_duty_resquest;
    @BindView(R.id.txt_you_are_offline)
    TextView txt_you_are_offline;
    @BindView(R.id.txt_you_are_offline_desc)
    TextView txt_you_are_offline_desc;

    /**
     * Fills the offline panel texts from the language strings in preferences. The empty-string
     * prefix makes each argument a String whatever getLanguageString returns.
     */
    private void setLabel() {
        txt_start_duty.setText("" + appPrefrence.getLanguageString("LBL_START_DUTY"));
        txt_start_duty_resquest.setText("" + appPrefrence.getLanguageString("LBL_START_DUTY_REQUEST_SUCCESS"));
        txt_you_are_offline.setText("" + appPrefrence.getLanguageString("LBL_YOU_ARE_OFFLINE"));
        txt_you_are_offline_desc.setText("" + appPrefrence.getLanguageString("LBL_TO_START_ACCEPTING_YOUR_JOBS_MAKE_SURE_ONLINE"));


    }

    @BindView(R.id.llOffline)
    LinearLayout llOffline;

    /**
     * Set Toolbar Header
     **/
    public void setHeader() {
        // Shares the host activity's toolbar: the title comes from the language strings, and both
        // toolbar buttons get new click handlers on each resume.
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_LIVE_TASKS"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);

        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });

        // The right icon is shown in onResume and hidden in onPause, so it appears only while this
        // screen is in the foreground.
        mActivity.imgvToolbarRight.setImageResource(R.drawable.ic_area_map);
        mActivity.imgvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.setFragment(new OrderAreasFragment(),
                        true);
            }
        });


    }

    /**
     * Server Call Set Availability Status
     **/
    private void callSetStausAvailabily(String profileId, String status) {
        // With no connection, only a dialog is shown and no request is made, so the screen stays
        // as the caller left it.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity,
                    "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callSetOnlineStatusApi(profileId, status, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<AvailabiltyStatusApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shows the list with shimmer placeholders as soon as the request
                            // starts. Each failure path below puts the offline panel back.
                            recyclerNewOrder.setVisibility(View.VISIBLE);
                            llOffline.setVisibility(View.GONE);
                            txt_start_duty_resquest.setVisibility(View.GONE);
                            recyclerNewOrder.showShimmerAdapter();

                        }

                        @Override
                        public void onNext(Response<AvailabiltyStatusApiResponse> response) {
                            if (response.code() == 200) {

                                // Success needs both HTTP 200 and a body whose status field equals
                                // "200" (case ignored). A 200 response with any other body status
                                // counts as a server problem.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    DashboardActivity.isrunning = true;
                                    appPrefrence.putString("USER_AVAILABILITYSTATUS", "online");
                                    // The log id is stored as text through string concatenation,
                                    // so a numeric value becomes its decimal string.
                                    appPrefrence.putString("AVAILABILTYLOGID", response.body().getPayload().getAvailability_log_id() + "");
                                    llOffline.setVisibility(View.GONE);
                                    mActivity.tvOnOffBtn.setText(appPrefrence.getLanguageString("LBL_ON"));
                                    mActivity.tvOnOffBtn.setBackground(base.getResources().getDrawable(R.drawable.btn_full_green));
                                    setRecyclerView();
                                    // Chains straight into the order listing. That call's onNext
                                    // hides the shimmer started in onSubscribe above.
                                    callOrderListingApi(appPrefrence.getUserId(), appPrefrence.getLanguageString("LANGUAGE_CODE") + "");
                                } else {
                                    llOffline.setVisibility(View.VISIBLE);
                                    recyclerNewOrder.setVisibility(View.GONE);
                                    recyclerNewOrder.hideShimmerAdapter();
                                    GlobalMethods.Dialog(mActivity,
                                            "" + appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM"),
                                            "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            } else {
                                llOffline.setVisibility(View.VISIBLE);
                                recyclerNewOrder.setVisibility(View.GONE);
                                recyclerNewOrder.hideShimmerAdapter();

                                try {
                                    // Reading the error body as a string can throw an IOException.
                                    // That case falls into the catch and shows the connection
                                    // message instead.
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity,
                                                response.errorBody().string(),
                                                appPrefrence.getLanguageString("LBL_OK") + "");
                                    }

                                } catch (Exception e) {
                                    GlobalMethods.errorResponseMsg(mActivity,
                                            appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "",
                                            appPrefrence.getLanguageString("LBL_OK") + "");

                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parsing failure reverts to the offline panel without
                            // any message.
                            llOffline.setVisibility(View.VISIBLE);
                            recyclerNewOrder.setVisibility(View.GONE);
                            recyclerNewOrder.hideShimmerAdapter();

                        }

                        @Override
                        public void onComplete() {
                            //no-op
                        }
                    });
        }
    }

    /**
     * Server Call General data api
     **/
    public void callGeneralDataApiReponse() {
        // Fetches app-wide values (currency, delivery fee, tax percentages) and stores them in
        // preferences for other screens. It does not change this screen's views.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity,
                    "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callGeneralDataApi().
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<GeneralDataApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<GeneralDataApiResponse> response) {
                            if (response.code() == 200) {

                                // Needs HTTP 200, body status "200" and a non-null payload;
                                // otherwise a 200 response is ignored with no message.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200") && response.body().getPayload() != null) {

                                    // Each value is stored as its string form through
                                    // concatenation. For example, a fee of 2.5 is stored as "2.5".
                                    appPrefrence.putString("USER_CURRENCYID", "" + response.body().getPayload().getCurrency());
                                    appPrefrence.putString("USER_DELIVERYFEE", "" + response.body().getPayload().getDeliveryFee());
                                    appPrefrence.putString("GSTPERCENTAGE", "" + response.body().getPayload().getGstPercentage());
                                    appPrefrence.putString("QSTPERCENTAGE", "" + response.body().getPayload().getQstPercentage());
                                    appPrefrence.putString("VATPERCENTAGE", "" + response.body().getPayload().getVat_percentage());


                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity,
                                                response.errorBody().string(),
                                                appPrefrence.getLanguageString("LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    Log.e("egetlocal", "egetlocal" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity,
                                            appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "",
                                            appPrefrence.getLanguageString("LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The dialog is shown only while the fragment is attached to its
                            // activity.
                            if (isAdded())
                                GlobalMethods.Dialog(mActivity,
                                        appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "",
                                        appPrefrence.getLanguageString("LBL_OK") + "");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /***Server call Order Listing***/
    private void callOrderListingApi(String profileId, String language_code) {
        // Loads the driver's current orders for the given profile id and language, and either
        // shows them or shows the empty-state text.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity,
                    "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callOrderListingApi(profileId, language_code + "").
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<OrderListApiReponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shows shimmer placeholders while loading. Each of onNext, onError
                            // and onComplete hides them again.
                            recyclerNewOrder.setVisibility(View.VISIBLE);
                            txt_start_duty_resquest.setVisibility(View.GONE);
                            recyclerNewOrder.showShimmerAdapter();

                        }

                        @Override
                        public void onNext(Response<OrderListApiReponse> response) {
                            recyclerNewOrder.hideShimmerAdapter();

                            if (response.code() == 200) {

                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                                    // A new list object rather than clearing the old one, so a tap
                                    // listener still running against the previous list keeps
                                    // reading it.
                                    orderListApiReponseList = new ArrayList<>();
                                    orderListApiReponseList.addAll(response.body().getPayload());
                                    if (orderListApiReponseList.size() > 0) {
                                        recyclerNewOrder.setVisibility(View.VISIBLE);
                                        txt_start_duty_resquest.setVisibility(View.GONE);
                                        // Replaces any layout manager set by setRecyclerView with
                                        // a default vertical one.
                                        recyclerNewOrder.setLayoutManager(new LinearLayoutManager(mActivity));
                                        // A new adapter is built on every refresh, and each
                                        // Firebase change that triggers a refresh rebuilds the
                                        // rows.
                                        LiveTasksAdapter adapter = new LiveTasksAdapter(orderListApiReponseList, mActivity);
                                        recyclerNewOrder.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        adapter.setListener(new LiveTasksAdapter.onItemClick() {
                                            @Override
                                            public void select(int position) {
                                                // The adapter reports the tapped row's position,
                                                // which indexes the same list given to the adapter
                                                // here.
                                                livestatuschecking(position);
                                            }
                                        });


                                    } else {
                                        recyclerNewOrder.setVisibility(View.GONE);
                                        // An empty payload shows the txt_start_duty_resquest
                                        // message in place of the list.
                                        txt_start_duty_resquest.setVisibility(View.VISIBLE);
                                    }

                                }
                            } else {
                                recyclerNewOrder.hideShimmerAdapter();

                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity,
                                                response.errorBody().string(),
                                                appPrefrence.getLanguageString("LBL_OK") + "");

                                    }

                                } catch (Exception e) {
                                    GlobalMethods.errorResponseMsg(mActivity,
                                            appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "",
                                            appPrefrence.getLanguageString("LBL_OK") + "");

                                    e.printStackTrace();

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            recyclerNewOrder.hideShimmerAdapter();

                        }

                        @Override
                        public void onComplete() {
                            recyclerNewOrder.hideShimmerAdapter();

                            //no-op
                        }
                    });
        }
    }


    /**
     * Reads orderFood/<orderId> once for the tapped row and opens the screen for the order's
     * delivery stage, based on the LiveTrackModel flags.
     */
    private void livestatuschecking(int pos) {
        // the list as it was tapped: a refresh replaces the field before the database answers
        final List<Payload_OrderListApiReponse> orderListApiReponseList = this.orderListApiReponseList;
        // The order id is turned into a path segment through string concatenation, so a numeric id
        // such as 1042 becomes the child "1042".
        refCurrentOrder = FirebaseDatabase.getInstance().getReference().child("orderFood").child("" + orderListApiReponseList.get(pos).getOrderId());

        eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // When an earlier tap has already opened a stage screen, this listener detaches.
                // The snapshot is still handled below.
                if (isrunningorderdetail == false) {
                    refCurrentOrder.removeEventListener(this);
                }

                // A path with no data gives a null model, and the early return means the tap opens
                // nothing.
                if (dataSnapshot != null) {
                    LiveTrackModel livetrck = dataSnapshot.getValue(LiveTrackModel.class);
                    if (livetrck == null) {
                        return;
                    }

                    // Opens the screen matching the first delivery stage that applies
                    if (livetrck.isIs_delivery_boy_accepted() && !livetrck.isIs_delivery_boy_arrived_at_restaurant()) {
                        // Each branch clears both flags before navigating, so the order and
                        // user-data listeners detach on their next event.
                        isrunning = false;
                        isrunningorderdetail =false;
                        mActivity.setFragment(new PickUpOrderFragment("" + orderListApiReponseList.get(pos).getOrderId()), true);

                    } else if (!livetrck.isIs_delivery_boy_accepted() && !livetrck.isIs_delivery_boy_arrived_at_restaurant()) {
                        isrunning = false;
                        isrunningorderdetail =false;
                        mActivity.setFragment(new OrderDetailFragment("" + orderListApiReponseList.get(pos).getOrderId()), true);

                    } else if (livetrck.isIs_delivery_boy_arrived_at_restaurant() && !livetrck.isIs_delivery_boy_pickedup()) {
                        isrunning = false;
                        isrunningorderdetail =false;
                        mActivity.setFragment(new PickUpOrderDetailFragment("" + orderListApiReponseList.get(pos).getOrderId()), true);

                    } else if (!livetrck.isIs_delivery_boy_arrived_at_restaurant() && !livetrck.isIs_delivery_boy_pickedup()) {
                        isrunning = false;
                        isrunningorderdetail =false;
                        mActivity.setFragment(new PickUpOrderFragment("" + orderListApiReponseList.get(pos).getOrderId()), true);

                    } else if (livetrck.isIs_delivery_boy_pickedup() && !livetrck.isIs_delivery_boy_arrived_at_destination()) {
                        isrunning = false;
                        isrunningorderdetail =false;
                        mActivity.setFragment(new DeliverOrderFragment("" + orderListApiReponseList.get(pos).getOrderId()), true);

                    } else if (!livetrck.isIs_delivery_boy_pickedup() && !livetrck.isIs_delivery_boy_arrived_at_destination()) {
                        isrunning = false;
                        isrunningorderdetail =false;
                        mActivity.setFragment(new PickUpOrderDetailFragment("" + orderListApiReponseList.get(pos).getOrderId()), true);

                    } else if (livetrck.isIs_delivery_boy_arrived_at_destination()) {
                        isrunning = false;
                        isrunningorderdetail =false;
                        mActivity.setFragment(new DeliverOrderDetailFragment("" + orderListApiReponseList.get(pos).getOrderId()), true);

                    } else if (!livetrck.isIs_delivery_boy_arrived_at_destination()) {
                        isrunning = false;
                        isrunningorderdetail =false;
                        mActivity.setFragment(new DeliverOrderFragment("" + orderListApiReponseList.get(pos).getOrderId()), true);

                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // A single-value listener receives the current data once and is then not called again for
        // later changes.
        refCurrentOrder.addListenerForSingleValueEvent(eventListener);
    }


    @Override
    public void onDestroy() {
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        // Cancels every call queued or running on the network client's dispatcher, so no response
        // callback reaches this fragment's views after it is destroyed.
        NetworkManager.getClient().dispatcher().cancelAll();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Hides the shared on/off button again when the view goes, so it does not stay on other
        // screens of the host activity.
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        super.onDestroyView();
    }

    /**
     * Server Call Display general Profile Data
     **/
    public void callDisplayProfileApi(String profileId, String type) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity,
                    "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {

            NetworkManager.createRetrofit().create(ApiService.class).
                    callProfileDataApi(profileId, type, appPrefrence.getLanguageString("LANGUAGE_CODE") + "").
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<ProfileApiResponse>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<ProfileApiResponse> response) {
                            if (response.code() == 200) {

                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Log.e("egetlocal", "200200");
                                    if (response.body().getPayload() != null) {
                                        Log.e("egetlocal", "not null");
                                        // Overwrites the cached status that setViewByStatus and
                                        // the start-duty button read. The screen layout is not
                                        // redrawn here; only the toolbar button changes.
                                        appPrefrence.putString("USER_AVAILABILITYSTATUS", "" + response.body().getPayload().getAvailability_status());

                                        mActivity.tvOnOffBtn.setVisibility(View.VISIBLE);

                                        // Only the exact value "online" gives the green ON style;
                                        // any other value gives the blue OFF style.
                                        if (response.body().getPayload().getAvailability_status().equals("online")) {
                                            mActivity.tvOnOffBtn.setText(appPrefrence.getLanguageString("LBL_ON"));
                                            mActivity.tvOnOffBtn.setBackground(base.getResources().getDrawable(R.drawable.btn_full_green));
                                        } else {
                                            mActivity.tvOnOffBtn.setText(appPrefrence.getLanguageString("LBL_OFF"));
                                            mActivity.tvOnOffBtn.setBackground(base.getResources().getDrawable(R.drawable.btn_ract_curv_blue_no_live));
                                        }


                                    }


                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity,
                                                response.errorBody().string(), appPrefrence.getLanguageString("LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity,
                                            appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "",
                                            appPrefrence.getLanguageString("LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed profile request is only logged, so the on/off button stays
                            // hidden.
                            Log.e("callDisplayProfileApi", "onError: " + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            //no-op
                        }
                    });
        }
    }


    /**
     * Kept as fields so onPause can detach the same references and listeners that getFireBaseEvent
     * attached.
     */
    DatabaseReference refNewOrder, onlineRef;
    ValueEventListener valueEventListener, onlinevalueEventListener;

    /**
     * Attaches two persistent listeners: one on deliveryBoyOrder/<userId>, which refreshes the
     * order list on any change, and one on userdata/<userId>, which keeps the cached availability
     * status and the screen layout in step.
     */
    public void getFireBaseEvent() {


        // The user id becomes the path child through string concatenation.
        refNewOrder = FirebaseDatabase.getInstance().getReference().child("deliveryBoyOrder").child("" + appPrefrence.getUserId());
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // After a stage screen has been opened, the listener detaches here. The refresh
                // below still runs for this one event.
                if (isrunning == false) {
                    refNewOrder.removeEventListener(this);
                }
                // The snapshot content is never read. Any change under the node only triggers a
                // fresh order listing, and only while the cached status is "online".
                if (appPrefrence.getString("USER_AVAILABILITYSTATUS").equals("online")) {
                    Log.e("LiveTask", "ValueEventListenercallGeneralDataApiReponse--");
                    llOffline.setVisibility(View.GONE);
                    recyclerNewOrder.setVisibility(View.VISIBLE);
                    setRecyclerView();
                    callOrderListingApi(appPrefrence.getUserId(), appPrefrence.getLanguageString("LANGUAGE_CODE") + "");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // A Firebase value listener also receives the current data right after it is attached, so
        // this alone can start an order listing on each resume while the driver is online.
        refNewOrder.addValueEventListener(valueEventListener);


        onlineRef = FirebaseDatabase.getInstance().getReference().child("userdata").child("" + appPrefrence.getUserId());


        onlinevalueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (isrunning == false) {
                    onlineRef.removeEventListener(this);
                }
                if (dataSnapshot != null) {
                    // The user record is mapped onto UserModel. A missing record or a missing
                    // status field leaves the cache and the views unchanged.
                    UserModel onlinemodel = dataSnapshot.getValue(UserModel.class);
                    if (onlinemodel != null) {
                        if (onlinemodel.getAvailability_status() != null) {

                            // Written before setViewByStatus so that method reads the status that
                            // just arrived, not the older cached one.
                            appPrefrence.putString("USER_AVAILABILITYSTATUS", onlinemodel.getAvailability_status());
                            setViewByStatus();

                            if (onlinemodel.getAvailability_status().equals("online")) {
                                llOffline.setVisibility(View.GONE);
                                recyclerNewOrder.setVisibility(View.VISIBLE);
                                setRecyclerView();
                                // Together with the deliveryBoyOrder listener, this can start a
                                // second listing request on the same resume when both fire while
                                // the driver is online.
                                callOrderListingApi(appPrefrence.getUserId(), appPrefrence.getLanguageString("LANGUAGE_CODE") + "");
                                mActivity.tvOnOffBtn.setText(appPrefrence.getLanguageString("LBL_ON"));
                                mActivity.tvOnOffBtn.setBackground(base.getResources().getDrawable(R.drawable.btn_full_green));


                            } else {


                                // Repeats the offline layout that setViewByStatus has just
                                // applied, and also switches the toolbar button to OFF.
                                llOffline.setVisibility(View.VISIBLE);
                                recyclerNewOrder.setVisibility(View.GONE);
                                mActivity.tvOnOffBtn.setText(appPrefrence.getLanguageString("LBL_OFF"));
                                mActivity.tvOnOffBtn.setBackground(base.getResources().getDrawable(R.drawable.btn_ract_curv_blue_no_live));

                            }

                        }
                    }
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        onlineRef.addValueEventListener(onlinevalueEventListener);
    }

    /**
     * Holds the dialog currently shown, so a repeated tap can dismiss it before a new one is
     * built.
     */
    Dialog dialogStartDuty;

    public void dialogStartDuty() {
        // Dismissing and clearing the previous dialog keeps repeated taps from stacking several
        // confirmation dialogs.
        if (dialogStartDuty != null) {
            if (dialogStartDuty.isShowing()) {
                dialogStartDuty.dismiss();
            }
            dialogStartDuty = null;
        }
        dialogStartDuty = new Dialog(mActivity);
        dialogStartDuty.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogStartDuty.setContentView(R.layout.dialog_confirmation);
        // The transparent window background lets the rounded layout of dialog_confirmation show
        // without the default dialog frame.
        dialogStartDuty.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView ivConfirmation = dialogStartDuty.findViewById(R.id.ivConfirmation);
        TextView tvDialogTitle = dialogStartDuty.findViewById(R.id.tvDialogTitle);
        TextView tvDialogDescription = dialogStartDuty.findViewById(R.id.tvDialogDescription);
        TextView tvNo = dialogStartDuty.findViewById(R.id.tvNo);
        TextView tvYes = dialogStartDuty.findViewById(R.id.tvYes);

        tvDialogTitle.setText(appPrefrence.getLanguageString("LBL_START_DUTY") + "");
        tvDialogDescription.setText(appPrefrence.getLanguageString("MSG_ARE_YOU_SURE_WANT_TO_START_DUTY") + "");
        tvNo.setText(appPrefrence.getLanguageString("LBL_NO") + "");
        tvYes.setText(appPrefrence.getLanguageString("LBL_YES") + "");

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogStartDuty.dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogStartDuty.dismiss();
                // Switches to the list view right away, before the server answers;
                // callSetStausAvailabily shows the offline panel again if the request fails.
                recyclerNewOrder.setVisibility(View.VISIBLE);
                llOffline.setVisibility(View.GONE);
                // Only "online" is ever requested from here; nothing in this screen sends an
                // offline status.
                callSetStausAvailabily(appPrefrence.getUserId(), "online");
            }
        });

        Window window = dialogStartDuty.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Full width and content height, centered, with the DialogAnimation style applied through
        // the window attributes.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogStartDuty.show();
    }

}
