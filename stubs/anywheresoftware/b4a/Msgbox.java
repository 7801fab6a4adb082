// Stand-in for the B4A runtime, written for this project from its callers: modal dialogs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog openDialog;

    /** A message box; returns -1 positive, -2 negative, -3 cancel. */
    public static int msgbox2(CharSequence msg, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        AlertDialog.Builder b = new AlertDialog.Builder(currentActivity(ba)).setTitle(title).setMessage(msg);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        return show(b, positive, cancel, negative);
    }

    public static Activity currentActivity(BA ba) {
        return ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
    }

    /**
     * Shows the dialog with its buttons (an empty text hides one) and runs the main message queue until a button
     * is pressed or the dialog is cancelled. The answer is the pressed button's android value: positive -1,
     * negative -2, and the cancel button (the neutral one) or a cancel -3.
     */
    public static int show(AlertDialog.Builder b, String positive, String cancel, String negative) {
        final int[] result = {0};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which;
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                result[0] = DialogInterface.BUTTON_NEUTRAL;
            }
        });
        AlertDialog previous = openDialog;
        openDialog = b.show();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.getMainLooper().getQueue();
            while (result[0] == 0) {
                Message m = (Message) next.invoke(queue);
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            openDialog = previous;
        }
        return result[0];
    }

    /** Cancels the open modal dialog, so that its blocking call returns. */
    public static void dismiss(boolean closing) {
        isDismissing = true;
        if (openDialog != null)
            openDialog.cancel();
    }
}
