/*
 * Top level of the FAQ screens. It lists FAQ categories from FAQModel.getList(), and a tap opens
 * FAQDetailFragment with that row's title as the category id. onViewCreated binds the views with
 * ButterKnife before initView attaches a vertical list and FAQAdapter. onResume sets the host
 * activity's toolbar back to the FAQ title with a back arrow. The adapter is an inner class so its
 * click listener can reach mActivity from BaseFragment.
 */
package com.zenderio.drivers.view.Help.FAQ;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.model.FAQModel;

import java.util.ArrayList;
import java.util.List;

public class FaqCategoryFragment extends BaseFragment {

    View view;
    @BindView(R.id.rv_faq)
    RecyclerView rvFaq;
    @BindView(R.id.tv_lbl_no_data)
    TextView tvLblNoData;

    private FAQAdapter faqAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faq_category, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which uses rvFaq.
        ButterKnife.bind(this, view);
        initView();

    }

    private void initView() {
        List<FAQModel> faqList = FAQModel.getList();
        // Logs the list size at error level each time the view is built.
        Log.e("faqList", "faqList" + faqList.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvFaq.setLayoutManager(linearLayoutManager);
        faqAdapter = new FAQAdapter(faqList);
        rvFaq.setAdapter(faqAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }





    private void setHeader() {
        mActivity.tv_toolbar_title.setText("FAQ");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * Keeps the list reference it is given. getItemCount and onBindViewHolder read it directly, so
     * a null list would throw.
     */
    public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQViewHolder> {
        List<FAQModel> arrayList = new ArrayList<>();

        public FAQAdapter(List<FAQModel> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_help, parent, false);
            return new FAQViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FAQViewHolder holder, final int position) {
            if (arrayList.size() > 0 && arrayList != null) {
                holder.tv_privacy_policy_title.setText(arrayList.get(position).getmTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row title becomes the category id, and the detail screen shows it as
                        // its toolbar title. The position is the one fixed when this row was
                        // bound.
                        mActivity.setFragment(new FAQDetailFragment("" + arrayList.get(position).getmTitle()), true);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // RecyclerView calls this often, so this line logs on each call.
            Log.e("arrayList", "arrayList" + arrayList.size());
            return arrayList.size();
        }

        public class FAQViewHolder extends RecyclerView.ViewHolder {
            TextView tv_privacy_policy_title, tv_privacy_policy_discription;
            ImageView iv_next;

            public FAQViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_privacy_policy_title = itemView.findViewById(R.id.tv_privacy_policy_title);
                iv_next = itemView.findViewById(R.id.iv_next);
            }


        }
    }
}
