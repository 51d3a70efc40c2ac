// Stand-in for the app's backend server (which can't be had): the privacy and safety settings methods.
package stubserver;

import com.google.gson.JsonArray;

import java.util.Map;

public class PrivacySettingsHandlers {
    static void register(Map<String, Handler> handlers) {
        handlers.put("SettingsYourTweetsActivity__get_settings", (a, s) -> s.settings(a, "your_tweets")
                .reply("mark_media_you_tweet_as_sensitive_switch=mark_media_you_tweet_as_sensitive"));
        handlers.put("SettingsYourTweetsActivity__update_settings", (a, s) -> s.settings(a, "your_tweets").save(a).reply());
        handlers.put("SettingsAudienceAndTaggingActivity__get_data", (a, s) -> s.settings(a, "audience_and_tagging").reply("protect_your_tweets", "photo_tagging_value"));
        handlers.put("SettingsAudienceAndTaggingActivity__update_settings", (a, s) -> s.settings(a, "audience_and_tagging").save(a).reply());
        handlers.put("SettingsContentYouSeeActivity__get_data", (a, s) -> s.settings(a, "content_you_see").reply("display_media_that_may_contain_sensitive_content"));
        handlers.put("SettingsContentYouSeeActivity__update_settings", (a, s) -> s.settings(a, "content_you_see").save(a).reply());
        handlers.put("SettingsDiscoverabilityAndContactsActivity__get_data", (a, s) -> s.settings(a, "discoverability")
                .reply("let_other_people_find_you_by_email", "let_other_find_you_by_your_phone", "sync_address_book_contacts"));
        handlers.put("SettingsDiscoverabilityAndContactsActivity__remove_all_contacts", (a, s) -> {
            s.me(a).add("contacts", new JsonArray());
            return null;
        });
        handlers.put("SettingsDiscoverabilityAndContactsActivity__update_settings", (a, s) -> s.settings(a, "discoverability").save(a).reply());
        handlers.put("SettingsLocationInformationActivity__get_data", (a, s) -> s.settings(a, "location_information")
                .reply("personalize_based_on_places_you_have_been", "personalize_based_on_precise_location"));
        handlers.put("SettingsLocationInformationActivity__update_settings", (a, s) -> s.settings(a, "location_information").save(a).reply());
        handlers.put("SettingsAdsPreferencesActivity__get_data", (a, s) -> s.settings(a, "ads_preferences").reply("personalized_ads"));
        handlers.put("SettingsAdsPreferencesActivity__update_settings", (a, s) -> s.settings(a, "ads_preferences").save(a).reply());
        handlers.put("SettingsOffSocializeActivity__get_data", (a, s) -> s.settings(a, "off_socialize")
                .reply("allow_tracking", "personalize_based_on_inferred_identity"));
        handlers.put("SettingsOffSocializeActivity__update_settings", (a, s) -> s.settings(a, "off_socialize").save(a).reply());
        handlers.put("SettingsBusinessPartnersActivity__get_data", (a, s) -> s.settings(a, "business_partners").reply("share_information_with_business_partners"));
        handlers.put("SettingsBusinessPartnersActivity__update_settings", (a, s) -> s.settings(a, "business_partners").save(a).reply());
        handlers.put("SettingsSpacesActivity__get_data", (a, s) -> s.settings(a, "spaces").reply("let_followers_see_which_spaces_you_are_listening_to"));
        handlers.put("SettingsSpacesActivity__update_settings", (a, s) -> s.settings(a, "spaces").save(a).reply());
        handlers.put("SettingsFiltersActivity__get_data", (a, s) -> s.settings(a, "filters").reply("quality_filter"));
        handlers.put("SettingsFiltersActivity__update_settings", (a, s) -> s.settings(a, "filters").save(a).reply());
        handlers.put("SettingsMutedNotificationsActivity__get_data", (a, s) -> s.settings(a, "muted_notifications")
                .reply("you_do_not_follow", "who_do_not_follow_you", "with_a_new_account", "who_have_a_default_profile_photo",
                        "who_have_not_confirmed_their_email", "who_have_not_confirmed_their_phone_number"));
        handlers.put("SettingsMutedNotificationsActivity__update_settings", (a, s) -> s.settings(a, "muted_notifications").save(a).reply());
    }
}
