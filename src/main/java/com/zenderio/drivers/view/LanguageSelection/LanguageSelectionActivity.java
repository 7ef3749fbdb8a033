/*
 * Fetches the list of available languages, shows it with the saved language preselected (or the
 * first one if none is saved), and on a tap downloads that language's labels, stores them in
 * preferences and opens sign-in. The path runs onCreate, initView, getLanguageList, then the
 * adapter's tap callback, getLanguageLabelListApi, LabelLoader and finally SignInActivity.
 * languageList is the same list instance the adapter renders, so selection flags set here show up
 * after notifyDataSetChanged. arrayList_language_label is filled on the main thread and then read
 * by LabelLoader in the background. One progress bar and one disposable container serve both
 * requests.
 */
package com.zenderio.drivers.view.LanguageSelection;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.BaseActivity;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.getlanguagelistresponse.GetLanguageListResponse;
import com.zenderio.drivers.model.getlanguagelistresponse.PayloadGetLanguageListResponse;
import com.zenderio.drivers.model.languagelabelresponse.LanguageLabelResponse;
import com.zenderio.drivers.model.languagelabelresponse.PayloadLanguageLabelResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.view.Login.SignInActivity;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class LanguageSelectionActivity extends BaseActivity {

    @BindView(R.id.tvSelectLanguage)
    TextView tvSelectLanguage;
    @BindView(R.id.rvLanguage)
    RecyclerView rvLanguage;
    LanguageSelectionAdapter languageSelectionAdapter;
    /**
     * Path handed to callLanguageListApi; the retry after an error reuses it.
     */
    private String action = "language/get-languages";
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Labels from the latest non-empty label response, kept until LabelLoader copies them into
     * preferences.
     */
    List<PayloadLanguageLabelResponse> arrayList_language_label = new ArrayList<>();
    /**
     * Handed by reference to the adapter, so the adapter shows whatever this list holds at the
     * next notify.
     */
    List<PayloadGetLanguageListResponse> languageList = new ArrayList<>();
    /**
     * Sent as the second argument of every label request.
     */
    private String type = "delivery_boy";
    /**
     * Collects the subscriptions of both requests so onDestroy can cancel any still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        ButterKnife.bind(this);
        // Uses dark status bar icons and lets the layout extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is off, hence the two flag changes above.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        initView();
    }

    private void initView() {

        // The heading is replaced only when a translated label was stored earlier; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(appPrefrence.getLanguageString("LBL_SELECT_LANGUAGE"))) {
            this.tvSelectLanguage.setText("" + appPrefrence.getLanguageString("LBL_SELECT_LANGUAGE"));
        }
        // Rows are laid out only once a layout manager is set, so this comes before the adapter is
        // attached.
        rvLanguage.setLayoutManager(new LinearLayoutManager(appContext));
        getLanguageList(action);
    }

    /**
     * With no connection, only a dialog is shown and no request is made. The request runs on an IO
     * thread, and its callbacks run on the main thread so they can touch views.
     */
    private void getLanguageList(String action) {
        if (!GlobalMethods.isInternetAvailable(appContext)) {
            GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callLanguageListApi(action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetLanguageListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // The bar is closed again on the first response, on error and on
                            // completion.
                            progressBar.show(appContext, "");
                        }

                        @Override
                        public void onNext(Response<GetLanguageListResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status of "200". If HTTP is
                            // 200 but the status is anything else, the list and screen stay as
                            // they were.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // Cleared first so a repeated request does not append the
                                    // languages a second time.
                                    languageList.clear();
                                    if (response.body().getPayload() != null && response.body().getPayload().size() > 0) {
                                        languageList.addAll(response.body().getPayload());

                                        // Preselect the saved language, or the first one if none is saved
                                        if (!TextUtils.isEmpty(appPrefrence.getLanguageString("LANGUAGE_CODE"))) {

                                            // Every entry whose code equals the saved code is
                                            // marked; if the saved code matches none, no row
                                            // starts selected.
                                            for (int i = 0; i < languageList.size(); i++) {

                                                if (appPrefrence.getLanguageString("LANGUAGE_CODE").equals(languageList.get(i).getCode())) {
                                                    languageList.get(i).setSelected(true);
                                                }
                                            }
                                        } else {
                                            // Safe to index 0 because the payload was checked to
                                            // be non-empty.
                                            languageList.get(0).setSelected(true);
                                        }

                                        // A fresh adapter is built on each successful load and
                                        // given its listener before any tap can reach it.
                                        languageSelectionAdapter = new LanguageSelectionAdapter(languageList);
                                        rvLanguage.setAdapter(languageSelectionAdapter);
                                        languageSelectionAdapter.setLanguageLister(new LanguageSelectionAdapter.OnLanguageSelection() {
                                            @Override
                                            public void onLanguageSelect(int pos) {
                                                // Leaves only the tapped row selected; for example,
                                                // pos 2 in four entries gives flags false, false,
                                                // true, false.
                                                if (languageList.size() > 0 && languageList != null) {
                                                    for (int i = 0; i < languageList.size(); i++) {
                                                        if (i == pos) {
                                                            languageList.get(pos).setSelected(true);
                                                        } else {
                                                            languageList.get(i).setSelected(false);
                                                        }
                                                    }
                                                    languageSelectionAdapter.notifyDataSetChanged();
                                                    // The saved language code is not changed here; it is
                                                    // written only after labels for this code arrive.
                                                    getLanguageLabelListApi(languageList.get(pos).getCode(), type, pos);

                                                }

                                            }
                                        });
                                    }
                                }
                            } else {
                                // Reading the error body can throw; any exception falls back to
                                // the generic connection dialog.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(appContext, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                            // When GlobalMethods calls setOkClick on this listener, the list
                            // request is repeated with the same path.
                            GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                @Override
                                public void setOkClick() {
                                    getLanguageList(action);
                                }
                            };
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }

    }

    /**
     * pos indexes languageList, and that entry's code and title are saved once labels arrive.
     */
    private void getLanguageLabelListApi(String code, String type, int pos) {
        if (!GlobalMethods.isInternetAvailable(appContext)) {
            GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callLanguageLabelListApi(code, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<LanguageLabelResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(appContext, "");
                        }

                        @Override
                        public void onNext(Response<LanguageLabelResponse> lableListResponseResponse) {
                            // On full success the progress bar stays up until LabelLoader
                            // finishes, and every other branch closes it here. That is also why
                            // onComplete does nothing: closing the bar there would hide it while
                            // labels are still being stored.
                            if (lableListResponseResponse.code() == 200) {
                                if (lableListResponseResponse.body() != null) {
                                    if (lableListResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        if (lableListResponseResponse.body().getPayload().size() > 0) {
                                            arrayList_language_label.clear();
                                            arrayList_language_label.addAll(lableListResponseResponse.body().getPayload());

                                            // Code and title are saved only when at least one
                                            // label came back, so an empty payload keeps the
                                            // previous language.
                                            appPrefrence.putLanguageString("LANGUAGE_CODE", languageList.get(pos).getCode());
                                            appPrefrence.putLanguageString("LANGUAGE_TITLE", languageList.get(pos).getTitle());
                                            // Label writes run off the main thread; moving on to
                                            // sign-in waits for them to finish.
                                            new LanguageSelectionActivity.LabelLoader().execute();
                                        } else {
                                            progressBar.getDialog().dismiss();
                                        }
                                    } else {
                                        progressBar.getDialog().dismiss();
                                    }
                                } else {
                                    progressBar.getDialog().dismiss();
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                                try {
                                    if (lableListResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(appContext, lableListResponseResponse.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(appContext, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    // Stores the downloaded labels in the background, then opens sign-in
    class LabelLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each label is stored under its own code as the key, so later getLanguageString
            // lookups such as "LBL_OK" return text in the chosen language.
            for (PayloadLanguageLabelResponse label : arrayList_language_label) {
                appPrefrence.putLanguageString(label.getCode(), label.getValue());

            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after every label is stored, so sign-in starts with the new
            // texts in place.
            progressBar.getDialog().dismiss();
            startActivity(new Intent(LanguageSelectionActivity.this, SignInActivity.class));
            // Finishing removes this screen, so going back from sign-in does not return here.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes pending subscriptions, so their callbacks do not run against a destroyed
        // activity.
        disposables.clear();
        progressBar.getDialog().dismiss();
    }
}
