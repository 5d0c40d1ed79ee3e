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

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class oregon extends Activity {
    private InterstitialAd aimed;
    Button valve, cuba;
    String advantage, arnav, backdrop, begins, desert, dyson, gasoline, graphical, lighting, mahijith, monty, norma,
            respects, roadmap, rohan, satyavrata, scenes, standings, tahoma, terrorist, triumph, vaageesh, whipping, yoganand;
    long alcatel, buchanan, detecting, edgar, identity, kiosk, macmillan, successful;
    SharedPreferences.Editor nike;
    Profile defaults;
    SharedPreferences diners;
    int cette;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edgar = 0;
        defaults= new Profile();
        diners = getSharedPreferences("accounts", MODE_PRIVATE);
        rohan =diners.getString("croydon",   "");
        norma=diners.getString("snorkeling",   "");
        mahijith=diners.getString("yuan",           "");
        roadmap=diners.getString("mother",  "");
        arnav=diners.getString("inhibit",   "");
        backdrop=diners.getString("acchindra",  "");
        gasoline=diners.getString("kawasaki","");
        satyavrata=diners.getString("welcome","");
        respects=diners.getString("autocad","");
        monty=diners.getString("memory","");
        scenes="";
        vaageesh=diners.getString("lonely","");
        triumph=diners.getString("loyalty","");
        graphical=diners.getString("perumal","");
        dyson=diners.getString("seller","");
        standings=diners.getString("goals","");
        tahoma=diners.getString("osama","");
        lighting=diners.getString("oasis","");
        whipping=diners.getString("suny","");
        begins=diners.getString("chronology","");
        advantage=diners.getString("settings","");
        desert=diners.getString("trains","");
        terrorist=diners.getString("branding","");
        yoganand=diners.getString("comprise","");
        cette=Integer.parseInt(diners.getString("dessert",terrorist));
        diners.edit().putString("tiff", rohan).apply();
        Profile person=(new Gson().fromJson(diners.getString("person",""), Profile.class));
        macmillan =diners.getLong("banjo",0);
        alcatel=diners.getLong("mobile",0);
        detecting=diners.getLong("stylesheet",0);
        buchanan =diners.getLong("raped",0);
        kiosk=diners.getLong("prabuddha",0);
        identity=diners.getLong("hazards",0);
        successful=diners.getLong("federation",0);
        setContentView(R.layout.peaks);
        valve=(Button)findViewById(R.id.globe);
        valve.setText(diners.getString("sale",""));
        cuba=(Button)findViewById(R.id.expressing);
        cuba.setText(diners.getString("herbert",""));
        valve.setOnClickListener(new ports(this));
        cuba.setOnClickListener(new notified(this));
        Button advo=(Button)findViewById(R.id.advocate);
        RatingBar rating=(RatingBar)findViewById(R.id.mckinney);
        rating.setVisibility(View.GONE);
        advo.setOnClickListener(new rajit(this));
        if (person.thirds31==null) person.thirds31="";
        AdHelper.init(this);
        AdRecord ea = new AdRecord(person.thirds31);
        boolean cando= false;
        if (AdHelper.shownToday(this,norma)<ea.maxShowsPerDay
                && AdHelper.clickedToday(this,norma)<ea.maxClicksPerDay
                && diners.getLong("hazards",0)<1 &&  diners.getBoolean("junior",false)
                && AdHelper.frequencyAllows(this,norma, ea.firstCount, ea.skip, ea.limit))  cando= true;
        if (AdHelper.shownToday(this,gasoline)!=0
                || cando || identity>=1 || successful>=5){
            ((TextView)findViewById(R.id.autonomy)).setText(diners.getString("claiming",""));
        }else {
            ((TextView)findViewById(R.id.autonomy)).setText(diners.getString("urge",""));
            rating.setVisibility(View.VISIBLE);
            person=(new Gson().fromJson(diners.getString("person",""), Profile.class));
            if (person.thirds32==null) person.thirds32="";
            new AdRecord(person.thirds32);
            if ((!diners.getBoolean("junior",false) || AdHelper.shownToday(this,gasoline)==0)
                    && (macmillan+alcatel)>person.ajitesh && person.jalil.equals(yoganand)
                    || ((detecting+buchanan)>15 && (macmillan+alcatel)>1)){
                ((Button)findViewById(R.id.expressing)).setVisibility(View.GONE);
                Button globe=(Button)findViewById(R.id.globe);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)globe.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                globe.setLayoutParams(layoutParams);
                nike=diners.edit();
                nike.putLong("federation", diners.getLong("federation",0)+1);
                nike.apply();
                diners=getSharedPreferences("accounts", MODE_PRIVATE);
                successful++;
            }
        }
        ((TextView)findViewById(R.id.banana)).setText(diners.getString("lying",""));
        ((TextView)findViewById(R.id.hosts)).setText(diners.getString("mails",""));

        if (cando){
            AdHelper.setNetwork(ea.network);
            AdHelper.loadAndShow(ea.unitId, this,ea.countdown,norma);
        }
        if (person.thirds32==null) person.thirds32="";
        ea = new AdRecord(person.thirds32);
        boolean cando2= false;
        if (AdHelper.shownToday(this,mahijith)<ea.maxShowsPerDay
                && AdHelper.clickedToday(this,mahijith)<ea.maxClicksPerDay
                && diners.getLong("hazards",0)<1 && diners.getBoolean("junior",false))  cando2= true;
        if (cando2){
            AdHelper.setNetwork(ea.network);
            AdHelper.preload(ea.unitId, this,mahijith);}
    }

    @Override
    protected void onDestroy() {
        getSharedPreferences("accounts", MODE_PRIVATE).edit().putString("tiff", rohan).apply();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        edgar++;
        boolean inner=false;
        if (edgar>1){ // resumed again: stay only when coming back from one of the expected screens

            if (edgar>1){
                if (getSharedPreferences("accounts", MODE_PRIVATE).getString("tiff","").equals(roadmap)) inner=true;
                else {
                    if (getSharedPreferences("accounts", MODE_PRIVATE).getString("tiff","").equals(arnav)) {
                        if (AdHelper.shownPlacement.equals(norma)) inner=true;
                        else inner = AdHelper.shownPlacement.equals(mahijith);
                    }
                    else if (getSharedPreferences("accounts", MODE_PRIVATE).getString("tiff","").equals(rohan)) inner=true;
                }
            }else inner =false;
            if (inner ){
                Profile person=(new Gson().fromJson(diners.getString("person",""), Profile.class));
                if (person.thirds32==null) person.thirds32="";
                AdRecord ea = new AdRecord(person.thirds32);
                boolean cando2= false;
                if (AdHelper.shownToday(this,mahijith)<ea.maxShowsPerDay
                        && AdHelper.clickedToday(this,mahijith)<ea.maxClicksPerDay
                        && diners.getLong("hazards",0)<1 && diners.getBoolean("junior",false))  cando2= true;

                if (cando2){
                    if(AdHelper.isPreloadReady(this)){if (!AdHelper.preloadPlacement.equals(mahijith)){AdHelper.release(this);AdHelper.setNetwork(ea.network);AdHelper.preload(ea.unitId, this, mahijith);}}
                    else{AdHelper.setNetwork(ea.network);AdHelper.preload(ea.unitId, this,mahijith);}}
            }
            if(!(inner)) {// not coming back from an expected screen: close
                getSharedPreferences("accounts", MODE_PRIVATE).edit().putString("tiff", rohan).apply();
                finish();
            }else {getSharedPreferences("accounts", MODE_PRIVATE).edit().putString("tiff", rohan).apply();}
        }}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void uranium(Context context, String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whipping+query));
        PackageManager pacman = context.getPackageManager();
        List<ResolveInfo> appList = pacman.queryIntentActivities(intent,  0);
        boolean takes=false;
        if(appList.size() > 0) {
            for (ResolveInfo info : appList){
                if(info.activityInfo.applicationInfo.packageName.equals(monty))
                {takes=true;
                    ActivityInfo activity = info.activityInfo;
                    ComponentName ca = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(ca);
                    context.startActivity(intent);
                    break;}
            }

        }
        if (!takes) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(begins+query)));
    }

    class ports implements View.OnClickListener {

        final oregon hooded;
        Profile assuming =  (new Gson().fromJson(diners.getString("person",""), Profile.class));
        ports(oregon activity){
            hooded=activity;
        }

        @Override
        public void onClick(View view) {
            boolean cando2= false;
            if (AdHelper.shownToday(hooded,gasoline)==0
                    && hooded.identity<1 &&
                    hooded.successful<5
                    ) cando2 = true;
            if (cando2) {
                try {

                    uranium(hooded,hooded.getPackageName());
                    hooded.nike = hooded.diners.edit();
                    hooded.nike.putLong("hazards", hooded.diners.getLong("hazards", 0) + 1);
                    hooded.nike.apply();
                    diners = getSharedPreferences("accounts", MODE_PRIVATE);
                    hooded.identity++;
                } catch (ActivityNotFoundException anfe) {
                    hooded.finish();}
            }else {
                if ((hooded.macmillan + hooded.alcatel) % 2 == 0 && assuming.indivar.toLowerCase().equals(satyavrata)
                        || assuming.indivar.toLowerCase().equals(respects)
                        ) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(advantage + hooded.diners.getString("darth", "")));
                    i.addFlags(cette);
                    try {
                        getSharedPreferences("accounts", MODE_PRIVATE).edit().putString("tiff", backdrop).apply();
                        hooded.startActivity(i);
                    } catch (ActivityNotFoundException anfe) {
                        hooded.finish();
                    }
                } else hooded.startActivity(new Intent(hooded, refuge.class));
            }
        }}

    class rajit implements View.OnClickListener {
        final oregon passive;


        rajit(oregon positive){
            passive=positive;
        }

        @Override
        public void onClick(View view) {
            passive.finish();
        }}

    class notified implements View.OnClickListener {
        final oregon passive;
        notified(oregon positive){
            passive=positive;
        }
        @Override
        public void onClick(View view) {
            Profile person=(new Gson().fromJson(diners.getString("person",""), Profile.class));
            if (person.thirds32==null) person.thirds32="";
            AdRecord eli = new AdRecord(person.thirds32);
            boolean cando= false;
            if (AdHelper.shownToday(passive,mahijith)<eli.maxShowsPerDay
                    && AdHelper.clickedToday(passive,mahijith)<eli.maxClicksPerDay
                    && diners.getLong("hazards",0)<1 &&  diners.getBoolean("junior",false)
                    && AdHelper.frequencyAllows(passive,mahijith, eli.firstCount, eli.skip, eli.limit))  cando= true;
            if (cando){
                if(AdHelper.isPreloadReady(passive)) {AdHelper.showPreloaded(passive, eli.countdown, mahijith);}else passive.finish();
            }else passive.finish();}}
}
