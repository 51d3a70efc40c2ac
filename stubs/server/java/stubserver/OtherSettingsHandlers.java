// Stand-in for the app's backend server (which can't be had): the notification, display, language and other settings methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class OtherSettingsHandlers {
    static void register(Map<String, Handler> handlers) {
        handlers.put("SettingsPushNotificationsActivity__get_data", (a, s) -> {
            JsonObject reply = s.settings(a, "push_notifications").reply("push_notifications",
                    "mentions_and_replies_value", "retweets_value", "likes_value", "photo_tags", "moments", "new_followers", "contact_joins_app",
                    "direct_messages", "message_reactions_value", "topics", "popular_in_your_network", "spaces", "other_live_broadcasts", "news",
                    "first_look_at_new_features", "crisis_and_emergency_alerts");
            reply.addProperty("tweets_from_people_you_follow_value", String.valueOf(notified(s, a, "push").size()));
            return reply;
        });
        handlers.put("SettingsPushNotificationsActivity__update_settings", (a, s) -> s.settings(a, "push_notifications").save(a).reply());
        handlers.put("SettingsPushNotificationTweetsActivity__get_data", (a, s) -> Store.data(followed(s, a)));
        handlers.put("SettingsPushNotificationTweetsActivity__update_settings", (a, s) -> s.settings(a, "push_tweets").save(a).reply());
        handlers.put("SettingsPushNotificationTweetsForOneProfileActivity__get_data", (a, s) -> for_one_profile(s, a, "push"));
        handlers.put("SettingsPushNotificationTweetsForOneProfileActivity__update_settings", (a, s) -> {
            profile_settings(s, a, "push").set("notification_value", Store.str(a, "chosen_value"));
            return null;
        });
        handlers.put("SettingsSmsNotificationActivity__get_data", (a, s) -> {
            JsonObject reply = s.settings(a, "sms_notifications").reply("sms_notifications_switch=sms_notifications",
                    "direct_messages_checkbox=direct_messages", "likes_value_textView=likes_value", "new_followers_checkbox=new_followers",
                    "mentions_and_replies_value_textView=mentions_and_replies_value", "retweets_value_textView=retweets_value", "news_checkbox=news",
                    "popular_in_your_network_checkbox=popular_in_your_network", "crisis_and_emergency_alerts_checkbox=crisis_and_emergency_alerts");
            reply.addProperty("tweets_from_people_you_follow_value_textView", String.valueOf(notified(s, a, "sms").size()));
            return reply;
        });
        handlers.put("SettingsSmsNotificationActivity__update_settings", (a, s) -> s.settings(a, "sms_notifications").save(a).reply());
        handlers.put("SettingsSMSNotificationTweetsActivity__get_data", (a, s) -> {
            JsonObject reply = s.settings(a, "sms_tweets").reply("sms_notifications=sms_notifications_tweets");
            reply.add("data", followed(s, a));
            return reply;
        });
        handlers.put("SettingsSMSNotificationTweetsActivity__update_settings", (a, s) -> s.settings(a, "sms_tweets").save(a).reply());
        handlers.put("SettingsSMSNotificationTweetsForOneProfileActivity__get_data", (a, s) -> for_one_profile(s, a, "sms"));
        handlers.put("SettingsSMSNotificationTweetsForOneProfileActivity__update_settings", (a, s) -> {
            profile_settings(s, a, "sms").set("notification_value", Store.str(a, "chosen_value"));
            return null;
        });
        handlers.put("SettingsEmailNotificationsActivity__get_data", (a, s) -> s.settings(a, "email_notifications").reply(
                "email_notifications", "new_notifications", "direct_messages", "tweets_emailed_to_you", "top_tweets_and_stories_value",
                "updates_about_performance_of_your_tweets_value", "from_twitter_1", "from_twitter_2", "from_twitter_3", "from_twitter_4",
                "from_twitter_5", "from_twitter_6", "from_twitter_7", "from_twitter_8"));
        handlers.put("SettingsEmailNotificationsActivity__update_settings", (a, s) -> s.settings(a, "email_notifications").save(a).reply());
        handlers.put("SettingsPreferencesActivity__get_data", (a, s) -> s.settings(a, "preferences").reply("unread_notification_count_badge"));
        handlers.put("SettingsPreferencesActivity__update_settings", (a, s) -> s.settings(a, "preferences").save(a).reply());
        handlers.put("SettingsDisplayAndSoundActivity__get_data", (a, s) -> s.settings(a, "display_and_sound")
                .reply("media_previews", "dark_mode", "emoji", "sound_effects", "use_in_app_browser"));
        handlers.put("SettingsDisplayAndSoundActivity__update_settings", (a, s) -> s.settings(a, "display_and_sound").save(a).reply());
        handlers.put("SettingsDataUsageActivity__get_data", (a, s) -> s.settings(a, "data_usage").reply("data_saver",
                "high_quality_images_uploads_value", "high_quality_images_value", "high_quality_video_value", "autoplay_video_value",
                "sync_data", "sync_interval_value"));
        handlers.put("SettingsDataUsageActivity__update_settings", (a, s) -> s.settings(a, "data_usage").save(a).reply());
        handlers.put("SettingsAccessibilityActivity__get_data", (a, s) -> s.settings(a, "accessibility")
                .reply("pronounce_as_hashtag", "reduce_motion", "video_autoplay_value"));
        handlers.put("SettingsAccessibilityActivity__update_settings", (a, s) -> s.settings(a, "accessibility").save(a).reply());
        handlers.put("LanguageRecommendationActivity__set_language", (a, s) -> s.settings(a, "languages").save(a, "language").reply());
        handlers.put("SettingsProxyActivity__get_data", (a, s) -> s.settings(a, "proxy").reply("enable_http_proxy", "proxy_host", "proxy_port"));
        handlers.put("ProxyHost_DialogFragment__update_host", (a, s) -> {
            s.settings(a, "proxy").set("proxy_host", Store.str(a, "host_data"));
            return null;
        });
        handlers.put("ProxyPort_DialogFragment__update_port", (a, s) -> {
            s.settings(a, "proxy").set("proxy_port", Store.str(a, "port_data"));
            return null;
        });
        handlers.put("SettingsProxyActivity__update_settings", (a, s) -> {
            // an empty host or port keeps the stored one
            Store.Settings proxy = s.settings(a, "proxy").save(a, "enable_http_proxy");
            if (!Store.str(a, "current_proxy_host").isEmpty()) {
                proxy.set("proxy_host", Store.str(a, "current_proxy_host"));
            }
            if (!Store.str(a, "current_proxy_port").isEmpty()) {
                proxy.set("proxy_port", Store.str(a, "current_proxy_port"));
            }
            return null;
        });
    }

    // one followed profile's "push" or "sms" choice ("All Tweets", "Only live video", "Off")
    private static Store.Settings profile_settings(Store store, JsonObject args, String mode) {
        store.target(args);
        return store.settings(args, mode + "_profile_" + Store.num(args, "target_user_id"));
    }

    private static JsonObject for_one_profile(Store store, JsonObject args, String mode) {
        JsonObject reply = profile_settings(store, args, mode).reply("notification_value");
        reply.addProperty("name", Store.str(store.target(args), "name"));
        return reply;
    }

    // the followed accounts, each with the id its row hands on to the per-account screen
    private static JsonArray followed(Store store, JsonObject args) {
        JsonArray accts = new JsonArray();
        for (JsonElement id : Store.ids(store.me(args), "following")) {
            JsonObject acct = store.acct_shape(store.account(id.getAsInt()));
            acct.add("id", id);
            accts.add(acct);
        }
        return accts;
    }

    // ids of the followed accounts whose "push" or "sms" choice is not "Off"
    private static JsonArray notified(Store store, JsonObject args, String mode) {
        JsonArray ids = new JsonArray();
        for (JsonElement id : Store.ids(store.me(args), "following")) {
            if (!store.settings(args, mode + "_profile_" + id.getAsInt()).str("notification_value").equals("Off")) {
                ids.add(id);
            }
        }
        return ids;
    }
}
