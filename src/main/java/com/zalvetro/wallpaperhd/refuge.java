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
    String monty,nederlands,begins,whipping, advantage;
    String sars, scenes, zoom,tapasranjan,desert;
    SharedPreferences diners;
    SharedPreferences.Editor nike;
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.objection);
        Button gpbclosemenu = (Button)findViewById(R.id.cramer);
        gpbclosemenu.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){finish();
        }});
        diners = getSharedPreferences("accounts", MODE_PRIVATE);
        scenes="";

        tapasranjan=diners.getString("political", scenes);
        sars=diners.getString("erect", scenes);
        whipping=diners.getString("suny", scenes);
        begins=diners.getString("chronology", scenes);
        advantage=diners.getString("settings", scenes);
        desert=diners.getString("trains", scenes);
        monty=diners.getString("memory", scenes);
        nederlands=diners.getString("raghav", scenes);
        zoom=diners.getString("lick", scenes);

        diners.edit().putString("tiff", tapasranjan).apply();
        ((TextView)findViewById(R.id.affiliates)).setText(diners.getString("alliance", scenes));
        ((TextView)findViewById(R.id.benchmarks)).setText(diners.getString("showdown", scenes));
        ImageView perfect=(ImageView)findViewById(R.id.sierra);
        ((TextView)findViewById(R.id.topps)).setText(diners.getString("painting", scenes));
        perfect.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View arg0) {uranium(refuge.this,  diners.getString("achal", scenes));}});
        ((TextView)findViewById(R.id.blanc)).setText(diners.getString("navroz", scenes));
        ImageView glamour=(ImageView)findViewById(R.id.reproduce);
        ((TextView)findViewById(R.id.fragrances)).setText(diners.getString("painting", scenes));
        glamour.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View arg0) {
            uranium(refuge.this,  diners.getString("budget", scenes));}});
        ((TextView)findViewById(R.id.flea)).setText(diners.getString("checking", scenes));
        ImageView perspective=(ImageView)findViewById(R.id.overview);
        ((TextView)findViewById(R.id.elliot)).setText(diners.getString("painting", scenes));
        perspective.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View arg0) {uranium(refuge.this,  diners.getString("angelina", scenes));}});
        ((TextView)findViewById(R.id.monks)).setText(diners.getString("yuvaraj", scenes));
        ImageView kath=(ImageView)findViewById(R.id.lokranjan);
        ((TextView)findViewById(R.id.launch)).setText(diners.getString("painting", scenes));
        kath.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View arg0) {uranium(refuge.this,  diners.getString("dakshi", scenes));}});
        ((TextView)findViewById(R.id.sharper)).setText(diners.getString("mortal", scenes));
        ImageView grow=(ImageView)findViewById(R.id.hiding);
        ((TextView)findViewById(R.id.purposes)).setText(diners.getString("painting", scenes));
        grow.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View arg0) {uranium(refuge.this,  diners.getString("camcorder", scenes));}});
        ((TextView)findViewById(R.id.aligned)).setText(diners.getString("founder", scenes));
        ImageView leap=(ImageView)findViewById(R.id.leap);
        ((TextView)findViewById(R.id.stamp)).setText(diners.getString("painting", scenes));
        leap.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View arg0) {uranium(refuge.this,  diners.getString("diner", scenes));}});
        ((TextView)findViewById(R.id.joseph)).setText(diners.getString("picture", scenes));
        ImageView campanula=(ImageView)findViewById(R.id.brave);
        ((TextView)findViewById(R.id.scripts)).setText(diners.getString("painting", scenes));
        campanula.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View arg0) {uranium(refuge.this,  diners.getString("circus", scenes));}});
        ((TextView)findViewById(R.id.publishes)).setText(diners.getString("latent", scenes));
        ImageView ecology=(ImageView)findViewById(R.id.durable);
        ((TextView)findViewById(R.id.digging)).setText(diners.getString("painting", scenes));
        ecology.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View arg0) {uranium(refuge.this,  diners.getString("fraternity", scenes));}});
        RelativeLayout mainLayout=(RelativeLayout)findViewById(R.id.mainLL);
        mainLayout.setBackgroundColor(Color.rgb(0,0,0));
        Profile person=(new Gson().fromJson(diners.getString("person", scenes), Profile.class));
        if (person.thirds41 ==null) person.thirds41 ="";
        AdHelper.init(this);
        AdRecord ea = new AdRecord(person.thirds41);
        if (AdHelper.shownToday(this, sars)<ea.maxShowsPerDay
                && AdHelper.clickedToday(this,sars)<ea.maxClicksPerDay
                && diners.getLong("hazards",0)<1 && diners.getBoolean("junior",false)
                && AdHelper.frequencyAllows(this,sars, ea.firstCount, ea.skip, ea.limit))         {
            AdHelper.setNetwork(ea.network);AdHelper.loadAndShow(ea.unitId, this, ea.countdown,sars);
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
            intent.putExtra(Intent.EXTRA_TEXT, begins+getPackageName());
            intent.setType(nederlands);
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
    public void uranium(Context context, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whipping+id));
        PackageManager pn = context.getPackageManager();
        List<ResolveInfo> appList = pn.queryIntentActivities(intent,  0);
        boolean takes=false; if(appList.size() > 0) { for (ResolveInfo info : appList)
        {if(info.activityInfo.applicationInfo.packageName.equals(monty))
        {takes=true;ActivityInfo activity = info.activityInfo;ComponentName ca = new ComponentName(activity.applicationInfo.packageName, activity.name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(ca);context.startActivity(intent); break;}}} if (!takes)
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(begins + id)));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdHelper.handleActivityResult(requestCode, resultCode, data);}
}
