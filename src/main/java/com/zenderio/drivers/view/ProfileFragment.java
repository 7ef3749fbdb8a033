/*
 * Shows a driver's profile inside the dashboard and lets the driver change the profile photo,
 * switch the app language and log out. When the view is created it sets up the shared toolbar,
 * fills the static labels from stored language strings, and starts two calls: one for the language
 * list and one for the profile, whose payload fills the views and is cached in preferences.
 * Tapping the photo frame opens an ImagePicker, whose callback builds a multipart part and uploads
 * it. Choosing a language in the bottom sheet updates the code on the server and downloads labels;
 * LabelLoader then writes them to preferences off the main thread and refreshes the texts. Every
 * Rx subscription goes into one CompositeDisposable, cleared in onDestroyView.
 */
package com.zenderio.drivers.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenderio.drivers.model.getlanguagelistresponse.GetLanguageListResponse;
import com.zenderio.drivers.model.getlanguagelistresponse.PayloadGetLanguageListResponse;
import com.zenderio.drivers.model.languagelabelresponse.LanguageLabelResponse;
import com.zenderio.drivers.model.languagelabelresponse.PayloadLanguageLabelResponse;
import com.zenderio.drivers.model.profileapiresponse.Payload_ProfileApiResponse;
import com.zenderio.drivers.model.profileapiresponse.ProfileApiResponse;
import com.zenderio.drivers.model.setavilabiltystatusapiresponse.AvailabiltyStatusApiResponse;
import com.zenderio.drivers.model.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.utilis.AppPrefrence;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.utilis.ImagePicker;
import com.zenderio.drivers.utilis.SetFontTypeFace;
import com.zenderio.drivers.view.HomeScreen.DashboardActivity;
import com.zenderio.drivers.view.Login.SignInActivity;
import com.zenderio.drivers.wedgit.CustomProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Fragment for the profile screen; it reads and writes the appPrefrence store and drives the
 * toolbar views of mActivity, both inherited from BaseFragment.
 */
public class ProfileFragment extends BaseFragment {


    /**
     * Labels from the last successful label download, replaced in getLanguageLabelListApi and read
     * by LabelLoader.doInBackground. It keeps its content across view recreation because it
     * belongs to the fragment instance.
     */
    List<PayloadLanguageLabelResponse> arrayList_language_label = new ArrayList<>();
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.cardLanguage)
    CardView cardLanguage;
    /**
     * Push token sent with the logout call; setHeader fills it only when a non-empty token is
     * stored, so otherwise it stays null.
     */
    String device_token;

    @BindView(R.id.imgLicensePhoto)
    ImageView imgLicensePhoto;

    @BindView(R.id.ivUserProfile)
    CircleImageView ivUserProfile;

    @BindView(R.id.llLanguage)
    LinearLayout llLanguage;

    @BindView(R.id.tvAccountHolderName)
    TextView tvAccountHolderName;
    @BindView(R.id.tvAccountHolderNameLBL)
    TextView tvAccountHolderNameLBL;
    @BindView(R.id.tvAccountNumber)
    TextView tvAccountNumber;
    @BindView(R.id.tvAccountNumberLBL)
    TextView tvAccountNumberLBL;
    @BindView(R.id.tvBankAccountDetails)
    TextView tvBankAccountDetails;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNameLBL)
    TextView tvBankNameLBL;
    @BindView(R.id.tvContactNo)
    TextView tvContactNo;
    @BindView(R.id.tvEmergencyContact)
    TextView tvEmergencyContact;
    @BindView(R.id.tvIDCardNumber)
    TextView tvIDCardNumber;
    @BindView(R.id.tvJoiningDate)
    TextView tvJoiningDate;
    @BindView(R.id.tvJoiningDateLBL)
    TextView tvJoiningDateLBL;
    @BindView(R.id.tvLanguage)
    TextView tvLanguage;
    @BindView(R.id.tvLanguageLBL)
    TextView tvLanguageLBL;
    @BindView(R.id.tvLicenseNumber)
    TextView tvLicenseNumber;
    @BindView(R.id.tvLicenseNumberLBL)
    TextView tvLicenseNumberLBL;
    @BindView(R.id.tvLicensePhotoLBL)
    TextView tvLicensePhotoLBL;
    @BindView(R.id.tvMileCharge)
    TextView tvMileCharge;
    @BindView(R.id.tvSelectedLanguage)
    TextView tvSelectedLanguage;
    @BindView(R.id.tvServiceDetails)
    TextView tvServiceDetails;
    @BindView(R.id.tvUserEmail)
    TextView tvUserEmail;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvVehicleInfo)
    TextView tvVehicleInfo;
    @BindView(R.id.tvVehicleNumber)
    TextView tvVehicleNumber;
    @BindView(R.id.tvVehicleNumberLBL)
    TextView tvVehicleNumberLBL;
    @BindView(R.id.tvVehicleType)
    TextView tvVehicleType;
    @BindView(R.id.tvVehicleTypeLBL)
    TextView tvVehicleTypeLBL;
    @BindView(R.id.tvYourID)
    TextView tvYourID;
    @BindView(R.id.tvYourIDLBL)
    TextView tvYourIDLBL;
    /**
     * Binding made in onViewCreated; this is the one released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Binding made in onCreateView, over the same view that onViewCreated binds again.
     */
    Unbinder unbinder1;
    /**
     * Created once in initiliase and then reused. Because the field outlives the view, the
     * listener set on it at creation stays in place when the view is rebuilt.
     */
    ImagePicker imagePicker;
    /**
     * The language bottom sheet currently built, or null after Cancel or after a successful label
     * download closes it. languageDialog() dismisses and replaces any earlier instance before
     * building a new one.
     */
    Dialog languageDialog;
    /**
     * User type passed to the logout, profile, language-code, label and photo-upload calls; the
     * offline-status call does not send it.
     */
    String type = "delivery_boy";
    /**
     * One progress dialog shared by all calls that show one. Callbacks close it through
     * getDialog().dismiss(), often more than once per call, for example in both onNext and
     * onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every subscription made here; clearing it in onDestroyView stops callbacks that would
     * touch unbound views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Path of the last picked image. updatePicApi caches the returned photo URL only while this is
     * non-empty.
     */
    private String filePath;
    /**
     * Multipart part built from the picked file under the form name "profile_photo"; updatePicApi
     * sends this field, not its own argument.
     */
    private MultipartBody.Part profile_pic_body = null;
    private TextView txtCancel, txtSelectLanguage;
    private RecyclerView rvLanguage;
    /**
     * Languages from the last successful list call. The dialog changes the selected flags of these
     * same objects, so the flags persist between openings of the dialog.
     */
    private List<PayloadGetLanguageListResponse> languageSelectionList = new ArrayList<>();


    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters only in that views must be bound first, since all three steps write to
     * bound views. setHeader also stores device_token before any logout can be triggered.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setHeader();
        initiliase();
        setLabel();
    }

    /**
     * Every text comes from the stored language strings, so after LabelLoader stores a new set,
     * calling this again switches the screen language. Concatenating with "" turns a missing value
     * into the text null rather than passing null on.
     */
    private void setLabel() {
        tvServiceDetails.setText("" + appPrefrence.getLanguageString("LBL_SERVICE_DETAILS"));
        tvYourIDLBL.setText("" + appPrefrence.getLanguageString("LBL_YOUR_ID"));
        tvJoiningDateLBL.setText("" + appPrefrence.getLanguageString("LBL_JOINING_DATE"));
        tvVehicleInfo.setText("" + appPrefrence.getLanguageString("LBL_VEHICLE_INFORMATION"));
        tvVehicleTypeLBL.setText("" + appPrefrence.getLanguageString("LBL_VEHICLE_TYPE"));
        tvVehicleNumberLBL.setText("" + appPrefrence.getLanguageString("LBL_VEHICLE_NUMBER"));
        tvLicenseNumberLBL.setText("" + appPrefrence.getLanguageString("LBL_LICENSE_NUMBER"));
        tvLicensePhotoLBL.setText("" + appPrefrence.getLanguageString("LBL_DRIVING_LICENSE"));
        tvBankAccountDetails.setText("" + appPrefrence.getLanguageString("LBL_BANK_ACCOUNT_DETAILS"));
        tvAccountNumberLBL.setText("" + appPrefrence.getLanguageString("LBL_ACCOUNT_NUMBER"));
        tvAccountHolderNameLBL.setText("" + appPrefrence.getLanguageString("LBL_ACCOUNT_HOLDER_NAME"));
        tvBankNameLBL.setText("" + appPrefrence.getLanguageString("LBL_BANK_NAME"));
        // The section title and the row label both show LBL_LANGUAGE.
        tvLanguage.setText("" + appPrefrence.getLanguageString("LBL_LANGUAGE"));
        tvLanguageLBL.setText("" + appPrefrence.getLanguageString("LBL_LANGUAGE"));
    }

    /**
     * The right toolbar icon (logout) belongs to the activity's shared toolbar. It is hidden here
     * and shown again in onResume, so it is visible only while this fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        mActivity.imgvToolbarRight.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.imgvToolbarRight.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the activity toolbar for this screen: the title, a menu icon on the left that opens
     * the ResideMenu, and a logout icon on the right that opens the confirmation dialog.
     */
    public void setHeader() {

        // The stored token is read twice; assigning it only when non-empty leaves device_token
        // null otherwise, rather than an empty string.
        if (!TextUtils.isEmpty(AppPrefrence.getDeviceToken(mActivity))) {
            device_token = AppPrefrence.getDeviceToken(mActivity);
        }
        // Hides the dashboard toolbar's on/off toggle; nothing in this class shows it again.
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_PROFILE"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opens the side menu from the left
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
        // The right icon becomes the logout trigger; its visibility is handled by onPause and
        // onResume.
        mActivity.imgvToolbarRight.setImageResource(R.drawable.ic_logout);
        mActivity.imgvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                logOut();
            }
        });
    }

    /**
     * Logs the user out on the server, sending the user type, push token, stored login log ID,
     * user ID, the fixed "offline" state, the availability log ID and the language code. Only an
     * HTTP 200 whose body status equals "200" (ignoring case) ends the session locally. A 200 with
     * any other status just closes the progress dialog. Without a connection, an alert is shown
     * and nothing is sent.
     */
    private void callLogOutUser() {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callLogOutApi(type, device_token,
                    appPrefrence.getString("USER_LOGINLOGID"),
                    appPrefrence.getUserId(), "offline",
                    appPrefrence.getString("AVAILABILTYLOGID"), "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<VerifyOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering here lets onDestroyView cancel the call if the view goes
                            // away before the response arrives.
                            disposables.add(d);
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<VerifyOtpApiResponse> response) {
                            // Dismissed before branching, so the dialog closes whether or not the
                            // body leads to a logout; onComplete dismisses it again.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                    // The server's status field is a string, compared with "200"
                                    // ignoring case, separately from the HTTP code checked above.
                                    if (status.equalsIgnoreCase("200")) {
                                        Toast.makeText(mActivity, "" + appPrefrence.getLanguageString("MSG_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                        // Preferences are cleared before sign-in starts, so the
                                        // new screen finds no stored user ID or session values.
                                        appPrefrence.clear();
                                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                                        // NEW_TASK together with CLEAR_TASK makes sign-in the root
                                        // of a fresh task, so Back cannot return to the dashboard.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        // The hosting activity is finished as well, so it is not
                                        // kept behind sign-in.
                                        getActivity().finish();
                                    }

                                }
                            } else {
                                // errorBody().string() reads the response stream and can throw.
                                // The catch then shows the generic internet message instead of the
                                // server's message.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        // A transport failure such as a timeout only closes the progress dialog
                        // and shows the internet message; preferences are left untouched.
                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Marks the driver offline using the stored availability log ID, then chains into
     * callLogOutUser when the body status is "200". That call shows the shared progress dialog
     * again for the logout request. A non-200 reply shows the server's error message and does not
     * log out.
     */
    private void callSetOfflineStatusApi() {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callSetOfflineStatusApi(appPrefrence.getUserId(), "offline",
                    appPrefrence.getString("AVAILABILTYLOGID"), "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AvailabiltyStatusApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<AvailabiltyStatusApiResponse> response) {
                            Log.e("CodeHere", "DashBoard===>" + response.code());
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                    if (status.equalsIgnoreCase("200")) {
                                        callLogOutUser();
                                    }

                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        // Only a transport failure closes the progress dialog in this method's
                        // callbacks.
                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Attaches the photo picker callback, shows the stored language title and cached profile
     * photo, then starts the language-list and profile calls back to back. Each call shows and
     * dismisses the same progressBar.
     */
    private void initiliase() {

        // Guarding on null means the listener is attached only once per picker instance, even when
        // the view is created again.
        if (imagePicker == null) {
            imagePicker = new ImagePicker();
            imagePicker.setListener(new ImagePicker.onUpdate() {
                @Override
                public void set(String path) {
                    // The picked image is previewed at once from the local path, before the upload
                    // confirms it; a failed upload resets the view to the placeholder.
                    filePath = path;

                    GlobalMethods.loadImage(mActivity, filePath, ivUserProfile, R.drawable.ic_user, R.drawable.ic_user);
                    File file = new File(filePath);
                    Log.e("file", "" + file);
                    // The file is sent with a generic multipart media type. Its absolute path is
                    // the file name in the "profile_photo" part, which is also stored in
                    // profile_pic_body for updatePicApi.
                    RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    profile_pic_body = MultipartBody.Part.createFormData("profile_photo", file.getAbsolutePath(), photoBody);
                    updateProfilePhotoApi(profile_pic_body);
                }
            });
        }

        // Before any language has been chosen no title is stored, so the current-language text is
        // hidden rather than shown empty.
        if (TextUtils.isEmpty(appPrefrence.getLanguageString("LANGUAGE_TITLE"))) {
            tvSelectedLanguage.setVisibility(View.GONE);
        } else {
            tvSelectedLanguage.setVisibility(View.VISIBLE);
            tvSelectedLanguage.setText("" + appPrefrence.getLanguageString("LANGUAGE_TITLE"));
        }
        // The cached photo shows right away; setProfileData replaces it when the profile response
        // arrives.
        GlobalMethods.loadImage(mActivity, appPrefrence.getString("USER_PROFILEPHOTO"), ivUserProfile, R.drawable.ic_user, R.drawable.ic_user);
        getLanguageList("language/get-languages");
        callDisplayProfileApi(appPrefrence.getUserId(), type);

    }

    /**
     * Fetches the available languages from the given relative path into languageSelectionList.
     * Until this succeeds with a non-empty payload the list stays empty, and tapping the language
     * row does nothing. A non-200 reply shows the server's message, or the server-problem message
     * if the error body cannot be read.
     */
    private void getLanguageList(String url) {
        if (!GlobalMethods.isInternetAvailable(base)) {
            GlobalMethods.Dialog(base, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {


            NetworkManager.createRetrofit().create(ApiService.class)
                    .callLanguageListApi(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetLanguageListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);

                            progressBar.show(base, "");
                        }

                        @Override
                        public void onNext(Response<GetLanguageListResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                    if (status.equalsIgnoreCase("200")) {
                                        // Clearing on every successful status means repeated calls
                                        // never duplicate entries, and an empty or null payload
                                        // leaves the list empty.
                                        languageSelectionList.clear();
                                        if (response.body().getPayload() != null && response.body().getPayload().size() > 0) {
                                            languageSelectionList.addAll(response.body().getPayload());
                                        }
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(base, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(base, "" + appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM"), "" + appPrefrence.getLanguageString("LBL_OK"));

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Handles taps on the photo frame and the language row, both bound by ButterKnife to this
     * fragment's view.
     */
    @OnClick({R.id.frameImage, R.id.llLanguage})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.frameImage:
                // Returns when the picker fragment is already added. This stops a quick second tap
                // from showing it twice, which FragmentManager would reject for an added fragment.
                if (imagePicker != null && imagePicker.isAdded()) {
                    return;
                }
                imagePicker.show(getFragmentManager(), "");
                break;
            case R.id.llLanguage:
                // Opens the sheet only once languages have loaded; this also ensures
                // languageDialog() can mark index 0 when no code is stored.
                if (languageSelectionList.size() > 0) {
                    if (languageSelectionList != null) {
                        languageDialog(languageSelectionList);
                    }
                }
                break;
        }
    }

    /**
     * Builds the language bottom sheet from the given list, closing any earlier sheet first so
     * only one is ever open. It marks the stored language, or the first entry when none is stored.
     * Each tap selects one entry, sends the new code to the server and requests its labels.
     */
    private void languageDialog(List<PayloadGetLanguageListResponse> languageSelectionList) {
        if (languageDialog != null) {
            if (languageDialog.isShowing()) {
                languageDialog.dismiss();
            }
            // Nulling the old reference before building the new one means the Cancel handler and
            // the label callback always act on the sheet currently shown.
            languageDialog = null;
        }
        languageDialog = new Dialog(getActivity());

        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.dialog_language);
        languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        txtSelectLanguage = languageDialog.findViewById(R.id.txtSelectLanguage);
        txtCancel = languageDialog.findViewById(R.id.txtCancel);
        rvLanguage = languageDialog.findViewById(R.id.rvLanguage);
        // The RecyclerView needs a layout manager before an adapter, or it lays out no rows.
        rvLanguage.setLayoutManager(new LinearLayoutManager(base));

        txtCancel.setText("" + appPrefrence.getLanguageString("LBL_CANCEL"));
        txtSelectLanguage.setText("" + appPrefrence.getLanguageString("LBL_CHOOSE_YOUR_LANGUAGE"));
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the sheet without changing the stored language.
                if (languageDialog != null && languageDialog.isShowing()) {
                    languageDialog.dismiss();
                    languageDialog = null;
                }
            }
        });


        // Marks the entry whose code equals the stored code. For example, with entries en and ar
        // and a stored code of "ar", only ar is set to selected here; flags already set from
        // earlier openings are not cleared by this loop.
        if (!TextUtils.isEmpty(appPrefrence.getLanguageString("LANGUAGE_CODE"))) {
            for (int i = 0; i < languageSelectionList.size(); i++) {
                if (appPrefrence.getLanguageString("LANGUAGE_CODE").equals(languageSelectionList.get(i).getCode())) {
                    languageSelectionList.get(i).setSelected(true);
                }
            }


        } else {
            // With no stored code the first entry counts as selected; OnClick ensures the list is
            // not empty before this runs.
            languageSelectionList.get(0).setSelected(true);
        }

        LanguageAdapter languageAdapter = new LanguageAdapter(languageSelectionList);
        rvLanguage.setAdapter(languageAdapter);

        // A tap at position 1 in a two-entry list sets the flags to false, true and redraws. It
        // then fires both the language-code update and the label download for the code at position
        // 1. The sheet stays open until the labels arrive.
        languageAdapter.setLanguageListner(new LanguageAdapter.LanguageSelection() {
            @Override
            public void setOnClickLanguage(int position) {
                if (languageSelectionList.size() > 0 && languageSelectionList != null) {
                    for (int i = 0; i < languageSelectionList.size(); i++) {
                        if (i == position) {
                            languageSelectionList.get(position).setSelected(true);
                        } else {
                            languageSelectionList.get(i).setSelected(false);
                        }
                    }
                    languageAdapter.notifyDataSetChanged();
                    callChangeLanguageCodeApi(type, appPrefrence.getUserId(), languageSelectionList.get(position).getCode());
                    // position is passed on so that the label callback can read the chosen code
                    // and title from the same list once labels arrive.
                    getLanguageLabelListApi(languageSelectionList.get(position).getCode(), type, position);
                }
            }
        });

        // Full width, content height, anchored to the bottom with the dialog animation style, so
        // the sheet slides up from the bottom edge.
        Window window = languageDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        languageDialog.show();
    }

    /**
     * Clearing disposes all pending subscriptions but keeps the container usable, which matters
     * because this fragment instance can create a new view and subscribe again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        unbinder.unbind();
    }

    /**
     * Stores the chosen language code for the user on the server. It shows no progress dialog, and
     * a 200 reply triggers nothing further. Only a non-200 reply shows a message, and a transport
     * failure is silently ignored. It runs alongside getLanguageLabelListApi, whose success alone
     * updates the local language.
     */
    public void callChangeLanguageCodeApi(String type, String userId, String languageCode) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callChangeLanguageCodeApi(type, userId, "" + languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<VerifyOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);

                        }

                        @Override
                        public void onNext(Response<VerifyOtpApiResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    response.body().getStatus().equalsIgnoreCase("200");
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Downloads the labels for the chosen code. Only a status of "200" with at least one label
     * stores the new code and title, updates the shown title, closes the sheet and starts
     * LabelLoader. Each other outcome just closes the progress dialog, and a non-200 reply also
     * shows the server's message. So a failed download leaves the previous language fully in
     * place.
     */
    private void getLanguageLabelListApi(String code, String type, int position) {
        if (!GlobalMethods.isInternetAvailable(base)) {
            GlobalMethods.Dialog(base, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callLanguageLabelListApi(code, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<LanguageLabelResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);

                            progressBar.show(base, "");
                        }

                        @Override
                        public void onNext(Response<LanguageLabelResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                    if (status.equalsIgnoreCase("200")) {
                                        if (response.body().getPayload().size() > 0) {
                                            // The list is replaced rather than extended, so
                                            // LabelLoader writes only this language's labels.
                                            arrayList_language_label.clear();
                                            arrayList_language_label.addAll(response.body().getPayload());
                                            // Code and title are saved only after labels arrive.
                                            // position indexes languageSelectionList as it was at
                                            // the tap, so the list must not be reloaded in
                                            // between.
                                            appPrefrence.putLanguageString("LANGUAGE_CODE", languageSelectionList.get(position).getCode());
                                            appPrefrence.putLanguageString("LANGUAGE_TITLE", languageSelectionList.get(position).getTitle());

                                            tvSelectedLanguage.setText("" + languageSelectionList.get(position).getTitle());
                                            if (languageDialog != null && languageDialog.isShowing()) {
                                                languageDialog.dismiss();
                                                languageDialog = null;
                                            }

                                            // The progress dialog stays open on this path;
                                            // LabelLoader.onPostExecute closes it once every label
                                            // is stored.
                                            new LabelLoader().execute();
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
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(base, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(base, "" + appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }



    /**
     * Shows a centered confirmation dialog with localized texts. Cancel only closes it, while the
     * logout button closes it and then calls callLogOutUser, so logout always needs this explicit
     * confirmation.
     */
    private void logOut() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_dialog_msg = dialog.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_msg2 = dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = dialog.findViewById(R.id.txt_btn1);
        txt_dialog_msg.setText("" + appPrefrence.getLanguageString("LBL_LOGOUT"));
        txt_dialog_msg2.setText("" + appPrefrence.getLanguageString("MSG_ARE_YOU_SURE_YOU_WANT_LOGOUT"));
        txt_btn1.setText("" + appPrefrence.getLanguageString("LBL_LOGOUT"));
        txt_cancel.setText("" + appPrefrence.getLanguageString("LBL_CANCEL_SMALL"));

        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextMedium(mActivity));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextMedium(mActivity));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(mActivity));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(mActivity));
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callLogOutUser();

            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();

    }

    /**
     * Fetches the profile for the given user and type in the stored language. It passes a non-null
     * payload to setProfileData only when the HTTP code is 200 and the body status is "200". A
     * non-200 reply shows the server's message, and a transport failure is only logged.
     */
    public void callDisplayProfileApi(String userId, String type) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callProfileDataApi(userId, type, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ProfileApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<ProfileApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                    if (status.equalsIgnoreCase("200")) {
                                        Log.e("egetlocal", "200200");
                                        if (response.body().getPayload() != null) {
                                            Log.e("egetlocal", "not null");
                                            setProfileData(response.body().getPayload());
                                        }
                                    }
                                }
                            } else {

                                progressBar.getDialog().dismiss();
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            Log.e("callDisplayProfileApi", "onError: " + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Fills the profile views from the payload and caches the main user fields in preferences.
     * Email, name and mobile rows are hidden when empty; the other fields are always set.
     */
    private void setProfileData(Payload_ProfileApiResponse payload) {
        mActivity.loadImage(ivUserProfile, payload.getProfilePhoto(), R.drawable.ic_user);

        if (TextUtils.isEmpty(payload.getEmail())) {
            tvUserEmail.setVisibility(View.GONE);
        } else {
            tvUserEmail.setVisibility(View.VISIBLE);
            tvUserEmail.setText("" + payload.getEmail());
        }
        if (TextUtils.isEmpty(payload.getName())) {
            tvUserName.setVisibility(View.GONE);
        } else {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText("" + payload.getName());
        }
        if (TextUtils.isEmpty(payload.getMobile())) {
            tvContactNo.setVisibility(View.GONE);
        } else {
            tvContactNo.setVisibility(View.VISIBLE);
            // The contact shows country code and number joined by a space, so a code of "+1" and a
            // number of "5550100" appear as "+1 5550100".
            tvContactNo.setText(payload.getMobileCountryCode() + " " + payload.getMobile());
        }

        // The ID comes from the stored user ID, which is written from the payload only below, so
        // the value shown is the one stored before this response.
        tvYourID.setText("" + appPrefrence.getUserId());
        // The emergency contact field is filled from the same mobile fields as the contact number.
        tvEmergencyContact.setText(payload.getMobileCountryCode() + " " + payload.getMobile());
        tvAccountNumber.setText("" + payload.getAccountNumber());
        tvAccountHolderName.setText("" + payload.getAccountHolderName());
        tvBankName.setText("" + payload.getBankName());
        tvLicenseNumber.setText("" + payload.getLicenceNumber());
        tvVehicleNumber.setText("" + payload.getVehicleNumber());
        tvVehicleType.setText("" + payload.getVehicleType());
        // The server timestamp is re-parsed from the first pattern to day-month-year, dropping the
        // time part.
        tvJoiningDate.setText("" + GlobalMethods.changeDateFormat(payload.getCreated_at(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy"));

        mActivity.loadImage(imgLicensePhoto, payload.getDrivingLicense(), R.drawable.placeholder);
        // Caching these lets the next view creation show the profile photo from USER_PROFILEPHOTO
        // before the network call returns.
        appPrefrence.putString("USER_ID", "" + payload.getDeliveryBoyId());
        appPrefrence.putString("USER_NAME", "" + payload.getName());
        appPrefrence.putString("USER_EMAIL", "" + payload.getEmail());
        appPrefrence.putString("USER_MOBILE", "" + payload.getMobile());
        appPrefrence.putString("USER_MOBILECOUNTRYCODE", "" + payload.getMobileCountryCode());
        appPrefrence.putString("USER_PROFILEPHOTO", "" + payload.getProfilePhoto());
        appPrefrence.putString("USER_AVAILABILITYSTATUS", "" + payload.getAvailability_status());
    }

    /**
     * Wraps the user ID, the type and the language code as text/plain parts for the upload call;
     * when no photo part exists nothing is sent.
     */
    private void updateProfilePhotoApi(MultipartBody.Part profile_pic_body) {

        if (profile_pic_body != null) {
            Log.e("EDITPROFILE", " ==> " + appPrefrence.getUserId());
            updatePicApi(RequestBody.create(MediaType.parse("text/plain"), appPrefrence.getUserId()),
                    RequestBody.create(MediaType.parse("text/plain"), type),
                    RequestBody.create(MediaType.parse("text/plain"), "" + appPrefrence.getLanguageString("LANGUAGE_CODE")));
        }
    }

    /**
     * Uploads profile_pic_body with the text parts. On a status of "200" it caches the returned
     * photo URL when a picked path exists, asks the activity to reload its photo, and confirms
     * with a dialog. A non-200 reply or a transport failure resets the preview to the placeholder,
     * undoing the early preview from the picker callback.
     */
    private void updatePicApi(RequestBody userId, RequestBody type, RequestBody languague_code) {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callUpdateProfilePhoto(userId, type, languague_code, profile_pic_body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UpdateProfilePhotoApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);

                            progressBar.show(mActivity, "");
                        }

                        @Override
                        public void onNext(Response<UpdateProfilePhotoApiResponse> response) {

                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                    if (status.equalsIgnoreCase("200")) {
                                        if (!TextUtils.isEmpty(filePath)) {
                                            appPrefrence.putString("USER_PROFILEPHOTO", "" + response.body().getPayload().getProfilePhoto());
                                            mActivity.loadProfilePhoto();
                                        }
                                        GlobalMethods.Dialog(getActivity(), "" + appPrefrence.getLanguageString("MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                }
                            } else {
                                // Loading an empty path falls back to the placeholder, replacing
                                // the local preview shown before the upload.
                                GlobalMethods.loadImage(mActivity, "", ivUserProfile, R.drawable.ic_user, R.drawable.ic_user);
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            GlobalMethods.loadImage(mActivity, "", ivUserProfile, R.drawable.ic_user, R.drawable.ic_user);
                            progressBar.getDialog().dismiss();
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Cancels every queued and running call on the dispatcher of the client returned by
     * NetworkManager.getClient(), so requests still in flight when the fragment is destroyed are
     * stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    // Stores the downloaded labels off the main thread, then refreshes the visible texts
    class LabelLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread because it writes one preference entry per label. If two labels
         * share a code, the later one in the list wins.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            for (PayloadLanguageLabelResponse label : arrayList_language_label) {
                appPrefrence.putLanguageString(label.getCode(), label.getValue());
            }
            return null;
        }

        /**
         * Closes the progress dialog that getLanguageLabelListApi left open, then refreshes the
         * toolbar title, the labels and the dashboard's side menu in the new language.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.getDialog().dismiss();
            // the screen's texts only while its views are there; the side menu's in any case
            if (getView() != null) {
                mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_PROFILE"));
                setLabel();
            }
            ((DashboardActivity) base).setResideMenuLangs();
        }
    }


}
