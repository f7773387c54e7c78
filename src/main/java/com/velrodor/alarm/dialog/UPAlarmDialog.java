/*
 * Bottom sheet that offers three expire choices, reports the picked value (1, 0 or 3) to the
 * listener given at construction and then dismisses itself; a separate control closes it without a
 * choice.
 */
package com.velrodor.alarm.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;

import res.AlarmLayoutIds;
import res.AlarmResIds;
import res.AlarmStringIds;

public class UPAlarmDialog extends UPBottomSheetDialogFragmentWrapper {
    /**
     * Every option click calls this without a null check, so it must be set before the sheet is
     * tapped.
     */
    public AlarmClickListener mOnAlarmClick;

    public UPAlarmDialog(AlarmClickListener l) {
        mOnAlarmClick = l;
    }

    @Override
    public int getLayoutResId() {
        return AlarmLayoutIds.k;
    }

    @Override
    public void initView() {
        TextView very = (TextView) findViewById(AlarmResIds.k0);
        TextView only = (TextView) findViewById(AlarmResIds.l0);
        TextView week = (TextView) findViewById(AlarmResIds.m0);

        // Each tag matches the number its click handler passes below, so code that reads the tag
        // sees the same expire value the listener receives.
        very.setText(AlarmStringIds.B);
        very.setTag(1);

        only.setText(AlarmStringIds.z);
        only.setTag(0);

        week.setText(AlarmStringIds.x);
        week.setTag(3);

        very.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAlarmClick.onAlarmSelected(1);
                dismiss();
            }
        });
        only.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAlarmClick.onAlarmSelected(0);
                dismiss();
            }
        });
        week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAlarmClick.onAlarmSelected(3);
                dismiss();
            }
        });

        // Dismiss-only control: the listener is not called, so the caller's expire value stays as
        // it was.
        findViewById(AlarmResIds.i0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager) {
        // Uses the class's simple name as the fragment tag, so every instance shares one tag.
        super.show(manager, getClass().getSimpleName());
    }

    public interface AlarmClickListener {
        void onAlarmSelected(int expireValue);
    }
}
