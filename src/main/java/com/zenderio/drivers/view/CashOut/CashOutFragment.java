/*
 * Shows the user's withdrawable cash balance and lets them request a transfer of part of it. When
 * the view is created, labels are filled from localized strings, the status bar is tinted and the
 * balance is fetched. The fetched amount is stored in cashBalance and currencyId, and both the
 * submit check and the display after a withdrawal reuse them. Submitting checks the typed amount
 * against that balance and sends the request. On success it subtracts the amount locally instead
 * of fetching the balance again. Resume and view teardown first apply, then restore, the host
 * activity's shared toolbar and status bar styling.
 */
package com.zenderio.drivers.view.CashOut;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.special.ResideMenu.ResideMenu;
import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.ApiService;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.model.getbalanceapiresponse.GetWithdrawBalanceApiResponse;
import com.zenderio.drivers.model.withdrawrequestapiresponse.WithdrawRequestApiReponse;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class CashOutFragment extends BaseFragment {

    View view;
    @BindView(R.id.tvRemainingAmountLBL)
    TextView tvRemainingAmountLBL;
    @BindView(R.id.tvRemainingAmount)
    TextView tvRemainingAmount;
    @BindView(R.id.tvCashoutHistoryLBL)
    TextView tvCashoutHistoryLBL;
    @BindView(R.id.tvTransferRequestLBL)
    TextView tvTransferRequestLBL;
    @BindView(R.id.tvTransferRequestDES)
    TextView tvTransferRequestDES;
    @BindView(R.id.edtAmount)
    EditText edtAmount;
    @BindView(R.id.tvNoteDES)
    TextView tvNoteDES;
    @BindView(R.id.tvNoteDESCurrency)
    TextView tvNoteDESCurrency;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    Unbinder unbinder;
    /**
     * One dialog wrapper is shared by both API calls. Each call shows it when subscribed and
     * dismisses it on every terminal path.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Starts at zero, so before the balance fetch succeeds every non-zero amount fails the submit
     * check. After a successful withdrawal it is lowered locally by the amount sent.
     */
    private Double cashBalance = 0.00;
    /**
     * Constant user type passed as the first argument to both the balance call and the withdraw
     * call.
     */
    private String userType = "delivery_boy";
    /**
     * Empty until a balance response arrives. It is then used as the text prefix when the balance
     * is redrawn after a withdrawal.
     */
    private String currencyId ="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_cash_out, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {
        //use light status bar icons over the primary colour
        final View decor = mActivity.getWindow().getDecorView();
        // Clears only the light-status-bar bit and keeps every other visibility flag, so the
        // status bar icons turn light over the primary colour.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.colorPrimary));
        }
        setLabel();
        // Prefixes the stored currency preference to the fixed text "1.00", followed by the
        // localized charge label.
        tvNoteDESCurrency.setText(appPrefrence.getString("USER_CURRENCYID")+"1.00" +" "+appPrefrence.getLanguageString("LBL_CHARGE"));
        // Placeholder shown until callWithdrawBalanceApi replaces it with the fetched balance.
        tvRemainingAmount.setText(appPrefrence.getString("USER_CURRENCYID")+"0.00");
        callWithdrawBalanceApi();

    }

    /**
     * Every label comes from localized strings held in appPrefrence. The empty-string
     * concatenation turns a null lookup into the text "null" instead of passing null to setText.
     */
    private void setLabel() {
        tvRemainingAmountLBL.setText(""+appPrefrence.getLanguageString("LBL_REMAINING_WITHDRAWABLE_AMOUNT"));
        tvTransferRequestLBL.setText(""+appPrefrence.getLanguageString("LBL_TRANSFER_REQUEST"));
        tvTransferRequestDES.setText(""+appPrefrence.getLanguageString("LBL_THIS_AMOUNT_WILL_BE_TRANSFERRED_TO_BANK"));
        tvNoteDES.setText(appPrefrence.getLanguageString("LBL_NOTE")+" : "+appPrefrence.getLanguageString("LBL_NOTE_THAT_THERE_WILL_BE"));
        btnSubmit.setText(""+appPrefrence.getLanguageString("LBL_SUBMIT"));
        tvCashoutHistoryLBL.setText(""+appPrefrence.getLanguageString("LBL_WITHDRAWAL_HISTORY"));

        edtAmount.setHint(""+appPrefrence.getLanguageString("MSG_ENTER_AMOUNT"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the activity's shared toolbar gets this screen's title, menu
        // icon and white-on-primary colours back whenever the fragment returns to the foreground.
        setHeader();
    }

    private void setHeader() {
        mActivity.tv_toolbar_title.setText(""+appPrefrence.getLanguageString("LBL_WITHDRAW"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        mActivity.imgvToolbarLeft.setColorFilter(ContextCompat.getColor(mActivity, R.color.white));
        mActivity.tv_toolbar_title.setTextColor(getResources().getColor(R.color.white));
        // The left toolbar icon opens the side menu from the left. The listener is set again on
        // each resume.
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
        mActivity.llToolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimary));
        mActivity.toolbarHome.setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimary));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call held by the shared client's dispatcher, not only the calls this
        // fragment started.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the styling from setHeader and initView: toolbar background and text go back to
        // the default and dark colours, and the status bar goes back to its default state.
        mActivity.llToolbar.setBackgroundColor(mActivity.getResources().getColor(R.color.background_color));
        mActivity.toolbarHome.setBackgroundColor(mActivity.getResources().getColor(R.color.background_color));
        mActivity.tv_toolbar_title.setTextColor(getResources().getColor(R.color.black404852));
        mActivity.imgvToolbarLeft.setColorFilter(ContextCompat.getColor(mActivity, R.color.black404852));
        setDefaultStatusbar();
        // Unbinding comes last because it nulls the bound view fields. None of the restoring steps
        // above touch those fields.
        unbinder.unbind();
    }

    private void setDefaultStatusbar() {
        // Replaces the whole visibility flag set rather than OR-ing into it, so any flag set
        // elsewhere is dropped. Layout then extends under a light status bar.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the status bar transparent on API 21 and above, where setStatusBarColor is
            // available.
            mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * ButterKnife routes clicks from both views here, and the switch branches on the clicked
     * view's id.
     */
    @OnClick({R.id.tvCashoutHistoryLBL, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCashoutHistoryLBL:
                mActivity.setFragment(new CashOutHistoryFragment(),true);
                break;
            case R.id.btnSubmit:
                // An empty field or a lone "." is rejected before parsing, because
                // Double.parseDouble(".") throws NumberFormatException.
                if(TextUtils.isEmpty(edtAmount.getText().toString()) || edtAmount.getText().toString().equals(".")){
                    GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_ENTER_AMOUNT"), ""+appPrefrence.getLanguageString("LBL_OK"));
                } else {
                    Double requestAmount = Double.parseDouble(edtAmount.getText().toString());
                    // The amount must be non-zero and no larger than the last known balance. For
                    // example, with a balance of 50.00, an entry of 20 is sent, while 60 or 0
                    // shows the balance message.
                    if((requestAmount <= cashBalance) && requestAmount!=0.0){
                        // Concatenation uses Double.toString, so an entry of "20" is sent as
                        // "20.0".
                        callWithdrawBalanceReuestApi(requestAmount+"");
                    } else {
                        GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_YOU_HAVE_NAGATIVE_BALANCE"), ""+appPrefrence.getLanguageString("LBL_OK"));
                    }

                }
                break;
        }
    }

    private void callWithdrawBalanceApi() {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), ""+appPrefrence.getLanguageString("LBL_OK"));
        } else {
            // A fresh service proxy is created for each call from NetworkManager's Retrofit
            // instance.
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            api.callWithDrawBalanceApi(userType,appPrefrence.getUserId(),appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetWithdrawBalanceApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mActivity, "");

                        }

                        @Override
                        public void onNext(Response<GetWithdrawBalanceApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // A result needs both HTTP 200 and a body status string equal to "200"
                            // ignoring case. A 200 response with any other status, or with a null
                            // payload, leaves the balance and label unchanged and shows no
                            // message.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        if ( response.body().getPayload() != null) {
                                            cashBalance = (response.body().getPayload().getCashout_balance());
                                            currencyId =(response.body().getPayload().getCurrency());
                                            // The balance is formatted to two decimals after the
                                            // currency prefix. For example, 12.5 is shown as the
                                            // currency text followed by "12.50".
                                            tvRemainingAmount.setText(response.body().getPayload().getCurrency()+String.format("%.2f",(response.body().getPayload().getCashout_balance())));
                                        }

                                    }
                                }

                            } else {
                                // For non-200 codes, the raw error body is passed to
                                // errorResponseMsg. If reading the body throws, the internet
                                // message is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), ""+appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), ""+appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures only close the progress dialog. The
                            // balance stays at its previous value and no message appears.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext on success, so dismiss is called on the
                            // dialog a second time here.
                            progressBar.getDialog().dismiss();
                        }
                    });

        }
    }
    /**
     * Receives the amount as the string built in onViewClicked. After success, that same string is
     * parsed again to update the local balance.
     */
    private void callWithdrawBalanceReuestApi(String ammount) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), ""+appPrefrence.getLanguageString("LBL_OK"));
        } else {
            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            // The language code goes through the same empty-string concatenation as the labels,
            // unlike in the balance call.
            api.callWithdrawRequestApi(userType,appPrefrence.getUserId(),ammount,""+appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<WithdrawRequestApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(mActivity, "");

                        }

                        @Override
                        public void onNext(Response<WithdrawRequestApiReponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        if ( response.body().getPayload() != null) {
                                            // Subtracts locally instead of fetching the balance
                                            // again. For example, with a balance of 50.0 and
                                            // "20.0" sent, the balance becomes 30.0 and the label
                                            // shows the currency prefix followed by "30.00".
                                            cashBalance = cashBalance - Double.valueOf(ammount);
                                            // Clearing the field stops the same amount from being
                                            // resubmitted by a second tap.
                                            edtAmount.setText("");
                                            tvRemainingAmount.setText(currencyId+String.format("%.2f",cashBalance));
                                            Toast.makeText(mActivity, ""+appPrefrence.getLanguageString("MSG_AMOUNT_WITHDRAW_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }

                            } else {
                                // Error handling matches the balance call: the server's error body
                                // goes to errorResponseMsg, and any failure while reading it falls
                                // back to the internet message.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), ""+appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, ""+appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), ""+appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request leaves cashBalance and the typed amount untouched,
                            // so the user can submit again.
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });

        }
    }
}
