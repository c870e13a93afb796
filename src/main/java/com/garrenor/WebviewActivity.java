/*
 * Shows an HTML page bundled in the app's assets inside a WebView with JavaScript enabled, loading
 * the fixed path once when the screen is created.
 */
package com.garrenor;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebviewActivity extends AppCompatActivity {

    WebView web;
    private String urlcapitulo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        
        urlcapitulo="file:///android_asset/html_file.html"; // path where your html file placed.
        web=findViewById(R.id.webkit);
       web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBuiltInZoomControls(true);
        // This later call overrides the one above, so built-in zoom controls end up off.
        web.getSettings().setBuiltInZoomControls(false);
        web.loadUrl(urlcapitulo);
    }
}
