// Stand-in for the app's backend server (which can't be had): the account and security settings methods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

public class AccountSettingsHandlers {
    static void register(Map<String, Handler> handlers) {
        handlers.put("AccountInformationActivity__get_data", (args, store) -> {
            JsonObject account = store.me(args);
            JsonObject country = country(store, Store.str(account, "country"));
            JsonObject reply = new JsonObject();
            reply.addProperty("username_value", Store.str(account, "tag"));
            reply.addProperty("phone_value", Store.str(account, "phone"));
            reply.addProperty("email_value", Store.str(account, "email"));
            reply.addProperty("country_value", country == null ? "" : Store.str(country, "name"));
            return reply;
        });
        handlers.put("AccountInformationActivity__logout", (args, store) -> {
            for (JsonObject session : store.owned("sessions", args)) {
                if (Store.flag(session, "active")) {
                    session.addProperty("active", false);
                    session.addProperty("date", LocalDate.now().toString());
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("success_or_fail", "success");
            return reply;
        });
        handlers.put("ChangeUsernameActivity__change_username", (args, store) -> {
            String tag = Store.tag_of(Store.str(args, "new_username"));
            store.me(args).addProperty("tag", free(store, args, tag.length() > 1 && !tag.contains(" ") ? tag : ""));
            return null;
        });
        handlers.put("ChangePhoneActivity__change_phone", (args, store) -> {
            String number = Store.str(args, "new_phone_number").replaceAll("[ -]", "");
            String phone = number.startsWith("+") ? number : Store.str(args, "country_code") + number.replaceFirst("^0", "");
            store.me(args).addProperty("phone", free(store, args, number.matches("\\+?[0-9]+") ? phone : ""));
            store.settings(args, "phone").save(args, "check_box");
            return null;
        });
        handlers.put("ChangeEmailActivity__new_email_address", (args, store) -> {
            String email = Store.str(args, "new_email").trim();
            store.me(args).addProperty("email", free(store, args, email.contains("@") ? email : ""));
            store.settings(args, "email").save(args, "check_box");
            return null;
        });
        handlers.put("SelectACountryActivity__get_country", (args, store) -> Store.data(store.collection("countries")));
        handlers.put("General__update_country_data", (args, store) -> {
            if (country(store, Store.str(args, "slug")) == null) {
                throw new IllegalArgumentException("no such country");
            }
            store.me(args).addProperty("country", Store.str(args, "slug"));
            return null;
        });
        handlers.put("UpdatePasswordActivity__update_password", (args, store) -> {
            JsonObject account = store.me(args);
            String new_password = Store.str(args, "new_password");
            if (!Store.str(account, "password").equals(Store.str(args, "current_password"))
                    || new_password.trim().isEmpty() || !new_password.equals(Store.str(args, "confirm_password"))) {
                throw new IllegalArgumentException("wrong current password or new password not confirmed");
            }
            account.addProperty("password", new_password);
            return null;
        });
        handlers.put("DeactivateAccountActivity__deactivate_account", (args, store) -> {
            store.me(args).addProperty("deactivated", true);
            return null;
        });
        handlers.put("DownloadArchiveOfYourDataActivity__download_data", (args, store) -> {
            JsonObject request = new JsonObject();
            request.addProperty("id", store.next_id("archive_requests"));
            request.addProperty("account_id", Store.num(args, "account_id"));
            request.addProperty("email", Store.str(store.me(args), "email"));
            request.addProperty("date", LocalDate.now().toString());
            store.collection("archive_requests").add(request);
            return null;
        });
        handlers.put("SettingsSecurityActivity__get_data", (args, store) -> store.settings(args, "security").reply("password_reset_protection"));
        handlers.put("SettingsSecurityActivity__update_settings", (args, store) -> store.settings(args, "security").save(args).reply());
        handlers.put("SettingsTwoFactorAuthenticationActivity__get_settings", (args, store) -> store.settings(args, "two_factor")
                .reply("text_message_switch=text_message", "authentication_app_switch=authentication_app", "security_key_switch=security_key"));
        handlers.put("SettingsTwoFactorAuthenticationActivity__update_settings", (args, store) -> store.settings(args, "two_factor").save(args).reply());
        handlers.put("SettingsConnectedAppsActivity__get_connected_apps", (args, store) -> Store.data(Store.array(store.owned("apps", args))));
        handlers.put("SettingsOneAppActivity__get_data", (args, store) -> {
            JsonObject app = store.find("apps", Store.num(args, "app_connection_id"));
            if (Store.num(app, "account_id") != Store.num(args, "account_id")) {
                throw new IllegalArgumentException("not this account's app");
            }
            return app;
        });
        handlers.put("SettingsSessionsActivity__get_data", (args, store) -> {
            JsonObject reply = new JsonObject();
            reply.add("data_1", new JsonArray());
            reply.add("data_2", new JsonArray());
            for (JsonObject session : store.owned("sessions", args)) {
                reply.getAsJsonArray(Store.flag(session, "active") ? "data_1" : "data_2").add(session);
            }
            return reply;
        });
        handlers.put("SettingsOneSessionActivity__get_data", (args, store) -> {
            JsonObject session = store.session(Store.num(args, "session_id"));
            if (Store.num(session, "account_id") != Store.num(args, "account_id")) {
                throw new IllegalArgumentException("not this account's session");
            }
            return session;
        });
        // logs out the account's session session_id, or with 0 every one but the current (active) one
        handlers.put("LogoutDeviceShown_DialogFragment__log_out", (args, store) -> {
            int session_id = Store.num(args, "session_id");
            for (JsonObject session : store.owned("sessions", args)) {
                if (session_id == 0 ? !Store.flag(session, "active") : Store.num(session, "id") == session_id) {
                    store.collection("sessions").remove(session);
                }
            }
            return null;
        });
        handlers.put("SettingsAccountAccessHistoryActivity__get_data", (args, store) -> Store.data(Store.array(store.owned("access_history", args))));
        handlers.put("SettingsLoggedInDevicesAndAppsActivity__get_data", (args, store) -> {
            String last_app = "";
            String last_date = "";
            for (JsonObject access : store.owned("access_history", args)) {
                if (Store.str(access, "last_access_date").compareTo(last_date) > 0) {
                    last_date = Store.str(access, "last_access_date");
                    last_app = Store.str(access, "app_name");
                }
            }
            int browsers = 0;
            int mobiles = 0;
            for (JsonObject session : store.owned("sessions", args)) {
                if (Store.str(session, "device_type").equals("desktop")) {
                    browsers++;
                } else {
                    mobiles++;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("last_active_app", last_app);
            reply.addProperty("how_many_browsers", String.valueOf(browsers));
            reply.addProperty("how_many_mobile_device", String.valueOf(mobiles));
            return reply;
        });
    }

    private static JsonObject country(Store store, String slug) {
        for (JsonElement item : store.collection("countries")) {
            if (Store.str(item.getAsJsonObject(), "slug").equals(slug)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // the username, phone or email if it is valid ("" = not) and no other account has it; else refuses the call
    private static String free(Store store, JsonObject args, String contact) {
        JsonObject holder = store.account_by_contact(contact);
        if (contact.isEmpty() || (holder != null && holder != store.me(args))) {
            throw new IllegalArgumentException("invalid or taken: " + contact);
        }
        return contact;
    }
}
