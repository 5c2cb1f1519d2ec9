/*
 * Shows a screen that offers to preview or apply the launcher, and runs Facebook Audience Network
 * ads around it. On create it loads an entry interstitial that shows itself as soon as it loads.
 * It also preloads a second, leave-time interstitial from the same placement resource, and loads a
 * native ad into a container on the page. Each button handler starts the intro or main activity in
 * a new task, then shows the leave-time interstitial if it is already loaded. Dismissing that ad
 * loads it again for the next exit.
 */
package com.velsavex.ioslauncher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity itself listens only to the entry interstitial; the leave-time interstitial and the
 * native ad each get their own listener object.
 */
public class velsavex_AppPreviewAndApplyLauncherActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Entry interstitial, created and loaded in onCreate; onAdLoaded shows it as soon as it
     * arrives.
     */
    private InterstitialAd interstitialAd;
    /**
     * Leave-time interstitial, loaded ahead of time and shown only when the user leaves through
     * one of the two buttons.
     */
    private InterstitialAd dismissInterstitialAd;
    /**
     * Ad unit inflated in the native listener; it is replaced each time a native ad loads.
     */
    private  LinearLayout nativeAdUnitView;
    private NativeAd nativeAd;
    /**
     * Looked up in onCreate before loadNativeAd runs, because the native listener writes into it.
     */
    private LinearLayout nativeAdContainer;

    /**
     * Only creates the ad and its listener without loading it; onCreate calls
     * reloadDismissInterstitial right after for the first load.
     */
    private void initDismissInterstitial(Context context) {
        String placementID = context.getResources().getString(R.string.fb_apppreeview);
        dismissInterstitialAd = new InterstitialAd(this,placementID);

        dismissInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loading again after each dismissal lets a fresh ad be ready for a later exit.
                reloadDismissInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        });

    }

    private void initInterstitialAd(){
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_apppreeview));

        interstitialAd.setAdListener(this);

        interstitialAd.loadAd();
    }

    /**
     * Does nothing until initDismissInterstitial has created the ad.
     */
    private void reloadDismissInterstitial() {
        if (dismissInterstitialAd != null) {
            dismissInterstitialAd.loadAd();
        }
    }

    /**
     * Public with a single View parameter, the signature a layout android:onClick handler needs.
     */
    public void ApplyLauncher(View v){
        openMainActivity();

    }

    public void PreviewLauncher(View v){
        openAppIntro();

    }

    void openAppIntro() {
        Intent intent=new Intent(this, velsavex_AppIntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The ad is shown after startActivity, so it opens over the new screen. If the ad is not
        // loaded yet, the user moves on without one.
        showDismissInterstitial();

    }

    void openMainActivity() {
        Intent intent=new Intent(this, velsavex_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        showDismissInterstitial();
        // Applying closes this screen, while previewing leaves it on the back stack.
        finish();


    }

    public void showDismissInterstitial() {
        // The isAdLoaded check skips the ad when loading has not finished, so navigation never
        // waits on the network.
        if (dismissInterstitialAd != null && dismissInterstitialAd.isAdLoaded()) {
            dismissInterstitialAd.show();
        }

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the entry ad the moment its content arrives, which is normally just after the
        // screen opens.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velsavex_activity_app_preview_and_apply_launcher);


        // FLAG_LAYOUT_NO_LIMITS lets the window's layout extend outside the screen's normal
        // bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Order matters: the leave-time ad must exist before reloadDismissInterstitial can load
        // it.
        initInterstitialAd();
        initDismissInterstitial(this);
        reloadDismissInterstitial();

        // The container must be set before loadNativeAd, since the listener's onAdLoaded uses it.
        nativeAdContainer=findViewById(R.id.native_ad_container);
        loadNativeAd();

    }

    /**
     * The entry interstitial and the native ad hold this activity as context and listener. The
     * leave-time interstitial is shown as this screen finishes, so it is left to run.
     */
    @Override
    protected void onDestroy() {
        interstitialAd.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

    public void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.fb_native_apppreview));
        nativeAd.setAdListener(new NativeAdViewListener());
        nativeAd.loadAd();
    }

    /**
     * An inner, non-static class, so it can reach the activity's nativeAd and nativeAdContainer
     * fields.
     */
    class NativeAdViewListener implements NativeAdListener {
        @Override
        public void onMediaDownloaded(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {

            // Errors are only logged, and the container keeps the visibility the layout gives it.
            Log.i("jj", "onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());

        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The container is made visible only once an ad has arrived.
            nativeAdContainer.setVisibility(View.VISIBLE);

            // Passing false for attachToRoot takes layout parameters from the container without
            // adding the view; it is added after the container is cleared.
            nativeAdUnitView = (LinearLayout) LayoutInflater.from(velsavex_AppPreviewAndApplyLauncherActivity.this)
                    .inflate(R.layout.velsavex_ad_unit, nativeAdContainer, false);

            if (nativeAdContainer != null) {
                // Clearing first means a later load replaces the previous ad unit instead of
                // stacking a second one.
                nativeAdContainer.removeAllViews();
            }

            nativeAdContainer.addView(nativeAdUnitView);
            AdIconView nativeAdIcon = nativeAdUnitView.findViewById(R.id.native_ad_icon);

            TextView nativeAdTitle = nativeAdUnitView.findViewById(R.id.native_ad_title);
            TextView sponsoredLabel = nativeAdUnitView.findViewById(R.id.sponsored_label);
            MediaView nativeAdMedia = nativeAdUnitView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = nativeAdUnitView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = nativeAdUnitView.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = nativeAdUnitView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Add the AdChoices icon
            LinearLayout adChoicesContainer = nativeAdUnitView.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(velsavex_AppPreviewAndApplyLauncherActivity.this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Binds the ad to the unit with its media and icon views. Only the title and the
            // call-to-action button are registered as click targets.
            nativeAd.registerViewForInteraction(nativeAdUnitView, nativeAdMedia, nativeAdIcon, Arrays.asList(nativeAdTitle,nativeAdCallToAction));



        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
