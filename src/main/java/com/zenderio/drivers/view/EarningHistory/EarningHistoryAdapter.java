/*
 * Shows weekly earning summaries in a RecyclerView, one row per Log_EarningApiReponse, with a
 * title, a week range and a currency-prefixed amount. The row whose type text equals the localized
 * "this week" label also shows an in-progress button. A tap on a row passes its adapter position
 * to the listener, and the click handler has no null check, so setListener must run before any row
 * can be tapped.
 */
package com.zenderio.drivers.view.EarningHistory;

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
import com.zenderio.drivers.model.earningapiresponse.Log_EarningApiReponse;
import com.zenderio.drivers.utilis.AppPrefrence;

import java.util.ArrayList;
import java.util.List;

public class EarningHistoryAdapter extends RecyclerView.Adapter<EarningHistoryAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the item count and the rows follow
     * that list.
     */
    List<Log_EarningApiReponse> arrayList=new ArrayList<>();
    Context mContext;
    AppPrefrence appPrefrence;
    onItemClick onItemClick;

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface onItemClick{
        void select(int positon);
    }
    public void setListener(onItemClick listener) {
        onItemClick = listener;
    }
    public EarningHistoryAdapter(List<Log_EarningApiReponse> arrayList, Context mContext) {
        // The preferences supply the localized labels that onBindViewHolder compares against and
        // displays.
        appPrefrence=AppPrefrence.getInstance(mContext);
        this.arrayList=arrayList;
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_week_view,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The current week is recognized only by matching text, so the row types and the label
        // must come from the same language. The ""+ turns a null label into the text "null"
        // instead of throwing.
        if(arrayList.get(position).getType().equals(""+appPrefrence.getLanguageString("LBL_THIS_WEEK"))){
            holder.btnWeekInProgress.setVisibility(View.VISIBLE);
            holder.btnWeekInProgress.setText(""+appPrefrence.getLanguageString("LBL_WEEK_IN_PROGRESS"));
        }
        else{
            // The button is hidden explicitly because a recycled holder may still show it from an
            // earlier current-week row.
            holder.btnWeekInProgress.setVisibility(View.GONE);
        }
        holder.tvWeekTitle.setText(arrayList.get(position).getType());
        holder.tvWeekRange.setText(arrayList.get(position).getWeeks());
        // For currency "$" and an amount of 12.5 this shows "$12.50". String.format uses the
        // default locale, so the decimal separator can vary.
        holder.tvWeekEarnings.setText(arrayList.get(position).getCurrency()+String.format("%.2f", arrayList.get(position).getEaning()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llWeekView)
        LinearLayout llWeekView;
        @BindView(R.id.tvWeekTitle)
        TextView tvWeekTitle;
        @BindView(R.id.tvWeekEarnings)
        TextView tvWeekEarnings;
        @BindView(R.id.tvWeekRange)
        TextView tvWeekRange;
        @BindView(R.id.btnWeekInProgress)
        Button btnWeekInProgress;
        @BindView(R.id.cardWeekView)
        CardView cardWeekView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills the @BindView fields, so it has to run before any field is used.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION (-1) if the row is tapped while it is
                    // being removed, and that value is passed on unchanged.
                    onItemClick.select(getAdapterPosition());
                }
            });

        }
    }
}
