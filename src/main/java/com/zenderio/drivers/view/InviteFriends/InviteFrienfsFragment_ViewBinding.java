/*
 * Binds InviteFrienfsFragment's invite button, share icon, code labels and card from the inflated
 * view and sends taps on the button and the icon to the fragment's single onClick. Missing ids or
 * wrong view types fail at bind time. The two clickable views are also kept here so unbind can
 * detach their listeners after the fragment's fields are cleared.
 */
package com.zenderio.drivers.view.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class InviteFrienfsFragment_ViewBinding implements Unbinder {
  private InviteFrienfsFragment target;

  /**
   * Raw references to the clickable views, separate from the fragment fields that unbind nulls.
   */
  private View btnInviteFriendsView;

  private View imgShareView;

  @UiThread
  public InviteFrienfsFragment_ViewBinding(final InviteFrienfsFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View so it can be cast for the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.btnInviteFriends, "field 'btnInviteFriendsl' and method 'onClick'");
    target.btnInviteFriendsl = Utils.castView(view, R.id.btnInviteFriends, "field 'btnInviteFriendsl'", Button.class);
    btnInviteFriendsView = view;
    // Both listeners forward the clicked view, so onClick tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvBalanceLBL = Utils.findRequiredViewAsType(source, R.id.tvBalanceLBL, "field 'tvBalanceLBL'", TextView.class);
    target.tvNoInviteCodeLebel = Utils.findRequiredViewAsType(source, R.id.tvNoInviteCodeLebel, "field 'tvNoInviteCodeLebel'", TextView.class);
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.llInviteCode, "field 'llInviteCode'", LinearLayout.class);
    target.cardFloatingCash = Utils.findRequiredViewAsType(source, R.id.cardFloatingCash, "field 'cardFloatingCash'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFrienfsFragment target = this.target;
    // Throws on a second call; target is cleared before anything else so the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInviteFriendsl = null;
    target.imgShare = null;
    target.tvBalanceLBL = null;
    target.tvNoInviteCodeLebel = null;
    target.llInviteCode = null;
    target.cardFloatingCash = null;

    // Detaching the listeners drops the reference to the fragment that each one holds through the
    // captured target.
    btnInviteFriendsView.setOnClickListener(null);
    btnInviteFriendsView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
