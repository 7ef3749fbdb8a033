/*
 * Sets up API access: every Retrofit from createRetrofit shares one lazily built OkHttpClient,
 * whose interceptor adds the stored access token as a bearer header. On a 401, TokenRenewal
 * fetches a new token for the stored user id, saves it under the key the interceptor reads, and
 * resends the request with it.
 */
package com.zenderio.drivers.api;

import android.text.TextUtils;

import com.zenderio.drivers.model.getaccesstokenresponse.GetAceessTokenResponse;
import com.zenderio.drivers.utilis.AppPrefrence;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Route;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager {

    // the API server's address is a setting, so that a run or a test can point it at its own server
    public static final String BASE_URL_SETTING = "zenderio.api.url";
    private static final String ACCESS_TOKEN = "ACCESSTOKEN";

    private static OkHttpClient client;

    public static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "https://api.zenderio.com/api/"))
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized, so concurrent first calls build just one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(withToken(chain.request(), accessToken())))
                    .authenticator(new TokenRenewal())
                    .build();
        }
        return client;
    }

    private static String accessToken() {
        AppPrefrence appPrefrence = AppPrefrence.appPrefrence;
        return appPrefrence == null ? "" : appPrefrence.getString(ACCESS_TOKEN);
    }

    private static Request withToken(Request request, String token) {
        // With a null or empty token the request goes out with no Authorization header; otherwise
        // header() replaces any existing one, e.g. token abc gives Bearer abc.
        if (TextUtils.isEmpty(token)) {
            return request;
        }
        return request.newBuilder().header("Authorization", "Bearer " + token).build();
    }

    // On a 401 the token is renewed for the signed-in driver and the call is made once more
    private static class TokenRenewal implements Authenticator {
        @Override
        public Request authenticate(Route route, okhttp3.Response response) throws IOException {
            AppPrefrence appPrefrence = AppPrefrence.appPrefrence;
            // A prior response means this 401 answers an already retried request, so returning
            // null here makes OkHttp hand the 401 to the caller instead of looping.
            if (response.priorResponse() != null || appPrefrence == null || TextUtils.isEmpty(appPrefrence.getUserId())) {
                return null;
            }
            retrofit2.Response<GetAceessTokenResponse> renewal = createRetrofit().create(ApiService.class)
                    .callGetAccessTokenRetrofit(appPrefrence.getUserId()).execute();
            if (renewal.body() == null || TextUtils.isEmpty(renewal.body().getPayload())) {
                return null;
            }
            appPrefrence.putString(ACCESS_TOKEN, renewal.body().getPayload());
            return withToken(response.request(), renewal.body().getPayload());
        }
    }
}
