/*
 * Wires the application's object graph. Builder collects the two modules, and the constructor's
 * single initialize pass creates one provider per type in dependency order. Providers wrapped with
 * DoubleCheck hand out one shared instance for the life of this component. The rest are not cached
 * here, so each get goes back to its factory. The inject methods copy values from these providers
 * into activities, fragments and the FCM service. context() and application() call the module
 * directly.
 */
package com.lorsania.mendel.dagger.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.lorsania.mendel.activity.BaseActivity;
import com.lorsania.mendel.activity.BaseActivity_MembersInjector;
import com.lorsania.mendel.activity.MainActivity;
import com.lorsania.mendel.activity.MainActivity_MembersInjector;
import com.lorsania.mendel.dagger.modules.MainApplicationModule;
import com.lorsania.mendel.dagger.modules.MainApplicationModule_ProvideContextFactory;
import com.lorsania.mendel.dagger.modules.NetworkModule;
import com.lorsania.mendel.dagger.modules.NetworkModule_LoginApiFactory;
import com.lorsania.mendel.dagger.modules.NetworkModule_NotificationApiFactory;
import com.lorsania.mendel.dagger.modules.NetworkModule_SignUpApiFactory;
import com.lorsania.mendel.dagger.modules.NetworkModule_WebAppApiFactory;
import com.lorsania.mendel.fragments.forgotpassword.ForgotPasswordFragment;
import com.lorsania.mendel.fragments.forgotpassword.ForgotPasswordFragment_MembersInjector;
import com.lorsania.mendel.fragments.login.LoginFragment;
import com.lorsania.mendel.fragments.login.LoginFragment_MembersInjector;
import com.lorsania.mendel.fragments.signup.SignUpFragment;
import com.lorsania.mendel.fragments.signup.SignUpFragment_MembersInjector;
import com.lorsania.mendel.fragments.webapp.WebAppFragment;
import com.lorsania.mendel.fragments.webapp.WebAppFragment_MembersInjector;
import com.lorsania.mendel.managers.FragmentManager;
import com.lorsania.mendel.managers.FragmentManager_Factory;
import com.lorsania.mendel.managers.NetworkManager;
import com.lorsania.mendel.managers.NetworkManager_Factory;
import com.lorsania.mendel.managers.NotificationManager;
import com.lorsania.mendel.managers.NotificationManager_Factory;
import com.lorsania.mendel.managers.SensorConnectedManager_Factory;
import com.lorsania.mendel.managers.SharedPrefsManager;
import com.lorsania.mendel.managers.SharedPrefsManager_Factory;
import com.lorsania.mendel.repo.api.authentication.AuthRepo;
import com.lorsania.mendel.repo.api.authentication.AuthRepo_Factory;
import com.lorsania.mendel.repo.api.authentication.ILoginApi;
import com.lorsania.mendel.repo.api.authentication.ISignUpApi;
import com.lorsania.mendel.repo.api.notification.INotificationApi;
import com.lorsania.mendel.repo.api.notification.NotificationRepo;
import com.lorsania.mendel.repo.api.notification.NotificationRepo_Factory;
import com.lorsania.mendel.repo.api.webapp.IWebAppApi;
import com.lorsania.mendel.repo.api.webapp.WebAppRepo;
import com.lorsania.mendel.repo.api.webapp.WebAppRepo_Factory;
import com.lorsania.mendel.services.FCMService;
import com.lorsania.mendel.services.FCMService_MembersInjector;
import com.lorsania.mendel.viewmodels.AuthenticationViewModel;
import com.lorsania.mendel.viewmodels.AuthenticationViewModel_Factory;
import com.lorsania.mendel.viewmodels.ForgotPasswordViewModel;
import com.lorsania.mendel.viewmodels.ForgotPasswordViewModel_Factory;
import com.lorsania.mendel.viewmodels.MainActivityViewModel;
import com.lorsania.mendel.viewmodels.MainActivityViewModel_Factory;
import com.lorsania.mendel.viewmodels.WebAppViewModel;
import com.lorsania.mendel.viewmodels.WebAppViewModel_Factory;
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory;
import com.lorsania.mendel.viewmodels.infra.MainViewModelFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerMainApplicationComponent implements MainApplicationComponent {

  /**
   * Kept after initialize because context() and application() read from the module itself rather
   * than from a provider.
   */
  private MainApplicationModule mainApplicationModule;

  private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private Provider<AuthRepo> authRepoProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AuthenticationViewModel> authenticationViewModelProvider;

  private Provider<ILoginApi> loginApiProvider;

  private Provider<ISignUpApi> signUpApiProvider;

  private Provider<WebAppViewModel> webAppViewModelProvider;

  private Provider<WebAppRepo> webAppRepoProvider;

  private Provider<IWebAppApi> webAppApiProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<MainActivityViewModel> mainActivityViewModelProvider;

  private Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  /**
   * Holds the four ViewModel classes mapped to their providers. It is the only input of the
   * MainViewModelFactory provider.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<NotificationRepo> notificationRepoProvider;

  private Provider<INotificationApi> notificationApiProvider;

  /**
   * Only Builder.build calls this, after it has checked for the application module and filled in
   * the network module.
   */
  private DaggerMainApplicationComponent(Builder builder) {

    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each create call captures the provider fields already assigned, so using a
   * field before its assignment would capture null. For example, networkManagerProvider needs
   * sharedPrefsManagerProvider, which needs provideContextProvider, so the three must be built in
   * that order.
   */
  private void initialize(final Builder builder) {

    this.mainApplicationModule = builder.mainApplicationModule;
    // Takes no inputs. The one cached instance is shared by the four ViewModels that take it,
    // MainActivity and BaseActivity.
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManager_Factory.create());
    this.forgotPasswordViewModelProvider =
        DoubleCheck.provider(
            ForgotPasswordViewModel_Factory.create(this.fragmentManagerProvider));
    // Not wrapped in DoubleCheck, so each get reaches the module again instead of reusing a stored
    // value.
    this.provideContextProvider =
        MainApplicationModule_ProvideContextFactory.create(builder.mainApplicationModule);
    this.sharedPrefsManagerProvider = DoubleCheck.provider(SharedPrefsManager_Factory.create(this.provideContextProvider));
    this.networkManagerProvider = DoubleCheck.provider(NetworkManager_Factory.create(this.sharedPrefsManagerProvider));
    // All four API providers use the builder's NetworkModule, which build() guarantees is
    // non-null, and the single cached NetworkManager.
    this.loginApiProvider = NetworkModule_LoginApiFactory.create(builder.networkModule, this.networkManagerProvider);
    this.signUpApiProvider = NetworkModule_SignUpApiFactory.create(builder.networkModule, this.networkManagerProvider);
    // Because AuthRepo is cached, the login and sign-up API providers are asked only once, on its
    // first get.
    this.authRepoProvider = DoubleCheck.provider(AuthRepo_Factory.create(this.loginApiProvider, this.signUpApiProvider));
    this.authenticationViewModelProvider = DoubleCheck.provider(AuthenticationViewModel_Factory.create(this.authRepoProvider, this.fragmentManagerProvider, this.sharedPrefsManagerProvider, this.provideContextProvider));
    this.webAppApiProvider = NetworkModule_WebAppApiFactory.create(builder.networkModule, this.networkManagerProvider);
    // Not cached, but its only consumer is the cached WebAppViewModel provider, so at most one
    // repo is requested through it.
    this.webAppRepoProvider = WebAppRepo_Factory.create(this.webAppApiProvider, this.sharedPrefsManagerProvider);
    this.notificationApiProvider = NetworkModule_NotificationApiFactory.create(builder.networkModule, this.networkManagerProvider);
    // Likewise uncached. Its only consumer is the cached NotificationManager.
    this.notificationRepoProvider = NotificationRepo_Factory.create(this.notificationApiProvider, this.provideContextProvider);
    this.notificationManagerProvider =
        DoubleCheck.provider(
            NotificationManager_Factory.create(this.notificationRepoProvider));
    // SensorConnectedManager's factory is passed inline, with no DoubleCheck and no field, so
    // WebAppViewModel receives an uncached provider for it.
    this.webAppViewModelProvider = DoubleCheck.provider(WebAppViewModel_Factory.create(this.webAppRepoProvider, this.sharedPrefsManagerProvider,this.notificationManagerProvider, this.fragmentManagerProvider, SensorConnectedManager_Factory.create(),this.provideContextProvider));
    this.mainActivityViewModelProvider = DoubleCheck.provider(MainActivityViewModel_Factory.create(this.fragmentManagerProvider, this.sharedPrefsManagerProvider));
    // The size 4 matches the four put calls. The raw Provider casts are needed because a Provider
    // of a ViewModel subclass is not a Provider<ViewModel> under Java generics. Adding a ViewModel
    // means adding a put here.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>,ViewModel>builder(4).put(ForgotPasswordViewModel.class, (Provider) this.forgotPasswordViewModelProvider).put(AuthenticationViewModel.class,(Provider) this.authenticationViewModelProvider).put(WebAppViewModel.class,(Provider) this.webAppViewModelProvider).put(MainActivityViewModel.class,(Provider) this.mainActivityViewModelProvider).build();
    // Cached, so MainActivity and all four fragments receive the same factory instance.
    this.mainViewModelFactoryProvider =
        DoubleCheck.provider(
            MainViewModelFactory_Factory.create(
                (Provider) this.mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public Context context() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        mainApplicationModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(
        mainApplicationModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(SignUpFragment fragment) {
    injectSignUpFragment(fragment);
  }

  /**
   * Overloads are chosen by the argument's compile-time type. A MainActivity passed as a
   * BaseActivity reference only gets its fragment manager, not its view model factory.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(WebAppFragment fragment) {
    injectWebAppFragment(fragment);
  }

  @Override
  public void inject(FCMService service) {
    injectFCMService(service);
  }

  /**
   * Sets the base-class field first, then the subclass field, the same order as
   * MainActivity_MembersInjector. The instance is returned so the call can be chained.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectFragmentManager(
        instance, fragmentManagerProvider.get());
    MainActivity_MembersInjector.injectViewModelFactory(
        instance, mainViewModelFactoryProvider.get());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectViewModelFactory(
        instance, mainViewModelFactoryProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    SignUpFragment_MembersInjector.injectViewModelFactory(
        instance, mainViewModelFactoryProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectFragmentManager(
        instance, fragmentManagerProvider.get());
    return instance;
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectViewModelFactory(
        instance, mainViewModelFactoryProvider.get());
    return instance;
  }

  private WebAppFragment injectWebAppFragment(WebAppFragment instance) {
    WebAppFragment_MembersInjector.injectViewModelFactory(
        instance, mainViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The service gets the same cached NotificationManager that the WebAppViewModel provider was
   * built with.
   */
  private FCMService injectFCMService(FCMService instance) {
    FCMService_MembersInjector.injectNotificationManager(
        instance, notificationManagerProvider.get());
    return instance;
  }

  /**
   * Collects the modules for one component. mainApplicationModule is required and networkModule is
   * optional.
   */
  public static final class Builder {

    private MainApplicationModule mainApplicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Each build returns a new component with its own cached singletons. A default NetworkModule
     * is stored in the builder, so a second build from the same builder reuses that module
     * instance.
     */
    public MainApplicationComponent build() {
      if (mainApplicationModule == null) {
        throw new IllegalStateException(
            MainApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerMainApplicationComponent(this);
    }

    public Builder mainApplicationModule(MainApplicationModule mainApplicationModule) {
      // A null argument fails here with a NullPointerException, so build's null check only catches
      // a module that was never set. Calling this again replaces the earlier module.
      this.mainApplicationModule = Preconditions.checkNotNull(mainApplicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
