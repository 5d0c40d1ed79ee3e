/*
 * Shows a prompt screen with a rate button, a next button and a close button, whose texts and
 * behaviour come from strings and counters in the "accounts" preferences. onCreate reads those
 * settings and picks one of two headings. It may also hide the next button, centre the rate
 * button, and show or preload an ad through AdHelper for the two follow-up placements. Screens
 * opened from here store a marker string under "tiff", and onResume compares it with three known
 * markers, finishing the activity when none matches. The rate button opens this app's store
 * listing, a link built from stored strings, or the refuge activity; the next button shows a
 * preloaded ad or closes.
 */
package com.zalvetro.wallpaperhd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class oregon extends Activity {
    Button rateButton, nextButton;
    /**
     * Setting strings read once in onCreate from the "accounts" preferences; any absent key yields
     * the empty string.
     */
    String developerLinkPrefix, adShownMarker, developerLinkMarker, webListingPrefix, totalPlacement,
            followUpPreloadPlacement, storeAppPackage, followUpPlacement, linkAlways, countdownMarker, followUpMarker,
            linkOnEvenCounts, defaultLinkFlags, storeLinkPrefix, singleButtonSetting;
    /**
     * Counters loaded from long preferences in onCreate; rateClicks and singleButtonCount are also
     * bumped in memory after each stored increment, so later checks in this instance see the new
     * value without rereading.
     */
    long saves, totalSaves, totalSets, resumeCount, rateClicks, sets, singleButtonCount;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * Flags added to the developer-link intent, parsed in onCreate from "dessert" or, when that
     * key is absent, from the "branding" string.
     */
    int linkFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on creation so the first onResume, which always follows onCreate, is counted as 1
        // and not treated as a return.
        resumeCount = 0;
        prefs = getSharedPreferences("accounts", MODE_PRIVATE);
        followUpMarker =prefs.getString("croydon",   "");
        followUpPlacement=prefs.getString("snorkeling",   "");
        followUpPreloadPlacement=prefs.getString("yuan",           "");
        countdownMarker=prefs.getString("mother",  "");
        adShownMarker=prefs.getString("inhibit",   "");
        developerLinkMarker=prefs.getString("acchindra",  "");
        totalPlacement=prefs.getString("kawasaki","");
        linkOnEvenCounts=prefs.getString("welcome","");
        linkAlways=prefs.getString("autocad","");
        storeAppPackage=prefs.getString("memory","");
        storeLinkPrefix=prefs.getString("suny","");
        webListingPrefix=prefs.getString("chronology","");
        developerLinkPrefix=prefs.getString("settings","");
        defaultLinkFlags=prefs.getString("branding","");
        singleButtonSetting=prefs.getString("comprise","");
        // Integer.parseInt throws NumberFormatException when the chosen string is not a number,
        // including when both "dessert" and "branding" are absent and the fallback is the empty
        // string.
        linkFlags=Integer.parseInt(prefs.getString("dessert",defaultLinkFlags));
        // Starts from this screen's own marker, so a later onResume only keeps the screen if
        // another screen wrote a different recognised marker.
        prefs.edit().putString("tiff", followUpMarker).apply();
        // Gson returns null for an empty string, so a missing "person" entry makes the following
        // field reads throw NullPointerException.
        Profile person=(new Gson().fromJson(prefs.getString("person",""), Profile.class));
        sets =prefs.getLong("banjo",0);
        saves=prefs.getLong("mobile",0);
        totalSets=prefs.getLong("stylesheet",0);
        totalSaves =prefs.getLong("raped",0);
        rateClicks=prefs.getLong("hazards",0);
        singleButtonCount=prefs.getLong("federation",0);
        setContentView(R.layout.peaks);
        rateButton=findViewById(R.id.globe);
        rateButton.setText(prefs.getString("sale",""));
        nextButton=findViewById(R.id.expressing);
        nextButton.setText(prefs.getString("herbert",""));
        rateButton.setOnClickListener(new RateListener(this));
        nextButton.setOnClickListener(new NextListener(this));
        Button closeButton=findViewById(R.id.advocate);
        RatingBar rating=findViewById(R.id.mckinney);
        // Hidden by default; only the branch that shows the "urge" heading makes it visible.
        rating.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseListener(this));
        // Defaulting to empty means AdRecord is always given a non-null string.
        if (person.thirds31==null) person.thirds31="";
        AdHelper.init(this);
        AdRecord record = new AdRecord(person.thirds31);
        boolean immediateAllowed= false;
        // An immediate ad needs all five: today's shows and clicks for followUpPlacement below the
        // record's daily caps, no stored rate click, "junior" set, and frequencyAllows agreeing
        // with firstCount, skip and limit.
        if (AdHelper.shownToday(this,followUpPlacement)<record.maxShowsPerDay
                && AdHelper.clickedToday(this,followUpPlacement)<record.maxClicksPerDay
                && prefs.getLong("hazards",0)<1 &&  prefs.getBoolean("junior",false)
                && AdHelper.frequencyAllows(this,followUpPlacement, record.firstCount, record.skip, record.limit))  immediateAllowed= true;
        // The "claiming" heading is used when the total placement was shown today, an immediate ad
        // is due, a rate click exists, or the single-button layout was used five or more times.
        // Example: nothing shown, no ad due, rateClicks 0 and singleButtonCount 4 gives the "urge"
        // heading and the rating bar.
        if (AdHelper.shownToday(this,totalPlacement)!=0
                || immediateAllowed || rateClicks>=1 || singleButtonCount>=5){
            ((TextView)findViewById(R.id.autonomy)).setText(prefs.getString("claiming",""));
        }else {
            ((TextView)findViewById(R.id.autonomy)).setText(prefs.getString("urge",""));
            rating.setVisibility(View.VISIBLE);
            person=(new Gson().fromJson(prefs.getString("person",""), Profile.class));
            if (person.thirds32==null) person.thirds32="";
            new AdRecord(person.thirds32);
            // && binds tighter than ||, so the single-button layout is chosen either when all
            // three left conditions hold, or when totalSets plus totalSaves exceeds 15 and sets
            // plus saves exceeds 1. Example: totals 10 and 6, counts 1 and 1 give 16 and 2, taking
            // the right side.
            if ((!prefs.getBoolean("junior",false) || AdHelper.shownToday(this,totalPlacement)==0)
                    && (sets+saves)>person.ajitesh && person.jalil.equals(singleButtonSetting)
                    || ((totalSets+totalSaves)>15 && (sets+saves)>1)){
                findViewById(R.id.expressing).setVisibility(View.GONE);
                Button globe=findViewById(R.id.globe);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)globe.getLayoutParams();
                // Clearing any right alignment before adding CENTER_IN_PARENT lets the rate button
                // sit centred in the space left by the hidden next button.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                globe.setLayoutParams(layoutParams);
                editor=prefs.edit();
                // Stored count of single-button displays; once it reaches 5, this screen uses the
                // "claiming" heading and RateListener stops offering the store listing.
                editor.putLong("federation", prefs.getLong("federation",0)+1);
                editor.apply();
                prefs=getSharedPreferences("accounts", MODE_PRIVATE);
                // Keeps the in-memory copy in step with the stored value, since RateListener reads
                // the field rather than the preference.
                singleButtonCount++;
            }
        }
        ((TextView)findViewById(R.id.banana)).setText(prefs.getString("lying",""));
        ((TextView)findViewById(R.id.hosts)).setText(prefs.getString("mails",""));

        // The ad uses the record built from thirds31, because the thirds32 record in the branch
        // above is not assigned to record.
        if (immediateAllowed){
            AdHelper.setNetwork(record.network);
            AdHelper.loadAndShow(record.unitId, this,record.countdown,followUpPlacement);
        }
        if (person.thirds32==null) person.thirds32="";
        // The preload uses a record from thirds32 and, unlike the immediate ad, has no
        // frequencyAllows check.
        record = new AdRecord(person.thirds32);
        boolean preloadAllowed= false;
        if (AdHelper.shownToday(this,followUpPreloadPlacement)<record.maxShowsPerDay
                && AdHelper.clickedToday(this,followUpPreloadPlacement)<record.maxClicksPerDay
                && prefs.getLong("hazards",0)<1 && prefs.getBoolean("junior",false))  preloadAllowed= true;
        if (preloadAllowed){
            AdHelper.setNetwork(record.network);
            AdHelper.preload(record.unitId, this,followUpPreloadPlacement);}
    }

    @Override
    protected void onDestroy() {
        // Leaves followUpMarker stored when this screen goes away, so a stale marker from another
        // screen is not left behind.
        getSharedPreferences("accounts", MODE_PRIVATE).edit().putString("tiff", followUpMarker).apply();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate; from the second on, the activity stays only if "tiff"
        // holds countdownMarker or followUpMarker, or holds adShownMarker while
        // AdHelper.shownPlacement is one of the two follow-up placements.
        resumeCount++;
        boolean inner=false;
        if (resumeCount>1){ // resumed again: stay only when coming back from one of the expected screens

            if (resumeCount>1){
                if (getSharedPreferences("accounts", MODE_PRIVATE).getString("tiff","").equals(countdownMarker)) inner=true;
                else {
                    if (getSharedPreferences("accounts", MODE_PRIVATE).getString("tiff","").equals(adShownMarker)) {
                        if (AdHelper.shownPlacement.equals(followUpPlacement)) inner=true;
                        else inner = AdHelper.shownPlacement.equals(followUpPreloadPlacement);
                    }
                    else if (getSharedPreferences("accounts", MODE_PRIVATE).getString("tiff","").equals(followUpMarker)) inner=true;
                }
            }else inner =false;
            // On an accepted return the follow-up preload is refreshed: a ready preload for
            // another placement is released and replaced, a missing one is requested, and a ready
            // one for followUpPreloadPlacement is kept.
            if (inner ){
                Profile person=(new Gson().fromJson(prefs.getString("person",""), Profile.class));
                if (person.thirds32==null) person.thirds32="";
                AdRecord record = new AdRecord(person.thirds32);
                boolean preloadAllowed= false;
                if (AdHelper.shownToday(this,followUpPreloadPlacement)<record.maxShowsPerDay
                        && AdHelper.clickedToday(this,followUpPreloadPlacement)<record.maxClicksPerDay
                        && prefs.getLong("hazards",0)<1 && prefs.getBoolean("junior",false))  preloadAllowed= true;

                if (preloadAllowed){
                    if(AdHelper.isPreloadReady(this)){if (!AdHelper.preloadPlacement.equals(followUpPreloadPlacement)){AdHelper.release(this);AdHelper.setNetwork(record.network);AdHelper.preload(record.unitId, this, followUpPreloadPlacement);}}
                    else{AdHelper.setNetwork(record.network);AdHelper.preload(record.unitId, this,followUpPreloadPlacement);}}
            }
            // Both branches reset the marker to followUpMarker, so each later resume needs a fresh
            // marker written by the screen it returns from.
            if(!(inner)) {// not coming back from an expected screen: close
                getSharedPreferences("accounts", MODE_PRIVATE).edit().putString("tiff", followUpMarker).apply();
                finish();
            }else {getSharedPreferences("accounts", MODE_PRIVATE).edit().putString("tiff", followUpMarker).apply();}
        }}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdHelper, and super is not called.
        AdHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a view intent from storeLinkPrefix plus query and launches the first resolver whose
     * package equals storeAppPackage, in a new task, out of recents, with CLEAR_TOP. With no such
     * resolver, or none at all, the webListingPrefix link opens with a plain view intent, which
     * throws ActivityNotFoundException if nothing handles it.
     */
    public void openListing(Context context, String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix+query));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent,  0);
        boolean found=false;
        if(appList.size() > 0) {
            for (ResolveInfo info : appList){
                if(info.activityInfo.applicationInfo.packageName.equals(storeAppPackage))
                {found=true;
                    ActivityInfo activity = info.activityInfo;
                    ComponentName component = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(component);
                    context.startActivity(intent);
                    break;}
            }

        }
        if (!found) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webListingPrefix+query)));
    }

    class RateListener implements View.OnClickListener {

        final oregon screen;
        /**
         * Parsed once when the listener is built in onCreate, so later changes to "person" are not
         * seen by clicks.
         */
        Profile profile =  (new Gson().fromJson(prefs.getString("person",""), Profile.class));
        RateListener(oregon activity){
            screen=activity;
        }

        @Override
        public void onClick(View view) {
            boolean rateAllowed= false;
            // The store listing is offered only while the total placement has not been shown
            // today, no rate click is counted and the single-button count is under 5.
            if (AdHelper.shownToday(screen,totalPlacement)==0
                    && screen.rateClicks<1 &&
                    screen.singleButtonCount<5
                    ) rateAllowed = true;
            if (rateAllowed) {
                try {

                    // After the listing opens, the click is stored under "hazards"; any nonzero
                    // value there fails every ad check in these screens.
                    openListing(screen,screen.getPackageName());
                    screen.editor = screen.prefs.edit();
                    screen.editor.putLong("hazards", screen.prefs.getLong("hazards", 0) + 1);
                    screen.editor.apply();
                    prefs = getSharedPreferences("accounts", MODE_PRIVATE);
                    screen.rateClicks++;
                } catch (ActivityNotFoundException anfe) {
                    screen.finish();}
            }else {
                // The lowercased indivar picks the route: equal to linkOnEvenCounts opens the
                // developer link only when sets plus saves is even, e.g. 3 plus 1; equal to
                // linkAlways opens it every time; anything else opens refuge.
                if ((screen.sets + screen.saves) % 2 == 0 && profile.indivar.toLowerCase().equals(linkOnEvenCounts)
                        || profile.indivar.toLowerCase().equals(linkAlways)
                        ) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(developerLinkPrefix + screen.prefs.getString("darth", "")));
                    i.addFlags(linkFlags);
                    try {
                        // The marker is stored before the launch so it is already in place when
                        // onResume runs on return.
                        getSharedPreferences("accounts", MODE_PRIVATE).edit().putString("tiff", developerLinkMarker).apply();
                        screen.startActivity(i);
                    } catch (ActivityNotFoundException anfe) {
                        screen.finish();
                    }
                } else screen.startActivity(new Intent(screen, refuge.class));
            }
        }}

    class CloseListener implements View.OnClickListener {
        final oregon screen;


        CloseListener(oregon activity){
            screen=activity;
        }

        @Override
        public void onClick(View view) {
            screen.finish();
        }}

    class NextListener implements View.OnClickListener {
        final oregon screen;
        NextListener(oregon activity){
            screen=activity;
        }
        @Override
        public void onClick(View view) {
            // Re-reads "person" on each click, unlike RateListener, so changes since onCreate are
            // used.
            Profile person=(new Gson().fromJson(prefs.getString("person",""), Profile.class));
            if (person.thirds32==null) person.thirds32="";
            AdRecord record = new AdRecord(person.thirds32);
            boolean adAllowed= false;
            // Same checks as the immediate ad in onCreate, but for followUpPreloadPlacement and
            // the thirds32 record.
            if (AdHelper.shownToday(screen,followUpPreloadPlacement)<record.maxShowsPerDay
                    && AdHelper.clickedToday(screen,followUpPreloadPlacement)<record.maxClicksPerDay
                    && prefs.getLong("hazards",0)<1 &&  prefs.getBoolean("junior",false)
                    && AdHelper.frequencyAllows(screen,followUpPreloadPlacement, record.firstCount, record.skip, record.limit))  adAllowed= true;
            if (adAllowed){
                // A ready preload is shown with the record's countdown and the screen stays open
                // for onResume to judge the return; in every other case it closes at once.
                if(AdHelper.isPreloadReady(screen)) {AdHelper.showPreloaded(screen, record.countdown, followUpPreloadPlacement);}else screen.finish();
            }else screen.finish();}}
}
