// Stand-in for the app's backend server (which can't be had): one server method.
package stubserver;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface Handler {
    // args: the JSON object the app posted; the reply is the body's top-level object (null replies {}); a throw replies HTTP 500
    JsonObject handle(JsonObject args, Store store);
}
