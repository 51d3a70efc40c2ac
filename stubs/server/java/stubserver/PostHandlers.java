// Stand-in for the app's backend server (which can't be had): the post methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public class PostHandlers {
    static void register(Map<String, Handler> handlers) {
        handlers.put("MakeTweetActivity__make_tweet", (args, store) -> {
            JsonObject post = new_post(store, Store.num(args, "account_id"), Store.str(args, "content"));
            post.addProperty("location", Store.str(args, "picked_location"));
            post.addProperty("visibility", Store.str(args, "current_chosen_visibility"));
            JsonObject reply = new JsonObject();
            reply.addProperty("new_tweet_id", Store.num(post, "id"));
            return reply;
        });
        handlers.put("SaveDraft_DialogFragment__save_draft", (args, store) -> {
            JsonObject draft = new JsonObject();
            draft.addProperty("id", store.next_id("drafts"));
            draft.addProperty("account_id", Store.num(args, "account_id"));
            draft.addProperty("content", Store.str(args, "content"));
            draft.addProperty("picture_uri", "");
            draft.addProperty("gif_picture_uri", "");
            store.collection("drafts").add(draft);
            return null;
        });
        handlers.put("TagLocationForTweetActivity__get_data", (args, store) -> Store.data(store.collection("locations")));
        handlers.put("ChooseGIFActivity__get_all_gif", (args, store) -> Store.data(store.collection("gifs")));
        handlers.put("DraftsActivity__get_draft_data", (args, store) -> {
            JsonArray drafts = new JsonArray();
            for (JsonObject draft : store.owned("drafts", args)) {
                JsonObject shape = new JsonObject();
                shape.addProperty("id", Store.num(draft, "id"));
                for (String key : new String[]{"content", "picture_uri", "gif_picture_uri"}) {
                    shape.addProperty(key, Store.str(draft, key));
                }
                drafts.add(shape);
            }
            return Store.data(drafts);
        });
        handlers.put("OneTweetActivity__get_tweet_data", (args, store) -> {
            JsonObject shape = store.post_shape(store.post(Store.num(args, "post_id")));
            shape.addProperty("quote_number", store.posts_where("quote_of", Store.num(shape, "id")).size());
            shape.addProperty("creator_id", Store.num(store.post(Store.num(args, "post_id")), "creator_id"));
            shape.addProperty("liked", Store.has(Store.ids(store.post(Store.num(args, "post_id")), "likes"), Store.num(store.me(args), "id")));
            shape.addProperty("retweeted", Store.has(Store.ids(store.post(Store.num(args, "post_id")), "retweets"), Store.num(store.me(args), "id")));
            return shape;
        });
        handlers.put("OneTweetActivity__get_tweet_data_before_this_tweet", (args, store) -> {
            JsonArray above = new JsonArray();
            for (int id = Store.num(store.post(Store.num(args, "post_id")), "reply_to"); id != -1; id = Store.num(store.post(id), "reply_to")) {
                above.add(id);
            }
            return Store.data(store.posts_shape(unblocked(store, args, Store.reversed(above))));
        });
        handlers.put("OneTweetActivity__get_tweet_data_after_this_tweet", (args, store) ->
                Store.data(store.posts_shape(unblocked(store, args, store.posts_where("reply_to", Store.num(args, "post_id"))))));
        handlers.put("General__retweet", (args, store) -> mark(store, args, "retweets", true));
        handlers.put("General__unretweet", (args, store) -> mark(store, args, "retweets", false));
        handlers.put("General__like", (args, store) -> mark(store, args, "likes", true));
        handlers.put("General__unlike", (args, store) -> mark(store, args, "likes", false));
        handlers.put("ShareBottomFragment__bookmark", (args, store) -> mark(store, args, "bookmarks", true));
        handlers.put("LikedByActivity__get_liked_by_data", (args, store) ->
                Store.data(store.accts(Store.ids(store.post(Store.num(args, "tweet_id")), "likes"))));
        handlers.put("RetweetedByActivity__get_retweeted_by_data", (args, store) ->
                Store.data(store.accts(Store.ids(store.post(Store.num(args, "tweet_id")), "retweets"))));
        handlers.put("QuoteTweetsActivity__get_profiles_that_quotes_the_tweet", (args, store) -> {
            JsonObject quoted = store.post(Store.num(args, "tweet_id"));
            JsonObject quoted_creator = store.account(Store.num(quoted, "creator_id"));
            JsonArray quotes = new JsonArray();
            for (JsonElement id : unblocked(store, args, store.posts_where("quote_of", Store.num(quoted, "id")))) {
                JsonObject post = store.post(id.getAsInt());
                JsonObject shape = store.post_shape(post);
                shape.addProperty("profile_photo", Store.str(shape, "creator_photo"));
                shape.addProperty("name", Store.str(shape, "creator_name"));
                shape.addProperty("tag_name", Store.str(shape, "creator_tag_name"));
                shape.addProperty("created_at", Store.str(post, "date_created"));
                shape.addProperty("content_photo", Store.str(post, "image"));
                shape.addProperty("quoted_tweet_id", Store.num(quoted, "id"));
                shape.addProperty("quoted_tweet_profile_photo", Store.str(quoted_creator, "photo"));
                shape.addProperty("quoted_tweet_name", Store.str(quoted_creator, "name"));
                shape.addProperty("quoted_tweet_tag_name", Store.str(quoted_creator, "tag"));
                shape.addProperty("quoted_tweet_created_at", Store.str(quoted, "date_created"));
                shape.addProperty("quoted_tweet_content_photo", Store.str(quoted, "image"));
                shape.addProperty("quoted_tweet_content", Store.str(quoted, "content"));
                quotes.add(shape);
            }
            return Store.data(quotes);
        });
        handlers.put("PeopleInThisConversationActivity__get_data", (args, store) -> {
            JsonObject root = store.post(Store.num(args, "target_tweet_id"));
            while (Store.num(root, "reply_to") != -1) {
                root = store.post(Store.num(root, "reply_to"));
            }
            JsonArray thread = new JsonArray();
            thread.add(Store.num(root, "id"));
            JsonArray people = new JsonArray();
            for (int i = 0; i < thread.size(); i++) {
                Store.add(people, Store.num(store.post(thread.get(i).getAsInt()), "creator_id"));
                thread.addAll(store.posts_where("reply_to", thread.get(i).getAsInt()));
            }
            return Store.data(store.accts(people));
        });
        handlers.put("ReportTweetActivity__report_tweet", (args, store) -> {
            JsonObject report = new JsonObject();
            report.addProperty("id", store.next_id("reports"));
            report.addProperty("account_id", Store.num(args, "account_id"));
            report.addProperty("tweet_id", Store.num(store.post(Store.num(args, "tweet_id")), "id"));
            report.addProperty("target_user_id", Store.num(store.target(args), "id"));
            report.addProperty("reason", Store.str(args, "reason"));
            store.collection("reports").add(report);
            return null;
        });
        handlers.put("ReportTweetResultActivity__mute_someone", (args, store) -> {
            Store.add(Store.ids(store.me(args), "muted"), Store.num(store.target(args), "id"));
            return null;
        });
        handlers.put("ReportTweetResultActivity__block_someone", (args, store) -> {
            block(store.me(args), store.target(args));
            return null;
        });
        handlers.put("TweetPerformanceActivity__get_data", (args, store) -> {
            JsonObject post = store.post(Store.num(args, "current_tweet_id"));
            JsonObject stats = post.has("stats") ? post.getAsJsonObject("stats") : new JsonObject();
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"impression", "media_views", "detail_expands", "media_engagements", "profile_clicks", "link_clicks"}) {
                reply.addProperty(key, Store.num(stats, key));
            }
            reply.addProperty("likes", Store.ids(post, "likes").size());
            reply.addProperty("retweets", Store.ids(post, "retweets").size());
            reply.addProperty("replies", store.posts_where("reply_to", Store.num(post, "id")).size());
            int engagements = 0;
            for (String key : new String[]{"detail_expands", "media_engagements", "profile_clicks", "link_clicks", "likes", "retweets", "replies"}) {
                engagements += Store.num(reply, key);
            }
            reply.addProperty("total_engagements", engagements);
            return reply;
        });
        handlers.put("OneImageOrVideoActivity__get_image_or_video", (args, store) -> {
            JsonObject post = store.post(Store.num(args, "picture_id"));
            JsonObject reply = new JsonObject();
            reply.addProperty("image_url", Store.str(post, "image"));
            reply.addProperty("gif_url", Store.str(post, "gif"));
            reply.addProperty("video_url", Store.str(post, "video"));
            return reply;
        });
        handlers.put("BookmarksActivity__get_all_bookmarks", (args, store) -> {
            JsonArray bookmarks = new JsonArray();
            for (JsonElement id : store.ids_if("posts", post -> Store.has(Store.ids(post, "bookmarks"), Store.num(args, "account_id")))) {
                JsonObject shape = store.post_shape(store.post(id.getAsInt()));
                shape.add("photo", shape.remove("creator_photo"));
                shape.add("name", shape.remove("creator_name"));
                shape.add("tag", shape.remove("creator_tag_name"));
                shape.add("date", shape.remove("date_created"));
                bookmarks.add(shape);
            }
            return Store.data(bookmarks);
        });
        handlers.put("BookmarksActivity__clear_all_bookmarks", (args, store) -> {
            for (JsonElement post : store.collection("posts")) {
                Store.remove(Store.ids(post.getAsJsonObject(), "bookmarks"), Store.num(args, "account_id"));
            }
            return null;
        });
        handlers.put("MomentsActivity__get_moments_data", (args, store) -> {
            JsonArray moments = new JsonArray();
            for (JsonElement moment : store.collection("moments")) {
                if (Store.num(moment.getAsJsonObject(), "account_id") == Store.num(store.target(args), "id")) {
                    moments.add(moment);
                }
            }
            return Store.data(moments);
        });
    }

    private static JsonObject new_post(Store store, int creator_id, String content) {
        JsonObject post = new JsonObject();
        post.addProperty("id", store.next_id("posts"));
        post.addProperty("type", "tweet");
        post.addProperty("creator_id", Store.num(store.account(creator_id), "id"));
        post.addProperty("content", content);
        post.addProperty("date_created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        for (String key : new String[]{"image", "video", "gif"}) {
            post.addProperty(key, "");
        }
        post.addProperty("reply_to", -1);
        post.addProperty("quote_of", -1);
        post.addProperty("share_number", 0);
        post.add("stats", new JsonObject());
        store.collection("posts").add(post);
        return post;
    }

    // adds the caller to (or removes it from) the post's id array: likes, retweets, bookmarks
    private static JsonObject mark(Store store, JsonObject args, String field, boolean on) {
        JsonArray ids = Store.ids(store.post(Store.num(args, "post_id")), field);
        int account_id = Store.num(store.me(args), "id");
        if (on) {
            Store.add(ids, account_id);
        } else {
            Store.remove(ids, account_id);
        }
        return null;
    }

    static void block(JsonObject me, JsonObject target) {
        Store.add(Store.ids(me, "blocked"), Store.num(target, "id"));
        Store.remove(Store.ids(me, "following"), Store.num(target, "id"));
        Store.remove(Store.ids(target, "following"), Store.num(me, "id"));
    }

    // the post ids without those whose creator the caller has blocked
    private static JsonArray unblocked(Store store, JsonObject args, JsonArray post_ids) {
        JsonArray blocked = Store.ids(store.me(args), "blocked");
        JsonArray kept = new JsonArray();
        for (JsonElement id : post_ids) {
            if (!Store.has(blocked, Store.num(store.post(id.getAsInt()), "creator_id"))) {
                kept.add(id);
            }
        }
        return kept;
    }
}
