/*
 * Connects the five views of an incentive date row to an IncentiveHistoryViewHolder: the
 * constructor finds each by id in the source view and assigns it to the holder, and unbind sets
 * the same five fields back to null. The holder's constructor relies on these assignments, because
 * it uses tvOrderAmount and recyclerDailyEarning right after ButterKnife.bind returns.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderio.drivers.R;

public class IncentiveHistoryDetailAdapter$IncentiveHistoryViewHolder_ViewBinding implements Unbinder {
  private IncentiveHistoryDetailAdapter.IncentiveHistoryViewHolder target;

  @UiThread
  public IncentiveHistoryDetailAdapter$IncentiveHistoryViewHolder_ViewBinding(
      IncentiveHistoryDetailAdapter.IncentiveHistoryViewHolder target, View source) {
    this.target = target;

    target.tvWeekDaty = Utils.findRequiredViewAsType(source, R.id.tvWeekDaty, "field 'tvWeekDaty'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.recyclerDailyEarning = Utils.findRequiredViewAsType(source, R.id.recyclerDailyEarning, "field 'recyclerDailyEarning'", RecyclerView.class);
    target.cardDailyEarning = Utils.findRequiredViewAsType(source, R.id.cardDailyEarning, "field 'cardDailyEarning'", CardView.class);
    target.viewDateDevider = Utils.findRequiredView(source, R.id.viewDateDevider, "field 'viewDateDevider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IncentiveHistoryDetailAdapter.IncentiveHistoryViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here instead of
    // touching an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeekDaty = null;
    target.tvOrderAmount = null;
    target.recyclerDailyEarning = null;
    target.cardDailyEarning = null;
    target.viewDateDevider = null;
  }
}
