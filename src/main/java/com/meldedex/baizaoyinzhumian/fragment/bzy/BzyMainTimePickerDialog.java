/*
 * A dialog fragment that lets the user pick a sleep-timer length and reports it in minutes through
 * TimeSelectListener. A grid of fixed options records the tapped index, and the confirm button
 * turns the label at that index into minutes. A custom button opens a second dialog for a typed
 * value from 1 to 1440. The caller must set the listener with setTimeSelectListener before showing
 * the dialog; otherwise no choice is reported.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.meldedex.baizaoyinzhumian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 白噪音 主界面 选择定时关闭时间对话框
 */
public class BzyMainTimePickerDialog extends DialogFragment {

    public interface TimeSelectListener {
        void onTimeSelected(int minutes);
    }

    private List<String> timeOptions;
    private TimeOptionAdapter optionAdapter;
    /**
     * -1 means no option picked yet. The grid click sets it, and the adapter compares against it
     * to mark the chosen cell.
     */
    private int selectedIndex = -1;
    private TimeSelectListener selectListener;
    private Button confirmButton;

    // 初始化时间选项
    private void initTimeOptions() {
        // Labels are parsed back to minutes by parseMinutes, so each entry must end in the hour or
        // minute suffix handled there.
        timeOptions = new ArrayList<>();
        timeOptions.add("5分钟");
        timeOptions.add("10分钟");
        timeOptions.add("15分钟");
        timeOptions.add("20分钟");
        timeOptions.add("30分钟");
        timeOptions.add("45分钟");
        timeOptions.add("1小时");
        timeOptions.add("2小时");
        timeOptions.add("3小时");
    }

    // 解析时间选项为分钟数
    private int parseMinutes(String option) {
        // The hour suffix is checked first. For example, "2小时" is stripped to "2" and returns 120,
        // and "45分钟" returns 45. A label with neither suffix returns 0.
        if (option.contains("小时")) {
            int hours = Integer.parseInt(option.replace("小时", "").trim());
            return hours * 60;
        } else if (option.contains("分钟")) {
            return Integer.parseInt(option.replace("分钟", "").trim());
        }
        return 0;
    }

    // 设置GridView及其点击监听器
    private void bindOptionGrid(View view) {
        GridView gridView = view.findViewById(R.id.gridView);
        optionAdapter = new TimeOptionAdapter();
        gridView.setAdapter(optionAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Rebinding all cells moves the highlight, since getView reads selectedIndex for
                // every position.
                optionAdapter.notifyDataSetChanged(); // 刷新UI

                // Shown only once an option has been picked, which pairs it with a valid
                // selectedIndex.
                confirmButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindButtons(View view) {
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnCustom = view.findViewById(R.id.btnCustom);
        confirmButton = view.findViewById(R.id.btnConfirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimeDialog();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the same toast as for a missing selection is shown and the
                // dialog stays open.
                if (selectedIndex != -1 && selectListener != null) {
                    String option = timeOptions.get(selectedIndex);
                    int minutes = parseMinutes(option); // 解析分钟数
                    selectListener.onTimeSelected(minutes);
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), "请先选择一个时间选项", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_bzy_main_dialog_time_picker, null);
        builder.setView(view);

        // Options must exist before bindOptionGrid, because the adapter's getCount reads
        // timeOptions.
        initTimeOptions();
        bindOptionGrid(view);
        // Also assigns confirmButton, which the grid click handler uses.
        bindButtons(view);

        AlertDialog dialog = builder.create();
        // Tapping outside dismisses without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void showCustomTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("自定义时间");

        // 创建 EditText 实例
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("输入分钟数");
        builder.setView(input);

        // 设置按钮，但不设置监听器
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", null);

        AlertDialog dialog = builder.create();
        // getButton returns the buttons only after the dialog has been shown, so the code below
        // must follow show().
        dialog.show();

        // 获取按钮引用
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            // 设置确定按钮文字颜色
            positiveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            // 设置新的点击监听器
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String inputText = input.getText().toString();
                        if (!inputText.isEmpty()) {
                            // Digits that overflow int, for example "99999999999", throw
                            // NumberFormatException and reach the catch block below.
                            int minutes = Integer.parseInt(inputText);
                            // Accepts 1 to 1440 inclusive. For example, "90" passes and reports 90
                            // minutes, while "0" or "1500" shows the range toast.
                            if (minutes > 0 && minutes <= 24 * 60) { // 24小时内
                                if (selectListener != null) {
                                    selectListener.onTimeSelected(minutes);
                                }
                                dialog.dismiss(); // 关闭对话框
                                // Both dialogs close, because the choice has already been
                                // reported.
                                BzyMainTimePickerDialog.this.dismiss(); // 关闭原始对话框
                            } else {
                                Toast.makeText(BzyMainTimePickerDialog.this.getActivity(), "请输入1-1440之间的分钟数", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(BzyMainTimePickerDialog.this.getActivity(), "请输入分钟数", Toast.LENGTH_SHORT).show();
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(BzyMainTimePickerDialog.this.getActivity(), "请输入有效的数字", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            // 设置取消按钮文字颜色
            negativeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            // 设置新的点击监听器
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes only the custom dialog, so the picker stays open for another choice.
                    dialog.dismiss();
                }
            });
        }
    }

    // 设置选择监听器
    public void setTimeSelectListener(TimeSelectListener listener) {
        this.selectListener = listener;
    }

    // 内部类：自定义适配器
    private class TimeOptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return timeOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return timeOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, since the option list never changes once built.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflation happens only when no recycled view is supplied; otherwise the existing
                // cell is rebound.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bzy_main_item_time_option, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.textOption);
            textView.setText(timeOptions.get(position));

            // 根据选择状态设置选中状态
            if (position == selectedIndex) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            return convertView;
        }

    }
}
