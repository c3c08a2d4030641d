/*
 * Shows a report dialog for one gallery image when its report button is tapped, with a reason
 * group, a description box and cancel and submit buttons. Submission is handed to
 * ReportClickListener along with the image URL and activity. Any exception while building the
 * dialog is printed, and the tap then does nothing.
 */
package com.dralador.basegpt.images;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dralador.supergpt.R;

import app.credits.DialogCloseClickListener;
import app.credits.DialogHelper;
import app.credits.ReportClickListener;

import java.util.Objects;

public final class ReportImageClickListener implements View.OnClickListener {

    public final GalleryImageAdapter.ImageViewHolder holder;

    public final String imageUrl;

    @Override
    public final void onClick(View view) {
        DialogHelper dialogHelper = DialogHelper.getInstance();
        Activity activity = holder.adapter.activity;
        Objects.requireNonNull(dialogHelper);
        try {
            Dialog dialog = new Dialog(activity, R.style.BaseDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_report_content);
            // Transparent window background so only the layout itself draws.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            RadioGroup reasonGroup = (RadioGroup) dialog.findViewById(R.id.reportReasonGroup);
            EditText descriptionInput = (EditText) dialog.findViewById(R.id.reportDescription);
            View cancelButton = (Button) dialog.findViewById(R.id.cancelReportButton);
            View submitButton = (Button) dialog.findViewById(R.id.submitReportButton);
            cancelButton.setOnClickListener(new DialogCloseClickListener(dialog, 0));
            submitButton.setOnClickListener(new ReportClickListener(reasonGroup, dialog, descriptionInput, activity, imageUrl));
            // The back button also dismisses the dialog.
            dialog.setCancelable(true);
            // Copies the current window attributes so only the size changes: full screen width,
            // with height fitted to the content.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            // The size is applied after show().
            dialog.getWindow().setAttributes(params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public ReportImageClickListener(GalleryImageAdapter.ImageViewHolder baseViewHolder, String url) {
        holder = baseViewHolder;
        imageUrl = url;
    }
}
