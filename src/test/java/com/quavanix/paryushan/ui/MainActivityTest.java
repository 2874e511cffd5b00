/*
 * Drives MainActivity under Robolectric against a database tree in a JSON file that each test
 * writes, pointing Query.FILE_SETTING at it before the activity is built. Helpers tap a row to
 * open the bottom sheet, tap an option in the sheet's list and read the snackbar that follows,
 * running the main looper on after each tap so posted work finishes before any check.
 */
package com.quavanix.paryushan.ui;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.Query;
import com.ixriren.paryushan.databinding.ActivityMainBinding;
import com.quavanix.paryushan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static android.support.design.widget.BottomSheetBehavior.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rows take adapter positions 0 to 2 in key order, but the list draws position 2, "Ahimsa", on
     * top; key 2 has no name, the case where the name view is gone.
     */
    private static final String ROWS = "{'paryushan':{'1':{'title':'Michchhami Dukkadam','name':'Kshamapana'},"
            + "'2':{'title':'Live and let live'},'3':{'title':'Ahimsa','name':'Mahavir'}}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File data;
    private MainActivity activity;
    private ActivityMainBinding binding;

    /**
     * The file stays at data so a test can rewrite it and have the next listen read the new tree.
     */
    private void start(String json) throws Exception {
        data = folder.newFile();
        Files.write(data.toPath(), json.getBytes());
        System.setProperty(Query.FILE_SETTING, data.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        binding = activity.mBinding;
    }

    private View row(int position) {
        return binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.quotes_text_view)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        // Advances the main looper one second so the work the click posted has run before the next
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Options 0 to 3 in the sheet are copy, save as image, share as image and share as text, going
     * by the tests below.
     */
    private String choose(int position, int option) {
        tap(row(position));
        return snackbarAfter(binding.bottomSheetList.getChildAt(option));
    }

    private String snackbarAfter(View view) {
        tap(view);
        // The snackbar's TextView is taken before the ten-second idle, which can let it time out
        // and go; the view kept still holds the text, and null means none appeared.
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void startsWithToolbarMenuHiddenSheetAndBanner() throws Exception {
        start(ROWS);
        assertEquals("Paryushan", activity.getSupportActionBar().getTitle());
        assertEquals(4, binding.toolbar.getMenu().size());
        assertTrue(binding.bottomSheet.getTop() >= binding.parentMain.getHeight());
        assertEquals(VISIBLE, binding.adView.getVisibility());
        // start builds a fresh activity, so this second one sees no active network and hides the
        // banner.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start(ROWS);
        assertEquals(GONE, binding.adView.getVisibility());
    }

    @Test
    public void listShowsLastChildFirst() throws Exception {
        start(ROWS);
        assertTrue(row(2).getTop() < row(1).getTop() && row(1).getTop() < row(0).getTop());
        assertEquals("Ahimsa", title(2));
        assertTrue(row(2).findViewById(R.id.quotes_desc_text_view).isShown());
        assertEquals(GONE, row(1).findViewById(R.id.quotes_desc_text_view).getVisibility());
        assertEquals(GONE, binding.loadingLayout.getVisibility());
        assertEquals(INVISIBLE, binding.emptyView.getVisibility());

        // Only created, resynced and destroyed before the looper runs anything posted; its loading
        // view must still be visible afterwards, so nothing was shown on the destroyed screen.
        var gone = Robolectric.buildActivity(MainActivity.class).create();
        gone.get().reSyncData(null);
        gone.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VISIBLE, gone.get().mBinding.loadingLayout.getVisibility());
    }

    @Test
    public void emptyViewRetriesWithNetwork() throws Exception {
        // The "{}" tree has no "paryushan" node, so the list starts empty and the empty view
        // shows.
        start("{}");
        assertEquals(VISIBLE, binding.emptyView.getVisibility());
        assertEquals(INVISIBLE, binding.recyclerView.getVisibility());
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Without a network a tap on the empty view only warns; the saved info is restored below,
        // with the file now holding rows, so the next tap loads them.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(activity.getString(R.string.string_internet_required), snackbarAfter(binding.emptyView));

        Files.write(data.toPath(), ROWS.getBytes());
        shadowOf(connectivity).setActiveNetworkInfo(info);
        tap(binding.emptyView);
        assertEquals("Ahimsa", title(2));
    }

    @Test
    public void tappingRowTogglesSheetWhoseCopyTakesTitle() throws Exception {
        start(ROWS);
        tap(row(0));
        // A second tap on the same row hides the sheet, and choosing an option hides it too.
        assertEquals(STATE_EXPANDED, activity.behavior.getState());
        tap(row(0));
        assertEquals(STATE_HIDDEN, activity.behavior.getState());
        assertEquals(activity.getString(R.string.string_copied_message), choose(2, 0));
        assertEquals("Ahimsa", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals(STATE_HIDDEN, activity.behavior.getState());
    }

    @Test
    public void saveAsImageAsksPermissionThenWritesOnce() throws Exception {
        start(ROWS);
        // Without the grant, saving shows no snackbar and only requests the permission.
        assertNull(choose(0, 1));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // For "Michchhami Dukkadam" the file expected is Michchhami.jpg in the Pictures folder
        // FileUtils uses.
        File image = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Michchhami.jpg");
        assertFalse(image.exists());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(activity.getString(R.string.string_saved_success), choose(0, 1));
        assertTrue(image.length() > 0);
        // The second save finds the file and reports it already saved.
        assertEquals(activity.getString(R.string.string_already_saved), choose(0, 1));
    }

    @Test
    public void shareOptionsSendImageAndText() throws Exception {
        start(ROWS);
        choose(1, 2);
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/jpeg", image.getType());
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));
        choose(1, 3);
        assertEquals("Live and let live", sharedText(shadowOf(activity).getNextStartedActivity()));
    }

    /**
     * Text sharing goes through Intent.createChooser, so the text sits in the ACTION_SEND intent
     * inside the chooser's EXTRA_INTENT.
     */
    private static String sharedText(Intent chooser) {
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    private Intent menu(int item) {
        shadowOf(activity).clickMenuItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOpensStoreShareAndPages() throws Exception {
        start(ROWS);
        assertEquals("market://details?id=com.quavanix.paryushan", menu(R.id.action_rate).getDataString());
        assertTrue(sharedText(menu(R.id.action_share)).endsWith("id=com.quavanix.paryushan"));
        assertEquals(activity.getString(R.string.facebook_page_url), menu(R.id.action_facebook).getDataString());
        assertEquals(activity.getString(R.string.insta_page_url), menu(R.id.action_instagram).getDataString());

        // With checkActivities on, Robolectric finds no activity for the market link, so starting
        // it fails and the share-error toast shows instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(activity.getString(R.string.string_share_error), ShadowToast.getTextOfLatestToast());
    }
}
