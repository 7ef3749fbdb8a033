// Stand-in for com.hbb20.CountryCodePicker (the served one needs AndroidX and has no setLabel(String, String,
// String)): shows the selected country's calling code, at first the one of the device's region; a tap opens
// a searchable list of countries. Codes come from libphonenumber, country names from java.util.Locale.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * In this stub the picker is itself a TextView whose text is the selected code, such as "+91",
 * unlike the library's CountryCodePicker, which is a RelativeLayout holding its own views.
 */
public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    /** Region used when the device's region has no calling code. */
    private static final String FALLBACK_REGION = "US";

    private int countryCode;
    private String dialogTitle;
    private String searchHint;
    private String noResultText;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        // Only TextView reads attrs here, so the picker's own XML attributes, such as a default
        // country or text size, are ignored; the library reads them when the view is built.
        super(context, attrs);
        String region = getResources().getConfiguration().locale.getCountry();
        select(PhoneNumberUtil.getInstance().getSupportedRegions().contains(region) ? region : FALLBACK_REGION);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountries();
            }
        });
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + countryCode;
    }

    /** Size in pixels. */
    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** The country list's title, its search field's hint, and the text shown when no country matches. */
    public void setLabel(String title, String searchHint, String noResult) {
        this.dialogTitle = title;
        this.searchHint = searchHint;
        this.noResultText = noResult;
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    private void select(String region) {
        countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region);
        setText(getSelectedCountryCodeWithPlus());
    }

    private void showCountries() {
        final Map<String, String> regionByLabel = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            regionByLabel.put(label(region), region);
        }
        final List<String> labels = new ArrayList<>(regionByLabel.keySet());
        final List<String> regions = new ArrayList<>(regionByLabel.values());
        final List<String> shown = new ArrayList<>(regions);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(labels));

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(getContext());
        search.setSingleLine(true);
        search.setHint(searchHint);
        final TextView noResult = new TextView(getContext());
        noResult.setText(noResultText);
        noResult.setVisibility(GONE);
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        layout.addView(search);
        layout.addView(noResult);
        layout.addView(list);

        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(dialogTitle).setView(layout).create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                shown.clear();
                adapter.clear();
                for (int i = 0; i < regions.size(); i++) {
                    if (labels.get(i).toLowerCase(Locale.ROOT).contains(query)) {
                        shown.add(regions.get(i));
                        adapter.add(labels.get(i));
                    }
                }
                noResult.setVisibility(shown.isEmpty() ? VISIBLE : GONE);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(shown.get(position));
                dialog.dismiss();
                if (listener != null) {
                    listener.onCountrySelected();
                }
            }
        });
        dialog.show();
    }

    /** "India (IN) +91" */
    private static String label(String region) {
        return new Locale("", region).getDisplayCountry() + " (" + region + ") +"
                + PhoneNumberUtil.getInstance().getCountryCodeForRegion(region);
    }
}
