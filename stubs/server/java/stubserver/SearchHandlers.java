// Stand-in for the app's backend server (which can't be had): the search, explore and topics methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class SearchHandlers {
    static void register(Map<String, Handler> handlers) {
        // no search is sent: the account's last saved one goes
        handlers.put("SearchPageActivity__delete_search", (a, s) -> {
            JsonElement last = null;
            for (JsonObject search : s.owned("searches", a)) {
                if (Store.flag(search, "saved")) {
                    last = search;
                }
            }
            if (last == null) {
                throw new NoSuchElementException("no saved search");
            }
            s.collection("searches").remove(last);
            return null;
        });
        handlers.put("SearchUserOrContentOverviewActivity__get_recent_search", (a, s) -> {
            JsonObject reply = new JsonObject();
            reply.add("data_1", new JsonArray());
            reply.add("data_2", new JsonArray());
            for (JsonObject search : s.owned("searches", a)) {
                reply.getAsJsonArray(Store.flag(search, "saved") ? "data_2" : "data_1").add(word(Store.str(search, "word"), Store.str(search, "slug")));
            }
            return reply;
        });
        handlers.put("SearchUserOrContentOverviewActivity__get_saved_search", (a, s) -> {
            JsonObject me = s.me(a);
            JsonArray terms = new JsonArray();
            s.collection("trends").forEach(trend -> terms.add(word(Store.str(trend.getAsJsonObject(), "trend_name"), Store.str(trend.getAsJsonObject(), "trend_slug"))));
            boolean hide = s.settings(Store.num(me, "id"), "search").on("remove_blocked_and_muted_account");
            JsonArray profiles = new JsonArray();
            for (JsonElement item : s.collection("accounts")) {
                JsonObject account = item.getAsJsonObject();
                int id = Store.num(account, "id");
                if (id != Store.num(me, "id") && !Store.has(Store.ids(me, "following"), id) && !Store.flag(account, "deactivated")
                        && !Store.has(Store.ids(account, "blocked"), Store.num(me, "id"))
                        && !(hide && (Store.has(Store.ids(me, "blocked"), id) || Store.has(Store.ids(me, "muted"), id)))) {
                    profiles.add(id);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("data_1", terms);
            reply.add("data_2", s.accts(profiles));
            return reply;
        });
        handlers.put("SearchFiltersActivity__change_settings", (a, s) -> s.settings(a, "search_filters").save(a, "from_anyone", "anywhere").reply());
        handlers.put("SearchSettingsActivity__update_settings", (a, s) -> s.settings(a, "search")
                .save(a, "hide_sensitive_content", "remove_blocked_and_muted_account").reply());
        handlers.put("ExploreSettingsActivity__edit_settings", (a, s) -> s.settings(a, "explore").save(a, "content_location", "trends_for_you").reply());
        handlers.put("TopTrendsActivity__get_data", (a, s) -> {
            JsonArray trends = new JsonArray();
            for (JsonElement trend : s.collection("trends")) {
                trends.add(Store.pick(trend.getAsJsonObject(), "top_name", "trend_name", "trend_slug", "trend_description", "how_many_tweets", "promoted_by"));
            }
            return Store.data(trends);
        });
        handlers.put("OneArticleForWhatIsHappeningActivity__get_data", (a, s) -> {
            for (JsonElement item : s.collection("trends")) {
                JsonObject trend = item.getAsJsonObject();
                if (Store.str(trend, "trend_slug").equals(Store.str(a, "article_slug"))) {
                    JsonObject reply = Store.data(ListHandlers.visible_posts(s, Store.num(a, "account_id"), Store.ids(trend, "posts")));
                    reply.addProperty("banner_image", Store.str(trend, "banner_image"));
                    reply.addProperty("picture_text", Store.str(trend, "picture_text"));
                    reply.addProperty("trend_header", Store.str(trend, "top_name"));
                    reply.addProperty("trend_title", Store.str(trend, "trend_name"));
                    reply.addProperty("trend_description", Store.str(trend, "trend_description"));
                    return reply;
                }
            }
            throw new NoSuchElementException("no article " + Store.str(a, "article_slug"));
        });
        handlers.put("AllTopicsActivity__get_topics_title_and_data_to_show", (a, s) -> {
            JsonObject reply = new JsonObject();
            JsonArray categories = s.collection("topic_categories");
            for (int i = 0; i < 5; i++) {
                JsonObject category = new JsonObject();
                category.addProperty("title", categories.get(i).getAsString());
                category.add("data", new JsonArray());
                for (JsonElement item : s.collection("topics")) {
                    JsonObject topic = item.getAsJsonObject();
                    if (Store.str(topic, "category").equals(categories.get(i).getAsString())
                            && !Store.has(Store.ids(topic, "not_interested"), Store.num(a, "account_id"))) {
                        category.getAsJsonArray("data").add(topic_shape(topic));
                    }
                }
                reply.add("topic_" + (i + 1), category);
            }
            return reply;
        });
        handlers.put("OneTopicActivity__get_topic_data", (a, s) -> {
            int me = Store.num(a, "account_id");
            JsonObject topic = s.topic(Store.num(a, "current_topic_id"));
            JsonObject reply = Store.data(ListHandlers.visible_posts(s, me, Store.ids(topic, "posts")));
            reply.addProperty("topic_name", Store.str(topic, "name"));
            reply.addProperty("topic_description", Store.str(topic, "description"));
            reply.addProperty("follow_status", Store.has(Store.ids(topic, "followers"), me) ? "followed"
                    : Store.has(Store.ids(topic, "not_interested"), me) ? "not_interested" : "unfollowed");
            return reply;
        });
        handlers.put("SearchHomeFragment__get_what_is_happening", (a, s) -> {
            JsonArray articles = new JsonArray();
            for (JsonElement item : s.collection("trends")) {
                JsonObject trend = item.getAsJsonObject();
                JsonArray posts = SignInAndMainHandlers.newest_first(s.posts_shape(Store.ids(trend, "posts")));
                JsonObject article = new JsonObject();
                article.addProperty("slug", Store.str(trend, "trend_slug"));
                article.addProperty("title", Store.str(trend, "trend_name"));
                article.addProperty("category", Store.str(trend, "top_name"));
                // an article dates from its newest post
                article.addProperty("date_created", posts.size() == 0 ? "" : Store.str(posts.get(0).getAsJsonObject(), "date_created"));
                article.addProperty("picture", Store.str(trend, "banner_image"));
                articles.add(article);
            }
            return Store.data(articles);
        });
        handlers.put("SearchTweetsFragment__get_tweets", (a, s) -> {
            JsonObject me = s.me(a);
            String text = Store.str(a, "search_text").toLowerCase();
            String mode = Store.str(a, "mode");
            boolean followed_only = s.settings(Store.num(me, "id"), "search_filters").str("from_anyone").equals("people_you_follow");
            JsonArray found = new JsonArray();
            for (JsonElement id : s.ids_if("posts", post -> Store.str(post, "content").toLowerCase().contains(text)
                    && !(mode.equals("photos") && Store.str(post, "image").isEmpty()) && !(mode.equals("videos") && Store.str(post, "video").isEmpty())
                    && (!followed_only || Store.has(Store.ids(me, "following"), Store.num(post, "creator_id")))
                    && shown_in_search(s, me, Store.num(post, "creator_id")))) {
                found.add(s.post_shape(s.post(id.getAsInt())));
            }
            List<JsonElement> sorted = SignInAndMainHandlers.newest_first(found).asList();
            if (mode.equals("top")) {
                sorted.sort(Comparator.comparing((JsonElement p) -> Store.num(p.getAsJsonObject(), "liked_number")).reversed());
            }
            return Store.data(Store.array(sorted));
        });
        handlers.put("SearchPeopleFragment__get_people", (a, s) -> {
            JsonObject me = s.me(a);
            String text = Store.str(a, "search_text").toLowerCase();
            JsonArray people = new JsonArray();
            for (JsonElement item : s.collection("accounts")) {
                JsonObject account = item.getAsJsonObject();
                if ((Store.str(account, "name").toLowerCase().contains(text) || Store.str(account, "tag").toLowerCase().contains(text))
                        && shown_in_search(s, me, Store.num(account, "id"))) {
                    people.add(s.acct_shape(account));
                }
            }
            return Store.data(people);
        });
        handlers.put("TopicsFragment__get_topics", (a, s) -> {
            int me = Store.num(a, "account_id");
            String mode = Store.str(a, "mode");
            JsonArray topics = new JsonArray();
            for (JsonElement item : s.collection("topics")) {
                JsonObject topic = item.getAsJsonObject();
                boolean followed = Store.has(Store.ids(topic, "followers"), me);
                boolean not_interested = Store.has(Store.ids(topic, "not_interested"), me);
                if (mode.equals("following") ? followed : mode.equals("not_interested") ? not_interested : !followed && !not_interested) {
                    topics.add(topic_shape(topic));
                }
            }
            return Store.data(topics);
        });
    }

    // search leaves out deactivated accounts and those that block the caller, and, when its search setting says so,
    // the accounts the caller blocks or mutes
    private static boolean shown_in_search(Store store, JsonObject me, int id) {
        JsonObject account = store.account(id);
        return !Store.flag(account, "deactivated") && !Store.has(Store.ids(account, "blocked"), Store.num(me, "id"))
                && !(store.settings(Store.num(me, "id"), "search").on("remove_blocked_and_muted_account")
                && (Store.has(Store.ids(me, "blocked"), id) || Store.has(Store.ids(me, "muted"), id)));
    }

    private static JsonObject topic_shape(JsonObject topic) {
        return Store.pick(topic, "id", "name", "slug", "description", "picture");
    }

    private static JsonObject word(String word, String slug) {
        JsonObject shape = new JsonObject();
        shape.addProperty("word", word);
        shape.addProperty("slug", slug);
        return shape;
    }
}
