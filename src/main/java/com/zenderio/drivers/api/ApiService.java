/*
 * Declares the Retrofit interface through which the driver app talks to its backend, with one
 * annotated method per HTTP endpoint. Retrofit builds the implementation at runtime, and each path
 * is resolved against the base URL of the Retrofit instance that creates it. The String constants
 * at the top supply the wire keys for the @Field, @Query and @Part annotations, so each parameter
 * is sent under the constant's value and not under the Java parameter's name. Most methods return
 * an RxJava Observable of retrofit2.Response, which emits for any HTTP status and leaves callers
 * to check isSuccessful() and the error body themselves. One token method returns a plain Call,
 * and the directions method returns a Single of the parsed body.
 */
package com.zenderio.drivers.api;

import com.zenderio.drivers.model.changenotificationapiresponse.ChangeNotificationApiResponse;
import com.zenderio.drivers.model.checkorderstatusapiresponse.CheckOrderStatusApiResponse;
import com.zenderio.drivers.model.checksigninresponse.CheckSignInApiReponse;
import com.zenderio.drivers.model.deliveryareasapiresponse.DeliveryAreasApiResponse;
import com.zenderio.drivers.model.earningapiresponse.EarningApiReponse;
import com.zenderio.drivers.model.earningloghistoryresponse.EarningLogHistoryResponse;
import com.zenderio.drivers.model.forgotpasswordapiresponse.ForgotPasswordApiReponse;
import com.zenderio.drivers.model.generaldataapiresponse.GeneralDataApiResponse;
import com.zenderio.drivers.model.getaccesstokenresponse.GetAceessTokenResponse;
import com.zenderio.drivers.model.getbalanceapiresponse.GetWithdrawBalanceApiResponse;
import com.zenderio.drivers.model.getlanguagelistresponse.GetLanguageListResponse;
import com.zenderio.drivers.model.languagelabelresponse.LanguageLabelResponse;
import com.zenderio.drivers.model.legalapiresponse.LegalApiResponse;
import com.zenderio.drivers.model.loginhistoryapiresponse.LoginHistoryApiResponse;
import com.zenderio.drivers.model.loginlogdetailapiresponse.LoginLogDetail;
import com.zenderio.drivers.model.map_poliline.Result;
import com.zenderio.drivers.model.orderdeliveredapiresponse.OrderDeliveredApiResponse;
import com.zenderio.drivers.model.orderdetailapiresponse.OrderDetailApiReponse;
import com.zenderio.drivers.model.orderlistingapiresponse.OrderListApiReponse;
import com.zenderio.drivers.model.orderstatuschangeapiresponse.OrderStatusChangedApiReponse;
import com.zenderio.drivers.model.pastorderdetailapiresponse.PastOrderDetailApiResponse;
import com.zenderio.drivers.model.pastorderhistoryapiresponse.PastOrderHistory;
import com.zenderio.drivers.model.profileapiresponse.ProfileApiResponse;
import com.zenderio.drivers.model.setavilabiltystatusapiresponse.AvailabiltyStatusApiResponse;
import com.zenderio.drivers.model.signinapiresponse.SignInApiReponse;
import com.zenderio.drivers.model.supportapiresponse.SupportApiReponse;
import com.zenderio.drivers.model.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;
import com.zenderio.drivers.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.zenderio.drivers.model.withdrahistoryapiresponse.WithDrawHistoryApiResponse;
import com.zenderio.drivers.model.withdrawrequestapiresponse.WithdrawRequestApiReponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Calls are independent and share no client-side state, so no call order is enforced here. Any
 * sequence such as sign-in before profile calls exists only in the callers and on the server. Many
 * methods also take a code argument, which is sent unchanged as a field or query value.
 */
public interface ApiService {

    /*Params*/
    String user_type = "user_type";
    /**
     * Interface fields are implicitly public static final compile-time constants, which is why
     * they can be used as annotation arguments. Changing a value renames the key on the wire for
     * every endpoint that uses that constant, and the server must then accept the new name.
     */
    String delivery_boy_id = "delivery_boy_id";
    String app_user_id = "app_user_id";
    String type = "type";
    String page = "page";
    String date = "date";
    String month = "month";
    String rating = "rating";
    String year = "year";
    String request_type = "request_type";
    String pin = "pin";
    String password = "password";
    String device_id = "device_id";
    String device_token = "device_token";
    String device_type = "device_type";
    String device_name = "device_name";
    String mobile_country_code = "mobile_country_code";
    String mobile = "mobile";
    /**
     * Unlike the other keys, endDate and startDate are camelCase. The string is matched by the
     * server exactly as written, so it must not be normalised to snake_case.
     */
    String endDate = "endDate";
    String startDate = "startDate";
    String otp = "otp";
    String email = "email";
    String code = "code";
    String availability_log_id = "availability_log_id";
    String availability_status = "availability_status";
    String user_id = "user_id";
    String new_password = "new_password";
    String feedback = "feedback";
    String login_log_id = "login_log_id";
    String order_id = "order_id";
    String amount = "amount";
    String is_notification_status = "is_notification_status";
    String login_latitude = "login_latitude";
    String login_longitude = "login_longitude";
    String login_address = "login_address";
    String from_user_id = "from_user_id";
    String to_user_id = "to_user_id";
    String from_user_type = "from_user_type";
    String to_user_type = "to_user_type";
    String comment = "comment";
    /**
     * The key action is used by the support-contact and language-list queries. In the support call
     * it is bound to a Java parameter named type, which shows that only the annotation value
     * decides the key.
     */
    String action = "action";
    String language_id = "language_id";

    @FormUrlEncoded
    @POST("auth/sign-in")
    Observable<Response<SignInApiReponse>> callSignInApi(
            @Field(request_type) String request_type,
            @Field(pin) String pin,
            @Field(password) String password,
            @Field(type) String type,
            @Field(code) String code,
            @Field(device_id) String deviceId,
            @Field(device_token) String device_token,
            @Field(device_type) String device_type,
            @Field(device_name) String device_name,
            @Field(login_latitude) String login_latitude,
            @Field(login_longitude) String login_longitude,
            @Field(login_address) String login_address
    );

    /**
     * Sends the mobile number with its country code split into two separate fields. The caller
     * must keep the two parts apart, for example "91" and "9876543210", rather than joining them.
     */
    @FormUrlEncoded
    @POST("auth/check-sign-in")
    Observable<Response<CheckSignInApiReponse>> callCheckSignInApi(
            @Field(type) String type,
            @Field(mobile_country_code) String mobile_country_code,
            @Field(mobile) String mobile,
            @Field(code) String code
    );

    /**
     * The parameter is spelled request_typee, but its value is still sent under the key
     * request_type. The other five fields are posted alongside it.
     */
    @FormUrlEncoded
    @POST("auth/verify-mobile-otp")
    Observable<Response<VerifyOtpApiResponse>> callverifyOtpApi(
            @Field(request_type) String request_typee,
            @Field(type) String type,
            @Field(mobile_country_code) String mobile_country_code,
            @Field(mobile) String mobile,
            @Field(otp) String otp,
            @Field(code) String code
    );


    /**
     * Takes the same identity fields as the OTP check, but no OTP. The server side decides what
     * this request triggers.
     */
    @FormUrlEncoded
    @POST("auth/forgot-pass")
    Observable<Response<ForgotPasswordApiReponse>> callForgotPasswordApi(
            @Field(request_type) String request_type,
            @Field(type) String type,
            @Field(mobile_country_code) String mobile_country_code,
            @Field(mobile) String mobile,
            @Field(code) String code
    );


    /**
     * Sends new_password together with the mobile identity fields. The response is parsed into
     * VerifyOtpApiResponse, the same model that the feedback, logout, language-change, order
     * accept/reject and arrival calls also use. A change to that class therefore affects the
     * parsing of all of those endpoints at once.
     */
    @FormUrlEncoded
    @POST("auth/update-password")
    Observable<Response<VerifyOtpApiResponse>> callChangePasswordApi(
            @Field(request_type) String request_type,
            @Field(type) String type,
            @Field(new_password) String new_password,
            @Field(mobile_country_code) String mobile_country_code,
            @Field(mobile) String mobile,
            @Field(code) String code
    );


    /**
     * A GET, so the values go into the URL query string, URL-encoded, and a null value drops the
     * parameter entirely. The Java parameter named type is sent as action, and code is sent as
     * code.
     */
    @GET("common/get-contact-details")
    Observable<Response<SupportApiReponse>> callgetSupportApi(
            @Query(action) String type,
            @Query(code) String code
    );

    /**
     * Posts free-text feedback. The user_type and user_id fields identify the sender.
     */
    @FormUrlEncoded
    @POST("common/add-feedback")
    Observable<Response<VerifyOtpApiResponse>> callPostFeedbackApi(
            @Field(user_type) String user_type,
            @Field(user_id) String user_id,
            @Field(feedback) String feedback,
            @Field(code) String code
    );


    /**
     * Logout also carries availability_status and availability_log_id. This lets the server close
     * the availability session in the same request that ends the login session named by
     * login_log_id.
     */
    @FormUrlEncoded
    @POST("auth/logout-user")
    Observable<Response<VerifyOtpApiResponse>> callLogOutApi(
            @Field(type) String type,
            @Field(device_token) String device_token,
            @Field(login_log_id) String login_log_id,
            @Field(user_id) String user_id,
            @Field(availability_status) String availability_status,
            @Field(availability_log_id) String availability_log_id,
            @Field(code) String code
    );

    /**
     * Fetches areas for one delivery_boy_id, passed as a query parameter.
     */
    @GET("delivery_boy/get-delivery-area")
    Observable<Response<DeliveryAreasApiResponse>> callDeliveryAreasApi(
            @Query(delivery_boy_id) String delivery_boy_id,
            @Query(code) String code
    );


    /**
     * Posts to the same path as the next method and carries the same single field, user_id. This
     * variant is meant for use inside an Rx chain. Because it is wrapped in Response, it emits
     * even on a 401 or 500, and the caller must read the status code.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    Observable<Response<GetAceessTokenResponse>> callGetAccessToken(
            @Field(user_id) String user_id
    );
    /**
     * Posts to the same endpoint and returns a Retrofit Call. A Call can be run synchronously with
     * execute() or asynchronously with enqueue(), and it runs only once unless it is cloned. This
     * suits code that cannot subscribe to an Observable.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
     Call<GetAceessTokenResponse> callGetAccessTokenRetrofit(
            @Field(user_id) String user_id
    );

    /**
     * Posts to the same path as the offline variant below but leaves out availability_log_id. This
     * matches the case where no log entry exists yet when the driver goes online.
     */
    @FormUrlEncoded
    @POST("delivery_boy/set-availability-status")
    Observable<Response<AvailabiltyStatusApiResponse>> callSetOnlineStatusApi(
            @Field(delivery_boy_id) String delivery_boy_id,
            @Field(availability_status) String availability_status,
            @Field(code) String code
    );


    /**
     * Adds availability_log_id to the same endpoint. This lets the server identify the
     * availability entry that going offline refers to, with the id the caller holds.
     */
    @FormUrlEncoded
    @POST("delivery_boy/set-availability-status")
    Observable<Response<AvailabiltyStatusApiResponse>> callSetOfflineStatusApi(
            @Field(delivery_boy_id) String delivery_boy_id,
            @Field(availability_status) String availability_status,
            @Field(availability_log_id) String availability_log_id,
            @Field(code) String code
    );

    /**
     * Takes no parameters, so Retrofit sends a bare GET to the path.
     */
    @GET("order/get-additional-cost")
    Observable<Response<GeneralDataApiResponse>> callGeneralDataApi();

    /**
     * Asks for the language list. The given value is sent as the action query key.
     */
    @GET("language/get-languages")
    Observable<Response<GetLanguageListResponse>> callLanguageListApi(
            @Query(action) String action
    );

    /**
     * Both values are sent as query keys. The code parameter is also what many other endpoints
     * send under code.
     */
    @GET("language/get-language-labels")
    Observable<Response<LanguageLabelResponse>> callLanguageLabelListApi(
            @Query(code) String code,
            @Query(type) String type
    );

    /*Profile Data*/
    @GET("account/get-profile")
    Observable<Response<ProfileApiResponse>> callProfileDataApi(
            @Query(user_id) String user_id,
            @Query(type) String type,
            @Query(code) String code
    );


    /*Change Language*/
    @FormUrlEncoded
    @POST("common/change-default-lng-code")
    Observable<Response<VerifyOtpApiResponse>> callChangeLanguageCodeApi(
            @Field(user_type) String user_type,
            @Field(user_id) String user_id,
            @Field(code) String code
    );


    /*Order Listing*/
    @GET("delivery_boy/get-deliveryboy-order-list")
    Observable<Response<OrderListApiReponse>> callOrderListingApi(
            @Query(delivery_boy_id) String delivery_boy_id,
            @Query(code) String code
    );

    /**
     * The relative path resolves against the base URL of whichever Retrofit instance creates this
     * interface. Through an instance pointed at the app backend, this request would go to that
     * host. Unlike the other methods, its keys are literals, and the parameter less_driving is
     * sent as transit_routing_preference. The key value is supplied by the caller on each request.
     * Because the return type is a Single of the body rather than a Response, a non-2xx reply
     * arrives as an HttpException in onError. A successful reply emits the parsed Result once.
     */
    @GET("maps/api/directions/json")
    Single<Result> getDirections(@Query("mode") String mode,
                                 @Query("transit_routing_preference") String less_driving,
                                 @Query("origin") String origin,
                                 @Query("destination") String destination,
                                 @Query("key") String key);


    /*Order Detail*/
    @GET("order/get-order-details")
    Observable<Response<OrderDetailApiReponse>> callOrderDetailApi(
            @Query(order_id) String order_id,
            @Query(code) String code,
            @Query(delivery_boy_id) String delivery_boy_id
    );

    /*accept Order*/
    @FormUrlEncoded
    @POST("delivery_boy/delivery-boy-accept")
    Observable<Response<VerifyOtpApiResponse>> callOrderAcceptApi(
            @Field(order_id) String order_id,
            @Field(delivery_boy_id) String delivery_boy_id,
            @Field(code) String code
    );


    /*reject Order*/
    @FormUrlEncoded
    @POST("delivery_boy/delivery-boy-reject")
    Observable<Response<VerifyOtpApiResponse>> callOrderRejectApi(
            @Field(order_id) String order_id,
            @Field(delivery_boy_id) String delivery_boy_id,
            @Field(code) String code
    );


    /*order status changed*/
    @FormUrlEncoded
    @POST("restaurant/pickedup-order")
    Observable<Response<OrderStatusChangedApiReponse>> callOrderPickUpApi(
            @Field(order_id) String order_id,
            @Field(code) String code
    );


    /*order delivered */
    @FormUrlEncoded
    @POST("restaurant/delivered-order")
    Observable<Response<OrderDeliveredApiResponse>> callOrderDeliveredApi(
            @Field(order_id) String order_id,
            @Field(code) String code
    );


    /*check current order*/
    @FormUrlEncoded
    @POST("common/check-delivery-boy-current-order")
    Observable<Response<CheckOrderStatusApiResponse>> callCheckCurrentOrderStatusApi(
            @Field(delivery_boy_id) String delivery_boy_id,
            @Field(code) String code
    );


    /*On Online notification status*/
    @FormUrlEncoded
    @POST("delivery_boy/get-notification-status")
    Observable<Response<ChangeNotificationApiResponse>> callChangeNotificationStatusApi(
            @Field(delivery_boy_id) String delivery_boy_id,
            @Field(is_notification_status) String is_notification_status,
            @Field(code) String code
    );

    /*Arrive at Destination*/
    @FormUrlEncoded
    @POST("delivery_boy/arrive-at-destination")
    Observable<Response<VerifyOtpApiResponse>> callOrderArrivedDestinationApi(
            @Field(order_id) String order_id,
            @Field(code) String code
    );

    /*Arrive at Restaurant*/
    @FormUrlEncoded
    @POST("restaurant/arrive-at-restaurant")
    Observable<Response<VerifyOtpApiResponse>> callOrderArrivedAtRestauarntApi(
            @Field(order_id) String order_id,
            @Field(code) String code
    );

    /*update Profile Photo*/
    @Multipart
    @POST("account/update-profile-photo")
    Observable<Response<UpdateProfilePhotoApiResponse>> callUpdateProfilePhoto(
            @Part(user_id) RequestBody user_id,
            @Part(type) RequestBody type,
            @Part(code) RequestBody code,
            @Part MultipartBody.Part profile_photo
    );


    /*feedback to customer*/
    @FormUrlEncoded
    @POST("order/review-consumer")
    Observable<Response<VerifyOtpApiResponse>> callFeedBackToCustomerApi(
            @Field(order_id) String order_id,
            @Field(from_user_id) String from_user_ids,
            @Field(to_user_id) String to_user_id,
            @Field(from_user_type) String from_user_type,
            @Field(to_user_type) String to_user_type,
            @Field(rating) String rating,
            @Field(comment) String comment,
            @Field(code) String code
    );


    /*feedback to Restaurant*/
    @FormUrlEncoded
    @POST("order/review-restaurant")
    Observable<Response<VerifyOtpApiResponse>> callFeedBackToRestaurantApi(
            @Field(order_id) String order_id,
            @Field(from_user_id) String from_user_ids,
            @Field(to_user_id) String to_user_id,
            @Field(from_user_type) String from_user_type,
            @Field(to_user_type) String to_user_type,
            @Field(rating) String rating,
            @Field(comment) String comment,
            @Field(code) String code
    );

    /*get Withdraw balance*/
    @FormUrlEncoded
    @POST("withdraw/get-withdraw-balance")
    Observable<Response<GetWithdrawBalanceApiResponse>> callWithDrawBalanceApi(
            @Field(type) String type,
            @Field(user_id) String user_id,
            @Field(code) String code
    );

    /*WithDrawal Request*/
    @FormUrlEncoded
    @POST("withdraw/withdraw-request")
    Observable<Response<WithdrawRequestApiReponse>> callWithdrawRequestApi(
            @Field(type) String type,
            @Field(user_id) String user_id,
            @Field(amount) String amount,
            @Field(code) String code
    );

/*Withdraw History*/
    @FormUrlEncoded
    @POST("withdraw/withdraw-history")
    Observable<Response<WithDrawHistoryApiResponse>> callWithDrawHistoryApi(
            @Field(type) String type,
            @Field(user_id) String user_id,
            @Field(month) String month,
            @Field(year) String year,
            @Field(code) String code
    );


    /*Login History*/
    @FormUrlEncoded
    @POST("order/login-history")
    Observable<Response<LoginHistoryApiResponse>> callLoginHistoryListApi(
            @Field(month) String month,
            @Field(year) String year,
            @Field(user_id) String user_id,
            @Field(code) String code
    );


    /*Legal api */
    @GET("delivery_boy/get-legal-policy")
    Observable<Response<LegalApiResponse>> callLegalWebViewLinkApi(
            @Query(code) String code
    );

    /*Earning History */
    @FormUrlEncoded
    @POST("order/earning-history")
    Observable<Response<EarningApiReponse>> callEarningHistoryDateApi(
            @Field(month) String month,
            @Field(year) String year,
            @Field(delivery_boy_id) String delivery_boy_id,
            @Field(code) String code
    );

    /*Earning Log  History */
    @FormUrlEncoded
    @POST("order/earning-log-details")
    Observable<Response<EarningLogHistoryResponse>> callEarningLogHistoryApi(
            @Field(user_id) String user_id,
            @Field(user_type) String user_type,
            @Field(startDate) String startDate,
            @Field(endDate) String endDate,
            @Field(code) String code
    );


    /*Login Log  History */
    @FormUrlEncoded
    @POST("order/login-log-details")
    Observable<Response<LoginLogDetail>> callLoginHistoryDetailApi(
            @Field(user_id) String user_id,
            @Field(user_type) String user_type,
            @Field(startDate) String startDate,
            @Field(endDate) String endDate,
            @Field(code) String code
    );

    /*Past Order History */
    @FormUrlEncoded
    @POST("order/order-history")
    Observable<Response<PastOrderHistory>> callPastOrderListApi(
            @Field(delivery_boy_id) String delivery_boy_id,
            @Field(date) String date,
            @Field(code) String code
    );


    /*Past Order Detail */
    @FormUrlEncoded
    @POST("order/order-detail")
    Observable<Response<PastOrderDetailApiResponse>> callPastOrderDetailApi(
            @Field(order_id) String order_id,
            @Field(code) String code
    );
}
