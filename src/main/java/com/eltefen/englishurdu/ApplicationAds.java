package com.eltefen.englishurdu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

public class ApplicationAds extends Activity {
	
	ImageView appImage;
	ImageView closeButton;
	int appIndex;
	/**
	 * Indexed by appIndex, so its order must match the entries of the AppsURL string array.
	 */
	int appImages[]={R.drawable.image_c,R.drawable.image_d};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
			
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.applicationads_layout);
	
		appImage=findViewById(R.id.ad_imgviw);
		
		closeButton=findViewById(R.id.closebtnView);
		 
		 	// Final so the click listener can read it.
		 	final String pkg[]=getResources().getStringArray(R.array.AppsURL);
		
			 // nextInt(2) gives 0 or 1, so both appImages and AppsURL need at least two entries.
			 appIndex=new Random().nextInt(2);
		
			appImage.setImageResource(appImages[appIndex]);
			
			appImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads the field appIndex at click time, the same value that chose the image.
					goToApps(pkg[appIndex]);				
				}
			});
			
			closeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
	}
	
	/**
	 * Both branches of the pkg check run the same steps, so only appIndex decides which listing is
	 * opened: image 0 opens the first listing and image 1 the second; a toast shows when neither
	 * can be opened.
	 */
	public void goToApps(String pkg){
		if(pkg.equalsIgnoreCase("joltatech")){
			try{
				Intent intent;
				if(appIndex==0){
					intent = new Intent(Intent.ACTION_VIEW);  
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=englishurdu.multimedia.dictionary"));  
					startActivity(intent);
				}else{
					Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=urduenglish.multimedia.dictionary"); 
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,uriUrl); 
					startActivity(launchBrowser);
				}
			} catch (Exception e) {
				Toast.makeText(ApplicationAds.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
			}
		}else{
				
				try{
					Intent intent;
					if(appIndex==0){
					intent = new Intent(Intent.ACTION_VIEW);  
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=englishurdu.multimedia.dictionary"));  
					startActivity(intent);
					}else{
						Uri uriUrl = Uri.parse("https://play.google.com/store/apps/details?id=urduenglish.multimedia.dictionary"); 
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW,uriUrl); 
						startActivity(launchBrowser);
					}
				} catch (Exception e) {
					Toast.makeText(ApplicationAds.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
				}
		}
	}	
}
