/*
 * Binds BaseNavigationDrawerActivity's views. The constructor looks up the drawer, menu list and
 * home layout inside source and wires the close icon to the activity's onClick, and unbind
 * reverses each step. The target field also marks whether the views are still bound, so a second
 * unbind throws.
 */
package com.galvetix.mantra.base;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class BaseNavigationDrawerActivity_ViewBinding<T extends BaseNavigationDrawerActivity> implements Unbinder {
    protected T target;

    private View closeView;

    public BaseNavigationDrawerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted text names the field in the error message.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_home, "field 'mDrawerLayout'", DrawerLayout.class);
        target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rvMenuList, "field 'rvMenuList'", RecyclerView.class);
        target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);

        closeView = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        closeView.setOnClickListener(new CloseDrawerListener(this, target));

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDrawerLayout = null;
        target.rvMenuList = null;
        target.rlHome = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
