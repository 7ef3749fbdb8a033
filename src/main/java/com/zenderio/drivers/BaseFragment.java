package com.zenderio.drivers;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zenderio.drivers.utilis.AppPrefrence;
import com.zenderio.drivers.view.HomeScreen.DashboardActivity;
import com.zenderio.drivers.view.Login.SignInActivity;

public class BaseFragment extends Fragment {

    protected AppPrefrence appPrefrence;
    protected Context base;
    // the host activity, under the type each group of screens needs
    protected DashboardActivity mActivity;
    protected SignInActivity signINContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        base = context;
        appPrefrence = AppPrefrence.getInstance(context);
        if (context instanceof DashboardActivity) {
            mActivity = (DashboardActivity) context;
        } else if (context instanceof SignInActivity) {
            signINContext = (SignInActivity) context;
        }
    }

    // back from this screen leads to the given one instead of the previous screen
    public void onFragmentBackPress(Fragment fragment) {
        mActivity.setBackFragment(fragment);
    }
}
