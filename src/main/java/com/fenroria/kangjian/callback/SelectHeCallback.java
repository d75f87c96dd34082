/*
 * Callback that receives one chosen SelectHeItem once a selection completes.
 */
package com.fenroria.kangjian.callback;

import com.fenroria.kangjian.bean.packages.SelectHeItem;

public interface SelectHeCallback {
	void onSelected(SelectHeItem selectedItem);
}
