/*
 * Groups two Hilt module declarations for ChannelViewModel. BindsModule declares an abstract binds
 * from ChannelViewModel to ViewModel, and KeyModule's provide always returns true.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ChannelViewModel_HiltModules {
  private ChannelViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChannelViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
