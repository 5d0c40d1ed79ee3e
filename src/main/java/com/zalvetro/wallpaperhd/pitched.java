package com.zalvetro.wallpaperhd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class pitched extends Activity {
    long wait;
    Bundle extras;
    String potential;
    SharedPreferences diners;
    String dundee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if(extras == null) {
            wait= 0;
            potential="";
        } else {
            wait = extras.getLong("filtered");
            potential = extras.getString("deeply");
        }
        diners = getSharedPreferences("accounts", MODE_PRIVATE);
        dundee=diners.getString("three", "");
        diners.edit().putString("tiff", diners.getString("mother", "")).apply();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout r=new RelativeLayout(this);
        TextView info=new TextView(this);
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        r.setLayoutParams(rlparams);
        info.setText(potential);
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        info.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        r.addView(info, layoutParams);
        setContentView(r);
        if (wait>0){
            new CountDownTimer(wait,wait) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {
                    Intent reaintent = new Intent();
                    reaintent.putExtra(dundee,"");
                    setResult(RESULT_OK, reaintent);
                    finish();}
            }.start();   }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
