/*
 * Lists the device's files of one category, chosen by the "Format" string extra, and lets the user
 * open, share, delete or search them. For eight formats, onCreate queries MediaStore on the spot
 * through a getAll method that fills a pair of path and name lists kept aligned by index. For JPG
 * and VIDEO it starts a CursorLoader instead, and onLoadFinished fills the lists and binds the
 * grid or the list. Both adapters hold those same list objects plus snapshots, so a search
 * rewrites the lists that click handlers and getView read. Delete removes the MediaStore row and
 * restarts the activity so it queries again.
 */
package com.example.saimsiddiqui.filemanager;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements LoaderCallbacks so the JPG and VIDEO screens can load through LoaderManager; the
 * loader id decides which category onLoadFinished fills and which view it binds.
 */
public class ListActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Holds the paths of MediaStore rows whose media type is NONE. Every getAll method except
     * getAllPdfs appends to it, and nothing in this class clears it. The contains checks in each
     * suffix scan stop a path from entering a category list twice.
     */
    ArrayList<String> AllFiles = new ArrayList<String>();

    /**
     * Each All list holds file paths, and its Name partner holds the last path segment at the same
     * index. Adapters, click handlers and long-press handlers all index into these pairs by
     * position, so any insert or removal must touch both lists together.
     */
    ArrayList<String> AllPdfs = new ArrayList<String>();
    ArrayList<String> PdfName = new ArrayList<>();

    ArrayList<String> AllDocs = new ArrayList<String>();
    ArrayList<String> DocName = new ArrayList<>();

    ArrayList<String> AllImages = new ArrayList<String>();
    ArrayList<String> ImageName = new ArrayList<>();

    ArrayList<String> AllExcels = new ArrayList<String>();
    ArrayList<String> ExcelName = new ArrayList<>();

    ArrayList<String> AllPpts = new ArrayList<String>();
    ArrayList<String> PptName = new ArrayList<>();

    ArrayList<String> AllVideos = new ArrayList<String>();
    ArrayList<String> VideoName = new ArrayList<>();

    ArrayList<String> AllAudios = new ArrayList<String>();
    ArrayList<String> AudioName = new ArrayList<>();

    ArrayList<String> AllApks = new ArrayList<>();
    ArrayList<String> ApkName = new ArrayList<>();

    ArrayList<String> AllZips=new ArrayList<>();
    ArrayList<String> ZipName=new ArrayList<>();

    ArrayList<String> AllTexts=new ArrayList<>();
    ArrayList<String> TextName=new ArrayList<>();

    private AdView mAdView;

    Bitmap bmpIcon;

    /**
     * Assigned by each getAll method and by onCreateLoader before any row is shown. The delete
     * action can only run after a long-press on a shown row, so it always receives a resolver set
     * by one of those calls.
     */
    ContentResolver cr = null;

    /**
     * Scratch values shared by both adapters' getView. Each row overwrites them before reading, so
     * none of them carries meaning from one call to the next.
     */
    Long size,time;
    DecimalFormat df;
    double sizeToDisplay;
    File file;
    /**
     * Loader id for the image query; the video query uses LOADER_ID + 1, that is 2, and
     * onCreateLoader and onLoadFinished both compare against these two values.
     */
    private static final int LOADER_ID = 1;
    SimpleDateFormat sdf;

    /**
     * Sets the title, then branches on the Format extra. The synchronous branches query, bind
     * their listeners and adapter, and fall through to attach the search listener at the end. JPG
     * and VIDEO start a loader and return early, which leaves adapter, click and search wiring to
     * onLoadFinished. An unknown format returns with nothing bound.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Each branch shows this dialog itself and posts its own delayed dismissal; the
        // unknown-format path never shows it.
        final SpotsDialog spotsDialog;
        spotsDialog = new SpotsDialog(ListActivity.this);
        // Universal Image Loader is initialised with a default configuration built from this
        // activity before any list is drawn.
        final ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(ListActivity.this).build();
        ImageLoader.getInstance().init(configuration);
        // The launching intent must carry this extra, because length() and equals are called on it
        // below.
        String ActivityText = getIntent().getStringExtra("Format");

        // The span runs from 0 to the full length, so the whole title is drawn white.
        SpannableString s = new SpannableString(ActivityText);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ActivityText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Runs while the bar still shows the activity title, which is the text centerTitle
        // searches for. The text view it widens and centres then keeps that layout when setTitle
        // below replaces its text.
        centerTitle();

        // The bar title is the Format value itself, such as "PDF", coloured by the span above.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(s);

        final ListView listview;
        GridView gridview;
        SearchView searchView;

        // The layout holds both a list and a grid. Each branch shows one and hides the other with
        // INVISIBLE, which keeps the hidden view's layout space.
        listview = findViewById(R.id.listview);
        gridview = findViewById(R.id.gridview);
        searchView = findViewById(R.id.search);

        SearchView.OnQueryTextListener searchQueryListener;
        // The boolean only decides whether the empty-result dialog appears. Listeners and the
        // adapter are attached either way, so with no PDFs the dialog sits over an empty list.
        if (ActivityText.equals("PDF")) {
            spotsDialog.show();
            boolean pdfPresent = getAllPdfs();
            if(pdfPresent==false){
                AlertDialog.Builder alert;

                // Lollipop and later get the Material alert theme; older releases fall back to the
                // default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No PDF Found on device! ");
                alert.setMessage("Sorry! there is no .pdf format file found on your device");
                // Confirming leaves the screen through onBackPressed, which also empties the
                // category lists.
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            listview.setVisibility(View.VISIBLE);
            // The dialog closes after a fixed 1000 ms on the main thread, not when loading ends;
            // the synchronous query has already returned by the time this is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    spotsDialog.dismiss();
                }
            }, 1000);
            gridview.setVisibility(View.INVISIBLE);

            // Position i indexes AllPdfs directly. This matches the tapped row because the adapter
            // filters that same list object in place, keeping path and name aligned with what is
            // shown.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    File file = new File(AllPdfs.get(i));
                    // Data and type are set in one call because setting them separately would
                    // clear the other.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // createChooser shows the app picker every time instead of using a saved
                    // default.
                    startActivity(Intent.createChooser(intent, "Choose an Application:"));
                }
            });

            // A long-press offers Share and Delete. The file is resolved from the position at
            // press time and captured as a final local for the dialog callback.
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("Select");
                    final File filePdf = new File(AllPdfs.get(position));

                    // With only a resource id, ArrayAdapter expects the actions layout to be a
                    // TextView that shows each item.
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                    arrayAdapter.add("Share");
                    arrayAdapter.add("Delete");
                    // which follows the order the items were added: 0 is Share and 1 is Delete;
                    // any other value does nothing.
                    builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            if (which == 0) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                // The file goes as a file URI in EXTRA_STREAM, typed as PDF so
                                // receivers can filter on it.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filePdf));
                                shareIntent.setType("application/pdf");
                                startActivity(Intent.createChooser(shareIntent, "send to"));
                            } else if (which == 1) {

                                // Removes the MediaStore row for the file, then relaunches this
                                // activity with the same intent. The Format extra survives, and a
                                // fresh query rebuilds the list without that row.
                                deleteFileFromMediaStore(cr, filePdf);
                                finish();
                                startActivity(getIntent());

                            }
                        }
                    });
                    builder.show();
                    // true marks the long-press as handled, so the item click listener does not
                    // also fire.
                    return true;
                }
            });

            // Rows are inflated through the application context, so the application theme rather
            // than this activity's applies to them.
            final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), PdfName, "PDF", AllPdfs);
            listview.setAdapter(adapter);
            // The filter runs on every change of the query text. Submit adds nothing, and
            // returning false from both callbacks leaves the SearchView's default handling in
            // place.
            searchQueryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    adapter.filter(s);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }
            };

        } else if (ActivityText.equals("DOC")) {
            spotsDialog.show();
            // getAllDocs queries by the MIME type of docx, then adds doc and docx paths found
            // among untyped rows.
            boolean DocumentPresent = getAllDocs();
            // The check runs after both passes, so a .doc found only by its suffix still keeps
            // this dialog away.
            if(DocumentPresent==false){
                AlertDialog.Builder alert;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No DOC Found on device! ");
                alert.setMessage("Sorry! there is no .doc format file found on your device");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    spotsDialog.dismiss();
                }
            }, 1000);

            listview.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.INVISIBLE);


            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // AllDocs is the same list the DOC adapter filters, so position i names the
                    // shown document.
                    File file = new File(AllDocs.get(i));
                    // The view intent uses application/msword for both .doc and .docx paths, and
                    // NEW_TASK is added to the intent the chooser wraps.
                    Intent docrint = new Intent();
                    docrint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    docrint.setAction(android.content.Intent.ACTION_VIEW);
                    docrint.setDataAndType(Uri.fromFile(file), "application/msword");
                    startActivity(Intent.createChooser(docrint, "Choose an Application:"));
                }
            });

            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("Select");
                    // Marked final so the dialog callback can still read it after this listener
                    // returns.
                    final File fileDoc = new File(AllDocs.get(position));

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                    arrayAdapter.add("Share");
                    arrayAdapter.add("Delete");
                    builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                // The share uses the msword type whatever the file's suffix is.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileDoc));
                                shareIntent.setType("application/msword");
                                startActivity(Intent.createChooser(shareIntent, "send to"));
                            } else if (which == 1) {

                                // cr here was set by getAllDocs, which ran before any row could be
                                // long-pressed.
                                deleteFileFromMediaStore(cr, fileDoc);
                                finish();
                                startActivity(getIntent());

                            }
                        }
                    });
                    builder.show();
                    return true;
                }
            });


            // The "DOC" key makes getView pick the document icon and read size and date from
            // AllDocs.
            final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), DocName, "DOC", AllDocs);

            listview.setAdapter(adapter);
            searchQueryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    adapter.filter(s);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }
            };
        } else if (ActivityText.equals("JPG")) {
            // Images load asynchronously. The grid replaces the list, and the early return skips
            // the search wiring at the end of onCreate, which onLoadFinished does instead.
            spotsDialog.show();
            listview.setVisibility(View.INVISIBLE);
            gridview.setVisibility(View.VISIBLE);
            // The args Bundle is null because onCreateLoader reads only the id. After a
            // configuration change, initLoader reuses the existing loader and delivers its last
            // cursor again.
            getLoaderManager().initLoader(LOADER_ID, null, this);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    spotsDialog.dismiss();
                }
            }, 1000);
            return;
        } else if (ActivityText.equals("EXCEL")) {
            spotsDialog.show();
            // getAllExcels matches the MIME types for xls and xlsx, then adds untyped rows that
            // end in either suffix.
            boolean excelPresent = getAllExcels();
            // Presence counts names from both passes, so untyped spreadsheets alone are enough to
            // suppress this dialog.
            if(excelPresent==false){
                AlertDialog.Builder alert;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No .xls Found on device! ");
                alert.setMessage("Sorry! there is no .xls format file found on your device");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spotsDialog.dismiss();
                    }
                }, 1000);

                listview.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.INVISIBLE);

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // AllExcels is filtered in place by the adapter below, which keeps
                        // position i aligned with the visible row.
                        File file = new File(AllExcels.get(i));
                        Intent excelrint = new Intent();
                        excelrint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        excelrint.setAction(android.content.Intent.ACTION_VIEW);
                        // Both .xls and .xlsx paths are opened with the xls MIME type.
                        excelrint.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
                        startActivity(Intent.createChooser(excelrint, "Choose an Application:"));
                    }
                });

                listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle("Select");
                        // Resolved at press time, so after a search it refers to the filtered row
                        // the user pressed.
                        final File fileXls = new File(AllExcels.get(position));

                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                        arrayAdapter.add("Share");
                        arrayAdapter.add("Delete");
                        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                if (which == 0) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileXls));
                                    shareIntent.setType("application/vnd.ms-excel");
                                    startActivity(Intent.createChooser(shareIntent, "send to"));
                                } else if (which == 1) {

                                    // Deletion relies on cr from getAllExcels; the restart
                                    // rebuilds both lists from a new query.
                                    deleteFileFromMediaStore(cr, fileXls);
                                    finish();
                                    startActivity(getIntent());

                                }
                            }
                        });
                        builder.show();
                        return true;
                    }
                });


                // The "EXCEL" key selects the spreadsheet icon and the AllExcels reads in getView.
                final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), ExcelName, "EXCEL", AllExcels);

                listview.setAdapter(adapter);
                searchQueryListener = new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String s) {
                        adapter.filter(s);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }
                };
            } else if (ActivityText.equals("PPT")) {
            spotsDialog.show();
            // getAllPpts matches the ppt and pptx MIME types, then adds untyped rows ending in
            // either suffix.
            boolean PPtPresent = getAllPpts();
            if(PPtPresent==false){
                AlertDialog.Builder alert;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No PPT Found on device! ");
                alert.setMessage("Sorry! there is no .ppt format file found on your device");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spotsDialog.dismiss();
                    }
                }, 1000);


                listview.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.INVISIBLE);

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Indexes the same AllPpts object the adapter filters, so the tapped row
                        // and the path agree.
                        File file = new File(AllPpts.get(i));
                        Intent pptrint = new Intent();
                        pptrint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pptrint.setAction(android.content.Intent.ACTION_VIEW);
                        // Both .ppt and .pptx are opened as application/vnd.ms-powerpoint.
                        pptrint.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
                        startActivity(Intent.createChooser(pptrint, "Choose an Application:"));
                    }
                });

                listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle("Select");
                        final File filePpts = new File(AllPpts.get(position));

                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                        arrayAdapter.add("Share");
                        arrayAdapter.add("Delete");
                        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                if (which == 0) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filePpts));
                                    // Shared under the PowerPoint type regardless of suffix.
                                    shareIntent.setType("application/vnd.ms-powerpoint");
                                    startActivity(Intent.createChooser(shareIntent, "send to"));
                                } else if (which == 1) {

                                    deleteFileFromMediaStore(cr, filePpts);
                                    finish();
                                    startActivity(getIntent());

                                }
                            }
                        });
                        builder.show();
                        return true;
                    }
                });


                // The "PPT" key selects the presentation icon and the AllPpts reads in getView.
                final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), PptName, "PPT", AllPpts);

                listview.setAdapter(adapter);
                searchQueryListener = new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String s) {
                        adapter.filter(s);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }
                };
            } else if (ActivityText.equals("VIDEO")) {
            // Unlike JPG, this keeps the list visible, because videos show as ListViewAdapter rows
            // with thumbnails.
            spotsDialog.show();
            listview.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.INVISIBLE);
            // Loader 2 fills AllVideos in onLoadFinished; the early return below hands search
            // wiring to that callback too.
            getLoaderManager().initLoader(LOADER_ID + 1, null, this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spotsDialog.dismiss();
                    }
                }, 1000);
            return;
        } else if (ActivityText.equals("MP3")) {
            spotsDialog.show();
            // The result is discarded, so with no audio files no dialog appears and the list
            // simply stays empty.
            getAllAudios();
            listview.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    spotsDialog.dismiss();
                }
            }, 1000);

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // AllAudios is the path list the MP3 adapter filters, so i refers to the
                        // shown track.
                        File file = new File(AllAudios.get(i));
                        Intent MusicIntent = new Intent();
                        MusicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MusicIntent.setAction(android.content.Intent.ACTION_VIEW);
                        MusicIntent.setDataAndType(Uri.fromFile(file), "audio/*");
                        startActivity(Intent.createChooser(MusicIntent, "Choose an Application:"));
                    }
                });

                listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle("Select");
                        final File fileMp3 = new File(AllAudios.get(position));

                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                        arrayAdapter.add("Share");
                        arrayAdapter.add("Delete");
                        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                if (which == 0) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileMp3));
                                    shareIntent.setType("audio/*");
                                    startActivity(Intent.createChooser(shareIntent, "send to"));
                                } else if (which == 1) {

                                    // cr was set by getAllAudios earlier in onCreate, before any
                                    // row existed to long-press.
                                    deleteFileFromMediaStore(cr, fileMp3);
                                    finish();
                                    startActivity(getIntent());

                                }
                            }
                        });
                        builder.show();
                        return true;
                    }
                });

                // The "MP3" key gives each row the fixed music icon in getView.
                final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), AudioName, "MP3", AllAudios);
                listview.setAdapter(adapter);
                searchQueryListener = new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String s) {
                        adapter.filter(s);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }
                };

        } else if (ActivityText.equals("APK")) {
            spotsDialog.show();
            // getAllApks matches the APK MIME type, then adds untyped rows ending in apk.
            boolean apkPresent = getAllApks();
            if(apkPresent==false){
                AlertDialog.Builder alert;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No APK Found on device! ");
                alert.setMessage("Sorry! there is no .apk format file found on your device");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spotsDialog.dismiss();
                    }
                }, 1000);

                listview.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.INVISIBLE);

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads AllApks, the list the APK adapter filters, so the opened archive
                    // matches the row.
                    File file = new File(AllApks.get(i));
                    Intent apkrint = new Intent();
                    apkrint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    apkrint.setAction(android.content.Intent.ACTION_VIEW);
                    // The package-archive MIME type directs the file to apps that handle APK
                    // files, such as installers.
                    apkrint.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(Intent.createChooser(apkrint, "Choose an Application:"));
                }
            });

            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("Select");
                    // Captured as final for the Share or Delete callback below.
                    final File fileApk = new File(AllApks.get(position));

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                    arrayAdapter.add("Share");
                    arrayAdapter.add("Delete");
                    builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            if (which == 0) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileApk));
                                shareIntent.setType("application/vnd.android.package-archive");
                                startActivity(Intent.createChooser(shareIntent, "send to"));
                            } else if (which == 1) {

                                deleteFileFromMediaStore(cr, fileApk);
                                finish();
                                startActivity(getIntent());

                            }
                        }
                    });
                    builder.show();
                    return true;
                }
            });

            // APK rows show each archive's own app icon, parsed in getView.
            final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), ApkName, "APK", AllApks);
                listview.setAdapter(adapter);
                searchQueryListener = new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String s) {
                        adapter.filter(s);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }
                };

        }

        else if (ActivityText.equals("ZIP")) {
            spotsDialog.show();
            // getAllZips matches the MIME types for zip, rar and tar, so this dialog appears only
            // when none of the three kinds is found.
            boolean zipPresent = getAllZips();
            if(zipPresent==false){
                AlertDialog.Builder alert;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No Compressed file Found on device! ");
                alert.setMessage("Sorry! there is no .zip format file found on your device");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spotsDialog.dismiss();
                    }
                }, 1000);

                listview.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.INVISIBLE);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        File file = new File(AllZips.get(i));
                        Intent zipprint=new Intent();
                        zipprint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        zipprint.setAction(android.content.Intent.ACTION_VIEW);
                        // All three archive kinds are opened as application/zip.
                        zipprint.setDataAndType(Uri.fromFile(file), "application/zip");
                        startActivity(Intent.createChooser(zipprint, "Choose an Application:"));
                    }
                });
                listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle("Select");
                        final File fileZips = new File(AllZips.get(position));

                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                        arrayAdapter.add("Share");
                        arrayAdapter.add("Delete");
                        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                if (which == 0) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileZips));
                                    // Shared as application/zip whichever of the three suffixes
                                    // the file has.
                                    shareIntent.setType("application/zip");
                                    startActivity(Intent.createChooser(shareIntent, "send to"));
                                } else if (which == 1) {

                                    deleteFileFromMediaStore(cr, fileZips);
                                    finish();
                                    startActivity(getIntent());

                                }
                            }
                        });
                        builder.show();
                        return true;
                    }
                });
                // The "ZIP" key selects one archive icon for zip, rar and tar alike.
                final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), ZipName, "ZIP", AllZips);
                listview.setAdapter(adapter);
                searchQueryListener = new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String s) {
                        adapter.filter(s);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }
                };

            }

        else if (ActivityText.equals("TEXT")) {
            spotsDialog.show();
            // getAllTexts matches the txt MIME type, then adds untyped rows ending in txt.
            boolean textPresent = getAllTexts();
            if(textPresent==false){
                AlertDialog.Builder alert;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No TEXT file Found on device! ");
                alert.setMessage("Sorry! there is no .txt format file found on your device");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spotsDialog.dismiss();
                    }
                }, 1000);

            listview.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.INVISIBLE);

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        File file = new File(AllTexts.get(i));
                        Intent txtrint = new Intent();
                        txtrint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        txtrint.setAction(android.content.Intent.ACTION_VIEW);
                        txtrint.setDataAndType(Uri.fromFile(file), "text/*");
                        startActivity(Intent.createChooser(txtrint, "Choose an Application:"));
                    }
                });

                listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle("Select");
                        final File fileText = new File(AllTexts.get(position));

                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                        arrayAdapter.add("Share");
                        arrayAdapter.add("Delete");
                        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                if (which == 0) {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileText));
                                    shareIntent.setType("text/*");
                                    startActivity(Intent.createChooser(shareIntent, "send to"));
                                } else if (which == 1) {

                                    // cr from getAllTexts is the resolver used for the row
                                    // deletion.
                                    deleteFileFromMediaStore(cr, fileText);
                                    finish();
                                    startActivity(getIntent());

                                }
                            }
                        });
                        builder.show();
                        return true;
                    }
                });
                // The "TEXT" key selects the text icon and the AllTexts reads in getView.
                final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), TextName, "TEXT", AllTexts);
                listview.setAdapter(adapter);
                searchQueryListener = new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String s) {
                        adapter.filter(s);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }
                };

        } else {
            // Any other Format value leaves both views without an adapter and the search view
            // without a listener.
            return;
        }


        // Reached only by the synchronous branches. Each of them assigned searchQueryListener, so
        // Java's definite-assignment rule holds here.
        searchView.setOnQueryTextListener(searchQueryListener);

    }

    private void showInterstitial() {
    }

    /**
     * Builds a query on the external Files table for one media type, newest first. The type
     * constant is concatenated into the selection, so no selection args are needed. The null
     * projection returns every column, and onLoadFinished reads column 1 as the path. Ids other
     * than 1 and 2 give null.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        if (i == LOADER_ID) {
            Uri uri = MediaStore.Files.getContentUri("external");
            String select = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
            // Set here because the image and video screens never call a getAll method, and their
            // delete action needs a resolver.
            cr = this.getApplicationContext().getContentResolver();

            return new CursorLoader(this, uri, null, select, null, orderBy);

        } else if (i == LOADER_ID + 1) {
            Uri uri = MediaStore.Files.getContentUri("external");
            String select = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
            cr = this.getApplicationContext().getContentResolver();

            return new CursorLoader(this, uri, null, select, null, orderBy);
        }
        return null;
    }

    /**
     * Runs on the main thread with each cursor the loader delivers; the id picks whether it fills
     * the image grid or the video list. It rebinds the listeners and sets a fresh adapter every
     * time, so a cursor that arrives again replaces the earlier state rather than adding to it.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int id = loader.getId();
        if (id == LOADER_ID) {
            // A changed store delivers a new cursor, which replaces the earlier rows. After a
            // rotation the same cursor comes again, so it is read from its start.
            AllImages.clear();
            ImageName.clear();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                // Column 1 of the all-column result is taken as the file path.
                String path = cursor.getString(1);
                AllImages.add(path);

            }
            for (int i = 0; i < AllImages.size(); i++) {
                // Only paths ending in jpg, jpeg or png get a display name; the others leave
                // AllImages, so names and paths stay paired by index. The suffix test is
                // case-sensitive and needs no dot, so "IMG.JPG" is not listed.
                if (AllImages.get(i).endsWith("jpg") || AllImages.get(i).endsWith("jpeg") || AllImages.get(i).endsWith("png")) {
                    // Splitting "/storage/DCIM/a.png" on '/' gives "", "storage", "DCIM" and
                    // "a.png"; the last piece becomes the name.
                    String[] separate = AllImages.get(i).split("/");
                    ImageName.add(separate[separate.length - 1]);
                } else {
                    // i-- undoes the loop's increment after the removal, so the element that slid
                    // into index i is tested next.
                    AllImages.remove(i--);
                }
            }

            GridView gridview;
            gridview = findViewById(R.id.gridview);
            // The grid click reads AllImages by position. ImageAdapter filters that same list in
            // place, so the position maps to the image on screen.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    File file = new File(AllImages.get(i));
                    Intent imageIntent = new Intent();
                    imageIntent.setAction(android.content.Intent.ACTION_VIEW);
                    imageIntent.setDataAndType(Uri.fromFile(file), "image/*"); // Show the Image
                    imageIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(Intent.createChooser(imageIntent, "Choose an Application:"));

                }
            });

            // AllImages now holds only the images that got a name above.
            if(AllImages.isEmpty()) {
                AlertDialog.Builder alert;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No Images Found on device ");
                alert.setMessage("Sorry! there is no .jpg/jpeg/png format file found on your device");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

            // The long-press resolves the file at press time and offers Share at 0 and Delete at
            // 1, in the order added.
            gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("Select");
                    final File fileImage = new File(AllImages.get(position));

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                    arrayAdapter.add("Share");
                    arrayAdapter.add("Delete");
                    builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            if (which == 0) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileImage));
                                // Every image is shared as image/jpeg, png paths included.
                                shareIntent.setType("image/jpeg");
                                startActivity(Intent.createChooser(shareIntent, "send to"));
                            } else if (which == 1) {

                                // cr was set by onCreateLoader before this cursor arrived.
                                deleteFileFromMediaStore(cr, fileImage);
                                finish();
                                startActivity(getIntent());

                            }
                        }
                    });
                    builder.show();
                    return true;
                }
            });


            SearchView searchView;
            searchView = findViewById(R.id.search);

            // Built after both image loops above, so its snapshot covers every listed image.
            final ImageAdapter adapter = new ImageAdapter(getApplicationContext(), ImageName, AllImages);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    adapter.filter(s);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }
            });
            gridview.setAdapter(adapter);
        } else if (id == LOADER_ID + 1) {
            AllVideos.clear();
            VideoName.clear();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                AllVideos.add(path);
            }
            // Videos keep every row the query returned; no suffix check is applied.
            for (int i = 0; i < AllVideos.size(); i++) {
                String Video = AllVideos.get(i);
                // lastIndexOf gives -1 when the path has no slash, so +1 starts the substring at 0
                // and the name is the whole path; "/sdcard/Movies/clip.mp4" gives "clip.mp4".
                String NameOfVideo = Video.substring(Video.lastIndexOf("/") + 1);
                VideoName.add(NameOfVideo);
            }
            // The no-video dialog sits over an empty list, and confirming goes back.
            if(AllVideos.isEmpty()) {
                AlertDialog.Builder alert;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alert = new AlertDialog.Builder(ListActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                }
                else {
                    alert = new AlertDialog.Builder(ListActivity.this);
                }
                alert.setTitle("No Video Found on device! ");
                alert.setMessage("Sorry! there is no Video file found on your device");
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        onBackPressed();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            ListView listview;
            listview = findViewById(R.id.listview);

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // AllVideos is the path list the video adapter filters, so position i names
                    // the shown clip.
                    File file = new File(AllVideos.get(i));
                    Intent videoIntent = new Intent();
                    videoIntent.setAction(android.content.Intent.ACTION_VIEW);
                    videoIntent.setDataAndType(Uri.fromFile(file), "video/*");
                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(Intent.createChooser(videoIntent, "Choose an Application:"));
                }
            });

            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setTitle("Select");
                    final File fileVid = new File(AllVideos.get(position));

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ListActivity.this, R.layout.actions);
                    arrayAdapter.add("Share");
                    arrayAdapter.add("Delete");
                    builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (which == 0) {
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileVid));
                                shareIntent.setType("video/*");
                                startActivity(Intent.createChooser(shareIntent, "send to"));
                            } else if (which == 1) {

                                deleteFileFromMediaStore(cr, fileVid);
                                finish();
                                startActivity(getIntent());

                            }
                        }
                    });
                    builder.show();
                    return true;
                }
            });

            // Created after VideoName is complete, so its search snapshot holds every video.
            final ListViewAdapter adapter = new ListViewAdapter(getApplicationContext(), VideoName, "VIDEO", AllVideos);
            SearchView searchView;
            searchView = findViewById(R.id.search);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    adapter.filter(s);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }
            });

            listview.setAdapter(adapter);

        }
    }

    /**
     * Nothing needs releasing: the lists and adapters keep path strings copied out of the cursor,
     * not the cursor itself.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Fills AllPdfs and PdfName from rows whose MIME type equals the one MimeTypeMap gives for
     * pdf, newest first, and returns whether any were found. A null cursor counts as none. Unlike
     * the other getAll methods, it does not scan untyped rows by suffix, so a PDF the store
     * recorded without that MIME type is not listed.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public boolean getAllPdfs() {
        cr = this.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        // The MIME type is looked up rather than written out, and it is bound through the ?
        // placeholder below.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        String[] selectionArgs = new String[]{mimeType};
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        String sortorder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, sortorder);
        boolean pdfAvailable = true;
        // Only this getAll method checks the cursor for null; with none, the result is false and
        // the lists stay empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                AllPdfs.add(path);

                // The last piece of the split is the file name; "/sdcard/a/b.pdf" gives "b.pdf".
                String[] separate = path.split("/");
                String PdfWithExtention = separate[separate.length - 1];
                PdfName.add(PdfWithExtention);
            }
            if (PdfName.isEmpty()) {
                pdfAvailable = false;
            }
            // The cursor is closed once every row has been copied into the two lists.
            cursor.close();
        } else {
            pdfAvailable = false;
        }
        return pdfAvailable;
    }

    /**
     * Runs two passes. The first takes rows whose MIME type is the one for docx. The second reads
     * every media-type-NONE row into AllFiles and adds those ending in doc or docx that the first
     * pass did not already list. The result is true when DocName ends up non-empty after either
     * pass.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public boolean getAllDocs() {
        cr = this.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx");
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{mimeType};
        String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, orderBy);
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            AllDocs.add(path);
            String[] separate = path.split("/");
            String DocWithExtension = separate[separate.length - 1];
            DocName.add(DocWithExtension);
        }
        boolean docAvailable = false;
            if (!DocName.isEmpty()) {
                docAvailable = true;
            }
        cursor.close();
        // The logged count covers the typed pass only; suffix matches are added afterwards.
        Log.d("Size", Integer.toString(AllDocs.size()));

    cr = this.getApplicationContext().getContentResolver();
    Uri urii = MediaStore.Files.getContentUri("external");
    String orderBy1 = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
    // MEDIA_TYPE_NONE rows are files the store did not class as media; their paths are tested by
    // suffix in the loop below.
    Cursor cursor1 = cr.query(urii, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, null, orderBy1);

    while (cursor1.moveToNext()) {
        String path = cursor1.getString(1);
        AllFiles.add(path);
    }
    cursor1.close();

    for (int i = 0; i < AllFiles.size(); i++) {
        // The suffix test is case-sensitive and has no dot, so "a.DOCX" is skipped while any path
        // whose last letters are doc or docx matches.
        if (AllFiles.get(i).endsWith("doc") || AllFiles.get(i).endsWith("docx")) {
            // contains scans AllDocs linearly for each candidate and keeps a path the typed pass
            // already listed from appearing twice.
            if (!AllDocs.contains(AllFiles.get(i))) {
                AllDocs.add(AllFiles.get(i));
                String[] separate = AllFiles.get(i).split("/");
                String DocWithExtentionn = separate[separate.length - 1];
                DocName.add(DocWithExtentionn);
            }
        }

    }
        if (!DocName.isEmpty()) {
            docAvailable = true;
        }
        return docAvailable;
    }

    /**
     * Uses the same two-pass scheme as getAllDocs for xls and xlsx: an OR of two MIME
     * placeholders, then untyped rows by suffix. It returns whether ExcelName has any entry.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public boolean getAllExcels() {
        cr = this.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls");
        String mimeType1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx");
        // The two ? marks are bound in order to the xls and xlsx MIME types from selectionArgs.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "= ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + "= ?";
        String[] selectionArgs = new String[]{mimeType, mimeType1};
        String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, orderBy);
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            AllExcels.add(path);
            String[] separate = path.split("/");
            String ExcelName1 = separate[separate.length - 1];
            ExcelName.add(ExcelName1);
        }

        cursor.close();

        cr = this.getApplicationContext().getContentResolver();
        Uri urii = MediaStore.Files.getContentUri("external");
        String orderBy1 = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor1 = cr.query(urii, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, null, orderBy1);

        while (cursor1.moveToNext()) {
            String path = cursor1.getString(1);
            AllFiles.add(path);
        }
        cursor1.close();

        for (int i = 0; i < AllFiles.size(); i++) {
            if (AllFiles.get(i).endsWith("xls") || AllFiles.get(i).endsWith("xlsx")) {
                if (!AllExcels.contains(AllFiles.get(i))) {
                    AllExcels.add(AllFiles.get(i));
                    String[] separate = AllFiles.get(i).split("/");
                    String ExcelNamee = separate[separate.length - 1];
                    ExcelName.add(ExcelNamee);
                }
            }

        }

        // ExcelName grows in step with AllExcels, so testing either list gives the same answer.
        if (!ExcelName.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same two-pass scheme for ppt and pptx. Presence is judged on AllPpts, which grows
     * in step with PptName, so the answer matches a test on names.
     */
    public boolean getAllPpts() {
        cr = this.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        String mimeType1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");

        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "= ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + "= ?";
        String[] selectionArgs = new String[]{mimeType, mimeType1};
        String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, orderBy);
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);

            AllPpts.add(path);
            String[] separate = path.split("/");
            String PptName1 = separate[separate.length - 1];
            PptName.add(PptName1);
        }
        cursor.close();

        cr = this.getApplicationContext().getContentResolver();
        Uri urii = MediaStore.Files.getContentUri("external");
        String orderBy1 = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor1 = cr.query(urii, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, null, orderBy1);

        while (cursor1.moveToNext()) {
            String path = cursor1.getString(1);
            AllFiles.add(path);
        }
        cursor1.close();

        for (int i = 0; i < AllFiles.size(); i++) {
            // The check is case-sensitive, so "deck.PPTX" is not added.
            if (AllFiles.get(i).endsWith("pptx") || AllFiles.get(i).endsWith("ppt")) {
                if (!AllPpts.contains(AllFiles.get(i))) {
                    AllPpts.add(AllFiles.get(i));
                    String[] separate = AllFiles.get(i).split("/");
                    String PptNamee = separate[separate.length - 1];
                    PptName.add(PptNamee);
                }
            }

        }

        if (!AllPpts.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Fills AllAudios and AudioName in two passes: rows typed with the mp3 MIME type, then untyped
     * rows ending in mp3 that are not yet listed.
     */
    public boolean getAllAudios() {
        cr = this.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3");
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{mimeType};
        String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, orderBy);
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            AllAudios.add(path);
            String[] separate = path.split("/");
            String AudioNames = separate[separate.length - 1];
            AudioName.add(AudioNames);
        }
        cursor.close();

        cr = this.getApplicationContext().getContentResolver();
        Uri urii = MediaStore.Files.getContentUri("external");
        String orderBy1 = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor everyCursor = cr.query(urii, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, null, orderBy1);

        while (everyCursor.moveToNext()) {
            String path = everyCursor.getString(1);
            AllFiles.add(path);
        }

        // only the mime-type query decides the result
        boolean audioPresent=false;
        if (!AudioName.isEmpty()) {
            audioPresent=true;
        }
        // Closed after every untyped row has been copied into AllFiles, which the suffix loop then
        // reads.
        everyCursor.close();

        for (int i = 0; i < AllFiles.size(); i++) {
            // Matches any path ending in lowercase mp3; the flag returned below is already fixed
            // at this point.
            if (AllFiles.get(i).endsWith("mp3")) {
                if (!AllAudios.contains(AllFiles.get(i))) {
                    AllAudios.add(AllFiles.get(i));
                    String[] separate = AllFiles.get(i).split("/");
                    String AudioName1 = separate[separate.length - 1];
                    AudioName.add(AudioName1);
                }
            }

        }

        return audioPresent;
    }

    /**
     * Uses two passes for apk: the typed query, then untyped rows ending in apk. It returns
     * whether ApkName is non-empty.
     */
    public boolean getAllApks(){
        cr = this.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        String[] selectionArgs =new String[]{mimeType};
        String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, orderBy);
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            AllApks.add(path);
            String[] separate = path.split("/");
            String ApkName1 = separate[separate.length - 1];
            ApkName.add(ApkName1);
        }
        cursor.close();

        cr = this.getApplicationContext().getContentResolver();
        Uri urii = MediaStore.Files.getContentUri("external");
        String orderBy1 = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor1 = cr.query(urii, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, null, orderBy1);

        while (cursor1.moveToNext()) {
            String path = cursor1.getString(1);
            AllFiles.add(path);
        }
        cursor1.close();

        for (int i = 0; i < AllFiles.size(); i++) {
            // Case-sensitive suffix test; contains below keeps typed matches from being added
            // twice.
            if (AllFiles.get(i).endsWith("apk")) {
                if (!AllApks.contains(AllFiles.get(i))) {
                    AllApks.add(AllFiles.get(i));
                    String[] separate = AllFiles.get(i).split("/");
                    String ApkNamee = separate[separate.length - 1];
                    ApkName.add(ApkNamee);
                }
            }

        }

        if (!ApkName.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Uses two passes covering zip, rar and tar: three MIME placeholders joined with OR, then
     * untyped rows with any of the three suffixes.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public boolean getAllZips() {
        cr = this.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip");
        String mimeType1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rar");
        String mimeType2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tar");

        // Each "= ?" is bound in order to the zip, rar and tar MIME types.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "= ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + "= ? OR " + MediaStore.Files.FileColumns.MIME_TYPE + "= ?";
        String[] selectionArgs = new String[]{mimeType, mimeType1, mimeType2};
        String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, orderBy);

        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            AllZips.add(path);
            String[] separate = path.split("/");
            String ZipName1 = separate[separate.length - 1];
            ZipName.add(ZipName1);
        }

        cursor.close();

        cr = this.getApplicationContext().getContentResolver();
        Uri urii = MediaStore.Files.getContentUri("external");
        String orderBy1 = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor1 = cr.query(urii, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, null, orderBy1);

        while (cursor1.moveToNext()) {
            String path = cursor1.getString(1);
            AllFiles.add(path);
        }
        cursor1.close();

        for (int i = 0; i < AllFiles.size(); i++) {
            // A path counts when it ends in zip, rar or tar, checked case-sensitively.
            if (AllFiles.get(i).endsWith("zip") || AllFiles.get(i).endsWith("rar") || AllFiles.get(i).endsWith("tar")) {
                if (!AllZips.contains(AllFiles.get(i))) {
                    AllZips.add(AllFiles.get(i));
                    String[] separate = AllFiles.get(i).split("/");
                    String ZipNamee = separate[separate.length - 1];
                    ZipName.add(ZipNamee);
                }
            }

        }

        if (!ZipName.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Uses two passes for txt. In the typed pass, a path without '/' is used whole as its name,
     * and any exception from the split falls back to the whole path too, so TextName gets exactly
     * one entry per typed path.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public boolean getAllTexts() {
        cr = this.getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{mimeType};
        String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor = cr.query(uri, null, selection, selectionArgs, orderBy);
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            AllTexts.add(path);
            if (path.contains("/")) {
                try {
                    String[] separate = path.split("/");
                    String TextName1 = separate[separate.length - 1];
                    TextName.add(TextName1);
                } catch (Exception e) {
                    // The fallback keeps TextName the same length as AllTexts even when splitting
                    // fails.
                    TextName.add(path);
                }
            }else {
                TextName.add(path);
            }
        }
        boolean txtAvailable = false;
        if (!TextName.isEmpty()) {
            txtAvailable = true;
        }
        cursor.close();

        Log.d("Size", Integer.toString(AllDocs.size()));

        cr = this.getApplicationContext().getContentResolver();
        Uri urii = MediaStore.Files.getContentUri("external");
        String orderBy1 = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
        Cursor cursor1 = cr.query(urii, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, null, orderBy1);

        while (cursor1.moveToNext()) {
            String path = cursor1.getString(1);
            AllFiles.add(path);
        }
        cursor1.close();

        for (int i = 0; i < AllFiles.size(); i++) {
            if (AllFiles.get(i).endsWith("txt")) {
                if (!AllTexts.contains(AllFiles.get(i))) {
                    AllTexts.add(AllFiles.get(i));
                    String[] separate = AllFiles.get(i).split("/");
                    String TextNamee = separate[separate.length - 1];
                    TextName.add(TextNamee);
                }
            }

        }

        // txtAvailable is set after the typed pass and again here, so a match from either pass
        // makes it true.
        if (!TextName.isEmpty()) {
            txtAvailable=true;
        }
        return txtAvailable;
    }
        /**
         * Finds the text view showing the activity title and makes it full width with centred
         * text. With one match it takes that view; with several, it takes the first whose parent
         * is a Toolbar; with none, nothing changes. The chosen view must be an AppCompatTextView
         * for the cast to succeed.
         */
        @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void centerTitle() {
        ArrayList<View> textViews = new ArrayList<>();

        getWindow().getDecorView().findViewsWithText(textViews, getTitle(), View.FIND_VIEWS_WITH_TEXT);

        if(textViews.size() > 0) {
            AppCompatTextView appCompatTextView = null;
            if(textViews.size() == 1) {
                appCompatTextView = (AppCompatTextView) textViews.get(0);
            } else {
                for(View v : textViews) {
                    // Among several matches, the parent test picks the title inside a Toolbar over
                    // other views that show the same text.
                    if(v.getParent() instanceof Toolbar) {
                        appCompatTextView = (AppCompatTextView) v;
                        break;
                    }
                }
            }

            if(appCompatTextView != null) {
                // Width MATCH_PARENT lets centred alignment centre across the whole bar instead of
                // inside a text-sized view.
                ViewGroup.LayoutParams params = appCompatTextView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appCompatTextView.setLayoutParams(params);
                // setTextAlignment exists from API 17, so older releases only get the width
                // change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    appCompatTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);}
            }
        }
    }

    /**
     * Backs the image grid. ImageName and ImagePath are the activity's own lists, while
     * searchablename and searchablepath are copies taken in the constructor, from which filter
     * rebuilds the live lists.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> ImageName;
        ArrayList<String> searchablename = new ArrayList<>();

        private ArrayList<String> ImagePath;
        ArrayList<String> searchablepath = new ArrayList<>();

        @Override
        public Object getItem(int i) {
            return ImageName.get(i);
        }


        /**
         * Built once per delivered cursor in onLoadFinished, after ImageName and AllImages are
         * complete.
         */
        public ImageAdapter(Context context, ArrayList<String> ImageName, ArrayList<String> ImagePath) {
            this.context = context;
            this.ImageName = ImageName;
            this.ImagePath = ImagePath;
            // The copies are made element by element, so later clear calls on the live lists leave
            // the snapshots intact.
            for (int j = 0; j < this.ImageName.size(); j++) {
                searchablename.add(ImageName.get(j));
            }
            for (int k = 0; k < this.ImagePath.size(); k++) {
                searchablepath.add(ImagePath.get(k));
            }

        }

        @Override
        public int getCount() {
            return ImageName.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled view when one is given; otherwise it inflates image_item with no
         * parent. Size, date and picture come from the file on disk each time the cell is drawn.
         */
        @NonNull
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            LayoutInflater layoutInflater;
            if (view == null) {
                layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = layoutInflater.inflate(R.layout.image_item, null);
            }

            ImageView imageView;
            TextView dateView,sizeView;
            imageView = view.findViewById(R.id.image_img);
            dateView=view.findViewById(R.id.dateText);
            sizeView=view.findViewById(R.id.sizeText);

            // The path comes from AllImages, the same object as ImagePath, so it follows any
            // filtering.
            if (i < ImageName.size()) {
                file = new File(AllImages.get(i));
                size = file.length();
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                df = new DecimalFormat("####0.00");
                // Size is shown in kilobytes to two places: 1536 bytes gives 1.5, shown as
                // "1.50kb". A missing file has length 0 and shows "0.00kb".
                sizeToDisplay = size / 1024.0;
                sizeView.setText(df.format(sizeToDisplay)+"kb");

                // lastModified is milliseconds since the epoch, formatted in the default time
                // zone; a missing file gives 0, which shows the epoch itself.
                dateView.setText(""+sdf.format(time));
                Uri uri = Uri.fromFile(file);
                // Glide loads the picture from the file URI into the cell asynchronously.
                Glide.with(context).asBitmap().load(uri).into(imageView);
            }
            return view;

        }

        /**
         * Rebuilds the live name and path lists from the snapshots. An empty query restores every
         * entry; otherwise only entries whose name contains the query are kept, in their original
         * order. Both strings are lowercased in the default locale, so the match ignores case.
         * notifyDataSetChanged then redraws the grid.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            ImageName.clear();
            ImagePath.clear();
            if(charText.length()==0) {
                for(int j=0;j<searchablename.size();j++){
                    String name=searchablename.get(j);
                    String path=searchablepath.get(j);
                    ImageName.add(name);
                    ImagePath.add(path);
                }
            }
            else {
                for(int j=0;j<searchablename.size();j++){
                    String name=searchablename.get(j);
                    String path = searchablepath.get(j);
                    String text = name.toLowerCase(Locale.getDefault());
                    // With names "Beach.png" and "cat.jpg", the query "BE" becomes "be" and keeps
                    // only "Beach.png" together with its path at the same index.
                    if(text.contains(charText)) {

                        ImageName.add(name);
                        ImagePath.add(path);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Backs the list for every format except JPG. text is the category's name list and path its
     * path list, both the activity's own objects; the searchable lists are snapshots from
     * construction. Format selects the icon and which activity list getView reads.
     */
    private class ListViewAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<String> text;
        private String Format;
        ArrayList<String> searchabletext = new ArrayList<>();
        /**
         * This initial empty list is replaced in the constructor by the list passed in.
         */
        private ArrayList<String> path=new ArrayList<String>();
        ArrayList<String> searchablepath = new ArrayList<>();

        @Override
        public Object getItem(int i) {
            return text.get(i);

        }

        /**
         * Snapshots are copied before any filtering, so they hold the full category as found by
         * the query.
         */
        public ListViewAdapter(Context context, ArrayList<String> text, String format,ArrayList<String> path) {
            this.context = context;
            this.text = text;
            this.Format = format;
            for(int j=0;j<this.text.size();j++){
                searchabletext.add(this.text.get(j));

            }
            this.path=path;
            for(int k=0;k<this.path.size();k++){
                searchablepath.add(this.path.get(k));

            }
        }


        @Override
        public int getCount() {
            return text.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates list_item only when no recycled view is given, sets the name, then fills the
         * icon, size and date for position i according to Format.
         */
        @NonNull
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater;
            if (view == null) {
                layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = layoutInflater.inflate(R.layout.list_item, null);
            }
            TextView textView, sizeView, dateView;
            sizeView=view.findViewById(R.id.sizeText);
            dateView=view.findViewById(R.id.dateText);
            textView = view.findViewById(R.id.listtext);
            // The name is set only when i lies inside the name list.
            if (i < text.size()) {
                textView.setText(text.get(i));
            }

            ImageView imageView;
            imageView = view.findViewById(R.id.imageview);

            if (Format.equals("PDF")) {
                imageView.setImageResource(R.mipmap.iconpdf3x);
                // Reads AllPdfs at position i; it is the same object as this adapter's path list,
                // so the size and date belong to the shown name.
                file = new File(AllPdfs.get(i));
                size = file.length();
                // formatFileSize turns the byte count into a two-decimal string with a unit.
                sizeView.setText(formatFileSize(size));
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                dateView.setText("" + sdf.format(time));
            } else if (Format.equals("DOC")) {
                imageView.setImageResource(R.mipmap.icondoc3x);
                file = new File(AllDocs.get(i));
                size = file.length();
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                sizeView.setText(formatFileSize(size));
                dateView.setText("" + sdf.format(time));
            } else if (Format.equals("JPG")) {
                if (i < text.size()) {
                file = new File(AllAudios.get(i));
                size = file.length();
                time = file.lastModified();
                sizeView.setText(formatFileSize(size));
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                dateView.setText("" + sdf.format(time));
                Uri uri = Uri.fromFile(file);
                Glide.with(getApplicationContext()).asBitmap().load(uri).into(imageView);
            }
            } else if (Format.equals("EXCEL")) {
                imageView.setImageResource(R.mipmap.iconexcel3x);
                file = new File(AllExcels.get(i));
                size = file.length();
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                sizeView.setText(formatFileSize(size));
                dateView.setText("" + sdf.format(time));
            } else if (Format.equals("PPT")) {
                imageView.setImageResource(R.mipmap.iconppt3x);
                file = new File(AllPpts.get(i));
                size = file.length();
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                sizeView.setText(formatFileSize(size));
                dateView.setText("" + sdf.format(time));
            } else if (Format.equals("VIDEO")) {
                // Guarded by the name-list size. Glide loads a bitmap from the video URI into the
                // row's icon.
                if (i < text.size()) {
                    file = new File(AllVideos.get(i));
                    size = file.length();
                    time = file.lastModified();
                    sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    sizeView.setText(formatFileSize(size));
                    dateView.setText("" + sdf.format(time));
                    Uri uri = Uri.fromFile(file);
                    Glide.with(getApplicationContext()).asBitmap().load(uri).into(imageView);
                }
            } else if (Format.equals("MP3")) {
                // MP3 rows use a fixed music icon; nothing is read from the file for artwork.
                imageView.setImageResource(R.mipmap.iconmusic);
                file = new File(AllAudios.get(i));
                size = file.length();
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                sizeView.setText(formatFileSize(size));
                dateView.setText("" + sdf.format(time));

            } else if (Format.equals("APK")) {
                if (i < text.size()) {
                file = new File(AllApks.get(i));
                size = file.length();
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                sizeView.setText(formatFileSize(size));
                dateView.setText("" + sdf.format(time));
                // getPackageArchiveInfo parses the archive file. A null result means it could not
                // be read as a package, and no icon is set in this call.
                PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(String.valueOf(file), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    ApplicationInfo appInfo = pi.applicationInfo;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        // Pointing sourceDir and publicSourceDir at the archive lets loadIcon read
                        // the icon resources from that file rather than from an installed app.
                        appInfo.sourceDir = String.valueOf(file);
                        appInfo.publicSourceDir = String.valueOf(file);
                    }
                    // The icon may be any drawable, such as an adaptive icon, so it is set as is.
                    Drawable APKicon = appInfo.loadIcon(getPackageManager());
                    Log.e("hks", "" + APKicon);


                    imageView.setImageDrawable(APKicon);

                } }

            }
            else if(Format.equals("ZIP")){
                // One archive icon is used for zip, rar and tar alike.
                imageView.setImageResource(R.mipmap.icon_zip);
                file = new File(AllZips.get(i));
                size = file.length();
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                sizeView.setText(formatFileSize(size));
                dateView.setText("" + sdf.format(time));
            }
            else if(Format.equals("TEXT")){
                imageView.setImageResource(R.mipmap.icon_text);
                file = new File(AllTexts.get(i));
                size = file.length();
                time = file.lastModified();
                sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                sizeView.setText(formatFileSize(size));
                dateView.setText("" + sdf.format(time));
            }

            return view;
        }

        // method to search from list view
        public void filter(String charText) {
            // Works the same way as ImageAdapter.filter. Because text and path are the activity's
            // lists, the click listeners in onCreate also see the filtered order.
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing here empties the activity's own name and path lists before they are
            // refilled from the snapshots.
            text.clear();
            path.clear();
            if(charText.length()==0) {
                for(int j=0;j<searchabletext.size();j++){
                    String name=searchabletext.get(j);
                    String _path=searchablepath.get(j);
                    text.add(name);
                    path.add(_path);
                }
            }
            else {
                for(int j=0;j<searchabletext.size();j++){
                    String name=searchabletext.get(j);
                    String _path = searchablepath.get(j);
                    String textt = name.toLowerCase(Locale.getDefault());
                    // The match is a lowercase contains on the name; the path at the same index is
                    // carried along, so the pairs stay aligned.
                    if(textt.contains(charText)) {

                        text.add(name);
                        path.add(_path);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Picks the largest binary unit whose value is strictly above 1 and formats it with two
     * decimals. Examples: 500 gives "500.00 Bytes"; 1024 gives "1024.00 Bytes" because k is
     * exactly 1; 1536 gives "1.50 KB"; 5242880 gives "5.00 MB"; 0 gives "0.00 Bytes".
     */
    public static String formatFileSize(long size) {
        String hrSize = null;

        // Every unit is a further floating-point division by 1024, so no long input can overflow
        // these values.
        double b = size;
        double k = size / 1024.0;
        double m = ((size / 1024.0) / 1024.0);
        double g = (((size / 1024.0) / 1024.0) / 1024.0);
        double t = ((((size / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        // "0.00" always prints two decimals and at least one integer digit, using the default
        // locale's decimal separator.
        DecimalFormat dec = new DecimalFormat("0.00");

        // The tests run from the largest unit down. Exactly one unit falls to the next smaller
        // one, so 1073741824 bytes gives "1024.00 MB".
        if (t > 1) {
            hrSize = dec.format(t).concat(" TB");
        } else if (g > 1) {
            hrSize = dec.format(g).concat(" GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(b).concat(" Bytes");
        }

        return hrSize;
    }

    /**
     * super runs first and leaves the screen. The clears then empty the path and name lists of
     * eight categories, which the adapters hold by reference.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        AllPdfs.clear();
        PdfName.clear();
        AllDocs.clear();
        DocName.clear();
        AllImages.clear();
        ImageName.clear();
        AllExcels.clear();
        ExcelName.clear();
        AllPpts.clear();
        PptName.clear();
        AllVideos.clear();
        VideoName.clear();
        AllZips.clear();
        ZipName.clear();
        AllTexts.clear();
        TextName.clear();

    }
    /**
     * Deletes the Files-table rows whose DATA column equals the file's path. It tries the
     * canonical path first, which resolves links and dot segments, and falls back to the absolute
     * path if canonicalisation throws. If nothing matched and the absolute path differs, it
     * retries with that form, since the store may record either; the retry's count is not checked.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            // getCanonicalPath may touch the file system, which is why it can throw IOException.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The external Files table covers every media type, so one delete serves images, videos
        // and documents alike.
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The path is bound as a ? argument, so quotes or other special characters in a file name
        // need no escaping.
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
        // For example, if /sdcard/a.pdf had the canonical path /storage/emulated/0/a.pdf, a row
        // stored under the /sdcard form would be matched only by this retry.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] {absolutePath});
            }
        }
    }

}
