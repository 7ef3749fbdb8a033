/*
 * Loads a FAQ page URL into a WebView. The URL travels through the constructor into the arguments
 * bundle and is read back in onCreate, so it survives recreation through the empty constructor.
 * Once the views are bound, initView checks connectivity first. Without internet it only shows a
 * dialog and loads nothing. Otherwise it sets up the WebView, adds a client that shows a progress
 * dialog while a page loads and reports errors as a toast, and then loads the URL.
 */
package com.zenderio.drivers.view.Help.FAQ;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

@SuppressLint("ValidFragment")
public class FAQWebViewFragment extends BaseFragment {
    View view;
    @BindView(R.id.webview_faq)
    WebView webviewFaq;

    CustomProgressBar customProgressBar;
    String webUrl;

    public FAQWebViewFragment() {
    }

    /**
     * Keeps the URL in the arguments bundle so onCreate can restore it after the fragment is
     * recreated.
     */
    @SuppressLint("ValidFragment")
    public FAQWebViewFragment(String webUrl) {
        customProgressBar = new CustomProgressBar();
        this.webUrl = webUrl;
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            webUrl = getArguments().getString("webUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faqweb_view, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which uses webviewFaq.
        ButterKnife.bind(this, view);
        initView();

    }

    private void initView() {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            // The message and the button text are language strings that appPrefrence looks up by
            // key.
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            // Turns on JavaScript and built-in pinch zoom. Wide viewport with overview mode makes
            // the page fit the screen width.
            webviewFaq.getSettings().setJavaScriptEnabled(true);
            webviewFaq.getSettings().setBuiltInZoomControls(true);
            webviewFaq.getSettings().setUseWideViewPort(true);
            webviewFaq.getSettings().setLoadWithOverviewMode(true);
            webviewFaq.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The error description from the WebView is shown as-is in a short toast.
                    Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Opened through the static CustomProgressBar API; onPageFinished closes it
                    // through the static getDialog accessor.
                    CustomProgressBar.show(getActivity(), "Loading...");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    CustomProgressBar.getDialog().dismiss();
                    webviewFaq.getUrl();
                }
            });

            webviewFaq.loadUrl(webUrl);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }

    private void setHeader() {
        // Unlike the detail screen, the title here is the fixed text FAQ rather than a category.
        mActivity.tv_toolbar_title.setText("FAQ");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }
}
