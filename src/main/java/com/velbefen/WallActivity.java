/*
 * onCreate sets up the toolbar and builds the shared image-loader setup once. It then resolves the
 * wall id from a VIEW URI or the "wallid" extra, starts WallLoadTask for page feedPage, and sets
 * the item-click listener. createHeaderView builds the list header with a post button, title,
 * image and star. subscribe starts StarToggleTask for the current wallId. Menu actions share a
 * link to the wall or start a complaint for it.
 */
package com.velbefen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.velbefen.View.FabBuilder;
import com.velbefen.View.FloatingActionButton;

/**
 * Screen for one wall: a list header with title, image and subscribe star, then the wall's feed.
 * The image loader and its options are static, so every instance shares them.
 */
public class WallActivity extends android.support.v7.app.d {

    /**
     * Set in onCreate and used by createHeaderView, so onCreate must have run before a header is
     * built.
     */
    static ImageLoader imageLoader;
    ListView feedListView;
    static DisplayImageOptions displayOptions;
    static ImageLoaderConfiguration imageLoaderConfig;

    static boolean configured = false;
    long wallId;
    /**
     * Sent as the page for the first WallLoadTask; it starts at 0.
     */
    int feedPage = 0;

    static View createHeaderView(WallActivity activity, String title, String imageUrl, Boolean subscribed) {
        // feedListView supplies the layout params, but false leaves the header unattached.
        View header = activity.getLayoutInflater().inflate(R.layout.activity_wall_header, activity.feedListView, false);
        View subscribeButton = header.findViewById(R.id.wall_header_subsribe);
        ImageView subscribeImage = (ImageView) header.findViewById(R.id.wall_header_subsribe_img);
        TextView titleView = (TextView) header.findViewById(R.id.wall_header_title);
        ImageView headerImage = (ImageView) header.findViewById(R.id.wall_header_image);
        FrameLayout buttonContainer = (FrameLayout) header.findViewById(R.id.wall_header_button_container);
        FabBuilder builder = new FabBuilder(activity);
        builder.icon = activity.getResources().getDrawable(R.drawable.ic_content_add);
        builder.color = activity.getResources().getColor(R.color.white);
        builder.gravity = Gravity.BOTTOM | Gravity.END;
        // The post button sits at the container's bottom end with zero margins; clicks go to
        // WallPostClickListener.
        FloatingActionButton fab = builder.setMargins(0, 0).build();
        buttonContainer.addView(fab);
        fab.setOnClickListener(new WallPostClickListener(activity));
        // A null title, or the text "null" in any case, leaves the layout's own title text.
        if (title != null && !title.equalsIgnoreCase("null")) {
            titleView.setText(title);
        }
        // The shared options apply, and both listeners receive the activity; the load listener
        // also gets the header image view.
        imageLoader.displayImage(imageUrl, headerImage, displayOptions, new WallImageLoadListener(activity, headerImage),
                new WallProgressListener(activity));
        // subscribed is unboxed here, so it must not be null. An unsubscribed wall gets
        // ic_action_star_rate and a click listener; a subscribed wall shows ic_toggle_star and
        // gets no listener.
        if (!subscribed) {
            subscribeImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_star_rate));
            subscribeButton.setOnClickListener(new WallStarClickListener(activity, subscribeImage));
        } else {
            subscribeImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_toggle_star));
        }
        return header;
    }

    static void subscribe(WallActivity activity, ImageView starView) {
        // Uses the current token and wallId and passes the star view to the task.
        new StarToggleTask(activity, MainActivity.getToken(), activity.wallId, starView).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wall);
        MainActivity.trackScreen("WallActivity");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));


        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_dark);

        Intent intent = getIntent();
        String action = intent.getAction();
        // Create global configuration and initialize ImageLoader with this configuration
            if (displayOptions == null) {
                displayOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();

            }
        if (imageLoaderConfig == null) {
            imageLoaderConfig = new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(displayOptions)
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .writeDebugLogs()
                    .imageDownloader(new BaseImageDownloader(this))
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator()).build();

        }
        if (imageLoader==null) {
            // ImageLoader.getInstance() returns a process-wide singleton, and init runs only when
            // imageLoader is still null.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(imageLoaderConfig);
        }

        // fix theme color in the time bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }

        feedListView = (ListView) findViewById(R.id.feed_list_view);
        // For VIEW intents the id is the text after the last '/' in the data URI. For example
        // ".../w/42" gives 42. A null URI or a non-numeric tail shows an error and closes the screen.
        if(Intent.ACTION_VIEW.equals(action)) {
            try {
                String dataString = intent.getDataString();
                wallId = Long.parseLong(dataString.substring(dataString.lastIndexOf("/") + 1, dataString.length()));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
                finish();
                // The return stops onCreate, so no load task starts for a screen that is
                // finishing.
                return;
            }
            } else {
                // Without a VIEW action the id comes from the "wallid" extra, or 0 when it is
                // missing.
                wallId = getIntent().getLongExtra("wallid", 0);
            }

        // The token here comes from MainActivity.loadToken with the application context.
        new WallLoadTask(this, MainActivity.loadToken(getApplicationContext()), wallId, feedPage).execute();
        feedListView.setOnItemClickListener(new WallItemClickListener(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wall, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        int id = item.getItemId();
        // Home finishes the activity and returns at once; share and complain fall through to
        // super, whose result is returned.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_wall_share) {
            MainActivity.trackEvent("Wall share", "click", "-");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is a link ending in the wall id.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://board.example/w/" + wallId);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
        if (id == R.id.action_wall_complain) {
            // Starts a complaint request for this wall with the current token.
            ComplainTask task = new ComplainTask(this, MainActivity.getToken(), wallId);
            task.execute();
        }
        ret = super.onOptionsItemSelected(item);
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
