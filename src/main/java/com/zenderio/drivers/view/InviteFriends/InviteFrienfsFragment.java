/*
 * Shows the user's invite code, lets them share it as text, and opens the contact picker once
 * contacts may be read. initiliase chooses between the code card and a label for when no code
 * exists, and setHeader turns the shared toolbar's left icon into a menu button that opens the
 * side menu. Tapping invite checks the READ_CONTACTS permission each time: if it is granted the
 * contact list screen is swapped in, otherwise the permission is requested and the user must tap
 * again.
 */
package com.zenderio.drivers.view.InviteFriends;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.special.ResideMenu.ResideMenu;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.utilis.GlobalMethods;

public class InviteFrienfsFragment extends BaseFragment {
    /**
     * Request code handed to requestPermissions; because the request goes through the activity,
     * the activity's permission callback is the one that receives it.
     */
    public static final int REQUEST_READ_CONTACTS = 79;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.btnInviteFriends)
    Button btnInviteFriendsl;
    @BindView(R.id.tvBalanceLBL)
    TextView tvBalanceLBL;
    @BindView(R.id.tvNoInviteCodeLebel)
    TextView tvNoInviteCodeLebel;
    @BindView(R.id.llInviteCode)
    LinearLayout llInviteCode;
    @BindView(R.id.cardFloatingCash)
    CardView cardFloatingCash;

    /**
     * Non-empty as initialised, so initiliase shows the code card unless this value is changed.
     */
    private String strInviteCode = "JSJKR36740";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_frienfs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setHeader();
        initiliase();
    }

    public void setHeader() {
        mActivity.tv_toolbar_title.setText("Invite a Friends");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
    }

    private void initiliase() {
        // TextUtils.isEmpty treats both null and an empty string as no code.
        if (TextUtils.isEmpty(strInviteCode)){
            cardFloatingCash.setVisibility(View.GONE);
            tvNoInviteCodeLebel.setVisibility(View.VISIBLE);
        } else {
            cardFloatingCash.setVisibility(View.VISIBLE);
            tvNoInviteCodeLebel.setVisibility(View.GONE);
            tvBalanceLBL.setText("" + strInviteCode);
        }
    }

    @OnClick({R.id.btnInviteFriends, R.id.imgShare})
    public void onClick(View view) {
        // One handler serves both bound views; the view id decides the action.
        switch (view.getId()) {
            case R.id.btnInviteFriends:
                // Check the contacts permission on the device
                int permissionCheck = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    // Open the list that reads the device contacts
                    mActivity.setFragment(new InviteFriendListFragment(), true);
                } else {
                    // Nothing in this class reacts to the permission result, so after granting the
                    // user taps invite again to open the list.
                    requestContactsPermission();
                }

                break;
            case R.id.imgShare:
                // The shared text is the app_name string followed by the invite code; the other
                // strings are passed on to GlobalMethods.shareKit as they stand.
                GlobalMethods.shareKit(getActivity(), mActivity.getResources().getString(R.string.app_name) + " Invite code is " + strInviteCode + "." , mActivity.getResources().getString(R.string.app_name) + " invite code", "Shearing Option");
                break;
        }
    }

    protected void requestContactsPermission() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_READ_CONTACTS);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending network call on the NetworkManager client's dispatcher when this
        // screen is destroyed.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
