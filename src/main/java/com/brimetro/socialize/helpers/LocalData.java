package com.brimetro.socialize.helpers;

/**
 * The signed-in account on this device: the app has one local account, id 1.
 */
public class LocalData {
    public static int get_account_id() {
        return 1;
    }
}
