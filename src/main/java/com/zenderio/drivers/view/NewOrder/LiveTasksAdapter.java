/*
 * Lists a driver's live orders, each row showing a status badge plus a name and an address.
 * onBindViewHolder picks the badge text from localized labels in AppPrefrence and its background
 * drawable from the order's status string. For "preparing" and "ready" it also checks whether a
 * delivery person has accepted the order and reached the restaurant. Most badges append the
 * order's verify pin after "#". Before pickup the row shows the restaurant's name and address, and
 * from pickup on it shows the customer's name with floor, landmark and address. Row taps go to the
 * listener given to setListener, which receives the adapter position.
 */
package com.zenderio.drivers.view.NewOrder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderio.drivers.R;
import com.zenderio.drivers.model.orderlistingapiresponse.Payload_OrderListApiReponse;
import com.zenderio.drivers.utilis.AppPrefrence;

import java.util.ArrayList;
import java.util.List;

public class LiveTasksAdapter extends RecyclerView.Adapter<LiveTasksAdapter.ViewHolder> {

     /**
      * The constructor replaces this with the caller's list without copying it.
      */
     List<Payload_OrderListApiReponse> alNewTasks = new ArrayList<>();
    Context mContext;
    /**
     * Fetched once here and reused for every label lookup during binding.
     */
    AppPrefrence appPrefrence;
    public LiveTasksAdapter( List<Payload_OrderListApiReponse> alNewTasks, Context mContext) {
        appPrefrence = AppPrefrence.getInstance(mContext);
        this.alNewTasks = alNewTasks;
        this.mContext = mContext;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_live_tasks, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
    // Statuses are matched by exact, case-sensitive string equality, and any value not listed
    // falls through to the last branch.
    if (alNewTasks.get(i).getStatus().equals("new")){
        holder.tvOrderStatus.setText(""+appPrefrence.getLanguageString("LBL_NEW_ORDER_REQUEST"));
        holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_ract_curv_lite));

    }else if(alNewTasks.get(i).getStatus().equals("preparing")){
        // While preparing, the badge reads as accepted only once a delivery person has taken the
        // order, and until then it still shows a new request.
        if(alNewTasks.get(i).isIs_order_accept_by_delivery_boy()){
            holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_ACCEPTED")+"  #"+alNewTasks.get(i).getVerify_pin());
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_accepted_curv));
        }else {
            holder.tvOrderStatus.setText(""+appPrefrence.getLanguageString("LBL_NEW_ORDER_REQUEST"));
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_ract_curv_lite));

        }
    }else if(alNewTasks.get(i).getStatus().equals("ready")){
        // "ready" splits three ways: accepted and arrived shows pick up in green, accepted only
        // shows accepted, and not accepted shows a new request.
        if(alNewTasks.get(i).isIs_order_accept_by_delivery_boy()){
            if(alNewTasks.get(i).isIs_delivery_boy_arrived_at_restaurant()){
                holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_PICK_UP")+"  #"+alNewTasks.get(i).getVerify_pin());
                holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_fullcurv_green));
            }else {
                holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_ACCEPTED")+"  #"+alNewTasks.get(i).getVerify_pin());
                holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_accepted_curv));

            }
        }else {
            holder.tvOrderStatus.setText(""+appPrefrence.getLanguageString("LBL_NEW_ORDER_REQUEST"));
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_ract_curv_lite));

        }
    }else if(alNewTasks.get(i).getStatus().equals("delivery_boy_accepted")){
        holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_ACCEPTED")+"  #"+alNewTasks.get(i).getVerify_pin());
        holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_accepted_curv));

    }else if(alNewTasks.get(i).getStatus().equals("arrived_at_restuarant")){
        holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_PICK_UP")+"  #"+alNewTasks.get(i).getVerify_pin());
        holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_fullcurv_green));

    }else if(alNewTasks.get(i).getStatus().equals("picked_up")){
        holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_DELIVER")+"  #"+alNewTasks.get(i).getVerify_pin());
        holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_red_curv));
    }else if(alNewTasks.get(i).getStatus().equals("arrived_at_destination")){
        holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_DELIVER")+"  #"+alNewTasks.get(i).getVerify_pin());
        holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_red_curv));
    }else if(alNewTasks.get(i).getStatus().equals("delivered")){
        holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_DELIVER")+"  #"+alNewTasks.get(i).getVerify_pin());
        holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_red_curv));

    }else if(alNewTasks.get(i).getStatus().equals("cancelled")){
        // Cancelled is the only status-specific badge shown without a verify pin.
        holder.tvOrderStatus.setText(""+appPrefrence.getLanguageString("LBL_CANCELLED"));
        holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_red_curv));
    }else {
        // Any unrecognised status gets the green pick-up badge with the pin.
        holder.tvOrderStatus.setText(appPrefrence.getLanguageString("LBL_PICK_UP")+"  #"+alNewTasks.get(i).getVerify_pin());
        holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_fullcurv_green));
    }

        //    Padding in button
        holder.tvOrderStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._10sdp), (int) mContext.getResources().getDimension(R.dimen._5sdp),
                (int) mContext.getResources().getDimension(R.dimen._10sdp), (int) mContext.getResources().getDimension(R.dimen._5sdp));

        // setBackground can replace the view's padding with the drawable's own, so the padding is
        // set again after it. The same sets of statuses then decide whose name and address the row
        // shows, and cancelled counts with the pre-pickup statuses.
        if(alNewTasks.get(i).getStatus().equals("new")||
                alNewTasks.get(i).getStatus().equals("preparing")||
                alNewTasks.get(i).getStatus().equals("ready")||
                alNewTasks.get(i).getStatus().equals("delivery_boy_accepted")||
                alNewTasks.get(i).getStatus().equals("cancelled")||
                alNewTasks.get(i).getStatus().equals("arrived_at_restuarant")){
            holder.tvRestauarntName.setText(""+alNewTasks.get(i).getRestaurantName());
            holder.tvRestaurantAddress.setText(""+alNewTasks.get(i).getAddress());
        }else if(alNewTasks.get(i).getStatus().equals("picked_up")||
                alNewTasks.get(i).getStatus().equals("arrived_at_destination")||
                alNewTasks.get(i).getStatus().equals("delivered")){
            // From pickup on, the row switches to the customer as the destination.
            holder.tvRestauarntName.setText(""+alNewTasks.get(i).getConsumerName());

            // The three parts are joined with ", " as they are, so a null part prints as "null".
            holder.tvRestaurantAddress.setText( alNewTasks.get(i).getFloor() + ", " + alNewTasks.get(i).getLandmark()+ ", " + alNewTasks.get(i).getAddress());
        }else {
            // Unrecognised statuses fall back to the restaurant, in line with the pick-up badge
            // they get above.
            holder.tvRestauarntName.setText(""+alNewTasks.get(i).getRestaurantName());
            holder.tvRestaurantAddress.setText(""+alNewTasks.get(i).getAddress());
        }
    }

    @Override
    public int getItemCount() {
        return alNewTasks.size();
    }

    /**
     * An inner class, so each click reads the adapter's current onItemClick, including one set
     * after the rows were created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderStatus;
        TextView tvRestauarntName;
        TextView tvRestaurantAddress;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderStatus =  itemView.findViewById(R.id.tvOrderStatus);
            tvRestauarntName = itemView.findViewById(R.id.tvRestauarntName);
            tvRestaurantAddress = itemView.findViewById(R.id.tvRestaurantAddress);
            // Attached once per holder rather than on each bind, so a reused row keeps a single
            // listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps are ignored.
                    if (onItemClick == null)
                        return;
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or just after a full data change, and the listener receives
                    // that value as is.
                    onItemClick.select(getAdapterPosition());
                }
            });
        }
    }


    /**
     * Callback for row taps, receiving the tapped row's adapter position.
     */
    public interface onItemClick{
        void select(int position);

    }

    /**
     * The field has the same name as its interface type, and it stays null until setListener is
     * called.
     */
    onItemClick onItemClick;
    public void setListener(onItemClick listener){
        this.onItemClick = listener;
    }
}
