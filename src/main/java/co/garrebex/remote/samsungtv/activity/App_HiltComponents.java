/*
 * Declares the Hilt component levels for the app as abstract types: a singleton root, an
 * activity-retained level, then activity, view-model, service, view, fragment and
 * view-with-fragment levels. A parent level exposes the builder for each child level, so a
 * component is made by asking its parent for a builder, supplying the object that builder needs
 * (activity, service, view, fragment, saved-state handle or holder) and then calling build. The
 * activity and service levels also carry the injector interfaces for MainActivity and
 * WidgetNotification, and the root carries the one for App. The nested BuilderModule interfaces
 * each pair one concrete Builder with the general builder type it extends.
 */
package co.garrebex.remote.samsungtv.activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import co.garrebex.remote.samsungtv.ui.screen.widget.WidgetNotification_GeneratedInjector;

import java.util.Map;
import java.util.Set;

/**
 * A collection of components.
 *
 * <p>There is a root component and subcomponents associated with different scopes.
 */
public final class App_HiltComponents {
	/**
	 * Private constructor so no instance can be created outside this class; it only serves as a
	 * namespace for the nested types.
	 */
	private App_HiltComponents() {}

	/**
	 * Root component: it injects App through App_GeneratedInjector and hands out the builders for
	 * its two direct children, the activity-retained and service levels.
	 */
	public abstract static class SingletonC implements App_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
		@Override
		public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

		@Override
		public abstract ServiceComponentBuilder serviceComponentBuilder();

		/**
		 * Raw Set with no element type declared, so callers must cast what they read from it.
		 */
		public abstract Set getDisableFragmentGetContextFix();
	}

	/**
	 * Sits between the root and the activity level, surviving activity recreation as
	 * ActivityRetainedComponent does; it gives out activity builders and exposes its own retained
	 * lifecycle.
	 */
	public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
		/**
		 * The SavedStateHandleHolder must be supplied before build is called.
		 */
		public interface Builder extends ActivityRetainedComponentBuilder {
			@Override
			ActivityRetainedComponent build();

			@Override
			ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
		}

		@Override
		public abstract ActivityComponentBuilder activityComponentBuilder();

		@Override
		public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
	}

	/**
	 * Activity-level component: it injects MainActivity and is the source of fragment, view and
	 * view-model builders, plus the view-model factory entries the activity uses.
	 */
	public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
		/**
		 * activity(...) must be called with the Activity before build().
		 */
		public interface Builder extends ActivityComponentBuilder {
			@Override
			ActivityComponentBuilder activity(Activity activity);

			@Override
			ActivityComponent build();
		}

		public abstract FragmentComponentBuilder fragmentComponentBuilder();

		public abstract ViewComponentBuilder viewComponentBuilder();

		/**
		 * Raw map of view-model keys, returned through the default view-model factory entry point
		 * this class implements.
		 */
		@Override
		public abstract Map getViewModelKeys();

		@Override
		public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

		@Override
		public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();
	}

	/**
	 * View-model component built from a SavedStateHandle and a ViewModelLifecycle; it exposes two
	 * raw maps, one for plain and one for assisted view-model factories, read through
	 * HiltViewModelFactory.
	 */
	public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
		public interface Builder extends ViewModelComponentBuilder {
			@Override
			ViewModelComponent build();

			@Override
			ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

			@Override
			ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
		}

		@Override
		public abstract Map getHiltViewModelMap();

		@Override
		public abstract Map getHiltViewModelAssistedMap();
	}

	/**
	 * Service component; implementing WidgetNotification_GeneratedInjector lets it inject that
	 * service once service(...) has supplied the instance.
	 */
	public abstract static class ServiceC implements WidgetNotification_GeneratedInjector, ServiceComponent, GeneratedComponent {
		public interface Builder extends ServiceComponentBuilder {
			@Override
			ServiceComponent build();

			@Override
			ServiceComponentBuilder service(Service service);
		}
	}

	/**
	 * Leaf component for a view: its builder takes only the View, and it offers no child builders.
	 */
	public abstract static class ViewC implements ViewComponent, GeneratedComponent {
		public interface Builder extends ViewComponentBuilder {
			ViewComponent build();

			ViewComponentBuilder view(View view);
		}
	}

	/**
	 * Fragment component; besides its own factory entry it is the parent that produces
	 * view-with-fragment builders.
	 */
	public abstract static class FragmentC implements FragmentComponent, GeneratedComponent {
		public interface Builder extends FragmentComponentBuilder {
			FragmentComponent build();

			FragmentComponentBuilder fragment(Fragment fragment);
		}

		public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

		public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
	}

	/**
	 * Leaf component for a view that lives inside a fragment, built from that View.
	 */
	public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
		public interface Builder extends ViewWithFragmentComponentBuilder {
			ViewWithFragmentComponent build();

			ViewWithFragmentComponentBuilder view(View view);
		}
	}

	/**
	 * Seven of these interfaces follow, one per component level, each pairing a nested Builder
	 * with the general builder type it extends.
	 */
	public interface ActivityRetainedCBuilderModule {
		ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
	}

	public interface ServiceCBuilderModule {
		ServiceComponentBuilder bind(ServiceC.Builder builder);
	}

	public interface ActivityCBuilderModule {
		ActivityComponentBuilder bind(ActivityC.Builder builder);
	}

	public interface ViewModelCBuilderModule {
		ViewModelComponentBuilder bind(ViewModelC.Builder builder);
	}

	public interface ViewCBuilderModule {
		ViewComponentBuilder bind(ViewC.Builder builder);
	}

	public interface FragmentCBuilderModule {
		FragmentComponentBuilder bind(FragmentC.Builder builder);
	}

	public interface ViewWithFragmentCBuilderModule {
		ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
	}
}
