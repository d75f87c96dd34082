/*
 * Receives a chosen HealthExamCenter. A non-null value becomes both the activity's mec and the
 * shared AppCache.selectedCenter, and then the activity sets up its fragments; a null value
 * changes nothing.
 */
package com.fenroria.kangjian.ui.mec;

import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.AppCache;

final class MECActivityDataListener
  implements ValueCallback
{
  final MECActivity activity;

  MECActivityDataListener(MECActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value)
  {
    if (value != null)
    {
      this.activity.mec = ((HealthExamCenter)value);
      AppCache.selectedCenter = (HealthExamCenter)value;
      this.activity.setupFragments();
    }
  }
}
