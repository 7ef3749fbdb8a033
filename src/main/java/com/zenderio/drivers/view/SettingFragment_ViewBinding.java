/*
 * Connects SettingFragment to its layout. The constructor finds the two switches in the source
 * view, casts them to SwitchCompat, stores them in the fragment's fields and adds click listeners
 * that pass each click to onViewClicked. It keeps both views so that unbind can remove those
 * listeners. unbind clears target before doing anything else, so a second call throws
 * IllegalStateException.
 */
package com.zenderio.drivers.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    private View viewSwitchAppNotifications;
    private View viewSwitchLocationTracking;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the message names the field and the click
        // method that need it.
        view = Utils.findRequiredView(source, R.id.switchAppNotifications, "field 'switchAppNotifications' and method 'onViewClicked'");
        target.switchAppNotifications = Utils.castView(view, R.id.switchAppNotifications, "field 'switchAppNotifications'", SwitchCompat.class);
        viewSwitchAppNotifications = view;
        // The debouncing listener ignores a second click that arrives before it re-enables clicks,
        // so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switchLocationTracking, "field 'switchLocationTracking' and method 'onViewClicked'");
        target.switchLocationTracking = Utils.castView(view, R.id.switchLocationTracking, "field 'switchLocationTracking'", SwitchCompat.class);
        viewSwitchLocationTracking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchAppNotifications = null;
        target.switchLocationTracking = null;

        // Removing the listeners stops clicks on views that are still alive from reaching the
        // fragment after unbinding.
        viewSwitchAppNotifications.setOnClickListener(null);
        viewSwitchAppNotifications = null;
        viewSwitchLocationTracking.setOnClickListener(null);
        viewSwitchLocationTracking = null;
    }
}
