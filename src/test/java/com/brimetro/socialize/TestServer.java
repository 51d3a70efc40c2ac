// Starts the stand-in for the app's backend server (which can't be had) for a test: use as @Rule public TestServer server = new TestServer();
package com.brimetro.socialize;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;
import stubserver.Store;

public class TestServer extends ExternalResource {
    private StubServer server;

    // a fresh server (fresh data from data.json) on a free port, which the app's InternetConnection then calls
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("socialize.server", "http://localhost:" + server.port() + "/");
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = start();
    }

    @Override
    protected void after() {
        Screens.close_all();
        server.stop();
    }

    public Store store() {
        return server.store();
    }

    // a settings group of the signed-in account (1)
    public Store.Settings settings(String group) {
        return store().settings(1, group);
    }

    public JsonObject last(String collection) {
        JsonArray items = store().collection(collection);
        return items.get(items.size() - 1).getAsJsonObject();
    }
}
