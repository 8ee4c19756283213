package com.talvolin.yyd.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every fragment. The view comes from createView and is bound with ButterKnife; then
 * bindListeners runs. Visibility is reported lazily through FragmentVisibilityHelper, both for
 * ViewPager pages (setUserVisibleHint) and for fragments shown and hidden by a transaction
 * (onHiddenChanged): onFirstVisible once per view, then onVisible on every show and onInvisible
 * on every hide.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        FragmentVisibilityHelper.VisibilityListener {

    protected BaseActivity activity;

    private View rootView;
    private final FragmentVisibilityHelper visibilityHelper = new FragmentVisibilityHelper(this, this);
    /**
     * Set while this fragment was made invisible only because its parent was hidden.
     */
    private boolean waitingShowToUser;
    /**
     * Whether onVisible was the last of onVisible/onInvisible to run.
     */
    private boolean shownToUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not extend BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createView(inflater, container, savedInstanceState);
        // Bound before bindListeners, so the @BindView fields are already set there.
        ButterKnife.bind(this, rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so the view exists when the helper is first
        // told.
        visibilityHelper.onFragmentResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment added hidden may be resumed before onHiddenChanged clears its hint.
        if (!isHidden()) {
            visibilityHelper.onFragmentVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: a hidden fragment was not reported visible on resume, so it is not
        // reported invisible on pause.
        if (!isHidden()) {
            visibilityHelper.onFragmentInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own first-visible call.
        visibilityHelper.setLoaded(false);
        // Without this, a visible state carried from the old view would make onLazyVisible skip
        // the first show of the new one.
        shownToUser = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityHelper.dispatchVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Transaction show and hide go through the same path as ViewPager hints.
        setUserVisibleHint(!hidden);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        waitingShowToUser = visible;
    }

    @Override
    public void onLazyVisible(boolean visible, boolean fromLifecycle) {
        // Repeated reports of the same state are dropped, so onVisible and onInvisible always
        // alternate.
        if (visible == shownToUser) {
            return;
        }
        shownToUser = visible;
        if (visible) {
            if (!visibilityHelper.isLoaded()) {
                visibilityHelper.setLoaded(true);
                onFirstVisible();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public boolean needsReload() {
        return waitingShowToUser;
    }

    @Override
    public void setPendingLoad(boolean load) {
        // Calls the superclass directly: going through the override would dispatch to the helper
        // again.
        super.setUserVisibleHint(load);
    }

    /**
     * Creates the fragment's view; it is bound with ButterKnife right after.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs after the view is created and bound, before onFirstVisible.
     */
    protected void bindListeners() {
    }

    /**
     * Hook for setting up views; the base never calls it.
     */
    public void initViews() {
    }

    /**
     * The first time the view is shown to the user.
     */
    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        // rootView is null before createView runs. A wrong V fails with ClassCastException at the
        // caller's assignment.
        return (V) rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
