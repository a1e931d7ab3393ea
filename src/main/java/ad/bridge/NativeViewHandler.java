/*
 * Builds and removes native video, text and image views inside an ad container in answer to bridge
 * messages, with the branch fixed by the kind given at construction. Every branch first asks the
 * container to accept the message and otherwise returns without doing anything. Create branches
 * read geometry and content from message.data, add the view invisible at an x/y margin, index it
 * by id, and declare it a friendly obstruction. The video, editable text and image paths also
 * register named handlers with SdkController and record them in the container's lists. Remove
 * branches take the id out of the shared views map and a type map, and report the id to the
 * session registry when either entry is missing. Kinds 2 and 3 instead post a DispatchTask.
 */
package ad.bridge;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bridge.DispatchTask;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;
import logging.Logger2;
import registry.AdSessionRegistry;
import sdk.SdkController;
import util.IdFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executors;

public final class NativeViewHandler implements MessageHandler2 {
    public final int kind;   // 0 adds a video view, 1 removes it, 4 adds a text view, 5 removes it, 6 adds an image view, any other value removes it
    /**
     * The container that owns every view made here. Its views map, type maps, handler lists and
     * acceptsMessage check are shared by all kinds. A remove only finds a view created by a
     * handler built on the same container.
     */
    public final OmidCallback container;

    public NativeViewHandler(OmidCallback container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final void handleMessage(final AdMessage message) {
        final OmidCallback container = this.container;
        switch (this.kind) {
            case 0: {
                // A rejected message falls through to the bare return below: no view is created
                // and nothing is logged.
                if (container.acceptsMessage(message)) {
                    int id = message.data.getInt("id");
                    // The video view is also its own surface texture listener and, further down,
                    // its MediaPlayer's error, prepared and completion listener, so playback
                    // callbacks arrive at this one object.
                    final HashServices hashServices = new HashServices(container.context);
                    hashServices.isVideo = true;
                    hashServices.paint = new Paint();
                    // Flag value 1 is Paint.ANTI_ALIAS_FLAG, so this second paint draws
                    // anti-aliased.
                    hashServices.textPaint = new Paint(1);
                    hashServices.videoArea = new RectF();
                    hashServices.sizeRatio = new JsonMessage();
                    // Each created video view gets its own single-thread executor. The kind 1
                    // branch shuts it down when the view is removed, so executor and view share
                    // one lifetime.
                    hashServices.dirtyVideoThreadExecutor = Executors.newSingleThreadExecutor();
                    hashServices.videoCallback = container;
                    hashServices.id = id;
                    hashServices.setSurfaceTextureListener(hashServices);
                    hashServices.sessionId = message.data.getString("ad_session_id");
                    hashServices.x = message.data.getInt("x");
                    hashServices.y = message.data.getInt("y");
                    hashServices.width = message.data.getInt("width");
                    hashServices.height = message.data.getInt("height");
                    hashServices.enableTimer = message.data.getBoolean("enable_timer");
                    hashServices.enableLoadingMessage = message.data.getBoolean("enable_progress");
                    hashServices.filePathName = message.data.getString("filepath");
                    hashServices.videoWidth = message.data.getInt("video_width");
                    hashServices.videoHeight = message.data.getInt("video_height");
                    SdkController.getInstance().getDisplayUtil().getClass();
                    // The density scales the progress spinner below. For example, a density of 2.0
                    // gives a 200 by 200 pixel spinner.
                    hashServices.density = DisplayUtil.getDensity();
                    Logger2.log(0, 3, "Original video dimensions = " + hashServices.videoWidth + "x" + hashServices.videoHeight, true);
                    // The view starts invisible. It is given a fixed width and height and a
                    // top-left margin, and gravity 0 (no gravity) means FrameLayout positions it
                    // only by the margins. For example, x=40 and y=120 place its corner 40 px from
                    // the left and 120 px from the top.
                    hashServices.setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(hashServices.width, hashServices.height);
                    layoutParams.setMargins(hashServices.x, hashServices.y, 0, 0);
                    layoutParams.gravity = 0;
                    container.addView(hashServices, layoutParams);
                    // A spinner is added only when enable_progress is true and the SDK's static
                    // context is non-null. Otherwise progressBar is not assigned here.
                    if (hashServices.enableLoadingMessage) {
                        Context appContext = SdkController.context;
                        if (appContext != null) {
                            hashServices.progressBar = new ProgressBar(appContext);
                            int pbw = (int) (100 * hashServices.density);
                            FrameLayout.LayoutParams progressLp = new FrameLayout.LayoutParams(pbw, pbw, Gravity.CENTER);
                            container.addView(hashServices.progressBar, progressLp);
                        }
                    }
                    // Each video view gets a new MediaPlayer, and released is reset to false
                    // alongside it.
                    hashServices.mediaPlayer = new MediaPlayer();
                    hashServices.released = false;
                    try {
                        // A path that does not start with "http" is opened as a local file and
                        // handed over by file descriptor. Anything starting with "http", which
                        // includes https, is streamed by URL and sets isStreaming.
                        if (!hashServices.filePathName.startsWith("http")) {
                            FileInputStream fis = new FileInputStream(hashServices.filePathName);
                            hashServices.mediaPlayer.setDataSource(fis.getFD());
                        } else {
                            hashServices.isStreaming = true;
                            hashServices.mediaPlayer.setDataSource(hashServices.filePathName);
                        }
                        hashServices.mediaPlayer.setOnErrorListener(hashServices);
                        hashServices.mediaPlayer.setOnPreparedListener(hashServices);
                        hashServices.mediaPlayer.setOnCompletionListener(hashServices);
                        // prepareAsync returns at once. Readiness is reported later through the
                        // prepared listener set above, and preparation failures through the error
                        // listener.
                        hashServices.mediaPlayer.prepareAsync();
                    } catch (IOException iex) {
                        String logMsg = "Failed to create/prepare MediaPlayer: " + iex.toString();
                        SdkController.getInstance().getLogger().log(0, 0, logMsg, false);
                        hashServices.handleError();
                    }
                    // Six DiscoveryProvider handlers, with index 0 to 5 choosing play, set_bounds,
                    // set_visible, pause, seek_to_time and set_volume, are registered with
                    // SdkController under the VideoView names. Each is also added to the
                    // container's messageHandlers, and the same names go into handlerNames, so the
                    // container keeps a record of every registration.
                    DiscoveryProvider playHandler = new DiscoveryProvider(hashServices, 0);
                    SdkController.addMessageHandler("VideoView.play", playHandler);
                    container.messageHandlers.add(playHandler);
                    DiscoveryProvider setBoundsHandler = new DiscoveryProvider(hashServices, 1);
                    SdkController.addMessageHandler("VideoView.set_bounds", setBoundsHandler);
                    container.messageHandlers.add(setBoundsHandler);
                    DiscoveryProvider setVisibleHandler = new DiscoveryProvider(hashServices, 2);
                    SdkController.addMessageHandler("VideoView.set_visible", setVisibleHandler);
                    container.messageHandlers.add(setVisibleHandler);
                    DiscoveryProvider pauseHandler = new DiscoveryProvider(hashServices, 3);
                    SdkController.addMessageHandler("VideoView.pause", pauseHandler);
                    container.messageHandlers.add(pauseHandler);
                    DiscoveryProvider seekToTimeHandler = new DiscoveryProvider(hashServices, 4);
                    SdkController.addMessageHandler("VideoView.seek_to_time", seekToTimeHandler);
                    container.messageHandlers.add(seekToTimeHandler);
                    DiscoveryProvider setVolumeHandler = new DiscoveryProvider(hashServices, 5);
                    SdkController.addMessageHandler("VideoView.set_volume", setVolumeHandler);
                    container.messageHandlers.add(setVolumeHandler);
                    container.handlerNames.add("VideoView.play");
                    container.handlerNames.add("VideoView.set_bounds");
                    container.handlerNames.add("VideoView.set_visible");
                    container.handlerNames.add("VideoView.pause");
                    container.handlerNames.add("VideoView.seek_to_time");
                    container.handlerNames.add("VideoView.set_volume");
                    // The view is stored under the same id in both videoViews and views. The kind
                    // 1 branch tears it down only when both entries are found.
                    container.videoViews.put(id, hashServices);
                    container.views.put(id, hashServices);
                    // The view is declared to the OMID ad session as a friendly obstruction with
                    // purpose OTHER, so its overlap with the ad does not count against viewability
                    // measurement.
                    container.addFriendlyObstruction(hashServices, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            }
            case 1: {
                if (container.acceptsMessage(message)) {
                    int id = message.data.getInt("id");

                    // The id is removed from both maps before the check. A half-registered id is
                    // therefore still cleared from whichever map held it, and the teardown runs
                    // only when both lookups returned a view.
                    final View view = (View) container.views.remove(id);
                    final HashServices hashServices = (HashServices) container.videoViews.remove(id);
                    if (view != null && hashServices != null) {
                        // The player is released only if one exists, and finished is set only when
                        // a processing task exists. The executor is shut down on every successful
                        // removal, before the view leaves the container.
                        if (hashServices.mediaPlayer != null) {
                            hashServices.releasePlayer();
                        }
                        if (hashServices.processVideoTask != null) {
                            hashServices.finished = true;
                        }
                        hashServices.dirtyVideoThreadExecutor.shutdown();
                        container.removeView(hashServices);
                        return;
                    }
                    // If either map lacked the id, nothing is removed from the container. Instead
                    // the message type and the id, formatted by IdFormatter, are passed to
                    // AdSessionRegistry.reportMissing.
                    AdSessionRegistry k = SdkController.getInstance().getSessionRegistry();
                    String k2 = IdFormatter.format(id, "");
                    k.getClass();
                    AdSessionRegistry.reportMissing(message.type, k2);
                    return;
                }
                return;
            }
            case 2: {
                if (container.acceptsMessage(message)) {
                    // Kinds 2 and 3 do no work inline. Each posts a DispatchTask, carrying this
                    // handler, the message and its own selector value, to AdExecutor, so the work
                    // runs wherever AdExecutor runs posted tasks.
                    AdExecutor.post(new DispatchTask(this, false, message, 16));
                    return;
                }
                return;
            }
            case 3: {
                if (container.acceptsMessage(message)) {
                    AdExecutor.post(new DispatchTask(this, false, message, 17));
                    return;
                }
                return;
            }
            case 4: {
                if (container.acceptsMessage(message)) {
                    JsonMessage jsonMessage = message.data;
                    int id = jsonMessage.getInt("id");
                    TextView textView;
                    // The view type comes from two flags. If editable is set, an EditableTextView
                    // is configured field by field here. Otherwise a ButtonView is given the whole
                    // message and its initialize() is called.
                    if (jsonMessage.getBoolean("editable")) {
                        EditableTextView editableTextView = new EditableTextView(container.context);
                        editableTextView.id = id;
                        editableTextView.updateCallback = container;
                        editableTextView.sessionId = message.data.getString("ad_session_id");
                        editableTextView.x = message.data.getInt("x");
                        editableTextView.y = message.data.getInt("y");
                        editableTextView.width = message.data.getInt("width");
                        editableTextView.height = message.data.getInt("height");
                        editableTextView.fontFamily = message.data.getInt("font_family");
                        editableTextView.fontStyle = message.data.getInt("font_style");
                        editableTextView.fontSize = message.data.getInt("font_size");
                        editableTextView.backgroundColor = message.data.getString("background_color");
                        editableTextView.fontColor = message.data.getString("font_color");
                        editableTextView.text = message.data.getString("text");
                        editableTextView.alignX = message.data.getInt("align_x");
                        editableTextView.alignY = message.data.getInt("align_y");
                        // Like the video view, the text view is added invisible, with a fixed size
                        // and only margin positioning.
                        editableTextView.setVisibility(View.INVISIBLE);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(editableTextView.width, editableTextView.height);
                        layoutParams.setMargins(editableTextView.x, editableTextView.y, 0, 0);
                        layoutParams.gravity = 0;
                        container.addView(editableTextView, layoutParams);
                        // font_family values 0 to 3 select the default, serif, sans serif or
                        // monospace typeface. Any other value keeps the view's existing typeface.
                        switch (editableTextView.fontFamily) {
                            case 0:
                                editableTextView.setTypeface(Typeface.DEFAULT);
                                break;
                            case 1:
                                editableTextView.setTypeface(Typeface.SERIF);
                                break;
                            case 2:
                                editableTextView.setTypeface(Typeface.SANS_SERIF);
                                break;
                            case 3:
                                editableTextView.setTypeface(Typeface.MONOSPACE);
                                break;
                        }
                        // font_style values 0 to 3 apply normal, bold, italic or bold italic to
                        // the typeface just chosen, which is why the family switch must run first.
                        // Other values change nothing.
                        switch (editableTextView.fontStyle) {
                            case 0:
                                editableTextView.setTypeface(editableTextView.getTypeface(), Typeface.NORMAL);
                                break;
                            case 1:
                                editableTextView.setTypeface(editableTextView.getTypeface(), Typeface.BOLD);
                                break;
                            case 2:
                                editableTextView.setTypeface(editableTextView.getTypeface(), Typeface.ITALIC);
                                break;
                            case 3:
                                editableTextView.setTypeface(editableTextView.getTypeface(), Typeface.BOLD_ITALIC);
                                break;
                        }
                        editableTextView.setText(editableTextView.text);
                        // The one-argument setTextSize reads font_size as scaled pixels (sp).
                        editableTextView.setTextSize(editableTextView.fontSize);
                        // The horizontal and vertical alignments are each converted by toGravity,
                        // whose boolean picks the axis, and then OR-ed into one gravity value.
                        editableTextView.setGravity(EditableTextView.toGravity(editableTextView.alignX, true) | EditableTextView.toGravity(editableTextView.alignY, false));
                        // An empty color string leaves the default color. Any other string goes
                        // through AdExecutor.parseColor, and the same rule applies to the font
                        // color below.
                        if (!editableTextView.backgroundColor.equals("")) {
                            editableTextView.setBackgroundColor(AdExecutor.parseColor(editableTextView.backgroundColor));
                        }
                        if (!editableTextView.fontColor.equals("")) {
                            editableTextView.setTextColor(AdExecutor.parseColor(editableTextView.fontColor));
                        }
                        // Ten TextCommand handlers are registered with SdkController under the
                        // TextView names and added to messageHandlers, with indices 1 to 9 first
                        // and index 0 (align) last. Their names are then added to handlerNames.
                        TextCommand setVisibleCommand = new TextCommand(editableTextView, 1);
                        SdkController.addMessageHandler("TextView.set_visible", setVisibleCommand);
                        container.messageHandlers.add(setVisibleCommand);
                        TextCommand setBoundsCommand = new TextCommand(editableTextView, 2);
                        SdkController.addMessageHandler("TextView.set_bounds", setBoundsCommand);
                        container.messageHandlers.add(setBoundsCommand);
                        TextCommand setFontColorCommand = new TextCommand(editableTextView, 3);
                        SdkController.addMessageHandler("TextView.set_font_color", setFontColorCommand);
                        container.messageHandlers.add(setFontColorCommand);
                        TextCommand setBackgroundColorCommand = new TextCommand(editableTextView, 4);
                        SdkController.addMessageHandler("TextView.set_background_color", setBackgroundColorCommand);
                        container.messageHandlers.add(setBackgroundColorCommand);
                        TextCommand setTypefaceCommand = new TextCommand(editableTextView, 5);
                        SdkController.addMessageHandler("TextView.set_typeface", setTypefaceCommand);
                        container.messageHandlers.add(setTypefaceCommand);
                        TextCommand setFontSizeCommand = new TextCommand(editableTextView, 6);
                        SdkController.addMessageHandler("TextView.set_font_size", setFontSizeCommand);
                        container.messageHandlers.add(setFontSizeCommand);
                        TextCommand setFontStyleCommand = new TextCommand(editableTextView, 7);
                        SdkController.addMessageHandler("TextView.set_font_style", setFontStyleCommand);
                        container.messageHandlers.add(setFontStyleCommand);
                        TextCommand getTextCommand = new TextCommand(editableTextView, 8);
                        SdkController.addMessageHandler("TextView.get_text", getTextCommand);
                        container.messageHandlers.add(getTextCommand);
                        TextCommand setTextCommand = new TextCommand(editableTextView, 9);
                        SdkController.addMessageHandler("TextView.set_text", setTextCommand);
                        container.messageHandlers.add(setTextCommand);
                        TextCommand alignCommand = new TextCommand(editableTextView, 0);
                        SdkController.addMessageHandler("TextView.align", alignCommand);
                        container.messageHandlers.add(alignCommand);
                        container.handlerNames.add("TextView.set_visible");
                        container.handlerNames.add("TextView.set_bounds");
                        container.handlerNames.add("TextView.set_font_color");
                        container.handlerNames.add("TextView.set_background_color");
                        container.handlerNames.add("TextView.set_typeface");
                        container.handlerNames.add("TextView.set_font_size");
                        container.handlerNames.add("TextView.set_font_style");
                        container.handlerNames.add("TextView.get_text");
                        container.handlerNames.add("TextView.set_text");
                        container.handlerNames.add("TextView.align");
                        // editableFlags records which map holds the id, TRUE for editableTextViews
                        // and FALSE for buttonViews. The kind 5 branch reads it to pick the map.
                        container.editableTextViews.put(id, editableTextView);
                        container.views.put(id, editableTextView);
                        container.editableFlags.put(id, Boolean.TRUE);
                        textView = editableTextView;
                    } else if (!jsonMessage.getBoolean("button")) {
                        ButtonView buttonView = new ButtonView(container.context);
                        buttonView.id = id;
                        buttonView.message = message;
                        buttonView.updateCallback = container;
                        buttonView.initialize();
                        container.buttonViews.put(id, buttonView);
                        container.views.put(id, buttonView);
                        container.editableFlags.put(id, Boolean.FALSE);
                        textView = buttonView;
                    } else {
                        ButtonView buttonView2 = new ButtonView(container.context, null, android.R.style.Widget_DeviceDefault_Button);
                        buttonView2.id = id;
                        buttonView2.message = message;
                        buttonView2.updateCallback = container;
                        buttonView2.initialize();
                        container.buttonViews.put(id, buttonView2);
                        container.views.put(id, buttonView2);
                        container.editableFlags.put(id, Boolean.FALSE);
                        textView = buttonView2;
                    }
                    container.addFriendlyObstruction(textView, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            }
            case 5: {
                if (container.acceptsMessage(message)) {
                    int id = message.data.getInt("id");
                    final View view = (View) container.views.remove(id);
                    // The removed flag picks the map to search. TRUE means editableTextViews,
                    // while FALSE or a missing flag (null) means buttonViews. An id that was never
                    // created leaves both view and textView null, so the registry report below
                    // runs.
                    final TextView textView = Boolean.TRUE.equals(container.editableFlags.remove(id))
                            ? (TextView) container.editableTextViews.remove(id)
                            : (TextView) container.buttonViews.remove(id);
                    if (view != null && textView != null) {
                        container.removeView(textView);
                        return;
                    }
                    AdSessionRegistry k = SdkController.getInstance().getSessionRegistry();
                    String k2 = IdFormatter.format(id, "");
                    k.getClass();
                    AdSessionRegistry.reportMissing(message.type, k2);
                    return;
                }
                return;
            }
            case 6: {
                if (container.acceptsMessage(message)) {
                    int id = message.data.getInt("id");
                    final AdView2 adView2 = new AdView2(container.context);
                    adView2.id = id;
                    adView2.container = container;
                    adView2.sessionId = message.data.getString("ad_session_id");
                    adView2.x = message.data.getInt("x");
                    adView2.y = message.data.getInt("y");
                    adView2.width = message.data.getInt("width");
                    adView2.height = message.data.getInt("height");
                    adView2.filePathName = message.data.getString("filepath");
                    adView2.autoScaleDensity = message.data.getBoolean("dpi");
                    adView2.invertY = message.data.getBoolean("invert_y");
                    adView2.scaleOn = message.data.getBoolean("wrap_content");
                    // The image is loaded from the local file before any scaling, because the dpi
                    // branch reads the drawable's intrinsic size.
                    adView2.setImageURI(Uri.fromFile(new File(adView2.filePathName)));
                    if (adView2.autoScaleDensity) {
                        SdkController.getInstance().getDisplayUtil().getClass();
                        // With dpi set, the sent height is treated as a density-independent
                        // target, and both sides are scaled by f = density × height ÷ intrinsic
                        // height, which keeps the aspect ratio. For example, density 2, height 50
                        // and a 50×100 drawable give f = 1, so the view becomes 50 wide and 100
                        // high.
                        float f = DisplayUtil.getDensity() * adView2.height / adView2.getDrawable().getIntrinsicHeight();
                        adView2.height = (int) (adView2.getDrawable().getIntrinsicHeight() * f);
                        adView2.width = (int) (adView2.getDrawable().getIntrinsicWidth() * f);
                        // The position then moves by the new size: x shifts left by the width, and
                        // y shifts up by the height, or down when invert_y is set. In the example,
                        // x=300 and y=400 become x=250 and y=300, or y=500 when inverted.
                        adView2.x = adView2.x - adView2.width;
                        adView2.y = adView2.invertY
                                ? adView2.y + adView2.height
                                : adView2.y - adView2.height;
                    }
                    adView2.setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams layoutParams;
                    // With wrap_content, the view's size comes from its image and the width and
                    // height fields are ignored for layout, though the margins still use x and y.
                    if (adView2.scaleOn) {
                        layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        layoutParams = new FrameLayout.LayoutParams(adView2.width, adView2.height);
                    }
                    layoutParams.setMargins(adView2.x, adView2.y, 0, 0);
                    layoutParams.gravity = 0;
                    container.addView(adView2, layoutParams);
                    // Three ViewMessageHandler handlers are registered, with index 0 to 2 choosing
                    // set_visible, set_bounds and set_image, and their names are recorded in
                    // handlerNames as well.
                    ViewMessageHandler setVisibleHandler = new ViewMessageHandler(adView2, 0);
                    SdkController.addMessageHandler("ImageView.set_visible", setVisibleHandler);
                    container.messageHandlers.add(setVisibleHandler);
                    ViewMessageHandler setBoundsHandler = new ViewMessageHandler(adView2, 1);
                    SdkController.addMessageHandler("ImageView.set_bounds", setBoundsHandler);
                    container.messageHandlers.add(setBoundsHandler);
                    ViewMessageHandler setImageHandler = new ViewMessageHandler(adView2, 2);
                    SdkController.addMessageHandler("ImageView.set_image", setImageHandler);
                    container.messageHandlers.add(setImageHandler);
                    container.handlerNames.add("ImageView.set_visible");
                    container.handlerNames.add("ImageView.set_bounds");
                    container.handlerNames.add("ImageView.set_image");
                    container.imageViews.put(id, adView2);
                    container.views.put(id, adView2);
                    container.addFriendlyObstruction(adView2, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            }
            // Any kind not matched above, including values of 7 and up, removes an image view by
            // id. Removal needs entries in both views and imageViews.
            default: {
                if (container.acceptsMessage(message)) {
                    int id = message.data.getInt("id");
                    final View view = (View) container.views.remove(id);
                    final AdView2 adView2 = (AdView2) container.imageViews.remove(id);
                    if (view != null && adView2 != null) {
                        container.removeView(adView2);
                        return;
                    }
                    AdSessionRegistry k = SdkController.getInstance().getSessionRegistry();
                    String k2 = IdFormatter.format(id, "");
                    k.getClass();
                    AdSessionRegistry.reportMissing(message.type, k2);
                    return;
                }
                return;
            }
        }
    }
}
