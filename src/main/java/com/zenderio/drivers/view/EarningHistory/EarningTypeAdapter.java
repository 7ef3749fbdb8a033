/*
 * Lists earning categories, each showing a label and a currency-prefixed amount, with at most one
 * marked as selected. Selection lives in each model's clicked flag, and the adapter keeps the
 * caller's list itself, so flag changes are visible to the caller. A tap reports the position to
 * the listener set by setListener, sets the flag on the tapped item, clears it on all others, and
 * redraws every row. Rebinding then paints the selected row with a blue background and white text,
 * and the rest with a gray border and dark text.
 */
package com.zenderio.drivers.view.EarningHistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.EarningTypeModel;

import java.util.ArrayList;
import java.util.List;

public class EarningTypeAdapter extends RecyclerView.Adapter<EarningTypeAdapter.EarningTypeViewHolder> {
    /**
     * Set when a holder is created and used while binding; RecyclerView creates a holder before
     * binding it, so it is set by then.
     */
    Context context;
    List<EarningTypeModel> arrayList = new ArrayList<>();
    /**
     * Null until setListener is called; taps before that change nothing, not even the selection.
     */
    OnItemClick onItemClick;

    /**
     * Keeps the caller's list itself, so setClicked changes below alter the caller's objects.
     */
    public EarningTypeAdapter(List<EarningTypeModel> list) {
        this.arrayList = list;
    }

    @NonNull
    @Override
    public EarningTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_earning_type, viewGroup, false);
        return new EarningTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EarningTypeViewHolder earningTypeViewHolder, int i) {
        earningTypeViewHolder.tvEarningTypeLabel.setText("" + arrayList.get(i).getEarningTypeLbl());
        earningTypeViewHolder.tvTotalEaning.setText(arrayList.get(i).getCurrency() + arrayList.get(i).getAmount());
        // New params on each bind, so a recycled row never keeps the margins of its previous
        // position.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first item gets a _15sdp left margin, others get 0; all get _5sdp above and
        // below and _10sdp to the right.
        if (i == 0) {
            params.setMargins(
                    (int) context.getResources().getDimension(R.dimen._15sdp),
                    (int) context.getResources().getDimension(R.dimen._5sdp),
                    (int) context.getResources().getDimension(R.dimen._10sdp),
                    (int) context.getResources().getDimension(R.dimen._5sdp));
            earningTypeViewHolder.llEarningType.setLayoutParams(params);
        } else {
            params.setMargins(
                    0,
                    (int) context.getResources().getDimension(R.dimen._5sdp),
                    (int) context.getResources().getDimension(R.dimen._10sdp),
                    (int) context.getResources().getDimension(R.dimen._5sdp));
            earningTypeViewHolder.llEarningType.setLayoutParams(params);
        }

        // Both branches set background and text colors, because a recycled holder would otherwise
        // keep the previous row's look.
        if (arrayList.get(i).isClicked()) {
            earningTypeViewHolder.llEarningType.setBackgroundResource(R.drawable.btn_ract_curv_blue);
            earningTypeViewHolder.tvEarningTypeLabel.setTextColor(context.getResources().getColor(R.color.white));
            earningTypeViewHolder.tvTotalEaning.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            earningTypeViewHolder.llEarningType.setBackgroundResource(R.drawable.btn_ract_gray_border);
            earningTypeViewHolder.tvEarningTypeLabel.setTextColor(context.getResources().getColor(R.color.black404852));
            earningTypeViewHolder.tvTotalEaning.setTextColor(context.getResources().getColor(R.color.black404852));

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class EarningTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvEarningTypeLabel, tvTotalEaning;
        private LinearLayout llEarningType;

        public EarningTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            llEarningType = itemView.findViewById(R.id.llEarningType);
            tvEarningTypeLabel = itemView.findViewById(R.id.tvEarningTypeLabel);
            tvTotalEaning = itemView.findViewById(R.id.tvTotalEaning);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the tap returns here, before any selection change.
                    if (onItemClick == null)
                        return;
                    // Called before the flags change, so a listener reading the list still sees
                    // the previous selection.
                    onItemClick.onPosition(getAdapterPosition());
                    // Marks only the tapped index; tapping the selected item again leaves it
                    // selected. If the position is NO_POSITION (-1), no index matches and every
                    // item is cleared.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (i == getAdapterPosition()) {
                            if (!arrayList.get(getAdapterPosition()).isClicked()) {
                                arrayList.get(getAdapterPosition()).setClicked(true);
                            }
                        } else {
                            arrayList.get(i).setClicked(false);
                        }

                    }
                    // A full refresh, since both the old and the new selected rows must be
                    // redrawn.
                    notifyDataSetChanged();

                }
            });
        }
    }

    public interface OnItemClick {
        void onPosition(int pos);
    }

    public void setListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
