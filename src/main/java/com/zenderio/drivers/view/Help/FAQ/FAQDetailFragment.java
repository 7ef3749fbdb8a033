/*
 * Shows the FAQ entries for one chosen category and opens a web page for the entry the user taps.
 * The category id comes in through the constructor and is kept in the arguments bundle. onCreate
 * reads it back, and onResume shows it as the toolbar title. After inflation, ButterKnife binds
 * the views and initView fills the RecyclerView from FAQModel.getList(). Each row's click builds a
 * FAQ page URL from the network base URL and the row title, then hands a FAQWebViewFragment to the
 * host activity.
 */
package com.zenderio.drivers.view.Help.FAQ;

import android.annotation.SuppressLint;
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
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.FAQModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FAQDetailFragment extends BaseFragment {
    @BindView(R.id.rv_faqdetail)
    RecyclerView rvFaqDetail;
    @BindView(R.id.tv_lbl_no_data)
    TextView tvLblNoData;
    View view;
    private FAQDetailAdapter faqDetailAdapter;
    /**
     * Empty until the constructor or onCreate sets it; its only use is as the toolbar title in
     * setHeader.
     */
    String FaqCategoryId = "";

    public FAQDetailFragment() {
    }

    /**
     * Stores the id in the arguments bundle as well as in the field. A fragment the system
     * rebuilds goes through the empty constructor and gets the value back only through onCreate.
     */
    @SuppressLint("ValidFragment")
    public FAQDetailFragment(String FaqCategoryId) {
        this.FaqCategoryId = FaqCategoryId;
        Bundle bundle = new Bundle();
        bundle.putString("FaqCategoryId", FaqCategoryId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            FaqCategoryId = getArguments().getString("FaqCategoryId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faqdetail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which reads rvFaqDetail.
        ButterKnife.bind(this, view);
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the shared toolbar is set again when the user comes back from
        // the web page.
        setHeader();
    }

    private void initView() {
        List<FAQModel> faqList = FAQModel.getList();
        Log.e("faqList", "faqList" + faqList.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvFaqDetail.setLayoutManager(linearLayoutManager);
        faqDetailAdapter = new FAQDetailAdapter(faqList);
        rvFaqDetail.setAdapter(faqDetailAdapter);
    }

    /**
     * Takes over the host activity's toolbar: the category as title, a back arrow, and a back
     * press when the arrow is tapped.
     */
    private void setHeader() {
        mActivity.tv_toolbar_title.setText("" + FaqCategoryId);
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * Inner class, so row clicks can reach the fragment's mActivity to switch screens.
     */
    public class FAQDetailAdapter extends RecyclerView.Adapter<FAQDetailAdapter.FAQDetailViewHolder> {
        List<FAQModel> arrayList = new ArrayList<>();

        public FAQDetailAdapter(List<FAQModel> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public FAQDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_help, parent, false);
            return new FAQDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FAQDetailViewHolder holder, final int position) {
            // The position here is the one fixed at bind time, and the click listener below reuses
            // it.
            if (arrayList.size() > 0 && arrayList != null) {
                holder.tv_privacy_policy_title.setText(arrayList.get(position).getmTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = arrayList.get(position).getmTitle();
                        // Resolves "../faq" against the Retrofit base URL, which drops one path
                        // segment: a base path /a/b/ gives /a/faq. The title is added as an
                        // encoded title query parameter, so "How to pay" becomes
                        // ?title=How%20to%20pay.
                        mActivity.setFragment(new FAQWebViewFragment(NetworkManager.createRetrofit().baseUrl().newBuilder("../faq").addQueryParameter("title", title).build().toString()), true);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // A null list would throw here, so the constructor argument must not be null.
            return arrayList.size();
        }

        public class FAQDetailViewHolder extends RecyclerView.ViewHolder {
            TextView tv_privacy_policy_title, tv_privacy_policy_discription;
            ImageView iv_next;

            public FAQDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                // Only the title text and the arrow image are looked up from the row layout.
                tv_privacy_policy_title = itemView.findViewById(R.id.tv_privacy_policy_title);
                iv_next = itemView.findViewById(R.id.iv_next);
            }


        }
    }

}
