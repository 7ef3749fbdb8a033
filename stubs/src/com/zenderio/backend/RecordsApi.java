// Stand-in for the Zenderio API server: the driver's records, computed from the store on each request —
// past orders by date and a past order's detail, earnings by month, week and day, the cash-out balance,
// withdrawal requests and their history, and the login history by month, week and day.
package com.zenderio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RecordsApi implements Backend.Api {

    /** The day format of requests and answers. */
    private static final String DAY = "yyyy-MM-dd";

    @Override
    public void register(Backend backend) {
        backend.on("order/order-history", this::orderHistory);
        backend.on("order/order-detail", this::orderDetail);
        backend.on("order/earning-history", this::earningHistory);
        backend.on("order/earning-log-details", this::earningLog);
        backend.on("withdraw/get-withdraw-balance", this::balance);
        backend.on("withdraw/withdraw-request", this::withdrawRequest);
        backend.on("withdraw/withdraw-history", this::withdrawHistory);
        backend.on("order/login-history", this::loginHistory);
        backend.on("order/login-log-details", this::loginLog);
    }

    // ---- past orders

    /** Orders that are over: delivered, or rejected / cancelled (the app shows those as rejected). */
    private static boolean past(JsonObject order) {
        String status = Store.str(order, "status");
        return "delivered".equals(status) || "rejected".equals(status) || "cancelled".equals(status);
    }

    private static boolean delivered(JsonObject order) {
        return "delivered".equals(Store.str(order, "status"));
    }

    /** What the driver earned on an order: its delivery_boy_earning once delivered, else nothing. */
    private static double earning(JsonObject order) {
        return delivered(order) ? order.get("delivery_boy_earning").getAsDouble() : 0;
    }

    private Backend.Reply orderHistory(Backend.Req r) {
        String driverId = Store.str(r.driver(), "delivery_boy_id");
        String date = day(r, "date");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : r.store().where("orders", "delivery_boy_id", driverId)) {
            if (past(order) && date.equals(dayOf(Store.str(order, "created_at")))) {
                orders.add(order);
            }
        }
        newestFirst(orders, "created_at");
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject restaurant = r.store().get("restaurants", Store.str(order, "restaurant_id"));
            JsonObject item = Store.pick(order, "order_id", "created_at", "status");
            item.addProperty("restaurant_name", Store.str(restaurant, "restaurant_name"));
            item.addProperty("restarurant_photo", Store.str(restaurant, "logo"));
            item.addProperty("delivery_boy_earning", earning(order));
            item.addProperty("currency", currency(r));
            list.add(item);
        }
        return r.ok(r.text("records_found"), list);
    }

    private Backend.Reply orderDetail(Backend.Req r) {
        JsonObject order = r.store().get("orders", r.required("order_id"));
        if (order == null) {
            throw Backend.refuse(404, r.text("order_not_found"));
        }
        JsonObject restaurant = r.store().get("restaurants", Store.str(order, "restaurant_id"));
        JsonObject consumer = r.store().get("consumers", Store.str(order, "consumer_id"));
        JsonObject payload = Store.merge(
                Store.pick(order, "order_id", "status", "delivery_boy_id"),
                Store.pick(restaurant, "restaurant_name", "restaurant_address", "restaurant_mobile", "restaurant_mobile_country_code"),
                Store.pick(consumer, "consumer_name", "consumer_mobile", "consumer_mobile_country_code", "apt_name", "floor", "city", "landmark"));
        payload.addProperty("restaurant_photo", Store.str(restaurant, "logo"));
        payload.addProperty("consumer_address", Store.str(consumer, "deliver_to"));
        payload.addProperty("delivery_boy_earning", earning(order));
        payload.addProperty("place_order_time", Store.str(order, "created_at"));
        // the trip of the order: from the restaurant to the customer
        String distance = String.format(Locale.ENGLISH, "%.2f km", order.get("consumer_to_restaurant_distance").getAsDouble());
        payload.addProperty("restaurantDistance", distance);
        payload.addProperty("consumerDistance", distance);
        payload.addProperty("currency", currency(r));
        return r.ok(r.text("records_found"), payload);
    }

    // ---- earnings

    /** One earning of the driver: a delivered order (on its delivery day) or an incentive (on its day). */
    private static class Earning {
        final String day;
        final long cents;
        final JsonObject source;

        Earning(String day, long cents, JsonObject source) {
            this.day = day;
            this.cents = cents;
            this.source = source;
        }
    }

    private static List<Earning> orderEarnings(Backend.Req r, String driverId) {
        List<Earning> earnings = new ArrayList<>();
        for (JsonObject order : r.store().where("orders", "delivery_boy_id", driverId)) {
            if (delivered(order)) {
                String time = Store.str(order, "delivery_boy_delivered_time");
                earnings.add(new Earning(dayOf(time == null || time.isEmpty() ? Store.str(order, "created_at") : time),
                        cents(earning(order)), order));
            }
        }
        return earnings;
    }

    private static List<Earning> incentiveEarnings(Backend.Req r, String driverId) {
        List<Earning> earnings = new ArrayList<>();
        for (JsonObject incentive : r.store().where("incentives", "delivery_boy_id", driverId)) {
            earnings.add(new Earning(dayOf(Store.str(incentive, "created_at")),
                    cents(incentive.get("amount").getAsDouble()), incentive));
        }
        return earnings;
    }

    private static long sum(List<Earning> earnings, String from, String to) {
        long cents = 0;
        for (Earning earning : earnings) {
            if (within(earning.day, from, to)) {
                cents += earning.cents;
            }
        }
        return cents;
    }

    private Backend.Reply earningHistory(Backend.Req r) {
        String driverId = Store.str(r.driver(), "delivery_boy_id");
        List<Earning> earnings = orderEarnings(r, driverId);
        earnings.addAll(incentiveEarnings(r, driverId));
        String[] month = month(r);
        JsonArray logs = new JsonArray();
        long total = 0;
        if (count(earnings, month[0], month[1]) > 0) {
            for (Week week : weeks(r, month)) {
                long cents = sum(earnings, week.start, week.end);
                total += cents;
                JsonObject log = week.json();
                log.addProperty("currency", currency(r));
                log.addProperty("eaning", cents / 100.0);
                logs.add(log);
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("currency", currency(r));
        payload.addProperty("total_eaning", total / 100.0);
        payload.add("logs", logs);
        return r.ok(r.text("records_found"), payload);
    }

    private static int count(List<Earning> earnings, String from, String to) {
        int count = 0;
        for (Earning earning : earnings) {
            if (within(earning.day, from, to)) {
                count++;
            }
        }
        return count;
    }

    private Backend.Reply earningLog(Backend.Req r) {
        String driverId = Store.str(r.driver(), "delivery_boy_id");
        String from = day(r, "startDate");
        String to = day(r, "endDate");

        long orderCents = 0;
        JsonArray orderLog = new JsonArray();
        for (Map.Entry<String, List<Earning>> day : byDay(orderEarnings(r, driverId), from, to).entrySet()) {
            long cents = 0;
            JsonArray data = new JsonArray();
            for (Earning earning : day.getValue()) {
                cents += earning.cents;
                JsonObject datum = Store.pick(earning.source, "order_id", "created_at");
                datum.addProperty("delivery_boy_earning", earning.cents / 100.0);
                data.add(datum);
            }
            orderCents += cents;
            orderLog.add(dayLog(day.getKey(), cents, data));
        }

        long incentiveCents = 0;
        JsonArray incentiveLog = new JsonArray();
        for (Map.Entry<String, List<Earning>> day : byDay(incentiveEarnings(r, driverId), from, to).entrySet()) {
            long cents = 0;
            JsonArray data = new JsonArray();
            for (Earning earning : day.getValue()) {
                cents += earning.cents;
                JsonObject datum = Store.pick(earning.source, "incentive_history_id");
                datum.addProperty("amount", earning.cents / 100.0);
                data.add(datum);
            }
            incentiveCents += cents;
            incentiveLog.add(dayLog(day.getKey(), cents, data));
        }

        JsonObject payload = new JsonObject();
        payload.addProperty("currency", currency(r));
        payload.addProperty("total_earning", (orderCents + incentiveCents) / 100.0);
        payload.addProperty("order_earning", orderCents / 100.0);
        payload.add("order_earning_log", orderLog);
        payload.addProperty("incentive_earning", incentiveCents / 100.0);
        payload.add("incentive_earning_log", incentiveLog);
        return r.ok(r.text("records_found"), payload);
    }

    /** The earnings from..to (inclusive) by day, the latest day first, each day's in time order. */
    private static TreeMap<String, List<Earning>> byDay(List<Earning> earnings, String from, String to) {
        TreeMap<String, List<Earning>> days = new TreeMap<>(Collections.reverseOrder());
        for (Earning earning : earnings) {
            if (within(earning.day, from, to)) {
                days.computeIfAbsent(earning.day, d -> new ArrayList<>()).add(earning);
            }
        }
        for (List<Earning> day : days.values()) {
            day.sort((a, b) -> String.valueOf(Store.str(a.source, "created_at")).compareTo(String.valueOf(Store.str(b.source, "created_at"))));
        }
        return days;
    }

    private static JsonObject dayLog(String day, long cents, JsonArray data) {
        JsonObject log = new JsonObject();
        log.addProperty("date", day);
        log.addProperty("earning", cents / 100.0);
        log.add("data", data);
        return log;
    }

    // ---- cash out

    /** All the driver ever earned minus every withdrawal asked for (pending ones too), in cents. */
    private static long balance(Backend.Req r, String driverId) {
        long cents = earned(r, driverId);
        for (JsonObject withdrawal : r.store().where("withdrawals", "delivery_boy_id", driverId)) {
            cents -= cents(withdrawal.get("amount").getAsDouble());
        }
        return cents;
    }

    private static long earned(Backend.Req r, String driverId) {
        long cents = 0;
        for (Earning earning : orderEarnings(r, driverId)) {
            cents += earning.cents;
        }
        for (Earning earning : incentiveEarnings(r, driverId)) {
            cents += earning.cents;
        }
        return cents;
    }

    private Backend.Reply balance(Backend.Req r) {
        String driverId = Store.str(r.driver(), "delivery_boy_id");
        JsonObject payload = new JsonObject();
        payload.addProperty("currency", currency(r));
        payload.addProperty("total_earned_balance", earned(r, driverId) / 100.0);
        payload.addProperty("cashout_balance", balance(r, driverId) / 100.0);
        return r.ok(r.text("records_found"), payload);
    }

    private Backend.Reply withdrawRequest(Backend.Req r) {
        String driverId = Store.str(r.driver(), "delivery_boy_id");
        long cents;
        try {
            double amount = Double.parseDouble(r.required("amount"));
            cents = Double.isNaN(amount) || Double.isInfinite(amount) ? 0 : cents(amount);
        } catch (NumberFormatException notANumber) {
            cents = 0;
        }
        if (cents <= 0) {
            throw Backend.refuse(400, r.text("amount_invalid"));
        }
        if (cents > balance(r, driverId)) {
            throw Backend.refuse(400, r.text("balance_too_low"));
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("delivery_boy_id", driverId);
        withdrawal.addProperty("amount", cents / 100.0);
        withdrawal.addProperty("status", "pending");
        withdrawal.addProperty("created_at", Store.now());
        r.store().add("withdrawals", withdrawal);
        return r.ok(r.text("withdraw_requested"), Store.pick(withdrawal, "withdraw_id", "amount", "status", "created_at"));
    }

    private Backend.Reply withdrawHistory(Backend.Req r) {
        String driverId = Store.str(r.driver(), "delivery_boy_id");
        String[] month = month(r);
        List<JsonObject> withdrawals = new ArrayList<>();
        for (JsonObject withdrawal : r.store().where("withdrawals", "delivery_boy_id", driverId)) {
            if (within(dayOf(Store.str(withdrawal, "created_at")), month[0], month[1])) {
                withdrawals.add(withdrawal);
            }
        }
        newestFirst(withdrawals, "created_at");
        JsonArray data = new JsonArray();
        for (JsonObject withdrawal : withdrawals) {
            data.add(Store.pick(withdrawal, "withdraw_id", "amount", "status", "created_at"));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("cashout_balance", balance(r, driverId) / 100.0);
        payload.addProperty("currency", currency(r));
        payload.add("data", data);
        return r.ok(r.text("records_found"), payload);
    }

    // ---- login history

    /** One signed-in stretch: from a sign-in to its logout, or to the next sign-in, or (still signed in) to now. */
    private static class Session {
        final String day;
        final long start;
        final long end;
        final boolean open;

        Session(String day, long start, long end, boolean open) {
            this.day = day;
            this.start = start;
            this.end = end;
            this.open = open;
        }

        long minutes() {
            return Math.max(0, (end - start) / 60000);
        }
    }

    private static List<Session> sessions(Backend.Req r, String driverId) {
        List<JsonObject> logs = r.store().where("login_logs", "delivery_boy_id", driverId);
        logs.sort((a, b) -> Store.str(a, "online_time").compareTo(Store.str(b, "online_time")));
        List<Session> sessions = new ArrayList<>();
        for (int i = 0; i < logs.size(); i++) {
            String online = Store.str(logs.get(i), "online_time");
            String offline = Store.str(logs.get(i), "offline_time");
            boolean open = offline == null || offline.isEmpty();
            long end = !open ? Store.millis(offline)
                    : i + 1 < logs.size() ? Store.millis(Store.str(logs.get(i + 1), "online_time"))
                    : System.currentTimeMillis();
            sessions.add(new Session(dayOf(online), Store.millis(online), end, open && i + 1 == logs.size()));
        }
        return sessions;
    }

    private static long minutes(List<Session> sessions, String from, String to) {
        long minutes = 0;
        for (Session session : sessions) {
            if (within(session.day, from, to)) {
                minutes += session.minutes();
            }
        }
        return minutes;
    }

    private Backend.Reply loginHistory(Backend.Req r) {
        String driverId = Store.str(r.driver(), "delivery_boy_id");
        List<Session> sessions = sessions(r, driverId);
        String[] month = month(r);
        JsonArray logs = new JsonArray();
        long total = 0;
        boolean any = false;
        for (Session session : sessions) {
            any |= within(session.day, month[0], month[1]);
        }
        if (any) {
            for (Week week : weeks(r, month)) {
                long minutes = minutes(sessions, week.start, week.end);
                total += minutes;
                JsonObject log = week.json();
                log.addProperty("hour", minutes);
                logs.add(log);
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("total_hour", total);
        payload.add("logs", logs);
        return r.ok(r.text("records_found"), payload);
    }

    private Backend.Reply loginLog(Backend.Req r) {
        String driverId = Store.str(r.driver(), "delivery_boy_id");
        String from = day(r, "startDate");
        String to = day(r, "endDate");
        TreeMap<String, List<Session>> days = new TreeMap<>(Collections.reverseOrder());
        for (Session session : sessions(r, driverId)) {
            if (within(session.day, from, to)) {
                days.computeIfAbsent(session.day, d -> new ArrayList<>()).add(session);
            }
        }
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        JsonArray payload = new JsonArray();
        for (Map.Entry<String, List<Session>> day : days.entrySet()) {
            long sum = 0;
            JsonArray data = new JsonArray();
            for (Session session : day.getValue()) {
                sum += session.minutes();
                JsonObject datum = new JsonObject();
                datum.addProperty("formatted_online_time", time.format(session.start));
                datum.addProperty("formatted_offline_time", session.open ? r.text("LBL_ONLINE") : time.format(session.end));
                datum.addProperty("diff_time", (double) session.minutes());
                data.add(datum);
            }
            JsonObject log = new JsonObject();
            log.addProperty("date", day.getKey());
            log.addProperty("sum", sum);
            log.add("data", data);
            payload.add(log);
        }
        return r.ok(r.text("records_found"), payload);
    }

    // ---- weeks and days

    /** A week (Monday to Sunday) cut to the month it is listed in; start and end are yyyy-MM-dd. */
    private static class Week {
        String type;
        String weeks;
        String start;
        String end;

        JsonObject json() {
            JsonObject log = new JsonObject();
            log.addProperty("type", type);
            log.addProperty("weeks", weeks);
            log.addProperty("start_date", start);
            log.addProperty("end_date", end);
            return log;
        }
    }

    /**
     * The weeks of the month that have begun, the latest first: the current one is "This week" (the
     * LBL_THIS_WEEK label of the request's language, which the app compares with), the one before it
     * "Last week", the others "Week <n>" counted from the month's first.
     */
    private static List<Week> weeks(Backend.Req r, String[] month) {
        Calendar today = startOfDay(Calendar.getInstance());
        Calendar thisMonday = monday(today);
        Calendar lastMonday = (Calendar) thisMonday.clone();
        lastMonday.add(Calendar.DAY_OF_MONTH, -7);
        Calendar first = parse(month[0]);
        Calendar last = parse(month[1]);
        SimpleDateFormat range = new SimpleDateFormat("dd MMM", new Locale(r.language()));

        List<Week> weeks = new ArrayList<>();
        Calendar cursor = (Calendar) first.clone();
        for (int n = 1; !cursor.after(last) && !cursor.after(today); n++) {
            Calendar monday = monday(cursor);
            Calendar sunday = (Calendar) monday.clone();
            sunday.add(Calendar.DAY_OF_MONTH, 6);
            Calendar end = sunday.after(last) ? last : sunday;

            Week week = new Week();
            week.start = format(cursor);
            week.end = format(end);
            week.type = monday.getTimeInMillis() == thisMonday.getTimeInMillis() ? r.text("LBL_THIS_WEEK")
                    : monday.getTimeInMillis() == lastMonday.getTimeInMillis() ? r.text("last_week")
                    : r.text("week_number", n);
            week.weeks = range.format(cursor.getTime()) + " - " + range.format(end.getTime());
            weeks.add(week);

            cursor = (Calendar) sunday.clone();
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        Collections.reverse(weeks);
        return weeks;
    }

    /** The first and last day (yyyy-MM-dd) of the request's month ("01".."12" or "1".."12") and year. */
    private static String[] month(Backend.Req r) {
        int month;
        int year;
        try {
            month = Integer.parseInt(r.required("month"));
            year = Integer.parseInt(r.required("year"));
        } catch (NumberFormatException notANumber) {
            throw Backend.refuse(400, r.text("period_invalid"));
        }
        if (month < 1 || month > 12 || year < 1000 || year > 9999) {
            throw Backend.refuse(400, r.text("period_invalid"));
        }
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        Calendar last = (Calendar) first.clone();
        last.set(Calendar.DAY_OF_MONTH, first.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{format(first), format(last)};
    }

    /** The request's day parameter as yyyy-MM-dd; refuses 400 when it is not such a date. */
    private static String day(Backend.Req r, String name) {
        String value = r.required(name);
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.ENGLISH);
        format.setLenient(false);
        try {
            if (value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return format.format(format.parse(value));
            }
        } catch (ParseException notADate) {
            // refused below
        }
        throw Backend.refuse(400, r.text("date_invalid", name));
    }

    private static Calendar parse(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Store.millis(day));
        return calendar;
    }

    private static String format(Calendar day) {
        return new SimpleDateFormat(DAY, Locale.ENGLISH).format(day.getTime());
    }

    private static Calendar startOfDay(Calendar time) {
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** The Monday on or before the day, at its start. */
    private static Calendar monday(Calendar day) {
        Calendar monday = startOfDay(day);
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return monday;
    }

    /** The yyyy-MM-dd day of a yyyy-MM-dd'T'HH:mm:ss time. */
    private static String dayOf(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    private static boolean within(String day, String from, String to) {
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    private static void newestFirst(List<JsonObject> list, String timeField) {
        list.sort((a, b) -> String.valueOf(Store.str(b, timeField)).compareTo(String.valueOf(Store.str(a, timeField))));
    }

    private static long cents(double amount) {
        return Math.round(amount * 100);
    }

    private static String currency(Backend.Req r) {
        return Store.str(r.store().section("general"), "currency");
    }
}
