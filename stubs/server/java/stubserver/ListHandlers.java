// Stand-in for the app's backend server (which can't be had): the list methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

public class ListHandlers {
    static void register(Map<String, Handler> handlers) {
        handlers.put("ListsActivity__get_recommended_list", (a, s) -> lists_where(s, l -> to_discover(s, l, Store.num(a, "account_id"))));
        handlers.put("ListsActivity__get_followed_list", (a, s) -> lists_where(s, l -> followed(l, Store.num(a, "account_id"))));
        handlers.put("ListsActivity__get_pinned_list", ListHandlers::pinned);
        handlers.put("General__add_pinned_list", (a, s) -> {
            int me = Store.num(a, "account_id");
            for (JsonElement item : s.collection("lists")) {
                JsonObject list = item.getAsJsonObject();
                if (can_see(list, me) && Store.str(list, "slug").equals(Store.str(a, "list_slug"))) {
                    Store.add(Store.ids(s.me(a), "pinned_lists"), Store.num(list, "id"));
                    return null;
                }
            }
            throw new NoSuchElementException("no list " + Store.str(a, "list_slug"));
        });
        handlers.put("General__remove_pinned_list", (a, s) -> {
            JsonArray pinned = Store.ids(s.me(a), "pinned_lists");
            for (JsonElement id : pinned.deepCopy()) {
                if (Store.str(s.list(id.getAsInt()), "slug").equals(Store.str(a, "list_slug"))) Store.remove(pinned, id.getAsInt());
            }
            return null;
        });
        handlers.put("OneListActivity__get_list_data", (a, s) -> {
            int me = Store.num(a, "account_id");
            JsonObject list = visible_list(s, Store.num(a, "current_list_id"), me);
            JsonObject creator = s.account(Store.num(list, "owner_id"));
            List<Integer> timeline = new ArrayList<>();
            for (JsonElement member : Store.ids(list, "members")) {
                s.posts_where("creator_id", member.getAsInt()).forEach(id -> timeline.add(id.getAsInt()));
            }
            timeline.sort(Comparator.comparing((Integer id) -> Store.str(s.post(id), "date_created")).reversed());
            JsonArray post_ids = new JsonArray();
            timeline.forEach(post_ids::add);
            JsonObject reply = Store.data(visible_posts(s, me, post_ids));
            reply.addProperty("list_name", Store.str(list, "name"));
            reply.addProperty("list_creator_id", Store.num(creator, "id"));
            reply.addProperty("list_private_mode", Store.flag(list, "private"));
            reply.addProperty("list_creator_name", Store.str(creator, "name"));
            reply.addProperty("list_creator_tag_name", Store.str(creator, "tag"));
            reply.addProperty("list_creator_photo_url", Store.str(creator, "photo"));
            reply.addProperty("list_how_many_members", String.valueOf(Store.ids(list, "members").size()));
            reply.addProperty("list_how_many_followers", String.valueOf(Store.ids(list, "followers").size()));
            reply.addProperty("followed_or_not", Store.has(Store.ids(list, "followers"), me) ? "followed" : "unfollowed");
            return reply;
        });
        handlers.put("CreateYourListActivity__add_list", (a, s) -> {
            JsonObject list = new_list(s, s.next_id("lists"), Store.num(a, "account_id"), Store.str(a, "list_name"));
            edit(list, a, "picture_uri", "list_name", "list_description", "list_private_mode");
            JsonObject reply = new JsonObject();
            reply.addProperty("new_list_id", Store.num(list, "id"));
            return reply;
        });
        handlers.put("AddToYourListActivity__get_data", (a, s) -> {
            // every account that could be added: not the caller, not yet a member, not blocked, not deactivated
            int me = Store.num(a, "account_id");
            JsonArray members = s.collection("lists").asList().stream().filter(l -> Store.num(l.getAsJsonObject(), "id") == Store.num(a, "list_id"))
                    .map(l -> Store.ids(l.getAsJsonObject(), "members")).findFirst().orElse(new JsonArray());
            JsonArray candidates = new JsonArray();
            for (JsonElement item : s.collection("accounts")) {
                int id = Store.num(item.getAsJsonObject(), "id");
                if (id != me && !Store.has(members, id) && !blocked_either(s, me, id) && !Store.flag(item.getAsJsonObject(), "deactivated")) {
                    candidates.add(id);
                }
            }
            return Store.data(s.accts(candidates));
        });
        handlers.put("AddToYourListActivity__create_list", (a, s) -> {
            int me = Store.num(a, "account_id");
            int id = Store.num(a, "list_id");
            boolean exists = s.collection("lists").asList().stream().anyMatch(l -> Store.num(l.getAsJsonObject(), "id") == id);
            JsonObject list = exists ? own_list(s, id, me) : new_list(s, id, me, Store.str(a, "list_name"));
            edit(list, a, "chosen_picture_uri", "list_name", "list_description", "list_private");
            return null;
        });
        // the account of the tapped row, by its @tag, joins or leaves the caller's own list
        handlers.put("AddToYourListActivity__add_member", (a, s) -> {
            Store.add(Store.ids(own_list(s, Store.num(a, "list_id"), Store.num(a, "account_id")), "members"), Store.num(s.tagged(a), "id"));
            return null;
        });
        handlers.put("AddToYourListActivity__remove_member", (a, s) -> {
            Store.remove(Store.ids(own_list(s, Store.num(a, "list_id"), Store.num(a, "account_id")), "members"), Store.num(s.tagged(a), "id"));
            return null;
        });
        handlers.put("EditYourListActivity__edit_list", (a, s) -> {
            edit(own_list(s, Store.num(a, "current_list_id"), Store.num(a, "account_id")), a, "list_thumbnail_url", "list_name", "list_description", "list_private_mode");
            return null;
        });
        handlers.put("EditYourListActivity__remove_list", (a, s) -> {
            int id = Store.num(a, "current_list_id");
            s.collection("lists").remove(own_list(s, id, Store.num(a, "account_id")));
            for (JsonElement account : s.collection("accounts")) {
                Store.remove(Store.ids(account.getAsJsonObject(), "pinned_lists"), id);
            }
            return null;
        });
        handlers.put("ListMembersActivity__get_list_members", (a, s) -> Store.data(s.accts(Store.ids(visible_list(s, Store.num(a, "list_id"), Store.num(a, "account_id")), "members"))));
        handlers.put("ListFollowersActivity__get_list_followers", (a, s) -> Store.data(s.accts(Store.ids(visible_list(s, Store.num(a, "list_id"), Store.num(a, "account_id")), "followers"))));
        // the caller may pass another account's id, so only public lists are told
        handlers.put("ListYouAreOnActivity__list_i_am_on", (a, s) -> lists_where(s, l -> !Store.flag(l, "private") && Store.has(Store.ids(l, "members"), Store.num(a, "account_id"))));
        handlers.put("SuggestedListActivity__get_data", (a, s) -> lists_where(s, l -> to_discover(s, l, Store.num(a, "account_id"))));
        handlers.put("RearrangePinnedListActivity__get_pinned_list", ListHandlers::pinned);
        // the_ids: the names of the pinned lists in their new order
        handlers.put("RearrangePinnedListActivity__rearrange_pinned_list", (a, s) -> {
            JsonArray pinned = Store.ids(s.me(a), "pinned_lists");
            JsonArray ordered = new JsonArray();
            for (JsonElement name : a.getAsJsonArray("the_ids")) {
                for (JsonElement id : pinned) {
                    if (!Store.has(ordered, id.getAsInt()) && Store.str(s.list(id.getAsInt()), "name").equals(name.getAsString())) {
                        ordered.add(id);
                        break;
                    }
                }
            }
            pinned.forEach(id -> Store.add(ordered, id.getAsInt()));
            s.me(a).add("pinned_lists", ordered);
            return null;
        });
    }

    private static JsonObject pinned(JsonObject args, Store store) {
        JsonArray shapes = new JsonArray();
        for (JsonElement id : Store.ids(store.me(args), "pinned_lists")) {
            JsonObject list = store.list(id.getAsInt());
            if (can_see(list, Store.num(args, "account_id"))) {
                shapes.add(store.list_shape(list));
            }
        }
        return Store.data(shapes);
    }

    private static JsonObject lists_where(Store store, Predicate<JsonObject> wanted) {
        JsonArray shapes = new JsonArray();
        for (JsonElement item : store.collection("lists")) {
            if (wanted.test(item.getAsJsonObject())) {
                shapes.add(store.list_shape(item.getAsJsonObject()));
            }
        }
        return Store.data(shapes);
    }

    private static boolean can_see(JsonObject list, int me) {
        return !Store.flag(list, "private") || Store.num(list, "owner_id") == me;
    }

    private static boolean followed(JsonObject list, int me) {
        return Store.num(list, "owner_id") == me || Store.has(Store.ids(list, "followers"), me);
    }

    private static boolean to_discover(Store store, JsonObject list, int me) {
        return can_see(list, me) && !followed(list, me) && !blocked_either(store, me, Store.num(list, "owner_id"));
    }

    private static JsonObject visible_list(Store store, int id, int me) {
        JsonObject list = store.list(id);
        if (!can_see(list, me)) {
            throw new IllegalStateException("list " + id + " is private");
        }
        return list;
    }

    private static JsonObject own_list(Store store, int id, int me) {
        JsonObject list = store.list(id);
        if (Store.num(list, "owner_id") != me) {
            throw new IllegalStateException("list " + id + " is not the account's own");
        }
        return list;
    }

    private static JsonObject new_list(Store store, int id, int owner, String name) {
        String base = name.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        boolean taken = store.collection("lists").asList().stream().anyMatch(l -> Store.str(l.getAsJsonObject(), "slug").equals(base));
        JsonObject list = new JsonObject();
        list.addProperty("id", id);
        list.addProperty("owner_id", owner);
        list.addProperty("slug", base.isEmpty() ? "list-" + id : taken ? base + "-" + id : base);
        list.addProperty("photo", "");
        list.add("members", new JsonArray());
        list.add("followers", new JsonArray());
        store.collection("lists").add(list);
        return list;
    }

    // an empty photo or name and a null description keep the stored one
    private static void edit(JsonObject list, JsonObject args, String photo, String name, String description, String is_private) {
        if (!Store.str(args, photo).isEmpty()) {
            list.addProperty("photo", Store.str(args, photo));
        }
        if (!Store.str(args, name).isEmpty()) {
            list.addProperty("name", Store.str(args, name));
        }
        if (args.has(description) && !args.get(description).isJsonNull() || !list.has("description")) {
            list.addProperty("description", Store.str(args, description));
        }
        list.addProperty("private", Store.flag(args, is_private));
    }

    static boolean blocked_either(Store store, int me, int other) {
        return Store.has(Store.ids(store.account(me), "blocked"), other) || Store.has(Store.ids(store.account(other), "blocked"), me);
    }

    // the posts an account is shown: none by accounts it blocks or mutes, that block it, or that are deactivated
    static JsonArray visible_posts(Store store, int me, JsonArray post_ids) {
        JsonArray shown = new JsonArray();
        for (JsonElement id : post_ids) {
            int creator = Store.num(store.post(id.getAsInt()), "creator_id");
            if (!blocked_either(store, me, creator) && !Store.has(Store.ids(store.account(me), "muted"), creator)
                    && !Store.flag(store.account(creator), "deactivated")) {
                shown.add(store.post_shape(store.post(id.getAsInt())));
            }
        }
        return shown;
    }
}
