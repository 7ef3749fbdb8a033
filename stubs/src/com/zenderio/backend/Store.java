// Stand-in for the Zenderio API server's database: its state in memory, loaded from the seed
// stubs/data/backend-seed.json when a Backend starts. Entities are Gson JsonObjects in lists by kind
// ("drivers", "orders", …) whose field names are the JSON names the app's models read; ids are strings.
// Every method is synchronized on the store, and the Backend runs each handler holding that lock.
package com.zenderio.backend;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /** The id field of each kind; a kind not listed here has "id". */
    private static final Map<String, String> ID_FIELDS = new HashMap<>();

    static {
        ID_FIELDS.put("languages", "language_id");
        ID_FIELDS.put("drivers", "delivery_boy_id");
        ID_FIELDS.put("restaurants", "restaurant_id");
        ID_FIELDS.put("consumers", "consumer_id");
        ID_FIELDS.put("orders", "order_id");
        ID_FIELDS.put("incentives", "incentive_history_id");
        ID_FIELDS.put("withdrawals", "withdraw_id");
        ID_FIELDS.put("login_logs", "login_log_id");
        ID_FIELDS.put("availability_logs", "availability_log_id");
        ID_FIELDS.put("delivery_areas", "delivery_area_id");
    }

    /** Seed strings "@<days> HH:mm" (that day from today, at that time) and "@<minutes>m" (from now) become times. */
    private static final Pattern DAY_TIME = Pattern.compile("@(-?\\d+)(?: (\\d\\d):(\\d\\d))?");
    private static final Pattern MINUTES = Pattern.compile("@(-?\\d+)m");

    private final String baseUrl;
    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final Map<String, JsonObject> sections = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();

    /** Loads the seed; its strings "files/<name>" and "pages/<name>" become full URLs on baseUrl. */
    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) {
                throw new IllegalStateException("backend-seed.json is not on the classpath");
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            String name = entry.getKey();
            if (name.equals("files")) {
                for (Map.Entry<String, JsonElement> file : entry.getValue().getAsJsonObject().entrySet()) {
                    files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
                }
            } else if (name.equals("pages")) {
                for (Map.Entry<String, JsonElement> page : entry.getValue().getAsJsonObject().entrySet()) {
                    pages.put(page.getKey(), page.getValue().getAsString());
                }
            } else if (entry.getValue().isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    list.add(resolve(item).getAsJsonObject());
                }
                kinds.put(name, list);
            } else {
                sections.put(name, resolve(entry.getValue()).getAsJsonObject());
            }
        }
    }

    private JsonElement resolve(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), resolve(e.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(resolve(e));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String s = element.getAsString();
            Matcher minutes = MINUTES.matcher(s);
            Matcher dayTime = DAY_TIME.matcher(s);
            if (minutes.matches()) {
                Calendar time = Calendar.getInstance();
                time.set(Calendar.SECOND, 0);
                time.add(Calendar.MINUTE, Integer.parseInt(minutes.group(1)));
                return new JsonPrimitive(timestamp(time.getTimeInMillis()));
            }
            if (dayTime.matches()) {
                Calendar time = Calendar.getInstance();
                time.add(Calendar.DAY_OF_MONTH, Integer.parseInt(dayTime.group(1)));
                time.set(Calendar.HOUR_OF_DAY, dayTime.group(2) == null ? 0 : Integer.parseInt(dayTime.group(2)));
                time.set(Calendar.MINUTE, dayTime.group(3) == null ? 0 : Integer.parseInt(dayTime.group(3)));
                time.set(Calendar.SECOND, 0);
                return new JsonPrimitive(timestamp(time.getTimeInMillis()));
            }
            if (s.matches("(files|pages)/[^/]+")) {
                return new JsonPrimitive(baseUrl + s);
            }
        }
        return element;
    }

    public static String idField(String kind) {
        String field = ID_FIELDS.get(kind);
        return field == null ? "id" : field;
    }

    /** The entities of a kind (the live objects, in a new list; empty for an unknown kind). */
    public synchronized List<JsonObject> list(String kind) {
        List<JsonObject> list = kinds.get(kind);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<>(list);
    }

    /** The entities of a kind whose field, read as a string, equals value. */
    public synchronized List<JsonObject> where(String kind, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entity : list(kind)) {
            if (value != null && value.equals(str(entity, field))) {
                found.add(entity);
            }
        }
        return found;
    }

    /** The first entity of a kind whose field equals value, or null. */
    public synchronized JsonObject find(String kind, String field, String value) {
        List<JsonObject> found = where(kind, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The entity of a kind with that id, or null. */
    public synchronized JsonObject get(String kind, String id) {
        return find(kind, idField(kind), id);
    }

    /** Adds an entity; when it has no id it gets the next one (the largest numeric id of the kind + 1). */
    public synchronized JsonObject add(String kind, JsonObject entity) {
        List<JsonObject> list = kinds.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            kinds.put(kind, list);
        }
        String idField = idField(kind);
        if (!entity.has(idField)) {
            long max = 0;
            for (JsonObject other : list) {
                try {
                    max = Math.max(max, Long.parseLong(str(other, idField)));
                } catch (NumberFormatException notNumeric) {
                    // ids that are not numbers do not count
                }
            }
            entity.addProperty(idField, String.valueOf(max + 1));
        }
        list.add(entity);
        return entity;
    }

    public synchronized boolean remove(String kind, String id) {
        JsonObject entity = get(kind, id);
        return entity != null && kinds.get(kind).remove(entity);
    }

    /** A top-level object of the seed: "general", "contact", "legal", "labels", "messages". */
    public synchronized JsonObject section(String name) {
        return sections.get(name);
    }

    /** The labels of a language (code → text), or null when the seed has no such language. */
    public synchronized JsonObject labels(String code) {
        JsonObject labels = sections.get("labels");
        return code == null || labels == null || !labels.has(code) ? null : labels.getAsJsonObject(code);
    }

    /** A message of the seed's "messages", or else a label, in that language, else in English, else the key. */
    public synchronized String text(String language, String key) {
        for (String code : new String[]{language, "en"}) {
            for (String section : new String[]{"messages", "labels"}) {
                JsonObject texts = sections.get(section);
                if (texts != null && texts.has(code) && texts.getAsJsonObject(code).has(key)) {
                    return texts.getAsJsonObject(code).get(key).getAsString();
                }
            }
        }
        return key;
    }

    /** The bytes served at /files/<name>, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Keeps bytes to serve at /files/<name>; returns their URL. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    /** The HTML served at /pages/<name>, or null. */
    public synchronized String page(String name) {
        return pages.get(name);
    }

    /** Writes value (a map, model object or JsonElement; null removes) at path in the Firebase database stand-in. */
    public void firebase(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    // ---- helpers for the area classes

    /** The field as a string (numbers and booleans too), or null when absent, null or not a primitive. */
    public static String str(JsonObject entity, String field) {
        JsonElement value = entity == null ? null : entity.get(field);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** A new object with the named fields of entity that it has (deep copies). */
    public static JsonObject pick(JsonObject entity, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (entity.has(field)) {
                picked.add(field, entity.get(field).deepCopy());
            }
        }
        return picked;
    }

    /** A new object with every field of the parts, a later part's field replacing an earlier one's. */
    public static JsonObject merge(JsonObject... parts) {
        JsonObject merged = new JsonObject();
        for (JsonObject part : parts) {
            if (part != null) {
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    merged.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        return merged;
    }

    /** Now as the API writes times: yyyy-MM-dd'T'HH:mm:ss, local time. */
    public static String now() {
        return timestamp(System.currentTimeMillis());
    }

    public static String timestamp(long millis) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(millis);
    }

    /** The time of a yyyy-MM-dd'T'HH:mm:ss (or yyyy-MM-dd) string in milliseconds. */
    public static long millis(String time) {
        try {
            return new SimpleDateFormat(time.length() == 10 ? "yyyy-MM-dd" : TIME_FORMAT, Locale.ENGLISH).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a time: " + time);
        }
    }
}
