/*
 * Creates StatsViewModel instances for injection: get() pulls a WorkoutRepository and a
 * PersonalRecordRepository from their providers and passes them to newInstance, which calls the
 * StatsViewModel constructor.
 */
package com.xy.ml.ui.screens.stats;

import com.xy.ml.data.repository.PersonalRecordRepository;
import com.xy.ml.data.repository.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsViewModel_Factory implements Factory<StatsViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<PersonalRecordRepository> personalRecordRepositoryProvider;

  public StatsViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<PersonalRecordRepository> personalRecordRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.personalRecordRepositoryProvider = personalRecordRepositoryProvider;
  }

  @Override
  public StatsViewModel get() {
    // Workouts are resolved before personal records, matching the argument order; each call
    // returns a fresh StatsViewModel.
    return newInstance(workoutRepositoryProvider.get(), personalRecordRepositoryProvider.get());
  }

  public static StatsViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<PersonalRecordRepository> personalRecordRepositoryProvider) {
    // Stores the providers without calling them, so no repository is resolved until get() runs.
    return new StatsViewModel_Factory(workoutRepositoryProvider, personalRecordRepositoryProvider);
  }

  /**
   * Usable with repositories obtained some other way, because it takes resolved values rather than
   * providers; the order must follow the StatsViewModel constructor.
   */
  public static StatsViewModel newInstance(WorkoutRepository workoutRepository,
      PersonalRecordRepository personalRecordRepository) {
    return new StatsViewModel(workoutRepository, personalRecordRepository);
  }
}
