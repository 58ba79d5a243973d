/*
 * Binds a navigation menu holder: the icon and label fields are found by id, and llParent is cast
 * to LinearLayout and given a NavigationMenuClickListener. unbind clears the three fields and the
 * listener, and throws if the bindings were already cleared.
 */
package com.galvetix.mantra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class NavigationMenuAdapter$NavigationMenuViewHolder_ViewBinding<T extends NavigationMenuAdapter.NavigationMenuViewHolder>
        implements Unbinder{
    protected T target;

    private View viewParent;

    public NavigationMenuAdapter$NavigationMenuViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llParent, "field 'llParent' and method 'onClick'");
        // castView throws when llParent is not a LinearLayout, naming the field in its message.
        target.llParent = Utils.castView(view, R.id.llParent, "field 'llParent'", LinearLayout.class);
        viewParent = view;
        view.setOnClickListener(new NavigationMenuClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMenu = null;
        target.tvMenu = null;
        target.llParent = null;

        // Detaching the listener lets the row view stop referring to this binding and its holder.
        viewParent.setOnClickListener(null);
        viewParent = null;

        this.target = null;
    }
}
