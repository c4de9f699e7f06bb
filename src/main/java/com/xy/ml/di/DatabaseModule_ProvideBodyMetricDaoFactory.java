/*
 * Supplies a BodyMetricDao for injection: get() takes an AppDatabase from the held provider and
 * passes it to the static provideBodyMetricDao, which asks DatabaseModule.INSTANCE for the DAO.
 */
package com.xy.ml.di;

import com.xy.ml.data.local.AppDatabase;
import com.xy.ml.data.local.BodyMetricDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideBodyMetricDaoFactory implements Factory<BodyMetricDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideBodyMetricDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BodyMetricDao get() {
    return provideBodyMetricDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideBodyMetricDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideBodyMetricDaoFactory(databaseProvider);
  }

  public static BodyMetricDao provideBodyMetricDao(AppDatabase database) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing DAO fails
    // here instead of where it is later used.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBodyMetricDao(database));
  }
}
