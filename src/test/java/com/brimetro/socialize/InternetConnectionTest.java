/*
 * Calls the static InternetConnection helpers against the TestServer rule, where the string "fail"
 * marks a failed request. One test runs register, login and password check through a working
 * server. The other points the "socialize.server" system property at a port where nothing listens
 * and expects "fail".
 */
package com.brimetro.socialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.brimetro.socialize.helpers.InternetConnection;

import org.junit.Rule;
import org.junit.Test;

import java.net.ServerSocket;

public class InternetConnectionTest {
    @Rule public TestServer server = new TestServer();

    @Test
    public void register_login_and_password_round_trip() {
        assertNotEquals("fail", InternetConnection.RegisterAccountActivity__register_account("Dana", "dana@example.com", "2000-1-2"));
        assertNotEquals("fail", InternetConnection.LoginActivity__login("dana@example.com"));
        // Account 1 with "sam-secret-1" is expected to pass, and the same id with "wrong" must
        // give "fail", so the server really compares the password.
        assertNotEquals("fail", InternetConnection.EnterYourPasswordActivity__check_password(1, "sam-secret-1"));
        assertEquals("fail", InternetConnection.EnterYourPasswordActivity__check_password(1, "wrong"));
    }

    @Test
    public void fail_when_nothing_listens() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port, and closing the socket at the end of the
        // try leaves that port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("socialize.server", "http://localhost:" + port + "/");
        assertEquals("fail", InternetConnection.LoginActivity__login("dana@example.com"));
    }
}
