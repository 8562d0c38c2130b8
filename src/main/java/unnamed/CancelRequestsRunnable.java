package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import java.util.Iterator;
import java.util.List;

public final class CancelRequestsRunnable
  implements Runnable
{
  private AsyncHttpClient client;
  private Context context;
  private boolean cancelIfRunning;
  public CancelRequestsRunnable(AsyncHttpClient client, Context paramContext, boolean paramBoolean)
  {
	  this.client=client;
    this.context = paramContext;
    this.cancelIfRunning= paramBoolean;
  }

  /**
   * Cancels each handle in the list kept under this context, passing cancelIfRunning, then removes
   * that entry. With no list, nothing happens.
   */
  public final void run()
  {
    List localList = (List)AsyncHttpClient.b(client).get(this.context);
    if (localList != null)
    {
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
        ((RequestHandle)localIterator.next()).cancel(this.cancelIfRunning);
      AsyncHttpClient.b(client).remove(this.context);
    }
  }
}
