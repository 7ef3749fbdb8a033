/*
 * Hosts the rider's main screens. A left ResideMenu switches among top-level fragments in
 * frameContainer, and a toolbar ON/OFF button changes duty status. Two broadcast receivers react
 * to the location service and to push notifications. onCreate binds the views, builds the menu,
 * starts LocationMonitoringService and registers both receivers. onDestroy unregisters them and
 * stops the service only once IS_LOGIN is no longer "true". Navigation goes through drawerFragNav,
 * which empties the back stack, and through setBackFragment, which redirects the next back press.
 */
package com.zenderio.drivers.view.HomeScreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.zenderio.drivers.BaseActivity;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.locationService.LocationMonitoringService;
import com.zenderio.drivers.model.checkorderstatusapiresponse.CheckOrderStatusApiResponse;
import com.zenderio.drivers.model.setavilabiltystatusapiresponse.AvailabiltyStatusApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.view.CashOut.CashOutFragment;
import com.zenderio.drivers.view.EarningHistory.EarningHistoryFragment;
import com.zenderio.drivers.view.Help.ContactUsFragment;
import com.zenderio.drivers.view.Help.FAQ.FaqCategoryFragment;
import com.zenderio.drivers.view.InviteFriends.InviteFrienfsFragment;
import com.zenderio.drivers.view.LegalFragment;
import com.zenderio.drivers.view.Login.SignInActivity;
import com.zenderio.drivers.view.LoginHistory.LoginHistoryFragment;
import com.zenderio.drivers.view.NewOrder.LiveTasksFragment;
import com.zenderio.drivers.view.OrderHistory.OrderHistoryFragment;
import com.zenderio.drivers.view.ProfileFragment;
import com.zenderio.drivers.view.SettingFragment;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Response;

public class DashboardActivity extends BaseActivity {

    public static boolean isrunning = true;

    @BindView(R.id.toolbarHome)
    public View toolbarHome;
    @BindView(R.id.llToolbar)
    public LinearLayout llToolbar;
    @BindView(R.id.imgvToolbarLeft)
    public ImageView imgvToolbarLeft;
    @BindView(R.id.imgvToolbarRight)
    public ImageView imgvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;
    @BindView(R.id.tvOnOffBtn)
    public TextView tvOnOffBtn;
    @BindView(R.id.tvRightToolbar)
    public TextView tvRightToolbar;
    @BindView(R.id.llOrderPin)
    public LinearLayout llOrderPin;
    @BindView(R.id.tv_order_id)
    public TextView tvOrderId;
    @BindView(R.id.tv_order_verify_pin)
    public TextView tvOrderVerifyPin;
    @BindView(R.id.ivOrderPinBackGround)
    public ImageView ivOrderPinBackGround;

    /**
     * Created in setUpMenu during onCreate. onBackPressed, the toolbar click and every menu item
     * rely on it.
     */
    public ResideMenu resideMenu;
    // each side-menu entry with the label key of its title
    private final Map<ResideMenuItem, String> menuLabels = new LinkedHashMap<>();
    /**
     * The profile entry, kept so loadProfilePhoto can load the user's photo into its icon.
     */
    private ResideMenuItem profileItem;
    /**
     * When set, the next back press opens this fragment as a top screen. setFragment clears it, so
     * it holds only for the screen shown when it was set.
     */
    private Fragment backFragment;
    /**
     * CustomProgressBar's methods are static, so this instance only reaches the single shared
     * dialog.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        // setUpMenu must run before loadProfilePhoto, which reads profileItem set here.
        setUpMenu();
        tvOnOffBtn.setOnClickListener(v -> onOffDuty());
        // The service is started on every create. Repeated startService calls reach the same
        // running service rather than starting a second one.
        startService(new Intent(this, LocationMonitoringService.class));
        LocalBroadcastManager.getInstance(this).registerReceiver(userReceiver,
                new IntentFilter(LocationMonitoringService.ACTION_USER_BROADCAST));
        // Push notifications arrive as an app-wide broadcast whose action is the package name
        // followed by "_broadcast".
        IntentFilter notificationFilter = new IntentFilter(getPackageName() + "_broadcast");
        registerReceiver(notificationReceiver, notificationFilter);
        loadProfilePhoto();
        // On recreation the fragment manager restores the screen that was shown, so live tasks are
        // added only on a fresh start.
        if (savedInstanceState == null) {
            drawerFragNav(new LiveTasksFragment());
        }
    }

    // the rider's record in the realtime database: deleted, or taken by another device, signs this one out
    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Signs out when the status is "delete" or when the broadcast's device id differs from
            // the stored DEVICE_ID. The stored preferences are cleared first, then sign-in opens,
            // and finishAffinity closes every activity of this task.
            if ("delete".equals(intent.getStringExtra(LocationMonitoringService.EXTRA_STATUS))
                    || !appPrefrence.getString("DEVICE_ID").equals(intent.getStringExtra(LocationMonitoringService.EXTRA_DEVICEID))) {
                appPrefrence.clear();
                startActivity(new Intent(DashboardActivity.this, SignInActivity.class));
                finishAffinity();
            }
        }
    };

    // a push notification: the live tasks, when shown, are loaded again (once stopped, they load again as they resume)
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isStateSaved keeps a fragment transaction from being committed after the state was
            // saved, where the commit would throw.
            if (!getSupportFragmentManager().isStateSaved()
                    && getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof LiveTasksFragment) {
                drawerFragNav(new LiveTasksFragment());
            }
        }
    };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userReceiver);
        unregisterReceiver(notificationReceiver);
        // While the user is still logged in, the location service keeps running after this
        // activity is gone.
        if (!appPrefrence.getString("IS_LOGIN").equals("true")) {
            stopService(new Intent(this, LocationMonitoringService.class));
        }
        super.onDestroy();
    }

    private void setUpMenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.attachToActivity(this);
        // The order of these calls fixes the order of the menu entries and of menuLabels, a
        // LinkedHashMap.
        profileItem = addMenuItem(R.drawable.ic_user, "LBL_PROFILE", ProfileFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_LIVE_TASKS", LiveTasksFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_ORDER_HISTORY", OrderHistoryFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_EARNING_HISTORY", EarningHistoryFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_WITHDRAW", CashOutFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_LOGIN_HISTORY", LoginHistoryFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_SETTINGS", SettingFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_CONTACT_US", ContactUsFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_FAQ", FaqCategoryFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_LEGAL", LegalFragment.class);
        addMenuItem(R.drawable.ic_menu, "LBL_INVITE_FRIENDS", InviteFrienfsFragment.class);
    }

    /**
     * Each tap closes the menu and builds a fresh screen from its class name through
     * Fragment.instantiate, which needs a public no-argument constructor. The label key is kept so
     * setResideMenuLangs can retitle the item later.
     */
    private ResideMenuItem addMenuItem(int icon, String labelKey, final Class<? extends Fragment> screen) {
        ResideMenuItem item = new ResideMenuItem(this, icon, appPrefrence.getLanguageString(labelKey));
        item.setOnClickListener(v -> {
            resideMenu.closeMenu();
            drawerFragNav(Fragment.instantiate(this, screen.getName()));
        });
        resideMenu.addMenuItem(item, ResideMenu.DIRECTION_LEFT);
        menuLabels.put(item, labelKey);
        return item;
    }

    // the side menu's titles in the language chosen now
    public void setResideMenuLangs() {
        // Each stored key is looked up again, so calling this after the language changes renames
        // every entry in place.
        for (Map.Entry<ResideMenuItem, String> entry : menuLabels.entrySet()) {
            entry.getKey().setTitle(appPrefrence.getLanguageString(entry.getValue()));
        }
    }

    public void loadProfilePhoto() {
        loadImage(profileItem.getIcon(), appPrefrence.getString("USER_PROFILEPHOTO"), R.drawable.ic_user);
    }

    public void loadImage(ImageView imageView, String url, int placeholder) {
        GlobalMethods.loadImage(this, url, imageView, placeholder, placeholder);
    }

    @OnClick(R.id.imgvToolbarLeft)
    public void OnClick(View view) {
        resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
    }

    // ON/OFF: going on duty asks as live tasks' Start duty does; going off needs no order in hand
    private void onOffDuty() {
        // A stored status other than "online" means the rider is off duty. Turning on is then
        // handed to the live tasks screen, and on any other screen the button does nothing.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        if (!appPrefrence.getString("USER_AVAILABILITYSTATUS").equals("online")) {
            if (current instanceof LiveTasksFragment) {
                ((LiveTasksFragment) current).dialogStartDuty();
            }
        } else if (!GlobalMethods.isInternetAvailable(appContext)) {
            GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            // Checks for an order in hand before going offline. Only an HTTP 200 whose body status
            // is "200" and reports no current order goes on to callSetOfflineStatusApi. An order
            // in hand shows a message instead.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callCheckCurrentOrderStatusApi(appPrefrence.getUserId(), "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<CheckOrderStatusApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // RxJava calls onSubscribe on the subscribing thread, here the main
                            // thread from the click, so the dialog shows before the request
                            // leaves.
                            progressBar.show(appContext, "");
                        }

                        @Override
                        public void onNext(Response<CheckOrderStatusApiResponse> response) {
                            // Every outcome dismisses the dialog that onSubscribe showed, through
                            // the shared static reference.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    if (response.body().getPayload().getIsCurrentOrder()) {
                                        GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_YOU_HAVE_ORDER_IN_HAND"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    } else {
                                        callSetOfflineStatusApi();
                                    }
                                }
                            } else {
                                // Any HTTP code other than 200 shows the server's error body
                                // through showError.
                                showError(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // No dialog is shown once the activity is finishing, since its window
                            // is going away.
                            if (!isFinishing())
                                GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Sends "offline" with the stored AVAILABILTYLOGID, and runs only after onOffDuty found no
     * order in hand. On a 200 whose body status is "200", it stores the new status, relabels and
     * recolours the button, and lets a visible LiveTasksFragment redraw for that status.
     */
    private void callSetOfflineStatusApi() {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callSetOfflineStatusApi(appPrefrence.getUserId(), "offline", appPrefrence.getString("AVAILABILTYLOGID"),
                        "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AvailabiltyStatusApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(appContext, "");
                    }

                    @Override
                    public void onNext(Response<AvailabiltyStatusApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                appPrefrence.putString("USER_AVAILABILITYSTATUS", "offline");
                                tvOnOffBtn.setText(appPrefrence.getLanguageString("LBL_OFF"));
                                tvOnOffBtn.setBackground(getResources().getDrawable(R.drawable.btn_ract_curv_blue_no_live));
                                Fragment current = getSupportFragmentManager().findFragmentById(R.id.frameContainer);
                                if (current instanceof LiveTasksFragment) {
                                    ((LiveTasksFragment) current).setViewByStatus();
                                }
                            }
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.getDialog().dismiss();
                        if (!isFinishing())
                            GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the server's error body as a string through GlobalMethods.errorResponseMsg, and shows
     * nothing when there is no error body. Any exception while reading or showing it falls back to
     * the no-internet message.
     */
    private void showError(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                GlobalMethods.errorResponseMsg(appContext, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        }
    }

    /** Opens a screen over the current one; back returns to it when addToBackStack. */
    public void setFragment(Fragment fragment, boolean addToBackStack) {
        // Clearing backFragment here drops any earlier back target, so setBackFragment must be
        // called after the screen it belongs to is opened.
        backFragment = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commit queues the transaction, and it runs on a later pass of the main thread.
        transaction.commit();
    }

    /** Opens a top screen of the side menu, leaving no screen behind it. */
    public void drawerFragNav(Fragment fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry at once. A top
        // screen therefore has no earlier screens to return to.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setFragment(fragment, false);
    }

    /** Back from the current screen leads to this one (a finished delivery goes home, not back into it). */
    public void setBackFragment(Fragment fragment) {
        backFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // The checks run in this order: an open menu closes, then a back target opens, then a top
        // screen other than live tasks returns to live tasks. Otherwise the default pops the back
        // stack, or closes the activity when live tasks is shown with an empty stack.
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else if (backFragment != null) {
            // drawerFragNav goes through setFragment, which clears backFragment, so a back target
            // is used only once.
            drawerFragNav(backFragment);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !(current instanceof LiveTasksFragment)) {
            drawerFragNav(new LiveTasksFragment());
        } else {
            super.onBackPressed();
        }
    }
}
