/*
 * Shows incentive earning entries as key/value rows: each row has the entry's history id as the
 * key and its amount, prefixed by a currency string, as the value. The adapter holds one list,
 * supplied by the constructor and later refilled in place by updateData. Each bind reads that list
 * by position. The row's views reach the view holder through ButterKnife from the inflated row
 * layout.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.earningloghistoryresponse.DatumIncentiveEarningLog;

import java.util.ArrayList;
import java.util.List;

public class IncentiveDailyAdapter extends RecyclerView.Adapter<IncentiveDailyAdapter.IncentiveDailyViewHolder> {

    /**
     * The empty default is replaced by the constructor argument, so the caller's list becomes the
     * one that updateData clears and refills.
     */
    List<DatumIncentiveEarningLog> arrayList = new ArrayList<>();
    Context mContext;
    String currency;

    public IncentiveDailyAdapter(List<DatumIncentiveEarningLog> arrayList, Context mContext, String currency) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        this.currency = currency;
        Log.e("EarningsData", "EarningDailyAdapter , alDate.size()==> " + arrayList.size());

    }


    @NonNull
    @Override
    public IncentiveDailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_horizontal_list, parent, false);
        return new IncentiveDailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncentiveDailyViewHolder holder, int position) {

        holder.tvKey.setText(arrayList.get(position).getIncentiveHistoryId());
        // The amount gets two decimals in the default locale, so 7.5 with currency "$" shows
        // "$7.50".
        holder.tvValue.setText(currency + String.format("%.2f", arrayList.get(position).getAmount()));

        // Only the last row hides its divider; recycled holders must show it again
        if (position == arrayList.size() - 1)
            holder.viewTransDevider.setVisibility(View.GONE);
        else
            holder.viewTransDevider.setVisibility(View.VISIBLE);
    }

    public class IncentiveDailyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvKey)
        TextView tvKey;
        @BindView(R.id.viewTransDevider)
        View viewTransDevider;
        @BindView(R.id.tvValue)
        TextView tvValue;

        public IncentiveDailyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void updateData(List<DatumIncentiveEarningLog> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        // Rebinding every row also moves the hidden divider to whichever row is now last.
        notifyDataSetChanged();

    }

}
