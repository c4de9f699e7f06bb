/*
 * Creates AboutViewModel instances for injection: get() resolves a UserFeedbackRepository from its
 * provider and passes it to newInstance, which calls the AboutViewModel constructor directly.
 */
package com.xy.ml.ui.screens.about;

import com.xy.ml.data.repository.UserFeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<UserFeedbackRepository> userFeedbackRepositoryProvider;

  public AboutViewModel_Factory(Provider<UserFeedbackRepository> userFeedbackRepositoryProvider) {
    this.userFeedbackRepositoryProvider = userFeedbackRepositoryProvider;
  }

  @Override
  public AboutViewModel get() {
    // No instance is cached, so each call builds a new AboutViewModel.
    return newInstance(userFeedbackRepositoryProvider.get());
  }

  public static AboutViewModel_Factory create(
      Provider<UserFeedbackRepository> userFeedbackRepositoryProvider) {
    return new AboutViewModel_Factory(userFeedbackRepositoryProvider);
  }

  /**
   * Takes an already-resolved repository, so it can be called without any provider.
   */
  public static AboutViewModel newInstance(UserFeedbackRepository userFeedbackRepository) {
    return new AboutViewModel(userFeedbackRepository);
  }
}
