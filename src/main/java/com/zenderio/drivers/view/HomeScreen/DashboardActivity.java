package com.zenderio.drivers.view.HomeScreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.zenderio.drivers.utilis.GlobalMethods;

import java.util.LinkedHashMap;
import java.util.Map;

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

    public ResideMenu resideMenu;
    // each side-menu entry with the label key of its title
    private final Map<ResideMenuItem, String> menuLabels = new LinkedHashMap<>();
    private ResideMenuItem profileItem;
    private Fragment backFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        setUpMenu();
        loadProfilePhoto();
    }

    private void setUpMenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.attachToActivity(this);
        profileItem = new ResideMenuItem(this, R.drawable.ic_user, "");
    }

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

    /** Opens a screen over the current one; back returns to it when addToBackStack. */
    public void setFragment(Fragment fragment, boolean addToBackStack) {
        backFragment = null;
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /** Opens a top screen of the side menu, leaving no screen behind it. */
    public void drawerFragNav(Fragment fragment) {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setFragment(fragment, false);
    }

    /** Back from the current screen leads to this one (a finished delivery goes home, not back into it). */
    public void setBackFragment(Fragment fragment) {
        backFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else if (backFragment != null) {
            drawerFragNav(backFragment);
        } else {
            super.onBackPressed();
        }
    }
}
