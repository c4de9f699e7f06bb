/*
 * Builds a UserFeedbackDao for injection by resolving an AppDatabase through the held provider and
 * handing it to DatabaseModule.INSTANCE.provideUserFeedbackDao.
 */
package com.xy.ml.di;

import com.xy.ml.data.local.AppDatabase;
import com.xy.ml.data.local.UserFeedbackDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserFeedbackDaoFactory implements Factory<UserFeedbackDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideUserFeedbackDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserFeedbackDao get() {
    // The database is requested from the provider on every call, so whether calls share one
    // AppDatabase depends on how that provider is scoped.
    return provideUserFeedbackDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserFeedbackDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideUserFeedbackDaoFactory(databaseProvider);
  }

  public static UserFeedbackDao provideUserFeedbackDao(AppDatabase database) {
    // A null result from the module method is rejected here with an exception rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserFeedbackDao(database));
  }
}
