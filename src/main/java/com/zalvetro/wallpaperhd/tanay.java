/*
 * Shows bundled wallpapers in a horizontal gallery with a large preview, and lets the user set,
 * save or share the selected one. At startup it decodes a raw settings resource into the
 * "accounts" shared preferences and reads many keys from there. It keeps a JSON profile in prefs,
 * which Firebase Realtime Database may replace when the stored counters differ. The profile's
 * fields drive ad decisions through AdHelper, such as a random roll, daily show and click caps,
 * and gallery scroll thresholds. Selecting an item starts a BitmapLoader AsyncTask that decodes
 * the full wallpaper off the UI thread and puts it in the preview.
 */
package com.zalvetro.wallpaperhd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class tanay extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {
    
	// A list of resources the thumbnails.
    private ArrayList<Integer> thumbnailIds;
    
    // A list of resources for the wallpapers.
    private ArrayList<Integer> wallpaperIds;
    
    /**
     * AsyncTask to load the wallpapers.
     */
    private BitmapLoader loader;

    /**
     * Which wallpaper is currently being viewed.
     */
    private Bitmap mCurrentBitmap;

    /**
     * Which wallpaper should we set/save.
     */
    private Gallery gallery;

    /**
     * Target of BitmapLoader.onPostExecute, showing the full-size decode of the selected item.
     */
    private ImageView preview;

    /**
     * When true, onItemSelected skips starting a BitmapLoader.
     */
    boolean animations;
    /**
     * Resource type name passed to getIdentifier when wallpaper names are resolved.
     */
    String resourceType;

	/**
	 * Set by saveWallpaperToDownloads and read afterwards by recordSaveAndOpen, so a save must run
	 * before that record step.
	 */
	String wallpaperName;
	
	/**
	 * Passed to requestPermissions. onRequestPermissionsResult ignores it and relies on
	 * pendingAction instead.
	 */
	int requestCode;
	
	/**
	 * 1 means save and 2 means share. It is set before the permission request and read when the
	 * result arrives.
	 */
	int pendingAction;

	/**
	 * Counts onResume calls since onCreate reset it to 0.
	 */
	long resumeCount;
	/**
	 * Upper bound for the random rolls, parsed from the "attached" key, and also passed as the
	 * compress quality.
	 */
	int maxPercent;
	long praveen;
	/**
	 * Counter written with default profiles. localCount must reach it before a stored profile is
	 * applied.
	 */
	long initialCount;

	String extensionSeparator;
	String separator;
	String mimeTypeColumn;
	String saveExtension;
	String pathColumn;
	String timeColumn;
	/**
	 * Subdirectory of getCacheDir() that holds the image written for sharing.
	 */
	String cacheDirName;
	String mediaType;
	
	/**
	 * Prefix of the database path. The "natwar" pref is appended to form the node that holds the
	 * profile.
	 */
	String databaseRoot;
	/**
	 * Counts getView calls since the last ad attempt. It is reset in onCreate, in setupViews and
	 * after each attempt.
	 */
	int adapterCalls = 0;

	String hanoi, pathSeparator;
	String empty;

	/**
	 * Drawn once per onCreate and compared with profile.rocker to decide whether "junior" stays
	 * true.
	 */
	long roll;

	/**
	 * Re-fetched after each apply() throughout the class, so later reads use the same shared
	 * instance.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * Set when either callback of the counter query returns.
	 */
	boolean remoteLoaded;
	
	String defaultMode;

	String shareChooserTitle;

	/**
	 * Counter stored with the local profile under "condensed", or initialCount right after
	 * defaults are saved.
	 */
	Long localCount;
	/**
	 * Counter read from the remote node. Null means nothing is stored there yet.
	 */
	Long remoteCount;
	String defaultNumber, followUpPreloadPlacement, moreAppsPlacement;
	Profile profile, newProfile;
	FirebaseDatabase database;
	ProfileNode remoteNode;
	String shareExtension;
	ProfileNode localNode;
	String followUpPlacement;

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	resumeCount = 0;
		adCount = 0;

		// Every method here reads and writes this one private preferences file.
		prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);
		editor = prefs.edit();		

		// Must run before the reads below, which depend on keys it writes.
		loadSettingsFromRaw();

		empty = "";

		// Each key falls back to "" when absent, so a missing key yields empty parts in
		// concatenated paths and keys rather than a null.
		defaultNumber = prefs.getString("remainder", empty);
		bonsai = prefs.getString("bonsai", empty);
		flaws = prefs.getString("flaws", empty);
		galleryMarker = prefs.getString("pointing", empty);
		galleryPlacement = prefs.getString("vedprakash", empty);
		galleryPreloadPlacement = prefs.getString("garment", empty);
		followUpPlacement = prefs.getString("snorkeling", empty);
		followUpPreloadPlacement = prefs.getString("yuan", empty);
		moreAppsPlacement = prefs.getString("erect", empty);
		hanoi = prefs.getString("hanoi", empty);
		databaseRoot = prefs.getString("morse", empty);
		debugMode = prefs.getString("akmal", empty);
		defaultMode = prefs.getString("plateau", empty);
		mediaType = prefs.getString("loyalty", empty);
		cacheDirName = prefs.getString("incredibly", empty);
		extensionSeparator = prefs.getString("perumal", empty);
		separator = prefs.getString("lick", empty);
		pathSeparator = prefs.getString("goals", empty);
		shareExtension = prefs.getString("osama", empty);
		saveExtension = prefs.getString("oasis", empty);

		pathColumn = prefs.getString("relying", empty);	
		timeColumn = prefs.getString("gala", empty);
		mimeTypeColumn = prefs.getString("kinetics", empty);
		resourceType = prefs.getString("sting", empty);
		shareChooserTitle = prefs.getString("abilities", empty);
		
		// Both "attached" and "praveen" fall back to defaultNumber, so at least one must hold a
		// number. Otherwise parsing throws NumberFormatException. initialCount and maxPercent come
		// from the same key.
		initialCount = Long.parseLong(prefs.getString("attached", defaultNumber));
		praveen = Long.parseLong(prefs.getString("praveen", defaultNumber));
		maxPercent = Integer.parseInt(prefs.getString("attached", defaultNumber));
		
		maxPercent = Integer.parseInt(prefs.getString("attached", defaultNumber));
		
		try {
		    getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		  	  e.printStackTrace();
		}		
		
		adapterCalls = 0;
		
		// Initialized here before applyRemoteProfile or the adapter can call into AdHelper.
		AdHelper.init(this);

	    Random rand = new Random();
		// nextInt needs maxPercent > 0 and yields 0..maxPercent-1, so roll is in 1..maxPercent. For
		// example, maxPercent = 100 gives 1..100.
		roll = rand.nextInt(maxPercent) + 1;

		// Fresh editor for the batch of per-launch values committed by the single apply() below.
		editor = prefs.edit();		

		editor.putString("tiff", galleryMarker);
		
		// Launch counter: it reads 0 on the first run and stores 1, then 2 on the next launch, and
		// so on.
		editor.putLong("prabuddha", 1 + prefs.getLong("prabuddha", 0));
		// These counters are zeroed each launch. recordWallpaperSet increments "banjo" and
		// recordSaveAndOpen increments "mobile".
		editor.putLong("banjo", 0);
		editor.putLong("mobile", 0);
		editor.putLong("federation", 0);

		Random r = new Random();

		// Each "rishikesh" key gets its own value in 1..maxPercent. If two suffixes read from prefs
		// are equal, the later put wins.
		editor.putLong("rishikesh" + bonsai, r.nextInt(maxPercent) + 1);
		
		editor.putLong("rishikesh" + flaws, r.nextInt(maxPercent) + 1);
		
		editor.putLong("rishikesh" + galleryPlacement, r.nextInt(maxPercent) + 1);
		
		editor.putLong("rishikesh" + galleryPreloadPlacement, r.nextInt(maxPercent) + 1);	
		
		editor.putLong("rishikesh" + followUpPlacement, r.nextInt(maxPercent) + 1);
		
		editor.putLong("rishikesh" + followUpPreloadPlacement, r.nextInt(maxPercent) + 1);
		
		editor.putLong("rishikesh" + moreAppsPlacement, r.nextInt(maxPercent) + 1);
		
		editor.putLong("rishikesh" + hanoi, r.nextInt(maxPercent) + 1);
		
		// "junior" starts true each launch, applyRemoteProfile may turn it off, and every ad path
		// requires it. "joint" starts false and turns on only when the profile's mode equals
		// debugMode, which enables the error toasts.
		editor.putBoolean("junior", true);
		editor.putBoolean("joint", false);

		editor.putString("deeply", prefs.getString("cheese", empty));
		
		editor.apply();	
		
		prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);
        // Views and the adapter are built before the profile logic below. The adapter re-reads the
        // profile from prefs on each getView call instead of using a field.
        setupViews();

		Gson gson = new Gson();

		// local profile saved by an earlier run, if any
		String prefsJson = prefs.getString("person", empty);
		localNode = new ProfileNode();

		localCount = 0L;
		// A stored profile restores its counter from "condensed". With no "person" entry,
		// localCount stays 0.
		if (!prefsJson.equals(empty)) {
			localNode.facial = gson.fromJson(prefsJson, Profile.class);
			localCount = prefs.getLong("condensed", 0);
			localNode.cairns = localCount ;
			
		} 
		// if there are no local settings saved, save the default settings
		if (localCount.longValue() == 0) {
			
			saveLocalProfile();
			// The fresh defaults count as version initialCount, so the later check localCount >=
			// initialCount passes.
			localCount = initialCount ;
		} 

		// Only the online path with Play services queries the database. Every other path applies
		// the stored profile when localCount >= initialCount.
		if (isOnline()) {
			try {
				if (isPlayServicesAvailable(this)) {
					
					remoteCount = null;
					
				    database = FirebaseDatabase.getInstance();

					remoteLoaded = false;

					// Reads only the "cairns" counter first, so the full node is downloaded only
					// when the versions differ.
					database.getReference(databaseRoot + prefs.getString("natwar", empty)).child("cairns").addListenerForSingleValueEvent(new ValueEventListener() {
						 @Override
						 public void onDataChange(DataSnapshot dataSnapshot) {
			
						 		remoteLoaded = true;
			
							 remoteCount = dataSnapshot.getValue(Long.class);
							 
							 // nothing stored remotely yet: upload the defaults
							 if (remoteCount == null) {
							 	
								 // Writes through the database field, which getInstance has
								 // already set on this path.
								 uploadDefaultProfile();
								 remoteCount = initialCount ;
								 
							 }
		
							 // Equal counters mean the stored copy is current. longValue() is
							 // compared because == on two Long objects compares references.
							 if (remoteCount.longValue() == localCount.longValue()) {
							 	
								 applyRemoteProfile();
							 }
							 else if (remoteCount == 999 && localCount >= initialCount) {
		
								 applyRemoteProfile();
							 }
							 else {
							 	// local copy is out of date, download the remote profile
								 fetchRemoteProfile();
							 }
			
						 }
			
						 @Override
						 public void onCancelled(DatabaseError databaseError) {
							remoteLoaded = true;
						 	
							// The error toast appears only when "joint" was set by an earlier
							// applyRemoteProfile.
							if (tanay.this.getSharedPreferences("accounts", Context.MODE_PRIVATE).getBoolean("joint", false)) {
									Toast.makeText(tanay.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
								}
									 
								 if (localCount >= initialCount) {
										 applyRemoteProfile();
									 }
						 }		
						});
				}
				else {
					if (getSharedPreferences("accounts", Context.MODE_PRIVATE).getBoolean("joint", false)) {
							Toast.makeText(this, "defaults", Toast.LENGTH_LONG).show();
						}
					if (localCount >= initialCount) {
							applyRemoteProfile();
						}
					
				}
			} catch (Exception e) {

					if (getSharedPreferences("accounts", Context.MODE_PRIVATE).getBoolean("joint", false)) {
						Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
					}
					 
					if (localCount >= initialCount) {
							applyRemoteProfile();
						}

			}
		}
		else {
			// offline: use the locally stored profile
				 if (localCount >= initialCount) {
						 applyRemoteProfile();
					 }

			}
	}

	private void requestStoragePermission(){
		// The result arrives in onRequestPermissionsResult, which checks only the first entry of
		// grantResults.
		ActivityCompat.requestPermissions(this, new String[]
				{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},requestCode
		);
	}

	
	/**
	 * Builds a default Profile from prefs and writes it, with counter initialCount, to the profile
	 * node, replacing the whole node. Long.parseLong throws NumberFormatException if any of the
	 * four numeric keys is absent, since the fallback is "".
	 */
	private void uploadDefaultProfile() {
		
		newProfile = new Profile();	

		newProfile.rocker = Long.parseLong(prefs.getString("roanoke", empty));
		newProfile.acquired = 0;
		newProfile.salad = Long.parseLong(prefs.getString("planting", empty));

		newProfile.liaison = Long.parseLong(prefs.getString("yards", empty));
		newProfile.ajitesh = Long.parseLong(prefs.getString("reeves", empty));				
		newProfile.jalil = prefs.getString("shikha", empty);				
		newProfile.indivar = prefs.getString("erotic", empty);	
		newProfile.dementia = prefs.getString("darth", empty);	
		
		newProfile.tamiflu = defaultMode;	

		// Empty ad slots. applyRemoteProfile and the other ad paths build AdRecords from these
		// unless a downloaded profile supplies values.
		newProfile.thirds11 = empty;
		newProfile.thirds12 = empty;
		newProfile.thirds21 = empty;
		newProfile.thirds22 = empty;
		newProfile.thirds31 = empty;
		newProfile.thirds32 = empty;
		newProfile.thirds41 = empty;
		newProfile.thirds42 = empty;

		ProfileNode node = new ProfileNode();
		node.cairns = initialCount; 
		node.facial = newProfile;

		DatabaseReference settingsRef = database.getReference(databaseRoot + prefs.getString("natwar", empty));
		settingsRef.setValue(node);	

	}

	/**
	 * Stores the same default Profile that uploadDefaultProfile builds, as JSON under "person",
	 * with initialCount under "condensed". The two builders must be kept in step so that local and
	 * remote defaults match.
	 */
	private void saveLocalProfile() {
		newProfile = new Profile();	

		newProfile.rocker = Long.parseLong(prefs.getString("roanoke", empty));
		newProfile.acquired = 0;
		newProfile.salad = Long.parseLong(prefs.getString("planting", empty));
		
		newProfile.liaison = Long.parseLong(prefs.getString("yards", empty));
		newProfile.ajitesh = Long.parseLong(prefs.getString("reeves", empty));				
		newProfile.jalil = prefs.getString("shikha", empty);				
		newProfile.indivar = prefs.getString("erotic", empty);	
		newProfile.dementia = prefs.getString("darth", empty);	
		
		newProfile.tamiflu = defaultMode;	

		newProfile.thirds11 = empty;
		newProfile.thirds12 = empty;
		newProfile.thirds21 = empty;
		newProfile.thirds22 = empty;
		newProfile.thirds31 = empty;
		newProfile.thirds32 = empty;
		newProfile.thirds41 = empty;
		newProfile.thirds42 = empty;

		Gson gson = new Gson();
		String profileJson = gson.toJson(newProfile); 
		
		editor.putLong("condensed", initialCount) ;

		editor.putString("person", profileJson);

		editor.apply();
		prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);
	
	}
	
	/**
	 * Downloads the whole node, stores its profile and counter locally, then applies it. A null
	 * snapshot leaves the local copy alone and applies nothing.
	 */
	private void fetchRemoteProfile() {
		database.getReference(databaseRoot + prefs.getString("natwar", empty) ).addListenerForSingleValueEvent(new ValueEventListener() {
		    @Override
		    public void onDataChange(DataSnapshot dataSnapshot) {
			
				 remoteNode = dataSnapshot.getValue(ProfileNode.class);
				
				 if (remoteNode != null) {
				 // store the downloaded profile locally

				editor = prefs.edit();

				Gson gson = new Gson();
				String profileJson = gson.toJson(remoteNode.facial); 

				editor.putString("person", profileJson);				

				// Storing the remote counter makes the next launch compare equal and skip the
				// download.
				editor.putLong("condensed", remoteNode.cairns) ;

				editor.apply();	
				prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);

				applyRemoteProfile();
				 }
		    }

		    @Override
		    public void onCancelled(DatabaseError error) {
		        // Unlike the counter query, this shows a toast on every cancellation and applies
		        // nothing.
		        Toast.makeText(tanay.this,  "conscious", Toast.LENGTH_LONG).show();
		    }
		});		
	}

	/**
	 * Works on whatever is stored under "person", either saved defaults or a downloaded copy. Two
	 * ad paths follow: an immediate load-and-show for galleryPlacement and a preload for
	 * galleryPreloadPlacement, each gated by its own AdRecord.
	 */
	private void applyRemoteProfile() {
	
	 Gson gson = new Gson();
	 
	 profile = gson.fromJson(prefs.getString("person", empty), Profile.class);

		// junior survives only when roll is at most rocker. For example, maxPercent = 100 and rocker
		// = 30 keeps it for rolls 1..30, about 30% of launches.
		if (roll > profile.rocker) {
			// Written to prefs so the later checks in maybeShowAd and onResume also see it.
			editor.putBoolean("junior", false);
			editor.apply();
			

			prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);
		}
		

		// A match turns on "joint" and skips both ad paths below for this launch.
		if (profile.tamiflu.equals(debugMode)) {
			editor.putBoolean("joint", true);
			editor.apply();
			

			prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);
				}
		else {
			
			// AdRecord always receives a non-null string. A missing value becomes "".
			if (profile.thirds21 == null) {
				profile.thirds21 = "";				
			} 	

			AdRecord immediateRecord = new AdRecord(profile.thirds21);
			
			 if (AdHelper.shownToday(this, galleryPlacement) < immediateRecord.maxShowsPerDay ) {
				 if (AdHelper.clickedToday(this, galleryPlacement) < immediateRecord.maxClicksPerDay) {
					 // Every nested condition must hold: both AdHelper checks, "hazards" below 1 and
					 // "junior" still true.
					 if (prefs.getLong("hazards", 0) < 1) {
					 	 if (prefs.getBoolean("junior", false)) {
						 if (AdHelper.frequencyAllows(this, galleryPlacement, immediateRecord.firstCount, immediateRecord.skip, immediateRecord.limit))
						{
								 // setNetwork is called right before each load or preload so the
								 // call uses this record's network.
								 AdHelper.setNetwork(immediateRecord.network);
								 AdHelper.loadAndShow(immediateRecord.unitId, this, immediateRecord.countdown, galleryPlacement);							 
							 }
						 
						}
			 	}
			}
			  }

			if (profile.thirds22 == null) {
				profile.thirds22 = "";				
			} 	
			
			// This preload path has no frequency check. maybeShowAd applies one when the preloaded
			// ad would be shown.
			AdRecord preloadRecord = new AdRecord(profile.thirds22);
			
			 if (AdHelper.shownToday(this, galleryPreloadPlacement) < preloadRecord.maxShowsPerDay ) {
				 if (AdHelper.clickedToday(this, galleryPreloadPlacement) < preloadRecord.maxClicksPerDay) {
					 if (prefs.getLong("hazards", 0) < 1) {
					 	 if (prefs.getBoolean("junior", false)) {
							AdHelper.setNetwork(preloadRecord.network);
							AdHelper.preload(preloadRecord.unitId, this, galleryPreloadPlacement);
						 
						}			 	}
			}
			  }
			
		}
		
			
		}
		
	
	public boolean hasStoragePermission(){
		// Only the write permission decides, and from API 23 on both save and share depend on it.
		int permissionCheck= ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if(permissionCheck== PackageManager.PERMISSION_GRANTED){
			return true;
		}

		return false;
	}

	/**
	 * Static setters that BitmapLoader uses to update the activity's fields.
	 */
	static void setCurrentBitmap(tanay caller, Bitmap bmp) {
	    caller.mCurrentBitmap = bmp;
	}

	static void setLoader(tanay caller, BitmapLoader ld) {
	    caller.loader = ld;
	}
	
	/**
	 * Streams the raw wallpaper straight to the system. On success it records the event and starts
	 * the oregon activity, and try-with-resources closes the stream either way.
	 */
	private void setWallpaperAt(int i) {
		try (InputStream raw = getResources().openRawResource(wallpaperIds.get(i))) {
			setWallpaper(raw);	
			setResult(RESULT_OK);			
			recordWallpaperSet();
		} catch (IOException e) {

			Log.e("riyaz", e.getMessage());
		}
	}
	
	/**
	 * Can only show an ad that is already preloaded and never loads one itself. It reparses the
	 * profile from prefs on each call.
	 */
	private void maybeShowAd() {

		profile = new Gson().fromJson(prefs.getString("person", empty), Profile.class);
			if (profile.thirds22 == null) {
				profile.thirds22 = "";				
			} 	
			
			AdRecord preloadRecord = new AdRecord(profile.thirds22);
			
			if (AdHelper.shownToday(this, galleryPreloadPlacement) < preloadRecord.maxShowsPerDay ) {
				if (AdHelper.clickedToday(this, galleryPreloadPlacement) < preloadRecord.maxClicksPerDay) {
					if (prefs.getLong("hazards", 0) < 1) {
						if (prefs.getBoolean("junior", false)) {
							if (AdHelper.frequencyAllows(this, galleryPreloadPlacement, preloadRecord.firstCount, preloadRecord.skip, preloadRecord.limit)) {
								if (AdHelper.isPreloadReady(this)) {
									AdHelper.showPreloaded(this, preloadRecord.countdown, galleryPreloadPlacement);
								}
							}
						}
					}
				 }
			  }
		
		
	}
	
    /**
     * Resolves each name in both string arrays to a resource id. A name that resolves to 0 is
     * skipped without error.
     */
    private void loadResourceIds(Resources r, String packageName, int nameRes, int thumbsRes) {
    	
    	String[]images = r.getStringArray(nameRes);
    	for (String image : images) {
			int resId = r.getIdentifier(image, resourceType, packageName);
			if (resId != 0) {
				wallpaperIds.add(resId);
			}
    	}
		images = r.getStringArray(thumbsRes);
		for (String image : images) {
			int resId = r.getIdentifier(image, resourceType, packageName);
			if (resId != 0) {
				thumbnailIds.add(resId);				
			}
		}
	    
    }
    private void initResourceLists() {
    	// The capacity of 24 is only an initial size, and the lists grow as needed.
    	thumbnailIds = new ArrayList<Integer>(24);
    	wallpaperIds = new ArrayList<Integer>(24);
    	loadResourceIds(getResources(),getApplication().getPackageName(), R.array.chatter, R.array.meant);

    }
    private class ImageAdapter extends BaseAdapter {
		
        tanay activity;
        private LayoutInflater inflater;

        ImageAdapter(tanay a) {
        	activity = a;
            inflater = a.getLayoutInflater();
        }

        /**
         * The item count follows thumbnails, while the other actions index wallpaperIds with the
         * same position.
         */
        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call counts as gallery activity and may trigger maybeShowAd before the thumbnail is
         * bound.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            
            ImageView iv;
    		// This increments the enclosing activity's counter, the same object as activity
    		// because setupViews passes this.
    		adapterCalls += 1;
							 
			 profile = new Gson().fromJson(prefs.getString("person", empty), Profile.class);
			 
			 if (profile != null) {
			 
				 // the first ad needs a few more scrolls than the later ones
				 if (adCount == 0) {
				 
					 // Example: with salad = 10, the first attempt comes on the 16th call, since
					 // 16 - 5 = 11 > 10, while on the 15th call 10 > 10 fails.
					 if (activity.adapterCalls - 5 > profile.salad) {
							 activity.maybeShowAd();
							 
							 // The counter resets whether or not maybeShowAd actually showed
							 // anything.
							 activity.adapterCalls = 0 ;
							 
						 adCount += 1;
		
						 }
					 
				 }
				 else {
					 // Example: with liaison = 8, each 9th call after a reset tries again, since 9
					 // > 8.
					 if (activity.adapterCalls > profile.liaison) {
							 activity.maybeShowAd();
							 
							 activity.adapterCalls = 0 ;
							 
							 adCount += 1;
							 }
				 }
			 }
		
            // Recycled views are reused, so only a new view is inflated from the layout.
            if (convertView == null) {
                iv = (ImageView) inflater.inflate(R.layout.drama, parent, false);
            } else {
                iv = (ImageView) convertView;
            }
            
            int r = activity.thumbnailIds.get(position);
            iv.setImageResource(r);
            
            Drawable dr = iv.getDrawable();

            if (dr != null) {
            dr.setDither(true);
            }
            else {
            	Log.e("pulled", String.format("become", r, position));
            }
            
            return iv;	 	
        }


    }	
    
    /**
     * Stores the "transfer" value under "mails", increments two counters and then starts oregon.
     */
    public void recordWallpaperSet() {

		editor = prefs.edit();
		editor.putString("mails", prefs.getString("transfer", empty)); 

		editor.putLong("banjo", 1 + prefs.getLong("banjo", 0));
		editor.putLong("stylesheet", 1 + prefs.getLong("stylesheet", 0));
		editor.apply();
		prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);
			
        Intent in = new Intent(this, oregon.class);
        startActivity(in);	    	
    }    
    /**
     * The "mails" string matches the saved file's path from "kids" onward, but starts from the
     * "surname" pref instead of the Downloads path and pathSeparator.
     */
    public void recordSaveAndOpen() {
    	
		editor = prefs.edit();
		editor.putString("mails", 
			prefs.getString("surname", empty)
			 + prefs.getString("kids", empty)
			 + separator
			 + wallpaperName
			 + extensionSeparator
			 + saveExtension
				); 

		editor.putLong("mobile", 1 + prefs.getLong("mobile", 0));
		editor.putLong("raped", 1 + prefs.getLong("raped", 0));
		editor.apply();
		prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);
			
        Intent in = new Intent(this, oregon.class);
        startActivity(in);	    	
    }

	/**
	 * Reads toDecode as two hex digits per output character and XORs each value with the cipher
	 * character at half that offset. toDecode must have even length, or substring throws, and a
	 * non-empty cipher is needed for the doubling loop to end. Example: "41" with cipher "A" gives
	 * char 0x41 ^ 0x41 = 0.
	 */
	private static String unscramble(String toDecode, String cipher) {
		StringBuilder sb = new StringBuilder();
		
		// translate the ASCII Hex and XOR it with the ASCII Decimal cipher

		// Make sure our cipher encoding is at least as big as our encrypted string.
		while (cipher.length() < toDecode.length() / 2) {
			// double our cipher (inefficiently for now)
			cipher += cipher; 
			
		}
		
		for (int j = 0 ; j <  toDecode.length(); j += 2) {

			// Break input string by 2: recieve 2 Hex, transform to integer base 16
			String hexVal = toDecode.substring(j, j + 2);
			
			int intVal = Integer.parseInt(hexVal, 16);
			
			// xor with ascii Decimal of the cipher string

			String xorWith = cipher.substring(j/2, j/2 + 1);
			
			// The char cast keeps the low 16 bits of the XOR result.
			Character oc = (char) (intVal ^ xorWith.charAt(0));
			 
			sb.append(oc.toString());
		
		}
		
		return sb.toString();
		
		
	}
	
	/**
	 * Inverse of unscramble: each character is XORed with the cipher character at the same index
	 * and written as lowercase hex. The round trip holds only when every XOR result fits in one
	 * byte, because a longer hex string breaks the two-digit pairing.
	 */
	private static String scramble(String toEncode, String cipher) {
		String val = "";
		String loop = "";
		
		int looper = 0;
		int outVal = 0;
		
		// Make sure our cipher encoding is at least as big as our decoder string.
		while (cipher.length() < toEncode.length()) {
			// double our cipher (inefficiently for now)
			cipher += cipher;
		
		}
		// First, encode each character to Dec, then xor Dec, then conver to Hex String
		for (int i = 0; i < toEncode.length(); i++) {
			
			// xor each character's integer value with the encoded values
     		outVal = Integer.valueOf(toEncode.charAt(i)) ^
				     Integer.valueOf(cipher.charAt(i));

			// convert to (ASCII) HEX value String
			loop = Integer.toHexString(outVal);
			
			
			// be sure we use an even number of digits to represent this value. 
			if (loop.length() < 2) {
				// Example: 'a' (0x61) ^ 'b' (0x62) = 3 gives "3", which is padded to "03".
				loop = "0" + loop;
			}
			
			// add to the string we will use to unscramble the data, in HEX format.
			if (looper == 0) {
				val = loop;
			}
			else
			{
				val += loop;
			}
			
			looper ++;
			
		}		
	
		return val;	
	}
    
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
	        case R.id.philippe:
	    		setWallpaperAt(gallery.getSelectedItemPosition());
	    					    		
				break;
	        case R.id.plone:
	
				// Runtime permission applies only from API 23. Older devices already hold the
				// permission from install.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
					if(hasStoragePermission()){	

						if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
							recordSaveAndOpen();

					}else {
						// The save runs later from onRequestPermissionsResult if access is
						// granted.
						pendingAction=1;
						requestStoragePermission();

					}

				}else {

					if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
						recordSaveAndOpen();

				}


	    		break;
	        case R.id.udar:
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
					if(hasStoragePermission()){
						// share 
						shareWallpaper(gallery.getSelectedItemPosition());
					}else {
						pendingAction=2;
						requestStoragePermission();

					}
				}else {
					// share 
					shareWallpaper(gallery.getSelectedItemPosition());
				}



	    		break;

	        default:
		
				break;
		}
		
	}


	/**
	 * Decodes the full wallpaper, writes it as PNG into the cache subdirectory, and shares it
	 * through a FileProvider content URI. The receiver gets read permission, and the authority
	 * string must match the provider declared for the app.
	 */
	private void shareWallpaper(int index){
		
		
		InputStream raw = getResources().openRawResource(wallpaperIds.get(index));
		Bitmap bmp = BitmapFactory.decodeStream(raw);

		try (raw)
		{

		    File file = new File(getCacheDir(), cacheDirName);
		    file.mkdirs();
		    // The written path joins the directory and name with pathSeparator, while the URI
		    // below uses File(dir, name), so both must name the same file.
		    FileOutputStream fOut = new FileOutputStream(file + pathSeparator + mediaType + extensionSeparator + shareExtension);

		    // PNG is lossless, so the quality argument maxPercent has no effect.
		    bmp.compress(Bitmap.CompressFormat.PNG, maxPercent, fOut);
		    fOut.close();
	    
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return;
		}

		    File file = new File(this.getCacheDir(), cacheDirName);
		    
		    Uri uri = FileProvider.getUriForFile(this, "com.zalvetro.wallpaperhd" , new File(file, mediaType + extensionSeparator + shareExtension));

		    if (uri != null)

		    {
		    	Intent intent = new Intent();
		    	intent.setAction(Intent.ACTION_SEND);

				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				// The MIME type comes from the provider for that URI.
				intent.setDataAndType(uri, getContentResolver().getType(uri));

				intent.putExtra(Intent.EXTRA_STREAM, uri);

		    	startActivity(Intent.createChooser(intent, shareChooserTitle));

		    } 
		
	}

    @Override
	protected void onDestroy() {

		AdHelper.release(this);

	    super.onDestroy();
	    // Stops a decode still in progress so it cannot touch the preview after the activity is
	    // gone.
	    if (loader != null && loader.getStatus() != 
	    	AsyncTask.Status.FINISHED) {
	        loader.cancel(true);
	        loader = null;
	    }
	}

	
	/**
	 * Cancels any decode still running, so only the latest selection reaches the preview.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		
		// If we have a job executing, we don't care what item is selected.
		if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
		    loader.cancelLoad();
		}
		
		if (!animations) {
			
		    loader = (BitmapLoader) new BitmapLoader(this).execute(position);
		}
        
	}

    
    class BitmapLoader
	extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options ops;
        tanay activity;

        BitmapLoader(tanay a) {
        	activity = a;
            ops = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour, at four bytes per pixel.
            ops.inDither = false;
            ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        
        /**
         * requestCancelDecode asks a decode in progress to stop early. cancel(true) interrupts the
         * worker, and AsyncTask then calls onCancelled instead of onPostExecute.
         */
        void cancelLoad() {
            ops.requestCancelDecode();
            super.cancel(true);
        }
		
		@Override
        protected Bitmap doInBackground(Integer... params) {
			if(isCancelled()) return null;
			try {
				return BitmapFactory.decodeResource(activity.getResources(), 
						activity.wallpaperIds.get(params[0]),
						ops);
			} catch (OutOfMemoryError error) {
				return null;
			}
        }
		
		@SuppressWarnings("deprecation")
		@Override
        protected void onPostExecute(Bitmap result) {
			if(result == null) return;
			
			// ops.mCancel is set by requestCancelDecode, and either flag discards the result.
			if(this.isCancelled() == false && ops.mCancel == false) {
				// Before we use the bitmap
				if (activity.mCurrentBitmap != null) {
					// The previous preview bitmap is recycled before the new one is set, freeing
					// its pixel memory.
					activity.mCurrentBitmap.recycle();				
				}
			    ImageView iv = activity.preview;
			    iv.setImageBitmap(result);
			    tanay.setCurrentBitmap(activity, result);
			    Drawable dr = iv.getDrawable();
				dr.setFilterBitmap(true);
			    dr.setDither(true);
				
			    iv.postInvalidate();
			    
			    tanay.setLoader(activity, null);
			} else { // This bitmap was cancelled; discard
				result.recycle();
			}
        }
    }
    
	/**
	 * Copies the raw resource bytes unchanged into a folder under Downloads. The resource comes
	 * from getIdentifier on the name at index in the same array loadResourceIds used, so it is
	 * wallpaperIds.get(index) when every name resolved. Returns false if copying throws.
	 */
	private boolean saveWallpaperToDownloads(int index){

		InputStream raw = getResources().openRawResource(wallpaperIds.get(index));
		Bitmap bmp = BitmapFactory.decodeStream(raw);

		// Stored in the field so recordSaveAndOpen can build the same file name afterwards.
		wallpaperName = getResources().getStringArray(R.array.chatter)[index];
		
	    String downloads = String.valueOf(Environment.
	    		getExternalStoragePublicDirectory(Environment.
	    				DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("kids", empty));
				
	    final File file = new File(downloads + separator
	    		+ wallpaperName + extensionSeparator + saveExtension);

		InputStream ins = getResources().
				openRawResource(
						getResources().getIdentifier(wallpaperName,
								resourceType, getPackageName()));
		
		try (raw) {
			copyStream(ins, file);			
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}	

	public void copyStream(InputStream input, File output)
	        throws IOException {
		// Creates the target folder and an empty file before writing.
		output.getParentFile().mkdirs();
		output.createNewFile();
	    // The file is overwritten. read() returns -1 at the end of the stream, which ends the loop;
	    // both streams are closed however the copy ends.
	    try (input; FileOutputStream fos = new FileOutputStream(output)) {
	    int bytesRead = 0;
	    byte[] buffer = new byte[1024];
	    while ((bytesRead = input.read(buffer)) > 0) {
	        fos.write(buffer, 0, bytesRead);
	    }
	    }
	    registerImage(output);
	}

	// make the saved image visible to the media store
	private void registerImage(File output) {
		ContentValues image = new ContentValues();
	    	    
	    // The column key is separator followed by pathColumn.
	    image.put(separator + pathColumn, output.getAbsolutePath());
	    image.put(mimeTypeColumn, mediaType + "/*");
	    image.put(timeColumn, System.currentTimeMillis());
	    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI , image);
	}
    
	/**
	 * Returns true when the directory already exists or mkdirs creates it, and false only when
	 * creation fails.
	 */
	public static boolean ensureDirectory(String path) {
	   
		boolean noErrors = true;
		File pathfile = new File(path);

	   if (!pathfile.exists()) {

	    if (!pathfile.mkdirs()) {

	     noErrors = false;
	     Log.e("joined :: ", "maternity");

	        }

	   } 

	   return noErrors;

	}
	
	public boolean isPlayServicesAvailable(Context context) {
	    final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

	    // Any status other than SUCCESS, including one the user could resolve, counts as
	    // unavailable.
	    return resultCode == ConnectionResult.SUCCESS;
	}	  

	/**
	 * Needs an active network that reports connected. With no active network the result is false.
	 */
	private boolean isOnline() {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    
	// Decodes the bundled settings file and stores every quoted key/value pair in the preferences.
	private String loadSettingsFromRaw() {

	    InputStream is;
		BufferedReader reader = null;
	    
	    try {    
	        is = getResources().openRawResource(R.raw.trap);

			reader = new BufferedReader(
	                new InputStreamReader(is));

	        // The buffer is sized by available() on the raw resource, and a single read() supplies
	        // the text.
	        char[] buffer = new char[is.available()];
	        reader.read(buffer);
	        reader.close();

	        // The key is computed at runtime by scramble from two fixed strings, then handed to
	        // unscramble.
	        String json = 
	        	unscramble(new String(buffer), scramble("com.zalvetro.wallpaperhdgoogle", "dhrepapllaw.repapllawllawrepapllaw.moc"));
	        
	        // split apart the JSON-like object, since we aren't sure there will actually be a JSON object in this file.
	                
	        editor = prefs.edit();
	        
	        // A line such as "a": "b", splits on quotes into "", a, ": ", b and ",", so parts 1
	        // and 3 give key a and value b. Lines with fewer than four parts are ignored.
	        String[] lines = json.split("\n");

		    for(int x = 0; x < lines.length; x++) {

			    String[] parts = lines[x].split("\"");

			    if (parts.length > 3) {
			    
			    	editor.putString(parts[1], parts[3]);
			    
			    }	
		      
		    }
	    	// One apply() commits all pairs together, and any I/O error leaves earlier values
	    	// untouched.
	    	editor.apply();
			prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);

	    } catch (IOException e) {
	    	Log.e("ContentValues", e.getMessage());
	    }
	    finally {
	        try {
				if (reader != null) {
	            reader.close();
				}
	        } catch (IOException e) {
	        	Log.e("ContentValues", e.getMessage());
	        }   
	    }
	    return "";
	}

	private void setupViews() {
		adapterCalls = 0;
		
		setContentView(R.layout.pipe);
    	
		// The resource lists must exist before the adapter's getCount reads them.
		initResourceLists();
		
		setContentView(R.layout.pipe);
        
        gallery = findViewById(R.id.mann);

		gallery.setAdapter(new ImageAdapter(this));

		gallery.setOnItemSelectedListener(this);
		// With this set to false, selection callbacks wait until a fling ends, so fast scrolling
		// does not start a decode per item.
		gallery.setCallbackDuringFling(false);
		
        View b1 = findViewById(R.id.philippe);
        View b2 = findViewById(R.id.plone);
        View b3 = findViewById(R.id.udar);
        
		b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        
        preview = findViewById(R.id.sudhakar);
	}
	
	@Override
	public void onNothingSelected(AdapterView parent) {		
	}
	/**
	 * The first resume follows onCreate and changes nothing. Each later resume re-checks the
	 * preload for galleryPreloadPlacement using the profile field.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		prefs = getSharedPreferences("accounts", Context.MODE_PRIVATE);
		
		resumeCount += 1;
		 
		if (resumeCount > 1) {
			boolean refresh = false;

			if (resumeCount == 2) {
				refresh = true;
			}
			
			if (resumeCount > 2) {
				refresh = true;
			}
					
			if (refresh) {
			
				if (profile.thirds22 == null) {
					profile.thirds22 = "";				
				} 	
				
				AdRecord preloadRecord = new AdRecord(profile.thirds22);			
				
				 if (AdHelper.shownToday(this, galleryPreloadPlacement) < preloadRecord.maxShowsPerDay ) {
					 if (AdHelper.clickedToday(this, galleryPreloadPlacement) < preloadRecord.maxClicksPerDay) {
						 if (prefs.getLong("hazards", 0) < 1) {
						 	 if (prefs.getBoolean("junior", false)) {
						 	 	if (AdHelper.isPreloadReady(this)) {
						 	 		// A ready ad for another placement is released and replaced
						 	 		// with one for this placement, while a ready one for this
						 	 		// placement is kept.
						 	 		if (!AdHelper.preloadPlacement.equals(galleryPreloadPlacement)) {
						 	 			AdHelper.release(this);
						 	 			AdHelper.setNetwork(preloadRecord.network);
						 	 			AdHelper.preload(preloadRecord.unitId, this, galleryPreloadPlacement);
						 	 		}
						 	 	}
						 	 	else {
						 	 		AdHelper.setNetwork(preloadRecord.network);
						 	 		AdHelper.preload(preloadRecord.unitId, this, galleryPreloadPlacement);
						 	 	}
							}			 	}
				}
				  }
			
			}
			
			if (!refresh  ) {
				finish();
			}
			
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestcode,String[] permission,int[] grantResults){
		// pendingAction picks the action that waited for permission, and a denial does nothing.
		if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
			if(pendingAction==1){
				if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
					recordSaveAndOpen();
			}

			if(pendingAction==2){
				shareWallpaper(gallery.getSelectedItemPosition());
			}


		}
	}

	@Override
	protected void onActivityResult(int requestCode, final int resultCode, final Intent data){

		// Forwards every result to AdHelper, because nothing else here starts activities for a
		// result.
		AdHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Number of gallery ad attempts. 0 selects the salad threshold in getView, and any later value
	 * selects the liaison threshold.
	 */
	long adCount;
	String bonsai;
	String galleryPlacement;
	String flaws;
	/**
	 * Copied into "tiff" in onCreate.
	 */
	String galleryMarker;	
	String galleryPreloadPlacement;
	/**
	 * Compared with profile.tamiflu to turn on "joint" and suppress ads for the launch.
	 */
	String debugMode;	
	
}
