/*
 * Builds the small object graph that fills an EditNameDialogFragment's naming helper from an
 * AppComponent. The Builder must be given an AppComponent before build() is called. initialize
 * then wraps that component's getProjectNamingHelper() in a provider and passes the provider to
 * the members injector. Each inject call therefore asks the AppComponent again and writes the
 * result into the fragment.
 */
package com.garmin.android.apps.picasso.ui.dialogs;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditProjectNameComponent implements EditProjectNameComponent {
    private MembersInjector<EditNameDialogFragment> editNameDialogFragmentMembersInjector;
    private Provider<ProjectNamingHelper> getProjectNamingHelperProvider;

    private DaggerEditProjectNameComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.getProjectNamingHelperProvider = new Factory<ProjectNamingHelper>() {
            // The component is read from the builder once, when the provider is created.
            private final AppComponent appComponent = builder.appComponent;

            public ProjectNamingHelper get() {
                // checkNotNull throws NullPointerException with this message if the AppComponent
                // returns null, so the fragment never receives a null helper.
                return Preconditions.checkNotNull(this.appComponent.getProjectNamingHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.editNameDialogFragmentMembersInjector = EditNameDialogFragment_MembersInjector.create(this.getProjectNamingHelperProvider);
    }

    public void inject(EditNameDialogFragment editNameDialogFragment) {
        this.editNameDialogFragmentMembersInjector.injectMembers(editNameDialogFragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public EditProjectNameComponent build() {
            // The setter below rejects null, so a non-null field here means appComponent(...) was
            // called; otherwise build() throws IllegalStateException.
            if (this.appComponent != null) {
                return new DaggerEditProjectNameComponent(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName()+" must be set");
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
