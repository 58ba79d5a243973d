/*
 * Binds a HomeListAdapter row holder: parentLayout becomes mRelativeLayout and gets a click and a
 * long-click listener, and the icon and title fields are found by id. unbind clears the three
 * fields, detaches both listeners and drops the target, and throws if called a second time.
 */
package com.galvetix.mantra.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;
import com.galvetix.mantra.customview.SquareImageView;

public class HomeListAdapter$RecyclerViewHolders_ViewBinding<T extends HomeListAdapter.RecyclerViewHolders>
        implements Unbinder{
    protected T target;

    private View viewParentLayout;

    public HomeListAdapter$RecyclerViewHolders_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mRelativeLayout', method 'onParentClick', and method 'onParentLongClick'");
        // castView throws when parentLayout is not a RelativeLayout, naming the field in its
        // message.
        target.mRelativeLayout = Utils.castView(view, R.id.parentLayout, "field 'mRelativeLayout'", RelativeLayout.class);
        viewParentLayout = view;
        view.setOnClickListener(new HomeListClickListener(this, target));
        // The long-click listener sits on the same view as the click listener, so both gestures
        // are read from the whole row.
        view.setOnLongClickListener(new HomeListLongClickListener(this, target));
        target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", SquareImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so repeating the call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRelativeLayout = null;
        target.item_icon = null;
        target.tvTitle = null;

        viewParentLayout.setOnClickListener(null);
        viewParentLayout.setOnLongClickListener(null);
        viewParentLayout = null;

        this.target = null;
    }
}
