/*
 * A click listener that starts the stored intent from the stored context when its view is tapped.
 */
package gms.lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public final class ResolutionClickListener
        implements View.OnClickListener
{
    public final Context context;
    public final Intent intent;




    public ResolutionClickListener(Context context, Intent intent)
    {
        this.context = context;
        this.intent = intent;
    }




    @Override
    public final void onClick(View view)
    {
        try
        {
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException exception)
        {
            // When no activity can handle the intent, the error is logged under the
            // DeferredLifecycleHelper tag instead of escaping the click handler; other exceptions
            // are not caught here.
            Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", exception);
        }
    }
}
