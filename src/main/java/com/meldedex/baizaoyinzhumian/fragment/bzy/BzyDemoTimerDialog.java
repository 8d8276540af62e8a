/*
 * Shows a dialog with a minute picker and reports the choice through TimerListener. Confirm passes
 * the picked minutes, "关闭定时" passes 0, and cancel passes nothing. The listener has to be set
 * before a button is pressed, or the press is dropped. The confirm handler reads timerPicker,
 * which onCreateDialog assigns before any button can be pressed.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.meldedex.baizaoyinzhumian.R;

public class BzyDemoTimerDialog extends DialogFragment {

    /**
     * Assigned in onCreateDialog; read only by the confirm handler, which can run only after the
     * dialog has been built.
     */
    private NumberPicker timerPicker;
    private TimerListener listener;

    /**
     * 监听确认按钮
     */
    private void onPositiveClick(DialogInterface dialog, int which) {
        // With no listener set, the chosen value is dropped and nothing else happens.
        if (listener != null) {
            int minutes = timerPicker.getValue();
            listener.onTimerSet(minutes);
        }
    }

    /**
     * 监听关闭定时按钮
     */
    private void onNeutralClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // A picked value of 0 and this button reach the listener as the same call, since the
            // picker's minimum is also 0.
            listener.onTimerSet(0);
        }
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * 定时设置回调，0 表示关闭定时
     */
    public interface TimerListener {
        void onTimerSet(int minutes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // 获取布局填充器
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // 将自定义布局填充到对话框
        View dialogView = inflater.inflate(R.layout.layout_bzy_demo_dialog_timer, null);
        // The cancel button's empty handler just closes the dialog without calling the listener.
        builder.setView(dialogView)
                // 添加标题
                .setTitle("设置播放时间")
                // 添加确认按钮
                .setPositiveButton("确定",
                        (dialog, id) -> onPositiveClick(dialog, id))
                // 添加取消按钮
                .setNegativeButton("取消",
                        (dialog, id) -> {
                        })
                // 添加关闭定时
                .setNeutralButton("关闭定时",
                        (dialog, id) -> onNeutralClick(dialog, id));

        // The picker covers 0 to 120 minutes and starts at 30. Wrapping is turned off so scrolling
        // stops at either end instead of jumping from 120 to 0.
        timerPicker = dialogView.findViewById(R.id.timer_picker);

        // 设置时间的最小值
        timerPicker.setMinValue(0);

        // 设置时间的最大值，这里为120分钟
        timerPicker.setMaxValue(120);

        // 设置默认显示的值
        timerPicker.setValue(30);

        // 禁止循环滚动
        timerPicker.setWrapSelectorWheel(false);

        return builder.create();
    }

}
