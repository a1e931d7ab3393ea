/*
 * Copies the assets of a Smaato NativeAdRenderer into a Google mediation native ad mapper: title,
 * body, rating, call-to-action, sponsored text, images and icon, each only when present. Click and
 * impression handling are taken over by the adapter. When AdMob calls trackViews, the renderer is
 * registered for impressions on the root view and for clicks on the clickable asset views, and
 * then the supplied runnable runs.
 */
package com.smaato.sdk.adapters.admob.nativead;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRenderer;

import java.util.ArrayList;
import java.util.Map;

public class AdMobUnifiedAdMapper extends UnifiedNativeAdMapper {

    @NonNull
    private final NativeAdRenderer renderer;

    /**
     * Runs only after the views are registered; SMAAdMobNativeAd passes its enableImpressionReport
     * here, so impressions it has held back are released only once tracking is in place.
     */
    @NonNull
    private final Runnable onTrackViews;

    public AdMobUnifiedAdMapper(@NonNull NativeAdRenderer renderer, @NonNull Runnable onTrackViews) {
        this.renderer = renderer;
        this.onTrackViews = onTrackViews;
        final NativeAdAssets assets = this.renderer.getAssets();

        // Each text asset is optional, and a null asset leaves the matching mapper field unset.
        Objects.onNotNull(assets.title(), t -> setHeadline(t.text()));
        Objects.onNotNull(assets.text(), t -> setBody(t.text()));
        Objects.onNotNull(assets.rating(), t -> setStarRating((double) t.value()));
        Objects.onNotNull(assets.cta(), t -> setCallToAction(t.text()));
        Objects.onNotNull(assets.sponsored(), t -> setAdvertiser(t.text()));

        // Images without a drawable are skipped, so three images with one lacking a drawable yield
        // a list of two; an empty asset list means setImages is never called.
        if (!assets.images().isEmpty()) {
            final ArrayList<NativeAd.Image> images = new ArrayList<>();
            for (NativeAdAssets.Image item : assets.images()) {
                if (item.drawable() != null) {
                    images.add(new AdMobNativeImage(item.drawable(), item.uri()));
                }
            }
            setImages(images);
        }

        if (assets.icon() != null && assets.icon().drawable() != null) {
            setIcon(new AdMobNativeImage(assets.icon().drawable(), assets.icon().uri()));
        }

        // With both overrides set, AdMob expects the adapter to report clicks and impressions
        // through the mediation callback rather than recording them itself.
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);
    }

    @Override
    public void trackViews(@NonNull View view,
                           @NonNull Map<String, View> clickableAssetViews,
                           @NonNull Map<String, View> nonClickableAssetViews) {
        // The non-clickable views map is not used; only the values of the clickable map are
        // registered for clicks.
        renderer.registerForImpression(view);
        renderer.registerForClicks(clickableAssetViews.values());
        onTrackViews.run();
    }
}
