/*
 * Shows a title-less full-screen view with one centred white message from the "deeply" extra and,
 * when the "filtered" extra is positive, closes itself after that many milliseconds with
 * RESULT_OK. On creation it stores the "mother" string under "tiff", which oregon reads as
 * countdownMarker and accepts as a valid return.
 */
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
    /**
     * Delay in milliseconds; 0 or less means no timer is started.
     */
    long wait;
    Bundle extras;
    String message;
    SharedPreferences prefs;
    String resultExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Without extras the message is empty and wait is 0, so the timer is skipped.
        if(extras == null) {
            wait= 0;
            message="";
        } else {
            wait = extras.getLong("filtered");
            message = extras.getString("deeply");
        }
        prefs = getSharedPreferences("accounts", MODE_PRIVATE);
        // Key of the single empty extra put into the result intent.
        resultExtra=prefs.getString("three", "");
        prefs.edit().putString("tiff", prefs.getString("mother", "")).apply();
        // requestWindowFeature has to run before setContentView, which comes later in this method,
        // or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout=new RelativeLayout(this);
        TextView label=new TextView(this);
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rlparams);
        label.setText(message);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        label.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(label, layoutParams);
        setContentView(layout);
        if (wait>0){
            // Total time and tick interval both equal wait, so onTick adds nothing and only
            // onFinish matters; e.g. wait 3000 sends the result and finishes after about three
            // seconds.
            new CountDownTimer(wait,wait) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {
                    Intent result = new Intent();
                    result.putExtra(resultExtra,"");
                    setResult(RESULT_OK, result);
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
