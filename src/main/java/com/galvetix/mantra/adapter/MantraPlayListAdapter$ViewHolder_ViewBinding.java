/*
 * Binds a MantraPlayListAdapter holder: the name text, play/pause icon and option-menu icon are
 * found by id, and each icon gets its own click listener class built from the binding and the
 * holder. unbind nulls the three fields, removes both listeners and drops the target.
 */
package com.galvetix.mantra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvetix.mantra.R;

public class MantraPlayListAdapter$ViewHolder_ViewBinding<T extends MantraPlayListAdapter.ViewHolder>
        implements Unbinder{
    protected T target;

    private View viewPlayPause;
    private View viewOptionMenu;

    public MantraPlayListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvMantraName = Utils.findRequiredViewAsType(source, R.id.tvMantraName, "field 'tvMantraName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onViewClick'");
        // castView throws when the play/pause view is not an ImageView, naming the field in its
        // message.
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
        viewPlayPause = view;
        view.setOnClickListener(new MantraPlayListClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ivOptionMenu, "field 'ivOptionMenu' and method 'onViewClick'");
        target.ivOptionMenu = Utils.castView(view, R.id.ivOptionMenu, "field 'ivOptionMenu'", ImageView.class);
        viewOptionMenu = view;
        // The menu icon gets a separate listener class from the play/pause icon, each built with
        // this binding and the holder.
        view.setOnClickListener(new MantraPlayListOptionMenuClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMantraName = null;
        target.ivPlayPause = null;
        target.ivOptionMenu = null;

        viewPlayPause.setOnClickListener(null);
        viewPlayPause = null;
        viewOptionMenu.setOnClickListener(null);
        viewOptionMenu = null;

        this.target = null;
    }
}
