/*
 * Shows a list of language entries in a RecyclerView, one row per PayloadGetLanguageListResponse.
 * The entry marked selected gets the primary color, and the row at the end hides its divider. Taps
 * are not handled here: each row passes its adapter position to a LanguageSelection callback
 * registered through setLanguageListner, and that callback must be set before any row can be
 * tapped.
 */
package com.zenderio.drivers.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.getlanguagelistresponse.PayloadGetLanguageListResponse;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list and keeps that same
     * reference, so later changes to it show only after the caller notifies the adapter.
     */
    List<PayloadGetLanguageListResponse> arrayList = new ArrayList<>();
    Context context;

    LanguageSelection languageSelection;

    public LanguageAdapter(List<PayloadGetLanguageListResponse> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept so onBindViewHolder can resolve color resources; a holder
        // is always created before it is bound.
        context = parent.getContext();
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {

        // Concatenating with an empty string makes the title a String, so a null title shows as
        // the text null.
        holder.tvLanguageTitle.setText("" + arrayList.get(position).getTitle());
        if (arrayList.get(position).isSelected()) {
            holder.tvLanguageTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.tvLanguageTitle.setTextColor(context.getResources().getColor(R.color.black404852));
        }

        // Only the final row (position size - 1) hides its divider, and INVISIBLE keeps the space
        // so row heights match. Recycled holders can come from any position, so the else branch
        // must restore visibility.
        if (position == arrayList.size() - 1){
            holder.ViewDivider.setVisibility(View.INVISIBLE);
        }else{
            holder.ViewDivider.setVisibility(View.VISIBLE);
        }

        holder.llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is reported as it is; the callback decides
                // what selecting it means.
                languageSelection.setOnClickLanguage(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llLanguage;
        private TextView tvLanguageTitle;
        private View ViewDivider;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            llLanguage = itemView.findViewById(R.id.llLanguage);
            tvLanguageTitle = itemView.findViewById(R.id.tvLanguageTitle);
            ViewDivider = itemView.findViewById(R.id.ViewDivider);
        }
    }

    public void setLanguageListner(LanguageSelection languageSelection) {
        this.languageSelection = languageSelection;
    }

    public interface LanguageSelection {
        void setOnClickLanguage(int position);
    }

}
