package com.garmin.android.apps.picasso.ui.base;

/**
 * A presenter that supports a 1-to-1 relationship between the presenter and an
 * attached view. The presenter should be attached to a view directly after its
 * been constructed.
 */
public interface BasePresenter<T extends BaseView> {

    /**
     * Bind the presenter to its view. This gives the presenter an opportunity
     * to initialize any variables or states.
     *
     * @param view the view to attach to the presenter
     */
    void attachView(T view);

    /**
     * Remove any view dependencies from the presenter (e.g. nulling out fields
     * of view, removing weak view references, unregistering listeners attached
     * to the view, etc.). The views lifecycle is only valid between its
     * {@link #attachView(BaseView)} and detachView methods.
     */
    void detachView();

    /**
     * Subscribe to an event or notification feed for the attached view.
     * Typically this method is coupled with an {@link #unsubscribe} method to
     * unbind when the view is completely destroyed.
     */
    void subscribe();

    /**
     * Unsubscribe to an event or notification feed for the attached view. The
     * {@link #subscribe} and {@link #unsubscribe} are separated so that
     * variables and states can be initialized and restored once a view has
     * been destroyed.
     */
    void unsubscribe();
}
