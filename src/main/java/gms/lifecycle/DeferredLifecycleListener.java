/*
 * Once a delegate exists, stores it on the helper through zac and delivers each LifecycleAction in
 * the collection that zab returns. It then empties that collection and calls zad with null.
 * Actions that arrive before the delegate exists can only wait in that collection until this
 * listener runs.
 */
package gms.lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

import java.util.Iterator;

public final class DeferredLifecycleListener
        implements OnDelegateCreatedListener
{
    public final DeferredLifecycleHelper helper;




    public DeferredLifecycleListener(DeferredLifecycleHelper helper)
    {
        this.helper = helper;
    }




    @Override
    public final void onDelegateCreated(LifecycleDelegate delegate)
    {
        // Runs before the loop, which hands each action zaa(helper) rather than the delegate
        // argument it received.
        DeferredLifecycleHelper.zac(helper, delegate);
        Iterator iterator = DeferredLifecycleHelper.zab(helper).iterator();

        // replay the actions queued before the delegate existed
        while(iterator.hasNext())
        {
            LifecycleAction action = (LifecycleAction) iterator.next();
            action.deliver(DeferredLifecycleHelper.zaa(helper));
        }

        // Emptied only after the loop ends, so the iterator is not disturbed mid-walk, and the
        // replayed actions do not stay in the collection.
        DeferredLifecycleHelper.zab(helper).clear();
        DeferredLifecycleHelper.zad(helper, null);
    }
}
