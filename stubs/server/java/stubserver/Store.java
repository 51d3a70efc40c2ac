// Stand-in for the app's backend server (which can't be had): its data, in memory, loaded from data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

public class Store {
    public static final String DATA_FILE = "stubs/server/data.json";

    private final JsonObject data;

    public Store(String path) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // a named collection of data.json (created empty when absent)
    public JsonArray collection(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String collection, int id) {
        for (JsonElement item : collection(collection)) {
            if (num(item.getAsJsonObject(), "id") == id) {
                return item.getAsJsonObject();
            }
        }
        throw new NoSuchElementException("no " + collection + " with id " + id);
    }

    // ids of the collection's items that pass the test
    public JsonArray ids_if(String collection, Predicate<JsonObject> wanted) {
        JsonArray found = new JsonArray();
        for (JsonElement item : collection(collection)) {
            if (wanted.test(item.getAsJsonObject())) {
                found.add(num(item.getAsJsonObject(), "id"));
            }
        }
        return found;
    }

    // the items of the collection that belong to the calling account
    public List<JsonObject> owned(String collection, JsonObject args) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : collection(collection)) {
            if (num(item.getAsJsonObject(), "account_id") == num(args, "account_id")) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    public int next_id(String collection) {
        int next = 0;
        for (JsonElement item : collection(collection)) {
            next = Math.max(next, num(item.getAsJsonObject(), "id") + 1);
        }
        return next;
    }

    public JsonObject account(int id) { return find("accounts", id); }
    public JsonObject post(int id) { return find("posts", id); }
    public JsonObject list(int id) { return find("lists", id); }
    public JsonObject topic(int id) { return find("topics", id); }
    public JsonObject session(int id) { return find("sessions", id); }

    // the account that sends the call
    public JsonObject me(JsonObject args) { return account(num(args, "account_id")); }

    // the account the call is about, by its id or its @tag
    public JsonObject target(JsonObject args) { return account(num(args, "target_user_id")); }
    public JsonObject tagged(JsonObject args) { return account_by_tag(str(args, "target_user_tag_name")); }

    // the account whose email, phone or @tag is the text, or null
    public JsonObject account_by_contact(String text) {
        String wanted = text.trim();
        for (JsonElement item : collection("accounts")) {
            JsonObject account = item.getAsJsonObject();
            if (!wanted.isEmpty() && (wanted.equalsIgnoreCase(str(account, "email"))
                    || wanted.replace(" ", "").equals(str(account, "phone"))
                    || tag_of(wanted).equalsIgnoreCase(str(account, "tag")))) {
                return account;
            }
        }
        return null;
    }

    public JsonObject account_by_tag(String tag) {
        for (JsonElement item : collection("accounts")) {
            if (tag_of(tag).equalsIgnoreCase(str(item.getAsJsonObject(), "tag"))) {
                return item.getAsJsonObject();
            }
        }
        throw new NoSuchElementException("no account " + tag);
    }

    public static String tag_of(String name) {
        String trimmed = name.trim();
        return trimmed.startsWith("@") ? trimmed : "@" + trimmed;
    }

    // ids of the accounts whose "following" holds the id
    public JsonArray followers_of(int id) {
        return ids_if("accounts", account -> has(ids(account, "following"), id));
    }

    // ---- reply shapes ----

    public static JsonObject data(JsonArray items) {
        JsonObject reply = new JsonObject();
        reply.add("data", items);
        return reply;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    public static JsonArray reversed(JsonArray items) {
        JsonArray reversed = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            reversed.add(items.get(i));
        }
        return reversed;
    }

    // the item's named fields, as texts
    public static JsonObject pick(JsonObject item, String... keys) {
        JsonObject shape = new JsonObject();
        for (String key : keys) {
            shape.addProperty(key, str(item, key));
        }
        return shape;
    }

    public JsonObject acct_shape(JsonObject account) {
        JsonObject acct = new JsonObject();
        acct.addProperty("name", str(account, "name"));
        acct.addProperty("tag", str(account, "tag"));
        acct.addProperty("description", str(account, "description"));
        acct.addProperty("photo", str(account, "photo"));
        return acct;
    }

    public JsonArray accts(JsonArray account_ids) {
        JsonArray accts = new JsonArray();
        for (JsonElement id : account_ids) {
            accts.add(acct_shape(account(id.getAsInt())));
        }
        return accts;
    }

    public JsonObject post_shape(JsonObject post) {
        JsonObject creator = account(num(post, "creator_id"));
        int id = num(post, "id");
        JsonObject shape = new JsonObject();
        shape.addProperty("type", str(post, "type"));
        shape.addProperty("id", id);
        shape.addProperty("creator_photo", str(creator, "photo"));
        shape.addProperty("creator_name", str(creator, "name"));
        shape.addProperty("creator_tag_name", str(creator, "tag"));
        shape.addProperty("content", str(post, "content"));
        shape.addProperty("date_created", str(post, "date_created"));
        shape.addProperty("video", str(post, "video"));
        shape.addProperty("image", str(post, "image"));
        shape.addProperty("reply_number", posts_where("reply_to", id).size());
        shape.addProperty("retweet_number", ids(post, "retweets").size());
        shape.addProperty("liked_number", ids(post, "likes").size());
        shape.addProperty("share_number", num(post, "share_number"));
        return shape;
    }

    public JsonArray posts_shape(JsonArray post_ids) {
        JsonArray posts = new JsonArray();
        for (JsonElement id : post_ids) {
            posts.add(post_shape(post(id.getAsInt())));
        }
        return posts;
    }

    // ids of the posts whose field ("reply_to", "quote_of", "creator_id") is the value
    public JsonArray posts_where(String field, int value) {
        return ids_if("posts", post -> num(post, field) == value);
    }

    public JsonObject list_shape(JsonObject list) {
        JsonObject creator = account(num(list, "owner_id"));
        JsonObject shape = new JsonObject();
        shape.addProperty("id", num(list, "id"));
        shape.addProperty("creator_id", num(creator, "id"));
        shape.addProperty("name", str(list, "name"));
        shape.addProperty("slug", str(list, "slug"));
        shape.addProperty("description", str(list, "description"));
        shape.addProperty("creator_name", str(creator, "name"));
        shape.addProperty("creator_tag_name", str(creator, "tag"));
        shape.addProperty("creator_photo", str(creator, "photo"));
        shape.addProperty("list_photo", str(list, "photo"));
        return shape;
    }

    // ---- reading fields (of data items and of call arguments alike) ----

    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static int num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    public static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && is_on(value);
    }

    private static boolean is_on(JsonElement value) {
        if (!value.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        return primitive.getAsString().equals("1") || primitive.getAsString().equalsIgnoreCase("true");
    }

    // ---- id arrays (following, blocked, muted, likes, members, ...) ----

    public static JsonArray ids(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    public static boolean has(JsonArray ids, int id) {
        return ids.contains(new JsonPrimitive(id));
    }

    public static void add(JsonArray ids, int id) {
        if (!has(ids, id)) {
            ids.add(id);
        }
    }

    public static void remove(JsonArray ids, int id) {
        ids.remove(new JsonPrimitive(id));
    }

    // ---- per-account settings ----

    public Settings settings(int account_id, String group) {
        return new Settings(account(account_id), group);
    }

    // the calling account's settings group
    public Settings settings(JsonObject args, String group) {
        return settings(num(args, "account_id"), group);
    }

    /**
     * One group of an account's settings (account.settings.group.name = value), a name not yet set reading its
     * value from data.json's setting_defaults, else 0 (off).
     */
    public class Settings {
        private final JsonObject account;
        private final String group;

        Settings(JsonObject account, String group) {
            this.account = account;
            this.group = group;
        }

        private JsonObject values() {
            if (!account.has("settings")) {
                account.add("settings", new JsonObject());
            }
            JsonObject groups = account.getAsJsonObject("settings");
            if (!groups.has(group)) {
                groups.add(group, new JsonObject());
            }
            return groups.getAsJsonObject(group);
        }

        public JsonElement get(String name) {
            if (values().has(name)) {
                return values().get(name);
            }
            JsonObject defaults = data.has("setting_defaults") ? data.getAsJsonObject("setting_defaults") : new JsonObject();
            return defaults.has(name) ? defaults.get(name) : new JsonPrimitive(0);
        }

        public String str(String name) {
            return get(name).getAsString();
        }

        public boolean on(String name) {
            return is_on(get(name));
        }

        public void set(String name, JsonElement value) {
            values().add(name, value);
        }

        public void set(String name, String value) {
            set(name, new JsonPrimitive(value));
        }

        // stores the named call arguments (all but account_id when no name is given); null values are skipped
        public Settings save(JsonObject args, String... names) {
            for (String name : names.length > 0 ? java.util.Arrays.asList(names) : args.keySet()) {
                if (!name.equals("account_id") && args.has(name) && !args.get(name).isJsonNull()) {
                    set(name, args.get(name));
                }
            }
            return this;
        }

        // a reply with each named value, booleans as 1/0; "key=name" replies the value of name under key
        public JsonObject reply(String... keys) {
            JsonObject reply = new JsonObject();
            for (String key : keys) {
                String name = key.contains("=") ? key.substring(key.indexOf('=') + 1) : key;
                JsonElement value = get(name);
                boolean is_boolean = value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean();
                reply.add(key.contains("=") ? key.substring(0, key.indexOf('=')) : key,
                        is_boolean ? new JsonPrimitive(value.getAsBoolean() ? 1 : 0) : value);
            }
            return reply;
        }
    }
}
