/*
 * Shows a one-field editor whose title, hint and starting text come from the TITLE, HINT and
 * EDIT_CONTENT extras, and on confirm returns the trimmed text as EDIT_RESULT with RESULT_OK; the
 * back button just finishes.
 */
package com.soldalin.menu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import menures.MenuIds;
import menures.MenuLayouts;

public class EndorseEditActivity extends AppCompatActivity {

    public EditText contentEdit;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MenuLayouts.activity_endorse_edit);
        initViews();
    }

    public final void initViews() {
        ImageView backButton = findViewById(MenuIds.iv_back);
        TextView confirmButton = findViewById(MenuIds.tv_confirm);
        contentEdit = findViewById(MenuIds.et_content);
        TextView titleText = findViewById(MenuIds.tv_title);

        backButton.setOnClickListener(this::onBackClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);

        String title = getIntent().getStringExtra("TITLE");
        String placeholder = getIntent().getStringExtra("HINT");
        if(!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            // A title such as 备注 gives the hint 请输入备注, unless a HINT extra overrides it below.
            contentEdit.setHint("请输入" + title);
        }
        if(!TextUtils.isEmpty(placeholder)) {
            // Runs after the title hint, so a non-empty HINT always wins.
            contentEdit.setHint(placeholder);
        }
        String oldContent = getIntent().getStringExtra("EDIT_CONTENT");
        // A missing extra gives null, which the EditText shows as empty text.
        contentEdit.setText(oldContent);
    }

    private void onConfirmClicked(final View v) {
        submitResult();
    }

    private void onBackClicked(final View v) {
        // No setResult here, so the caller receives RESULT_CANCELED with no data.
        finish();
    }

    public void submitResult() {
        Intent intent = new Intent();
        // Surrounding whitespace is trimmed; an empty string is still returned as a result.
        intent.putExtra("EDIT_RESULT", contentEdit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
