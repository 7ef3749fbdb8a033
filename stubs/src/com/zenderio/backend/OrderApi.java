// Stand-in for the Zenderio API server: the delivery side. Going on and off duty, the driver's current orders
// and their details, the steps of an order from acceptance to delivery (each mirrored into the realtime
// database, where the app listens: orderFood/<orderId> and deliveryBoyOrder/<driverId>), the driver's reviews,
// the delivery areas; and placeOrder, the outside world (a customer ordering) for runs and tests.
package com.zenderio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrderApi implements Backend.Api {

    /** The statuses an order goes through with its driver, in order (the app's spelling). */
    private static final List<String> STEPS = Arrays.asList("new", "delivery_boy_accepted", "arrived_at_restuarant",
            "picked_up", "arrived_at_destination", "delivered");
    private static final int NEW = 0, ACCEPTED = 1, AT_RESTAURANT = 2, PICKED_UP = 3, AT_DESTINATION = 4, DELIVERED = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Backend backend) {
        backend.on("delivery_boy/set-availability-status", this::availability);
        backend.on("order/get-additional-cost", r -> r.ok(Store.pick(r.store().section("general"),
                "currency", "delivery_fee", "gst_percentage", "qst_percentage", "vat_percentage")));
        backend.on("delivery_boy/get-deliveryboy-order-list", this::orderList);
        backend.on("order/get-order-details", this::orderDetails);
        backend.on("delivery_boy/delivery-boy-accept", r -> {
            step(r, mine(r), NEW, ACCEPTED, "delivery_boy_accept_time", "is_order_accept_by_delivery_boy");
            return r.ok(r.text("order_accepted"), verified());
        });
        backend.on("delivery_boy/delivery-boy-reject", this::reject);
        backend.on("restaurant/arrive-at-restaurant", r -> {
            step(r, order(r), ACCEPTED, AT_RESTAURANT, "delivery_boy_arrived_at_restaurant_time", "is_delivery_boy_arrived_at_restaurant");
            return r.ok(r.text("arrived_at_restaurant"), verified());
        });
        backend.on("restaurant/pickedup-order", r -> {
            JsonObject order = step(r, order(r), AT_RESTAURANT, PICKED_UP, "delivery_boy_pickedup", "is_order_verified");
            return r.ok(r.text("order_picked_up"), Store.pick(order, "order_id", "status"));
        });
        backend.on("delivery_boy/arrive-at-destination", r -> {
            step(r, order(r), PICKED_UP, AT_DESTINATION, "delivery_boy_arrived_at_destination_time", null);
            return r.ok(r.text("arrived_at_destination"), verified());
        });
        backend.on("restaurant/delivered-order", this::delivered);
        backend.on("order/review-restaurant", r -> review(r, "restaurant", PICKED_UP));
        backend.on("order/review-consumer", r -> review(r, "consumer", DELIVERED));
        backend.on("delivery_boy/get-delivery-area", this::deliveryAreas);
        backend.on("common/check-delivery-boy-current-order", r -> {
            boolean current = false;
            for (JsonObject order : r.store().where("orders", "delivery_boy_id", id(driver(r)))) {
                int step = STEPS.indexOf(Store.str(order, "status"));
                current |= step >= ACCEPTED && step < DELIVERED;
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("is_current_order", current);
            return r.ok(payload);
        });
        for (JsonObject order : backend.store().list("orders")) {
            if (current(order) && !Store.str(order, "delivery_boy_id").isEmpty()) {
                publish(backend.store(), order, Store.str(order, "delivery_boy_id"), Store.str(order, "status"));
            }
        }
    }

    /** A customer orders: a new order from a seed restaurant and consumer, with the items of an earlier order of that restaurant, assigned to the driver. */
    public static String placeOrder(Backend backend, String driverId) {
        Store store = backend.store();
        synchronized (store) {
            List<JsonObject> orders = store.list("orders");
            List<JsonObject> restaurants = store.list("restaurants");
            List<JsonObject> consumers = store.list("consumers");
            JsonObject restaurant = restaurants.get(orders.size() % restaurants.size());
            JsonObject consumer = consumers.get(orders.size() % consumers.size());
            JsonObject earlier = store.find("orders", "restaurant_id", Store.str(restaurant, "restaurant_id"));
            JsonObject general = store.section("general");

            double gross = 0;
            for (JsonElement item : earlier.getAsJsonArray("order_details")) {
                double price = item.getAsJsonObject().get("item_price").getAsDouble();
                for (JsonElement option : item.getAsJsonObject().getAsJsonArray("item_options")) {
                    for (JsonElement choice : option.getAsJsonObject().getAsJsonArray("item_option_list")) {
                        price += choice.getAsJsonObject().get("price").getAsDouble();
                    }
                }
                gross += price * item.getAsJsonObject().get("qty").getAsInt();
            }
            double taxes = number(general, "gst_percentage") + number(general, "qst_percentage") + number(general, "vat_percentage");
            double km = DirectionsApi.metres(number(restaurant, "restaurant_latitude"), number(restaurant, "restaurant_longitude"),
                    number(consumer, "deliver_to_latitude"), number(consumer, "deliver_to_longitude")) / 1000;

            JsonObject order = new JsonObject();
            order.addProperty("delivery_boy_id", driverId);
            order.addProperty("restaurant_id", Store.str(restaurant, "restaurant_id"));
            order.addProperty("consumer_id", Store.str(consumer, "consumer_id"));
            order.addProperty("status", "new");
            for (String flag : new String[]{"is_order_accept_by_delivery_boy", "is_delivery_boy_arrived_at_restaurant", "is_order_verified",
                    "is_restaurant_rated", "is_delivery_boy_rated"}) {
                order.addProperty(flag, false);
            }
            order.addProperty("verify_pin", 1000 + RANDOM.nextInt(9000));
            order.addProperty("created_at", Store.now());
            for (String time : new String[]{"delivery_boy_accept_time", "delivery_boy_arrived_at_restaurant_time", "delivery_boy_pickedup",
                    "delivery_boy_arrived_at_destination_time", "delivery_boy_delivered_time"}) {
                order.addProperty(time, "");
            }
            order.add("order_details", earlier.get("order_details").deepCopy());
            order.addProperty("gross_amount", round(gross));
            order.addProperty("restaurant_discount", 0.0);
            order.addProperty("coupon_discount", 0.0);
            order.addProperty("delivery_fee", number(general, "delivery_fee"));
            order.addProperty("net_amount", round(gross * (1 + taxes / 100) + number(general, "delivery_fee")));
            order.addProperty("payment_with", Store.str(earlier, "payment_with"));
            order.addProperty("delivery_boy_earning", round(number(general, "min_km_earning")
                    + Math.max(0, km - number(general, "min_km")) * number(general, "per_km_earning")));
            order.addProperty("consumer_to_restaurant_distance", round(km));
            order.addProperty("special_instruction", "");
            order.addProperty("food_allergies_note", "");
            store.add("orders", order);
            publish(store, order, driverId, "new");
            return Store.str(order, "order_id");
        }
    }

    // ---- duty

    private Backend.Reply availability(Backend.Req r) {
        JsonObject driver = driver(r);
        String status = r.required("availability_status");
        if (!status.equals("online") && !status.equals("offline")) {
            throw Backend.refuse(400, r.text("availability_status_invalid"));
        }
        JsonObject open = null;
        for (JsonObject log : r.store().where("availability_logs", "delivery_boy_id", id(driver))) {
            if (Store.str(log, "end_time").isEmpty()) {
                open = log;
            }
        }
        JsonObject given = r.store().get("availability_logs", r.param("availability_log_id"));
        JsonObject log = status.equals("offline") && given != null && id(driver).equals(Store.str(given, "delivery_boy_id")) ? given : open;
        if (status.equals("online") && log == null) {
            log = new JsonObject();
            log.addProperty("delivery_boy_id", id(driver));
            log.addProperty("start_time", Store.now());
            log.addProperty("end_time", "");
            r.store().add("availability_logs", log);
        } else if (status.equals("offline") && log != null && Store.str(log, "end_time").isEmpty()) {
            log.addProperty("end_time", Store.now());
        }
        driver.addProperty("availability_status", status);
        r.store().firebase("userdata/" + id(driver) + "/availability_status", status);

        long today = today();
        double earned = 0, distance = 0, minutes = 0;
        for (JsonObject order : r.store().where("orders", "delivery_boy_id", id(driver))) {
            if ("delivered".equals(Store.str(order, "status")) && Store.millis(Store.str(order, "delivery_boy_delivered_time")) >= today) {
                earned += number(order, "delivery_boy_earning");
                distance += number(order, "consumer_to_restaurant_distance");
            }
        }
        for (JsonObject online : r.store().where("availability_logs", "delivery_boy_id", id(driver))) {
            String end = Store.str(online, "end_time");
            long until = end.isEmpty() ? System.currentTimeMillis() : Store.millis(end);
            minutes += Math.max(0, until - Math.max(today, Store.millis(Store.str(online, "start_time")))) / 60000.0;
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("availability_log_id", log == null ? "" : Store.str(log, "availability_log_id"));
        payload.addProperty("today_earned", round(earned));
        payload.addProperty("today_mins_online", (double) Math.round(minutes));
        payload.addProperty("today_total_distance", round(distance));
        payload.addProperty("today_total_hours", round(Math.round(minutes) / 60.0));
        payload.addProperty("name", Store.str(driver, "name"));
        return r.ok(r.text("availability_updated"), payload);
    }

    // ---- orders

    private Backend.Reply orderList(Backend.Req r) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : r.store().where("orders", "delivery_boy_id", id(driver(r)))) {
            if (current(order)) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> Store.str(b, "created_at").compareTo(Store.str(a, "created_at")));
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject restaurant = r.store().get("restaurants", Store.str(order, "restaurant_id"));
            JsonObject consumer = r.store().get("consumers", Store.str(order, "consumer_id"));
            JsonObject item = Store.merge(Store.pick(order, "order_id", "status", "is_order_accept_by_delivery_boy",
                    "is_delivery_boy_arrived_at_restaurant", "verify_pin"), Store.pick(restaurant, "restaurant_name"),
                    Store.pick(consumer, "consumer_name", "floor", "landmark"));
            // the restaurant's address until the pick-up, the customer's after it
            item.addProperty("address", STEPS.indexOf(Store.str(order, "status")) >= PICKED_UP
                    ? Store.str(consumer, "deliver_to") : Store.str(restaurant, "restaurant_address"));
            list.add(item);
        }
        return r.ok(list);
    }

    private Backend.Reply orderDetails(Backend.Req r) {
        JsonObject order = mine(r);
        JsonObject driver = r.store().get("drivers", Store.str(order, "delivery_boy_id"));
        JsonObject payload = Store.merge(Store.pick(r.store().section("general"), "currency", "per_km_earning", "min_km", "min_km_earning"),
                r.store().get("restaurants", Store.str(order, "restaurant_id")),
                r.store().get("consumers", Store.str(order, "consumer_id")), order);
        payload.add("delivery_boy_per_order_charge", order.get("delivery_boy_earning"));
        payload.addProperty("delivery_boy_name", Store.str(driver, "name"));
        payload.addProperty("delivery_boy_profile_photo", Store.str(driver, "profile_photo"));
        payload.addProperty("delivery_boy_mobile", Store.str(driver, "mobile"));
        payload.addProperty("delivery_boy_mobile_contry_code", Store.str(driver, "mobile_country_code"));
        return r.ok(payload);
    }

    private Backend.Reply reject(Backend.Req r) {
        JsonObject order = mine(r);
        String driverId = Store.str(order, "delivery_boy_id");
        if (!"new".equals(Store.str(order, "status"))) {
            throw Backend.refuse(409, r.text("order_wrong_step"));
        }
        if (!order.has("rejections")) {
            order.add("rejections", new JsonArray());
        }
        JsonObject rejection = new JsonObject();
        rejection.addProperty("delivery_boy_id", driverId);
        rejection.addProperty("time", Store.now());
        order.getAsJsonArray("rejections").add(rejection);
        // the order waits for another driver
        order.addProperty("delivery_boy_id", "");
        publish(r.store(), order, driverId, "rejected");
        return r.ok(r.text("order_rejected"), verified());
    }

    private Backend.Reply delivered(Backend.Req r) {
        // from now on the order's delivery_boy_earning counts in the driver's earnings (delivered orders)
        JsonObject order = step(r, order(r), AT_DESTINATION, DELIVERED, "delivery_boy_delivered_time", null);
        JsonObject restaurant = r.store().get("restaurants", Store.str(order, "restaurant_id"));
        JsonObject payload = new JsonObject();
        payload.addProperty("place_order_time", Store.str(order, "created_at"));
        for (String time : new String[]{"delivery_boy_accept_time", "delivery_boy_pickedup", "delivery_boy_arrived_at_destination_time",
                "delivery_boy_delivered_time"}) {
            payload.addProperty(time, new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Store.millis(Store.str(order, time))));
        }
        // from where the driver last signed in to the restaurant; then the restaurant to the customer
        JsonObject signIn = null;
        for (JsonObject log : r.store().where("login_logs", "delivery_boy_id", Store.str(order, "delivery_boy_id"))) {
            if (!Store.str(log, "login_latitude").isEmpty() && !Store.str(log, "login_longitude").isEmpty()) {
                signIn = log;
            }
        }
        payload.addProperty("restaurantDistance", signIn == null ? "-" : DirectionsApi.distanceText(DirectionsApi.metres(
                number(signIn, "login_latitude"), number(signIn, "login_longitude"),
                number(restaurant, "restaurant_latitude"), number(restaurant, "restaurant_longitude"))));
        payload.addProperty("consumerDistance", DirectionsApi.distanceText(number(order, "consumer_to_restaurant_distance") * 1000));
        return r.ok(r.text("order_delivered"), payload);
    }

    /** The driver rates the restaurant or the customer ("restaurant"/"consumer") of their order, from that step on. */
    private Backend.Reply review(Backend.Req r, String whom, int fromStep) {
        JsonObject order = order(r);
        if (!r.required("from_user_id").equals(Store.str(order, "delivery_boy_id"))) {
            throw Backend.refuse(404, r.text("order_not_yours"));
        }
        if (!r.required("to_user_id").equals(Store.str(order, whom + "_id"))) {
            throw Backend.refuse(400, r.text("review_wrong_user"));
        }
        if (STEPS.indexOf(Store.str(order, "status")) < fromStep) {
            throw Backend.refuse(409, r.text("order_wrong_step"));
        }
        double rating;
        try {
            rating = Double.parseDouble(r.required("rating"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (!(rating >= 1 && rating <= 5)) {
            throw Backend.refuse(400, r.text("rating_invalid"));
        }
        order.addProperty(whom + "_rating", rating);
        order.addProperty("is_" + whom + "_rated", true);
        order.addProperty(whom + "_comment", r.param("comment") == null ? "" : r.param("comment"));
        return r.ok(r.text("review_saved"), verified());
    }

    private Backend.Reply deliveryAreas(Backend.Req r) {
        JsonPrimitive driverId = new JsonPrimitive(id(driver(r)));
        JsonArray points = new JsonArray();
        for (JsonObject area : r.store().list("delivery_areas")) {
            if (area.getAsJsonArray("delivery_boy_ids").contains(driverId)) {
                points.addAll(area.getAsJsonArray("points").deepCopy());
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("delivery_areas", points);
        return r.ok(payload);
    }

    // ---- shared

    /** Moves the order from one step to the next, recording the time (and a flag); refuses 409 from any other step. */
    private static JsonObject step(Backend.Req r, JsonObject order, int from, int to, String timeField, String flag) {
        if (STEPS.indexOf(Store.str(order, "status")) != from) {
            throw Backend.refuse(409, r.text("order_wrong_step"));
        }
        order.addProperty("status", STEPS.get(to));
        order.addProperty(timeField, Store.now());
        if (flag != null) {
            order.addProperty(flag, true);
        }
        publish(r.store(), order, Store.str(order, "delivery_boy_id"), STEPS.get(to));
        return order;
    }

    /** Writes orderFood/<orderId> (the flags the app's LiveTrackModel reads) and deliveryBoyOrder/<driverId> (a record of the change). */
    private static void publish(Store store, JsonObject order, String driverId, String change) {
        int step = STEPS.indexOf(Store.str(order, "status"));
        JsonObject flags = new JsonObject();
        flags.addProperty("delivery_boy_id", Store.str(order, "delivery_boy_id"));
        flags.addProperty("is_delivery_boy_accepted", step >= ACCEPTED);
        flags.addProperty("is_delivery_boy_arrived_at_restaurant", step >= AT_RESTAURANT);
        flags.addProperty("is_delivery_boy_pickedup", step >= PICKED_UP);
        flags.addProperty("is_delivery_boy_arrived_at_destination", step >= AT_DESTINATION);
        flags.addProperty("is_delivery_boy_delivered", step >= DELIVERED);
        flags.addProperty("is_restaurant_accepted", step >= NEW);
        flags.addProperty("is_restaurant_food_ready", step >= PICKED_UP);
        flags.addProperty("is_restaurant_cancel", "cancelled".equals(Store.str(order, "status")));
        store.firebase("orderFood/" + Store.str(order, "order_id"), flags);
        JsonObject record = new JsonObject();
        record.addProperty("order_id", Store.str(order, "order_id"));
        record.addProperty("status", change);
        record.addProperty("updated_at", Store.now());
        store.firebase("deliveryBoyOrder/" + driverId, record);
    }

    private static JsonObject driver(Backend.Req r) {
        r.required("delivery_boy_id");
        return r.driver();
    }

    private static String id(JsonObject driver) {
        return Store.str(driver, "delivery_boy_id");
    }

    /** The order of the request's order_id; refuses 404 when there is none. */
    private static JsonObject order(Backend.Req r) {
        JsonObject order = r.store().get("orders", r.required("order_id"));
        if (order == null) {
            throw Backend.refuse(404, r.text("order_not_found"));
        }
        return order;
    }

    /** The order, which must be the request's driver's; refuses 404 otherwise. */
    private static JsonObject mine(Backend.Req r) {
        JsonObject driver = driver(r);
        JsonObject order = order(r);
        if (!id(driver).equals(Store.str(order, "delivery_boy_id"))) {
            throw Backend.refuse(404, r.text("order_not_yours"));
        }
        return order;
    }

    private static boolean current(JsonObject order) {
        return !"delivered".equals(Store.str(order, "status")) && !"cancelled".equals(Store.str(order, "status"));
    }

    private static JsonObject verified() {
        JsonObject payload = new JsonObject();
        payload.addProperty("is_verify", true);
        return payload;
    }

    private static double number(JsonObject entity, String field) {
        return Double.parseDouble(Store.str(entity, field));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
