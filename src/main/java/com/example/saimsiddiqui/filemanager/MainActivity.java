/*
 * Runs the home screen. It requests storage and network permissions, loads an interstitial ad and
 * shows it once loaded, and fills a grid with ten file-type tiles. Tapping a tile while storage
 * permission is held opens ListActivity with that tile's heading as the "Format" extra, with a
 * progress dialog shown for two seconds. The menu offers a share action, and the back key needs a
 * second press within two seconds to exit. Each restart increments a counter stored in shared
 * preferences.
 */
package com.example.saimsiddiqui.filemanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;
import android.support.v7.widget.Toolbar;

import com.example.saimsiddiqui.filemanager.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

public class MainActivity extends AppCompatActivity
{


    InterstitialAd mInterstitialAd;
      SharedPreferences preferences;
    /**
     * Set by the first back press and cleared by a task posted two seconds later.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Heading, Text and Image are parallel ten-entry arrays and a tile's position indexes all
     * three. Heading also supplies the format value passed to ListActivity, so reordering one
     * array requires reordering the other two.
     */
    String []Heading={"JPG","VIDEO","DOC","EXCEL","PPT","PDF","MP3","APK","ZIP","TEXT"};
    String []Text={"Joint Photographic Experts","Video","Document File Format","Microsoft Excel Spreadsheet File",
            "Power Point File Format","Portable Document Format","Metroid Prime 3","Android Package Kit", "Compressed File","Text"};
    int []Image={R.mipmap.iconjpg3x,R.mipmap.iconvideo3x,R.mipmap.icondoc3x,R.mipmap.iconexcel3x,R.mipmap.iconppt3x,R.mipmap.iconpdf3x,R.mipmap.iconmusic,R.mipmap.iconapk,R.mipmap.icon_zip,R.mipmap.icon_text};
    static final String ITEM_SKU = "donate_sku";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final SpotsDialog spotsDialog = new SpotsDialog(MainActivity.this);
        SpannableString s = new SpannableString("FILE EX");
        // The span covers the title from index 0 to its full length, so the whole title is white.
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "FILE EX".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // centerTitle finds the title view by matching the current activity title, so it runs
        // before the action bar title is replaced with the span.
        centerTitle();
        getSupportActionBar().setTitle(s);
        // The request runs asynchronously and onCreate does not wait for it, which is why the tile
        // click checks storage permission again.
        getPermissions();
        // Private preferences file holding the "count" value that onRestart increments.
        preferences=getSharedPreferences("Ads Counter",MODE_PRIVATE);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Show the interstitial as soon as it has loaded
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        // Load Interstitial Ad
        mInterstitialAd.loadAd(adRequest);

        showMainPage();



        // This is the same grid that showMainPage filled; both look it up by the same id.
        GridView gridView = findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,int position, long id) {

                // Without storage permission the tap does nothing and shows no message.
                if (Utility.checkPermission_External_Storage(MainActivity.this)) {
                    spotsDialog.show();//displays the progress dialog
                    Intent intent = new Intent(MainActivity.this,ListActivity.class);
                    // The heading string, e.g. "PDF" for position 5, is what ListActivity receives
                    // as the format.
                    intent.putExtra("Format", Heading[position]);
                    startActivity(intent);
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The task can fire after this activity has started finishing; the
                                // dialog is dismissed only while it has not.
                                if (!isFinishing()) {
                                    if (spotsDialog != null){
                                        spotsDialog.dismiss();
                                    }
                                }
                            }
                        }, 2000);
                    }
                    catch (Exception e)
                    {
                    }

                }
            }
        });

    }
    /**
     * Reached from onAdLoaded; the isLoaded check keeps show from being called on an ad that is
     * not ready.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void  showMainPage()
    {

        // The adapter reads the three arrays by index, so all three must have the same length.
        GridViewAdapter gridViewAdapter=new GridViewAdapter(this,Image,Text,Heading);
        GridView gridView=findViewById(R.id.gridview);
        gridView.setAdapter(gridViewAdapter);

    }

    /**
     * Looks up views showing the activity title. With one match it uses that view, and with
     * several it picks the one whose parent is a Toolbar. The chosen view is stretched to full
     * width so that centred alignment centres the text across the bar. setTextAlignment exists
     * only from API 17, hence the version check.
     */
    private void centerTitle() {
        ArrayList<View> textViews = new ArrayList<>();
        getWindow().getDecorView().findViewsWithText(textViews, getTitle(), View.FIND_VIEWS_WITH_TEXT);

        if(textViews.size() > 0) {
            AppCompatTextView appCompatTextView = null;
            if(textViews.size() == 1) {
                appCompatTextView = (AppCompatTextView) textViews.get(0);
            } else {
                for(View v : textViews) {
                    if(v.getParent() instanceof Toolbar) {
                        appCompatTextView = (AppCompatTextView) v;
                        break;
                    }
                }
            }

            if(appCompatTextView != null) {
                ViewGroup.LayoutParams params = appCompatTextView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appCompatTextView.setLayoutParams(params);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    appCompatTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();



    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // A second press inside the two-second window falls through to the default back handling.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        // The two-second delay sets how long the exit window stays open.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);

    }



    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the stored count (0 when absent), adds one, and saves it with apply, which writes
        // asynchronously; a stored 6 becomes 7.
        int count=preferences.getInt("count",0);
        count++;
        Log.d("count", Integer.toString(count));
        int ads = count%7;
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("count",count);
        editor.apply();
    }

    public void getPermissions() {

        // Asks for all three permissions in one request. onGrant does nothing, and onDenied shows
        // a toast for each denied permission it is called with.
        PermissionWrapper permissionWrapper = new PermissionWrapper.Builder(this)
                .addPermissions(new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_NETWORK_STATE"
                })
                .addPermissionRationale("Rationale message")
                .addPermissionsGoSettings(true)
                .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                    }

                    @Override
                    public void onDenied(String permission) {
                        //do when permission is denied
                        Toast.makeText(getApplicationContext(),"Permission denied",Toast.LENGTH_SHORT).show();
                    }
                }).build();
        permissionWrapper.request();
    }

   /**
    * Only item_share is handled here; any other item goes to the superclass.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
       int id = item.getItemId();
       if (id == R.id.item_share) {
           final SpotsDialog spotsDialog = new SpotsDialog(MainActivity.this);
           try {
               spotsDialog.show();    //displays the progress dialog
               // ACTION_SEND with a plain-text type lets any app that accepts text receive the
               // message.
               Intent sendInt = new Intent(Intent.ACTION_SEND);
               sendInt.setType("text/plain");
               sendInt.putExtra(Intent.EXTRA_TEXT, "Hey, download this app!\n");
               sendInt.putExtra(Intent.EXTRA_SUBJECT, "File EX");
               // Putting EXTRA_TEXT again replaces the earlier greeting, because extras are keyed
               // by name.
               sendInt.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n"+ "https://play.google.com/store/apps/details?id=com.example.filebrowser \n\n");
               Intent shareint = Intent.createChooser(sendInt, "choose one");
               startActivity(shareint);
               // Dismisses the progress dialog two seconds after the chooser opens.
               new Handler().postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       spotsDialog.dismiss();
                   }

               }, 2000);
           } catch (Exception e) {

           }
           return true;
       }

       return super.onOptionsItemSelected(item);
   }

}
