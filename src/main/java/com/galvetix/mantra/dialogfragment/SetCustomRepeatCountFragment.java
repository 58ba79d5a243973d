/*
 * Asks for a whole-number count in an edit text and passes it to a listener the caller sets when
 * Start is pressed; Cancel closes the dialog. The layout id comes from getLayoutId, and
 * SetCustomRepeatCountFragment_ViewBinding sets the field and attaches the button listeners.
 * onViewCreated focuses the field and shows the keyboard. onResume makes the window full width.
 */
package com.galvetix.mantra.dialogfragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galvetix.mantra.R;
import com.galvetix.mantra.base.BaseDialogFragment;

public class SetCustomRepeatCountFragment extends BaseDialogFragment {
    AppCompatEditText etSetCustomCount;
    private CountListener listener;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, when the dialog window exists. It makes the dialog full width and
        // as tall as its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSetCustomCount.requestFocus();
        // Asks the window to show the keyboard once it gets focus, so the count can be typed at
        // once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_custom_repeat_count;
    }

    /**
     * Handles both buttons by id. Start checks the input before reporting: empty text or text that
     * is not an int shows an error and stops. Otherwise the value goes to the listener and the
     * dialog stays open. For example, 12 is reported as 12, an empty field or 1.5 shows the error,
     * and -3 is reported as -3 because no range check is made here.
     */
    void onStartClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_set_custom_count_start:
                Log.i("NewPlayListDialog", "onCreateClick()");

                if (TextUtils.isEmpty(etSetCustomCount.getText())) {
                    etSetCustomCount.setError("Please enter valid count");
                    return;
                }
                // Text that is not a valid int, such as one too large, shows the same error.
                int count;
                try {
                    count = Integer.parseInt(etSetCustomCount.getText().toString());
                } catch (NumberFormatException e) {
                    etSetCustomCount.setError("Please enter valid count");
                    return;
                }

                // A missing listener is allowed: the parsed count is then simply dropped.
                if (listener != null)
                    listener.onCountSet(count);

                break;
            case R.id.btn_dialog_set_custom_count_cancel:
                dismiss();
                break;
            default:
                return;
        }
    }

    public interface CountListener {
        void onCountSet(int count);

    }
}
