package com.fenroria.kangjian.ui.mec;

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
    // -1 is Activity.RESULT_OK, reported to the caller before the screen closes.
    this.activity.setResult(-1);
    this.activity.finish();
  }
}
