// Stand-in for the app's backend server (which can't be had): the profile and people methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

public class ProfileHandlers {
    static void register(Map<String, Handler> handlers) {
        handlers.put("MyProfileActivity__get_profile_data", (args, store) -> {
            JsonObject account = store.me(args);
            JsonObject reply = new JsonObject();
            reply.addProperty("photo_url", Store.str(account, "photo"));
            reply.addProperty("cover_photo_url", Store.str(account, "cover_photo"));
            reply.addProperty("name", Store.str(account, "name"));
            reply.addProperty("tag_name", Store.str(account, "tag"));
            reply.addProperty("description", Store.str(account, "description"));
            reply.addProperty("professional_job", Store.str(account, "professional_job"));
            reply.addProperty("born_in", Store.str(account, "location"));
            reply.addProperty("website", Store.str(account, "website"));
            reply.addProperty("birth_date", birth_date_text(account));
            reply.addProperty("how_many_followers", String.valueOf(store.followers_of(Store.num(account, "id")).size()));
            reply.addProperty("how_many_following", String.valueOf(Store.ids(account, "following").size()));
            return reply;
        });
        handlers.put("MyProfileActivity__follow_profile", (args, store) -> {
            Store.add(Store.ids(store.me(args), "following"), Store.num(store.target(args), "id"));
            return null;
        });
        handlers.put("MyProfileActivity__unfollow_profile", (args, store) -> {
            Store.remove(Store.ids(store.me(args), "following"), Store.num(args, "target_user_id"));
            return null;
        });
        handlers.put("General__mute_profile", (args, store) -> {
            Store.add(Store.ids(store.me(args), "muted"), Store.num(store.tagged(args), "id"));
            return null;
        });
        handlers.put("General__unmute_profile", (args, store) -> {
            Store.remove(Store.ids(store.me(args), "muted"), Store.num(store.tagged(args), "id"));
            return null;
        });
        handlers.put("General__block_profile", (args, store) -> {
            PostHandlers.block(store.me(args), store.tagged(args));
            return null;
        });
        handlers.put("General__get_account_id", (args, store) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("id", Store.num(store.tagged(args), "id"));
            return reply;
        });
        handlers.put("GetNotificationFromProfileBottomFragment__remember_what_user_choose", (args, store) -> {
            // the bell choice for each profile, under the profile's id
            store.settings(args, "profile_notifications").set(String.valueOf(Store.num(args, "target_user_id")), args.get("chosen_notification_bell"));
            return null;
        });
        handlers.put("EditProfileActivity__edit_profile", (args, store) -> {
            JsonObject account = store.me(args);
            account.addProperty("name", Store.str(args, "name"));
            account.addProperty("description", Store.str(args, "bio"));
            account.addProperty("location", Store.str(args, "location"));
            account.addProperty("website", Store.str(args, "website"));
            return null;
        });
        handlers.put("EditProfileActivity__edit_profile_photo", (args, store) -> set_unless_empty(store.me(args), "photo", Store.str(args, "profile_url_temp")));
        handlers.put("EditProfileActivity__edit_cover_photo", (args, store) -> set_unless_empty(store.me(args), "cover_photo", Store.str(args, "cover_url_temp")));
        handlers.put("ProfileFollowersActivity__get_profile_followers", (args, store) -> Store.data(store.accts(store.followers_of(Store.num(store.me(args), "id")))));
        handlers.put("ProfileFollowingActivity__get_profile_following", (args, store) -> Store.data(store.accts(Store.ids(store.me(args), "following"))));
        handlers.put("ConnectActivity__suggested_contact", (args, store) -> {
            JsonObject me = store.me(args);
            JsonArray suggested = new JsonArray();
            for (JsonElement item : store.collection("accounts")) {
                int id = Store.num(item.getAsJsonObject(), "id");
                if (id != Store.num(me, "id") && !Store.has(Store.ids(me, "following"), id) && !Store.has(Store.ids(me, "blocked"), id)
                        && !Store.flag(item.getAsJsonObject(), "deactivated")) {
                    suggested.add(id);
                }
            }
            return Store.data(store.accts(suggested));
        });
        handlers.put("BlockedAccountsActivity__get_blocked_accounts_data", (args, store) -> Store.data(store.accts(Store.ids(store.me(args), "blocked"))));
        handlers.put("MutedAccountsActivity__get_muted_accounts", (args, store) -> Store.data(store.accts(Store.ids(store.me(args), "muted"))));
        handlers.put("MutedWordsActivity__get_muted_words", (args, store) -> Store.data(Store.ids(store.me(args), "muted_words")));
        handlers.put("BirthDateActivity__get_date_birth_and_visibility", (args, store) -> {
            JsonObject account = store.me(args);
            JsonObject reply = new JsonObject();
            reply.addProperty("date_birth", birth_date_text(account));
            reply.addProperty("month_and_day_visibility", Store.str(account, "month_and_day_visibility"));
            reply.addProperty("year_visibility", Store.str(account, "year_visibility"));
            return reply;
        });
        handlers.put("BirthDateActivity__update_date_birth", (args, store) -> {
            store.me(args).addProperty("birth_date", Store.num(args, "year") + "-" + (Store.num(args, "month_of_year") + 1) + "-" + Store.num(args, "day_of_month"));
            return null;
        });
        handlers.put("BirthDateActivity__update_year_visibility", (args, store) -> {
            store.me(args).addProperty("year_visibility", Store.str(args, "visibility"));
            return null;
        });
        handlers.put("BirthDateActivity__update_month_and_day_visibility", (args, store) -> {
            store.me(args).addProperty("month_and_day_visibility", Store.str(args, "visibility"));
            return null;
        });
        handlers.put("BirthDateActivity__remove_date_birth_visibility", (args, store) -> {
            store.me(args).addProperty("birth_date", "");
            return null;
        });
        handlers.put("ProfileTweetsFragment__get_tweets", (args, store) -> {
            int target = Store.num(store.target(args), "id");
            String mode = Store.str(args, "mode");
            JsonArray found = store.ids_if("posts", post -> mode.equals("likes") ? Store.has(Store.ids(post, "likes"), target)
                    : Store.num(post, "creator_id") == target && (mode.equals("tweets_and_replies")
                    || mode.equals("tweets") && Store.num(post, "reply_to") == -1
                    || mode.equals("media") && !(Store.str(post, "image") + Store.str(post, "video")).isEmpty()));
            return Store.data(store.posts_shape(Store.reversed(found)));
        });
    }

    private static JsonObject set_unless_empty(JsonObject account, String field, String value) {
        if (!value.isEmpty()) {
            account.addProperty(field, value);
        }
        return null;
    }

    // "1995-3-5" (1-based month) as the display text "March 5, 1995"; "" when no birth date is stored
    private static String birth_date_text(JsonObject account) {
        String[] parts = Store.str(account, "birth_date").split("-");
        if (parts.length != 3) {
            return "";
        }
        return Month.of(Integer.parseInt(parts[1])).getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + parts[2] + ", " + parts[0];
    }
}
