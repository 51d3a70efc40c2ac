/*
 * Wraps each server request the app makes in a typed static method. Each method builds a JSON body
 * from name and value pairs with json, then post runs send on a new thread and waits for it to
 * finish. send opens an HTTP connection to the server base plus the method name and writes the
 * body as UTF-8. It returns the reply text, or the fixed string fail on a non-2xx status, an
 * exception or an interrupted wait. The methods share no state; the only setting read is the
 * socialize.server system property, looked up on every request.
 */
package com.brimetro.socialize.helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * The app's server calls: each sends its arguments as a JSON object in a POST to
 * {@code <socialize.server>/<MethodName>} and returns the reply body, or "fail".
 */
public class InternetConnection {
    /**
     * All three values are sent as JSON strings, so the date of birth goes as text in whatever
     * format the caller passes.
     */
    public static String RegisterAccountActivity__register_account(String name, String phone_number_or_email, String date_of_birth) {
        return post("RegisterAccountActivity__register_account", json("name", name, "phone_number_or_email", phone_number_or_email, "date_of_birth", date_of_birth));
    }

    /**
     * The one request here with a single string and no account id; the caller parses whatever
     * reply comes back.
     */
    public static String LoginActivity__login(String phone_number_or_email) {
        return post("LoginActivity__login", json("phone_number_or_email", phone_number_or_email));
    }

    /**
     * account_id is autoboxed to Integer, so json writes it as a number: 7 becomes "account_id":7,
     * not "7".
     */
    public static String EnterYourPasswordActivity__check_password(int account_id, String password) {
        return post("EnterYourPasswordActivity__check_password", json("account_id", account_id, "password", password));
    }

    /**
     * Keys appear in the body in argument order, because JsonObject keeps insertion order.
     */
    public static String ForgotPasswordActivity__forgot_password(int account_id, String phone_number_or_email) {
        return post("ForgotPasswordActivity__forgot_password", json("account_id", account_id, "phone_number_or_email", phone_number_or_email));
    }

    /**
     * reset_with is not checked here; any string the caller passes reaches the server.
     */
    public static String HowDoYouWantToResetPasswordActivity__reset_password_to_sms_or_email(int account_id, String reset_with) {
        return post("HowDoYouWantToResetPasswordActivity__reset_password_to_sms_or_email", json("account_id", account_id, "reset_with", reset_with));
    }

    /**
     * The code is sent as a string, so leading zeros, as in 007, are kept rather than lost to a
     * number conversion.
     */
    public static String ResetPasswordCheckYourPhoneOrEmailActivity__check_code(int account_id, String the_sms_code) {
        return post("ResetPasswordCheckYourPhoneOrEmailActivity__check_code", json("account_id", account_id, "the_sms_code", the_sms_code));
    }

    /**
     * chosen_theme is sent exactly as given, with no validation in this method.
     */
    public static String ChooseDarkModeOrNotBottomFragment__remember_what_user_choose(int account_id, String chosen_theme) {
        return post("ChooseDarkModeOrNotBottomFragment__remember_what_user_choose", json("account_id", account_id, "chosen_theme", chosen_theme));
    }

    /**
     * Sends one number and five strings; arg4 and arg6 go under those literal key names, and a
     * null string becomes JSON null.
     */
    public static String MakeTweetActivity__make_tweet(int account_id, String current_chosen_visibility, String content, String arg4, String picked_location, String arg6) {
        return post("MakeTweetActivity__make_tweet", json("account_id", account_id, "current_chosen_visibility", current_chosen_visibility, "content", content, "arg4", arg4, "picked_location", picked_location, "arg6", arg6));
    }

    /**
     * Uses the same account_id and content keys as the make tweet call, with arg3 as a literal
     * key.
     */
    public static String SaveDraft_DialogFragment__save_draft(int account_id, String content, String arg3) {
        return post("SaveDraft_DialogFragment__save_draft", json("account_id", account_id, "content", content, "arg3", arg3));
    }

    /**
     * Fetch requests like this one send only the account id, as in {"account_id":7}.
     */
    public static String TagLocationForTweetActivity__get_data(int account_id) {
        return post("TagLocationForTweetActivity__get_data", json("account_id", account_id));
    }

    /**
     * The reply text is returned unparsed for the calling screen to read.
     */
    public static String ChooseGIFActivity__get_all_gif(int account_id) {
        return post("ChooseGIFActivity__get_all_gif", json("account_id", account_id));
    }

    public static String DraftsActivity__get_draft_data(int account_id) {
        return post("DraftsActivity__get_draft_data", json("account_id", account_id));
    }

    /**
     * Tweet requests send two numbers; fetching post 42 for account 7 sends
     * {"account_id":7,"post_id":42}.
     */
    public static String OneTweetActivity__get_tweet_data(int account_id, int post_id) {
        return post("OneTweetActivity__get_tweet_data", json("account_id", account_id, "post_id", post_id));
    }

    /**
     * Same body as the single tweet fetch; only the endpoint name differs, here and in the next
     * method.
     */
    public static String OneTweetActivity__get_tweet_data_before_this_tweet(int account_id, int post_id) {
        return post("OneTweetActivity__get_tweet_data_before_this_tweet", json("account_id", account_id, "post_id", post_id));
    }

    public static String OneTweetActivity__get_tweet_data_after_this_tweet(int account_id, int post_id) {
        return post("OneTweetActivity__get_tweet_data_after_this_tweet", json("account_id", account_id, "post_id", post_id));
    }

    /**
     * Retweet, unretweet, like and unlike all post the same two-number body, and the endpoint name
     * alone selects the action. Calling one twice sends it twice, since nothing here remembers
     * earlier calls.
     */
    public static String General__retweet(int account_id, int post_id) {
        return post("General__retweet", json("account_id", account_id, "post_id", post_id));
    }

    public static String General__unretweet(int account_id, int post_id) {
        return post("General__unretweet", json("account_id", account_id, "post_id", post_id));
    }

    public static String General__like(int account_id, int post_id) {
        return post("General__like", json("account_id", account_id, "post_id", post_id));
    }

    public static String General__unlike(int account_id, int post_id) {
        return post("General__unlike", json("account_id", account_id, "post_id", post_id));
    }

    /**
     * Uses the key tweet_id, not post_id as the like call does, so the two must not be swapped
     * when editing.
     */
    public static String LikedByActivity__get_liked_by_data(int account_id, int tweet_id) {
        return post("LikedByActivity__get_liked_by_data", json("account_id", account_id, "tweet_id", tweet_id));
    }

    /**
     * Same tweet_id key as the liked by request.
     */
    public static String QuoteTweetsActivity__get_profiles_that_quotes_the_tweet(int account_id, int tweet_id) {
        return post("QuoteTweetsActivity__get_profiles_that_quotes_the_tweet", json("account_id", account_id, "tweet_id", tweet_id));
    }

    /**
     * The tweet goes under target_tweet_id.
     */
    public static String PeopleInThisConversationActivity__get_data(int account_id, int target_tweet_id) {
        return post("PeopleInThisConversationActivity__get_data", json("account_id", account_id, "target_tweet_id", target_tweet_id));
    }

    /**
     * Sends four values in order: account_id, tweet_id and target_user_id as numbers, then reason
     * as a string.
     */
    public static String ReportTweetActivity__report_tweet(int account_id, int tweet_id, int target_user_id, String reason) {
        return post("ReportTweetActivity__report_tweet", json("account_id", account_id, "tweet_id", tweet_id, "target_user_id", target_user_id, "reason", reason));
    }

    /**
     * The mute and block calls in the report flow identify the other user by numeric id; the
     * General mute and block calls below use a tag name string instead.
     */
    public static String ReportTweetResultActivity__mute_someone(int account_id, int target_user_id) {
        return post("ReportTweetResultActivity__mute_someone", json("account_id", account_id, "target_user_id", target_user_id));
    }

    public static String ReportTweetResultActivity__block_someone(int account_id, int target_user_id) {
        return post("ReportTweetResultActivity__block_someone", json("account_id", account_id, "target_user_id", target_user_id));
    }

    /**
     * The tweet id goes under current_tweet_id.
     */
    public static String TweetPerformanceActivity__get_data(int account_id, int current_tweet_id) {
        return post("TweetPerformanceActivity__get_data", json("account_id", account_id, "current_tweet_id", current_tweet_id));
    }

    /**
     * picture_id is the key for both image and video lookups.
     */
    public static String OneImageOrVideoActivity__get_image_or_video(int account_id, int picture_id) {
        return post("OneImageOrVideoActivity__get_image_or_video", json("account_id", account_id, "picture_id", picture_id));
    }

    public static String BookmarksActivity__get_all_bookmarks(int account_id) {
        return post("BookmarksActivity__get_all_bookmarks", json("account_id", account_id));
    }

    /**
     * Sends only the account id; the endpoint name, not the body, tells the server to clear rather
     * than fetch.
     */
    public static String BookmarksActivity__clear_all_bookmarks(int account_id) {
        return post("BookmarksActivity__clear_all_bookmarks", json("account_id", account_id));
    }

    /**
     * The only call here without account_id; its body is just {"target_user_id":n}.
     */
    public static String MomentsActivity__get_moments_data(int target_user_id) {
        return post("MomentsActivity__get_moments_data", json("target_user_id", target_user_id));
    }

    public static String MyProfileActivity__get_profile_data(int account_id) {
        return post("MyProfileActivity__get_profile_data", json("account_id", account_id));
    }

    /**
     * Follow and unfollow send the same body and differ only in the endpoint.
     */
    public static String MyProfileActivity__follow_profile(int account_id, int target_user_id) {
        return post("MyProfileActivity__follow_profile", json("account_id", account_id, "target_user_id", target_user_id));
    }

    public static String MyProfileActivity__unfollow_profile(int account_id, int target_user_id) {
        return post("MyProfileActivity__unfollow_profile", json("account_id", account_id, "target_user_id", target_user_id));
    }

    /**
     * Identifies the user by tag name as a JSON string, unlike the id-based mute in the report
     * flow.
     */
    public static String General__mute_profile(int account_id, String target_user_tag_name) {
        return post("General__mute_profile", json("account_id", account_id, "target_user_tag_name", target_user_tag_name));
    }

    public static String General__unmute_profile(int account_id, String target_user_tag_name) {
        return post("General__unmute_profile", json("account_id", account_id, "target_user_tag_name", target_user_tag_name));
    }

    public static String General__block_profile(int account_id, String target_user_tag_name) {
        return post("General__block_profile", json("account_id", account_id, "target_user_tag_name", target_user_tag_name));
    }

    /**
     * Sends three keys in this order: a number, the chosen_notification_bell string, then another
     * number.
     */
    public static String GetNotificationFromProfileBottomFragment__remember_what_user_choose(int account_id, String chosen_notification_bell, int target_user_id) {
        return post("GetNotificationFromProfileBottomFragment__remember_what_user_choose", json("account_id", account_id, "chosen_notification_bell", chosen_notification_bell, "target_user_id", target_user_id));
    }

    /**
     * A null profile string becomes JSON null rather than being left out, so the server receives
     * every key.
     */
    public static String EditProfileActivity__edit_profile(int account_id, String name, String bio, String location, String website) {
        return post("EditProfileActivity__edit_profile", json("account_id", account_id, "name", name, "bio", bio, "location", location, "website", website));
    }

    /**
     * Only the string under profile_url_temp is sent; this request carries no image bytes.
     */
    public static String EditProfileActivity__edit_profile_photo(int account_id, String profile_url_temp) {
        return post("EditProfileActivity__edit_profile_photo", json("account_id", account_id, "profile_url_temp", profile_url_temp));
    }

    public static String EditProfileActivity__edit_cover_photo(int account_id, String cover_url_temp) {
        return post("EditProfileActivity__edit_cover_photo", json("account_id", account_id, "cover_url_temp", cover_url_temp));
    }

    public static String ProfileFollowersActivity__get_profile_followers(int account_id) {
        return post("ProfileFollowersActivity__get_profile_followers", json("account_id", account_id));
    }

    public static String ProfileFollowingActivity__get_profile_following(int account_id) {
        return post("ProfileFollowingActivity__get_profile_following", json("account_id", account_id));
    }

    /**
     * SearchHomeFragment also calls this for its who to follow list.
     */
    public static String ConnectActivity__suggested_contact(int account_id) {
        return post("ConnectActivity__suggested_contact", json("account_id", account_id));
    }

    public static String BlockedAccountsActivity__get_blocked_accounts_data(int account_id) {
        return post("BlockedAccountsActivity__get_blocked_accounts_data", json("account_id", account_id));
    }

    public static String MutedAccountsActivity__get_muted_accounts(int account_id) {
        return post("MutedAccountsActivity__get_muted_accounts", json("account_id", account_id));
    }

    public static String MutedWordsActivity__get_muted_words(int account_id) {
        return post("MutedWordsActivity__get_muted_words", json("account_id", account_id));
    }

    public static String BirthDateActivity__get_date_birth_and_visibility(int account_id) {
        return post("BirthDateActivity__get_date_birth_and_visibility", json("account_id", account_id));
    }

    /**
     * The three date parts are sent as separate numbers with no range check here, so a day of 0 or
     * 32 reaches the server unchanged.
     */
    public static String BirthDateActivity__update_date_birth(int account_id, int day_of_month, int month_of_year, int year) {
        return post("BirthDateActivity__update_date_birth", json("account_id", account_id, "day_of_month", day_of_month, "month_of_year", month_of_year, "year", year));
    }

    /**
     * visibility is a free string that this layer does not restrict.
     */
    public static String BirthDateActivity__update_year_visibility(int account_id, String visibility) {
        return post("BirthDateActivity__update_year_visibility", json("account_id", account_id, "visibility", visibility));
    }

    public static String BirthDateActivity__update_month_and_day_visibility(int account_id, String visibility) {
        return post("BirthDateActivity__update_month_and_day_visibility", json("account_id", account_id, "visibility", visibility));
    }

    public static String BirthDateActivity__remove_date_birth_visibility(int account_id) {
        return post("BirthDateActivity__remove_date_birth_visibility", json("account_id", account_id));
    }

    public static String ListsActivity__get_recommended_list(int account_id) {
        return post("ListsActivity__get_recommended_list", json("account_id", account_id));
    }

    public static String ListsActivity__get_followed_list(int account_id) {
        return post("ListsActivity__get_followed_list", json("account_id", account_id));
    }

    public static String ListsActivity__get_pinned_list(int account_id) {
        return post("ListsActivity__get_pinned_list", json("account_id", account_id));
    }

    /**
     * Pinning identifies lists by slug string, while the other list calls use numeric ids.
     */
    public static String General__add_pinned_list(int account_id, String list_slug) {
        return post("General__add_pinned_list", json("account_id", account_id, "list_slug", list_slug));
    }

    public static String General__remove_pinned_list(int account_id, String list_slug) {
        return post("General__remove_pinned_list", json("account_id", account_id, "list_slug", list_slug));
    }

    public static String OneListActivity__get_list_data(int account_id, int current_list_id) {
        return post("OneListActivity__get_list_data", json("account_id", account_id, "current_list_id", current_list_id));
    }

    /**
     * list_private_mode is a boolean, so json writes true or false rather than a string.
     */
    public static String CreateYourListActivity__add_list(int account_id, String list_name, String list_description, boolean list_private_mode, String picture_uri) {
        return post("CreateYourListActivity__add_list", json("account_id", account_id, "list_name", list_name, "list_description", list_description, "list_private_mode", list_private_mode, "picture_uri", picture_uri));
    }

    public static String AddToYourListActivity__get_data(int account_id, int list_id) {
        return post("AddToYourListActivity__get_data", json("account_id", account_id, "list_id", list_id));
    }

    /**
     * The key names differ from the create-your-list call: list_private and chosen_picture_uri
     * here, list_private_mode and picture_uri there.
     */
    public static String AddToYourListActivity__create_list(int account_id, int list_id, String list_name, String list_description, boolean list_private, String chosen_picture_uri) {
        return post("AddToYourListActivity__create_list", json("account_id", account_id, "list_id", list_id, "list_name", list_name, "list_description", list_description, "list_private", list_private, "chosen_picture_uri", chosen_picture_uri));
    }

    /**
     * Members are added and removed by tag name string within a numeric list_id.
     */
    public static String AddToYourListActivity__add_member(int account_id, int list_id, String target_user_tag_name) {
        return post("AddToYourListActivity__add_member", json("account_id", account_id, "list_id", list_id, "target_user_tag_name", target_user_tag_name));
    }

    public static String AddToYourListActivity__remove_member(int account_id, int list_id, String target_user_tag_name) {
        return post("AddToYourListActivity__remove_member", json("account_id", account_id, "list_id", list_id, "target_user_tag_name", target_user_tag_name));
    }

    /**
     * Sends six keys, with current_list_id last, following the argument order.
     */
    public static String EditYourListActivity__edit_list(int account_id, String list_thumbnail_url, String list_name, String list_description, boolean list_private_mode, int current_list_id) {
        return post("EditYourListActivity__edit_list", json("account_id", account_id, "list_thumbnail_url", list_thumbnail_url, "list_name", list_name, "list_description", list_description, "list_private_mode", list_private_mode, "current_list_id", current_list_id));
    }

    public static String EditYourListActivity__remove_list(int account_id, int current_list_id) {
        return post("EditYourListActivity__remove_list", json("account_id", account_id, "current_list_id", current_list_id));
    }

    public static String ListMembersActivity__get_list_members(int account_id, int list_id) {
        return post("ListMembersActivity__get_list_members", json("account_id", account_id, "list_id", list_id));
    }

    public static String ListFollowersActivity__get_list_followers(int account_id, int list_id) {
        return post("ListFollowersActivity__get_list_followers", json("account_id", account_id, "list_id", list_id));
    }

    public static String ListYouAreOnActivity__list_i_am_on(int account_id) {
        return post("ListYouAreOnActivity__list_i_am_on", json("account_id", account_id));
    }

    public static String SuggestedListActivity__get_data(int account_id) {
        return post("SuggestedListActivity__get_data", json("account_id", account_id));
    }

    public static String RearrangePinnedListActivity__get_pinned_list(int account_id) {
        return post("RearrangePinnedListActivity__get_pinned_list", json("account_id", account_id));
    }

    /**
     * the_ids cannot go through json, whose last branch casts to String and would throw
     * ClassCastException on a collection. It is added as a JSON array built by Gson instead, so
     * ids "3" and "1" give "the_ids":["3","1"] in iteration order.
     */
    public static String RearrangePinnedListActivity__rearrange_pinned_list(int account_id, Collection<String> the_ids) {
        JsonObject body = json("account_id", account_id);
        body.add("the_ids", new Gson().toJsonTree(the_ids));
        return post("RearrangePinnedListActivity__rearrange_pinned_list", body);
    }

    public static String MessagePersonWithPersonActivity__get_data_of_the_person(int account_id, int target_user_id) {
        return post("MessagePersonWithPersonActivity__get_data_of_the_person", json("account_id", account_id, "target_user_id", target_user_id));
    }

    /**
     * arg4 is sent under that literal key name as a string.
     */
    public static String MessagePersonWithPersonActivity__send_message_data(int account_id, int target_user_id, String message_text, String arg4) {
        return post("MessagePersonWithPersonActivity__send_message_data", json("account_id", account_id, "target_user_id", target_user_id, "message_text", message_text, "arg4", arg4));
    }

    public static String NewMessageActivity__get_contact_list(int account_id) {
        return post("NewMessageActivity__get_contact_list", json("account_id", account_id));
    }

    public static String MessageRequestsActivity__show_messages_from_strangers(int account_id) {
        return post("MessageRequestsActivity__show_messages_from_strangers", json("account_id", account_id));
    }

    public static String AdditionalMessagesActivity__get_data(int account_id) {
        return post("AdditionalMessagesActivity__get_data", json("account_id", account_id));
    }

    public static String SearchMessageActivity__get_messages(int account_id) {
        return post("SearchMessageActivity__get_messages", json("account_id", account_id));
    }

    /**
     * what_user_choose is passed through as a string.
     */
    public static String ConversationInfoActivity__snooze(int account_id, int target_user_id, String what_user_choose) {
        return post("ConversationInfoActivity__snooze", json("account_id", account_id, "target_user_id", target_user_id, "what_user_choose", what_user_choose));
    }

    public static String ConversationInfoActivity__block(int account_id, int target_user_id) {
        return post("ConversationInfoActivity__block", json("account_id", account_id, "target_user_id", target_user_id));
    }

    public static String ConversationInfoActivity__unblock(int account_id, int target_user_id) {
        return post("ConversationInfoActivity__unblock", json("account_id", account_id, "target_user_id", target_user_id));
    }

    public static String ConversationInfoActivity__delete_conversation(int account_id, int target_user_id) {
        return post("ConversationInfoActivity__delete_conversation", json("account_id", account_id, "target_user_id", target_user_id));
    }

    /**
     * The three booleans are written as JSON true or false.
     */
    public static String DirectMessagesSettingsActivity__update_settings(int account_id, boolean receive_message_requests, boolean show_read_receipts, boolean quality_filter) {
        return post("DirectMessagesSettingsActivity__update_settings", json("account_id", account_id, "receive_message_requests", receive_message_requests, "show_read_receipts", show_read_receipts, "quality_filter", quality_filter));
    }

    public static String SearchPageActivity__delete_search(int account_id) {
        return post("SearchPageActivity__delete_search", json("account_id", account_id));
    }

    public static String SearchUserOrContentOverviewActivity__get_recent_search(int account_id) {
        return post("SearchUserOrContentOverviewActivity__get_recent_search", json("account_id", account_id));
    }

    public static String SearchUserOrContentOverviewActivity__get_saved_search(int account_id) {
        return post("SearchUserOrContentOverviewActivity__get_saved_search", json("account_id", account_id));
    }

    /**
     * Both filter values are sent as strings.
     */
    public static String SearchFiltersActivity__change_settings(int account_id, String from_anyone, String anywhere) {
        return post("SearchFiltersActivity__change_settings", json("account_id", account_id, "from_anyone", from_anyone, "anywhere", anywhere));
    }

    public static String SearchSettingsActivity__update_settings(int account_id, boolean hide_sensitive_content, boolean remove_blocked_and_muted_account) {
        return post("SearchSettingsActivity__update_settings", json("account_id", account_id, "hide_sensitive_content", hide_sensitive_content, "remove_blocked_and_muted_account", remove_blocked_and_muted_account));
    }

    public static String ExploreSettingsActivity__edit_settings(int account_id, boolean content_location, boolean trends_for_you) {
        return post("ExploreSettingsActivity__edit_settings", json("account_id", account_id, "content_location", content_location, "trends_for_you", trends_for_you));
    }

    /**
     * SearchHomeFragment also calls this for its trends list.
     */
    public static String TopTrendsActivity__get_data(int account_id) {
        return post("TopTrendsActivity__get_data", json("account_id", account_id));
    }

    /**
     * The article is identified by its slug string.
     */
    public static String OneArticleForWhatIsHappeningActivity__get_data(int account_id, String article_slug) {
        return post("OneArticleForWhatIsHappeningActivity__get_data", json("account_id", account_id, "article_slug", article_slug));
    }

    public static String AllTopicsActivity__get_topics_title_and_data_to_show(int account_id) {
        return post("AllTopicsActivity__get_topics_title_and_data_to_show", json("account_id", account_id));
    }

    public static String OneTopicActivity__get_topic_data(int account_id, int current_topic_id) {
        return post("OneTopicActivity__get_topic_data", json("account_id", account_id, "current_topic_id", current_topic_id));
    }

    public static String ForProfessionalSelectAccountType__set_account_type(int account_id, String profile_type) {
        return post("ForProfessionalSelectAccountType__set_account_type", json("account_id", account_id, "profile_type", profile_type));
    }

    public static String ForProfessionalSelectACategory__get_category_data(int account_id) {
        return post("ForProfessionalSelectACategory__get_category_data", json("account_id", account_id));
    }

    public static String ProfessionalProfileEditActivity__update_settings(int account_id, boolean show_category) {
        return post("ProfessionalProfileEditActivity__update_settings", json("account_id", account_id, "show_category", show_category));
    }

    public static String ProfessionalProfileEditActivity__change_account_mode(int account_id, String new_mode) {
        return post("ProfessionalProfileEditActivity__change_account_mode", json("account_id", account_id, "new_mode", new_mode));
    }

    public static String VerificationAddOneTextDataActivity__send_data(int account_id, String the_one_data) {
        return post("VerificationAddOneTextDataActivity__send_data", json("account_id", account_id, "the_one_data", the_one_data));
    }

    public static String VerificationConfirmAccountEligibilityActivity__send_data(int account_id, String the_one_data, boolean check_box) {
        return post("VerificationConfirmAccountEligibilityActivity__send_data", json("account_id", account_id, "the_one_data", the_one_data, "check_box", check_box));
    }

    /**
     * Sends five article strings under article_1 to article_5; a null one is sent as JSON null.
     */
    public static String AddVerifiedNewsReferenceActivity__add_verified_news_reference(int account_id, String article_1, String article_2, String article_3, String article_4, String article_5) {
        return post("AddVerifiedNewsReferenceActivity__add_verified_news_reference", json("account_id", account_id, "article_1", article_1, "article_2", article_2, "article_3", article_3, "article_4", article_4, "article_5", article_5));
    }

    public static String AdsOverviewActivity__get_ads_data(int account_id) {
        return post("AdsOverviewActivity__get_ads_data", json("account_id", account_id));
    }

    public static String Campaigns_Dialog_Filter_Date_DialogFragment__change_filter(int account_id, String date_mode) {
        return post("Campaigns_Dialog_Filter_Date_DialogFragment__change_filter", json("account_id", account_id, "date_mode", date_mode));
    }

    public static String Summary_Dialog_Filter_Date_DialogFragment__choose_mode(int account_id, String date_mode) {
        return post("Summary_Dialog_Filter_Date_DialogFragment__choose_mode", json("account_id", account_id, "date_mode", date_mode));
    }

    public static String Campaigns_Spends_Dialog_DialogFragment__change_filter(int account_id, String spend) {
        return post("Campaigns_Spends_Dialog_DialogFragment__change_filter", json("account_id", account_id, "spend", spend));
    }

    /**
     * Sends eighteen values. The two int values for budget and duration go as numbers, the age
     * range bounds as strings, and arg9 to arg18 under their literal key names.
     */
    public static String PromoteYourTweetOptionsActivity__make_promotion(int account_id, String chosen_step_1_country, String chosen_step_1_age_range_min, String chosen_step_1_age_range_max, String chosen_step_1_gender, int chosen_step_2_daily_budget, int chosen_step_2_duration, String chosen_step_0, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18) {
        return post("PromoteYourTweetOptionsActivity__make_promotion", json("account_id", account_id, "chosen_step_1_country", chosen_step_1_country, "chosen_step_1_age_range_min", chosen_step_1_age_range_min, "chosen_step_1_age_range_max", chosen_step_1_age_range_max, "chosen_step_1_gender", chosen_step_1_gender, "chosen_step_2_daily_budget", chosen_step_2_daily_budget, "chosen_step_2_duration", chosen_step_2_duration, "chosen_step_0", chosen_step_0, "arg9", arg9, "arg10", arg10, "arg11", arg11, "arg12", arg12, "arg13", arg13, "arg14", arg14, "arg15", arg15, "arg16", arg16, "arg17", arg17, "arg18", arg18));
    }

    /**
     * Every card and billing field is sent as a string, so digits with leading zeros keep them.
     */
    public static String PromoteTweetInsertCreditCardActivity__use_this_credit_card(int account_id, String card_number, String card_month, String card_cvv_number, String first_name, String last_name, String address_1, String address_2, String city, String country, String region, String postal_code) {
        return post("PromoteTweetInsertCreditCardActivity__use_this_credit_card", json("account_id", account_id, "card_number", card_number, "card_month", card_month, "card_cvv_number", card_cvv_number, "first_name", first_name, "last_name", last_name, "address_1", address_1, "address_2", address_2, "city", city, "country", country, "region", region, "postal_code", postal_code));
    }

    public static String AccountInformationActivity__get_data(int account_id) {
        return post("AccountInformationActivity__get_data", json("account_id", account_id));
    }

    public static String AccountInformationActivity__logout(int account_id) {
        return post("AccountInformationActivity__logout", json("account_id", account_id));
    }

    public static String ChangeUsernameActivity__change_username(int account_id, String new_username) {
        return post("ChangeUsernameActivity__change_username", json("account_id", account_id, "new_username", new_username));
    }

    /**
     * country_code and the number go as separate strings, and check_box as a boolean.
     */
    public static String ChangePhoneActivity__change_phone(int account_id, String country_code, String new_phone_number, boolean check_box) {
        return post("ChangePhoneActivity__change_phone", json("account_id", account_id, "country_code", country_code, "new_phone_number", new_phone_number, "check_box", check_box));
    }

    public static String ChangeEmailActivity__new_email_address(int account_id, String new_email, boolean check_box) {
        return post("ChangeEmailActivity__new_email_address", json("account_id", account_id, "new_email", new_email, "check_box", check_box));
    }

    public static String SelectACountryActivity__get_country(int account_id) {
        return post("SelectACountryActivity__get_country", json("account_id", account_id));
    }

    public static String General__update_country_data(int account_id, String slug) {
        return post("General__update_country_data", json("account_id", account_id, "slug", slug));
    }

    public static String UpdatePasswordActivity__update_password(int account_id, String current_password, String new_password, String confirm_password) {
        return post("UpdatePasswordActivity__update_password", json("account_id", account_id, "current_password", current_password, "new_password", new_password, "confirm_password", confirm_password));
    }

    public static String DeactivateAccountActivity__deactivate_account(int account_id) {
        return post("DeactivateAccountActivity__deactivate_account", json("account_id", account_id));
    }

    public static String DownloadArchiveOfYourDataActivity__download_data(int account_id) {
        return post("DownloadArchiveOfYourDataActivity__download_data", json("account_id", account_id));
    }

    public static String SettingsSecurityActivity__get_data(int account_id) {
        return post("SettingsSecurityActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsSecurityActivity__update_settings(int account_id, boolean password_reset_protection) {
        return post("SettingsSecurityActivity__update_settings", json("account_id", account_id, "password_reset_protection", password_reset_protection));
    }

    public static String SettingsTwoFactorAuthenticationActivity__get_settings(int account_id) {
        return post("SettingsTwoFactorAuthenticationActivity__get_settings", json("account_id", account_id));
    }

    /**
     * These Boolean wrappers can be null. json's instanceof Boolean test fails for null, so the
     * value falls to the string branch and the key is written as JSON null.
     */
    public static String SettingsTwoFactorAuthenticationActivity__update_settings(int account_id, Boolean text_message, Boolean authentication_app, Boolean security_key) {
        return post("SettingsTwoFactorAuthenticationActivity__update_settings", json("account_id", account_id, "text_message", text_message, "authentication_app", authentication_app, "security_key", security_key));
    }

    public static String SettingsConnectedAppsActivity__get_connected_apps(int account_id) {
        return post("SettingsConnectedAppsActivity__get_connected_apps", json("account_id", account_id));
    }

    public static String SettingsOneAppActivity__get_data(int account_id, int app_connection_id) {
        return post("SettingsOneAppActivity__get_data", json("account_id", account_id, "app_connection_id", app_connection_id));
    }

    public static String SettingsSessionsActivity__get_data(int account_id) {
        return post("SettingsSessionsActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsOneSessionActivity__get_data(int account_id, int session_id) {
        return post("SettingsOneSessionActivity__get_data", json("account_id", account_id, "session_id", session_id));
    }

    public static String LogoutDeviceShown_DialogFragment__log_out(int account_id, int session_id) {
        return post("LogoutDeviceShown_DialogFragment__log_out", json("account_id", account_id, "session_id", session_id));
    }

    public static String SettingsAccountAccessHistoryActivity__get_data(int account_id) {
        return post("SettingsAccountAccessHistoryActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsLoggedInDevicesAndAppsActivity__get_data(int account_id) {
        return post("SettingsLoggedInDevicesAndAppsActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsYourTweetsActivity__get_settings(int account_id) {
        return post("SettingsYourTweetsActivity__get_settings", json("account_id", account_id));
    }

    /**
     * A null Boolean is sent as JSON null, not false.
     */
    public static String SettingsYourTweetsActivity__update_settings(int account_id, Boolean mark_media_you_tweet_as_sensitive) {
        return post("SettingsYourTweetsActivity__update_settings", json("account_id", account_id, "mark_media_you_tweet_as_sensitive", mark_media_you_tweet_as_sensitive));
    }

    public static String SettingsAudienceAndTaggingActivity__get_data(int account_id) {
        return post("SettingsAudienceAndTaggingActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsAudienceAndTaggingActivity__update_settings(int account_id, boolean protect_your_tweets, String photo_tagging_value) {
        return post("SettingsAudienceAndTaggingActivity__update_settings", json("account_id", account_id, "protect_your_tweets", protect_your_tweets, "photo_tagging_value", photo_tagging_value));
    }

    public static String SettingsContentYouSeeActivity__get_data(int account_id) {
        return post("SettingsContentYouSeeActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsContentYouSeeActivity__update_settings(int account_id, boolean display_media_that_may_contain_sensitive_content) {
        return post("SettingsContentYouSeeActivity__update_settings", json("account_id", account_id, "display_media_that_may_contain_sensitive_content", display_media_that_may_contain_sensitive_content));
    }

    public static String SettingsDiscoverabilityAndContactsActivity__get_data(int account_id) {
        return post("SettingsDiscoverabilityAndContactsActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsDiscoverabilityAndContactsActivity__remove_all_contacts(int account_id) {
        return post("SettingsDiscoverabilityAndContactsActivity__remove_all_contacts", json("account_id", account_id));
    }

    public static String SettingsDiscoverabilityAndContactsActivity__update_settings(int account_id, boolean let_other_people_find_you_by_email, boolean let_other_find_you_by_your_phone, boolean sync_address_book_contacts) {
        return post("SettingsDiscoverabilityAndContactsActivity__update_settings", json("account_id", account_id, "let_other_people_find_you_by_email", let_other_people_find_you_by_email, "let_other_find_you_by_your_phone", let_other_find_you_by_your_phone, "sync_address_book_contacts", sync_address_book_contacts));
    }

    public static String SettingsLocationInformationActivity__get_data(int account_id) {
        return post("SettingsLocationInformationActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsLocationInformationActivity__update_settings(int account_id, boolean personalize_based_on_places_you_have_been, boolean personalize_based_on_precise_location) {
        return post("SettingsLocationInformationActivity__update_settings", json("account_id", account_id, "personalize_based_on_places_you_have_been", personalize_based_on_places_you_have_been, "personalize_based_on_precise_location", personalize_based_on_precise_location));
    }

    public static String SettingsAdsPreferencesActivity__get_data(int account_id) {
        return post("SettingsAdsPreferencesActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsAdsPreferencesActivity__update_settings(int account_id, boolean personalized_ads) {
        return post("SettingsAdsPreferencesActivity__update_settings", json("account_id", account_id, "personalized_ads", personalized_ads));
    }

    public static String SettingsOffSocializeActivity__get_data(int account_id) {
        return post("SettingsOffSocializeActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsOffSocializeActivity__update_settings(int account_id, boolean allow_tracking, boolean personalize_based_on_inferred_identity) {
        return post("SettingsOffSocializeActivity__update_settings", json("account_id", account_id, "allow_tracking", allow_tracking, "personalize_based_on_inferred_identity", personalize_based_on_inferred_identity));
    }

    public static String SettingsBusinessPartnersActivity__get_data(int account_id) {
        return post("SettingsBusinessPartnersActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsBusinessPartnersActivity__update_settings(int account_id, boolean share_information_with_business_partners) {
        return post("SettingsBusinessPartnersActivity__update_settings", json("account_id", account_id, "share_information_with_business_partners", share_information_with_business_partners));
    }

    public static String SettingsSpacesActivity__get_data(int account_id) {
        return post("SettingsSpacesActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsSpacesActivity__update_settings(int account_id, boolean let_followers_see_which_spaces_you_are_listening_to) {
        return post("SettingsSpacesActivity__update_settings", json("account_id", account_id, "let_followers_see_which_spaces_you_are_listening_to", let_followers_see_which_spaces_you_are_listening_to));
    }

    public static String SettingsFiltersActivity__get_data(int account_id) {
        return post("SettingsFiltersActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsFiltersActivity__update_settings(int account_id, boolean quality_filter) {
        return post("SettingsFiltersActivity__update_settings", json("account_id", account_id, "quality_filter", quality_filter));
    }

    public static String SettingsMutedNotificationsActivity__get_data(int account_id) {
        return post("SettingsMutedNotificationsActivity__get_data", json("account_id", account_id));
    }

    /**
     * The six booleans are sent in fixed key order after account_id.
     */
    public static String SettingsMutedNotificationsActivity__update_settings(int account_id, boolean you_do_not_follow, boolean who_do_not_follow_you, boolean with_a_new_account, boolean who_have_a_default_profile_photo, boolean who_have_not_confirmed_their_email, boolean who_have_not_confirmed_their_phone_number) {
        return post("SettingsMutedNotificationsActivity__update_settings", json("account_id", account_id, "you_do_not_follow", you_do_not_follow, "who_do_not_follow_you", who_do_not_follow_you, "with_a_new_account", with_a_new_account, "who_have_a_default_profile_photo", who_have_a_default_profile_photo, "who_have_not_confirmed_their_email", who_have_not_confirmed_their_email, "who_have_not_confirmed_their_phone_number", who_have_not_confirmed_their_phone_number));
    }

    public static String SettingsPushNotificationsActivity__get_data(int account_id) {
        return post("SettingsPushNotificationsActivity__get_data", json("account_id", account_id));
    }

    /**
     * Mixes Boolean wrappers, any of which may be null and then sent as JSON null, with four
     * string values whose keys end in _value.
     */
    public static String SettingsPushNotificationsActivity__update_settings(int account_id, Boolean push_notifications, String mentions_and_replies_value, String retweets_value, String likes_value, Boolean photo_tags, Boolean moments, Boolean new_followers, Boolean contact_joins_app, Boolean direct_messages, String message_reactions_value, Boolean topics, Boolean popular_in_your_network, Boolean spaces, Boolean other_live_broadcasts, Boolean news, Boolean first_look_at_new_features, Boolean crisis_and_emergency_alerts) {
        return post("SettingsPushNotificationsActivity__update_settings", json("account_id", account_id, "push_notifications", push_notifications, "mentions_and_replies_value", mentions_and_replies_value, "retweets_value", retweets_value, "likes_value", likes_value, "photo_tags", photo_tags, "moments", moments, "new_followers", new_followers, "contact_joins_app", contact_joins_app, "direct_messages", direct_messages, "message_reactions_value", message_reactions_value, "topics", topics, "popular_in_your_network", popular_in_your_network, "spaces", spaces, "other_live_broadcasts", other_live_broadcasts, "news", news, "first_look_at_new_features", first_look_at_new_features, "crisis_and_emergency_alerts", crisis_and_emergency_alerts));
    }

    public static String SettingsPushNotificationTweetsActivity__get_data(int account_id) {
        return post("SettingsPushNotificationTweetsActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsPushNotificationTweetsActivity__update_settings(int account_id, boolean is_checked) {
        return post("SettingsPushNotificationTweetsActivity__update_settings", json("account_id", account_id, "is_checked", is_checked));
    }

    public static String SettingsPushNotificationTweetsForOneProfileActivity__get_data(int account_id, int target_user_id) {
        return post("SettingsPushNotificationTweetsForOneProfileActivity__get_data", json("account_id", account_id, "target_user_id", target_user_id));
    }

    public static String SettingsPushNotificationTweetsForOneProfileActivity__update_settings(int account_id, int target_user_id, String chosen_value) {
        return post("SettingsPushNotificationTweetsForOneProfileActivity__update_settings", json("account_id", account_id, "target_user_id", target_user_id, "chosen_value", chosen_value));
    }

    public static String SettingsSmsNotificationActivity__get_data(int account_id) {
        return post("SettingsSmsNotificationActivity__get_data", json("account_id", account_id));
    }

    /**
     * Here the switches are primitive booleans, so none can be null; the three _value keys are
     * strings.
     */
    public static String SettingsSmsNotificationActivity__update_settings(int account_id, boolean sms_notifications, boolean direct_messages, String likes_value, boolean new_followers, String mentions_and_replies_value, String retweets_value, boolean news, boolean popular_in_your_network, boolean crisis_and_emergency_alerts) {
        return post("SettingsSmsNotificationActivity__update_settings", json("account_id", account_id, "sms_notifications", sms_notifications, "direct_messages", direct_messages, "likes_value", likes_value, "new_followers", new_followers, "mentions_and_replies_value", mentions_and_replies_value, "retweets_value", retweets_value, "news", news, "popular_in_your_network", popular_in_your_network, "crisis_and_emergency_alerts", crisis_and_emergency_alerts));
    }

    public static String SettingsSMSNotificationTweetsActivity__get_data(int account_id) {
        return post("SettingsSMSNotificationTweetsActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsSMSNotificationTweetsActivity__update_settings(int account_id, boolean sms_notifications_tweets) {
        return post("SettingsSMSNotificationTweetsActivity__update_settings", json("account_id", account_id, "sms_notifications_tweets", sms_notifications_tweets));
    }

    public static String SettingsSMSNotificationTweetsForOneProfileActivity__get_data(int account_id, int target_user_id) {
        return post("SettingsSMSNotificationTweetsForOneProfileActivity__get_data", json("account_id", account_id, "target_user_id", target_user_id));
    }

    public static String SettingsSMSNotificationTweetsForOneProfileActivity__update_settings(int account_id, int target_user_id, String chosen_value) {
        return post("SettingsSMSNotificationTweetsForOneProfileActivity__update_settings", json("account_id", account_id, "target_user_id", target_user_id, "chosen_value", chosen_value));
    }

    public static String SettingsEmailNotificationsActivity__get_data(int account_id) {
        return post("SettingsEmailNotificationsActivity__get_data", json("account_id", account_id));
    }

    /**
     * The eight numbered switches go under their literal key names, and the two _value keys are
     * strings.
     */
    public static String SettingsEmailNotificationsActivity__update_settings(int account_id, boolean email_notifications, boolean new_notifications, boolean direct_messages, boolean tweets_emailed_to_you, String top_tweets_and_stories_value, String updates_about_performance_of_your_tweets_value, boolean from_twitter_1, boolean from_twitter_2, boolean from_twitter_3, boolean from_twitter_4, boolean from_twitter_5, boolean from_twitter_6, boolean from_twitter_7, boolean from_twitter_8) {
        return post("SettingsEmailNotificationsActivity__update_settings", json("account_id", account_id, "email_notifications", email_notifications, "new_notifications", new_notifications, "direct_messages", direct_messages, "tweets_emailed_to_you", tweets_emailed_to_you, "top_tweets_and_stories_value", top_tweets_and_stories_value, "updates_about_performance_of_your_tweets_value", updates_about_performance_of_your_tweets_value, "from_twitter_1", from_twitter_1, "from_twitter_2", from_twitter_2, "from_twitter_3", from_twitter_3, "from_twitter_4", from_twitter_4, "from_twitter_5", from_twitter_5, "from_twitter_6", from_twitter_6, "from_twitter_7", from_twitter_7, "from_twitter_8", from_twitter_8));
    }

    public static String SettingsPreferencesActivity__get_data(int account_id) {
        return post("SettingsPreferencesActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsPreferencesActivity__update_settings(int account_id, boolean unread_notification_count_badge) {
        return post("SettingsPreferencesActivity__update_settings", json("account_id", account_id, "unread_notification_count_badge", unread_notification_count_badge));
    }

    public static String SettingsDisplayAndSoundActivity__get_data(int account_id) {
        return post("SettingsDisplayAndSoundActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsDisplayAndSoundActivity__update_settings(int account_id, boolean media_previews, boolean dark_mode, boolean emoji, boolean sound_effects, boolean use_in_app_browser) {
        return post("SettingsDisplayAndSoundActivity__update_settings", json("account_id", account_id, "media_previews", media_previews, "dark_mode", dark_mode, "emoji", emoji, "sound_effects", sound_effects, "use_in_app_browser", use_in_app_browser));
    }

    public static String SettingsDataUsageActivity__get_data(int account_id) {
        return post("SettingsDataUsageActivity__get_data", json("account_id", account_id));
    }

    /**
     * Sends two booleans and five strings; sync_interval_value is a string, not a number.
     */
    public static String SettingsDataUsageActivity__update_settings(int account_id, boolean data_saver, String high_quality_images_uploads_value, String high_quality_images_value, String high_quality_video_value, String autoplay_video_value, boolean sync_data, String sync_interval_value) {
        return post("SettingsDataUsageActivity__update_settings", json("account_id", account_id, "data_saver", data_saver, "high_quality_images_uploads_value", high_quality_images_uploads_value, "high_quality_images_value", high_quality_images_value, "high_quality_video_value", high_quality_video_value, "autoplay_video_value", autoplay_video_value, "sync_data", sync_data, "sync_interval_value", sync_interval_value));
    }

    public static String SettingsAccessibilityActivity__get_data(int account_id) {
        return post("SettingsAccessibilityActivity__get_data", json("account_id", account_id));
    }

    public static String SettingsAccessibilityActivity__update_settings(int account_id, boolean pronounce_as_hashtag, boolean reduce_motion, String video_autoplay_value) {
        return post("SettingsAccessibilityActivity__update_settings", json("account_id", account_id, "pronounce_as_hashtag", pronounce_as_hashtag, "reduce_motion", reduce_motion, "video_autoplay_value", video_autoplay_value));
    }

    public static String LanguageRecommendationActivity__set_language(int account_id, String language) {
        return post("LanguageRecommendationActivity__set_language", json("account_id", account_id, "language", language));
    }

    public static String SettingsProxyActivity__get_data(int account_id) {
        return post("SettingsProxyActivity__get_data", json("account_id", account_id));
    }

    /**
     * host_data here and port_data in the next call are strings, so the port is sent as text.
     */
    public static String ProxyHost_DialogFragment__update_host(int account_id, String host_data) {
        return post("ProxyHost_DialogFragment__update_host", json("account_id", account_id, "host_data", host_data));
    }

    public static String ProxyPort_DialogFragment__update_port(int account_id, String port_data) {
        return post("ProxyPort_DialogFragment__update_port", json("account_id", account_id, "port_data", port_data));
    }

    /**
     * The port is sent as a string in this call too.
     */
    public static String SettingsProxyActivity__update_settings(int account_id, boolean enable_http_proxy, String current_proxy_host, String current_proxy_port) {
        return post("SettingsProxyActivity__update_settings", json("account_id", account_id, "enable_http_proxy", enable_http_proxy, "current_proxy_host", current_proxy_host, "current_proxy_port", current_proxy_port));
    }

    public static String ShareBottomFragment__bookmark(int account_id, int post_id) {
        return post("ShareBottomFragment__bookmark", json("account_id", account_id, "post_id", post_id));
    }

    public static String ResetYourPasswordActivity__reset_password(int account_id, String new_password) {
        return post("ResetYourPasswordActivity__reset_password", json("account_id", account_id, "new_password", new_password));
    }

    public static String RetweetedByActivity__get_retweeted_by_data(int account_id, int tweet_id) {
        return post("RetweetedByActivity__get_retweeted_by_data", json("account_id", account_id, "tweet_id", tweet_id));
    }

    public static String HomeFragment__get_timeline(int account_id) {
        return post("HomeFragment__get_timeline", json("account_id", account_id));
    }

    /**
     * mode passes through unchanged.
     */
    public static String NotificationsFragment__get_notifications(int account_id, String mode) {
        return post("NotificationsFragment__get_notifications", json("account_id", account_id, "mode", mode));
    }

    public static String MessageHomeFragment__get_messages(int account_id) {
        return post("MessageHomeFragment__get_messages", json("account_id", account_id));
    }

    public static String SearchHomeFragment__get_what_is_happening(int account_id) {
        return post("SearchHomeFragment__get_what_is_happening", json("account_id", account_id));
    }

    /**
     * Shared by the search tabs: SearchTopFragment passes top, and SearchTweetsFragment passes its
     * own mode.
     */
    public static String SearchTweetsFragment__get_tweets(int account_id, String search_text, String mode) {
        return post("SearchTweetsFragment__get_tweets", json("account_id", account_id, "search_text", search_text, "mode", mode));
    }

    /**
     * Used by both the people tab and the top tab, which keeps only the first three results.
     */
    public static String SearchPeopleFragment__get_people(int account_id, String search_text) {
        return post("SearchPeopleFragment__get_people", json("account_id", account_id, "search_text", search_text));
    }

    /**
     * TopicsFragment sends its tab mode here as is.
     */
    public static String TopicsFragment__get_topics(int account_id, String mode) {
        return post("TopicsFragment__get_topics", json("account_id", account_id, "mode", mode));
    }

    /**
     * Sends three keys: two numbers and the mode string.
     */
    public static String ProfileTweetsFragment__get_tweets(int account_id, int target_user_id, String mode) {
        return post("ProfileTweetsFragment__get_tweets", json("account_id", account_id, "target_user_id", target_user_id, "mode", mode));
    }

    public static String General__get_account_id(int account_id, String target_user_tag_name) {
        return post("General__get_account_id", json("account_id", account_id, "target_user_tag_name", target_user_tag_name));
    }

    /**
     * Takes alternating names and values. An odd count throws ArrayIndexOutOfBoundsException at i
     * + 1, and a non-String name throws ClassCastException. Any other value type makes the String
     * cast throw ClassCastException, and a repeated name replaces the earlier value. Example:
     * json("a", 1, "b", true, "c", "x") gives {"a":1,"b":true,"c":"x"}.
     */
    private static JsonObject json(Object... names_and_values) {
        JsonObject json_object = new JsonObject();
        // Steps by 2 so that i always indexes a name and i + 1 its value.
        for (int i = 0; i < names_and_values.length; i += 2) {
            String name = (String) names_and_values[i];
            Object value = names_and_values[i + 1];
            // Checked before the string branch so that 7 is written as 7 and not as "7".
            if (value instanceof Number) {
                json_object.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                json_object.addProperty(name, (Boolean) value);
            } else {
                json_object.addProperty(name, (String) value);
            }
        }
        return json_object;
    }

    // Callers are on the main thread, so the request runs on a worker thread that is joined.
    private static String post(String method_name, JsonObject body) {
        // A one-element array lets the lambda store a result the enclosing method can read, since
        // lambdas capture only effectively final locals. It starts as fail, so if send ends
        // without storing a value, fail is returned.
        String[] result = {"fail"};
        // body.toString() serializes the JSON on the worker thread, and each request gets its own
        // new thread.
        Thread worker = new Thread(() -> result[0] = send(method_name, body.toString()));
        worker.start();
        try {
            // Blocks the caller until send returns, which can take the connect timeout plus the
            // read timeouts. Joining also makes the worker's write to result[0] visible here.
            worker.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can see it. The worker is not
            // stopped, and its request may still finish with the result unread.
            Thread.currentThread().interrupt();
            return "fail";
        }
        return result[0];
    }

    /**
     * Performs one blocking POST and folds every failure into fail: a bad server property, a
     * refused connection, a timeout, a non-2xx status or a read error.
     */
    private static String send(String method_name, String body) {
        HttpURLConnection connection = null;
        try {
            // The property is read on every call, so changing it affects the next request.
            String server = System.getProperty("socialize.server", "http://localhost:8080/");
            // Trailing slashes are stripped before one is added, so base, base/ and base// all
            // give base/LoginActivity__login.
            URL url = new URL(server.replaceAll("/+$", "") + "/" + method_name);
            connection = (HttpURLConnection) url.openConnection();
            // Allows five seconds to connect and five for each blocking read, so a reply that
            // keeps trickling in can take longer in total.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            // Required for HttpURLConnection to send a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream finishes writing the body before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request if it has not gone yet and waits for the status;
            // an I/O failure here throws and is caught below.
            int status = connection.getResponseCode();
            // Only statuses 200 to 299 count as success; a 404 or 500 returns fail without reading
            // the error body.
            if (status < 200 || status > 299) {
                return "fail";
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                // Copies the reply in 8192-byte chunks until read returns -1 at the end of the
                // stream.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // Decodes the whole reply as UTF-8 in one step, so a multi-byte character split across
            // two chunks still decodes correctly.
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Catches MalformedURLException and IOException alike; Errors are not Exceptions and
            // still propagate.
            return "fail";
        } finally {
            if (connection != null) {
                // Runs on every path, success or failure, to release the connection.
                connection.disconnect();
            }
        }
    }
}
