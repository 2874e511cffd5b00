/*
 * Shows entries read live from the "paryushan" child of the Firebase Realtime Database in a
 * reversed list, and offers copy, save and share actions on a tapped entry through a bottom sheet.
 * onCreate sets up the ads, the database reference, the sheet and the list, then calls getData.
 * getData builds a FirebaseRecyclerAdapter and a value listener on the same query, and the
 * listener switches between the empty, list and loading views. Tapping a row stores its position
 * and view in selectedPosition and selectedView and toggles the sheet. onItemClick later reads
 * both fields to act on that entry. getData and onDestroy both detach the current adapter and
 * listener, so repeated syncs do not stack callbacks.
 */
package com.quavanix.paryushan.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quavanix.paryushan.R;
import com.quavanix.paryushan.adapter.ItemAdapter;
import com.quavanix.paryushan.models.MyModel;
import com.quavanix.paryushan.utils.FileUtils;
import com.quavanix.paryushan.utils.InternetConnection;
import com.quavanix.paryushan.utils.MyUtils;
import com.quavanix.paryushan.utils.PermissionsUtils;
import com.quavanix.paryushan.viewholder.MyHolder;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.ixriren.paryushan.databinding.ActivityMainBinding;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements ItemAdapter.ItemListener so the bottom sheet's option rows report the chosen label
 * back to onItemClick(String).
 */
public class MainActivity extends AppCompatActivity
        implements ItemAdapter.ItemListener {
    private static final String TAG = "MainActivity";
    ActivityMainBinding mBinding;
    Context mContext;
    /**
     * Controls the bottom sheet holding the four actions; row taps toggle it, and each completed
     * action sets it to hidden.
     */
    BottomSheetBehavior behavior;
    /**
     * Root reference of the database; the list reads only its "paryushan" child, which is also the
     * path detached in onDestroy.
     */
    DatabaseReference databaseReference;
    /**
     * Replaced on each getData call; onItemClick looks up the tapped entry in it by
     * selectedPosition.
     */
    private FirebaseRecyclerAdapter<MyModel, MyHolder> mAdapter;
    private ItemAdapter mSheetAdapter;
    /**
     * Set by a row tap before the sheet opens; the image actions use the row view, and the text
     * actions use the position to index mAdapter.
     */
    private View selectedView;
    private int selectedPosition;
    private InterstitialAd mInterstitialAd;
    /**
     * Kept so that the same listener object can be removed from the query in getData and
     * onDestroy.
     */
    private ValueEventListener mValueListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mContext = getApplicationContext();

        MobileAds.initialize(this, getString(R.string.string_ads_app_id));
        // A single interstitial is loaded here and reloaded in onAdClosed, so every action that
        // finds it loaded can show it again.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.string_ads_interstitial_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1D8A100BA46ECD2567999E91E3007182").build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
                // An interstitial can be shown only once, so a new request is made as soon as it
                // closes; isLoaded stays false until that request completes.
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("1D8A100BA46ECD2567999E91E3007182").build());
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("1D8A100BA46ECD2567999E91E3007182")
                .build();

        mBinding.adView.loadAd(adRequest);
        // The banner is hidden when no active network is reported at creation time; its visibility
        // is not updated later.
        mBinding.adView.setVisibility(InternetConnection.checkConnection(mContext) ? View.VISIBLE : View.GONE);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        databaseReference = database.getReference();
        // Keeps the synced data cached locally, so the list can still fill from cache when
        // offline.
        databaseReference.keepSynced(true);

        behavior = BottomSheetBehavior.from(mBinding.bottomSheet);

        mBinding.bottomSheetList.setHasFixedSize(true);
        mBinding.bottomSheetList.setLayoutManager(new LinearLayoutManager(this));

        // The order of these labels sets the order of the rows in the sheet; onItemClick matches
        // the chosen row by comparing these same strings, not by position.
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.string_option_copy_text));
        items.add(getString(R.string.string_option_save_as_image));
        items.add(getString(R.string.string_option_share_as_image));
        items.add(getString(R.string.string_option_share_as_text));

        mSheetAdapter = new ItemAdapter(items, this);
        mBinding.bottomSheetList.setAdapter(mSheetAdapter);


        mBinding.recyclerView.setHasFixedSize(true);

        setSupportActionBar(mBinding.toolbar);
        mBinding.toolbar.setTitle(mContext.getString(R.string.app_name));

        LinearLayoutManager mManager = new LinearLayoutManager(this);
        // Reverse layout combined with stack from end puts the last item in the query's order at
        // the top of the screen, and the list starts at that end.
        mManager.setReverseLayout(true);
        mManager.setStackFromEnd(true);


        mBinding.recyclerView.setLayoutManager(mManager);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Called last, after the layout manager and decorations are set, so the new adapter binds
        // to a fully configured RecyclerView.
        getData();


    }


    /**
     * Binds the list to the "paryushan" child. It first drops any previous adapter and listener,
     * so a repeat call from reSyncData leaves only one set of callbacks. It then attaches a new
     * adapter to the RecyclerView and a value listener that updates the empty, list and loading
     * views.
     */
    void getData(){
        Query postsQuery = databaseReference.child("paryushan");
        // mAdapter is null only on the first call, when no listener has been attached yet either.
        if (mAdapter != null) {
            mAdapter.cleanup();
            postsQuery.removeEventListener(mValueListener);
        }

        mAdapter = new FirebaseRecyclerAdapter<MyModel, MyHolder>(MyModel.class, R.layout.row_layout_lyrics,
                MyHolder.class, postsQuery) {
            @Override
            protected void populateViewHolder(MyHolder viewHolder, MyModel quotes, int position) {
                viewHolder.bindTo(quotes);
            }

            @Override
            public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The click listener is set once for each created holder, not on every bind;
                // MyHolder passes it the adapter position at the moment of the click.
                MyHolder viewHolder = super.onCreateViewHolder(parent, viewType);
                viewHolder.setOnClickListener(new MyHolder.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The selection is saved even when the tap closes the sheet: a tap on any
                        // row while the sheet is expanded hides it, whichever row was tapped.
                        selectedPosition = position;
                        selectedView = view;

                        //Toggle bottom sheet
                        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        else
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                return viewHolder;
            }

        };
        mBinding.recyclerView.setAdapter(mAdapter);

        mValueListener = postsQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d(TAG, "onDataChange: CALLED");
                // All rows are redrawn, then the adapter's item count decides which view is
                // visible; for example, 0 items shows the empty view and hides the list, and 3
                // items does the reverse.
                mAdapter.notifyDataSetChanged();

                if (mAdapter.getItemCount() > 0) {
                    mBinding.emptyView.setVisibility(View.INVISIBLE);
                    mBinding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    mBinding.emptyView.setVisibility(View.VISIBLE);
                    mBinding.recyclerView.setVisibility(View.INVISIBLE);
                }

                // The loading view is hidden once data has been delivered or the read has failed.
                mBinding.loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read the loading view is hidden and the database error message is
                // shown; the empty and list views keep their previous visibility.
                mBinding.loadingLayout.setVisibility(View.GONE);
                Snackbar.make(mBinding.parentMain, databaseError.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflating the main menu
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch breaks out to super.onOptionsItemSelected, whose result is returned even
        // for the items handled here.
        switch (item.getItemId()) {

            case R.id.action_rate://Rating is clicked

                //Showing Ads
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                } catch (ActivityNotFoundException activityNotFound) {
                    Toast.makeText(this, R.string.string_share_error, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.action_share://Sharing this app is clicked

                //Showing Ads
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                shareMyApp();
                break;

            case R.id.action_facebook://Opening facebook page

                try {
                    // MyUtils builds the intent from the configured page URL; if no handler is
                    // found, the same error toast is shown.
                    Intent facebook = MyUtils.newFacebookIntent(getPackageManager(), getString(R.string.facebook_page_url));
                    startActivity(facebook);

                } catch (ActivityNotFoundException activityNotFound) {
                    Toast.makeText(this, R.string.string_share_error, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.action_instagram://Opening instagram page
                try {
                    Intent instagram = MyUtils.newInstagramIntent(getString(R.string.insta_page_url));
                    startActivity(instagram);
                } catch (ActivityNotFoundException activityNotFound) {
                    // If no app handles the profile intent, the same URL is opened with a plain
                    // ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.insta_page_url))));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a chooser intent for sharing this app
     */
    private void shareMyApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, MyUtils.getShareText(mContext));
        // The chooser lets the user pick the target app, with the app name as the subject and the
        // chooser title.
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
    }


    @Override
    protected void onDestroy() {
        // Detaches the adapter's own listeners and the value listener from the same child path
        // that getData attached them to.
        mAdapter.cleanup();
        databaseReference.child("paryushan").removeEventListener(mValueListener);
        super.onDestroy();
    }

    /**
     * We Override this method for a better font support through Calligraphy Library
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * This is a click handler taking the clicked view. Each call made with an active network
     * rebuilds the adapter and the value listener in place of the old ones.
     */
    public void reSyncData(View view) {
        // Without an active network, only a Snackbar is shown and the current adapter stays in
        // place.
        if(InternetConnection.checkConnection(mContext)) {
            getData();
        }else{
            Snackbar.make(mBinding.parentMain,R.string.string_internet_required,Snackbar.LENGTH_LONG).show();
        }
    }


    @Override
    public void onItemClick(String item) {

        // The chosen label is compared with each option string in turn, and a label that matches
        // none does nothing. All four branches act on the entry stored by the last row tap.
        if (item.equals(getString(R.string.string_option_copy_text))) {
            //Copying Text
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is the app name, and the copied text is the title of the selected
            // entry.
            ClipData clip = ClipData.newPlainText(getString(R.string.app_name), mAdapter.getItem(selectedPosition).getTitle());
            clipboard.setPrimaryClip(clip);

            //Showing Snackbar
            Snackbar.make(mBinding.parentMain, R.string.string_copied_message, Snackbar.LENGTH_LONG).show();
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (item.equals(getString(R.string.string_option_save_as_image))) {
            //Saving as image

            String title = mAdapter.getItem(selectedPosition).getTitle();
            // The file name is the first ten characters of the title plus ".jpg", so the title
            // "Forgiveness day" gives "Forgivenes.jpg", and shorter titles are kept whole. Two
            // titles that share their first ten characters map to the same name and count as
            // already saved.
            String fileName = title.substring(0, Math.min(10, title.length())) + ".jpg";

            if (FileUtils.isDownloaded(mContext, fileName)) {
                //Image Already Present
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                Snackbar.make(mBinding.parentMain, R.string.string_already_saved, Snackbar.LENGTH_LONG).show();
            } else {
                // When this returns false, nothing is saved in this call and the sheet stays open,
                // so the option has to be picked again.
                if (PermissionsUtils.checkAndRequest(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1,
                        mContext.getString(R.string.dialog_message_why_permission), null)) {
                    // The view passed is the row from the last tap, not the model, so the saved
                    // image comes from that view.
                    FileUtils.saveImageFromView(mContext, selectedView, fileName);

                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                    Snackbar.make(mBinding.parentMain, R.string.string_saved_success, Snackbar.LENGTH_LONG).show();
                }
            }
        } else if (item.equals(getString(R.string.string_option_share_as_image))) {
            //Sharing as image

            //Showing Ads
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }

            // The sheet is hidden before the share starts, and the row view from the last tap is
            // handed to the image share.
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            FileUtils.shareImageFromView(mContext, selectedView);
        } else if (item.equals(getString(R.string.string_option_share_as_text))) {
            //Sharing as text

            //Showing Ads
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }

            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            // The activity itself, not the application context, is passed to the text share
            // together with the selected entry's title.
            MyUtils.shareFeelings(this, mAdapter.getItem(selectedPosition).getTitle());
        }
    }

}
