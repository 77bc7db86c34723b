/*
 * Builds its rows in code in onCreate: one padded TextView for each filter word, in list order. A
 * click on a row passes that row's word to the listener, if one is set, and then dismisses the
 * dialog, so the dialog closes even when no listener was given.
 */
package com.galralix.ane.tt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

/**
 * Lists the reasons an ad may be hidden for; tapping one reports it and closes the dialog.
 */
public class DislikeDialog extends Dialog {

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    private final List<FilterWord> words;
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Activity activity, List<FilterWord> words) {
        super(activity);
        this.words = words;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty list gives a dialog with no rows, so it can only be closed by other means.
        for (final FilterWord word : words) {
            TextView item = new TextView(getContext());
            item.setText(word.getName());
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the row is clicked, not when the row is built, so a
                    // listener set after onCreate still gets the word.
                    if (onDislikeItemClick != null) {
                        onDislikeItemClick.onItemClick(word);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }
}
