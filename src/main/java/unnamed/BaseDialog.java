package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
