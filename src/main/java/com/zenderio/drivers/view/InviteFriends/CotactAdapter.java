/*
 * Feeds a RecyclerView with contact rows that show a name, a tappable select icon and either a
 * loaded photo or the contact's initials, and narrows the rows with a search filter. Two lists are
 * kept: the full list that the filter always searches, and the displayed list that binding and
 * item count read. The filter builds results off the main thread and swaps the displayed list on
 * it. Selection lives in the ContactVO objects shared by both lists, so a chosen contact stays
 * chosen when the query changes.
 */
package com.zenderio.drivers.view.InviteFriends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderio.drivers.R;
import com.zenderio.drivers.utilis.Validate;
import com.zenderio.drivers.view.HomeScreen.DashboardActivity;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class CotactAdapter extends RecyclerView.Adapter<CotactAdapter.ContactViewHolder> implements Filterable {


    /**
     * Full source list; filtering always starts from this, never from the narrowed list.
     */
    private List<ContactVO> contactVOList;
    private Context mContext;
    List<ContactVO> altListFiltered = new ArrayList<>();
    public CotactAdapter(List<ContactVO> contactVOList, Context mContext) {
        this.contactVOList = contactVOList;
        // Both fields point at the same list until the first filter result is published.
        this.altListFiltered = contactVOList;
        this.mContext = mContext;
    }
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_invite_friend, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        // Position indexes the displayed list, which may be a filtered subset of the full one.
        final ContactVO contactVO = altListFiltered.get(position);
        String image = contactVO.getContactImage();
        String name = contactVO.getContactName();

        holder.tvName.setText(name);

        if (contactVO.isSelected){
            holder.imgvSelect.setImageResource(R.drawable.ic_followed);
        } else {
            holder.imgvSelect.setImageResource(R.drawable.ic_un_follow);
        }
        // A new listener is set on each bind, replacing the one left by the row this holder showed
        // before; flipping the flag and calling notifyItemChanged rebinds the row so the icon
        // switches.
        holder.imgvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactVO.isSelected) {
                    altListFiltered.get(position).setSelected(false);
                } else {
                    altListFiltered.get(position).setSelected(true);
                }
                notifyItemChanged(position);
            }
        });

        // With an image the initials view is hidden and the photo is loaded through the hosting
        // activity, so the context must be a DashboardActivity here.
        if (Validate.isNotNull(image)){
            holder.tvShortName.setVisibility(View.GONE);
            ((DashboardActivity) mContext).loadImage(holder.itemInviteFriend_ciProfile, image, R.drawable.ic_alert);
        } else {
            holder.tvShortName.setVisibility(View.VISIBLE);
            if (name.contains(" ")){
                // Initials come from the first two words: "Anna  Maria Lee" splits on runs of
                // spaces into three parts, giving "AM"; "Bob " trims to one part and falls back to
                // the first character, "B".
                String[] nameSpace = name.trim().split(" +");
                if (nameSpace.length > 1){
                    char firstName = nameSpace[0].charAt(0);
                    char lastName = nameSpace[1].charAt(0);
                    holder.tvShortName.setText("" + firstName + lastName);
                } else {
                    char firstName = name.charAt(0);
                    holder.tvShortName.setText("" + firstName);
                }
            } else {
                char firstName = name.charAt(0);
                holder.tvShortName.setText("" + firstName);
            }

        }
    }

    @Override
    public int getItemCount() {
        return altListFiltered.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {


                String strSearch = charSequence.toString();
                List<ContactVO> listFiltered;

                // An empty query publishes the full list itself, restoring every row.
                if (strSearch.isEmpty()) {
                    listFiltered = contactVOList;
                } else {
                    ArrayList<ContactVO> filteredList = new ArrayList<>();
                    for (ContactVO row : contactVOList) {
                        // Names match case-insensitively while the number is matched against the
                        // raw query, so typing "dan" finds "Daniel" and typing "555" finds any
                        // number containing those digits.
                        if (row.getContactName().toLowerCase().contains(strSearch.toLowerCase()) || row.getContactNumber().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    listFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = listFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, so replacing the displayed list and refreshing rows
                // here stays in step with what the RecyclerView reads.
                altListFiltered = (ArrayList<ContactVO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder{
        CircularImageView itemInviteFriend_ciProfile;
        TextView tvName, tvShortName;
        TextView tvPhoneNumber;
        ImageView imgvSelect;
        public ContactViewHolder(View v) {
            super(v);
            itemInviteFriend_ciProfile = v.findViewById(R.id.itemInviteFriend_ciProfile);
            tvName = v.findViewById(R.id.tvName);
            tvShortName = v.findViewById(R.id.tvShortName);
            imgvSelect = v.findViewById(R.id.imgvSelect);
        }
    }
}
