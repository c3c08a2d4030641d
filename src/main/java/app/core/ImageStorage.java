/*
 * A lazily created singleton with two UI helpers. showMessage builds a full-width dialog with no
 * title from the alert_dialog layout, showing the message as its title with an OK button; any
 * error while building it is only printed. saveImage writes a bitmap as a PNG into an app
 * subfolder of the public Downloads directory and reports success or failure with a toast.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dralador.supergpt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/* Messages and saved images of the assistant. */
public final class ImageStorage {
    public static ImageStorage instance;

    public static ImageStorage getInstance() {
        if (instance == null) {
            instance = new ImageStorage();
        }
        return instance;
    }

    public final void showMessage(Activity activity, String message) {
        try {
            Dialog dialog = new Dialog(activity, R.style.BaseDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog);
            // A transparent window background lets the layout's own background and shape show
            // through.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            ((TextView) dialog.findViewById(R.id.title)).setText(message);
            dialog.findViewById(R.id.ok_button).setOnClickListener(new DialogActionListener(dialog, false, activity, null));
            dialog.setOnDismissListener(new DismissHandler(false, activity, null));
            dialog.setCancelable(true);
            // Copying the current attributes first keeps everything except width and height. Those
            // two make the dialog span the screen width and fit the height of its content.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveImage(Activity activity, Bitmap bitmap, String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + "SuperGPT");
        // mkdirs runs only when the folder is missing, and a failed create stops the save with a
        // toast before any file is opened.
        if (!folder.exists() && !folder.mkdirs()) {
            Toast.makeText(activity, "Failed to make folder!", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, "cat" becomes "cat.png" while "cat.png" is kept as it is; an existing file
        // with that name is overwritten by FileOutputStream.
        String fileName = name.endsWith(".png") ? name : name + ".png";
        try {
            FileOutputStream out = new FileOutputStream(new File(folder, fileName));
            // For PNG, which is lossless, the quality value 100 is ignored. A false result is
            // turned into an IOException so that it reaches the same error toast as a thrown
            // error.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            if (!written) {
                throw new IOException("The image was not written");
            }
            Toast.makeText(activity, "Image Saved to: Downloads" + File.separator + "SuperGPT"
                    + File.separator + fileName, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Error while saving image!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
