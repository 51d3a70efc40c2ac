// Stand-in for the app's backend server (which can't be had): the message methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class MessageHandlers {
    static void register(Map<String, Handler> handlers) {
        handlers.put("MessagePersonWithPersonActivity__get_data_of_the_person", (a, s) -> {
            JsonObject me = s.me(a);
            JsonObject target = s.target(a);
            JsonObject chat = chat_with(s, Store.num(me, "id"), Store.num(target, "id"));
            JsonArray rows = new JsonArray();
            for (JsonElement item : chat == null ? new JsonArray() : Store.ids(chat, "messages")) {
                JsonObject message = item.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.num(message, "id"));
                row.addProperty("type", Store.num(message, "sender_id") == Store.num(me, "id") ? "send_message" : "receive_message");
                row.addProperty("other_person_photo", Store.str(target, "photo"));
                row.addProperty("other_person_name", Store.str(target, "name"));
                row.addProperty("other_person_tag_name", Store.str(target, "tag"));
                row.addProperty("your_photo", Store.str(me, "photo"));
                row.addProperty("your_name", Store.str(me, "name"));
                row.addProperty("your_tag_name", Store.str(me, "tag"));
                row.addProperty("content", Store.str(message, "content"));
                row.addProperty("picture_uri", Store.str(message, "picture_uri"));
                row.addProperty("date_created", Store.str(message, "date_created"));
                rows.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("target_name", Store.str(target, "name"));
            reply.addProperty("target_tag_name", Store.str(target, "tag"));
            reply.addProperty("target_description", Store.str(target, "description"));
            reply.addProperty("how_many_follow", String.valueOf(Store.ids(target, "following").size()));
            reply.addProperty("how_many_followers", String.valueOf(s.followers_of(Store.num(target, "id")).size()));
            reply.addProperty("when_join", Store.str(target, "joined"));
            reply.add("chat_data", rows);
            return reply;
        });
        handlers.put("MessagePersonWithPersonActivity__send_message_data", (a, s) -> {
            int me = Store.num(a, "account_id");
            int target = Store.num(a, "target_user_id");
            if (ListHandlers.blocked_either(s, me, target) || Store.flag(s.account(target), "deactivated")) {
                throw new IllegalStateException("account " + target + " can't be messaged");
            }
            JsonObject chat = chat_with(s, me, target);
            if (chat == null) {
                chat = new JsonObject();
                chat.addProperty("id", s.next_id("chats"));
                Store.add(Store.ids(chat, "members"), me);
                Store.add(Store.ids(chat, "members"), target);
                chat.addProperty("filtered", false);
                chat.addProperty("snooze", "");
                s.collection("chats").add(chat);
            }
            JsonArray messages = Store.ids(chat, "messages");
            JsonObject message = new JsonObject();
            message.addProperty("id", messages.size() == 0 ? 1 : Store.num(messages.get(messages.size() - 1).getAsJsonObject(), "id") + 1);
            message.addProperty("sender_id", me);
            message.addProperty("content", Store.str(a, "message_text"));
            message.addProperty("picture_uri", Store.str(a, "arg4"));
            message.addProperty("date_created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            messages.add(message);
            return null;
        });
        handlers.put("NewMessageActivity__get_contact_list", (a, s) -> {
            int me = Store.num(a, "account_id");
            JsonArray contacts = new JsonArray();
            for (JsonElement item : s.collection("accounts")) {
                int id = Store.num(item.getAsJsonObject(), "id");
                if (id != me && !ListHandlers.blocked_either(s, me, id) && !Store.flag(item.getAsJsonObject(), "deactivated")) {
                    contacts.add(id);
                }
            }
            return Store.data(s.accts(contacts));
        });
        handlers.put("MessageRequestsActivity__show_messages_from_strangers", (a, s) -> {
            int me = Store.num(a, "account_id");
            JsonArray requests = new JsonArray();
            for (JsonObject chat : chats_of(s, me)) {
                JsonObject other = s.account(other_member(chat, me));
                if (!Store.flag(chat, "filtered") && is_request(s, a, chat, other)) {
                    requests.add(chat_row(chat, other, last_message_from(chat, Store.num(other, "id"))));
                }
            }
            return Store.data(requests);
        });
        handlers.put("AdditionalMessagesActivity__get_data", (a, s) -> {
            int me = Store.num(a, "account_id");
            JsonArray conversations = new JsonArray();
            for (JsonObject chat : chats_of(s, me)) {
                JsonArray messages = Store.ids(chat, "messages");
                if (Store.flag(chat, "filtered") && messages.size() > 0) {
                    JsonObject other = s.account(other_member(chat, me));
                    JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
                    JsonObject conversation = new JsonObject();
                    conversation.addProperty("conversation_id", Store.num(chat, "id"));
                    conversation.addProperty("account_name", Store.str(other, "name"));
                    conversation.addProperty("account_tag_name", Store.str(other, "tag"));
                    conversation.addProperty("last_message", Store.str(last, "content"));
                    conversation.addProperty("photo", Store.str(other, "photo"));
                    conversation.addProperty("last_message_date", Store.str(last, "date_created"));
                    conversations.add(conversation);
                }
            }
            return Store.data(conversations);
        });
        handlers.put("SearchMessageActivity__get_messages", (a, s) -> {
            JsonArray partners = new JsonArray();
            chats_of(s, Store.num(a, "account_id")).forEach(chat -> Store.add(partners, other_member(chat, Store.num(a, "account_id"))));
            return Store.data(s.accts(partners));
        });
        handlers.put("ConversationInfoActivity__snooze", (a, s) -> {
            String chosen = Store.str(a, "what_user_choose");
            conversation(s, a).addProperty("snooze", chosen.equals("cancel") ? "" : chosen);
            return null;
        });
        handlers.put("ConversationInfoActivity__block", (a, s) -> {
            Store.add(Store.ids(s.me(a), "blocked"), Store.num(s.target(a), "id"));
            return null;
        });
        handlers.put("ConversationInfoActivity__unblock", (a, s) -> {
            Store.remove(Store.ids(s.me(a), "blocked"), Store.num(a, "target_user_id"));
            return null;
        });
        handlers.put("ConversationInfoActivity__delete_conversation", (a, s) -> {
            s.collection("chats").remove(conversation(s, a));
            return null;
        });
        handlers.put("DirectMessagesSettingsActivity__update_settings", (a, s) -> s.settings(a, "direct_messages")
                .save(a, "receive_message_requests", "show_read_receipts", "quality_filter").reply());
        // the conversations that are neither filtered nor message requests, latest message first
        handlers.put("MessageHomeFragment__get_messages", (a, s) -> {
            int me = Store.num(a, "account_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject chat : chats_of(s, me)) {
                JsonArray messages = Store.ids(chat, "messages");
                JsonObject other = s.account(other_member(chat, me));
                if (!Store.flag(chat, "filtered") && !is_request(s, a, chat, other) && messages.size() > 0) {
                    rows.add(chat_row(chat, other, messages.get(messages.size() - 1).getAsJsonObject()));
                }
            }
            rows.sort(Comparator.comparing((JsonObject row) -> Store.str(row, "date_created")).reversed());
            return Store.data(Store.array(rows));
        });
    }

    private static List<JsonObject> chats_of(Store store, int me) {
        List<JsonObject> chats = new ArrayList<>();
        for (JsonElement item : store.collection("chats")) {
            if (Store.has(Store.ids(item.getAsJsonObject(), "members"), me)) {
                chats.add(item.getAsJsonObject());
            }
        }
        return chats;
    }

    private static JsonObject chat_with(Store store, int me, int other) {
        for (JsonObject chat : chats_of(store, me)) {
            if (other_member(chat, me) == other) {
                return chat;
            }
        }
        return null;
    }

    private static JsonObject conversation(Store store, JsonObject args) {
        JsonObject chat = chat_with(store, Store.num(args, "account_id"), Store.num(args, "target_user_id"));
        if (chat == null) {
            throw new NoSuchElementException("no conversation with " + Store.num(args, "target_user_id"));
        }
        return chat;
    }

    private static int other_member(JsonObject chat, int me) {
        for (JsonElement id : Store.ids(chat, "members")) {
            if (id.getAsInt() != me) {
                return id.getAsInt();
            }
        }
        return me;
    }

    // a conversation the caller has not accepted: the other member, whom the caller doesn't follow, has written in it
    private static boolean is_request(Store store, JsonObject args, JsonObject chat, JsonObject other) {
        return !Store.has(Store.ids(store.me(args), "following"), Store.num(other, "id")) && last_message_from(chat, Store.num(other, "id")) != null;
    }

    // a row of the conversation lists: the chat, the other member and the message shown
    private static JsonObject chat_row(JsonObject chat, JsonObject other, JsonObject message) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.num(chat, "id"));
        row.addProperty("name", Store.str(other, "name"));
        row.addProperty("tag_name", Store.str(other, "tag"));
        row.addProperty("content", Store.str(message, "content"));
        row.addProperty("photo", Store.str(other, "photo"));
        row.addProperty("date_created", Store.str(message, "date_created"));
        return row;
    }

    private static JsonObject last_message_from(JsonObject chat, int sender) {
        JsonObject last = null;
        for (JsonElement message : Store.ids(chat, "messages")) {
            if (Store.num(message.getAsJsonObject(), "sender_id") == sender) {
                last = message.getAsJsonObject();
            }
        }
        return last;
    }
}
