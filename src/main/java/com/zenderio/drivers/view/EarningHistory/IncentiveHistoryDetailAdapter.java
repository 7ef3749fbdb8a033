/*
 * Shows incentive earnings grouped by date, with one row per date holding the date, that day's
 * total and a card with a nested list of the day's entries. Tapping a row opens its card and
 * closes the one opened before. The holders share dailyPos, oldCardView and oldView through the
 * outer adapter to track which row is open. Each holder's constructor installs an empty
 * IncentiveDailyAdapter before any bind, and every bind fills that adapter with the day's data.
 */
package com.zenderio.drivers.view.EarningHistory;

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
import com.zenderio.drivers.model.earningloghistoryresponse.IncentiveEarningLog;
import com.zenderio.drivers.utilis.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class IncentiveHistoryDetailAdapter extends RecyclerView.Adapter<IncentiveHistoryDetailAdapter.IncentiveHistoryViewHolder> {

    List<IncentiveEarningLog> arrayList = new ArrayList<>();

    Context mContext;
    /**
     * These point at the card and divider of the row opened last, either by a tap or by binding
     * the row at dailyPos; they stay null until one of those happens.
     */
    CardView oldCardView;
    View oldView;
    /**
     * Adapter position of the open row; starting at 0 opens the first date's card when the list
     * first appears.
     */
    int dailyPos = 0;
    String currency;

    public IncentiveHistoryDetailAdapter(List<IncentiveEarningLog> arrayList, Context mContext, String currency) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        this.currency = currency;

        Log.e("IncentiveEarningLog", "Adapter His Detail , " + "dateModelAL.size()==> " + arrayList.size());

    }


    @NonNull
    @Override
    public IncentiveHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_date_view, parent, false);
        return new IncentiveHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncentiveHistoryViewHolder holder, final int position) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.recyclerDailyEarning.setLayoutManager(linearLayoutManager);
        holder.recyclerDailyEarning.setItemAnimator(new DefaultItemAnimator());

        // Visibility is decided from dailyPos alone, so a recycled holder that showed an open card
        // is closed again when it binds any other position.
        if (position == dailyPos) {
            holder.cardDailyEarning.setVisibility(View.VISIBLE);
            holder.viewDateDevider.setVisibility(View.GONE);
            oldCardView = holder.cardDailyEarning;
            oldView = holder.viewDateDevider;
        } else {
            holder.cardDailyEarning.setVisibility(View.GONE);
            holder.viewDateDevider.setVisibility(View.VISIBLE);
        }


        holder.tvWeekDaty.setText("" + GlobalMethods.changeDateFormat(arrayList.get(position).getDate(), "yyyy-MM-dd", "dd-MM-yyyy"));
        // The day's total gets two decimals, e.g. 42.0 with "$" gives "$42.00". Next, the nested
        // adapter receives the day's entries; the cast holds because the holder constructor
        // installed an IncentiveDailyAdapter.
        holder.tvOrderAmount.setText(currency + String.format("%.2f", arrayList.get(position).getEarning()));
        ((IncentiveDailyAdapter) holder.recyclerDailyEarning.getAdapter()).updateData(arrayList.get(position).getData());

    }

    public class IncentiveHistoryViewHolder extends RecyclerView.ViewHolder {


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

        public IncentiveHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // mContext and currency are read from the outer adapter, so the nested adapter keeps
            // the currency the outer one had when this holder was created.
            tvOrderAmount.setTextColor(mContext.getResources().getColor(R.color.orange));
            IncentiveDailyAdapter incentiveDailyAdapter = new IncentiveDailyAdapter(new ArrayList<>(), mContext, currency);
            recyclerDailyEarning.setAdapter(incentiveDailyAdapter);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRecyclerVisible(cardDailyEarning, viewDateDevider);

                }
            });

        }

        // Expands this row's card and collapses the previously expanded one
        public void setRecyclerVisible(CardView cardDailyEarning, View viewDateDevider) {
            // Example: with row 0 open, tapping row 2 sets dailyPos to 2, shows row 2's card and
            // hides its divider, then hides row 0's card and shows its divider. Tapping row 2
            // again leaves it open.
            dailyPos = getAdapterPosition();
            if (oldCardView != null) {
                cardDailyEarning.setVisibility(View.VISIBLE);
                viewDateDevider.setVisibility(View.GONE);

                if (cardDailyEarning != oldCardView) {
                    oldCardView.setVisibility(View.GONE);
                    oldView.setVisibility(View.VISIBLE);
                }
                oldCardView = cardDailyEarning;
                oldView = viewDateDevider;
            } else {
                cardDailyEarning.setVisibility(View.VISIBLE);
                viewDateDevider.setVisibility(View.GONE);

                oldCardView = cardDailyEarning;
                oldView = viewDateDevider;

            }

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
