/*
 * Shows a WebView that opens a web translation page for the text passed in the "TEXT" extra, with
 * Korean as source and English as target, and then loads the banner ad through ADHelper.runAD. The
 * action bar's up arrow returns to the previous screen.
 */
package com.rallevio.koreanbasic;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.koreanbasic.helper.ADHelper;

import java.net.URLEncoder;

public class TranslateAct extends AppCompatActivity {

	WebView wvWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translate);

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF081F2F));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String text = getIntent().getStringExtra("TEXT");

		wvWeb = findViewById(R.id.wv_web);
		wvWeb.getSettings().setLoadWithOverviewMode(true);
		wvWeb.getSettings().setBuiltInZoomControls(false);
		// Initial scale 1, together with overview mode and a wide viewport, opens the page zoomed
		// out to the full width of the screen.
		wvWeb.setInitialScale(1);
		wvWeb.getSettings().setLoadWithOverviewMode(true);
		wvWeb.getSettings().setUseWideViewPort(true);
		wvWeb.getSettings().setJavaScriptEnabled(true);
		// Both overrides only call the superclass, but setting a client is enough to keep links
		// loading inside this WebView instead of handing them to another app.
		wvWeb.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});

		try {
			// The text is URL-encoded so spaces and Hangul survive inside the page address; any
			// exception while building or loading the address only shows the toast.
			String translateUrl = "https://translate.google.co.kr/#view=home&op=translate&sl=ko&tl=en&text=" + URLEncoder.encode(text);
			wvWeb.loadUrl(translateUrl);

		} catch (Exception e) {
			Toast.makeText(this, "Not work to translate Korean.", Toast.LENGTH_LONG).show();
		}

		// This must run after setContentView, because the ad view is looked up in this layout.
		ADHelper.runAD(this);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Goes back for the up arrow, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
