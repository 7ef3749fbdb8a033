/*
 * Lists daily earnings, one row per OrderEarningLog, each showing a date, that day's total and a
 * nested RecyclerView of the day's entries handled by an EarningDailyAdapter. Only one row is
 * expanded at a time. dailyPos records the expanded position, and oldCardView and oldView hold the
 * views of the expanded row so the next tap can collapse it. A tap on an inner entry reaches the
 * listener as the outer row position plus the inner position.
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
import com.zenderio.drivers.model.earningloghistoryresponse.OrderEarningLog;
import com.zenderio.drivers.utilis.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class EarningHistoryDetailAdapter extends RecyclerView.Adapter<EarningHistoryDetailAdapter.ViewHolder> {
    List<OrderEarningLog> arrayList=new ArrayList<>();
    Context mContext;
    /**
     * Starts at 0, so the first row is expanded until another row is tapped.
     */
    int dailyPos=0;
    onItemClick onItemClick;
    /**
     * These references are shared by all holders, which is how a tap on one row can collapse the
     * card of another row.
     */
    CardView oldCardView;
    View oldView;
    /**
     * The same currency prefix is used for the row totals and handed to every inner adapter.
     */
    String currency;

    public interface onItemClick{
        void select(int positon,int pos);
    }
    public void setListener(onItemClick listener) {
        onItemClick = listener;
    }
    public EarningHistoryDetailAdapter(List<OrderEarningLog> arrayList, Context mContext,String currency) {
        this.arrayList = arrayList;
        this.mContext=mContext;
        this.currency=currency;

        Log.e("EarningsData","Adapter His Detail , dateModelAL.size()==> "+arrayList.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_date_view,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every bind gives the inner list a new layout manager and a new item animator.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        holder.recyclerDailyEarning.setLayoutManager(linearLayoutManager);
        holder.recyclerDailyEarning.setItemAnimator(new DefaultItemAnimator());

        // Both visibility states are set on every bind because a recycled holder could otherwise
        // stay expanded at a different position.
        if(position==dailyPos){
            holder.cardDailyEarning.setVisibility(View.VISIBLE);
            holder.viewDateDevider.setVisibility(View.GONE);
            // Remembering the expanded row's views here lets the next tap hide them.
            oldCardView=holder.cardDailyEarning;
            oldView=holder.viewDateDevider;
        }
        else{
            holder.cardDailyEarning.setVisibility(View.GONE);
            holder.viewDateDevider.setVisibility(View.VISIBLE);
        }
        // Dates arrive in yyyy-MM-dd form and are shown in dd-MM-yyyy form.
        holder.tvWeekDaty.setText(""+GlobalMethods.changeDateFormat(arrayList.get(position).getDate(),"yyyy-MM-dd","dd-MM-yyyy"));
        holder.tvOrderAmount.setText(currency+String.format("%.2f",arrayList.get(position).getEarning()));
        // The cast holds because each holder installs an EarningDailyAdapter in its constructor; a
        // bind only swaps that adapter's data.
        EarningDailyAdapter earningDailyAdapter=(EarningDailyAdapter) holder.recyclerDailyEarning.getAdapter();
        earningDailyAdapter.updateData(arrayList.get(position).getData());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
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

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
            tvOrderAmount.setTextColor(mContext.getResources().getColor(R.color.orange));
            // Each holder owns one inner adapter, created empty and refilled on each bind, so
            // scrolling never builds a new adapter per row.
            EarningDailyAdapter earningDailyAdapter=new EarningDailyAdapter(new ArrayList<>(),mContext,currency);
            recyclerDailyEarning.setAdapter(earningDailyAdapter);
            earningDailyAdapter.setListener(new EarningDailyAdapter.onItemClick() {
                @Override
                public void select(int pos) {
                    // The outer position is read when the tap happens, so it stays correct if the
                    // row has moved since it was bound.
                    onItemClick.select(getAdapterPosition(),pos);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setRecyclerVisible(cardDailyEarning,viewDateDevider);
                }
            });
        }
        /**
         * Expands this row and collapses the one expanded before it. For example, with row 0 open,
         * tapping row 2 sets dailyPos to 2, shows row 2's card and hides its divider, then hides
         * row 0's card and shows its divider. Tapping the row that is already open leaves it open.
         */
        public void setRecyclerVisible(CardView cardDailyEarning, View viewDateDevider) {
            dailyPos=getAdapterPosition();
            // Both branches show this row and remember its views; only this branch can collapse an
            // older row, and it skips that when the old card is this row's own card.
            if(oldCardView !=null){
                cardDailyEarning.setVisibility(View.VISIBLE);
                viewDateDevider.setVisibility(View.GONE);
                if(cardDailyEarning!=oldCardView){
                    oldCardView.setVisibility(View.GONE);
                    oldView.setVisibility(View.VISIBLE);
                }
                oldCardView=cardDailyEarning;
                oldView=viewDateDevider;
            }
            else{
                cardDailyEarning.setVisibility(View.VISIBLE);
                viewDateDevider.setVisibility(View.GONE);
                oldCardView=cardDailyEarning;
                oldView=viewDateDevider;
            }
        }
    }
}
