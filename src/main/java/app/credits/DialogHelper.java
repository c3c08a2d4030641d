/*
 * Builds and shows three kinds of Dialog over an Activity through one lazily created shared
 * instance: a message box with an OK button, a full-size picture with a title, and a full-screen
 * offer. Each method inflates its layout into a Dialog with no title bar and fills in the views.
 * It then attaches click listeners and widens the window using a copy of its own layout
 * attributes. Every step runs inside a try block, so an exception is printed and the call returns
 * without telling the caller; a failure before show() leaves nothing on screen.
 */
package app.credits;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralador.supergpt.R;

public final class DialogHelper {
    // Статичное поле для хранения одного объекта
    public static DialogHelper instance;

    // Статичный метод доступа к созданному объекту
    public static DialogHelper getInstance() {
        // The object is created on the first call and reused afterwards, so every later call
        // returns the same object.
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    // Метод вывода сообщения
    public final void showAlertDialog(final Activity context, String message, final boolean closeAfterShow, DialogListener frame) {
        // The layout must contain title and ok_button views; if one is missing, findViewById gives
        // null and the NullPointerException is swallowed by the catch below.
        try {
            final Dialog dialog = new Dialog(context, R.style.BaseDialog);

            // Отключаем заголовок
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Подключаем разметку из файла
            dialog.setContentView(R.layout.alert_dialog);

            // Диалог полностью прозрачный
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            // Устанавливаем сообщение
            TextView tvTitle = dialog.findViewById(R.id.title);
            tvTitle.setText(message);

            // Обрабатываем нажатие на кнопку
            View okButton = dialog.findViewById(R.id.ok_button);
            // The same closeAfterShow flag, Activity and listener go to both the button handler
            // and the dismiss handler, so either way of closing receives the same data.
            okButton.setOnClickListener(new DialogClickListener(dialog, closeAfterShow, context, frame));

            // Событие закрытия диалогового окна
            dialog.setOnDismissListener(new DismissListener(closeAfterShow, context, frame));

            // Отображаем диалог на всю ширину экрана
            dialog.setCancelable(true);
            // The window attributes are copied first so that only width and height change; here
            // the copy is applied after show(), while the other two methods apply it before.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Отобразить изображение в максимальном размере
    public final void showFullImageDialog(final Activity context, Bitmap bitmap, String title) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.full_image_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);

            // Передаём изображения для отображения
            final ImageView imgFull = dialog.findViewById(R.id.imgFull);
            // The Bitmap is passed to the view unchanged, so the ImageView settings in the layout
            // decide how it fits.
            imgFull.setImageBitmap(bitmap);

            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            txtTitle.setText(title);

            // Обрабатываем нажатие на кнопку
            View btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new DialogCloseListener(dialog, 0));

            // Отображаем диалог на всю ширину экрана
            dialog.setCancelable(true);
            // Unlike the message box, this dialog also closes when the user taps outside it.
            dialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Отображение диалога промо-предложения
    public final void showPromoDialog(Activity activity, String discount) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.promo_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);

            // Задаём значение скидки
            TextView txtPromoPrice = dialog.findViewById(R.id.txtPromoPrice);
            // A null or empty discount falls back to the get_unlimited string resource, so the
            // price line always shows some text.
            if (discount != null && !discount.isEmpty()) txtPromoPrice.setText(discount);
            else txtPromoPrice.setText(R.string.get_unlimited);

            // Обрабатываем нажатие на кнопку продолжения
            View btnContinue = dialog.findViewById(R.id.btnContinue);
            btnContinue.setOnClickListener(new ContinueClickListener(dialog, activity, 0));

            // Обрабатываем нажатие на кнопку
            View btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new ButtonClickListener(dialog, 1));

            // Отображаем диалог на весь экран
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Both dimensions are MATCH_PARENT, so this dialog covers the whole screen instead of
            // wrapping its content.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
