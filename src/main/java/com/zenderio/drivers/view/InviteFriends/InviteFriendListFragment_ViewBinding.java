/*
 * Assigns InviteFriendListFragment's search clear icon, search field and contact list from the
 * inflated view, failing at bind time if any id is missing or has the wrong type.
 */
package com.zenderio.drivers.view.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class InviteFriendListFragment_ViewBinding implements Unbinder {
  private InviteFriendListFragment target;

  @UiThread
  public InviteFriendListFragment_ViewBinding(InviteFriendListFragment target, View source) {
    this.target = target;

    target.imgSearchClear = Utils.findRequiredViewAsType(source, R.id.imgSearchClear, "field 'imgSearchClear'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_Search, "field 'edtSearch'", EditText.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.fInviteFriends_rv, "field 'rvContacts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendListFragment target = this.target;
    // Clearing target first means a second unbind throws rather than nulling fields of a fragment
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearchClear = null;
    target.edtSearch = null;
    target.rvContacts = null;
  }
}
