/*
 * Lists login-log days as expandable rows. Each row shows a reformatted date and a total duration,
 * and holds a nested RecyclerView backed by a LoginLogAdapter over that day's entries. oldCardView
 * and oldView live in the outer adapter and are shared by all holders; they record the open card
 * and its divider so that only one card is open at a time. Binding position 0 opens its card, and
 * tapping a row opens that row and closes the recorded one.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.loginlogdetailapiresponse.PayloadLoginLogDetail;
import com.zenderio.drivers.utilis.AppPrefrence;
import com.zenderio.drivers.utilis.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryDetailAdapter extends RecyclerView.Adapter<LoginHistoryDetailAdapter.ViewHolder> {
    List<PayloadLoginLogDetail> arrayList = new ArrayList<>();
    Context mContext;
    /**
     * The card and divider of the currently open row; null until position 0 is bound or a row is
     * tapped.
     */
    CardView oldCardView;
    View oldView;
    AppPrefrence appPrefrence;

    public LoginHistoryDetailAdapter(List<PayloadLoginLogDetail> arrayList, Context mContext) {
        appPrefrence = AppPrefrence.getInstance(mContext);
        this.arrayList = arrayList;
        this.mContext = mContext;
        Log.e("EarningsData", "Adapter His Detail , dateModelAL.size()==> " + arrayList.size());

    }

    onItemClick onItemClick;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_date_view, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each bind creates a new layout manager for the nested list, because a LayoutManager may
        // be attached to only one RecyclerView and rows must not share one.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.recyclerDailyEarning.setLayoutManager(mLayoutManager);
        holder.recyclerDailyEarning.setItemAnimator(new DefaultItemAnimator());


        // Row 0 binds expanded and becomes the recorded open row. Every other row binds collapsed
        // with its divider showing, so a recycled row drops any open state it had.
        if (position == 0) {
            holder.cardDailyEarning.setVisibility(View.VISIBLE);
            holder.viewDateDevider.setVisibility(View.GONE);
            oldCardView = holder.cardDailyEarning;
            oldView = holder.viewDateDevider;
        } else {
            holder.cardDailyEarning.setVisibility(View.GONE);
            holder.viewDateDevider.setVisibility(View.VISIBLE);
        }
        holder.tvWeekDaty.setText("" +GlobalMethods.changeDateFormat(arrayList.get(position).getDate(),"yyyy-MM-dd","dd-MM-yyyy"));
        // getSum is in minutes. For 90, hours is 1 and minutes is 30, shown as 1, the LBL_HRS
        // text, 30 and the LBL_MINS text, separated by spaces.
        int hours = arrayList.get(position).getSum() / 60; //since both are ints, you get an int
        int minutes = arrayList.get(position).getSum() % 60;
        holder.tvOrderAmount.setText("" + hours +" "+ appPrefrence.getLanguageString("LBL_HRS") +" "+ minutes +" "+appPrefrence.getLanguageString("LBL_MINS"));


        // A new nested adapter is built for this position's entries on each bind, so a recycled
        // row shows the day it is now bound to.
        LoginLogAdapter mAdapter = new LoginLogAdapter(arrayList.get(position).getData());
        holder.recyclerDailyEarning.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Clears and refills the list the adapter holds, which is the constructor's argument itself,
     * then rebinds all rows.
     */
    public void updateData(List<PayloadLoginLogDetail> data) {

        arrayList.clear();
        arrayList.addAll(data);
        notifyDataSetChanged();

    }

    public void setListener(LoginHistoryDetailAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvWeekDaty)
        TextView tvWeekDaty;
        @BindView(R.id.tvOrderAmount)
        TextView tvOrderAmount;
        @BindView(R.id.recyclerDailyEarning)
        RecyclerView recyclerDailyEarning;
        @BindView(R.id.cardDailyEarning)
        CardView cardDailyEarning;
        @BindView(R.id.viewDateDevider)
        View viewDateDevider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRecyclerVisible(cardDailyEarning, viewDateDevider);
                }
            });
        }

        // Expands the tapped row and collapses the previously expanded one
        public void setRecyclerVisible(CardView cardview, View view) {
            // When a row is already open, the tapped row opens, and the recorded row closes only
            // if it is a different card, so tapping the open row leaves it open. In both branches
            // the tapped row becomes the recorded one.
            if (oldCardView != null) {
                cardview.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                if (cardview != oldCardView) {
                    oldCardView.setVisibility(View.GONE);
                    oldView.setVisibility(View.VISIBLE);
                }

                oldCardView = cardview;
                oldView = view;
            } else {
                cardview.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                oldCardView = cardview;
                oldView = view;
            }
        }
    }

    public interface onItemClick {
        void select(int position);
    }
}
