/*
 * Hosts a WebView in a screen whose only wired control is a back arrow that runs the default back
 * handling.
 */
package com.brimetro.socialize;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class WebBrowserActivity extends AppCompatActivity {
    
    private ImageView back_image_view;
    private WebView webview;
    
    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // A null action bar makes hide() throw; the catch absorbs it, and the soft-input mode is
        // then left unset.
        try {getSupportActionBar().hide(); getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);}catch(Exception e ){}
        setContentView(R.layout.activity_web_browser);
        
        back_image_view = (ImageView) findViewById(R.id.back_image_view);
        webview = (WebView) findViewById(R.id.webview);
        
        // Back ends this screen rather than stepping back through the WebView's page history.
        back_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                onBackPressed();
            }
        });
    }
}
