/*
 * Shows a RecyclerView list of order earnings, one row per order with its order id and the rider's
 * earning after the currency prefix. Rows are inflated from listrow_horizontal_list, and each
 * holder binds its views through ButterKnife. A tap passes the row's adapter position to the
 * listener given to setListener, so the listener must be set before rows can be tapped. updateData
 * replaces the list contents in place and redraws every row.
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
import com.zenderio.drivers.model.earningloghistoryresponse.DatumOrderEarningLog;

import java.util.ArrayList;
import java.util.List;

public class EarningDailyAdapter extends RecyclerView.Adapter<EarningDailyAdapter.EarningDailyViewHolder> {

    List<DatumOrderEarningLog> arrayList = new ArrayList<>();
    Context mContext;
    String currency;
    onItemClick onItemClick;

    public interface onItemClick {
        void select(int pos);
    }

    public void setListener(onItemClick listener) {
        onItemClick = listener;
    }

    /**
     * The list is stored by reference, so updateData later clears and refills the same list object
     * the caller passed here.
     */
    public EarningDailyAdapter(List<DatumOrderEarningLog> arrayList, Context mContext, String currency) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        this.currency = currency;
        Log.e("EarningsData", "EarningDailyAdapter , alDate.size()==> " + arrayList.size());

    }


    @NonNull
    @Override
    public EarningDailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_horizontal_list, parent, false);
        return new EarningDailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EarningDailyViewHolder holder, int position) {

        holder.tvKey.setText(arrayList.get(position).getOrderId());
        // The earning gets two decimals after the currency prefix: a currency of "$" and 12.5 give
        // "$12.50". String.format uses the default locale, so the decimal mark follows it.
        holder.tvValue.setText(currency + String.format("%.2f", arrayList.get(position).getDeliveryBoyEarning()));

        // Only the last row hides its divider; recycled holders must show it again
        if (position == arrayList.size() - 1)
            holder.viewTransDevider.setVisibility(View.GONE);
        else
            holder.viewTransDevider.setVisibility(View.VISIBLE);
    }

    public class EarningDailyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvKey)
        TextView tvKey;
        @BindView(R.id.viewTransDevider)
        View viewTransDevider;
        @BindView(R.id.tvValue)
        TextView tvValue;

        public EarningDailyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position in the adapter, not the
                    // position it was bound at.
                    onItemClick.select(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Keeps the same list object and swaps its contents. notifyDataSetChanged rebinds every row,
     * so the divider rule follows the new last row.
     */
    public void updateData(List<DatumOrderEarningLog> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();

    }

}
