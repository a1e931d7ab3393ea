package co.garrebex.remote.samsungtv.activity;

import Tb.c_2;
import Tb.d_2;
import Tb.e_2;
import Tb.f_2;
import Tb.g_2;

import Wb.h_2;

import Xb.i_2;
import Xb.j_2;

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
	 * Holder for nested component types only; never instantiated.
	 */
	private App_HiltComponents() {}

	/**
	 * Root component; the retained and service component builders are obtained from here.
	 */
	public abstract static class SingletonC implements App_GeneratedInjector, Xb.c_2, j_2, Zb.a_2 {
		@Override
		public abstract Vb.b_2 retainedComponentBuilder();

		@Override
		public abstract Vb.d_2 serviceComponentBuilder();

		public abstract Set getDisableFragmentGetContextFix();
	}

	/**
	 * Activity components are built from this retained scope, so they sit beneath it.
	 */
	public abstract static class ActivityRetainedC implements Tb.b_2, Xb.a_2, Xb.e_2, Zb.a_2 {
		public interface Builder extends Vb.b_2 {
			@Override
			Tb.b_2 build();

			@Override
			Vb.b_2 savedStateHandleHolder(i_2 holder);
		}

		@Override
		public abstract Vb.a_2 activityComponentBuilder();

		@Override
		public abstract Sb.a_2 getActivityRetainedLifecycle();
	}

	/**
	 * Injects MainActivity and hands out the fragment, view and view-model builders, so every
	 * scope below the activity starts here.
	 */
	public abstract static class ActivityC implements MainActivity_GeneratedInjector, Tb.a_2, Wb.a_2, h_2, Zb.a_2 {
		public interface Builder extends Vb.a_2 {
			@Override
			Vb.a_2 activity(Activity activity);

			@Override
			Tb.a_2 build();
		}

		public abstract Vb.c_2 fragmentComponentBuilder();

		public abstract Vb.e_2 viewComponentBuilder();

		@Override
		public abstract Map getViewModelKeys();

		@Override
		public abstract Vb.f_2 getViewModelComponentBuilder();

		@Override
		public abstract Wb.b_2 getHiltInternalFactoryFactory();
	}

	/**
	 * The builder takes a SavedStateHandle and a view-model lifecycle before build.
	 */
	public abstract static class ViewModelC implements f_2, Wb.f_2, Zb.a_2 {
		public interface Builder extends Vb.f_2 {
			@Override
			f_2 build();

			@Override
			Vb.f_2 savedStateHandle(SavedStateHandle handle);

			@Override
			Vb.f_2 viewModelLifecycle(Sb.b_2 lifecycle);
		}

		@Override
		public abstract Map getHiltViewModelMap();

		@Override
		public abstract Map getHiltViewModelAssistedMap();
	}

	/**
	 * Injects the widget notification service through WidgetNotification_GeneratedInjector.
	 */
	public abstract static class ServiceC implements WidgetNotification_GeneratedInjector, d_2, Zb.a_2 {
		public interface Builder extends Vb.d_2 {
			@Override
			d_2 build();

			@Override
			Vb.d_2 service(Service service);
		}
	}

	/**
	 * Views built here see activity bindings but not fragment bindings.
	 */
	public abstract static class ViewC implements e_2, Zb.a_2 {
		public interface Builder extends Vb.e_2 {
			e_2 build();

			Vb.e_2 view(View view);
		}
	}

	/**
	 * Views that also need fragment bindings come from viewWithFragmentComponentBuilder, not from
	 * ActivityC.
	 */
	public abstract static class FragmentC implements c_2, Zb.a_2 {
		public interface Builder extends Vb.c_2 {
			c_2 build();

			Vb.c_2 fragment(Fragment fragment);
		}

		public abstract Wb.b_2 getHiltInternalFactoryFactory();

		public abstract Vb.g_2 viewWithFragmentComponentBuilder();
	}

	public abstract static class ViewWithFragmentC implements g_2, Zb.a_2 {
		public interface Builder extends Vb.g_2 {
			g_2 build();

			Vb.g_2 view(View view);
		}
	}

	/**
	 * Each module binds a component Builder to the builder type its parent's accessor returns.
	 */
	public interface ActivityRetainedCBuilderModule {
		Vb.b_2 bind(ActivityRetainedC.Builder builder);
	}

	public interface ServiceCBuilderModule {
		Vb.d_2 bind(ServiceC.Builder builder);
	}

	public interface ActivityCBuilderModule {
		Vb.a_2 bind(ActivityC.Builder builder);
	}

	public interface ViewModelCBuilderModule {
		Vb.f_2 bind(ViewModelC.Builder builder);
	}

	public interface ViewCBuilderModule {
		Vb.e_2 bind(ViewC.Builder builder);
	}

	public interface FragmentCBuilderModule {
		Vb.c_2 bind(FragmentC.Builder builder);
	}

	public interface ViewWithFragmentCBuilderModule {
		Vb.g_2 bind(ViewWithFragmentC.Builder builder);
	}
}
