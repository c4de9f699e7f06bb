/*
 * Registers WorkoutViewModel with Hilt's view-model lookup: one module binds it into a
 * string-keyed map, the other adds the same key to a key set.
 */
package com.xy.ml.ui.screens.workout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkoutViewModel_HiltModules {
  private WorkoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.xy.ml.ui.screens.workout.WorkoutViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WorkoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the map key in BindsModule.
      return "com.xy.ml.ui.screens.workout.WorkoutViewModel";
    }
  }
}
