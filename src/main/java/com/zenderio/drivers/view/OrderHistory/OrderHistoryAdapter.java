/*
 * Shows a driver's past orders as RecyclerView rows, one per Payload_PastOrderHistory entry, with
 * restaurant name, formatted earning, reformatted date, photo and a localized
 * delivered-or-rejected status. The adapter holds the list, and ViewHolder.bindView reads it by
 * position each time a row is shown. addOrderList replaces the list's contents and redraws every
 * row. A tap on a row goes to the onItemClick listener, which setListener must install before any
 * row can be tapped.
 */
package com.zenderio.drivers.view.OrderHistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.pastorderhistoryapiresponse.Payload_PastOrderHistory;
import com.zenderio.drivers.utilis.AppPrefrence;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.utilis.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {
    Context mContext;
    AppPrefrence appPrefrence;
    /**
     * Set only through setListener; the row click handler calls it without a null check.
     */
    onItemClick onItemClick;
    List<Payload_PastOrderHistory> mOrderList = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, so the field's initial empty list is
     * dropped and later changes made through addOrderList land in that same list.
     */
    public OrderHistoryAdapter(Context mContext, List<Payload_PastOrderHistory> mOrderList) {
        this.mOrderList = mOrderList;
        this.mContext = mContext;
        appPrefrence = AppPrefrence.getInstance(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bindView(i);

    }

    @Override
    public int getItemCount() {
        return mOrderList.size();
    }

    /**
     * Clears and refills the held list, then notifyDataSetChanged rebinds all rows; an empty
     * argument leaves no rows showing.
     */
    public void addOrderList(List<Payload_PastOrderHistory> list_orderHistory) {
        mOrderList.clear();
        mOrderList.addAll(list_orderHistory);
        notifyDataSetChanged();
    }

    public void setListener(onItemClick listener) {
        this.onItemClick = listener;
    }

    public interface onItemClick {
        void select(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtOrderName;
        private TextView mTxtDate_Time;
        private TextView mTxtPrice;
        private RoundImageView mImageView;
        private TextView mTxtOrderStatus;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTxtOrderName = itemView.findViewById(R.id.itemOrderHistory_txtName);
            mTxtDate_Time = itemView.findViewById(R.id.itemOrderHistory_txtDate_Time);
            mTxtPrice = itemView.findViewById(R.id.itemOrderHistory_txtPrice);
            mImageView = itemView.findViewById(R.id.itemOrderHistory_iv);
            mTxtOrderStatus = itemView.findViewById(R.id.itemOrderHistory_txtDeliveryStatus);

            // One listener per holder, with the position looked up at tap time, so a recycled
            // holder reports the row it currently shows; getAdapterPosition gives
            // RecyclerView.NO_POSITION (-1) while a layout is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.select(getAdapterPosition());
                }
            });
        }

        public void bindView(int position) {
            mTxtOrderName.setText("" + mOrderList.get(position).getRestaurant_name());
            // %.2f rounds or pads the earning to two decimals in the default locale, e.g. currency
            // "USD" and 12.5 give "USD 12.50".
            mTxtPrice.setText(mOrderList.get(position).getCurrency() + " " +
                    String.format("%.2f", mOrderList.get(position).getDelivery_boy_earning()));
            mTxtDate_Time.setText(GlobalMethods.changeDateFormat(mOrderList.get(position).getCreated_at(),
                    "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a"));

            GlobalMethods.loadImage(mContext, mOrderList.get(position).getRestarurant_photo(), mImageView, R.drawable.placeholder, R.drawable.placeholder);
            // Only the exact lowercase status "delivered" gets the delivered label in dark text;
            // any other value is shown as rejected in orange.
            if (mOrderList.get(position).getStatus().equals("delivered")) {
                mTxtOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_DELIVERED"));
                mTxtOrderStatus.setTextColor(mContext.getResources().getColor(R.color.black404852));
            }else {
                mTxtOrderStatus.setText(""+appPrefrence.getLanguageString("LBL_REJECTED"));
                mTxtOrderStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
            }


        }
    }
}
