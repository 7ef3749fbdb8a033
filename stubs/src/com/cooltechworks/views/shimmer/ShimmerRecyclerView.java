// Stand-in for com.cooltechworks.views.shimmer.ShimmerRecyclerView (not served): a RecyclerView that shows
// grey placeholder rows while loading (showShimmerAdapter) and the adapter set on it otherwise.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_ROWS = 10;
    private static final int ROW_HEIGHT_DP = 72;

    private final Adapter shimmerAdapter = new PlaceholderAdapter();
    private Adapter actualAdapter;
    private boolean shimmering;

    /**
     * The attributes reach only RecyclerView; the library's shimmer attributes, such as the demo
     * child count and demo layout, are not read here.
     */
    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The adapter shown whenever the placeholders are not. */
    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmering) {
            super.setAdapter(adapter);
        }
    }

    public void showShimmerAdapter() {
        shimmering = true;
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    public Adapter getShimmerAdapter() {
        return shimmerAdapter;
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are flat grey views with no shimmer animation, unlike the library's animated
            // placeholders.
            View row = new View(parent.getContext());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                    parent.getResources().getDisplayMetrics());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins(height / 6, height / 6, height / 6, 0);
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
