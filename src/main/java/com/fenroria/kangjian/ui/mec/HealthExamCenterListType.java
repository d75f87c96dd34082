/*
 * Gives Gson the generic type of a list of HealthExamCenter beans, so MECSelectListCallback can
 * decode a JSON array into centers.
 */
package com.fenroria.kangjian.ui.mec;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;

import java.util.List;

final class HealthExamCenterListType extends TypeToken<List<HealthExamCenter>>
{
  final MECSelectListCallback callback;

  HealthExamCenterListType(MECSelectListCallback callback)
  {
    this.callback = callback;
  }
}
