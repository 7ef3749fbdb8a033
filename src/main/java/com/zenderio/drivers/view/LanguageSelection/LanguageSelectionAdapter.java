/*
 * Renders each language as a row showing its title, with an arrow visible only on the entry
 * flagged as selected. A tap on a row passes its adapter position to the listener set through
 * setLanguageLister. The adapter holds the caller's list itself, not a copy, so flag changes the
 * caller makes show after a notify.
 */
package com.zenderio.drivers.view.LanguageSelection;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.getlanguagelistresponse.PayloadGetLanguageListResponse;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.LanguageSelectionViewHolder> {
    List<PayloadGetLanguageListResponse> arrayList = new ArrayList<>();
    Context context;
    OnLanguageSelection listener;

    interface OnLanguageSelection {
        void onLanguageSelect(int pos);
    }

    /**
     * Keeps the reference it is given; the default empty list assigned to the field is replaced.
     */
    public LanguageSelectionAdapter(List<PayloadGetLanguageListResponse> arrayList) {
        this.arrayList = arrayList;
    }


    @NonNull
    @Override
    public LanguageSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_language_selection, parent, false);
        return new LanguageSelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageSelectionViewHolder holder, int position) {

        holder.tvLanguageTitle.setText("" + arrayList.get(position).getTitle());
        // INVISIBLE rather than GONE keeps the arrow's space, so rows keep the same layout whether
        // or not they are selected.
        if (arrayList.get(position).isSelected()) {
            holder.ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setLanguageLister(OnLanguageSelection listener) {
        this.listener = listener;
    }

    public class LanguageSelectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvLanguageTitle;
        ImageView ivRightArrow;
        LinearLayout llMainLanguage;

        public LanguageSelectionViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLanguageTitle = itemView.findViewById(R.id.tvLanguageTitle);
            ivRightArrow = itemView.findViewById(R.id.ivRightArrow);
            llMainLanguage = itemView.findViewById(R.id.llMainLanguage);
            llMainLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setLanguageLister must have been called before any row is tapped, since
                    // listener is used here without a null check.
                    listener.onLanguageSelect(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Since the held list may be the caller's own instance, clearing it here also empties that
     * list before the new entries are copied in.
     */
    public void updateList(List<PayloadGetLanguageListResponse> list) {
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }
}
