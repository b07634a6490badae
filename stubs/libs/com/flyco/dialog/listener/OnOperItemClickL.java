// Stand-in for FlycoDialog (com.flyco.dialog): called when a row of an ActionSheetDialog is tapped.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
