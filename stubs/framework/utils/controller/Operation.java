// Stands in for the maker's library framework.utils.controller (no registry serves it): carries out Commands.
package framework.utils.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Operation {
    private final Context context;

    private Operation(Context context) {
        this.context = context;
    }

    public static Operation getInstance(Context context) {
        return new Operation(context);
    }

    /**
     * Starts the activity whose class name the command's transfer names.
     */
    public void sendTurnActivityCmd(Command command) {
        Intent intent = new Intent();
        intent.setClassName(context, command.getTransfer()._target_activity_name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
