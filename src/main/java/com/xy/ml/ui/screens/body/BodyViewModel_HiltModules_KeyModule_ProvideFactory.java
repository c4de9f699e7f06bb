/*
 * Wraps BodyViewModel_HiltModules.KeyModule.provide() as a Factory<String>, returning the
 * BodyViewModel key after a null check.
 */
package com.xy.ml.ui.screens.body;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BodyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BodyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BodyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One shared instance is enough because the factory keeps no state; it is created the first time
   * create() reads this holder.
   */
  private static final class InstanceHolder {
    private static final BodyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BodyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
