/*
 * Hosts the sign-in flow in frameContainer, starting with SignInFragment on a fresh start. Other
 * screens call setFragment to swap the shown fragment, optionally with a fade and keeping the old
 * one on the back stack.
 */
package com.zenderio.drivers.view.Login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zenderio.drivers.BaseActivity;
import com.zenderio.drivers.R;

public class SignInActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // After recreation the fragment manager restores the shown fragment, so adding it again
        // would put a duplicate on top.
        if (savedInstanceState == null) {
            setFragment(new SignInFragment(), false);
        }
    }

    public void setFragment(Fragment fragment, boolean addToBackStack) {
        setFragment(fragment, addToBackStack, false);
    }

    public void setFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            // The same fade pair serves entering, exiting and both pop directions, so going back
            // fades too.
            transaction.setCustomAnimations(android.R.anim.fade_in, R.anim.fade_out, android.R.anim.fade_in, R.anim.fade_out);
        }
        transaction.replace(R.id.frameContainer, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }
}
