/*
 * Builds a dialog in code from values a Builder collects: an optional title, a message, any number
 * of extra buttons and one positive button placed after them. Each setter stores its value and
 * returns the builder for chaining. create() inflates a layout, fills the text views, picks each
 * button's orientation and background from how many extra buttons there are, and returns the
 * dialog without showing it. Every button click calls its listener, if one is set, then dismisses
 * the dialog. Listeners are read from the builder's fields at click time, so setter calls made
 * after create() still change them.
 */
package com.selnotro.atwork.modules.voip.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.support.utils.ui.display.DensityUtil2;

/**
 * Adds only a constructor that takes a theme style; all content is supplied by Builder.create().
 */
public class CustomAlertDialog extends Dialog {


    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the dialog settings until create() reads them. Fields left unset keep Java defaults: a
     * null title hides the title view, and a zero color selects the default text color.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Defaults to false, so the dialog ignores back presses unless setCancelable(true) is
         * called.
         */
        private boolean cancelable;
        private String positiveText;
        /**
         * Treated as a color resource id only when it is greater than zero; otherwise the fixed
         * hex color is used.
         */
        private int positiveTextColor;

        private String[] buttonTexts;
        private int[] buttonTextColors;
        private OnClickListener positiveListener;
        private OnClickListener[] buttonListeners;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomAlertDialog create() {

            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.dialogViewStyle);

            dialog.setCancelable(cancelable);

            View types = inflater.inflate(com.jalvevia.cassdk.R.layout.custom_dialog, null);

            dialog.addContentView(types, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView titleTV = (TextView) (types.findViewById(R.id.title_tv));
            TextView messageTV = (TextView) (types.findViewById(com.jalvevia.nlpcassdk.R.id.message_tv));
            // A null or empty title hides the title view with GONE, so it takes no space.
            if (!TextUtils.isEmpty(title)) {
                titleTV.setText(title);
            } else {
                titleTV.setVisibility(View.GONE);
            }

            // When the message is null or empty, messageTV keeps whatever text the layout gave it.
            if (!TextUtils.isEmpty(message)) {
                messageTV.setText(message);
            }


            Button positivebutton = new Button(context);
            positivebutton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 44), 1));
            positivebutton.setTextSize(17);
            LinearLayout buttonLayout = (LinearLayout) types.findViewById(R.id.buttonLayout);
            // With no extra buttons, the positive button stands alone in a vertical layout with
            // the bottom background. With exactly one, they share a horizontal row with the extra
            // button on the left and the positive button on the right. With two or more, the
            // buttons form a vertical column.
            if (buttonTexts == null || buttonTexts.length == 0) {
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                positivebutton.setBackgroundResource(R.drawable.tangsdk_alert_bottom_button);
            } else {
                if (buttonTexts != null && buttonTexts.length == 1) {
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                    positivebutton.setBackgroundResource(R.drawable.tangsdk_alert_right_button);
                } else {
                    buttonLayout.setOrientation(LinearLayout.VERTICAL);
                    positivebutton.setBackgroundResource(R.drawable.tangsdk_alert_middle_button);
                }
            }

            positivebutton.setText(positiveText);
            if (0 < positiveTextColor) {
                positivebutton.setTextColor(context.getResources().getColor(positiveTextColor));
            } else {
                positivebutton.setTextColor(Color.parseColor("#3B4F61"));
            }
            // Reports BUTTON_POSITIVE to the listener, then always dismisses, even when no
            // listener is set.
            positivebutton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (null != positiveListener) positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                }
            });


            int counts = 0;
            if (buttonTexts != null) {
                counts = buttonTexts.length;
            }
            if (buttonTexts != null  && buttonTexts.length > 0) {
                for (int i = 0; i < counts; i++) {
                    // j and k are final copies so the click handler can capture this iteration's
                    // index and which-code.
                    final int j = i;
                    // The last extra button reports BUTTON_NEGATIVE; earlier ones get descending values below it
                    int whichButton;
                    if (i == counts - 1) {
                        whichButton = DialogInterface.BUTTON_NEGATIVE;
                    } else {
                        // With counts 3, i 0 gives 0 - 1 - 3 = -4, i 1 gives -3, and i 2 gets
                        // BUTTON_NEGATIVE, which is -2. With counts 2, i 0 gives -3.
                        whichButton = i - (counts - 2) - 3;
                    }

                    final int k = whichButton;
                    Button button = new Button(context);
                    button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 44), 1));
                    button.setText(buttonTexts[i]);
                    if (buttonTextColors != null && buttonTextColors.length > 0) {
                        button.setTextColor(context.getResources().getColor(buttonTextColors[i]));
                    } else {
                        button.setTextColor(Color.parseColor("#3B4F61"));
                    }

                    button.setTextSize(17);
                    // A single extra button takes the left shape beside the positive one. In a
                    // column, earlier buttons take the middle shape and the last extra button
                    // takes the bottom shape.
                    if (1 == counts) {
                        button.setBackgroundResource(R.drawable.tangsdk_alert_left_button);
                    } else if (i < buttonTexts.length - 1) {
                        button.setBackgroundResource(R.drawable.tangsdk_alert_middle_button);
                    } else {
                        button.setBackgroundResource(R.drawable.tangsdk_alert_bottom_button);
                    }
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // A null listener array or a null entry only dismisses the dialog. j
                            // indexes the listener array in parallel with buttonTexts.
                            if (null != buttonListeners && buttonListeners[j] != null) {
                                buttonListeners[j].onClick(dialog, k);
                            }
                            dialog.dismiss();
                        }
                    });
                    buttonLayout.addView(button);
                }
            }

            // Added after the loop so the positive button always comes last: on the right in a
            // row, or at the end of a column.
            buttonLayout.addView(positivebutton);
            // Keeps the dialog at least 250 dp wide, converted to pixels for the current screen
            // density.
            types.setMinimumWidth(DensityUtil2.dpToPx(context, 250));
            dialog.setContentView(types);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setButtons(String[] buttontexts, OnClickListener[] listeners) {
            this.buttonTexts = buttontexts;
            this.buttonListeners = listeners;
            return this;
        }

        public Builder setPositiveButton(int titleId, OnClickListener listener) {
            // Resolves the string resource immediately, using the builder's context.
            this.positiveText = (String) context.getText(titleId);
            this.positiveListener = listener;
            return this;
        }

        /**
         * color is a color resource id; pass 0 or less to keep the default text color.
         */
        public Builder setPositiveButtonWithColor(String text, int color, OnClickListener listener) {
            this.positiveText = text;
            this.positiveTextColor = color;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }
}
