/*
 * Base for fragments. onCreateView inflates the layout from getLayoutId and binds views with
 * ButterKnife. onViewCreated then fetches the application's Dagger component and calls initDagger
 * before initPresenter, so injected fields exist when the presenter is set up and the view tree is
 * already in place. onDestroyView releases the ButterKnife binding.
 */
package tfl.com.cnhi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import tfl.com.cnhi.ApplicationComponent;
import tfl.com.cnhi.CnhiApplication;

public abstract class BaseFragment extends Fragment {
    protected ApplicationComponent mApplicationComponent;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initDagger();

    public abstract void initPresenter();

    public ApplicationComponent getMApplicationComponent() {
        return mApplicationComponent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host Activity's Application to be CnhiApplication, and throws
        // otherwise.
        mApplicationComponent = ((CnhiApplication) requireActivity().getApplication()).getApplicationComponent();
        initDagger();
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a repeated onDestroyView does not unbind a second time.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
