/*
 * Click listener that writes the bitmap shown in a gallery row to a PNG in the public
 * Downloads/SuperGPT folder and reports the outcome with a toast. The folder is created on demand,
 * the file gets a random numeric name, and only after a successful write is the row's prompt saved
 * through AppUtils under the original image's file name. That stored key ties the prompt to the
 * image path held by this listener, not to the new PNG's name.
 */
package com.dralador.basegpt.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralador.supergpt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import app.core.AppUtils;

public final class SaveImageClickListener
        implements View.OnClickListener {
    public final GalleryImageAdapter.ImageViewHolder holder;
    public final String imagePath;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Takes the text after the last slash as the key, so "/a/b/img_5.png" gives "img_5.png"; a
        // path with no slash gives index -1 and the whole string is kept.
        int index = imagePath.lastIndexOf('/');
        String fileName = imagePath.substring(index + 1);

        Activity activity = holder.adapter.activity;
        boolean success = false;
        
        // The bitmap comes from the row's R.id.imgItem view, not from imagePath, so it must
        // already be displayed as a BitmapDrawable or the casts throw.
        View imageView = holder.itemView.findViewById(R.id.imgItem);
        Drawable drawable = ((ImageView) imageView).getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        File folder = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + File.separator + "SuperGPT");

        // mkdir creates only the last folder level, so the Downloads directory itself must already
        // exist.
        boolean folderExists = folder.exists();
        if (!folderExists) {
            folderExists = folder.mkdir();
        }

        if (folderExists) {
            Random rnd = new Random();
            // Names fall in the range 0 to 9999999, e.g. 4821 gives "4821.png".
            int number = rnd.nextInt(10000000);
            String fileName2 = number + ".png";
            File file = new File(folder, fileName2);
            String path = file.getAbsolutePath();
            try {
                FileOutputStream fos = new FileOutputStream(file);
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                // compress returns false without throwing when encoding fails; turning that into
                // an IOException routes it to the same error toast as a stream failure.
                if (!written) {
                    throw new IOException("The image was not written");
                }
                Toast.makeText(activity, "Image Saved to: Downloads"
                        + File.separator + "SuperGPT"
                        + File.separator + fileName2, Toast.LENGTH_LONG).show();
                success = true;
            } catch (Exception e) {
                Toast.makeText(activity, "Error while saving image!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "Failed to make folder!", Toast.LENGTH_SHORT).show();
        }

        // Any failure path leaves success false, so the prompt is stored only when the PNG was
        // actually written.
        if (success) {
            AppUtils.setString(holder.adapter.activity, fileName, (String) holder.adapter.prompts.get(position));
        }
    }

    public SaveImageClickListener(GalleryImageAdapter.ImageViewHolder holder, String imagePath, int position) {
        this.holder = holder;
        this.imagePath = imagePath;
        this.position = position;
    }
}
