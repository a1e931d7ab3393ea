/*
 * Serves a native ad image as an optional drawable plus a URI, with a fixed scale of 1.0. The
 * no-argument constructor leaves both fields null, to be assigned later.
 */
package app.ads.facebook;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class FacebookNativeImage extends NativeAd.Image {
   public Drawable drawable;
   public Uri uri;

   public FacebookNativeImage(Uri uri) {
      this.uri = uri;
   }

   @Override
   public final Drawable getDrawable() {
      return this.drawable;
   }

   @Override
   public final double getScale() {
      return 1.0;
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   public FacebookNativeImage() {}
}
