/*
 * Files a content report for an image: it reads the chosen reason and the free-text details from
 * the dialog, adds a document to the ReportedContent Firestore collection, then confirms and
 * closes the dialog.
 */
package app.credits;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dralador.supergpt.R;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

public final class ReportClickListener implements View.OnClickListener {
    public final RadioGroup radioGroup;
    public final Dialog dialog;
    public final EditText editText;
    public final Activity activity;
    public final String imageUrl;

    public ReportClickListener(RadioGroup group, Dialog dialog, EditText editText,
                        Activity activity, String imageUrl) {
        this.radioGroup = group;
        this.dialog = dialog;
        this.editText = editText;
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View unused) {
        // With no radio button checked, the group returns -1, no view is found, and the reason is
        // stored as an empty string.
        RadioButton selectedRadio = (RadioButton) dialog.findViewById(radioGroup.getCheckedRadioButtonId());
        String reportReason = selectedRadio != null ? selectedRadio.getText().toString() : "";
        String additionalDetails = editText.getText().toString();

        try {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            HashMap<String, Object> report = new HashMap<>();
            report.put("deviceId", AppUtils.getImei(activity));
            report.put("userEmail", AppUtils.getUserEmail(activity));
            report.put("imageUrl", imageUrl);
            report.put("reportReason", reportReason);
            report.put("additionalDetails", additionalDetails);
            report.put("reportDate", new Date());
            report.put("deviceModel", Build.MODEL);
            // Firestore gives each report a generated id, so repeated clicks create separate
            // reports; the outcome goes only to the shared success and failure listeners.
            firestore.collection("ReportedContent").add(report).addOnSuccessListener(ReportSuccessListener.INSTANCE).addOnFailureListener(ReportFailureListener.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toast and the dismiss run whatever the outcome, even after an exception, and before
        // Firestore confirms the write.
        Toast.makeText(activity, activity.getString(R.string.report_submitted),
                Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
