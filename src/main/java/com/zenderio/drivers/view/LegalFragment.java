/*
 * Shows the legal page in a WebView. Once the view exists it reads the stored language code,
 * resets the host activity's toolbar and asks the server for the legal link in that language.
 * Results arrive on the main thread: an HTTP 200 reply whose body status is 200 and whose link is
 * non-empty loads that link, and every other outcome shows a localized dialog. A progress dialog
 * opens when the request is subscribed. It is dismissed on error, on completion, on a non-200 HTTP
 * code, or when the page finishes loading.
 */
package com.zenderio.drivers.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.special.ResideMenu.ResideMenu;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.legalapiresponse.LegalApiResponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class LegalFragment extends BaseFragment {

    /**
     * Set in onViewCreated and released in onDestroyView, so webviewLegal is usable only between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.webviewLegal)
    WebView webviewLegal;

    String legalText = "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book.";
    String WebUrl = "";
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Language code sent with the legal request; because onViewCreated appends an empty string, a
     * missing preference becomes the text null rather than a null reference.
     */
    private String code = "";

    public LegalFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_legal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the request, because a successful reply reaches initWebView,
        // which uses webviewLegal.
        unbinder = ButterKnife.bind(this, view);
        code = appPrefrence.getLanguageString("LANGUAGE_CODE") + "";
        setHeader();
        callGetLegalWebViewApi(code);
    }

    public void setHeader() {
        // The toolbar belongs to the host activity, so this fragment hides the on/off button, sets
        // its own title and makes the left icon open the side menu.
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        mActivity.tv_toolbar_title.setText(appPrefrence.getLanguageString("LBL_LEGAL") + "");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
    }

    @OnClick({})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void callGetLegalWebViewApi(String languageCode) {
        // Without connectivity no request is made and only a dialog is shown, so no progress
        // dialog opens.
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "", appPrefrence.getLanguageString("LBL_OK") + "");
        } else {
            // The network call runs on the IO scheduler and results are delivered on the main
            // thread, because the callbacks touch dialogs and the WebView.
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callLegalWebViewLinkApi(languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<LegalApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<LegalApiResponse> response) {
                            // Two checks apply: the HTTP code must be 200, and the body's own
                            // status field must equal the string 200, ignoring case. For example,
                            // HTTP 200 with body status 500 shows the server-problem dialog.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    WebUrl = response.body().getPayload().getLink();
                                    // TextUtils.isEmpty treats both null and an empty link as
                                    // absent, so the not-available message appears instead of a
                                    // blank page.
                                    if (!TextUtils.isEmpty(WebUrl)) {
                                        initWebView(WebUrl);
                                    } else {
                                        GlobalMethods.errorResponseMsg(mActivity, appPrefrence.getLanguageString("LBL_LEGAL_IS_NOT_AVAILABLE") + "", appPrefrence.getLanguageString("LBL_OK") + "");
                                    }
                                } else {
                                    GlobalMethods.Dialog(mActivity, appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM") + "", appPrefrence.getLanguageString("LBL_OK") + "");
                                }
                            } else {
                                // For a non-200 HTTP code, the raw text of the error body becomes
                                // the message. Reading that text can throw, and in that case the
                                // internet dialog is shown instead.
                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), appPrefrence.getLanguageString("LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "", appPrefrence.getLanguageString("LBL_OK") + "");
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // The dialog is shown only while the fragment is still attached to its
                            // activity.
                            if (isAdded()) {
                                GlobalMethods.Dialog(mActivity, appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET") + "", appPrefrence.getLanguageString("LBL_OK") + "");
                            }
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Turns on JavaScript and zoom controls and fits the page to the view's width before loading
     * the URL. The progress dialog opened by the request closes in onPageFinished.
     */
    private void initWebView(String url) {

        webviewLegal.getSettings().setJavaScriptEnabled(true);
        webviewLegal.getSettings().setBuiltInZoomControls(true);
        webviewLegal.getSettings().setUseWideViewPort(true);
        webviewLegal.getSettings().setLoadWithOverviewMode(true);

        webviewLegal.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are reported with the description text that the WebView supplies.
                GlobalMethods.errorResponseMsg(mActivity, description + "", appPrefrence.getLanguageString("LBL_OK") + "");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.getDialog().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

        });
        webviewLegal.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call queued or running on the dispatcher of the client that
        // NetworkManager.getClient returns, so the cancellation is not limited to the legal
        // request.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
