/*
 * Shows an about screen with no title bar, puts the installed version name into a label, and wires
 * three links. The store-search and rate buttons each try a market: URI first and fall back to an
 * https URL, showing a toast only if both launches throw. The support text opens an app chooser
 * for a send intent with a preset recipient.
 */
package com.eltefen.englishurdu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class AboutActivity extends Activity {
	Button rateThisApp;
	Button moreApps;
	TextView support;
	TextView name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the framework throws if a window feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_activity);
		moreApps = findViewById(R.id.txt_moreapps);
		moreApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);  
					marketIntent.setData(Uri.parse("market://search?q=ExampleDev"));  
					startActivity(marketIntent);
					} catch (Exception e) {
						try{
							Uri uriUrl = Uri.parse("https://market.android.com/search?q=ExampleDev"); 
							Intent launchBrowser = new Intent(Intent.ACTION_VIEW,uriUrl); 
							startActivity(launchBrowser);
						} catch (Exception e1) {
							Toast.makeText(AboutActivity.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
						}
					}
			}
		});
		name = findViewById(R.id.TextName);
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// The label keeps its layout text if the package lookup throws, since the exception is
			// only printed.
			name.setText("Urdu Dictionary Free v:" + packageInfo.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		rateThisApp = findViewById(R.id.txt_rateapp);
		rateThisApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=com.jt.UDictionary_full"));
						startActivity(intent);
				}catch(Exception e){
					try{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://market.android.com/details?id=com.jt.UDictionary_full"));
						startActivity(intent);
					}catch(Exception e1){
						Toast.makeText(AboutActivity.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		support = findViewById(R.id.about_TextView03);
		support.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);  
				 emailIntent.setType("plain/text");  
				 String recipient= "support@mail.example";
				 // EXTRA_EMAIL expects a String array of recipients, hence the one-element array.
				 emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { recipient});  
				 // createChooser lets the user pick the sending app under the given title, rather
				 // than going straight to a default.
				 AboutActivity.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));  
			}
		});

		
	}	
}
