// Stand-in for the Zenderio API server: languages and labels, the driver's sign-in, the forgotten-password
// OTP steps and the access token (language/*, auth/*, token/generate-token).
package com.zenderio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

public class AuthApi implements Backend.Api {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Backend backend) {
        backend.onPublic("language/get-languages", this::languages);
        backend.onPublic("language/get-language-labels", this::labels);
        backend.onPublic("auth/check-sign-in", this::checkSignIn);
        backend.onPublic("auth/sign-in", this::signIn);
        backend.onPublic("token/generate-token", this::generateToken);
        backend.onPublic("auth/forgot-pass", this::forgotPassword);
        backend.onPublic("auth/verify-mobile-otp", this::verifyOtp);
        backend.onPublic("auth/update-password", this::updatePassword);
    }

    private Backend.Reply languages(Backend.Req r) {
        JsonArray languages = new JsonArray();
        for (JsonObject language : r.store().list("languages")) {
            languages.add(Store.pick(language, "code", "title"));
        }
        return r.ok(r.text("languages_found"), languages);
    }

    private Backend.Reply labels(Backend.Req r) {
        JsonObject labels = r.store().labels(r.required("code"));
        if (labels == null) {
            throw Backend.refuse(404, r.text("language_not_found"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> label : labels.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("code", label.getKey());
            item.add("value", label.getValue());
            list.add(item);
        }
        return r.ok(r.text("labels_found"), list);
    }

    /** The driver with the request's mobile_country_code and mobile; refuses 404 when there is none. */
    private JsonObject driverByMobile(Backend.Req r) {
        String countryCode = digits(r.required("mobile_country_code"));
        String mobile = digits(r.required("mobile"));
        for (JsonObject driver : r.store().list("drivers")) {
            if (countryCode.equals(digits(Store.str(driver, "mobile_country_code"))) && mobile.equals(digits(Store.str(driver, "mobile")))) {
                return driver;
            }
        }
        throw Backend.refuse(404, r.text("account_not_found"));
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private Backend.Reply checkSignIn(Backend.Req r) {
        JsonObject driver = driverByMobile(r);
        return r.ok(r.text("account_found"), Store.pick(driver, "delivery_pin"));
    }

    private Backend.Reply signIn(Backend.Req r) {
        String pin = r.required("pin");
        String password = r.required("password");
        JsonObject driver = r.store().find("drivers", "delivery_pin", pin);
        // wrong credentials are 403: the app's client takes a 401 for an expired token and retries
        if (driver == null || !password.equals(Store.str(driver, "password"))) {
            throw Backend.refuse(403, r.text("wrong_credentials"));
        }
        String driverId = Store.str(driver, "delivery_boy_id");
        for (String device : new String[]{"device_id", "device_token", "device_type", "device_name"}) {
            driver.addProperty(device, r.param(device) == null ? "" : r.param(device));
        }
        JsonObject log = new JsonObject();
        log.addProperty("delivery_boy_id", driverId);
        log.addProperty("online_time", Store.now());
        log.addProperty("offline_time", "");
        log.addProperty("login_latitude", r.param("login_latitude") == null ? "" : r.param("login_latitude"));
        log.addProperty("login_longitude", r.param("login_longitude") == null ? "" : r.param("login_longitude"));
        log.addProperty("login_address", r.param("login_address") == null ? "" : r.param("login_address"));
        log.addProperty("device_id", Store.str(driver, "device_id"));
        r.store().add("login_logs", log);

        JsonObject payload = Store.pick(driver, "delivery_boy_id", "delivery_pin", "name", "email", "mobile",
                "mobile_country_code", "profile_photo", "availability_status", "app_settings");
        payload.addProperty("login_log_id", Store.str(log, "login_log_id"));
        return r.ok(r.text("signed_in"), payload);
    }

    private Backend.Reply generateToken(Backend.Req r) {
        JsonObject driver = r.store().get("drivers", r.required("user_id"));
        if (driver == null) {
            throw Backend.refuse(404, r.text("driver_not_found"));
        }
        return r.ok(r.text("token_generated"), r.backend().issueToken(Store.str(driver, "delivery_boy_id")));
    }

    /** Makes a new 4-digit OTP for the driver of that mobile (it replaces any earlier one) and texts it to that phone only. */
    private Backend.Reply forgotPassword(Backend.Req r) {
        JsonObject driver = driverByMobile(r);
        String otp = String.valueOf(1000 + random.nextInt(9000));
        driver.addProperty("otp", otp);
        driver.addProperty("otp_verified", false);
        r.backend().texts.add(Store.str(driver, "mobile_country_code") + " " + Store.str(driver, "mobile") + ": Your Zenderio code is " + otp);
        return r.ok(r.text("otp_sent"), null);
    }

    /** A match with the last OTP made for that mobile allows one password update. */
    private Backend.Reply verifyOtp(Backend.Req r) {
        JsonObject driver = driverByMobile(r);
        String otp = r.required("otp");
        if (!otp.equals(Store.str(driver, "otp"))) {
            throw Backend.refuse(400, r.text("otp_invalid"));
        }
        driver.remove("otp");
        driver.addProperty("otp_verified", true);
        return r.ok(r.text("otp_verified"), verified());
    }

    private Backend.Reply updatePassword(Backend.Req r) {
        JsonObject driver = driverByMobile(r);
        String password = r.required("new_password");
        if (!"true".equals(Store.str(driver, "otp_verified"))) {
            throw Backend.refuse(403, r.text("otp_not_verified"));
        }
        driver.addProperty("otp_verified", false);
        driver.addProperty("password", password);
        return r.ok(r.text("password_updated"), verified());
    }

    private static JsonObject verified() {
        JsonObject payload = new JsonObject();
        payload.addProperty("is_verify", true);
        return payload;
    }
}
