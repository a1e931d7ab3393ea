/*
 * Dispatches an incoming bridge message to a handler chosen by the kind fixed at construction.
 * Some kinds answer at once by wrapping a result payload into the reply and sending it: a success
 * flag, a CRC32, a SHA-1 or a UUID list. Others post work to AdExecutor, store an event through
 * EventBatcher and EventDatabase, set the discovery log level or schedule batcher work. The
 * default kind gathers device info on the executor and disables the SDK when that task cannot be
 * submitted.
 */
package ad.bridge;

import android.content.ContentValues;

import app.bridge.DispatchTask;
import app.common.RetryPolicy;
import app.dialog.AdManagerStorage;
import app.json.JSONUtils;
import app.logging.AdLog;
import app.sdk.AdSdkHolder;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;

public final class MessageHandler implements MessageHandler2 {
    /**
     * 0 to 8 pick a handler; any other value runs the device-info path in the default branch.
     */
    public final int kind;

    public MessageHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(BridgeMessage data) {
        switch (this.kind) {
            case 0: {
                JsonPayload result = new JsonPayload();
                JSONUtils.putBoolean(result, "success", true);
                data.wrap(result).send();
                return;
            }
            case 1:
                // ReplyTask kind 0 echoes the message's own json back as the reply, posted through
                // AdExecutor instead of being sent here.
                AdExecutor.post(new ReplyTask(data, 0));
                return;
            case 2: {
                // Stores an incoming event in the table whose names match its request type
                EventBatcher batcher = EventBatcher.getInstance();
                // The event is dropped without logging when no schema is loaded, the message has
                // no json or payload object, the request type is empty or no table matches.
                if ((EventSchema) batcher.schema != null) {
                    JsonPayload json = data.json;
                    if (json != null) {
                        JsonPayload payload = json.getObject("payload");
                        if (payload != null) {
                            String requestType = payload.getString("request_type");
                            EventSchema schema = (EventSchema) batcher.schema;
                            EventTable table = null;
                            if (!requestType.isEmpty()) {
                                search:
                                for (EventTable candidate : (ArrayList<EventTable>) schema.tables) {
                                    for (String name : candidate.names) {
                                        if (requestType.equals(name)) {
                                            table = candidate;
                                            break search;
                                        }
                                    }
                                    for (String alias : candidate.aliases) {
                                        if (requestType.equals(alias)) {
                                            table = candidate;
                                            break search;
                                        }
                                    }
                                }
                            }
                            if (table != null) {
                                try {
                                    ContentValues values = EventBatcher.toContentValues(payload, table);
                                    EventDatabase.getInstance().insert(table.tableName, values);
                                    EventDatabase.getInstance().afterInsert(table, values);
                                    // Cleared only after both insert and afterInsert return
                                    // without throwing.
                                    batcher.pending = false;
                                } catch (NumberFormatException | NullPointerException e) {
                                    e.printStackTrace();
                                    String eventText = "Error parsing event:" + requestType + " ";
                                    String payloadText = payload.toString();
                                    String versionText = "Schema version: " + ((EventSchema) batcher.schema).version + " ";
                                    AdLog.log(0, 1, eventText + payloadText + versionText + " e: " + e.toString(), true);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3:
                LogSettings.discoveryLevel = data.json.getInt("level");
                return;
            case 4: {
                JsonPayload result = new JsonPayload();
                String text = data.json.getString("data");
                ThreadPoolExecutor executor = AdExecutor.executor;
                CRC32 crc32 = new CRC32();
                // CRC32.update(int) uses the low eight bits of each char, so for example 'A'
                // (0x41) adds the single byte 0x41.
                for (int i = 0, length = text.length(); i < length; i++)
                    crc32.update(text.charAt(i));
                // The unsigned 32-bit checksum is cast to int, so values at or above 2^31 are sent
                // as negative numbers.
                JSONUtils.putInt((int) crc32.getValue(), result, "crc32");
                data.wrap(result).send();
                return;
            }
            case 5: {
                JsonPayload result = new JsonPayload();
                JSONUtils.putString(result, "sha1", AdExecutor.sha1(data.json.getString("data")));
                data.wrap(result).send();
                return;
            }
            case 6: {
                int count = data.json.getInt("number");
                JsonPayload result = new JsonPayload();
                ThreadPoolExecutor executor = AdExecutor.executor;
                // Filled with count fresh UUIDs; a count of zero or less leaves the list empty.
                AdManagerStorage uuids = new AdManagerStorage(19);
                for (int i = 0; i < count; i++)
                    uuids.add(AdExecutor.randomUuid());
                JSONUtils.putList(result, "uuids", uuids);
                data.wrap(result).send();
                return;
            }
            case 7:
                EventBatcher.getInstance().schedule(new RetryPolicy(21), -1L);
                return;
            case 8: {
                JsonPayload json = data.json;
                String type = json.getString("type");
                String message = json.getString("message");
                AdExecutor.post(new DispatchTask(25, type, message));
                return;
            }
            default: {
                ReplyTask task = new ReplyTask(data, 1);
                // If the executor rejects the task, device info cannot be gathered, so the error
                // is logged and SdkCore.disable shuts the SDK down.
                if (!AdExecutor.submit(AdExecutor.executor, task)) {
                    AdSdkHolder.controller().logger().log(0, 0, "Error retrieving device info, disabling AdColony.", true);
                    SdkCore.disable();
                }
                return;
            }
        }
    }
}
