// Stand-in for the app's backend server (which can't be had): the sign-in and main screen methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;

public class SignInAndMainHandlers {
    private static final Random random = new Random();

    static void register(Map<String, Handler> handlers) {
        handlers.put("RegisterAccountActivity__register_account", (args, store) -> {
            String contact = Store.str(args, "phone_number_or_email").trim();
            if (store.account_by_contact(contact) != null) {
                throw new IllegalStateException("contact already registered");
            }
            int id = store.next_id("accounts");
            String name = Store.str(args, "name");
            JsonObject account = new JsonObject();
            account.addProperty("id", id);
            account.addProperty("name", name);
            account.addProperty("tag", free_tag(store, name.replaceAll("[^A-Za-z0-9_]", ""), id));
            account.addProperty("email", contact.contains("@") ? contact : "");
            account.addProperty("phone", contact.contains("@") ? "" : contact.replace(" ", ""));
            account.addProperty("birth_date", Store.str(args, "date_of_birth"));
            account.addProperty("joined", LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
            account.addProperty("password", "");
            store.collection("accounts").add(account);
            return account_id(id);
        });
        handlers.put("LoginActivity__login", (args, store) -> {
            JsonObject account = store.account_by_contact(Store.str(args, "phone_number_or_email"));
            if (account == null) {
                throw new NoSuchElementException("no such account");
            }
            return account_id(Store.num(account, "id"));
        });
        handlers.put("EnterYourPasswordActivity__check_password", (args, store) -> {
            if (!Store.str(store.me(args), "password").equals(Store.str(args, "password"))) {
                throw new IllegalArgumentException("wrong password");
            }
            return new JsonObject();
        });
        handlers.put("ForgotPasswordActivity__forgot_password", (args, store) -> {
            JsonObject account = store.me(args);
            if (store.account_by_contact(Store.str(args, "phone_number_or_email")) != account) {
                throw new NoSuchElementException("not this account's phone, email or username");
            }
            account.addProperty("reset_code", "");
            account.remove("reset_with");
            return new JsonObject();
        });
        handlers.put("HowDoYouWantToResetPasswordActivity__reset_password_to_sms_or_email", (args, store) -> {
            JsonObject account = store.me(args);
            String reset_with = Store.str(args, "reset_with");
            String code = String.valueOf(100000 + random.nextInt(900000));
            account.addProperty("reset_code", code);
            account.addProperty("reset_with", reset_with);
            System.out.println("server stand-in: reset code " + code + " sent by " + reset_with + " to "
                    + Store.str(account, reset_with.equals("sms") ? "phone" : "email"));
            return new JsonObject();
        });
        handlers.put("ResetPasswordCheckYourPhoneOrEmailActivity__check_code", (args, store) -> {
            JsonObject account = store.me(args);
            String code = Store.str(account, "reset_code");
            if (code.isEmpty() || !code.equals(Store.str(args, "the_sms_code"))) {
                throw new IllegalArgumentException("wrong code");
            }
            account.addProperty("reset_code", "");
            return new JsonObject();
        });
        handlers.put("ChooseDarkModeOrNotBottomFragment__remember_what_user_choose", (args, store) -> {
            store.settings(args, "theme").save(args, "chosen_theme");
            return new JsonObject();
        });
        handlers.put("ResetYourPasswordActivity__reset_password", (args, store) -> {
            JsonObject account = store.me(args);
            // a checked code leaves reset_code "" with reset_with set
            if (!Store.str(account, "reset_code").isEmpty() || Store.str(account, "reset_with").isEmpty()) {
                throw new IllegalStateException("no checked reset code");
            }
            account.addProperty("password", Store.str(args, "new_password"));
            account.remove("reset_code");
            account.remove("reset_with");
            return new JsonObject();
        });
        handlers.put("HomeFragment__get_timeline", (args, store) -> {
            JsonObject me = store.me(args);
            int id = Store.num(me, "id");
            return Store.data(newest_first(ListHandlers.visible_posts(store, id, store.ids_if("posts", post -> Store.num(post, "creator_id") == id
                    || Store.has(Store.ids(me, "following"), Store.num(post, "creator_id")) && !has_muted_word(me, Store.str(post, "content"))))));
        });
        handlers.put("NotificationsFragment__get_notifications", (args, store) -> {
            JsonObject me = store.me(args);
            int id = Store.num(me, "id");
            boolean all = !Store.str(args, "mode").equals("mentions");
            JsonArray found = new JsonArray();
            for (JsonElement item : store.collection("posts")) {
                JsonObject post = item.getAsJsonObject();
                if (Store.num(post, "creator_id") == id) {
                    if (all) {
                        Store.ids(post, "likes").forEach(by -> add_notification(store, me, found, "liked_tweet", by.getAsInt(), post));
                        Store.ids(post, "retweets").forEach(by -> add_notification(store, me, found, "retweet", by.getAsInt(), post));
                    }
                } else if (Store.num(post, "reply_to") != -1 && Store.num(store.post(Store.num(post, "reply_to")), "creator_id") == id) {
                    add_notification(store, me, found, "reply", Store.num(post, "creator_id"), post);
                }
            }
            if (all) {
                store.followers_of(id).forEach(by -> add_notification(store, me, found, "followed_you", by.getAsInt(), null));
            }
            return Store.data(newest_first(found));
        });
    }

    // posts sorted newest first (by date_created, then id)
    static JsonArray newest_first(JsonArray posts) {
        List<JsonElement> sorted = new ArrayList<>(posts.asList());
        sorted.sort(Comparator.comparing((JsonElement p) -> Store.str(p.getAsJsonObject(), "date_created"))
                .thenComparing(p -> Store.num(p.getAsJsonObject(), "id")).reversed());
        return Store.array(sorted);
    }

    private static boolean has_muted_word(JsonObject me, String content) {
        for (JsonElement word : Store.ids(me, "muted_words")) {
            String name = Store.str(word.getAsJsonObject(), "name").toLowerCase();
            if (!name.isEmpty() && content.toLowerCase().contains(name)) {
                return true;
            }
        }
        return false;
    }

    // a notification row (POST shape, creator_* = who did it) unless `me` hides it: its own doing, blocked either way,
    // muted, deactivated, or filtered by its muted-notification settings
    private static void add_notification(Store store, JsonObject me, JsonArray found, String type, int by, JsonObject post) {
        int id = Store.num(me, "id");
        JsonObject account = store.account(by);
        Store.Settings muted = store.settings(id, "muted_notifications");
        if (by == id || ListHandlers.blocked_either(store, id, by) || Store.has(Store.ids(me, "muted"), by) || Store.flag(account, "deactivated")
                || muted.on("you_do_not_follow") && !Store.has(Store.ids(me, "following"), by)
                || muted.on("who_do_not_follow_you") && !Store.has(Store.ids(account, "following"), id)) {
            return;
        }
        JsonObject shape = post != null ? store.post_shape(post) : new JsonObject();
        if (post == null) {
            for (String key : new String[]{"content", "date_created", "video", "image"}) {
                shape.addProperty(key, "");
            }
            for (String key : new String[]{"id", "reply_number", "retweet_number", "liked_number", "share_number"}) {
                shape.addProperty(key, 0);
            }
        }
        shape.addProperty("type", type);
        shape.addProperty("creator_photo", Store.str(account, "photo"));
        shape.addProperty("creator_name", Store.str(account, "name"));
        shape.addProperty("creator_tag_name", Store.str(account, "tag"));
        found.add(shape);
    }

    private static String free_tag(Store store, String base, int id) {
        String tag = "@" + (base.isEmpty() ? "user" + id : base);
        return store.account_by_contact(tag) == null ? tag : tag + id;
    }

    private static JsonObject account_id(int id) {
        JsonObject reply = new JsonObject();
        reply.addProperty("account_id", id);
        return reply;
    }
}
