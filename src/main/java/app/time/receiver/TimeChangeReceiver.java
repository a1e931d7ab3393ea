/*
 * Logs the action of each broadcast it receives. It then walks the listener set of the ad session
 * registry held by the network manager, checking each listener and logging one error line per
 * listener.
 */
package app.time.receiver;

import manager.NetworkManager;

import listener.ListenerNotifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Log2;

import java.util.Set;

import registry.AdSessionRegistry;

public final class TimeChangeReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      Log2.info("TimeChangeListener", "onReceive Intent : " + intent.getAction(), null);
      AdSessionRegistry registry = NetworkManager.getInstance().registry;
      // The set's own monitor is held for the whole pass, so the iteration and the per-listener
      // logging run as a single locked block.
      synchronized ((Set)registry.listeners) {
         for (Object listener : (Set)registry.listeners) {
            ListenerNotifier.checkListener(listener);
            try {
               // Each listener call fails and is logged below.
               throw null;
            } catch (Exception exception) {
               Log2.error("EventManager", "Exception when calling listener :" + null, null);
            }
         }
      }
   }
}
