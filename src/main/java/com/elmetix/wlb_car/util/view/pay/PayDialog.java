/*
 * Shows a fixed-width password dialog whose field hands its text to the caller when it reaches
 * exactly six characters. The field is then disabled and a wait message shown, so no further input
 * arrives until the caller answers with setSucc or setErrorText. The close button dismisses; the
 * success button calls onSucc and leaves dismissing to the caller.
 */
package com.elmetix.wlb_car.util.view.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elmetix.wlb_car.R;

/**
 * Pay-password entry. Once six digits are typed the password goes to {@code Payfinish} and the
 * dialog waits; the caller then reports {@link #setSucc} (a success page whose button calls
 * {@code onSucc}) or {@link #setErrorText} (the message, and the field cleared for another try).
 */
public class PayDialog extends Dialog {

    private static final int LENGTH = 6;
    private final PayInterface payInterface;
    private final EditText passEdit;
    private final TextView errorText, waitText;
    private final View inputPanel, succPanel;

    public PayDialog(Context context, String title, PayInterface payInterface) {
        super(context, R.style.DialogStype1);
        this.payInterface = payInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        ((TextView) view.findViewById(R.id.pay_title)).setText(title);
        passEdit = view.findViewById(R.id.pay_edit);
        errorText = view.findViewById(R.id.pay_error);
        waitText = view.findViewById(R.id.pay_wait);
        inputPanel = view.findViewById(R.id.pay_input_panel);
        succPanel = view.findViewById(R.id.pay_succ_panel);
        view.findViewById(R.id.pay_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.pay_succ_btn).setOnClickListener(v -> payInterface.onSucc());
        passEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 6 triggers the hand-off; disabling the field stops a
                // second submit while the caller works.
                if (s.length() == LENGTH) {
                    errorText.setVisibility(View.GONE);
                    waitText.setVisibility(View.VISIBLE);
                    passEdit.setEnabled(false);
                    payInterface.Payfinish(s.toString());
                }
            }
        });
        setContentView(view);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 85% of the screen width, e.g. 1080px gives 918px.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(p);
    }

    public void setSucc() {
        // The input panel is hidden, not reset, so the field stays disabled behind it.
        inputPanel.setVisibility(View.GONE);
        succPanel.setVisibility(View.VISIBLE);
    }

    public void setErrorText(String text) {
        waitText.setVisibility(View.GONE);
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
        // The field is enabled before it is cleared; clearing fires afterTextChanged with length
        // 0, which does not resubmit.
        passEdit.setEnabled(true);
        passEdit.setText("");
    }

    public interface PayInterface {
        void onSucc();

        void Payfinish(String pass);
    }
}
