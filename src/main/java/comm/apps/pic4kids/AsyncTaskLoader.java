/*
 * Runs each callback's workToDo on the AsyncTask background thread in argument order, then on the
 * UI thread calls every callback's onComplete in that same order.
 */
package comm.apps.pic4kids;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask< IAsyncCallback , Integer, Boolean>
{
	IAsyncCallback[] _params;
	public AsyncTaskLoader()
    {
    }

    @Override
    protected Boolean doInBackground(IAsyncCallback... params)
    {
      // Kept so onPostExecute can reach the same callbacks.
      _params = params; 
      for(IAsyncCallback cb : params)
      {
 	     cb.workToDo();
      }
      return true;
     }

    @Override
    protected void onPostExecute(Boolean result) 
    {
    	int _len = _params.length;
        for(int i=0;i<_len; ++i)
     	   _params[i].onComplete();
    }
}
