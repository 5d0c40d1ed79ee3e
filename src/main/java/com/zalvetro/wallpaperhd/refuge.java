/*
 * Shows a close button and eight app tiles whose texts and ids come from the "accounts"
 * preferences; tapping a tile opens its id through openListing. On creation it stores its own
 * marker under "tiff" and, when daily caps, "hazards", "junior" and the frequency check allow,
 * loads and shows an ad for its placement. The options menu has a share action sending this app's
 * web listing link.
 */
package com.zalvetro.wallpaperhd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class refuge extends Activity {
    /**
     * Read once in onCreate; openListing and the share action use these copies.
     */
    String storeAppPackage,shareMimeType,webListingPrefix,storeLinkPrefix;
    String moreAppsPlacement, empty,moreAppsMarker;
    SharedPreferences prefs;
    /**
     * Finishes the screen; the View parameter gives it the signature layout click handlers need.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.objection);
        Button closeButton = findViewById(R.id.cramer);
        closeButton.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){finish();
        }});
        prefs = getSharedPreferences("accounts", MODE_PRIVATE);
        // Default for every lookup, so any missing key yields the empty string.
        empty="";

        moreAppsMarker=prefs.getString("political", empty);
        moreAppsPlacement=prefs.getString("erect", empty);
        storeLinkPrefix=prefs.getString("suny", empty);
        webListingPrefix=prefs.getString("chronology", empty);
        storeAppPackage=prefs.getString("memory", empty);
        shareMimeType=prefs.getString("raghav", empty);

        // This marker is not one of the three oregon's onResume accepts unless the stored values
        // coincide.
        prefs.edit().putString("tiff", moreAppsMarker).apply();
        ((TextView)findViewById(R.id.affiliates)).setText(prefs.getString("alliance", empty));
        ((TextView)findViewById(R.id.benchmarks)).setText(prefs.getString("showdown", empty));
        ImageView appIcon1=findViewById(R.id.sierra);
        ((TextView)findViewById(R.id.topps)).setText(prefs.getString("painting", empty));
        // The id is read when the tile is tapped, so a value stored after onCreate is used.
        appIcon1.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {openListing(refuge.this,  prefs.getString("achal", empty));}});
        ((TextView)findViewById(R.id.blanc)).setText(prefs.getString("navroz", empty));
        ImageView appIcon2=findViewById(R.id.reproduce);
        ((TextView)findViewById(R.id.fragrances)).setText(prefs.getString("painting", empty));
        appIcon2.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {
            openListing(refuge.this,  prefs.getString("budget", empty));}});
        ((TextView)findViewById(R.id.flea)).setText(prefs.getString("checking", empty));
        ImageView appIcon3=findViewById(R.id.overview);
        ((TextView)findViewById(R.id.elliot)).setText(prefs.getString("painting", empty));
        appIcon3.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {openListing(refuge.this,  prefs.getString("angelina", empty));}});
        ((TextView)findViewById(R.id.monks)).setText(prefs.getString("yuvaraj", empty));
        ImageView appIcon4=findViewById(R.id.lokranjan);
        ((TextView)findViewById(R.id.launch)).setText(prefs.getString("painting", empty));
        appIcon4.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {openListing(refuge.this,  prefs.getString("dakshi", empty));}});
        ((TextView)findViewById(R.id.sharper)).setText(prefs.getString("mortal", empty));
        ImageView appIcon5=findViewById(R.id.hiding);
        ((TextView)findViewById(R.id.purposes)).setText(prefs.getString("painting", empty));
        appIcon5.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {openListing(refuge.this,  prefs.getString("camcorder", empty));}});
        ((TextView)findViewById(R.id.aligned)).setText(prefs.getString("founder", empty));
        ImageView appIcon6=findViewById(R.id.leap);
        ((TextView)findViewById(R.id.stamp)).setText(prefs.getString("painting", empty));
        appIcon6.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {openListing(refuge.this,  prefs.getString("diner", empty));}});
        ((TextView)findViewById(R.id.joseph)).setText(prefs.getString("picture", empty));
        ImageView appIcon7=findViewById(R.id.brave);
        ((TextView)findViewById(R.id.scripts)).setText(prefs.getString("painting", empty));
        appIcon7.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {openListing(refuge.this,  prefs.getString("circus", empty));}});
        ((TextView)findViewById(R.id.publishes)).setText(prefs.getString("latent", empty));
        ImageView appIcon8=findViewById(R.id.durable);
        ((TextView)findViewById(R.id.digging)).setText(prefs.getString("painting", empty));
        appIcon8.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {openListing(refuge.this,  prefs.getString("fraternity", empty));}});
        RelativeLayout mainLayout=findViewById(R.id.mainLL);
        mainLayout.setBackgroundColor(Color.BLACK);
        // Gson returns null for an empty string, so a missing "person" entry makes the next line
        // throw NullPointerException.
        Profile person=(new Gson().fromJson(prefs.getString("person", empty), Profile.class));
        if (person.thirds41 ==null) person.thirds41 ="";
        AdHelper.init(this);
        AdRecord record = new AdRecord(person.thirds41);
        // Same five checks oregon uses for its immediate ad, applied to moreAppsPlacement with the
        // thirds41 record.
        if (AdHelper.shownToday(this, moreAppsPlacement)<record.maxShowsPerDay
                && AdHelper.clickedToday(this,moreAppsPlacement)<record.maxClicksPerDay
                && prefs.getLong("hazards",0)<1 && prefs.getBoolean("junior",false)
                && AdHelper.frequencyAllows(this,moreAppsPlacement, record.firstCount, record.skip, record.limit))         {
            AdHelper.setNetwork(record.network);AdHelper.loadAndShow(record.unitId, this, record.countdown,moreAppsPlacement);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rushing, menu);return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Shares webListingPrefix plus this app's package name as text, typed with the
            // "raghav" string.
            intent.putExtra(Intent.EXTRA_TEXT, webListingPrefix+getPackageName());
            intent.setType(shareMimeType);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the link in the installed app whose package is stored as "memory",
     * otherwise falls back to the plain web link.
     * */
    public void openListing(Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix+id));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent,  0);
        // Only the first resolver matching storeAppPackage is used; an empty resolver list also
        // falls through to the web link.
        boolean found=false; if(appList.size() > 0) { for (ResolveInfo info : appList)
        {if(info.activityInfo.applicationInfo.packageName.equals(storeAppPackage))
        {found=true;ActivityInfo activity = info.activityInfo;ComponentName component = new ComponentName(activity.applicationInfo.packageName, activity.name);
            // NEW_TASK lets a non-activity Context start it; the other two keep the store screen
            // out of recents and clear activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(component);context.startActivity(intent); break;}}} if (!found)
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webListingPrefix + id)));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdHelper, and super is not called.
        AdHelper.handleActivityResult(requestCode, resultCode, data);}
}
