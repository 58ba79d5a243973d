/*
 * Base for dialog fragments whose subclasses only supply a layout id: onCreateView inflates that
 * layout without attaching it, binds annotated views with ButterKnife, then returns it.
 */
package com.galvetix.mantra.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public abstract int getLayoutId();
}
