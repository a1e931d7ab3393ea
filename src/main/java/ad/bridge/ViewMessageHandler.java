/*
 * Applies bridge messages to an AdView2, and kind picks the action. Kind 0 toggles visibility from
 * "visible", kind 1 sets position and size from x, y, width and height, and any other kind loads
 * an image from "filepath". Each action is skipped unless AdView2.isValidMessage accepts the
 * message.
 */
package ad.bridge;

import android.net.Uri;
import android.widget.FrameLayout;

import java.io.File;

import core.SdkState;

public final class ViewMessageHandler implements MessageHandler {
    public final AdView2 view;
    public final int kind;

    public ViewMessageHandler(AdView2 adView2, int value) {
        this.kind = value;
        this.view = adView2;
    }

    @Override
    public final void handleMessage(BridgeMessage bridgeMessage) {
        AdView2 adView = this.view;
        switch(this.kind) {
            case 0: {
                if(AdView2.isValidMessage(adView, bridgeMessage)) {
                    if(bridgeMessage.message.getBoolean("visible")) {
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden view keeps its
                        // layout space.
                        adView.setVisibility(0);
                        return;
                    }
                    adView.setVisibility(4);
                }
                return;
            }
            case 1: {
                if(AdView2.isValidMessage(adView, bridgeMessage)) {
                    JsonData data = bridgeMessage.message;
                    adView.x = data.getInt("x");
                    adView.y = data.getInt("y");
                    adView.width = data.getInt("width");
                    adView.height = data.getInt("height");
                    if(adView.scaled) {
                        SdkState.getContainer().getDisplayUtil().getClass();
                        float scale = DisplayUtil.getScale();
                        // f scales the drawable so the height becomes the given height times the
                        // display scale, and the width keeps the drawable's aspect ratio. For
                        // height 100, scale 2 and a 100-wide, 50-high drawable, f is 4, which
                        // gives 200 high and 400 wide, and x and y then drop by 400 and 200.
                        float f = adView.height * scale / adView.getDrawable().getIntrinsicHeight();
                        adView.height = (int)(adView.getDrawable().getIntrinsicHeight() * f);
                        int scaledWidth = (int)(adView.getDrawable().getIntrinsicWidth() * f);
                        adView.width = scaledWidth;
                        // Anchor the scaled view at its bottom-right corner
                        adView.x -= scaledWidth;
                        adView.y -= adView.height;
                    }
                    // The cast needs FrameLayout params from the parent, and the margins place the
                    // view's top-left corner.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)adView.getLayoutParams();
                    layoutParams.setMargins(adView.x, adView.y, 0, 0);
                    layoutParams.width = adView.width;
                    layoutParams.height = adView.height;
                    adView.setLayoutParams(layoutParams);
                }
                return;
            }
            default: {
                if(AdView2.isValidMessage(adView, bridgeMessage)) {
                    adView.filePath = bridgeMessage.message.getString("filepath");
                    adView.setImageURI(Uri.fromFile(new File(adView.filePath)));
                }
                return;
            }
        }
    }
}
