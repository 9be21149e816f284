/*
 * A queued step that rebuilds a view inside a FrameLayout container. It empties the container,
 * then calls onCreateView with the stored inflater, parent and saved state on the
 * LifecycleDelegate from DeferredLifecycleHelper.zaa, and adds the returned view.
 */
package gms.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class CreateViewAction
        implements LifecycleAction
{
    public final DeferredLifecycleHelper helper;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedState;




    public CreateViewAction(DeferredLifecycleHelper helper, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState)
    {
        this.helper = helper;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedState;
    }




    @Override
    public final void deliver(LifecycleDelegate delegate)
    {
        // Emptying the container first leaves only the new view when this step runs again; without
        // it, an earlier view would stay beside the new one.
        container.removeAllViews();
        View view = DeferredLifecycleHelper.zaa(helper).onCreateView(inflater, parent, savedState);
        container.addView(view);
    }




    @Override
    public final int getLifecycleState()
    {
        // Value 2 places view creation after create (1) and before start (4).
        return 2;
    }
}
