// Stand-in for the sticky decoration library's PowerGroupListener: names the group of a position and makes its header view.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
