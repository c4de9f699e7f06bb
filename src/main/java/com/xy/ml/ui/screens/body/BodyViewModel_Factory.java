/*
 * Creates BodyViewModel instances for injection from two repositories: get() resolves a
 * BodyMetricRepository and a WorkoutRepository from their providers and passes both to
 * newInstance, which calls the constructor.
 */
package com.xy.ml.ui.screens.body;

import com.xy.ml.data.repository.BodyMetricRepository;
import com.xy.ml.data.repository.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BodyViewModel_Factory implements Factory<BodyViewModel> {
  private final Provider<BodyMetricRepository> bodyMetricRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  public BodyViewModel_Factory(Provider<BodyMetricRepository> bodyMetricRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    this.bodyMetricRepositoryProvider = bodyMetricRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  @Override
  public BodyViewModel get() {
    // Providers are called in argument order, body metrics before workouts, and a new
    // BodyViewModel is built on every call.
    return newInstance(bodyMetricRepositoryProvider.get(), workoutRepositoryProvider.get());
  }

  public static BodyViewModel_Factory create(
      Provider<BodyMetricRepository> bodyMetricRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider) {
    // Only stores the two providers; neither repository is requested until get().
    return new BodyViewModel_Factory(bodyMetricRepositoryProvider, workoutRepositoryProvider);
  }

  /**
   * Arguments are passed positionally, so their order must follow the BodyViewModel constructor.
   */
  public static BodyViewModel newInstance(BodyMetricRepository bodyMetricRepository,
      WorkoutRepository workoutRepository) {
    return new BodyViewModel(bodyMetricRepository, workoutRepository);
  }
}
