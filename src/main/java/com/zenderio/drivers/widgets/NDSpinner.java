package com.zenderio.drivers.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

// A Spinner that tells its OnItemSelectedListener also when the item already selected is chosen again
public class NDSpinner extends AppCompatSpinner {

    // the position the listener was last told of
    private int reportedPosition = INVALID_POSITION;
    // how many times the listener was told of a selection
    private int reports;

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reportedPosition = position;
                reports++;
                listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                reportedPosition = INVALID_POSITION;
                listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // a new adapter is reported afresh by the Spinner itself
        reportedPosition = INVALID_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    public void setSelection(int position) {
        boolean again = isReselection(position);
        int reportsBefore = reports;
        super.setSelection(position);
        // unless the Spinner told it already (Robolectric's does on every setSelection)
        if (again && reports == reportsBefore) {
            reportAgain(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean again = isReselection(position);
        int reportsBefore = reports;
        super.setSelection(position, animate);
        // unless the Spinner told it already (Robolectric's does on every setSelection)
        if (again && reports == reportsBefore) {
            reportAgain(position);
        }
    }

    // The Spinner itself stays silent only when the position is the one its listener already heard of
    private boolean isReselection(int position) {
        return position == getSelectedItemPosition() && position == reportedPosition;
    }

    private void reportAgain(int position) {
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
