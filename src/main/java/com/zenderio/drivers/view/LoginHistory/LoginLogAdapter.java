/*
 * Shows each login session as a row with its online and offline time span and its duration in
 * hours and minutes. Rows are read straight from the list handed to the constructor, and each
 * holder's views are filled in by ButterKnife when the holder is created.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.loginlogdetailapiresponse.DatumLoginLogDetail;

import java.util.ArrayList;
import java.util.List;

public class LoginLogAdapter extends RecyclerView.Adapter<LoginLogAdapter.LoginLogViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list without copying it, so later
     * changes to that list appear after a notify call.
     */
    List<DatumLoginLogDetail> arrayList = new ArrayList<>();


    public LoginLogAdapter(List<DatumLoginLogDetail> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public LoginLogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_horizontal_list, viewGroup, false);
        return new LoginLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoginLogViewHolder holder, int i) {
        holder.tvKey.setText(arrayList.get(i).getFormattedOnlineTime() + " - " + arrayList.get(i).getFormattedOfflineTime());
        // The duration is treated as whole minutes after intValue truncates it. For example, 135
        // gives 135 / 60 = 2 hours and 135 % 60 = 15, which shows as "2h 15m".
        int hours = arrayList.get(i).getDiffTime().intValue() / 60;
        int minute = arrayList.get(i).getDiffTime().intValue() % 60;
        holder.tvValue.setText(hours + "h " + minute + "m");
        // Holders are reused, so the divider must be set visible again on non-last rows, or a
        // holder that once showed the last row would keep it hidden.
        if (i == arrayList.size() - 1) {
            holder.viewTransDevider.setVisibility(View.GONE);
        } else {
            holder.viewTransDevider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class LoginLogViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvKey)
        TextView tvKey;
        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.viewTransDevider)
        View viewTransDevider;

        public LoginLogViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView so onBindViewHolder can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
