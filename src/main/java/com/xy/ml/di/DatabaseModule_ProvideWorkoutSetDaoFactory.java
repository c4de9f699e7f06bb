/*
 * Resolves a WorkoutSetDao for injection: get() fetches an AppDatabase from the stored provider,
 * and provideWorkoutSetDao delegates to DatabaseModule.INSTANCE with a null check.
 */
package com.xy.ml.di;

import com.xy.ml.data.local.AppDatabase;
import com.xy.ml.data.local.WorkoutSetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideWorkoutSetDaoFactory implements Factory<WorkoutSetDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideWorkoutSetDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkoutSetDao get() {
    return provideWorkoutSetDao(databaseProvider.get());
  }

  /**
   * Static alternative to the constructor; it only stores the provider, so the AppDatabase is not
   * requested until get() runs.
   */
  public static DatabaseModule_ProvideWorkoutSetDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideWorkoutSetDaoFactory(databaseProvider);
  }

  public static WorkoutSetDao provideWorkoutSetDao(AppDatabase database) {
    // Throws if DatabaseModule returns null, so callers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWorkoutSetDao(database));
  }
}
