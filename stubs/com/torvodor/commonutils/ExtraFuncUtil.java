// Stand-in for the maker's com.torvodor.commonutils.ExtraFuncUtil (system helpers).
package com.torvodor.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ExtraFuncUtil {

    /** Opens the dialer with the number filled in (no call is placed). */
    public static void openSystemDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
