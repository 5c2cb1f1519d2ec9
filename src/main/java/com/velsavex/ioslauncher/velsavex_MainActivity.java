/*
 * Shows a paged grid of installed apps, a four-icon dock, and a sliding panel of quick-setting
 * tiles, volume and brightness sliders and app shortcuts. onCreate first takes the shared
 * QuickToggleManager. initPager then sizes the grid rows from the screen and fills the pager from
 * the loaded app list. initViews last binds the panel tiles and paints them from the toggle
 * manager and ToggleStateStore, so toggles must be set before either method runs. Every tile and
 * dock icon goes through the one onClick switch, and Do Not Disturb also spans enableDoNotDisturb
 * and onActivityResult through request code 980. An interstitial ad is requested at creation and
 * shown as soon as it arrives.
 */
package com.velsavex.ioslauncher;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import android.Manifest;
import android.app.ActionBar;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.velsavex.ioslauncher.velsavex_utils.SwipeGestureListener;
import com.velsavex.ioslauncher.velsavex_utils.ToggleStateStore;
import com.velsavex.ioslauncher.velsavex_utils.WallpaperLoader;
import com.velsavex.ioslauncher.velsavex_utils.velsavex_MyApplication;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import model.AppInfo;
import model.AppPage;
import panel.PanelCallback;
import transformer.PagerTransformer;

/**
 * Acts as its own click, panel and ad listener, so every callback works on the fields set up in
 * onCreate.
 */
public class velsavex_MainActivity extends AppCompatActivity implements PanelCallback, View.OnClickListener, InterstitialAdListener {

    /**
     * Each instance has its own pager, so no old screen is kept alive; the row height is static and
     * shared. refreshApps does nothing until initPager has assigned the pager.
     */
    private ViewPager pager;
    private static int itemHeight;
    IndefinitePagerIndicator pagerIndicator;
    AppPagerAdapter pagerAdapter;
    SlidingUpPanelLayout slidingPanel;
    QuickToggleManager toggles;
    LinearLayout cellularLayout, wifiLayout, bluetoothLayout, planeLayout,
            rotationLayout, dndLayout, torchLayout, stopWatchLayout,
            calculatorLayout, cameraLayout, settingsLayout;
    RelativeLayout playerLayout;
    BoxedVertical brightnessBar, volumeBar;
    LinearLayout bottomLayout;
    ImageView musicIcon, phoneIcon, galleryIcon, cameraIcon;
    ImageView distrubIcon, rotationIcon, torchIcon;

    GestureDetector gestureDetector;
    private ContentResolver contentResolver;


    private int brightness;
    private Window window;

    private InterstitialAd interstitialAd;

    /**
     * Used as the divisor of the page height: the height is split into five equal rows, not five
     * columns.
     */
    private final int columnCount = 5;
    /**
     * Pixels taken once off the page height before it is divided into rows.
     */
    final int spacing = 10;

    private List<AppInfo> apps;
    /**
     * Starts false each time the activity is created. It changes only after the camera permission
     * is granted and the flashlight call has run, and is never read back from the device.
     */
    boolean torchOn = false;
    /**
     * Start index of the page buildPages is filling; it keeps its value after buildPages returns.
     */
    int appOffset = 0;
    private List<AppPage> pages;

    /**
     * Builds the object directly rather than through the system, so the result has had no onCreate
     * and its views, toggles and pager are all null.
     */
    public static velsavex_MainActivity newInstance() {
        return new velsavex_MainActivity();
    }

    /**
     * pages is never reassigned after this, so it stays non-null for every adapter; apps may later
     * be replaced by a loader result.
     */
    public velsavex_MainActivity() {
        this.apps = new ArrayList<>();
        pages = new ArrayList<>();
    }

    /**
     * Binds the panel views, wires the sliders to system audio and brightness, and paints each
     * tile from the current state. It reads toggles, which onCreate assigns before calling this.
     */
    private void initViews() {

        cellularLayout = findViewById(R.id.layoutCellularData);
        wifiLayout = findViewById(R.id.layoutWifi);
        bluetoothLayout = findViewById(R.id.layoutBluetooth);
        planeLayout = findViewById(R.id.layoutPlane);
        rotationLayout = findViewById(R.id.layoutRotation);
        dndLayout = findViewById(R.id.layoutDontDistrube);
        torchLayout = findViewById(R.id.layoutTourch);
        stopWatchLayout = findViewById(R.id.layoutStopWatch);
        calculatorLayout = findViewById(R.id.layoutCalculator);
        cameraLayout = findViewById(R.id.layoutCamera);
        playerLayout = findViewById(R.id.layoutPlayer);
        settingsLayout = findViewById(R.id.layoutSetting);
        brightnessBar = findViewById(R.id.progressbar_brightness);
        volumeBar = findViewById(R.id.progressbar_volume);

        distrubIcon = findViewById(R.id.imgDistrub);
        rotationIcon = findViewById(R.id.imgScreenRotation);
        torchIcon = findViewById(R.id.imgTourch);

        // All tiles share this activity's onClick, which tells them apart by view id.
        cellularLayout.setOnClickListener(this);
        wifiLayout.setOnClickListener(this);
        bluetoothLayout.setOnClickListener(this);
        planeLayout.setOnClickListener(this);
        dndLayout.setOnClickListener(this);
        rotationLayout.setOnClickListener(this);
        torchLayout.setOnClickListener(this);
        stopWatchLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        calculatorLayout.setOnClickListener(this);
        playerLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);

        // While this screen is in front, the hardware volume keys adjust the ring stream, the same
        // stream the volume slider drives.
        this.setVolumeControlStream(AudioManager.STREAM_RING);
        // Any failure reading the audio service or its limits is swallowed; the slider is then
        // left without a listener, so dragging it changes nothing.
        try {
            final AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            // The slider range is the device's own ring range, for example 0 to 7 when the max is
            // 7, so slider values pass straight to setStreamVolume.
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
            volumeBar.setValue(audioManager.getStreamVolume(AudioManager.STREAM_RING));

            volumeBar.setOnBoxedPointsChangeListener(new BoxedVertical.OnBoxedPointsChangeListener() {
                @Override
                public void onPointsChanged(BoxedVertical boxedPoints, int value) {
                    // FLAG_SHOW_UI makes the system volume panel appear on each change.
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, value, AudioManager.FLAG_SHOW_UI);

                }

                @Override
                public void onStartTrackingTouch(BoxedVertical boxedPoints) {
                    // When a drag starts, the notification stream is set to the slider's current
                    // value without any UI. Later moves during the drag change only the ring
                    // stream.
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, boxedPoints.getValue(), 0);
                }

                @Override
                public void onStopTrackingTouch(BoxedVertical boxedPoints) {

                }
            });

        } catch (Exception e) {
        }

        contentResolver = this.getContentResolver();
        window = this.getWindow();

        // 255 is the top of the system SCREEN_BRIGHTNESS scale, so the slider and the setting
        // share units; an unset setting reads as 0.
        brightnessBar.setMax(255);
        brightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);
        brightnessBar.setValue(brightness);

        brightnessBar.setOnBoxedPointsChangeListener(new BoxedVertical.OnBoxedPointsChangeListener() {
            @Override
            public void onPointsChanged(BoxedVertical boxedPoints, int value) {
                // From API 23 on, writing system settings needs a separate grant. Without it the
                // user is sent to this app's grant screen and the value is dropped, so each move
                // repeats the redirect until access is given.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    if (!android.provider.Settings.System.canWrite(velsavex_MainActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    }

                }

                    // Changes the global setting, not this window's brightness, so the new level
                    // stays in effect after leaving the screen.
                    Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, value);
            }


            @Override
            public void onStartTrackingTouch(BoxedVertical boxedPoints) {

            }

            @Override
            public void onStopTrackingTouch(BoxedVertical boxedPoints) {

            }
        });


        // Tile backgrounds reflect the state read at creation; after that, only the toggle methods
        // below update them.
        if (toggles.isWifiEnabled())
            wifiLayout.setBackground(getResources().getDrawable(R.drawable.layout_widget_selected_bg));
        else
            wifiLayout.setBackground(getResources().getDrawable(R.drawable.layout_widget_unselected_bg));

        if (toggles.isBluetoothEnabled())
            bluetoothLayout.setBackground(getResources().getDrawable(R.drawable.layout_widget_selected_bg));
        else
            bluetoothLayout.setBackground(getResources().getDrawable(R.drawable.layout_widget_unselected_bg));


        // The Do Not Disturb and rotation icons come from the stored flags, not from the ringer or
        // rotation setting, so changes made outside this screen do not show here.
        if (ToggleStateStore.getInstance(this).isDoNotDisturbEnabled())
            distrubIcon.setImageResource(R.drawable.ic_distrub_selected);
        else
            distrubIcon.setImageResource(R.drawable.ic_distrub_unselect);

        if (ToggleStateStore.getInstance(this).isRotationEnabled())
            rotationIcon.setImageResource(R.drawable.ic_rotation_selected);
        else
            rotationIcon.setImageResource(R.drawable.ic_rotation_unselected);

    }

    /**
     * Binds the pager, dock icons and panel, computes the row height, builds the pages and
     * attaches the indicator, transformer and gesture handling. onCreate runs it before initViews.
     */
    private void initPager() {

        // refreshApps below overwrites this with InstalledAppsLoader's list.
        apps = velsavex_MyApplication.getAppList();
        pager = findViewById(R.id.viewPager);
        pagerIndicator = findViewById(R.id.pager_indicator);
        bottomLayout = this.findViewById(R.id.layout_bottom_main);
        musicIcon = this.findViewById(R.id.imgMusic);
        phoneIcon = this.findViewById(R.id.imgPhone);
        galleryIcon = this.findViewById(R.id.imgGallery);
        cameraIcon = this.findViewById(R.id.imgCamera);
        slidingPanel = this.findViewById(R.id.sliding_layout);
        // The panel starts hidden; in this class only expandPanel sets it to expanded.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        musicIcon.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        galleryIcon.setOnClickListener(this);

        // Height of one of the five grid rows that fit above the dock and the page indicator
        int bottomBarHeight = getBottomBarHeight();
        itemHeight = getAvailableHeight();
        // Integer division drops any remainder. For example, 1800 px available, a 40 px top
        // margin, a 200 px dock, a 30 px indicator and 10 px spacing give (1800 − 40 − 200 − 30 −
        // 10) / 5 = 304 px per row.
        itemHeight = ((itemHeight - (int) getResources().getDimension(R.dimen.viewpager_margin_top) - bottomBarHeight - getIndicatorHeight() - spacing) / columnCount);

        // The pager is assigned by now, so refreshApps fills pages and sets an adapter; the
        // adapter made on the next line replaces it over the same page list.
        refreshApps(this);
        pagerAdapter = new AppPagerAdapter(this, pages, itemHeight);
        pager.setAdapter(pagerAdapter);
        pagerIndicator.attachToViewPager(pager);
        pager.setPageTransformer(true, new PagerTransformer());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pager.setCurrentItem(position);
            }
        });

        // One detector serves both the panel's touches and the activity's own onTouchEvent, so
        // swipes from either place reach SwipeGestureListener.
        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));

        slidingPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every touch on the panel, so the detector handles it and
                // it is not passed on.
                return true;
            }
        });


    }

    // Splits the app list into pages of 20 apps each
    private void buildPages() {
        // The first page takes indices 0–19, or fewer when the list is shorter. Pages are appended
        // to the existing list.
        for (int i = 0; i < apps.size(); i++) {

            if (i == 0) {
                List<AppInfo> dataList = new ArrayList<>();
                for (int j = 0; j < 20; j++) {
                    if (j < apps.size())
                        dataList.add(new AppInfo(apps.get(j).getLabel(), apps.get(j).getPackageName(), apps.get(j).getIcon()));
                }
                pages.add(new AppPage(dataList));
                // Setting i to 19 makes the next pass start at 20. From there each pass adds 20 to
                // appOffset and builds one page until the offset reaches the list end; passes
                // after that add nothing.
                i = 19;

            } else {

                // Both branches do the same work: move appOffset on by 20 and take up to 20 apps
                // from there. With 45 apps, i = 20 builds 20–39, i = 21 builds 40–44, and i = 22
                // onward hit the offset check, giving three pages.
                if (i % 20 == 0) {
                    List<AppInfo> dataList2 = new ArrayList<>();
                    appOffset += 20;
                    // Stops once the offset reaches the list size, so a count that is an exact
                    // multiple of 20 makes no empty page; 40 apps give two pages.
                    if (appOffset >= apps.size()) {
                        continue;
                    }
                    int lastFor = appOffset + 20;
                    for (int j = appOffset; j < lastFor; j++) {
                        if (j < apps.size()) {
                            dataList2.add(new AppInfo(apps.get(j).getLabel(), apps.get(j).getPackageName(), apps.get(j).getIcon()));
                        }
                    }
                    pages.add(new AppPage(dataList2));
                } else {
                    appOffset += 20;
                    if (appOffset >= apps.size()) {
                        continue;
                    }
                    List<AppInfo> dataList2 = new ArrayList<>();
                    int lastFor = appOffset + 20;
                    for (int j = appOffset; j < lastFor; j++) {
                        if (j < apps.size())
                            dataList2.add(new AppInfo(apps.get(j).getLabel(), apps.get(j).getPackageName(), apps.get(j).getIcon()));
                    }
                    pages.add(new AppPage(dataList2));
                }

            }

        }
    }

    /**
     * Screen height less the content view's top, the action bar and the status bar; for example
     * 1920 − 0 − 0 − 72 = 1848 px.
     */
    private int getAvailableHeight() {
        Point displaySize = new Point();
        int actionBarHeight = 0;
        // With no framework action bar its height counts as 0.
        ActionBar actionBar = getActionBar();
        if (null != actionBar)
            actionBarHeight = actionBar.getHeight();
        this.getWindowManager().getDefaultDisplay().getSize(displaySize);
        int height = displaySize.y;
        // Looks up the platform's status bar dimension by name; if it is not found the id is 0 and
        // the status bar counts as 0 px.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // Called from onCreate before the first layout pass, when view positions are still 0, so
        // the content top adds nothing at that point.
        return height - (this.findViewById(android.R.id.content).getTop()) - actionBarHeight - statusBarHeight;

    }

    /**
     * Dock height plus its padding, each read from dimension resources and truncated to whole
     * pixels.
     */
    private int getBottomBarHeight() {
        int bottomLayoutHeight = (int) getResources().getDimension(R.dimen.layout_bottom_height);
        bottomLayoutHeight += (int) getResources().getDimension(R.dimen.layout_bottom_padding);
        return bottomLayoutHeight;
    }

    private int getIndicatorHeight() {


        // Requires the indicator's parent to give it margin layout params; any other kind makes
        // this cast throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pagerIndicator.getLayoutParams();
        // In onCreate the indicator has not been measured yet, so getHeight gives 0 and only its
        // margins count.
        return params.bottomMargin + pagerIndicator.getHeight() + params.topMargin;
    }

    /**
     * The placement id comes from a string resource, and this activity gets the load result in
     * onAdLoaded or onError.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_intmainactivity));

        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Needs notification policy access, which is only checked from API 23 on. Without access the
     * user is sent to the grant screen under request code 980. onActivityResult calls back in
     * here only when access was granted there.
     */
    private void enableDoNotDisturb() {

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationManager.isNotificationPolicyAccessGranted()){
            AudioManager audioManager =  (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            // Silent ringer mode is what this screen treats as Do Not Disturb; no interruption
            // filter is set.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }else {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivityForResult(intent, 980);
        }

    }


    /**
     * Blocks the calling thread until InstalledAppsLoader finishes, then takes its result. If the
     * wait is interrupted or the task fails, the old list is kept and the error is only printed.
     */
    public void loadApps(Context context) {
        try {
            apps = (List<AppInfo>) new InstalledAppsLoader(context).execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }


    /**
     * Without the bluetooth feature a toast is shown and nothing changes. Otherwise the tile
     * background is switched first, then toggles is told the opposite of its current state.
     */
    void toggleBluetooth() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            Toast.makeText(this, "Sorry, Your mobile doesn't support bluetooth", Toast.LENGTH_SHORT).show();
            return;
        }

        if (toggles.isBluetoothEnabled()) {
            bluetoothLayout.setBackground(getResources().getDrawable(R.drawable.layout_widget_unselected_bg));
            toggles.setBluetoothEnabled(false);
        } else {
            bluetoothLayout.setBackground(getResources().getDrawable(R.drawable.layout_widget_selected_bg));
            toggles.setBluetoothEnabled(true);
        }


    }

    /**
     * Reads the loader's static list. If it is null, pages and adapter stay as they are. Otherwise
     * buildPages appends pages and a new adapter is set, built with the given context and the
     * shared row height.
     */
    public void refreshApps(Context context) {
        apps = InstalledAppsLoader.getApps();

        if (apps != null) {
            if (pager != null) {
                buildPages();
                pagerAdapter = new AppPagerAdapter(context, pages, itemHeight);
                pager.setAdapter(pagerAdapter);
            }
        }

    }

    /**
     * Asks for both wifi permissions, then flips the wifi state once the check returns, whatever
     * the report holds; the tile background follows the new state.
     */
    void toggleWifi() {

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                        if (toggles.isWifiEnabled()) {
                            toggles.setWifiEnabled(false);
                            wifiLayout.setBackground(getResources().getDrawable(R.drawable.layout_widget_unselected_bg));
                        } else {
                            toggles.setWifiEnabled(true);
                            wifiLayout.setBackground(getResources().getDrawable(R.drawable.layout_widget_selected_bg));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

                    }
                })
                .check();


    }

    /**
     * Panel tiles that launch another app hide the panel afterwards, while dock icons leave it as
     * it is. When the target app is not installed, the click does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.layoutCellularData:
                // Opens the system wireless settings; cellular data is not switched from here.
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                this.startActivity(intent);
                break;

            case R.id.layoutWifi:
                toggleWifi();
                break;

            case R.id.layoutBluetooth:
                toggleBluetooth();
                break;

            case R.id.layoutPlane:
                // onActivityResult ignores request code 0 and acts only on 980.
                startActivityForResult(new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS), 0);
                break;

            case R.id.layoutRotation:
                toggleRotation();
                break;

            case R.id.layoutDontDistrube:
                toggleDoNotDisturb();
                break;

            case R.id.layoutTourch:
                // A return here ends the click just as break would, since nothing follows the
                // switch.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    Toast.makeText(this, "Sorry,Your device doesn't support flash light", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both directions first ask for the camera permission. torchOn and the icon change
                // only after it is granted, so a denial leaves them as they were.
                if (torchOn) {
                    Dexter.withActivity(this)
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new PermissionListener() {
                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {

                                }

                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {

                                    toggles.disableFlashlight();
                                    torchOn = false;
                                    torchIcon.setImageResource(R.drawable.flashlight_off);
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                                }
                            })
                            .check();

                } else {
                    Dexter.withActivity(this)
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new PermissionListener() {
                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {

                                }

                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    toggles.enableFlashlight();
                                    torchOn = true;
                                    torchIcon.setImageResource(R.drawable.flashlight_on);
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                                }
                            })
                            .check();

                }
                break;

            case R.id.layoutStopWatch:
                // getLaunchIntentForPackage returns null when that package is not installed; the
                // click is then dropped and the panel stays open.
                Intent stopWatchIntent = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.clockpackage");
                if (stopWatchIntent == null)
                    break;
                stopWatchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                stopWatchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(stopWatchIntent);
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                break;

            case R.id.layoutCalculator:
                Intent calculatorIntent = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.popupcalculator");
                if (calculatorIntent == null)
                    break;
                calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(calculatorIntent);
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                break;

            case R.id.layoutCamera:
                Intent cameraIntent = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.camera");
                if (cameraIntent == null)
                    break;
                cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cameraIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(cameraIntent);
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                break;

            case R.id.layoutPlayer:
                // A selector intent lets the system pick any app in the music category instead of
                // one fixed package, so there is no null check here.
                Intent mainIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_MUSIC);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                break;

            case R.id.imgMusic:
                Intent musicIntent = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.music");
                if (musicIntent == null)
                    break;
                musicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                musicIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(musicIntent);
                break;

            case R.id.imgCamera:
                Intent cam_Intent = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.camera");
                if (cam_Intent == null)
                    break;
                cam_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cam_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(cam_Intent);


                break;

            case R.id.imgGallery:
                Intent galleryIntent = getPackageManager().getLaunchIntentForPackage("com.sec.android.gallery3d");
                if (galleryIntent == null)
                    break;
                galleryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(galleryIntent);
                break;

            case R.id.imgPhone:
                Intent phoneIntent = getPackageManager().getLaunchIntentForPackage("com.android.contacts");
                if (phoneIntent == null)
                    break;
                phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                phoneIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(phoneIntent);
                break;

            case R.id.layoutSetting:
                Intent phoneSettingsIntent = new Intent(Settings.ACTION_SETTINGS);
                this.startActivity(phoneSettingsIntent);
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                break;

        }
    }

    /**
     * Below API 23, silent mode is set directly. From API 23 on, enableDoNotDisturb either sets it
     * or opens the grant screen. The stored flag and icon switch to enabled only when the ringer
     * is then silent, not when the grant screen opened or a SecurityException was swallowed.
     */
    void toggleDoNotDisturb() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // Turning off always restores the normal ringer, clears the stored flag and resets the
        // icon.
        if (ToggleStateStore.getInstance(this).isDoNotDisturbEnabled()) {
            ToggleStateStore.getInstance(this).setDoNotDisturbEnabled(false);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            distrubIcon.setImageResource(R.drawable.ic_distrub_unselect);

        } else {

            try {
                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                else{
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M )
                        enableDoNotDisturb();
                }

            } catch (SecurityException e) {
            }

            if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
                return;
            ToggleStateStore.getInstance(this).setDoNotDisturbEnabled(true);
            distrubIcon.setImageResource(R.drawable.ic_distrub_selected);

        }
    }

    /**
     * The stored flag, not the system setting, decides the direction; toggles applies the change,
     * then the flag and icon follow.
     */
    void toggleRotation() {
        if (ToggleStateStore.getInstance(this).isRotationEnabled()) {
            toggles.setAutoRotation(this, false);
            ToggleStateStore.getInstance(this).setRotationEnabled(false);
            rotationIcon.setImageResource(R.drawable.ic_rotation_unselected);
        } else {
            toggles.setAutoRotation(this, true);
            ToggleStateStore.getInstance(this).setRotationEnabled(true);
            rotationIcon.setImageResource(R.drawable.ic_rotation_selected);
        }
    }

    @Override
    public void expandPanel() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void collapsePanel() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * Coming back from the policy access screen with access granted switches Do Not Disturb on;
     * without it, the tile stays off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is tested first, so the policy check runs only for 980 results, and those
        // are requested only on API 23 and later.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(requestCode==980 && notificationManager.isNotificationPolicyAccessGranted()){
            enableDoNotDisturb();
            // The flag is set after enableDoNotDisturb without reading the ringer mode again,
            // unlike in toggleDoNotDisturb.
            ToggleStateStore.getInstance(this).setDoNotDisturbEnabled(true);
            distrubIcon.setImageResource(R.drawable.ic_distrub_selected);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial as soon as it has loaded, with no delay or other trigger.
        if (interstitialAd != null) {
            if (!interstitialAd.isAdLoaded())
                return;
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velsavex_activity_main);
        // Lets the window extend past the screen edges, so content can draw under the system bars.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Has to come before initPager and initViews, because initViews reads toggle state.
        toggles = QuickToggleManager.getInstance(this);
        initPager();
        initViews();
        WallpaperLoader.getInstance(this).applyBackground(R.drawable.bg, this);
        // The ad is requested only after the screen has been built.
        loadInterstitialAd();
    }

    /**
     * The interstitial holds this activity as its context and listener.
     */
    @Override
    protected void onDestroy() {
        // interstitialAd is assigned in onCreate, so it is non-null here for any instance that
        // went through creation.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach the same detector the panel uses.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back only hides an expanded panel; super is never called, so back never closes this
        // screen.
        if(slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)){
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }
}
