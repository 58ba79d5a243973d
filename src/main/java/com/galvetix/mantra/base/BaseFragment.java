/*
 * Base fragment that inflates the subclass's layout and binds its views with ButterKnife. It
 * forwards toast messages and keyboard hiding to the host activity, and hides the keyboard
 * whenever the fragment pauses.
 */
package com.galvetix.mantra.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Casts the host to BaseToolbarActivity, so this method and hideKeyboard need an attached
     * fragment hosted by such an activity; otherwise the cast or the call on a null activity
     * fails.
     */
    public void showMessage(String message) {
        ((BaseToolbarActivity) getActivity()).showMessage(message);
    }

    protected abstract int getLayoutId();

    public FragmentManager getActivityFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public void hideKeyboard() {
        ((BaseToolbarActivity) getActivity()).hideKeyboard();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
