package com.selnotro.atwork.modules.search.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;

/**
 * The search bar at the top of a list: a text field and a button that clears it.
 */
public class SearchHeadView extends LinearLayout {

    private EditText editTextSearch;

    private ImageView imageViewClearSearch;

    public SearchHeadView(Context context) {
        this(context, null);
    }

    public SearchHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.component_search_head, this);
        editTextSearch = findViewById(R.id.et_search_head);
        imageViewClearSearch = findViewById(R.id.iv_search_head_clear);
    }

    /**
     * Starts with the clear button hidden; a tap on it empties the text field.
     */
    public void initSearchHead() {
        imageViewClearSearch.setVisibility(GONE);
        imageViewClearSearch.setOnClickListener(v -> editTextSearch.setText(""));
    }

    public void setHint(int resId) {
        editTextSearch.setHint(resId);
    }

    public EditText getEditTextSearch() {
        return editTextSearch;
    }

    public ImageView getImageViewClearSearch() {
        return imageViewClearSearch;
    }
}
