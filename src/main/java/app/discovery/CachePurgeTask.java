/*
 * Runnable that does one of two jobs chosen by kind. Kind 0 trims a DiscoveryCache in memory and
 * then checks the size of the hash-services SQLite table; any other kind calls refresh on a
 * ServiceRegistry. For kind 0, the in-memory trim runs under the cache's monitor, and the database
 * step runs afterwards, outside that lock, in a single transaction. The target must have the type
 * its kind expects, or the cast in run throws ClassCastException.
 */
package app.discovery;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.platform.PlatformCoreManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import logging.Log2;

import platform.HashServicesFeature;
import platform.NetworkManager;

import storage.HashServicesHelper;

public final class CachePurgeTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the cache purge, any other value for a registry refresh.
     */
    public final int kind;
    /**
     * A DiscoveryCache for kind 0 and a ServiceRegistry otherwise; run casts it without checking.
     */
    public final Object target;

    public CachePurgeTask(Object entry, int service) {
        kind = service;
        target = entry;
    }

    @Override
    public final void run() {
        int cacheSize = 0;
        switch (kind) {
            case 0: {
                Object connection = null;
                DiscoveryCache cache = (DiscoveryCache)target;
                cache.getClass();
                DiscoveryCache cache2 = (DiscoveryCache)target;
                // Holding the cache's monitor while iterating stops other code that synchronizes
                // on the same cache from changing the map mid-loop, which would throw
                // ConcurrentModificationException.
                synchronized (cache2) {
                    cacheSize = ((HashMap)cache2.entries).size();
                    // Drop invalid entries once the cache grows past 300
                    if (cacheSize > 300) {
                        Iterator<Map.Entry<String, Object>> iterator = ((HashMap)cache2.entries).entrySet().iterator();
                        while (iterator.hasNext()) {
                            CacheEntry value = (CacheEntry)((Map.Entry)iterator.next()).getValue();
                            if (value != null && !value.isValid()) {
                                // Removing through the iterator is what allows deletion during
                                // this loop; entries with null values are kept. With 301 entries
                                // the invalid ones are dropped, and with exactly 300 nothing is
                                // checked.
                                iterator.remove();
                            }
                        }
                    }
                }
                ((DiscoveryCache)target).getClass();
                NetworkManager nm = PlatformCoreManager.getInstance();
                // With no platform manager, the database step is skipped without logging.
                if (nm != null) {
                    HashServicesHelper dbAdapter = ((HashServicesFeature)nm.getFeature(HashServicesFeature.class)).provider.helper;
                    if (dbAdapter != null) {
                        SQLiteDatabase database = dbAdapter.database;
                        if (database == null) {
                            Log2.error("AndroidHashServicesProvider", "Need to start the hash services provider first", null);
                        } else {
                            // The count query and any rebuild share one transaction, so
                            // endTransaction commits only when setTransactionSuccessful was
                            // reached.
                            database.beginTransaction();
                            try {
                                connection = dbAdapter.database.query("hashservices", new String[]{"hash"}, null, null, null, null, null);
                                int cursorCount = ((Cursor)connection).getCount();
                                Log2.debug("AndroidHashServicesProvider", "count of database=" + cursorCount, null);
                                // Recreate the table when it holds too many rows
                                if (cursorCount > 2000) {
                                    // Passing version 1 as both old and new calls the helper's
                                    // upgrade logic directly. 2001 rows trigger it; exactly 2000
                                    // do not.
                                    dbAdapter.onUpgrade(dbAdapter.database, 1, 1);
                                }
                                dbAdapter.database.setTransactionSuccessful();
                            } catch (Exception exc) {
                                Log2.error("AndroidHashServicesProvider", "Fail to commit transaction to count and purge database", exc);
                            } finally {
                                // endTransaction runs before the cursor is closed on every path;
                                // after a caught exception the transaction rolls back, because
                                // setTransactionSuccessful was skipped.
                                dbAdapter.database.endTransaction();
                                if (connection != null) {
                                    ((Cursor)connection).close();
                                }
                            }
                        }
                    }
                }
                 break;
            }
            default: {
                ((ServiceRegistry)target).refresh();
                 break;
            }
        }
    }

}
