// Stand-in for the Zenderio API server: the driver's account and help (account/get-profile,
// account/update-profile-photo, common/change-default-lng-code, auth/logout-user,
// delivery_boy/get-notification-status, common/get-contact-details, common/add-feedback,
// delivery_boy/get-legal-policy), and the FAQ topics' web pages (/faq?title=<topic>).
package com.zenderio.backend;

import com.google.gson.JsonObject;

public class AccountApi implements Backend.Api {

    /** The driver's fields that the profile screens read. */
    private static final String[] PROFILE = {"delivery_boy_id", "name", "email", "mobile", "mobile_country_code",
            "profile_photo", "created_at", "vehicle_type", "vehicle_number", "licence_number", "driving_license",
            "account_number", "account_holder_name", "bank_name", "availability_status", "is_notification_status"};

    @Override
    public void register(Backend backend) {
        backend.on("account/get-profile", this::profile);
        backend.on("account/update-profile-photo", this::updatePhoto);
        backend.on("common/change-default-lng-code", this::changeLanguage);
        backend.on("auth/logout-user", this::logout);
        backend.on("delivery_boy/get-notification-status", this::notificationStatus);
        backend.on("common/get-contact-details", this::contact);
        backend.on("common/add-feedback", this::feedback);
        backend.on("delivery_boy/get-legal-policy", this::legal);
        backend.onRoot("faq", this::faqPage);
    }

    private Backend.Reply profile(Backend.Req r) {
        return r.ok(r.text("profile_found"), Store.pick(r.driver(), PROFILE));
    }

    /** Keeps the picture of the part "profile_photo" as a file and makes its URL the driver's profile_photo. */
    private Backend.Reply updatePhoto(Backend.Req r) {
        JsonObject driver = r.driver();
        byte[] photo = r.file("profile_photo");
        if (photo == null) {
            throw Backend.refuse(400, r.text("photo_required"));
        }
        String extension = imageExtension(photo);
        if (extension == null) {
            throw Backend.refuse(400, r.text("photo_not_image"));
        }
        String name = "driver-" + Store.str(driver, "delivery_boy_id") + "-" + System.currentTimeMillis() + "." + extension;
        driver.addProperty("profile_photo", r.store().putFile(name, photo));
        return r.ok(r.text("profile_photo_updated"), Store.pick(driver, PROFILE));
    }

    /** The file extension of a PNG or JPEG picture by its first bytes, or null for anything else. */
    private static String imageExtension(byte[] bytes) {
        if (startsWith(bytes, 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A)) {
            return "png";
        }
        if (startsWith(bytes, 0xFF, 0xD8, 0xFF)) {
            return "jpg";
        }
        return null;
    }

    private static boolean startsWith(byte[] bytes, int... signature) {
        if (bytes.length < signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if ((bytes[i] & 0xFF) != signature[i]) {
                return false;
            }
        }
        return true;
    }

    /** The request's code is the driver's new language. */
    private Backend.Reply changeLanguage(Backend.Req r) {
        JsonObject driver = r.driver();
        JsonObject language = r.store().find("languages", "code", r.required("code"));
        if (language == null) {
            throw Backend.refuse(400, r.text("language_not_found"));
        }
        driver.getAsJsonObject("app_settings").addProperty("language_id", Store.str(language, "language_id"));
        return r.ok(r.text("language_changed"), verified());
    }

    /** Ends the session: its login log and the open availability log close now, the driver is offline and has no device. */
    private Backend.Reply logout(Backend.Req r) {
        JsonObject driver = r.driver();
        String driverId = Store.str(driver, "delivery_boy_id");
        JsonObject login = r.store().get("login_logs", r.required("login_log_id"));
        if (login == null || !driverId.equals(Store.str(login, "delivery_boy_id"))) {
            throw Backend.refuse(404, r.text("login_log_not_found"));
        }
        JsonObject availability = null;
        String availabilityLogId = r.param("availability_log_id");
        if (availabilityLogId != null && !availabilityLogId.trim().isEmpty()) {
            availability = r.store().get("availability_logs", availabilityLogId.trim());
            if (availability == null || !driverId.equals(Store.str(availability, "delivery_boy_id"))) {
                throw Backend.refuse(404, r.text("availability_log_not_found"));
            }
        }
        String now = Store.now();
        if (isOpen(login, "offline_time")) {
            login.addProperty("offline_time", now);
        }
        if (availability != null && isOpen(availability, "end_time")) {
            availability.addProperty("end_time", now);
        }
        driver.addProperty("availability_status", "offline");
        for (String device : new String[]{"device_id", "device_token", "device_type", "device_name"}) {
            driver.addProperty(device, "");
        }
        return r.ok(r.text("logged_out"), verified());
    }

    private static boolean isOpen(JsonObject log, String endField) {
        String end = Store.str(log, endField);
        return end == null || end.isEmpty();
    }

    private Backend.Reply notificationStatus(Backend.Req r) {
        JsonObject driver = r.driver();
        String status = r.required("is_notification_status");
        if (!status.equals("yes") && !status.equals("no")) {
            throw Backend.refuse(400, r.text("notification_status_invalid"));
        }
        driver.addProperty("is_notification_status", status);
        return r.ok(r.text("notification_updated"), Store.pick(driver, "is_notification_status"));
    }

    private Backend.Reply contact(Backend.Req r) {
        return r.ok(r.text("contact_found"), r.store().section("contact"));
    }

    private Backend.Reply feedback(Backend.Req r) {
        JsonObject driver = r.driver();
        String text = r.param("feedback");
        if (text == null || text.trim().isEmpty()) {
            throw Backend.refuse(400, r.text("feedback_required"));
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("user_type", r.param("user_type"));
        feedback.addProperty("user_id", Store.str(driver, "delivery_boy_id"));
        feedback.addProperty("feedback", text.trim());
        feedback.addProperty("created_at", Store.now());
        r.store().add("feedbacks", feedback);
        return r.ok(r.text("feedback_saved"), verified());
    }

    /** The legal page in the request's language. */
    private Backend.Reply legal(Backend.Req r) {
        JsonObject link = new JsonObject();
        link.addProperty("link", Store.str(r.store().section("legal"), r.language()));
        return r.ok(link);
    }

    /** The web page of an FAQ topic, by the topic's title as the seed's "faq" names it. */
    private Backend.Reply faqPage(Backend.Req r) {
        String url = Store.str(r.store().section("faq"), r.required("title"));
        String html = url == null ? null : r.store().page(url.substring(url.lastIndexOf('/') + 1));
        if (html == null) {
            throw Backend.refuse(404, r.text("not_found", "/faq?title=" + r.param("title")));
        }
        return Backend.Reply.bytes("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject verified() {
        JsonObject payload = new JsonObject();
        payload.addProperty("is_verify", true);
        return payload;
    }
}
