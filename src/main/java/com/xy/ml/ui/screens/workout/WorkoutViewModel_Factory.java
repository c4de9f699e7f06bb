/*
 * Builds WorkoutViewModel instances for the Dagger graph by holding one provider per repository
 * and resolving both only when get() is called.
 */
package com.xy.ml.ui.screens.workout;

import com.xy.ml.data.repository.PersonalRecordRepository;
import com.xy.ml.data.repository.WorkoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutViewModel_Factory implements Factory<WorkoutViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<PersonalRecordRepository> personalRecordRepositoryProvider;

  public WorkoutViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<PersonalRecordRepository> personalRecordRepositoryProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.personalRecordRepositoryProvider = personalRecordRepositoryProvider;
  }

  @Override
  public WorkoutViewModel get() {
    // Both providers are asked on every call, so each get() constructs a new WorkoutViewModel;
    // whether the repositories are shared depends on how those providers are scoped.
    return newInstance(workoutRepositoryProvider.get(), personalRecordRepositoryProvider.get());
  }

  public static WorkoutViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<PersonalRecordRepository> personalRecordRepositoryProvider) {
    return new WorkoutViewModel_Factory(workoutRepositoryProvider, personalRecordRepositoryProvider);
  }

  /**
   * Takes already-resolved repositories, so callers can build the view model without going through
   * providers.
   */
  public static WorkoutViewModel newInstance(WorkoutRepository workoutRepository,
      PersonalRecordRepository personalRecordRepository) {
    return new WorkoutViewModel(workoutRepository, personalRecordRepository);
  }
}
