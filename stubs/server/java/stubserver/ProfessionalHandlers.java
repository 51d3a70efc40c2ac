// Stand-in for the app's backend server (which can't be had): the professional, verification, monetization and ads methods.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ProfessionalHandlers {
    static void register(Map<String, Handler> handlers) {
        handlers.put("ForProfessionalSelectAccountType__set_account_type", (a, s) -> account_type(s, a, "profile_type", Arrays.asList("business", "creator")));
        handlers.put("ForProfessionalSelectACategory__get_category_data", (a, s) -> Store.data(s.collection("categories")));
        handlers.put("ProfessionalProfileEditActivity__update_settings", (a, s) -> s.settings(a, "professional").save(a, "show_category").reply());
        handlers.put("ProfessionalProfileEditActivity__change_account_mode", (a, s) -> account_type(s, a, "new_mode", Arrays.asList("creator", "personal", "business")));
        handlers.put("VerificationAddOneTextDataActivity__send_data", (a, s) -> verification(s, a, "evidence"));
        handlers.put("VerificationConfirmAccountEligibilityActivity__send_data", (a, s) -> verification(s, a, "eligibility"));
        handlers.put("AddVerifiedNewsReferenceActivity__add_verified_news_reference", (a, s) -> verification(s, a, "news_references"));
        handlers.put("AdsOverviewActivity__get_ads_data", (a, s) -> {
            JsonObject stored = s.me(a).has("ads_today") ? s.me(a).getAsJsonObject("ads_today") : new JsonObject();
            JsonObject today = new JsonObject();
            for (String key : new String[] {"impressions", "engagements", "spend", "cost_per_engagement", "engagement_rate"}) {
                today.addProperty(key, Store.str(stored, key).isEmpty() ? "0" : Store.str(stored, key));
            }
            JsonObject reply = new JsonObject();
            reply.add("today", today);
            return reply;
        });
        handlers.put("Campaigns_Dialog_Filter_Date_DialogFragment__change_filter", (a, s) -> s.settings(a, "ads_campaigns").save(a, "date_mode").reply());
        handlers.put("Summary_Dialog_Filter_Date_DialogFragment__choose_mode", (a, s) -> s.settings(a, "ads_summary").save(a, "date_mode").reply());
        handlers.put("Campaigns_Spends_Dialog_DialogFragment__change_filter", (a, s) -> s.settings(a, "ads_campaigns").save(a, "spend").reply());
        handlers.put("PromoteYourTweetOptionsActivity__make_promotion", (a, s) -> {
            record(s, "promotions", a).addProperty("status", "unpaid");
            return null;
        });
        // billing: the request is kept (without the card's number and code) and answered unpaid, which the app takes as "fail"
        handlers.put("PromoteTweetInsertCreditCardActivity__use_this_credit_card", (a, s) -> {
            String digits = Store.str(a, "card_number").replaceAll("\\D", "");
            JsonObject request = record(s, "payment_methods", a, "card_number", "card_cvv_number");
            request.addProperty("card_last_digits", digits.substring(Math.max(0, digits.length() - 4)));
            request.addProperty("status", "unpaid");
            throw new IllegalStateException("billing stand-in: not paid");
        });
    }

    private static JsonObject verification(Store store, JsonObject args, String step) {
        record(store, "verification_requests", args).addProperty("step", step);
        return null;
    }

    private static JsonObject account_type(Store store, JsonObject args, String key, List<String> allowed) {
        if (!allowed.contains(Store.str(args, key))) {
            throw new IllegalArgumentException("no account type " + Store.str(args, key));
        }
        store.me(args).addProperty("account_type", Store.str(args, key));
        return null;
    }

    // appends the call's arguments (but the left-out ones, nulls and empty texts) to a collection, with a new id
    private static JsonObject record(Store store, String collection, JsonObject args, String... left_out) {
        JsonObject item = new JsonObject();
        item.addProperty("id", store.next_id(collection));
        for (String key : args.keySet()) {
            if (!Arrays.asList(left_out).contains(key) && !args.get(key).isJsonNull() && !Store.str(args, key).isEmpty()) {
                item.add(key, args.get(key));
            }
        }
        store.collection(collection).add(item);
        return item;
    }
}
