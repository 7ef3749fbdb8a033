/*
 * Shows login-history entries as week-style cards in a RecyclerView, each with a type, a week
 * range and a minute count shown as hours and minutes. An entry whose isClicked is true is drawn
 * highlighted, orange with white text; the others are white with dark text. A tapped row is
 * reported by adapter position through the onItemClick listener. The adapter never changes
 * isClicked itself, so to move the highlight the caller must update the entries and pass them back
 * through updateList.
 */
package com.zenderio.drivers.view.LoginHistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.loginhistoryapiresponse.Log_LoginHistoryApiResponse;
import com.zenderio.drivers.utilis.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryAdapter extends RecyclerView.Adapter<LoginHistoryAdapter.ViewHolder> {
    /**
     * The constructor discards this empty list. From then on the adapter holds the caller's list
     * object itself, not a copy, so updateList clears and refills that same object.
     */
    List<Log_LoginHistoryApiResponse> arrayList = new ArrayList<>();
    Context mContext;

    public LoginHistoryAdapter(List<Log_LoginHistoryApiResponse> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    /**
     * The row click handler uses this without a null check, so setListener must be called before
     * any row can be tapped.
     */
    onItemClick onItemClick;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_week_view, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Hiding the in-progress button and showing the earnings text on every bind resets a
        // recycled row.
        holder.btnWeekInProgress.setVisibility(View.GONE);
        holder.tvWeekEarnings.setVisibility(View.VISIBLE);
        // getHour holds minutes. For 135, integer division gives 2 and the remainder is 15, so the
        // row reads "2h 15m".
        int hours = arrayList.get(position).getHour() / 60; //since both are ints, you get an int
        int minutes = arrayList.get(position).getHour() % 60;
        holder.tvWeekEarnings.setText(hours + "h" + " " + minutes + "m");

        // Both branches set every color and typeface, so a recycled row never keeps the look of
        // the entry it showed before.
        if (arrayList.get(position).isClicked()) {
            holder.cardWeekView.setCardBackgroundColor(mContext.getResources().getColor(R.color.orange));
            holder.tvWeekTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            holder.tvWeekTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvWeekEarnings.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvWeekRange.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            holder.tvWeekRange.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.cardWeekView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvWeekTitle.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            holder.tvWeekTitle.setTextColor(mContext.getResources().getColor(R.color.black404852));
            holder.tvWeekEarnings.setTextColor(mContext.getResources().getColor(R.color.black404852));
            holder.tvWeekRange.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            holder.tvWeekRange.setTextColor(mContext.getResources().getColor(R.color.black404852));
        }
        holder.tvWeekTitle.setText(arrayList.get(position).getType());
        holder.tvWeekRange.setText(arrayList.get(position).getWeeks());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The list is cleared before adding, so passing an empty list empties the adapter;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void updateList(List<Log_LoginHistoryApiResponse> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void setListener(LoginHistoryAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvWeekTitle)
        TextView tvWeekTitle;
        @BindView(R.id.tvWeekEarnings)
        TextView tvWeekEarnings;
        @BindView(R.id.tvWeekRange)
        TextView tvWeekRange;
        @BindView(R.id.btnWeekInProgress)
        Button btnWeekInProgress;
        @BindView(R.id.llWeekView)
        LinearLayout llWeekView;
        @BindView(R.id.cardWeekView)
        CardView cardWeekView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.select(getAdapterPosition());
                }
            });

        }
    }

    public interface onItemClick {
        void select(int position);
    }
}
