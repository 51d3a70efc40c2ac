/*
 * Shows the current account's ad metrics for today on two panels, Summary and Campaign, switched
 * by a two-tab bar. onCreate binds the views and asks InternetConnection for the ad data, keyed by
 * LocalData's account id. It copies five fields of the response's "today" object into formatted
 * labels. It then wires the back and done controls, the tab switching, and three filter labels
 * that each open their own dialog fragment. The three public methods each take a filter key, send
 * it to the server for the same account and rename the matching label.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brimetro.socialize.dialogfragments.Campaigns_Dialog_Filter_Date_DialogFragment;
import com.brimetro.socialize.dialogfragments.Campaigns_Spends_Dialog_DialogFragment;
import com.brimetro.socialize.dialogfragments.Summary_Dialog_Filter_Date_DialogFragment;
import com.brimetro.socialize.helpers.InternetConnection;
import com.brimetro.socialize.helpers.LocalData;

public class AdsOverviewActivity extends AppCompatActivity {

    private ImageView back_image_view;
    private TextView done_textView;
    private TabLayout tab_layout;

    private ConstraintLayout campaigns_box;
    private TextView campaign_date_filter_textView;
    private TextView campaign_category_textView;

    private ConstraintLayout summary_box;
    private TextView summary_date_filter_textView;

    private TextView impressions_value_textView;
    private TextView engagements_value_textView;
    private TextView spend_value_textView;
    private TextView cost_per_engagement_value_textView;
    private TextView engagement_rate_value_textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Catching the exception matters because getSupportActionBar() returns null when the theme
        // has no action bar, and hide() would then throw before the layout is set. If it throws,
        // the soft input mode is skipped too.
        try{getSupportActionBar().hide();this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}catch (Exception e){}
        setContentView(R.layout.activity_ads_overview);

        back_image_view= findViewById(R.id.back_image_view);
        done_textView= findViewById(R.id.done_textView);

        tab_layout= findViewById(R.id.tab_layout);

        campaigns_box= findViewById(R.id.campaigns_box);
        campaign_date_filter_textView= findViewById(R.id.campaign_date_filter_textView);
        campaign_category_textView= findViewById(R.id.campaign_category_textView);

        summary_box= findViewById(R.id.summary_box);
        summary_date_filter_textView= findViewById(R.id.summary_date_filter_textView);

        impressions_value_textView= findViewById(R.id.impressions_value_textView);
        engagements_value_textView= findViewById(R.id.engagements_value_textView);
        spend_value_textView= findViewById(R.id.spend_value_textView);
        cost_per_engagement_value_textView= findViewById(R.id.cost_per_engagement_value_textView);
        engagement_rate_value_textView= findViewById(R.id.engagement_rate_value_textView);

        // Only the exact string "fail" is treated as failure, and any other reply is parsed as
        // JSON. That JSON must be an object whose "today" member holds impressions, engagements,
        // spend, cost_per_engagement and engagement_rate. If any key is missing, get() returns
        // null and the chained call throws.
        String result= InternetConnection.AdsOverviewActivity__get_ads_data(LocalData.get_account_id());
        // On failure the five value labels keep whatever the layout gives them, and the listeners
        // and tabs below are still set up.
        if (result.equals("fail")){
            Toast.makeText(AdsOverviewActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
        }else{
            JsonObject objectData= new JsonParser().parse(result).getAsJsonObject().get("today").getAsJsonObject();
            String impressions= objectData.get("impressions").getAsString();
            String engagements= objectData.get("engagements").getAsString();
            String spend= objectData.get("spend").getAsString();
            String cost_per_engagement= objectData.get("cost_per_engagement").getAsString();
            String engagement_rate= objectData.get("engagement_rate").getAsString();

            impressions_value_textView.setText(impressions);
            engagements_value_textView.setText(engagements);
            // Money values get a leading "$ " and the rate a trailing " %". For example, spend
            // "12.50" shows as "$ 12.50" and engagement_rate "3.2" as "3.2 %", with no rounding.
            spend_value_textView.setText("$ "+spend);
            cost_per_engagement_value_textView.setText("$ "+cost_per_engagement);
            engagement_rate_value_textView.setText(engagement_rate+" %");
        }

        // The back arrow and the done label both just close the screen through onBackPressed.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        done_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This is set explicitly because adding the first tab to an empty TabLayout selects it
        // before the listener below exists. onTabSelected therefore never runs for the initial
        // Summary tab.
        campaigns_box.setVisibility(View.GONE);
        summary_box.setVisibility(View.VISIBLE);

        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.addTab(tab_layout.newTab().setText("Summary"));
        tab_layout.addTab(tab_layout.newTab().setText("Campaign"));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Positions follow the addTab order above: Summary is 0 and Campaign is 1. Any
                // position other than 1 shows Summary, and exactly one box is visible after each
                // selection.
                if (tab.getPosition() == 1){
                    campaigns_box.setVisibility(View.VISIBLE);
                    summary_box.setVisibility(View.GONE);
                }else{
                    campaigns_box.setVisibility(View.GONE);
                    summary_box.setVisibility(View.VISIBLE);
                }
            }

            // This is empty because onTabSelected already sets both boxes, so leaving or
            // reselecting a tab needs no extra work.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each tap builds a new dialog instance and shows it without a tag.
        campaign_date_filter_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Campaigns_Dialog_Filter_Date_DialogFragment dialog= new Campaigns_Dialog_Filter_Date_DialogFragment();
                dialog.show(getSupportFragmentManager(),null);
            }
        });

        campaign_category_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Campaigns_Spends_Dialog_DialogFragment dialog= new Campaigns_Spends_Dialog_DialogFragment();
                dialog.show(getSupportFragmentManager(),null);
            }
        });

        summary_date_filter_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Summary_Dialog_Filter_Date_DialogFragment dialog= new Summary_Dialog_Filter_Date_DialogFragment();
                dialog.show(getSupportFragmentManager(),null);
            }
        });
    }

    /**
     * Sends the chosen campaign date key with the account id, then relabels
     * campaign_date_filter_textView. Keys are matched exactly: "last_quarter" gives "Last
     * quarter", while a key outside the six listed leaves the label as it was.
     */
    public void campaign_date_choose(String date_mode){
        String result= InternetConnection.Campaigns_Dialog_Filter_Date_DialogFragment__change_filter(
                LocalData.get_account_id(),date_mode
        );
        // Only the toast depends on the result; the reply's content is never read, and the label
        // below changes even after a "fail".
        if (result.equals("fail")){
            Toast.makeText(AdsOverviewActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
        }

        if (date_mode.equals("today")){
            campaign_date_filter_textView.setText("Today");
        }else if (date_mode.equals("yesterday")){
            campaign_date_filter_textView.setText("Yesterday");
        }else if (date_mode.equals("last_7_days")){
            campaign_date_filter_textView.setText("Last 7 days");
        }else if (date_mode.equals("this_quarter")){
            campaign_date_filter_textView.setText("This quarter");
        }else if (date_mode.equals("last_quarter")){
            campaign_date_filter_textView.setText("Last quarter");
        }else if (date_mode.equals("this_year")){
            campaign_date_filter_textView.setText("This year");
        }
    }

    /**
     * Follows the same flow as campaign_date_choose with the same six keys, but goes through the
     * summary call and onto summary_date_filter_textView. The five metric labels filled in
     * onCreate are not refreshed here.
     */
    public void summary_date_choose(String date_mode){
        String result= InternetConnection.Summary_Dialog_Filter_Date_DialogFragment__choose_mode(
                LocalData.get_account_id(),date_mode
        );
        if (result.equals("fail")){
            Toast.makeText(AdsOverviewActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
        }

        if (date_mode.equals("today")){
            summary_date_filter_textView.setText("Today");
        }else if (date_mode.equals("yesterday")){
            summary_date_filter_textView.setText("Yesterday");
        }else if (date_mode.equals("last_7_days")){
            summary_date_filter_textView.setText("Last 7 days");
        }else if (date_mode.equals("this_quarter")){
            summary_date_filter_textView.setText("This quarter");
        }else if (date_mode.equals("last_quarter")){
            summary_date_filter_textView.setText("Last quarter");
        }else if (date_mode.equals("this_year")){
            summary_date_filter_textView.setText("This year");
        }
    }

    /**
     * The argument is a category key for the campaign panel, sent with the account id and shown as
     * a label. For example, "cost_per_engagement" becomes "Cost per engagement".
     */
    public void spend_choose(String spend){
        String result= InternetConnection.Campaigns_Spends_Dialog_DialogFragment__change_filter(LocalData.get_account_id(),spend);
        if (result.equals("fail")){
            Toast.makeText(AdsOverviewActivity.this,"Can't connect to server",Toast.LENGTH_SHORT).show();
        }

        // Keys are matched exactly, so "impression" must be singular here, and an unmatched key
        // leaves the label unchanged.
        if (spend.equals("impression")){
            campaign_category_textView.setText("Impression");
        }else if (spend.equals("engagements")){
            campaign_category_textView.setText("Engagements");
        }else if (spend.equals("spend")){
            campaign_category_textView.setText("Spend");
        }else if (spend.equals("cost_per_engagement")){
            campaign_category_textView.setText("Cost per engagement");
        }else if (spend.equals("engagement_rate")){
            campaign_category_textView.setText("Engagement Rate");
        }
    }
}
