package com.fenroria.kangjian.ui.mec;

import android.view.View;

final class HealthExamItemsBackListener
  implements View.OnClickListener
{
  final HealthExamItemsActivity activity;

  HealthExamItemsBackListener(HealthExamItemsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Delegates to the static submitSelection helper instead of finishing directly.
    HealthExamItemsActivity.submitSelection(this.activity);
  }
}
