/*
 * Robolectric tests that start ListActivity with a "Format" extra naming a file kind, after
 * writing real files into the emulated external storage, and check what it lists. The
 * MediaProvider registered in setUp rescans that storage on every query, so the activity sees the
 * files written before start() or before storeChanged(). Each test writes files with file(), then
 * starts and idles the activity. It then reads names or row views from the adapter that shown()
 * picks, and unwraps chooser and share intents with chosen(). The last tests call ListActivity's
 * static size and delete helpers and ImageAdapter's filter directly.
 */
package com.example.saimsiddiqui.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import dmax.dialog.SpotsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Before
    public void setUp() {
        // Registers the provider under the "media" authority that MediaStore uris use, so the
        // activity's queries and deletes reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // With frames paused, drawing happens only as the looper clock moves, which is why idle()
        // advances time instead of just running due tasks.
        ShadowChoreographer.setPaused(true);
        // Runs every AsyncTask inline on the calling thread, so background loading finishes inside
        // the call that starts it and needs no extra waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Makes a file in external storage, a second older for each file already in its folder. */
    private static File file(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The mkdirs result is ignored; it is false when the folder already exists, the usual case
        // after the first file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        // list() already counts the file just written, so in an empty folder the first file gets
        // 1_700_000_000_000 minus 1000 and the second gets minus 2000. Files in one folder are
        // thus older in creation order and never share a timestamp.
        file.setLastModified(1_700_000_000_000L - 1000L * file.getParentFile().list().length);
        return file;
    }

    private static ListActivity start(Intent intent) {
        // setup() drives create, start, resume and the first layout; the idle after it lets loader
        // results and queued dialogs arrive before any assertion.
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the window draw too, which the loaders' results and dialog clicks wait for. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent intent(String format) {
        return new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("Format", format);
    }

    private static ListActivity start(String format) {
        return start(intent(format));
    }

    /** Tells the store's observers that its files changed, as the media scanner does. */
    private static void storeChanged() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .notifyChange(MediaStore.Files.getContentUri("external"), null);
        idle();
    }

    private static AdapterView<?> shown(ListActivity activity, String format) {
        // Only the JPG kind uses the grid view; every other format, VIDEO included, is read from
        // the list view.
        boolean grid = format.equals("JPG");
        return activity.findViewById(grid ? R.id.gridview : R.id.listview);
    }

    private static List<String> names(AdapterView<?> view) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Adapter items are the bare file names, not paths, so the tests compare names only.
            names.add((String) view.getAdapter().getItem(i));
        }
        return names;
    }

    private static Intent chosen(ListActivity activity) {
        // Takes the intent off Robolectric's started-activity queue, so a second call returns the
        // next start, not the same one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real request rides inside the chooser as EXTRA_INTENT, and the tests assert on that
        // inner intent.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachKindListsItsFilesWithIconSizeAndDate() throws IOException {
        // Pairs of Format extra and file name; f.rar under ZIP shows that this kind also takes
        // .rar files, and d.pptx under PPT shows it takes the newer suffix.
        String[][] kinds = {{"PDF", "a.pdf"}, {"DOC", "b.doc"}, {"EXCEL", "c.xls"}, {"PPT", "d.pptx"},
                {"APK", "e.apk"}, {"ZIP", "f.rar"}, {"TEXT", "g.txt"}, {"MP3", "h.mp3"}};
        // Icon resources in the same order as kinds; 0 marks the APK row, whose icon is checked by
        // drawable type instead of by resource.
        int[] icons = {R.mipmap.iconpdf3x, R.mipmap.icondoc3x, R.mipmap.iconexcel3x, R.mipmap.iconppt3x, 0,
                R.mipmap.icon_zip, R.mipmap.icon_text, R.mipmap.iconmusic};
        // A picture outside Download must be left out of every non-image list, so each pass checks
        // filtering as well as finding.
        file("Pictures/photo.jpg", 10);
        for (int k = 0; k < kinds.length; k++) {
            // 1536 bytes is 1.5 × 1024, which the list rows print as "1.50 KB".
            File file = file("Download/" + kinds[k][1], 1536);
            if (kinds[k][0].equals("APK")) {
                // A package with no icon of its own shows the platform's adaptive default icon.
                PackageInfo info = new PackageInfo();
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = info.packageName = "com.example.other";
                // Lets the package manager parse this path as an archive, so the activity can get
                // an app icon from it.
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                        .setPackageArchiveInfo(file.getPath(), info);
            }
            AdapterView<?> list = shown(start(kinds[k][0]), kinds[k][0]);
            // The kind name is the failure message, so a mismatch says which format broke.
            assertEquals(kinds[k][0], Arrays.asList(kinds[k][1]), names(list));
            // A null convertView makes the adapter inflate a fresh row, so the check does not
            // depend on recycled views.
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("1.50 KB", ((TextView) row.findViewById(R.id.sizeText)).getText().toString());
            // Both sides use the same pattern with the default time zone and locale, so the check
            // holds wherever the tests run.
            assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(file.lastModified()),
                    ((TextView) row.findViewById(R.id.dateText)).getText().toString());
            ImageView icon = row.findViewById(R.id.imageview);
            if (icons[k] != 0) {
                // Robolectric records which resource id a drawable was built from, so the icon is
                // compared by id rather than by pixels.
                assertEquals(icons[k], shadowOf(icon.getDrawable()).getCreatedFromResId());
            } else {
                assertTrue(icon.getDrawable() instanceof AdaptiveIconDrawable);
            }
            // The Download folder keeps its files across passes of the loop, so each file is
            // removed before the next kind runs and every list holds only its own file.
            file.delete();
        }
    }

    @Test
    public void docsComeByMimeTypeThenByCaseSensitiveSuffixOnce() throws IOException {
        file("Documents/a.docx", 10);
        file("Documents/b.doc", 10);
        file("Documents/C.DOC", 10);
        // C.DOC is left out although its letters match, so the .doc suffix must match
        // case-sensitively; a.docx and b.doc must each appear exactly once.
        assertEquals(Arrays.asList("a.docx", "b.doc"), names(shown(start("DOC"), "DOC")));
    }

    @Test
    public void noFileShowsAlertWhoseOkGoesBackButNotForMp3() {
        ListActivity activity = start("PDF");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The title is compared exactly, trailing space included.
        assertEquals("No PDF Found on device! ", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Handling of the click waits on the looper, so the activity is only finishing after this
        // idle.
        idle();
        assertTrue(activity.isFinishing());

        // With no music found, the activity shows a SpotsDialog instead and stays open, so MP3
        // never takes the alert-and-leave path.
        ListActivity music = start("MP3");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof SpotsDialog);
        assertFalse(music.isFinishing());
    }

    @Test
    public void imagesShowInGridWithSizeInKbAndDate() throws IOException {
        // 2048 bytes shows in the grid as "2.00kb", lower case and with no space, unlike the list
        // rows' "2.00 KB".
        File cat = file("Pictures/cat.jpg", 2048);
        // A video in another folder must not appear in the image grid.
        file("Movies/clip.mp4", 10);
        AdapterView<?> grid = shown(start("JPG"), "JPG");
        assertEquals(Arrays.asList("cat.jpg"), names(grid));
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("2.00kb", ((TextView) cell.findViewById(R.id.sizeText)).getText().toString());
        assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(cat.lastModified()),
                ((TextView) cell.findViewById(R.id.dateText)).getText().toString());
    }

    @Test
    public void imageGridReloadsOnStoreChangeAndRotation() throws IOException {
        file("Pictures/cat.jpg", 10);
        // The controller is kept so that the same activity can be rotated later, which start()
        // would not allow.
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class, intent("JPG")).setup();
        idle();
        // dog.png is written after the first load, so it can only appear if the activity reloads
        // when the store notifies its observers.
        file("Pictures/dog.png", 10);
        storeChanged();
        assertEquals(Arrays.asList("cat.jpg", "dog.png"), names(shown(controller.get(), "JPG")));

        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change destroys and recreates the activity; controller.get() then
        // returns the new one, which must load the same two images again.
        controller.configurationChange(landscape);
        idle();
        assertEquals(Arrays.asList("cat.jpg", "dog.png"), names(shown(controller.get(), "JPG")));
    }

    @Test
    public void videosShowInList() throws IOException {
        file("Movies/clip.mp4", 2048);
        file("Pictures/cat.jpg", 10);
        ListActivity activity = start("VIDEO");
        // Fires a change notification before reading, so the list reflects a reload as well as the
        // first load.
        storeChanged();
        AdapterView<?> list = shown(activity, "VIDEO");
        assertEquals(Arrays.asList("clip.mp4"), names(list));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2.00 KB", ((TextView) row.findViewById(R.id.sizeText)).getText().toString());
    }

    @Test
    public void tapOpensChooserWithFileUriAndType() throws IOException {
        File zip = file("Download/f.zip", 10);
        ListActivity activity = start("ZIP");
        // Clicks position 0, which is the row of the only ZIP-kind file here.
        shown(activity, "ZIP").performItemClick(null, 0, 0);
        Intent view = chosen(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(zip), view.getData());
        // The intent's type follows the zip suffix.
        assertEquals("application/zip", view.getType());

        file("Pictures/anim.gif", 10);
        File cat = file("Pictures/cat.jpg", 10);
        ListActivity images = start("JPG");
        shown(images, "JPG").performItemClick(null, 0, 0);
        view = chosen(images);
        assertEquals(Uri.fromFile(cat), view.getData());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void longPressSharesOrDeletes() throws IOException {
        File kept = file("Download/kept.pdf", 10);
        File gone = file("Download/gone.pdf", 10);
        ListActivity activity = start("PDF");
        AdapterView<?> list = shown(activity, "PDF");
        // The rows come in creation order with kept.pdf first, so position 1 below is gone.pdf.
        assertEquals(Arrays.asList("kept.pdf", "gone.pdf"), names(list));

        // The long-press listener is called directly with position and id 1; the menu it opens
        // offers share at item 0 and delete at item 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent share = chosen(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The file travels as EXTRA_STREAM with the kind's MIME type, not as the intent's data.
        assertEquals(Uri.fromFile(gone), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("application/pdf", share.getType());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Deleting removes only the chosen file, then finishes the activity and starts it again,
        // so the list is rebuilt from the store.
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertTrue(activity.isFinishing());
        // Starting the recorded relaunch intent shows that the new list no longer holds gone.pdf.
        ListActivity relaunched = start(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("kept.pdf"), names(shown(relaunched, "PDF")));
    }

    @Test
    public void searchKeepsNamesContainingQueryInAnyCase() throws IOException {
        file("Download/Q3 report.pdf", 10);
        file("Download/notes.pdf", 10);
        ListActivity activity = start("PDF");
        SearchView search = activity.findViewById(R.id.search);
        // "REP" matches "report" only when case is ignored, so Q3 report.pdf stays and notes.pdf
        // goes.
        search.setQuery("REP", false);
        assertEquals(Arrays.asList("Q3 report.pdf"), names(shown(activity, "PDF")));
        // An empty query brings back every file in its former order.
        search.setQuery("", false);
        assertEquals(Arrays.asList("Q3 report.pdf", "notes.pdf"), names(shown(activity, "PDF")));

        file("Pictures/Cat.jpg", 10);
        file("Pictures/dog.png", 10);
        ListActivity images = start("JPG");
        ((SearchView) images.findViewById(R.id.search)).setQuery("cA", false);
        // The grid filter also ignores case: "cA" keeps Cat.jpg and drops dog.png.
        assertEquals(Arrays.asList("Cat.jpg"), names(shown(images, "JPG")));
    }

    @Test
    public void backEmptiesListsAndLeaves() throws IOException {
        file("Download/a.pdf", 10);
        ListActivity activity = start("PDF");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back must also clear the activity's lists AllPdfs and PdfName, not just finish.
        assertTrue(activity.AllPdfs.isEmpty());
        assertTrue(activity.PdfName.isEmpty());
    }

    @Test
    public void formatFileSizeTakesLargestUnitAboveOne() {
        // Zero gives "0.00 Bytes", so no larger unit is picked for an empty size.
        assertEquals("0.00 Bytes", ListActivity.formatFileSize(0));
        // A unit is taken only when the size is more than one of it, so exactly 1024 stays
        // "1024.00 Bytes" while 1536 becomes "1.50 KB".
        assertEquals("1024.00 Bytes", ListActivity.formatFileSize(1024));
        assertEquals("1.50 KB", ListActivity.formatFileSize(1536));
        // 5L << 20 is 5 × 1024², printed with two decimals as "5.00 MB"; the GB and TB cases scale
        // the same way.
        assertEquals("5.00 MB", ListActivity.formatFileSize(5L << 20));
        assertEquals("3.00 GB", ListActivity.formatFileSize(3L << 30));
        assertEquals("2.00 TB", ListActivity.formatFileSize(2L << 40));
    }

    @Test
    public void deleteFromMediaStoreTriesCanonicalThenAbsolutePath() throws IOException {
        File plain = file("Download/plain.pdf", 10);
        // A real file outside external storage, so the link below points away from the store.
        File outside = File.createTempFile("outside", ".pdf");
        outside.deleteOnExit();
        File alias = new File(plain.getParentFile(), "alias.pdf");
        Files.createSymbolicLink(alias.toPath(), outside.toPath());

        // The provider's delete removes the row and the file on disk, so the file is gone
        // afterwards.
        ListActivity.deleteFileFromMediaStore(RuntimeEnvironment.getApplication().getContentResolver(), plain);
        assertFalse(plain.exists());
        // The link's canonical path lies outside the store, so only its absolute path matches.
        ListActivity.deleteFileFromMediaStore(RuntimeEnvironment.getApplication().getContentResolver(), alias);
        // NOFOLLOW_LINKS checks the link itself; following it would test the target instead.
        assertFalse(Files.exists(alias.toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS));
        // Only the link is removed, and the file it points to must survive.
        assertTrue(outside.exists());
    }

    @Test
    public void imageAdapterFilterKeepsMatchesAndRestoresAll() {
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Cat.jpg", "dog.png", "cattle.png"));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/p/Cat.jpg", "/p/dog.png", "/p/cattle.png"));
        // The adapter is given the caller's own lists, and filter changes them in place, so the
        // lists are checked as well as getCount().
        ImageAdapter adapter = new ImageAdapter(RuntimeEnvironment.getApplication(), names, paths);
        adapter.filter("CAT");
        assertEquals(Arrays.asList("Cat.jpg", "cattle.png"), names);
        assertEquals(Arrays.asList("/p/Cat.jpg", "/p/cattle.png"), paths);
        assertEquals(2, adapter.getCount());
        // An empty filter restores all three names and paths in their first order, so the adapter
        // must keep copies of the full lists.
        adapter.filter("");
        assertEquals(Arrays.asList("Cat.jpg", "dog.png", "cattle.png"), names);
        assertEquals(Arrays.asList("/p/Cat.jpg", "/p/dog.png", "/p/cattle.png"), paths);
    }
}
