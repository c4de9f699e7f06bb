/*
 * Registers StatsViewModel with Hilt: BindsModule maps it in the HiltViewModelMap under its fully
 * qualified class name, and KeyModule adds the same name to the key set.
 */
package com.xy.ml.ui.screens.stats;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StatsViewModel_HiltModules {
  private StatsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.xy.ml.ui.screens.stats.StatsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(StatsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept equal to the StringKey on BindsModule.binds, or the key set and the map would name
      // different entries.
      return "com.xy.ml.ui.screens.stats.StatsViewModel";
    }
  }
}
