/*
 * Closes HealthExamItemGroupDescActivity when its view is clicked, reporting RESULT_OK to the
 * activity that started it.
 */
package com.fenroria.kangjian.ui.mec;

import android.app.Activity;
import android.view.View;

final class HealthExamItemGroupDescCloseListener
  implements View.OnClickListener
{
  final HealthExamItemGroupDescActivity activity;

  HealthExamItemGroupDescCloseListener(HealthExamItemGroupDescActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Reported to the caller before the screen closes.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
