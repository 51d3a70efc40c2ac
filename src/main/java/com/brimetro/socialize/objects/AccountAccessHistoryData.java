/*
 * Holds one access-history entry as public fields, set once by the constructor and read directly
 * by AccountAccessHistoryRecyclerViewAdapter to fill a row's three texts.
 */
package com.brimetro.socialize.objects;

/** One entry of the account's access history. */
public class AccountAccessHistoryData {
    public int id;
    public String app_name;
    public String last_access_date;
    public String ip_address;

    public AccountAccessHistoryData(int id, String app_name, String last_access_date, String ip_address) {
        this.id = id;
        this.app_name = app_name;
        this.last_access_date = last_access_date;
        this.ip_address = ip_address;
    }
}
