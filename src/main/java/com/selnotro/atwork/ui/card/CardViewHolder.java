/*
 * Groups a card's views (root view, two images, a label, an input field) with a loading dialog
 * controller. Callers get a Builder from builder(), set any of the fields in any order, and call
 * build(). Fields that are never set stay null. The holder's fields stay public and can be changed
 * after it is built.
 */
package com.selnotro.atwork.ui.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotro.atwork.component.LoadingDialogController;

public class CardViewHolder {

    public LoadingDialogController component;

    public View rootView;

    public ImageView primaryImage;

    public ImageView secondaryImage;

    public TextView label;

    public EditText inputField;


    /**
     * Reached only through Builder.build(). It copies each builder field once, so changes made to
     * the builder afterwards don't affect this holder.
     */
    private CardViewHolder(Builder builder) {
        component = builder.component;
        rootView = builder.rootView;
        primaryImage = builder.primaryImage;
        secondaryImage = builder.secondaryImage;
        label = builder.label;
        inputField = builder.inputField;
    }

    public static Builder builder() {
        return new Builder();
    }


    public static final class Builder {
        private LoadingDialogController component;
        private View rootView;
        private ImageView primaryImage;
        private ImageView secondaryImage;
        private TextView label;
        private EditText inputField;

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }


        /**
         * Each call makes a new holder from the builder's current values, so one builder can
         * produce several holders that refer to the same views.
         */
        public CardViewHolder build() {
            return new CardViewHolder(this);
        }

        public Builder setComponent(LoadingDialogController component) {
            this.component = component;
            return this;
        }

        public Builder setInputField(EditText inputField) {
            this.inputField = inputField;
            return this;
        }


        public Builder setSecondaryImage(ImageView secondaryImage) {
            this.secondaryImage = secondaryImage;
            return this;
        }

        public Builder setRootView(View rootView) {
            this.rootView = rootView;
            return this;
        }

        public Builder setPrimaryImage(ImageView primaryImage) {
            this.primaryImage = primaryImage;
            return this;
        }

        public Builder setLabel(TextView label) {
            this.label = label;
            return this;
        }
    }
}
